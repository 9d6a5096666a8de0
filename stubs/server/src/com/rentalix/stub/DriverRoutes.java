/*
 * Stand-in server (see StubServer): the side tests and runs use to play the driver, the SMS
 * gateway and the back office. Not called by the app. Parameters come as query or form fields;
 * each action answers POST and GET. A missing trip_id means the newest trip the action fits.
 *
 *   /driver/availability?available=true|false   a driver can take new requests (default true)
 *   /driver/accept?trip_id=&driver_id=           waiting trip → accepted (driver_status 1)
 *   /driver/start?trip_id=                       accepted → started (drops on the way)
 *   /driver/deliver?trip_id=&drop=N              drop N (1-based; default next) delivered, signature stored
 *   /driver/complete?trip_id=                    → completed (5); wallet trip charged
 *   /driver/cancel?trip_id=                      → cancelled by driver (8)
 *   /driver/location?trip_id=&lat=&lng=          driver position for tracking
 *   /driver/trips[?customer_id=], /driver/trip?trip_id=
 *   /driver/block_customer?customer=<id|e-mail|mobile>&blocked=true|false
 *   /driver/referrals, /driver/contact_us, /driver/subscriptions
 *   /sms/last?mobile=… | ?email=…                last code / text sent to that number or address
 *   /push/last?customer_id=                      last data push (FCM) sent to that customer's device
 *                                                (each driver action above pushes, as the platform would)
 *   /fail/next?path=api/…&status=500             the next request to that path answers that HTTP status
 *                                                with no JSON body (status=0: the connection drops)
 */
package com.rentalix.stub;

import com.google.gson.JsonObject;
import com.rentalix.stub.Store.Customer;
import com.rentalix.stub.Store.Drop;
import com.rentalix.stub.Store.Trip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.rentalix.stub.StubServer.Json.fail;
import static com.rentalix.stub.StubServer.Json.of;
import static com.rentalix.stub.StubServer.Json.ok;

class DriverRoutes {

    static void register(StubServer s) {
        Store st = s.store;

        both(s, "driver/availability", r -> {
            if (!r.f("available").isEmpty()) st.driverAvailable = Boolean.parseBoolean(r.f("available"));
            return ok("Driver availability.", "available", st.driverAvailable);
        });

        both(s, "driver/accept", r -> {
            Trip t = pick(st, r.f("trip_id"), Store.REQUESTED);
            if (t == null || t.status != Store.REQUESTED || t.driverId != null) return fail("No waiting trip to accept.");
            String driverId = r.f("driver_id").isEmpty() ? Store.str(st.list("drivers").get(0).getAsJsonObject(), "_id") : r.f("driver_id");
            JsonObject d = st.driver(driverId);
            if (d == null) return fail("Unknown driver.");
            t.driverId = driverId;
            t.status = Store.ACCEPTED;
            t.driverStatus = 1;
            t.driverLat = d.get("latitude").getAsDouble();
            t.driverLng = d.get("longitude").getAsDouble();
            for (Drop x : t.drops) {
                x.sealNumber = "SL" + (100000 + (int) (Math.random() * 900000));
                x.deliveryOtp = String.format("%04d", (int) (Math.random() * 10000));
            }
            push(st, t, "77", "Driver on the way", "Your order " + t.bookingKey + " was accepted. Seal numbers and delivery codes are ready.");
            return ok("Trip accepted.", "trip", TripRoutes.tripJson(st, t));
        });

        both(s, "driver/start", r -> {
            Trip t = pick(st, r.f("trip_id"), Store.ACCEPTED);
            if (t == null || t.status != Store.ACCEPTED) return fail("No accepted trip to start.");
            start(t);
            push(st, t, "2", "Order on the way", "Your order " + t.bookingKey + " is on the way.");
            return ok("Trip started.", "trip", TripRoutes.tripJson(st, t));
        });

        both(s, "driver/deliver", r -> {
            Trip t = pick(st, r.f("trip_id"), Store.STARTED);
            if (t == null || t.status != Store.STARTED) return fail("No started trip.");
            Drop d = null;
            if (!r.f("drop").isEmpty()) {
                int n = (int) Store.num(r.f("drop"), 0);
                if (n >= 1 && n <= t.drops.size()) d = t.drops.get(n - 1);
            } else {
                for (Drop x : t.drops) if (d == null && x.status != Store.DROP_DELIVERED) d = x;
            }
            if (d == null || d.status == Store.DROP_DELIVERED) return fail("No such pending drop.");
            deliver(st, t, d);
            push(st, t, "3", "Drop delivered", "Drop " + (t.drops.indexOf(d) + 1) + " of order " + t.bookingKey + " was delivered.");
            return ok("Drop delivered.", "trip", TripRoutes.tripJson(st, t));
        });

        both(s, "driver/complete", r -> {
            Trip t = pick(st, r.f("trip_id"), Store.STARTED);
            if (t == null || (t.status != Store.STARTED && t.status != Store.ACCEPTED)) return fail("No running trip to complete.");
            if (t.status == Store.ACCEPTED) start(t);
            for (Drop d : t.drops) if (d.status != Store.DROP_DELIVERED) deliver(st, t, d);
            t.status = Store.COMPLETED;
            t.actualDropTime = Store.now();
            if (t.paymentMode.equals("wallet") && !t.charged) {
                st.book(st.customers.get(t.customerId), t.totalFare, false, "TRIP-" + t.bookingKey,
                        TripRoutes.paymentType(t), t.id);
                t.charged = true;
            }
            push(st, t, "5", "Order delivered", "Your order " + t.bookingKey + " is complete. Please rate your driver.");
            return ok("Trip completed.", "trip", TripRoutes.tripJson(st, t));
        });

        both(s, "driver/cancel", r -> {
            Trip t = pick(st, r.f("trip_id"), -1);
            if (t == null || !t.open()) return fail("No open trip to cancel.");
            t.status = Store.CANCELLED_BY_DRIVER;
            t.driverStatus = 3;
            for (Drop d : t.drops) if (d.status != Store.DROP_DELIVERED) d.status = Store.DROP_CANCELLED;
            push(st, t, "8", "Order cancelled", "The driver cancelled your order " + t.bookingKey + ".");
            return ok("Trip cancelled by the driver.", "trip", TripRoutes.tripJson(st, t));
        });

        both(s, "driver/location", r -> {
            Trip t = pick(st, r.f("trip_id"), -1);
            if (t == null || t.driverId == null) return fail("No trip with a driver.");
            t.driverLat = Store.num(r.f("lat"), t.driverLat);
            t.driverLng = Store.num(r.f("lng"), t.driverLng);
            return ok("Location updated.", "latitude", t.driverLat, "longitude", t.driverLng);
        });

        both(s, "driver/trips", r -> {
            List<Object> out = new ArrayList<>();
            for (Trip t : st.trips.values())
                if (r.f("customer_id").isEmpty() || t.customerId.equals(r.f("customer_id"))) out.add(TripRoutes.tripJson(st, t));
            return ok("Trips.", "trips", out);
        });

        both(s, "driver/trip", r -> {
            Trip t = pick(st, r.f("trip_id"), -1);
            return t == null ? fail(TripRoutes.TRIP_NOT_FOUND) : ok("Trip.", "trip", TripRoutes.tripJson(st, t));
        });

        both(s, "driver/block_customer", r -> {
            String who = r.f("customer");
            Customer c = st.customers.get(who);
            if (c == null) c = who.contains("@") ? st.byEmail(who) : st.byMobile(who);
            if (c == null) return fail("Customer not found.");
            c.blocked = r.f("blocked").isEmpty() || Boolean.parseBoolean(r.f("blocked"));
            return ok(c.blocked ? "Customer blocked." : "Customer unblocked.", "customer_id", c.id);
        });

        both(s, "driver/referrals", r -> ok("Referrals.", "referrals", AccountRoutes.referrals(st, r.f("path"))));
        both(s, "driver/contact_us", r -> ok("Contact-us messages.", "messages", st.contactUs));
        both(s, "driver/subscriptions", r -> ok("Subscription transactions.", "subscriptions", st.subscriptions));

        both(s, "sms/last", r -> {
            for (int i = st.messages.size() - 1; i >= 0; i--) {
                Store.Message m = st.messages.get(i);
                boolean match = r.f("mobile").isEmpty() && r.f("email").isEmpty()
                        || !r.f("mobile").isEmpty() && Store.samePhone(m.mobile, r.f("mobile"))
                        || !r.f("email").isEmpty() && m.email.equalsIgnoreCase(r.f("email").trim());
                if (match) return ok("Last message.", "mobile", m.mobile, "email", m.email, "sender", m.sender,
                        "code", m.code, "text", m.text, "sent_at", m.sentAt);
            }
            return fail("No message was sent there.");
        });

        both(s, "push/last", r -> {
            for (int i = st.pushes.size() - 1; i >= 0; i--) {
                Map<String, Object> p = st.pushes.get(i);
                if (r.f("customer_id").isEmpty() || p.get("customer_id").equals(r.f("customer_id")))
                    return ok("Last push.", "to", st.customers.get((String) p.get("customer_id")).deviceToken, "data", p);
            }
            return fail("No push was sent there.");
        });

        both(s, "fail/next", r -> {
            s.failNext.put(r.f("path"), (int) Store.num(r.f("status"), 500));
            return ok("The next request to /" + r.f("path") + " fails.");
        });
    }

    private static void both(StubServer s, String path, StubServer.Handler h) {
        s.on("GET", path, h);
        s.on("POST", path, h);
    }

    /** The trip by id, or the newest trip in that state (any state for -1). */
    private static Trip pick(Store st, String tripId, int state) {
        if (!tripId.isEmpty()) return st.trips.get(tripId);
        Trip found = null;
        for (Trip t : st.trips.values()) if (state < 0 || t.status == state) found = t;
        return found;
    }

    /** The data push the platform would deliver to the trip's customer (MyFirebaseMessagingService's keys). */
    private static void push(Store st, Trip t, String type, String title, String body) {
        boolean pending = false;
        for (Drop d : t.drops) pending |= d.status == Store.DROP_PENDING || d.status == Store.DROP_ON_WAY;
        st.pushes.add(of("notification_type", type,
                "title", title, "body", body, "trip_id", t.id, "customer_id", t.customerId,
                "delivery_exist_status", pending ? "1" : "0"));
    }

    private static void start(Trip t) {
        t.status = Store.STARTED;
        t.actualPickupTime = Store.now();
        for (Drop d : t.drops) if (d.status == Store.DROP_PENDING) d.status = Store.DROP_ON_WAY;
    }

    private static void deliver(Store st, Trip t, Drop d) {
        d.status = Store.DROP_DELIVERED;
        d.deliveredAt = Store.now();
        d.signature = st.url("images/signature_" + t.bookingKey + "_" + (t.drops.indexOf(d) + 1) + ".png");
    }
}
