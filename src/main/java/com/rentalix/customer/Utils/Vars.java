package com.rentalix.customer.Utils;

public class Vars {
    /** The app's server: the stand-in server on this machine (stubs/server), port from "stub.port". */
    public static final String BASE_URL = "http://127.0.0.1:" + System.getProperty("stub.port", "8089") + "/api/";

    // Alert types of LoginAleartDialogView, after its types 0-6.
    public static final int NoDriversAvailable = 7;
    public static final int RIDE_TIME_EXCEEDED_ALERT = 8;

    public static final int PAYSTACK_REQUEST_CODE = 111;
    public static final String paymentPayStack = "paystack";

    // The server's trip_payment_methods default_string of each method, and the payment_type sent.
    public static final String PaymentCash = "cash";
    public static final String PaymentWallet = "wallet";
    public static final String PaymentCard = "card";
    public static final String PaymentTypeCash = "1";
    public static final String PaymentTypeWallet = "2";
    public static final String PaymentTypeCard = "3";

    /** How long a booking waits for a driver before it is cancelled. */
    public static final long reqTimeoutInMilliSecs = 60000;

    /** trip_status of a completed trip. */
    public static final String tripCompleted = "5";
}
