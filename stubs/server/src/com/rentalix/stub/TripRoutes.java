/*
 * Stand-in server (see StubServer): bookings and trips — save, wait-for-driver status, cancel,
 * schedule, order lists, trip details, current driver, driver image, tracking, rating, invoice PDF.
 * Trips move forward only through the driver side (DriverRoutes).
 */
package com.rentalix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentalix.stub.Store.Customer;
import com.rentalix.stub.Store.Drop;
import com.rentalix.stub.Store.Trip;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.rentalix.stub.StubServer.Json.fail;
import static com.rentalix.stub.StubServer.Json.list;
import static com.rentalix.stub.StubServer.Json.of;
import static com.rentalix.stub.StubServer.Json.ok;

class TripRoutes {
    static final String NO_DRIVERS = "No drivers are available right now. Please try again later.",
            TRIP_NOT_FOUND = "Trip not found.";

    static void register(StubServer s) {
        Store st = s.store;

        s.api("POST", "save_booking_request", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return refuse(AccountRoutes.CUSTOMER_WRONG);
            List<Drop> drops = parseDrops(st, r.f("multi_drop"));
            if (drops.isEmpty()) return refuse("Please add at least one delivery location.");
            String mode = st.paymentMode(r.f("payment_method"));
            if (mode.isEmpty()) return refuse("Please choose a payment method.");
            double total = Store.round2(Store.num(r.f("total_fare"), -1));
            if (total < 0) return refuse("The fare is missing.");
            int qty = (int) Store.num(r.f("total_quantity"), -1);
            int min = st.data.get("min_quantity").getAsInt(), max = st.data.get("max_quantity").getAsInt();
            if (!r.f("total_quantity").isEmpty() && (qty < min || qty > max))
                return refuse("The quantity must be between " + min + " and " + max + ".");
            if (mode.equals("wallet") && c.balance - st.held(c.id) < total - 0.005)
                return refuse("Your wallet balance is not enough for this order. Please add money to your wallet.");
            if (mode.equals("card") && total > 0 && r.f("payment_id").isEmpty())
                return refuse("The card payment was not completed.");
            boolean later = r.f("request_type").equals("2");
            if (!later && !st.driverAvailable)
                return of("http_code", 200, "success", false, "msg", NO_DRIVERS, "res_data", of("trip_id", ""));

            Trip t = new Trip();
            t.id = st.newId();
            t.bookingKey = st.newBookingKey();
            t.customerId = c.id;
            t.createdAt = Store.now();
            t.requestType = later ? 2 : 1;
            t.drops.addAll(drops);
            t.country = r.f("country");
            t.fuelTypeId = r.f("fuel_type_id");
            t.categoryId = r.f("category_id");
            t.productId = r.f("product_id");
            t.quantity = r.f("total_quantity");
            t.deliveryFare = Store.num(r.f("delivery_fare"), 0);
            t.totalFare = total;
            t.taxCharges = Store.num(r.f("tax_charges"), 0);
            t.taxPercentage = Store.num(r.f("tax_percentage"), 0);
            t.paymentMethod = r.f("payment_method");
            t.paymentMode = mode;
            t.paymentType = r.f("payment_type");
            t.paymentId = r.f("payment_id");
            t.paymentStatus = mode.equals("card") && t.paymentId.isEmpty() ? 0 : 1;
            t.promoCode = r.f("promo_code");
            t.promoId = r.f("promo_code_id");
            t.promoAmount = Store.num(r.f("promo_code_amount"), 0);
            st.trips.put(t.id, t);
            return of("http_code", 200, "success", true, "msg", later ? "Your order has been saved. Please choose the delivery date and time."
                    : "Your booking request has been sent to nearby drivers.", "res_data", of("trip_id", t.id, "booking_key", t.bookingKey));
        });

        s.api("POST", "trip_status_update_customer", r -> {
            Trip t = trip(st, r.f("trip_id"), r.f("customer_id"));
            if (t == null) return fail(TRIP_NOT_FOUND);
            return ok("Trip status.", "res_data", of("driver_id", t.driverId == null ? "" : t.driverId,
                    "trip_status", t.status, "driver_status", t.driverStatus,
                    "driver_reply_status", t.driverId == null ? 0 : 1, "trip_notification_status", t.driverId == null ? 0 : 1));
        });

        s.api("POST", "cancel_trip_customer", r -> {
            Trip t = trip(st, r.f("trip_id"), r.f("customer_id"));
            if (t == null) return fail(TRIP_NOT_FOUND);
            if (!t.open()) return fail("This trip is already finished or cancelled.");
            if (t.status == Store.STARTED) return fail("The driver has already started this trip, so it can't be cancelled now.");
            boolean timeout = r.f("request_type").equals("2");
            t.cancelReason = r.f("cancel_id");
            t.cancelComments = r.f("cancel_comments");
            t.status = timeout ? Store.MISSED : Store.CANCELLED_BY_CUSTOMER;
            t.driverStatus = 3;
            for (Drop d : t.drops) d.status = Store.DROP_CANCELLED;
            return ok(timeout ? "No driver accepted your request in time, so it has been cancelled."
                    : "Your trip has been cancelled successfully.");
        });

        s.api("POST", "schedule_customer_trip", r -> {
            Trip t = trip(st, r.f("trip_id"), r.f("customer_id"));
            if (t == null) return fail(TRIP_NOT_FOUND);
            if (!t.open() || t.status != Store.REQUESTED) return fail("This trip can no longer be scheduled.");
            Date when = parseWhen(r.f("pickup_date"), r.f("time"));
            if (when == null) return fail("Please choose a valid delivery date and time.");
            long now = System.currentTimeMillis();
            if (when.getTime() < now - 5 * 60_000L) return fail("The chosen time has already passed. Please choose a later time.");
            if (when.getTime() > now + 30L * 24 * 3600_000L) return fail("Deliveries can be scheduled at most 30 days ahead.");
            t.pickupDate = r.f("pickup_date");
            t.pickupTime = r.f("time");
            t.scheduleStatus = 1;
            return ok("Your delivery has been scheduled.", "res_data", of("Trip ", of("booking_key", t.bookingKey, "_id", t.id,
                    "pickup_date", t.pickupDate, "pickup_time", t.pickupTime)));
        });

        s.api("GET", "list_schedule_trips/*", r -> {
            List<Object> out = new ArrayList<>();
            for (Trip t : newestFirst(st, r.param)) if (t.requestType == 2 && t.open()) out.add(tripJson(st, t));
            return out.isEmpty() ? fail("No scheduled deliveries.", "order_data", of("trips", out))
                    : ok("Scheduled deliveries.", "order_data", of("trips", out));
        });

        s.api("POST", "list_customer_rides", r -> {
            List<Object> current = new ArrayList<>(), scheduled = new ArrayList<>(), completed = new ArrayList<>();
            for (Trip t : newestFirst(st, r.f("customer_id"))) {
                if (!t.open()) completed.add(tripJson(st, t));
                else if (t.driverId != null) current.add(tripJson(st, t));
                else scheduled.add(tripJson(st, t));
            }
            boolean none = current.isEmpty() && scheduled.isEmpty() && completed.isEmpty();
            return of("http_code", none ? 400 : 200, "msg", none ? "No orders found." : "Orders.",
                    "current", current, "scheduled", scheduled, "completed", completed);
        });

        s.api("POST", "view_trip_details_customer", r -> {
            Trip t = trip(st, r.f("trip_id"), r.f("customer_id"));
            return t == null ? fail(TRIP_NOT_FOUND) : ok("Trip details.", "trip_details", tripJson(st, t));
        });

        s.api("POST", "current_trip_customer_details", r -> {
            Trip t = trip(st, r.f("trip_id"), r.f("customer_id"));
            if (t == null) return fail(TRIP_NOT_FOUND);
            if (t.driverId == null) return fail("No driver has accepted this trip yet.");
            Map<String, Object> d = driverJson(st, t);
            d.put("trip_status", t.status);
            d.put("booking_key", t.bookingKey);
            d.put("total_fare", t.totalFare);
            d.put("multi_drop", drops(t));
            return ok("Driver details.", "res_data", d);
        });

        s.api("GET", "get_drivers_image/*", r -> {
            JsonObject d = st.driver(r.param);
            return d == null ? fail("Driver not found.")
                    : ok("Driver image.", "res_data", of("driver_id", r.param, "profile_image", st.url(Store.str(d, "profile_image"))));
        });

        s.api("POST", "trip_location_details_customer", r -> {
            Trip t = st.trips.get(r.f("trip_id"));
            if (t == null) return fail(TRIP_NOT_FOUND);
            if (t.driverId == null || !t.driverId.equals(r.f("driver_id"))) return fail("This driver is not on this trip.");
            List<Object> details = new ArrayList<>();
            for (int i = 0; i < t.drops.size(); i++) {
                Drop d = t.drops.get(i);
                details.add(of("drop_no", "" + (i + 1), "multi_drop_id", d.id, "seal_number", d.sealNumber,
                        "delivery_otp", d.deliveryOtp, "delivery_otp_status", d.status == Store.DROP_DELIVERED ? "1" : "0"));
            }
            return ok("Trip location.", "driver_id", t.driverId, "latitude", t.driverLat, "longitude", t.driverLng,
                    "trip_status", t.status, "booking_key", t.bookingKey, "multi_drop", drops(t), "delivery_details", details,
                    "final_fare_details", fare(t));
        });

        s.api("POST", "rating_feedback", r -> {
            Trip t = trip(st, r.f("trip_id"), r.f("customer_id"));
            if (t == null) return fail(TRIP_NOT_FOUND);
            if (t.status != Store.COMPLETED) return fail("You can rate a trip once it is completed.");
            if (t.ratingPoints > 0) return fail("You have already rated this trip.");
            int points = (int) Math.round(Store.num(r.f("rating_points"), 0));
            if (points < 1 || points > 5) return fail("Please choose a rating from 1 to 5.");
            t.ratingPoints = points;
            t.ratingComments = r.f("rating_comments");
            return ok("Thank you for your feedback.");
        });

        s.api("POST", "create_pdf_customer", r -> {
            Trip t = trip(st, r.f("trip_id"), r.f("customer_id"));
            if (t == null) return fail(TRIP_NOT_FOUND);
            if (t.status != Store.COMPLETED) return fail("The invoice is available once the trip is completed.");
            String name = "invoice_" + t.bookingKey + ".pdf";
            st.files.put(name, new StubServer.Raw("application/pdf", invoicePdf(st, t)));
            return ok("Invoice created.", "res_data", of("pdf_url", st.url("files/" + name), "booking_key", t.bookingKey));
        });
    }

    /** A booking refusal: the app reads res_data.trip_id before success, so res_data is always there. */
    private static Map<String, Object> refuse(String msg) {
        return of("http_code", 400, "success", false, "msg", msg, "res_data", of("trip_id", ""));
    }

    static Trip trip(Store st, String tripId, String customerId) {
        Trip t = st.trips.get(tripId);
        return t != null && t.customerId.equals(customerId) ? t : null;
    }

    private static List<Trip> newestFirst(Store st, String customerId) {
        List<Trip> out = new ArrayList<>();
        for (Trip t : st.trips.values()) if (t.customerId.equals(customerId)) out.add(t);
        Collections.reverse(out);
        return out;
    }

    /** The drop list the app sends (JSON text of DropLocation items; a few key spellings accepted). */
    private static List<Drop> parseDrops(Store st, String json) {
        List<Drop> out = new ArrayList<>();
        JsonArray a;
        try {
            a = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return out;
        }
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            Drop d = new Drop();
            d.id = st.newId();
            d.address = first(o, "address", "drop_loc_add", "drop_address");
            d.landmark = first(o, "drop_landmark", "landmark");
            d.zipcode = first(o, "drop_zipcode", "zipcode");
            d.receiver = first(o, "receiver", "rec_name");
            d.phone = first(o, "phone", "rec_phone");
            d.lat = Store.num(first(o, "latitude", "lat"), 0);
            d.lng = Store.num(first(o, "longitude", "lng"), 0);
            if (!d.address.trim().isEmpty()) out.add(d);
        }
        return out;
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!Store.str(o, k).isEmpty()) return Store.str(o, k);
        return "";
    }

    /** Accepts the date and time forms a date/time picker produces (yyyy-MM-dd, dd-MM-yyyy, dd/MM/yyyy; HH:mm[:ss], hh:mm a). */
    static Date parseWhen(String date, String time) {
        for (String df : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "dd MMM yyyy"})
            for (String tf : new String[]{"HH:mm:ss", "HH:mm", "hh:mm a", "h:mm a"}) {
                SimpleDateFormat f = new SimpleDateFormat(df + " " + tf, Locale.ENGLISH);
                f.setLenient(false);
                try {
                    return f.parse(date.trim() + " " + time.trim().toUpperCase(Locale.ENGLISH));
                } catch (ParseException ignored) {
                    // next form
                }
            }
        return null;
    }

    static List<Object> drops(Trip t) {
        List<Object> out = new ArrayList<>();
        for (Drop d : t.drops)
            out.add(of("_id", d.id, "drop_loc_add", d.address, "drop_landmark", d.landmark, "drop_zipcode", d.zipcode,
                    "rec_name", d.receiver, "rec_phone", d.phone, "latitude", d.lat, "longitude", d.lng,
                    "seal_number", d.sealNumber, "delivery_otp", d.deliveryOtp, "delivery_status", d.status,
                    "delivery_signature_image", d.signature, "delivered_at", d.deliveredAt));
        return out;
    }

    /** payment_type as the app sent it when numeric, else 1 cash / 2 wallet / 3 card. */
    static int paymentType(Trip t) {
        if (t.paymentType.matches("\\d+")) return Integer.parseInt(t.paymentType);
        return t.paymentMode.equals("cash") ? 1 : t.paymentMode.equals("wallet") ? 2 : 3;
    }

    static Map<String, Object> driverJson(Store st, Trip t) {
        JsonObject d = st.driver(t.driverId);
        return of("_id", t.driverId, "driver_id", t.driverId, "firstname", Store.str(d, "firstname"), "lastname", Store.str(d, "lastname"),
                "driver_name", (Store.str(d, "firstname") + " " + Store.str(d, "lastname")).trim(),
                "mobile_number", Store.str(d, "mobile_number"), "country_code", Store.str(d, "country_code"),
                "driver_phone", Store.str(d, "country_code") + Store.str(d, "mobile_number"), "vehicle_name", Store.str(d, "vehicle_model"),
                "profile_image", st.url(Store.str(d, "profile_image")), "vehicle_number", Store.str(d, "vehicle_number"),
                "vehicle_model", Store.str(d, "vehicle_model"), "avg_rating", d.get("avg_rating").getAsDouble(),
                "latitude", t.driverLat, "longitude", t.driverLng);
    }

    static Map<String, Object> fare(Trip t) {
        return of("base_fare_amount", t.totalFare - t.deliveryFare - t.taxCharges + t.promoAmount, "tax_fare_amount", t.taxCharges,
                "distance_fare_amount", t.deliveryFare, "time_fare_amount", 0, "weight_fare", 0, "coupon_discount_amount", t.promoAmount,
                "total_fare_amount", t.totalFare, "booking_key", t.bookingKey, "cod_charges", 0, "minutes_fare", 0,
                "waiting_charges_status", 0, "waiting_charges", 0, "minimum_charges", 0);
    }

    /** One trip with the keys of every trip shape the app reads (Scheduled, Current, Completed, Trips, TripDetails). */
    static Map<String, Object> tripJson(Store st, Trip t) {
        JsonObject fuel = st.find("fuel_types", "_id", t.fuelTypeId);
        String fuelName = fuel == null ? "" : Store.lang(fuel.get("name"), "1");
        String fuelImage = fuel == null ? "" : st.url(Store.str(fuel, "image"));
        Map<String, Object> m = of("_id", t.id, "booking_key", t.bookingKey, "customer_id", t.customerId,
                "created_at", t.createdAt, "trip_status", t.status, "driver_status", t.driverStatus,
                "driver_reply_status", t.driverId == null ? 0 : 1, "trip_notification_status", t.driverId == null ? 0 : 1,
                "booking_type", t.requestType, "request_type", t.requestType, "schedule_status", t.scheduleStatus,
                "pickup_location", t.drops.isEmpty() ? "" : t.drops.get(0).address,
                "pickup_date", t.pickupDate, "pickup_time", (t.pickupDate + " " + t.pickupTime).trim(),
                "actual_pickup_time", t.actualPickupTime, "actual_drop_time", t.actualDropTime,
                "multi_drop", drops(t), "multi_drop_loc", drops(t),
                "fuel_type_id", t.fuelTypeId, "fuel_type_name", fuelName, "category_id", t.categoryId, "product_id", t.productId,
                "quantity", t.quantity, "weight", "", "product_price", unitPrice(st, t),
                "total_fare", t.totalFare, "approximate_fare", t.totalFare, "delivery_fare", t.deliveryFare,
                "tax_fare", t.taxCharges, "tax_percentage", t.taxPercentage,
                "promo_code", t.promoCode, "promo_code_id", t.promoId, "discount_promo_fare", t.promoAmount,
                "payment_method", t.paymentMethod, "payment_mode", t.paymentMode, "payment_id", t.paymentId,
                "payment_status", t.paymentStatus, "billed_wallet", t.charged ? t.totalFare : 0.0,
                "vehicle_category_name", fuelName, "default_type", "1", "vehicle_top_img", fuelImage,
                "vehicle_category", of("_id", t.fuelTypeId, "default_type", 1, "vehicle_top_img", fuelImage,
                        "model_name", of("1", fuelName, "2", fuel == null ? "" : Store.lang(fuel.get("name"), "2"), "3", fuelName)),
                "parcel_images", list(), "cancel_reason", t.cancelReason, "cancel_comments", t.cancelComments,
                "rating_points_customer", t.ratingPoints, "customer_rating_status", t.ratingPoints > 0 ? 1 : 0,
                "rating_comments_customer", t.ratingComments, "driver_name", "");
        m.put("payment_type", paymentType(t));
        if (t.driverId != null) {
            Map<String, Object> d = driverJson(st, t);
            m.put("driver_id", d);
            m.put("driver_name", d.get("driver_name"));
        }
        return m;
    }

    /** Today's unit price of the trip's product, or of its fuel type, as step 2 or home hand it to checkout (a reorder pays it). */
    static String unitPrice(Store st, Trip t) {
        for (JsonElement c : st.list("categories"))
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("products"))
                if (Store.str(p.getAsJsonObject(), "product_id").equals(t.productId)) return Store.str(p.getAsJsonObject(), "product_price");
        JsonObject fuel = st.find("fuel_types", "_id", t.fuelTypeId);
        return fuel == null ? "" : Store.str(fuel, "product_price");
    }

    // ---- invoice ------------------------------------------------------------------------------

    static byte[] invoicePdf(Store st, Trip t) {
        Customer c = st.customers.get(t.customerId);
        String cur = "NGN ";
        List<String> lines = new ArrayList<>();
        lines.add("Rentalix - Invoice");
        lines.add("");
        lines.add("Booking: " + t.bookingKey);
        lines.add("Ordered: " + t.createdAt + "   Delivered: " + t.actualDropTime);
        lines.add("Customer: " + c.firstname + " " + c.lastname + "  (" + c.countryCode + " " + c.mobile + ")");
        Object fuel = tripJson(st, t).get("fuel_type_name");
        lines.add("Product: " + fuel + "   Quantity: " + t.quantity);
        lines.add("");
        for (int i = 0; i < t.drops.size(); i++) {
            Drop d = t.drops.get(i);
            lines.add("Drop " + (i + 1) + ": " + d.address);
            lines.add("    to " + d.receiver + " " + d.phone + "   seal " + d.sealNumber
                    + (d.status == Store.DROP_DELIVERED ? "   delivered " + d.deliveredAt : ""));
        }
        lines.add("");
        lines.add(String.format(Locale.ENGLISH, "Product amount:   %s%.2f", cur, t.totalFare - t.deliveryFare - t.taxCharges + t.promoAmount));
        lines.add(String.format(Locale.ENGLISH, "Delivery fare:    %s%.2f", cur, t.deliveryFare));
        lines.add(String.format(Locale.ENGLISH, "Tax:              %s%.2f", cur, t.taxCharges));
        lines.add(String.format(Locale.ENGLISH, "Promo discount:  -%s%.2f %s", cur, t.promoAmount, t.promoCode));
        lines.add(String.format(Locale.ENGLISH, "Total:            %s%.2f", cur, t.totalFare));
        lines.add("Paid by: " + t.paymentMode + (t.paymentId.isEmpty() ? "" : "  (ref " + t.paymentId + ")"));
        return pdf(lines);
    }

    /** A one-page PDF of text lines (Helvetica). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 16 TL\n");
        for (String l : lines)
            text.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
