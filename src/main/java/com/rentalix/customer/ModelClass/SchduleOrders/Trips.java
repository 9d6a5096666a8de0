/*
 * Holds one scheduled trip record as Gson decodes it from JSON: @SerializedName binds each field
 * to a server key, and @Expose marks it for inclusion when the Gson instance is built to honour
 * that annotation. Nested values are bound to VehicleCategory, PickupLoc and a list of MultiDrop,
 * so a single parse fills the whole tree. Getters and setters only read and write fields, with no
 * checks, conversions or derived values, so the fare parts sit beside total_fare without being
 * summed here. Boxed number types leave a field null when its key is missing or null in the JSON.
 */
package com.rentalix.customer.ModelClass.SchduleOrders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rentalix.customer.ModelClass.MultiplDropTripDetails.MultiDrop;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so Gson creates the instance through it and field
 * initializers run first; any key absent from the JSON leaves its field at that initial value,
 * which is null for every field here.
 */
public class Trips {

    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives: a string stays a String, a number
     * becomes a Double by default, an object a LinkedTreeMap and an array a List; check the
     * runtime type before casting.
     */
    @SerializedName("rating_comments_driver")
    @Expose
    private Object ratingCommentsDriver;
    /**
     * Integer fields read a whole JSON number; a fractional value such as 4.5 fails the whole
     * parse with a JsonSyntaxException instead of being rounded.
     */
    @SerializedName("rating_points_driver")
    @Expose
    private Integer ratingPointsDriver;
    @SerializedName("driver_rating_status")
    @Expose
    private Integer driverRatingStatus;
    @SerializedName("favourite_trip")
    @Expose
    private Integer favouriteTrip;
    @SerializedName("trip_notification_status")
    @Expose
    private Integer tripNotificationStatus;
    @SerializedName("driver_reply_status")
    @Expose
    private Integer driverReplyStatus;
    /**
     * Kept as the raw number the server sends; this class gives the status codes no meaning,
     * defines no constants for them and makes no comparison.
     */
    @SerializedName("trip_status")
    @Expose
    private Integer tripStatus;
    @SerializedName("waiting_minutes")
    @Expose
    private Integer waitingMinutes;
    /**
     * Double, so a fractional amount such as 12.5 is kept as parsed, and a missing waiting_fare is
     * null, not 0.0.
     */
    @SerializedName("waiting_fare")
    @Expose
    private Double waitingFare;
    @SerializedName("booking_key")
    @Expose
    private String bookingKey;
    /**
     * Tax is carried both as a percentage and as tax_fare; nothing here derives one from the
     * other, so 10.0 here with a base of 100.0 does not force tax_fare to 10.0.
     */
    @SerializedName("tax_percentage")
    @Expose
    private Double taxPercentage;
    /**
     * Stored as delivered; nothing here adds the base, distance, waiting, surcharge or tax fares
     * or subtracts discounts to check it.
     */
    @SerializedName("total_fare")
    @Expose
    private Double totalFare;
    @SerializedName("actual_time")
    @Expose
    private Integer actualTime;
    /**
     * Integer while approximate_distance is Double, so an actual distance of 3.7 fails the parse
     * where an approximate one of 3.7 is stored as is.
     */
    @SerializedName("actual_distance")
    @Expose
    private Integer actualDistance;
    @SerializedName("pickup_drop")
    @Expose
    private Integer pickupDrop;
    /**
     * Time values are typed Object, so whether the server sends text, a number or null, parsing
     * succeeds and callers receive that same shape.
     */
    @SerializedName("actual_drop_time")
    @Expose
    private Object actualDropTime;
    @SerializedName("actual_pickup_time")
    @Expose
    private Object actualPickupTime;
    @SerializedName("approximate_pickup_distance")
    @Expose
    private Integer approximatePickupDistance;
    /**
     * The duration arrives as text and is never converted to a number or time unit here.
     */
    @SerializedName("approximate_pickup_duration")
    @Expose
    private String approximatePickupDuration;
    @SerializedName("approximate_fare")
    @Expose
    private Double approximateFare;
    @SerializedName("approximate_duration")
    @Expose
    private String approximateDuration;
    @SerializedName("approximate_distance")
    @Expose
    private Double approximateDistance;
    @SerializedName("sender_phone")
    @Expose
    private String senderPhone;
    @SerializedName("sender_name")
    @Expose
    private String senderName;
    /**
     * Held as text; Gson's String reader also accepts a bare JSON number, storing 12 as "12", so
     * callers must parse it before any arithmetic.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("shipment_information")
    @Expose
    private String shipmentInformation;
    /**
     * payment_type is an Integer code while payment_method is a String; the two are stored
     * independently with no check that they agree.
     */
    @SerializedName("payment_type")
    @Expose
    private Integer paymentType;
    /**
     * The explicit null matches the default: a missing order_documents key leaves this null rather
     * than an empty list, so check for null before iterating; each Object entry arrives as a Gson
     * map, string, number or list.
     */
    @SerializedName("order_documents")
    @Expose
    private List<Object> orderDocuments = null;
    /**
     * Total distance and duration are text, unlike approximate_distance, so they cannot be
     * compared with it without parsing.
     */
    @SerializedName("total_trip_distance")
    @Expose
    private String totalTripDistance;
    @SerializedName("total_trip_duration")
    @Expose
    private String totalTripDuration;
    @SerializedName("dispatcher_id")
    @Expose
    private Object dispatcherId;
    @SerializedName("current_location")
    @Expose
    private String currentLocation;
    /**
     * Object rather than String, so a null, an id string or an embedded object for the driver all
     * parse without error.
     */
    @SerializedName("driver_id")
    @Expose
    private Object driverId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * Pickup as text, separate from the structured pickup_loc object; the two are not kept in step
     * here.
     */
    @SerializedName("pickup_location")
    @Expose
    private String pickupLocation;
    /**
     * Earnings are Integer, so a fractional earnings value from the server makes the parse fail.
     */
    @SerializedName("earnings_company")
    @Expose
    private Integer earningsCompany;
    @SerializedName("earnings_driver")
    @Expose
    private Integer earningsDriver;
    @SerializedName("promo_code_id")
    @Expose
    private String promoCodeId;
    @SerializedName("promo_code")
    @Expose
    private String promoCode;
    /**
     * City, country and state are Integer codes, not names; nothing in this class turns them into
     * text.
     */
    @SerializedName("trip_city")
    @Expose
    private Integer tripCity;
    @SerializedName("trip_country")
    @Expose
    private Integer tripCountry;
    @SerializedName("trip_state")
    @Expose
    private Integer tripState;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("payment_status")
    @Expose
    private Integer paymentStatus;
    @SerializedName("booked_from")
    @Expose
    private Integer bookedFrom;
    @SerializedName("booking_type")
    @Expose
    private Integer bookingType;
    @SerializedName("booked_by")
    @Expose
    private Integer bookedBy;
    @SerializedName("pickup_time")
    @Expose
    private Object pickupTime;
    @SerializedName("dispatch_time")
    @Expose
    private Object dispatchTime;
    /**
     * The server key __v is bound to field v; this class stores it and does nothing else with it.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    /**
     * Parsed into a nested VehicleCategory by the same Gson pass; null when vehicle_category is
     * absent or null.
     */
    @SerializedName("vehicle_category")
    @Expose
    private VehicleCategory vehicleCategory;
    @SerializedName("rating_points_customer")
    @Expose
    private Integer ratingPointsCustomer;
    @SerializedName("customer_rating_status")
    @Expose
    private Integer customerRatingStatus;
    @SerializedName("rating_comments_customer")
    @Expose
    private Object ratingCommentsCustomer;
    /**
     * The server key _id is bound to id, read through getId.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("schedule_status")
    @Expose
    private Integer scheduleStatus;

    /**
     * Nested pickup point parsed with the parent; null when pickup_loc is absent.
     */
    @SerializedName("pickup_loc")
    @Expose
    private PickupLoc pickupLoc;
    /**
     * Drop points in the order of the JSON array; null rather than empty when multi_drop_loc is
     * missing.
     */
    @SerializedName("multi_drop_loc")
    @Expose
    private List<MultiDrop> multiDropLoc = null;
    /**
     * Boxed Double: a missing minimum_fare gives null, and using it in arithmetic such as
     * getMinimumFare() * 2 throws NullPointerException on unboxing.
     */
    @SerializedName("minimum_fare")
    @Expose
    private Double minimumFare;
    @SerializedName("billed_wallet")
    @Expose
    private Double billedWallet;
    @SerializedName("cod_fare")
    @Expose
    private Double codFare;
    /**
     * Discounts are stored as the server sends them; no sign is applied here, so whether a value
     * lowers the total depends on the code that reads it.
     */
    @SerializedName("discount_pooling_fare")
    @Expose
    private Double discountPoolingFare;
    @SerializedName("surcharge_fare")
    @Expose
    private Double surchargeFare;
    @SerializedName("discount_promo_fare")
    @Expose
    private Double discountPromoFare;
    @SerializedName("discount_offer_fare")
    @Expose
    private Double discountOfferFare;
    /**
     * The unit for the distance values is free text; nothing here converts distances between
     * units.
     */
    @SerializedName("distance_unit")
    @Expose
    private String distanceUnit;
    @SerializedName("base_fare")
    @Expose
    private Double baseFare;
    @SerializedName("distance_fare")
    @Expose
    private Double distanceFare;
    @SerializedName("tax_fare")
    @Expose
    private Double taxFare;
    /**
     * Creation time kept as the raw string; no date parsing or time zone handling happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Returns the value read from the _id key, or null if that key was absent.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters assign directly with no validation, so null or any value is accepted and nothing
     * else in the record is updated to match.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getShipmentInformation() {
        return shipmentInformation;
    }

    public void setShipmentInformation(String shipmentInformation) {
        this.shipmentInformation = shipmentInformation;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getBookingKey() {
        return bookingKey;
    }

    public void setBookingKey(String bookingKey) {
        this.bookingKey = bookingKey;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * Returns the raw Object; a caller wanting a string id must check it is a String before
     * casting, since an embedded object arrives as a map.
     */
    public Object getDriverId() {
        return driverId;
    }

    public void setDriverId(Object driverId) {
        this.driverId = driverId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Integer getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(Integer scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public String getTotalTripDuration() {
        return totalTripDuration;
    }

    public void setTotalTripDuration(String totalTripDuration) {
        this.totalTripDuration = totalTripDuration;
    }

    public String getTotalTripDistance() {
        return totalTripDistance;
    }

    public void setTotalTripDistance(String totalTripDistance) {
        this.totalTripDistance = totalTripDistance;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing drops through it changes
     * this trip.
     */
    public List<MultiDrop> getMultiDropLoc() {
        return multiDropLoc;
    }

    /**
     * Keeps the caller's list reference; later changes made through that reference show up here.
     */
    public void setMultiDropLoc(List<MultiDrop> multiDropLoc) {
        this.multiDropLoc = multiDropLoc;
    }


    /**
     * May return null when the JSON held no order_documents key.
     */
    public List<Object> getOrderDocuments() {
        return orderDocuments;
    }

    public void setOrderDocuments(List<Object> orderDocuments) {
        this.orderDocuments = orderDocuments;
    }

    public Integer getEarningsCompany() {
        return earningsCompany;
    }

    public void setEarningsCompany(Integer earningsCompany) {
        this.earningsCompany = earningsCompany;
    }

    public Integer getEarningsDriver() {
        return earningsDriver;
    }

    public void setEarningsDriver(Integer earningsDriver) {
        this.earningsDriver = earningsDriver;
    }


    public String getPromoCodeId() {
        return promoCodeId;
    }

    public void setPromoCodeId(String promoCodeId) {
        this.promoCodeId = promoCodeId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Integer getTripCity() {
        return tripCity;
    }

    public void setTripCity(Integer tripCity) {
        this.tripCity = tripCity;
    }

    public Integer getTripState() {
        return tripState;
    }

    public void setTripState(Integer tripState) {
        this.tripState = tripState;
    }

    public Integer getTripCountry() {
        return tripCountry;
    }

    public void setTripCountry(Integer tripCountry) {
        this.tripCountry = tripCountry;
    }

    public Object getDispatcherId() {
        return dispatcherId;
    }

    public void setDispatcherId(Object dispatcherId) {
        this.dispatcherId = dispatcherId;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Integer getBookedBy() {
        return bookedBy;
    }

    public void setBookedBy(Integer bookedBy) {
        this.bookedBy = bookedBy;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public Integer getBookedFrom() {
        return bookedFrom;
    }

    public void setBookedFrom(Integer bookedFrom) {
        this.bookedFrom = bookedFrom;
    }

    public Object getRatingCommentsCustomer() {
        return ratingCommentsCustomer;
    }

    public void setRatingCommentsCustomer(Object ratingCommentsCustomer) {
        this.ratingCommentsCustomer = ratingCommentsCustomer;
    }

    public Integer getRatingPointsCustomer() {
        return ratingPointsCustomer;
    }

    public void setRatingPointsCustomer(Integer ratingPointsCustomer) {
        this.ratingPointsCustomer = ratingPointsCustomer;
    }

    public Integer getCustomerRatingStatus() {
        return customerRatingStatus;
    }

    public void setCustomerRatingStatus(Integer customerRatingStatus) {
        this.customerRatingStatus = customerRatingStatus;
    }

    public Object getRatingCommentsDriver() {
        return ratingCommentsDriver;
    }

    public void setRatingCommentsDriver(Object ratingCommentsDriver) {
        this.ratingCommentsDriver = ratingCommentsDriver;
    }

    public Integer getRatingPointsDriver() {
        return ratingPointsDriver;
    }

    public void setRatingPointsDriver(Integer ratingPointsDriver) {
        this.ratingPointsDriver = ratingPointsDriver;
    }

    public Integer getDriverRatingStatus() {
        return driverRatingStatus;
    }

    public void setDriverRatingStatus(Integer driverRatingStatus) {
        this.driverRatingStatus = driverRatingStatus;
    }

    public Integer getFavouriteTrip() {
        return favouriteTrip;
    }

    public void setFavouriteTrip(Integer favouriteTrip) {
        this.favouriteTrip = favouriteTrip;
    }

    public Integer getTripNotificationStatus() {
        return tripNotificationStatus;
    }

    public void setTripNotificationStatus(Integer tripNotificationStatus) {
        this.tripNotificationStatus = tripNotificationStatus;
    }

    public Integer getDriverReplyStatus() {
        return driverReplyStatus;
    }

    public void setDriverReplyStatus(Integer driverReplyStatus) {
        this.driverReplyStatus = driverReplyStatus;
    }

    public Integer getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(Integer tripStatus) {
        this.tripStatus = tripStatus;
    }

    public Integer getWaitingMinutes() {
        return waitingMinutes;
    }

    public void setWaitingMinutes(Integer waitingMinutes) {
        this.waitingMinutes = waitingMinutes;
    }

    public Double getWaitingFare() {
        return waitingFare;
    }

    public void setWaitingFare(Double waitingFare) {
        this.waitingFare = waitingFare;
    }


    /**
     * billed_wallet and cod_fare are separate fields, with no check here that they add up to
     * total_fare.
     */
    public Double getBilledWallet() {
        return billedWallet;
    }

    public void setBilledWallet(Double billedWallet) {
        this.billedWallet = billedWallet;
    }

    public Double getMinimumFare() {
        return minimumFare;
    }

    public void setMinimumFare(Double minimumFare) {
        this.minimumFare = minimumFare;
    }

    public Double getSurchargeFare() {
        return surchargeFare;
    }

    public void setSurchargeFare(Double surchargeFare) {
        this.surchargeFare = surchargeFare;
    }

    public Double getCodFare() {
        return codFare;
    }

    public void setCodFare(Double codFare) {
        this.codFare = codFare;
    }

    public Double getDiscountPoolingFare() {
        return discountPoolingFare;
    }

    public void setDiscountPoolingFare(Double discountPoolingFare) {
        this.discountPoolingFare = discountPoolingFare;
    }

    public Double getDiscountPromoFare() {
        return discountPromoFare;
    }

    public void setDiscountPromoFare(Double discountPromoFare) {
        this.discountPromoFare = discountPromoFare;
    }

    public Double getDiscountOfferFare() {
        return discountOfferFare;
    }

    public void setDiscountOfferFare(Double discountOfferFare) {
        this.discountOfferFare = discountOfferFare;
    }

    public Double getDistanceFare() {
        return distanceFare;
    }

    public void setDistanceFare(Double distanceFare) {
        this.distanceFare = distanceFare;
    }

    public Double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(Double baseFare) {
        this.baseFare = baseFare;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Double getTaxFare() {
        return taxFare;
    }

    public void setTaxFare(Double taxFare) {
        this.taxFare = taxFare;
    }

    /**
     * Returns the delivered total, not one computed from the fare components.
     */
    public Double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Double totalFare) {
        this.totalFare = totalFare;
    }

    /**
     * Returns null, not 0, when actual_time was absent.
     */
    public Integer getActualTime() {
        return actualTime;
    }

    public void setActualTime(Integer actualTime) {
        this.actualTime = actualTime;
    }

    public Integer getActualDistance() {
        return actualDistance;
    }

    public void setActualDistance(Integer actualDistance) {
        this.actualDistance = actualDistance;
    }

    public Integer getPickupDrop() {
        return pickupDrop;
    }

    public void setPickupDrop(Integer pickupDrop) {
        this.pickupDrop = pickupDrop;
    }

    /**
     * Returns the raw Object from dispatch_time, whose runtime type depends on the JSON value.
     */
    public Object getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(Object dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public Object getActualDropTime() {
        return actualDropTime;
    }

    public void setActualDropTime(Object actualDropTime) {
        this.actualDropTime = actualDropTime;
    }

    public Object getActualPickupTime() {
        return actualPickupTime;
    }

    public void setActualPickupTime(Object actualPickupTime) {
        this.actualPickupTime = actualPickupTime;
    }

    public Object getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(Object pickupTime) {
        this.pickupTime = pickupTime;
    }

    public Integer getApproximatePickupDistance() {
        return approximatePickupDistance;
    }

    public void setApproximatePickupDistance(Integer approximatePickupDistance) {
        this.approximatePickupDistance = approximatePickupDistance;
    }

    public String getApproximatePickupDuration() {
        return approximatePickupDuration;
    }

    public void setApproximatePickupDuration(String approximatePickupDuration) {
        this.approximatePickupDuration = approximatePickupDuration;
    }

    public Double getApproximateFare() {
        return approximateFare;
    }

    public void setApproximateFare(Double approximateFare) {
        this.approximateFare = approximateFare;
    }

    public String getApproximateDuration() {
        return approximateDuration;
    }

    public void setApproximateDuration(String approximateDuration) {
        this.approximateDuration = approximateDuration;
    }

    public Double getApproximateDistance() {
        return approximateDistance;
    }

    public void setApproximateDistance(Double approximateDistance) {
        this.approximateDistance = approximateDistance;
    }

    /**
     * May return null; check before reading the model name or image from it.
     */
    public VehicleCategory getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(VehicleCategory vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    /**
     * May return null when pickup_loc was absent.
     */
    public PickupLoc getPickupLoc() {
        return pickupLoc;
    }

    public void setPickupLoc(PickupLoc pickupLoc) {
        this.pickupLoc = pickupLoc;
    }


}
