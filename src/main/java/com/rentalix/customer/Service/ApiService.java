/*
 * Declares the customer app's backend HTTP endpoints as a Retrofit interface. Each method maps to
 * one relative path, and Retrofit builds an implementation that turns the arguments into a request
 * and parses the reply body into the model named in Call<T>. Most methods send
 * application/x-www-form-urlencoded POST bodies whose keys come from the @Field annotations. A few
 * use GET or PUT with an id in the path, and two upload multipart bodies. Calling a method sends
 * nothing: the returned Call runs only through execute or enqueue, and only once, so a retry needs
 * clone.
 */
package com.rentalix.customer.Service;

import com.rentalix.customer.ModelClass.Addcontact;
import com.rentalix.customer.ModelClass.AppluPromoCodeApi.Apply_Promo_Code;
import com.rentalix.customer.ModelClass.BookingApi.BookingOrder;
import com.rentalix.customer.ModelClass.CancleReasonApi.CancleReasons;
import com.rentalix.customer.ModelClass.CancleReasonApi.CancleTrip;
import com.rentalix.customer.ModelClass.ChangePasswordApi.Changepassword;
import com.rentalix.customer.ModelClass.CheckServiceApi.CheckCurrentTrip;
import com.rentalix.customer.ModelClass.CheckServiceApi.CheckService;
import com.rentalix.customer.ModelClass.CmsApi.Cms;
import com.rentalix.customer.ModelClass.ContactList.ContactListResp;
import com.rentalix.customer.ModelClass.ContactUsApi.ContactUs;
import com.rentalix.customer.ModelClass.CureentTripDetailsApi.CurrentTripDriver;
import com.rentalix.customer.ModelClass.CustomerOrderApi.CustoemrOrders;
import com.rentalix.customer.ModelClass.Deleteprofpic.DeleteProfilePic;
import com.rentalix.customer.ModelClass.DriverProfileImage;
import com.rentalix.customer.ModelClass.FbLoginApi.CheckingFbLogin;
import com.rentalix.customer.ModelClass.FbLoginApi.RegisterUsingFb;
import com.rentalix.customer.ModelClass.ForgotPasswordApi.ForgotPassword;
import com.rentalix.customer.ModelClass.GetFareApi.GetFare;
import com.rentalix.customer.ModelClass.HelpApi.Help;
import com.rentalix.customer.ModelClass.InvoiceAPi.Invoice;
import com.rentalix.customer.ModelClass.LoginApi.SignIn;
import com.rentalix.customer.ModelClass.LogoutApi.Logout;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultipleDropTrip;
import com.rentalix.customer.ModelClass.NearbyDriversApi.NearByDrivers;
import com.rentalix.customer.ModelClass.OrderDetailApi.OrderDetails;
import com.rentalix.customer.ModelClass.OtpApi.Verify_Otp;
import com.rentalix.customer.ModelClass.ParcelCategory.ParcelCategoryOutput;
import com.rentalix.customer.ModelClass.PaymentDetailsApi.Payment;
import com.rentalix.customer.ModelClass.Paypal.Currencyconvert;
import com.rentalix.customer.ModelClass.Paypal.PaymentCall;
import com.rentalix.customer.ModelClass.ProfileApi.ProfUpdateReq;
import com.rentalix.customer.ModelClass.ProfileDataApi.ProfileData;
import com.rentalix.customer.ModelClass.ProfileImage.UploadProfileImage;
import com.rentalix.customer.ModelClass.PromocodeList.PromoCodeResponse;
import com.rentalix.customer.ModelClass.RegApi.RegisterResponse;
import com.rentalix.customer.ModelClass.RegApi.Register_Otp;
import com.rentalix.customer.ModelClass.ResetPasswordApi.ResetPassword;
import com.rentalix.customer.ModelClass.SaveSubscription.SaveSubs;
import com.rentalix.customer.ModelClass.SchduleOrders.SchduleOrders;
import com.rentalix.customer.ModelClass.ScheduleTripApi.schedulecustomertrip;
import com.rentalix.customer.ModelClass.SearchContacts.SearchResp;
import com.rentalix.customer.ModelClass.SendImages.SendImages;
import com.rentalix.customer.ModelClass.TapPayment.KnetUrl;
import com.rentalix.customer.ModelClass.TripDistanceApi.TripDistance;
import com.rentalix.customer.ModelClass.TripPaymentMethodApi.TripPaymentMethods;
import com.rentalix.customer.ModelClass.TripRatingApi.Ratingapi;
import com.rentalix.customer.ModelClass.TripStatusApi.TripStatus;
import com.rentalix.customer.ModelClass.TripTrackApi.DriverLocationDetails;
import com.rentalix.customer.ModelClass.UpdateDeviceTokenModel;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.FuelTypesOutputModel;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.ServiceListOutput;
import com.rentalix.customer.ModelClass.VehicelDetailsApi.TaxiDetails;
import com.rentalix.customer.ModelClass.VehicleType.VelicleTypeResp;
import com.rentalix.customer.ModelClass.WalletHoldApi.AmountHold;
import com.rentalix.customer.ModelClass.WalletPaymentApi.WalletHistory;
import com.rentalix.customer.ModelClass.WalletPaymentApi.WalletPayment;
import com.rentalix.customer.ModelClass.WeightSpinner.SpinnerResponse;
import com.rentalix.customer.ModelClass.deleteContactReq;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit resolves each relative path against the base URL of the Retrofit instance that builds
 * this interface. None of the paths here starts with a slash, which keeps them relative to that
 * base; a leading slash would resolve them against the host root instead.
 */
public interface ApiService {

    //signin
    @FormUrlEncoded
    @POST("signin")
    Call<SignIn> SignInProcess(@Field("email_mobile") String email_mobile,
                               @Field("password") String password,
                               @Field("device_type") String device_type,
                               @Field("device_id") String device_id,
                               @Field("device_token") String device_token);

    //logout
    @FormUrlEncoded
    @POST("signout_customer")
    Call<Logout> SignOutProcess(@Field("customer_id") String customer_id);


    //register
    @FormUrlEncoded
    @POST("signup")
    Call<RegisterResponse> RegistrationProcess(

            @Field("firstname") String firstname,
            @Field("lastname") String lastname,
            @Field("email_id") String email_id,
            @Field("password") String password,
            @Field("device_id") String device_id,
            @Field("device_token") String device_token,
            @Field("country_code") String country_code,
            @Field("mobile_number") String mobile_number,
            @Field("activation_key") String activation_key,
            @Field("login_country_name") String login_country_name,
            @Field("login_country_code") String login_country_code,
            @Field("login_type") int login_type,
            @Field("login_from") int login_from,
            @Field("signup_purpose") String signup_purpose,
            @Field("gender") String gender
    );
    //cancletrippocess
    @FormUrlEncoded
    @POST("cancel_reasons")
    Call<CancleReasons> canreasons(@Field("langId") String language_id);
    /**
     * The form key comes from the annotation, not the Java parameter name, as canreasons above
     * shows by sending its language_id argument under langId. Here cancel_id, cancel_comments and
     * request_type are plain strings. A null one is left out of the body rather than sent as an
     * empty value.
     */
    @FormUrlEncoded
    @POST("cancel_trip_customer")
    Call<CancleTrip> cancletripprocess(@Field("customer_id") String customer_id,
                                       @Field("trip_id") String trip_id,
                                       @Field("cancel_id") String cancel_id,
                                       @Field("cancel_comments") String cancel_comments,
                                       @Field("request_type") String request_type);

    /**
     * Both new_password and confirm_password are sent, and nothing in this interface compares
     * them. Because the body is form-encoded, characters such as & or = in a password are
     * percent-escaped by Retrofit and arrive intact.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<Changepassword> changepassowrdprocess(@Field("customer_id") String customer_id,
                                               @Field("old_password") String old_password,
                                               @Field("new_password") String new_password,
                                               @Field("confirm_password") String confirm_password);

    /**
     * login_type is a String here, while RegistrationProcess takes ints for login_type and
     * login_from. Retrofit writes an int as its decimal text, so 1 and "1" put the same characters
     * in the body. Coordinates also travel as strings, so their precision and format are whatever
     * the caller builds.
     */
    @FormUrlEncoded
    @POST("facebook_login")
    Call<RegisterUsingFb> fbregisterprocess(@Field("firstname") String firstname,
                                            @Field("lastname") String lastname,
                                            @Field("email_id") String email_id,
                                            @Field("country_code") String country_code,
                                            @Field("mobile_number") String mobile_number,
                                            @Field("login_type") String login_type,
                                            @Field("device_id") String device_id,
                                            @Field("device_token") String device_token,
                                            @Field("login_country_name") String login_country_name,
                                            @Field("login_country_code") String login_country_code,
                                            @Field("facebook_id") String facebook_id,
                                            @Field("address") String address,
                                            @Field("reg_latitude") String reg_latitude,
                                            @Field("reg_longitude") String reg_longitude,
                                            @Field("profile_image_url") String profile_image_url
    );

    /**
     * Sends only facebook_id and returns a CheckingFbLogin reply. It is a separate request from
     * fbregisterprocess, so a lookup by that id does not need the full registration form.
     */
    @FormUrlEncoded
    @POST("check_facebook_login")
    Call<CheckingFbLogin> checkfbloginid(@Field("facebook_id") String facebook_id);

    /**
     * Retrofit converts the multi_drop JSONArray with its toString output and sends that JSON text
     * as one form value, not as repeated keys. Every other value, including fares and charges, is
     * already a String, so this interface does no arithmetic or rounding: approx_fare, tax_charges
     * and the other amounts go out exactly as the caller formatted them. With 48 String-like
     * parameters, argument order matters, because swapping two adjacent Strings still compiles and
     * sends each value under the wrong key.
     */
    @FormUrlEncoded
    @POST("save_booking_request")
    Call<BookingOrder> sendbookingrequest(
            @Field("multi_drop") JSONArray multi_drop,
            @Field("latitude_pickup") String latitude_pickup,
            @Field("longitude_pickup") String longitude_pickup,
            @Field("pickup_address") String pickup_address,
            @Field("pickup_landmark") String pickup_landmark,
            @Field("pickup_date") String pickup_date,
            @Field("pickup_time") String pickup_time,
            @Field("category_vehicle") String category_vehicle,
            @Field("city_name") String city_name,
            @Field("customer_id") String customer_id,
            @Field("request_type") String request_type,
            @Field("current_address") String current_address,
            @Field("approx_distance") String approx_distance,
            @Field("approx_duration") String approx_duration,
            @Field("payment_method") String payment_method,
            @Field("approx_fare") String approx_fare,
            @Field("country") String country,
            @Field("state") String state,
            @Field("city") String city,
            @Field("shipment_information") String shipment_information,
            @Field("total_weight") String total_weight,
            @Field("total_quantity") String total_quantity,
            @Field("promo_code") String promo_code,
            @Field("promo_code_amount") String promo_code_amount,
            @Field("promo_code_id") String promo_code_id,
            @Field("base_fare_charges") String base_fare_charges,
            @Field("distance_charges") String distance_charges,
            @Field("cod_charges") String cod_charges,
            @Field("night_charges") String night_charges,
            @Field("minimum_charges") String minimum_charges,
            @Field("payment_type") String payment_type,
            @Field("tax_charges") String tax_charges,
            @Field("tax_percentage") String tax_percentage,
            @Field("sender_name") String sender_name,
            @Field("sender_phone") String sender_phone,
            @Field("company_id") String company_id,
            @Field("ship_length") String ship_length,
            @Field("ship_height") String ship_height,
            @Field("ship_width") String ship_width,
            @Field("payment_id") String payment_id,
            @Field("service_id") String service_id,
            @Field("weight_variation_id") String weight_variation_id,
            @Field("max_weight") String max_weight,
              @Field("weight_charges") String weight_charges,
              @Field("minutes_charges") String minutes_charges,
            @Field("fund_for_foundation") String fund_for_foundation,
            @Field("service_category") String service_category,
            @Field("pickup_zipcode") String pickup_zipcode
    );

    /**
     * Posts to the same save_booking_request path as sendbookingrequest, with a different and
     * smaller field set; both replies parse into BookingOrder. Here multi_drop is a String the
     * caller has already serialized rather than a JSONArray. Any key one method sends and the
     * other lacks, such as the pickup coordinates, is simply absent from that request.
     */
    @FormUrlEncoded
    @POST("save_booking_request")
    Call<BookingOrder> saveBooking(
            @Field("customer_id") String customer_id,
            @Field("country") String country,
            @Field("fuel_type_id") String fuel_type_id,
            @Field("multi_drop") String multi_drop,
            @Field("category_id") String category_id,
            @Field("product_id") String product_id,
            @Field("total_quantity") String total_quantity,
            @Field("delivery_fare") String delivery_fare,
            @Field("total_fare") String total_fare,
            @Field("tax_charges") String tax_charges,
            @Field("tax_percentage") String tax_percentage,
            @Field("payment_method") String payment_method,
            @Field("request_type") String request_type,
            @Field("payment_type") String payment_type,
            @Field("promo_code") String promo_code,
            @Field("promo_code_amount") String promo_code_amount,
            @Field("promo_code_id") String promo_code_id,
            @Field("payment_id") String payment_id
    );
    /**
     * Only the three place names are sent, with no customer id or coordinates. The reply can
     * therefore vary only with those names and the server's own data.
     */
    @FormUrlEncoded
    @POST("check_service_location_availability")
    Call<CheckService> checkserviceprocess(@Field("country") String country,
                                           @Field("state") String state,
                                           @Field("city") String city
    );
    /**
     * Identifies the account by country_code and mobile_number as two separate fields.
     * request_type is a free string here, as in cancletripprocess and sendbookingrequest, and each
     * of them passes the caller's value through under the same key.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<ForgotPassword> forgotpasswordprocess(@Field("country_code") String country_code, @Field("mobile_number") String mobile_number, @Field("request_type") String request_type);
    /**
     * Takes only the customer id. The CheckCurrentTrip reply is parsed by the converter configured
     * on the Retrofit instance, so a body that does not match the model surfaces as a failure of
     * the Call, not at this call site.
     */
    @FormUrlEncoded
    @POST("get_customer_active_trip_status")
    Call<CheckCurrentTrip> getCustomerActiveTripStatus(@Field("customer_id") String customer_id);
    /**
     * Sends the mobile number alone, without the country code that forgotpasswordprocess includes.
     * Its reply shares the Register_Otp type with registerptpprocess, and signinverify_otp below
     * sends the matching code under signin_otp.
     */
    @FormUrlEncoded
    @POST("signin_otp")
    Call<Register_Otp> mobileloginotpprocess(@Field("mobile_number") String mobile_number);

    /**
     * Requests a code by customer id rather than by phone number. verify_otp below sends the same
     * customer_id key together with otp_code and otp_type.
     */
    @FormUrlEncoded
    @POST("send_otp_customer")
    Call<Register_Otp> registerptpprocess(@Field("customer_id") String customer_id);


    /**
     * Retrofit URL-encodes the id and substitutes it into the path, so an id of 42 requests
     * customers/42. A null id makes Retrofit fail the request with IllegalArgumentException
     * instead of sending it.
     */
    @GET("customers/{customerId}")
    Call<ProfileData> getProfileData(@Path("customerId") String customer_id);

    /**
     * Uses the same customers/{customerId} path as getProfileData, but with PUT and a form body,
     * so reading and updating share one URL and differ only by HTTP method. Only these five
     * profile fields can be sent. A null argument is dropped from the body, so the request carries
     * only the non-null ones.
     */
    @FormUrlEncoded
    @PUT("customers/{customerId}")
    Call<ProfUpdateReq> UpdateProfileDataRequest(@Path("customerId") String customer_id,
                                                 @Field("firstname") String firstname,
                                                 @Field("lastname") String lastname,
                                                 @Field("mobile_number") String mobile_number,
                                                 @Field("email_id") String email_id,
                                                 @Field("gender") String gender
    );
    /**
     * Position goes as two decimal strings, plus company, vehicle category and country ids.
     * Nothing is cached here, so each call for nearby drivers is a fresh request.
     */
    @FormUrlEncoded
    @POST("nearest_drivers")
    Call<NearByDrivers> getneardrivers(@Field("current_latitude") String current_latitude,
                                       @Field("current_longitude") String current_longitude,
                                       @Field("company_id") String company_id,
                                       @Field("vehicle_category") String vehicle_category,
                                       @Field("country_id") String country_id
    );
    /**
     * The customer id travels in the form body. getschduleorders below puts its id in the URL path
     * instead.
     */
    @FormUrlEncoded
    @POST("list_customer_rides")
    Call<CustoemrOrders> getorders(@Field("customer_id") String customer_id);
    /**
     * Unlike getorders, this puts the id in the path of a GET, so customer 7 requests
     * list_schedule_trips/7. The id must be non-null, and it is URL-encoded.
     */
    @GET("list_schedule_trips/{customerId}")
    Call<SchduleOrders> getschduleorders(@Path("customerId") String customerId);
    /**
     * payment_type is an int here but a String in sendPaypalDetails and sendbookingrequest;
     * Retrofit writes the int 2 as the text 2, the same characters a String would carry.
     * getpaymentdetails also takes a track_id, paired with the customer id.
     */
    @FormUrlEncoded
    @POST("tap_payment_form")
    Call<KnetUrl> kneturlprocess(@Field("price") String price,
                                 @Field("customer_id") String customer_id,
                                 @Field("payment_gateway_id") String payment_gateway_id,
                                 @Field("track_id") String track_id,
                                 @Field("payment_type") int payment_type
    );
    /**
     * Sends customer_id and track_id under the same keys used by kneturlprocess, and parses the
     * reply into the Payment model.
     */
    @FormUrlEncoded
    @POST("response_details")
    Call<Payment> getpaymentdetails(@Field("customer_id") String customer_id,
                                    @Field("track_id") String track_id
    );
    /**
     * Both the language and the page key are free strings, so one method serves every content
     * page. The cmsPage value is the only input that differs between page requests in the same
     * language.
     */
    @FormUrlEncoded
    @POST("cms_page")
    Call<Cms> getcmsdetails(@Field("langId") String langId, @Field("cmsPage") String cmsPage);
    /**
     * Uses the same path and the same two fields as getmultipledropdetails. Only the model the
     * JSON is parsed into differs, so one kind of reply is read as OrderDetails here.
     */
    @FormUrlEncoded
    @POST("view_trip_details_customer")
    Call<OrderDetails> trip_details_process(@Field("customer_id") String customer_id,
                                            @Field("trip_id") String trip_id
    );
    /**
     * Sends byte-for-byte the same request as trip_details_process. The choice between the two
     * depends only on which model, MultipleDropTrip or OrderDetails, the caller needs from the
     * reply.
     */
    @FormUrlEncoded
    @POST("view_trip_details_customer")
    Call<MultipleDropTrip> getmultipledropdetails(@Field("customer_id") String customer_id,
                                                  @Field("trip_id") String trip_id
    );

    /**
     * The amount goes as text together with its currency code, and the result comes back in
     * Currencyconvert. sendpaymentdetailsprocess separately takes a converted_amount field
     * alongside transaction_amount.
     */
    @FormUrlEncoded
    @POST("payment_currency_converter")
    Call<Currencyconvert> currencyconvertprocess(@Field("currencyCode") String currencyCode, @Field("totalAmount") String totalAmount);



    /**
     * rating_points is a String, so this interface enforces no range of scores. rating_type and
     * rating_comments are passed through unchanged as well.
     */
    @FormUrlEncoded
    @POST("rating_feedback")
    Call<Ratingapi> ratingprocess(@Field("trip_id") String trip_id,
                                  @Field("rating_type") String rating_type,
                                  @Field("rating_points") String rating_points,
                                  @Field("customer_id") String customer_id,
                                  @Field("rating_comments") String rating_comments
    );

    /**
     * Sends estimated_amount as text, together with the coupon and the location ids. The booking
     * methods take promo_code, promo_code_amount and promo_code_id as their own fields, and they
     * do not call this endpoint themselves.
     */
    @FormUrlEncoded
    @POST("apply_promo_code")
    Call<Apply_Promo_Code> applypromocodeprocess(@Field("customer_id") String customer_id,
                                                 @Field("country_id") String country_id,
                                                 @Field("state_id") String state_id,
                                                 @Field("city_id") String city_id,
                                                 @Field("coupon_code") String coupon_code,
                                                 @Field("estimated_amount") String estimated_amount);
    /**
     * Posts fourteen fields to trip_estimated_amount. Key order in a form body does not affect
     * decoding, but Java argument order does, and getEstimatedAmount below takes a subset of these
     * parameters in a different order.
     */
    @FormUrlEncoded
    @POST("trip_estimated_amount")
    Call<GetFare> getfareprocess(
            @Field("langId") String langId,
            @Field("payment_option") String payment_option,
            @Field("surcharge_time_action") String surcharge_time_action,
            @Field("total_distance") String total_distance,
            @Field("country_id") String country_id,
            @Field("step_action") String step_action,
            @Field("customer_id") String customer_id,
            @Field("surcharge_action") String surcharge_action,
            @Field("taxi_seaters") String taxi_seaters,
            @Field("company_id") String company_id,
            @Field("service_id") String service_id,
            @Field("weight_variation_id") String weight_variation_id,
            @Field("total_kg") String total_kg,
            @Field("total_minutes") String total_minutes

    );
    /**
     * Uses the same endpoint and GetFare reply as getfareprocess, with nine of its fields. langId,
     * customer_id, company_id, surcharge_action and surcharge_time_action are left out of the body
     * entirely rather than sent empty.
     */
    @FormUrlEncoded
    @POST("trip_estimated_amount")
    Call<GetFare> getEstimatedAmount(
            @Field("step_action") String step_action,
            @Field("total_distance") String total_distance,
            @Field("taxi_seaters") String taxi_seaters,
            @Field("country_id") String country_id,
            @Field("service_id") String service_id,
            @Field("weight_variation_id") String weight_variation_id,
            @Field("total_kg") String total_kg,
            @Field("total_minutes") String total_minutes  ,
            @Field("payment_option") String payment_option

    );
    /**
     * multi_drop is sent as the JSONArray's toString text in one field, as in sendbookingrequest,
     * so an array of three drop points still produces a single multi_drop key. The pickup point
     * travels in its own two fields, outside the array.
     */
    @FormUrlEncoded
    @POST("trip_duration_distance")
    Call<TripDistance> gettripdistance(@Field("latitude_pickup") String latitude_pickup,
                                       @Field("longitude_pickup") String longitude_pickup,
                                        @Field("multi_drop") JSONArray multi_drop
    );

    /**
     * Takes trip_id first and customer_id second, the reverse of trip_details_process. Both are
     * Strings, so swapped arguments still compile and send each value under the other's key.
     */
    @FormUrlEncoded
    @POST("create_pdf_customer")
    Call<Invoice> getinvoicedetails( @Field("trip_id") String trip_id,
                                     @Field("customer_id") String customer_id
    );
    /**
     * current_order_amount is text, so "12.50" is sent as those five characters. No parsing or
     * rounding happens before the value leaves.
     */
    @FormUrlEncoded
    @POST("check_customer_wallet_trip")
    Call<AmountHold> checkwalletamount(@Field("customer_id") String customer_id,
                                       @Field("current_order_amount") String current_order_amount
    );
    /**
     * Sends only the customer id and parses the reply into the WalletHistory model.
     */
    @FormUrlEncoded
    @POST("customer_wallet_payments")
    Call<WalletHistory> wallethistoryprocess(@Field("customer_id") String customer_id);

    /**
     * All eight values, including both amounts and payment_status, are Strings passed through
     * unchanged. transaction_amount and converted_amount are separate keys, so the caller supplies
     * each one.
     */
    @FormUrlEncoded
    @POST("add_wallet_payments")
    Call<PaymentCall> sendpaymentdetailsprocess(@Field("customer_id") String customer_id,
                                                @Field("transaction_id") String transaction_id,
                                                @Field("transaction_amount") String transaction_amount,
                                                @Field("payment_method") String payment_method,
                                                @Field("payment_type") String payment_type,
                                                @Field("payment_status") String payment_status,
                                                @Field("payment_method_id") String payment_method_id,
                                                @Field("converted_amount") String converted_amount
    );

    /**
     * Posts to payment_form with a nonce_token_string and returns the same KnetUrl model as
     * kneturlprocess, so both payment requests are read through one reply type even though their
     * fields differ.
     */
    @FormUrlEncoded
    @POST("payment_form")
    Call<KnetUrl> sendPaypalDetails(@Field("customer_id") String customer_id,
                                    @Field("total_amount") String total_amount,
                                    @Field("nonce_token_string") String nonce_token_string,
                                    @Field("payment_gateway_id") String payment_gateway_id,
                                    @Field("payment_type") String payment_type);

    /**
     * A parameterless GET, so every call sends an identical request. The reply is parsed into
     * ServiceListOutput.
     */
    @GET("service_list")
    Call<ServiceListOutput> getServiceList();

    /**
     * Also a parameterless GET, like getServiceList; the reply is parsed into the VelicleTypeResp
     * model.
     */
    @GET("vehicle_type_list")
    Call<VelicleTypeResp> getVehicleTypes();

    /**
     * The langID parameter is sent under the key langId. service_url is form text, so Retrofit
     * percent-encodes the slashes and colons in it inside the body.
     */
    @FormUrlEncoded
    @POST("taxi_type_style_seaters")
    Call<TaxiDetails> getVehicleList(@Field("langId") String langID,
                                     @Field("country_id") String country_id,
                                     @Field("state_id") String state_id,
                                     @Field("city_id") String city_id,
                                     @Field("company_id") String company_id,
                                     @Field("service_url") String service_url,
                                     @Field("service_id") String service_id);

    /**
     * The customer id must be wrapped in a RequestBody, which becomes a part named customer_id.
     * The image part has no name in its annotation, so the MultipartBody.Part itself must carry
     * the form-data name and filename, for example one built with
     * MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("customer_profile_image")
    Call<UploadProfileImage> uploadprofileimage(@Part("customer_id") RequestBody id,
                                                @Part MultipartBody.Part profile_image);

    /**
     * appUserType is a boxed Integer, so null leaves the key out while any number goes as its
     * decimal text. The keys here are camelCase, unlike the snake_case keys of most other calls,
     * and each one is sent exactly as spelled in its annotation.
     */
    @FormUrlEncoded
    @POST("app_contactus_feedback")
    Call<ContactUs> sendcontactusquery(@Field("customerId") String customerId,
                                       @Field("appType") String appType,
                                       @Field("appUserType") Integer appUserType,
                                       @Field("fullName") String fullName,
                                       @Field("phoneNumber") String phoneNumber,
                                       @Field("emailId") String emailId,
                                       @Field("messageText") String messageText);

    /**
     * A parameterless GET whose reply is parsed into the Help model.
     */
    @GET("help_details")
    Call<Help> gethelpdetails();

    /**
     * Retrofit skips a null MultipartBody.Part, so each of the five image parts is optional. For
     * example, a request with two images can pass null for image3 to image5, and its body then
     * holds four parts: trip_id, customer_id and the two images. Non-null image parts need names
     * of their own, since these annotations give none.
     */
    @Multipart
    @POST("save_booking_images")
    Call<SendImages> uploaddocumentprocess(@Part("trip_id") RequestBody trip_id,
                                           @Part("customer_id") RequestBody customer_id,
                                           @Part MultipartBody.Part image1,
                                           @Part MultipartBody.Part image2,
                                           @Part MultipartBody.Part image3,
                                           @Part MultipartBody.Part image4,
                                           @Part MultipartBody.Part image5
    );

    /**
     * Sends trip_id and customer_id as form fields and parses the reply into TripStatus.
     */
    @FormUrlEncoded
    @POST("trip_status_update_customer")
    Call<TripStatus> tripstatusprocess(@Field("trip_id") String trip_id,
                                       @Field("customer_id") String customer_id
    );

    /**
     * Needs the trip, customer and driver ids together. getDriverProfile below fetches an image
     * using only a driver_id, placed in the path.
     */
    @FormUrlEncoded
    @POST("current_trip_customer_details")
    Call<CurrentTripDriver> current_trip_driver_details(@Field("trip_id") String trip_id,
                                                        @Field("customer_id") String customer_id,
                                                        @Field("driver_id") String driver_id);
    /**
     * The driver id is URL-encoded into the path, so driver 15 requests get_drivers_image/15. A
     * null id fails the request instead of sending it.
     */
    @GET("get_drivers_image/{driver_id}")
    Call<DriverProfileImage> getDriverProfile(@Path("driver_id") String driver_id);


    /**
     * type is a primitive int, so it is always sent. An uninitialized int field passed here goes
     * out as 0.
     */
    @FormUrlEncoded
    @POST("trip_location_details_customer")
    Call<DriverLocationDetails> triplocationdetails(@Field("driver_id") String driver_id,
                                                    @Field("trip_id") String trip_id,
                                                    @Field("type") int type);

    /**
     * Sends only the customer id as a form field; nothing is uploaded.
     */
    @FormUrlEncoded
    @POST("delete_customer_profile_image")
    Call<DeleteProfilePic> delprofilepic(@Field("customer_id") String customer_id);



        /**
         * Sends customer_id with the new password and its confirmation. Unlike
         * changepassowrdprocess, there is no old_password field.
         */
        @FormUrlEncoded
        @POST("reset_forgot_password")
        Call< ResetPassword> resetpasswordprocess(@Field("customer_id") String customer_id,
                                                  @Field("password") String password,
                                                  @Field("confirm_password") String confirm_password );



        /**
         * search_key is form-encoded, so spaces and symbols in the query are escaped rather than
         * breaking the body.
         */
        @FormUrlEncoded
        @POST("search_customers")
        Call<SearchResp> searchconatct(@Field("search_key") String search_key,
                                       @Field("customer_id") String customer_id
        );

        /**
         * Uses the camelCase key customerId, while searchconatct above sends the same kind of id
         * under customer_id.
         */
        @FormUrlEncoded
        @POST("list_customer_contacts")
        Call<ContactListResp> contactlist(@Field("customerId") String customerId);

        /**
         * The parameter customerId is sent under customer_id. The time goes under the key time,
         * not pickup_time as in sendbookingrequest, and the date and time are separate strings
         * whose format is left to the caller.
         */
        @FormUrlEncoded
        @POST("schedule_customer_trip")
        Call<schedulecustomertrip> set_trip_schedule(@Field("customer_id") String customerId,
                                       @Field("trip_id") String trip_id,
                                       @Field("pickup_date") String pickup_date,
                                       @Field("time") String time
        );

        /**
         * Sends service_id and taxi_seaters. getfareprocess, getEstimatedAmount and
         * sendbookingrequest each take a field under the same weight_variation_id key.
         */
        @FormUrlEncoded
        @POST("weight_variation_list")
        Call<SpinnerResponse> Weightspinner(@Field("service_id") String service_id, @Field("taxi_seaters") String taxi_seaters);
    /**
     * Sends only langId and parses the reply into FuelTypesOutputModel.
     */
    @FormUrlEncoded
    @POST("fuel_type_list")
    Call<FuelTypesOutputModel> getFuelTypes(@Field("langId") String langId);

    /**
     * fuelTypeId is camelCase here, while saveBooking sends fuel_type_id, category_id and
     * product_id in snake_case. Related ids therefore travel under differently cased keys across
     * calls.
     */
    @FormUrlEncoded
    @POST("category_list_with_products")
    Call<ParcelCategoryOutput> getParcelCategories(@Field("langId") String langId,@Field("fuelTypeId") String fuelTypeId);
        /**
         * Cus_contactIds is a single String, so several ids must already be joined into one value
         * by the caller. deleteContact takes the singular Cus_contactId under a different key.
         */
        @FormUrlEncoded
        @POST("add_customer_contacts")
        Call<Addcontact> addcontact(@Field("customerId") String customerId,
                                    @Field("Cus_contactIds") String Cus_contactIds);


        /**
         * otp_code is a String, so a code such as 0042 keeps its leading zeros, where an int would
         * have been sent as 42. otp_type is passed through unchanged.
         */
        @FormUrlEncoded
        @POST("verify_otp_customer")
        Call<Verify_Otp> verify_otp(@Field("customer_id") String customer_id,
                                    @Field("otp_code") String otp_code,
                                    @Field("otp_type") String otp_type);

        /**
         * Sends only signin_otp, with no customer id or phone number, and returns the same
         * Verify_Otp type as verify_otp.
         */
        @FormUrlEncoded
        @POST("signin_verify_otp")
        Call<Verify_Otp> signinverify_otp(@Field("signin_otp") String signin_otp
        );
        /**
         * The key Cus_contactId is singular here, unlike addcontact's Cus_contactIds. The reply is
         * parsed into deleteContactReq.
         */
        @FormUrlEncoded
        @POST("delete_customer_contacts")
        Call<deleteContactReq>deleteContact(@Field("customerId") String customerId,
                                            @Field("Cus_contactId") String Cus_contactId);
        /**
         * SignInProcess also carries a device_token, but this call sends a token on its own with
         * just the customer id, so no credentials are needed to send a changed token.
         */
        @FormUrlEncoded
        @POST("update_device_token")
        Call<UpdateDeviceTokenModel>updateDeviceToken(@Field("customer_id") String customerId,
                                                      @Field("device_token") String deviceToken);

        /**
         * Sends only langId; walletmethodprocess below asks a different endpoint and also takes a
         * country.
         */
        @FormUrlEncoded
        @POST("trip_payment_methods")
        Call<TripPaymentMethods>accessPaymentMethods(@Field("langId") String langId);


        /**
         * Unlike accessPaymentMethods, this also sends countryId, so the two method lists come
         * from separate endpoints with different inputs.
         */
        @FormUrlEncoded
        @POST("wallet_payment_methods")
        Call<WalletPayment> walletmethodprocess(@Field("langId") String langId, @Field("countryId") String countryId);

        /**
         * Posts nine fields to save_subscription_transactions. customerId is sent under
         * customer_id, and every amount and count, such as subscribed_days, is a String passed
         * through unchanged.
         */
        @FormUrlEncoded
        @POST("save_subscription_transactions")
        Call<SaveSubs> getSavesubscription(
                @Field("service_id") String service_id,
                @Field("subscription_id") String subscription_id,
                @Field("customer_id") String customerId,
                @Field("payment_gateway_id") String payment_gateway_id,
                @Field("transaction_id") String transaction_id,
                @Field("transaction_amount") String transaction_amount,
                @Field("subscribed_days") String subscribed_days,
                @Field("subscription_name") String subscription_name,
                @Field("payment_status") String payment_status
        );

        /**
         * The key Country is capitalised, unlike the lowercase country keys elsewhere. Retrofit
         * sends keys exactly as written, so changing its case changes the key the server receives.
         */
        @FormUrlEncoded
        @POST("offers")
        Call<PromoCodeResponse> getPromoCodes(
                @Field("Country") String Country,
                @Field("langId") String langId,
                @Field("customerId") String customerId);

}
