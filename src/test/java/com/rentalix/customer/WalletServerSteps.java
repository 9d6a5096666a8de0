package com.rentalix.customer;

import com.google.gson.JsonObject;

/** What the wallet and schedule tests ask of the stand-in server directly: a saved session, a booking. */
final class WalletServerSteps {
    private WalletServerSteps() {
    }

    /** Ada signed in (the saved session sign-in leaves); returns her customer id. */
    static String signedIn() {
        String id = CheckoutSupport.signIn();
        TestSupport.prefs().setStringValue("Lang", "en");
        TestSupport.prefs().setStringValue("currency_symbol", "₦");
        return id;
    }

    /** A booking of 1500 as checkout sends it (request_type 2 = later, left unscheduled); returns trip_id and booking_key. */
    static JsonObject booked(String customerId, String paymentMethod, String requestType) {
        return CheckoutSupport.call("api/save_booking_request", "customer_id", customerId, "payment_method", paymentMethod,
                "total_fare", "1500", "request_type", requestType,
                "multi_drop", "[{\"address\":\"5 Awolowo Road, Ikoyi\",\"receiver\":\"Bola\",\"phone\":\"8057654321\"}]").getAsJsonObject("res_data");
    }
}
