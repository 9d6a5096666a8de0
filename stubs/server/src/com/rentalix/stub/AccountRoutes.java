/*
 * Stand-in server (see StubServer): sign-in, sign-up, one-time codes, passwords, Facebook,
 * device token, sign-out, profile, profile image, referrals (the Firebase-database stand-in).
 */
package com.rentalix.stub;

import com.rentalix.stub.Store.Customer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.rentalix.stub.StubServer.Json.fail;
import static com.rentalix.stub.StubServer.Json.list;
import static com.rentalix.stub.StubServer.Json.of;
import static com.rentalix.stub.StubServer.Json.ok;

class AccountRoutes {
    // Texts the app compares with what it receives; keep them exactly.
    static final String NOT_FOUND = "Authentication failed. User not found.",
            WRONG_PASSWORD = "Authentication failed. Wrong password.",
            BLOCKED = "Your account is blocked by 'MyApp' Admin team for due to some security reasons.",
            MOBILE_TAKEN = "Your mobile number is already registered.Try another",
            EMAIL_TAKEN = "Your email is already registered.Try another",
            FB_EMAIL_TAKEN = "Your email is already registered by someone.Try another",
            FB_MOBILE_TAKEN = "Your mobile number is already registered by someone.Try another",
            FORGOT_NOT_FOUND = "Your mobile number or email details are incorrect.",
            OLD_PASSWORD_WRONG = "Your old password details are incorrect.",
            CUSTOMER_WRONG = "Your customer details are incorrect.",
            BAD_CODE = "Invalid OTP code.";

    static void register(StubServer s) {
        Store st = s.store;

        s.api("POST", "signin", r -> {
            String login = r.f("email_mobile");
            Customer c = login.contains("@") ? st.byEmail(login) : st.byMobile(login);
            if (c == null) return fail(NOT_FOUND, "is_verified", 0);
            if (c.blocked) return fail(BLOCKED, "is_verified", 0);
            if (c.password.isEmpty() || !c.password.equals(r.f("password"))) return fail(WRONG_PASSWORD, "is_verified", 0);
            if (!c.verified) {
                // is_verified 1 on a 400 tells the app to run the verification step for userid.
                st.issueCode(c, "1");
                return fail("Your mobile number is not verified yet. We have sent you a verification code.",
                        "is_verified", 1, "userid", c.id);
            }
            c.deviceId = r.f("device_id");
            c.deviceToken = r.f("device_token");
            c.deviceType = r.f("device_type");
            c.signedIn = true;
            return ok("Login successful.", "userid", c.id, "res_data", profile(st, c));
        });

        s.api("POST", "signup", r -> {
            List<Object> errors = new ArrayList<>();
            for (String k : new String[]{"firstname", "email_id", "password", "mobile_number"})
                if (r.f(k).trim().isEmpty()) errors.add(of("param", k, "msg", k + " is required."));
            if (!errors.isEmpty()) return of("http_code", 400, "success", false, "msg", "Please fill all the required fields.", "errors", errors);
            if (st.byMobile(r.f("mobile_number")) != null)
                return of("http_code", 400, "success", false, "msg", MOBILE_TAKEN, "errors", list());
            if (st.byEmail(r.f("email_id")) != null)
                return of("http_code", 400, "success", false, "msg", EMAIL_TAKEN, "errors", list());
            Customer c = st.newCustomer();
            c.firstname = r.f("firstname").trim();
            c.lastname = r.f("lastname").trim();
            c.email = r.f("email_id").trim();
            c.password = r.f("password");
            c.countryCode = r.f("country_code");
            c.mobile = Store.national(r.f("mobile_number"));
            c.gender = r.f("gender");
            c.deviceId = r.f("device_id");
            c.deviceToken = r.f("device_token");
            c.loginType = r.f("login_type");
            c.loginCountryName = r.f("login_country_name");
            c.loginCountryCode = r.f("login_country_code");
            return of("http_code", 200, "success", true, "msg", "Registered successfully. Please verify your mobile number.",
                    "register_data", of("customer_id", c.id), "errors", list());
        });

        s.api("POST", "send_otp_customer", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(CUSTOMER_WRONG);
            st.issueCode(c, "1");
            return ok("A verification code has been sent to your mobile number.", "res_data", of("customer_id", c.id));
        });

        s.api("POST", "verify_otp_customer", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            String type = r.f("otp_type").isEmpty() ? "1" : r.f("otp_type");
            if (c == null || !st.useCode(c.id, r.f("otp_code"), type))
                return fail(BAD_CODE, "errors", list(of("param", "otp_code", "msg", BAD_CODE)));
            if (type.equals("2")) {
                c.resetAllowed = true;
            } else {
                c.verified = true;
                c.signedIn = true;
            }
            return ok("Code verified successfully.", "res_data", profile(st, c), "errors", list());
        });

        s.api("POST", "signin_otp", r -> {
            Customer c = st.byMobile(r.f("mobile_number"));
            if (c == null) return fail(NOT_FOUND);
            if (c.blocked) return fail(BLOCKED);
            st.issueCode(c, "signin");
            return ok("A sign-in code has been sent to your mobile number.", "res_data", of("customer_id", c.id));
        });

        s.api("POST", "signin_verify_otp", r -> {
            Store.Code k = st.findCode(r.f("signin_otp"), "signin");
            if (k == null) return fail(BAD_CODE, "errors", list(of("param", "signin_otp", "msg", BAD_CODE)));
            st.codes.remove(k);
            Customer c = st.customers.get(k.customerId);
            c.verified = true;
            c.signedIn = true;
            return ok("Login successful.", "res_data", profile(st, c), "errors", list());
        });

        s.api("POST", "forgot_password", r -> {
            // request_type 1: the e-mail arrives in mobile_number; 2: country code + national number.
            Customer c = r.f("request_type").equals("1") ? st.byEmail(r.f("mobile_number")) : st.byMobile(r.f("mobile_number"));
            if (c != null && r.f("request_type").equals("2") && !c.countryCode.isEmpty() && !r.f("country_code").isEmpty()
                    && !Store.digits(c.countryCode).equals(Store.digits(r.f("country_code")))) c = null;
            if (c == null) return fail(FORGOT_NOT_FOUND);
            if (c.blocked) return fail(BLOCKED);
            st.issueCode(c, "2");
            return ok(r.f("request_type").equals("1") ? "A verification code has been sent to your e-mail address."
                    : "A verification code has been sent to your registered mobile number.", "forgot_password_data", of("customerid", c.id));
        });

        s.api("POST", "reset_forgot_password", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(CUSTOMER_WRONG);
            if (!c.resetAllowed) return fail("Please verify the code we sent you before resetting your password.");
            if (r.f("password").isEmpty() || !r.f("password").equals(r.f("confirm_password")))
                return fail("Password and confirm password do not match.");
            c.password = r.f("password");
            c.resetAllowed = false;
            return ok("Your password has been reset successfully.");
        });

        s.api("POST", "change_password", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(CUSTOMER_WRONG);
            if (!c.password.equals(r.f("old_password"))) return fail(OLD_PASSWORD_WRONG);
            if (r.f("new_password").isEmpty() || !r.f("new_password").equals(r.f("confirm_password")))
                return fail("New password and confirm password do not match.");
            c.password = r.f("new_password");
            return ok("Your password has been changed successfully.");
        });

        s.api("POST", "check_facebook_login", r -> {
            Customer c = st.byFacebook(r.f("facebook_id"));
            if (c == null) return fail("No account is linked to this Facebook id.");
            if (c.blocked) return fail(BLOCKED);
            c.signedIn = true;
            return ok("Login successful.", "res_data", profile(st, c));
        });

        s.api("POST", "facebook_login", r -> {
            Customer c = st.byFacebook(r.f("facebook_id"));
            if (c == null) {
                Customer other = st.byEmail(r.f("email_id"));
                if (other != null) return fail(FB_EMAIL_TAKEN);
                other = st.byMobile(r.f("mobile_number"));
                if (other != null) return fail(FB_MOBILE_TAKEN);
                c = st.newCustomer();
                c.facebookId = r.f("facebook_id");
                c.facebook = true;
                c.verified = true;
                c.firstname = r.f("firstname");
                c.lastname = r.f("lastname");
                c.email = r.f("email_id").trim();
                c.countryCode = r.f("country_code");
                c.mobile = Store.national(r.f("mobile_number"));
                c.loginType = r.f("login_type");
                c.loginCountryName = r.f("login_country_name");
                c.loginCountryCode = r.f("login_country_code");
                c.address = r.f("address");
                c.lat = Store.num(r.f("reg_latitude"), 0);
                c.lng = Store.num(r.f("reg_longitude"), 0);
                c.profileImage = r.f("profile_image_url");
            }
            if (c.blocked) return fail(BLOCKED);
            c.deviceId = r.f("device_id");
            c.deviceToken = r.f("device_token");
            c.signedIn = true;
            return ok("Login successful.", "register_using_fb_data", of("customer_id", c.id), "res_data", profile(st, c));
        });

        s.api("POST", "signout_customer", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(CUSTOMER_WRONG);
            c.signedIn = false;
            c.deviceToken = "";
            return ok("Logged out successfully.");
        });

        s.api("POST", "update_device_token", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(CUSTOMER_WRONG);
            c.deviceToken = r.f("device_token");
            return ok("Device token updated.");
        });

        s.api("GET", "customers/*", r -> {
            Customer c = st.customers.get(r.param);
            if (c == null) return fail(CUSTOMER_WRONG);
            return ok("Customer details.", "min_value", st.data.get("min_quantity").getAsInt(),
                    "max_value", st.data.get("max_quantity").getAsInt(), "res_data", profile(st, c));
        });

        s.api("PUT", "customers/*", r -> {
            Customer c = st.customers.get(r.param);
            if (c == null) return fail(CUSTOMER_WRONG);
            if (r.f("firstname").trim().isEmpty()) return fail("First name is required.");
            Customer other = st.byEmail(r.f("email_id"));
            if (other != null && other != c) return fail(EMAIL_TAKEN);
            other = st.byMobile(r.f("mobile_number"));
            if (other != null && other != c) return fail(MOBILE_TAKEN);
            c.firstname = r.f("firstname").trim();
            c.lastname = r.f("lastname").trim();
            if (!r.f("email_id").trim().isEmpty()) c.email = r.f("email_id").trim();
            if (!Store.national(r.f("mobile_number")).isEmpty()) c.mobile = Store.national(r.f("mobile_number"));
            c.gender = r.f("gender");
            return ok("Profile updated successfully.");
        });

        s.api("POST", "customer_profile_image", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(CUSTOMER_WRONG);
            StubServer.Upload u = r.files.get("profile_image");
            if (u == null || u.bytes.length == 0) return fail("Please choose an image.");
            String name = "profile_" + c.id + "_" + st.newId() + ext(u.fileName, ".jpg");
            st.files.put(name, new StubServer.Raw(u.contentType.startsWith("image/") ? u.contentType : "image/jpeg", u.bytes));
            c.profileImage = st.url("files/" + name);
            return ok("Profile image updated successfully.", "res_data", of("profile_image", c.profileImage));
        });

        s.api("POST", "delete_customer_profile_image", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(CUSTOMER_WRONG);
            if (c.profileImage.startsWith(st.base + "/files/")) st.files.remove(c.profileImage.substring((st.base + "/files/").length()));
            c.profileImage = "";
            return ok("Profile image removed successfully.");
        });

        // Firebase-database stand-in: the app records referrals here (path + value) and reads them back.
        s.api("POST", "referral", r -> {
            String path = r.f("path").replaceAll("^/+|/+$", "");
            if (path.isEmpty()) return fail("path is required.");
            if (r.f("push").equals("1")) path = path + "/" + st.newId();
            // Setting a Firebase path replaces the whole subtree under it, and values keep their
            // types (numbers, booleans, maps); here one string is stored under the exact key, and
            // deeper keys saved earlier under the same path stay.
            st.referrals.put(path, r.f("value"));
            return ok("Saved.", "res_data", of("path", path, "value", r.f("value")));
        });
        s.api("GET", "referral", r -> ok("Referrals.", "res_data", referrals(st, r.f("path"))));
    }

    /**
     * Reading a Firebase path gives a nested tree of its children; this stub instead returns a
     * flat map from each full stored path at or below the prefix to its string value, so prefix
     * a/b matches a/b and a/b/x but not a/bc, and an empty prefix returns everything.
     */
    static Map<String, Object> referrals(Store st, String prefix) {
        Map<String, Object> m = of();
        String p = prefix.replaceAll("^/+|/+$", "");
        for (Map.Entry<String, String> e : st.referrals.entrySet())
            if (p.isEmpty() || e.getKey().equals(p) || e.getKey().startsWith(p + "/")) m.put(e.getKey(), e.getValue());
        return m;
    }

    private static String ext(String fileName, String fallback) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? fallback : fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }

    /** The customer as the profile and sign-in answers carry it. */
    static Map<String, Object> profile(Store st, Customer c) {
        return of("customer_id", c.id, "_id", c.id, "firstname", c.firstname, "lastname", c.lastname,
                "email_id", c.email, "mobile_number", c.mobile, "country_code", c.countryCode, "gender", c.gender,
                "profile_image", c.profileImage, "facebook_status", c.facebook ? 1 : 0, "address", c.address,
                "reg_latitude", c.lat, "reg_longitude", c.lng, "is_verified", c.verified ? 1 : 0,
                "currency_symbol", Store.str(st.data, "currency_symbol"));
    }
}
