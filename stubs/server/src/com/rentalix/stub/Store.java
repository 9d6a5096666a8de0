/*
 * In-memory state of the stand-in server (see StubServer) and the catalogue read from
 * stubs/server/data.json (system property stub.data overrides the path).
 */
package com.rentalix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public class Store {

    // Trip states (trip_status). 4, 6 and 8 are the values CompletedOrderAdapter reads as
    // cancelled by customer, missed and cancelled by driver; completed is 5, the app's Vars.tripCompleted.
    public static final int REQUESTED = 0, ACCEPTED = 1, STARTED = 2, COMPLETED = 5,
            CANCELLED_BY_CUSTOMER = 4, MISSED = 6, CANCELLED_BY_DRIVER = 8;
    // Delivery state of one drop (delivery_status, MultiDropAdpter): 0/1 pending, 2 delivered, 3 cancelled.
    public static final int DROP_PENDING = 0, DROP_ON_WAY = 1, DROP_DELIVERED = 2, DROP_CANCELLED = 3;

    public static class Customer {
        public String id, firstname = "", lastname = "", email = "", password = "", countryCode = "",
                mobile = "", gender = "", deviceId = "", deviceToken = "", deviceType = "", loginType = "",
                facebookId = "", address = "", profileImage = "", createdAt, loginCountryName = "", loginCountryCode = "";
        public double lat, lng, balance;
        public boolean verified, blocked, facebook, resetAllowed, signedIn;
        public final Set<String> contacts = new LinkedHashSet<>();
    }

    /** An outstanding one-time code: type "1" registration, "2" forgot password, "signin". */
    public static class Code {
        public String customerId, type, code;
    }

    /** A text the SMS gateway (or mail) would have delivered. */
    public static class Message {
        public String mobile, email, sender, code, text, sentAt;
    }

    public static class Drop {
        public String id, address = "", landmark = "", zipcode = "", receiver = "", phone = "", sealNumber = "",
                signature = "", deliveryOtp = "", deliveredAt = "";
        public double lat, lng;
        public int status = DROP_PENDING;
    }

    public static class Trip {
        public String id, bookingKey, customerId, driverId, fuelTypeId = "", categoryId = "", productId = "",
                quantity = "", promoCode = "", promoId = "", paymentMethod = "", paymentMode = "", paymentType = "",
                paymentId = "", country = "", createdAt, pickupDate = "", pickupTime = "", cancelReason = "",
                cancelComments = "", ratingComments = "", actualPickupTime = "", actualDropTime = "";
        public int requestType = 1, status = REQUESTED, driverStatus = 0, scheduleStatus = 0, paymentStatus = 1,
                ratingPoints = 0;
        public double deliveryFare, totalFare, promoAmount, taxCharges, taxPercentage, driverLat, driverLng;
        public final List<Drop> drops = new ArrayList<>();
        public boolean charged;

        public boolean open() {
            return status == REQUESTED || status == ACCEPTED || status == STARTED;
        }
    }

    public static class WalletEntry {
        public String id, customerId, createdAt, transactionId, tripId = "";
        public double previous, current, amount;
        public boolean added;
        public int paymentType, walletType;
    }

    public final String base;
    public JsonObject data;
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final List<Code> codes = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<String, Trip> trips = new LinkedHashMap<>();
    public final List<WalletEntry> ledger = new ArrayList<>();
    public final List<Map<String, String>> contactUs = new ArrayList<>();
    public final List<Map<String, String>> subscriptions = new ArrayList<>();
    public final Map<String, String> referrals = new LinkedHashMap<>();
    public final Map<String, StubServer.Raw> files = new HashMap<>();
    /** The data pushes the platform (FCM) would have delivered to the customers' devices. */
    public final List<Map<String, Object>> pushes = new ArrayList<>();
    public boolean driverAvailable;
    private int seq, bookingSeq;
    private final Random random = new Random();

    Store(String base) {
        this.base = base;
        reset();
    }

    /** Back to the initial state: catalogue reloaded, seed customers only, nothing else. */
    public void reset() {
        customers.clear();
        codes.clear();
        messages.clear();
        trips.clear();
        ledger.clear();
        contactUs.clear();
        subscriptions.clear();
        referrals.clear();
        files.clear();
        pushes.clear();
        driverAvailable = true;
        bookingSeq = 1000;
        data = load();
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject o = e.getAsJsonObject();
            Customer c = newCustomer();
            c.firstname = str(o, "firstname");
            c.lastname = str(o, "lastname");
            c.email = str(o, "email_id");
            c.password = str(o, "password");
            c.countryCode = str(o, "country_code");
            c.mobile = national(str(o, "mobile_number"));
            c.gender = str(o, "gender");
            c.address = str(o, "address");
            c.lat = o.get("reg_latitude").getAsDouble();
            c.lng = o.get("reg_longitude").getAsDouble();
            c.verified = true;
        }
    }

    private static JsonObject load() {
        String prop = System.getProperty("stub.data");
        String[] tries = prop != null ? new String[]{prop}
                : new String[]{"stubs/server/data.json", "data.json", "../data.json", "../../stubs/server/data.json"};
        for (String t : tries) {
            File f = new File(t);
            if (f.isFile()) {
                try {
                    return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("stand-in data file not found (set -Dstub.data=.../stubs/server/data.json)");
    }

    // ---- ids, times, texts --------------------------------------------------------------------

    public String newId() {
        return String.format("%08x%016x", ++seq, random.nextLong() & 0xffffffffffffL);
    }

    public String newBookingKey() {
        return "RX" + (++bookingSeq);
    }

    public static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    public static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** A national number as stored: digits only, without a trunk 0. */
    public static String national(String s) {
        return digits(s).replaceFirst("^0+", "");
    }

    /** Same phone number when the digits agree, allowing one side to carry the country code or a trunk 0. */
    public static boolean samePhone(String a, String b) {
        String x = digits(a).replaceFirst("^0+", ""), y = digits(b).replaceFirst("^0+", "");
        if (x.isEmpty() || y.isEmpty()) return false;
        return x.equals(y) || (x.length() > y.length() ? x.endsWith(y) : y.endsWith(x)) && Math.min(x.length(), y.length()) >= 6;
    }

    /** Absolute URL for a path the server serves ("images/x.png" → http://127.0.0.1:port/images/x.png). */
    public String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + "/" + path;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A localised name {"1": en, "2": ar} in the language langId ("1" default), or a plain string. */
    public static String lang(JsonElement name, String langId) {
        if (name == null || name.isJsonNull()) return "";
        if (!name.isJsonObject()) return name.getAsString();
        JsonObject o = name.getAsJsonObject();
        String v = str(o, langId);
        return v.isEmpty() ? str(o, "1") : v;
    }

    public static double num(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    // ---- customers ----------------------------------------------------------------------------

    public Customer newCustomer() {
        Customer c = new Customer();
        c.id = newId();
        c.createdAt = now();
        customers.put(c.id, c);
        return c;
    }

    public Customer byEmail(String email) {
        for (Customer c : customers.values())
            if (!email.trim().isEmpty() && c.email.equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    public Customer byMobile(String mobile) {
        for (Customer c : customers.values())
            if (samePhone(c.mobile, mobile) || samePhone(digits(c.countryCode) + c.mobile, mobile)) return c;
        return null;
    }

    public Customer byFacebook(String fbId) {
        for (Customer c : customers.values()) if (!fbId.isEmpty() && c.facebookId.equals(fbId)) return c;
        return null;
    }

    // ---- one-time codes -----------------------------------------------------------------------

    /** Issues a fresh 6-digit code (replacing the customer's previous one of that type) and "sends" it. */
    public String issueCode(Customer c, String type) {
        codes.removeIf(k -> k.customerId.equals(c.id) && k.type.equals(type));
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (findCode(code, type) != null);
        Code k = new Code();
        k.customerId = c.id;
        k.type = type;
        k.code = code;
        codes.add(k);
        Message m = new Message();
        m.mobile = national(c.countryCode) + c.mobile;
        m.email = c.email;
        m.code = code;
        // The app takes the first 6 characters of a message from these senders as the code.
        m.sender = type.equals("2") ? "+15550100000" : "+15550100123";
        m.text = code + " is your Rentalix verification code.";
        m.sentAt = now();
        messages.add(m);
        return code;
    }

    public Code findCode(String code, String type) {
        for (Code k : codes) if (k.type.equals(type) && k.code.equals(code.trim())) return k;
        return null;
    }

    /** True and consumed when the code is the customer's outstanding one of that type. */
    public boolean useCode(String customerId, String code, String type) {
        Code k = findCode(code, type);
        if (k == null || !k.customerId.equals(customerId)) return false;
        codes.remove(k);
        return true;
    }

    // ---- catalogue ----------------------------------------------------------------------------

    public JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    public JsonObject find(String listKey, String idKey, String id) {
        for (JsonElement e : list(listKey)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, idKey).equals(id)) return o;
        }
        return null;
    }

    /** The default_string ("cash", "wallet", "card") of a trip payment method id, or "". */
    public String paymentMode(String methodId) {
        JsonObject m = find("payment_methods", "_id", methodId);
        return m == null ? "" : str(m, "default_string");
    }

    public JsonObject driver(String id) {
        return id == null ? null : find("drivers", "_id", id);
    }

    // ---- wallet -------------------------------------------------------------------------------

    /** Money held by the customer's open wallet trips. */
    public double held(String customerId) {
        double h = 0;
        for (Trip t : trips.values())
            if (t.customerId.equals(customerId) && t.open() && t.paymentMode.equals("wallet")) h += t.totalFare;
        return round2(h);
    }

    public WalletEntry book(Customer c, double amount, boolean added, String transactionId, int paymentType, String tripId) {
        WalletEntry w = new WalletEntry();
        w.id = newId();
        w.customerId = c.id;
        w.createdAt = now();
        w.transactionId = transactionId;
        w.previous = c.balance;
        c.balance = round2(c.balance + (added ? amount : -amount));
        w.current = c.balance;
        w.amount = round2(amount);
        w.added = added;
        w.paymentType = paymentType;
        w.walletType = added ? 1 : 2;
        w.tripId = tripId == null ? "" : tripId;
        ledger.add(w);
        return w;
    }
}
