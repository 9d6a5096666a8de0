/*
 * Stand-in server (see StubServer): saved contacts (other customers as delivery recipients),
 * customer search, contact-us messages.
 */
package com.rentalix.stub;

import com.rentalix.stub.Store.Customer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.rentalix.stub.StubServer.Json.fail;
import static com.rentalix.stub.StubServer.Json.of;
import static com.rentalix.stub.StubServer.Json.ok;

class ContactRoutes {

    static void register(StubServer s) {
        Store st = s.store;

        s.api("POST", "search_customers", r -> {
            Customer me = st.customers.get(r.f("customer_id"));
            if (me == null) return fail(AccountRoutes.CUSTOMER_WRONG);
            String key = r.f("search_key").trim().toLowerCase(Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (Customer c : st.customers.values()) {
                if (key.isEmpty() || c == me || !c.verified || c.blocked) continue;
                boolean hit = (c.firstname + " " + c.lastname).toLowerCase(Locale.ROOT).contains(key)
                        || c.email.toLowerCase(Locale.ROOT).contains(key)
                        || !Store.digits(key).isEmpty() && Store.digits(key).length() >= 3 && (Store.digits(c.countryCode) + c.mobile).contains(Store.digits(key));
                if (hit) out.add(contact(c));
            }
            return ok(out.isEmpty() ? "No customers found." : "Customers found.", "res_data", of("search_results", out));
        });

        s.api("POST", "add_customer_contacts", r -> {
            Customer me = st.customers.get(r.f("customerId"));
            if (me == null) return fail(AccountRoutes.CUSTOMER_WRONG);
            List<Customer> add = new ArrayList<>();
            for (String id : r.f("Cus_contactIds").split("[,\\s]+")) {
                if (id.isEmpty()) continue;
                Customer c = st.customers.get(id);
                if (c == null) return fail("Please select a customer to add.");
                if (c == me) return fail("You can't add yourself as a contact.");
                if (me.contacts.contains(id)) return fail("This customer is already in your contacts.");
                add.add(c);
            }
            if (add.isEmpty()) return fail("Please select a customer to add.");
            for (Customer c : add) me.contacts.add(c.id);
            return ok("Contact added successfully.");
        });

        s.api("POST", "list_customer_contacts", r -> {
            Customer me = st.customers.get(r.f("customerId"));
            if (me == null) return fail(AccountRoutes.CUSTOMER_WRONG);
            List<Object> out = new ArrayList<>();
            for (String id : me.contacts) out.add(contact(st.customers.get(id)));
            return ok(out.isEmpty() ? "No contacts yet." : "Contacts.", "contact_details", out);
        });

        s.api("POST", "delete_customer_contacts", r -> {
            Customer me = st.customers.get(r.f("customerId"));
            if (me == null) return fail(AccountRoutes.CUSTOMER_WRONG);
            if (!me.contacts.remove(r.f("Cus_contactId"))) return fail("This contact is not in your list.");
            return ok("Contact deleted successfully.");
        });

        s.api("POST", "app_contactus_feedback", r -> {
            if (r.f("messageText").trim().isEmpty()) return fail("Please write your message.");
            Map<String, String> m = new java.util.LinkedHashMap<>();
            m.put("_id", st.newId());
            for (String k : new String[]{"customerId", "appType", "appUserType", "fullName", "phoneNumber", "emailId", "messageText"})
                m.put(k, r.f(k));
            m.put("created_at", Store.now());
            st.contactUs.add(m);
            return ok("Your query has been submitted. We will get back to you soon.");
        });
    }

    static Map<String, Object> contact(Customer c) {
        return of("_id", c.id, "firstname", c.firstname, "lastname", c.lastname, "mobile_number", c.mobile,
                "country_code", c.countryCode, "email_id", c.email, "address", c.address,
                "reg_latitude", c.lat, "reg_longitude", c.lng, "profile_image", c.profileImage);
    }
}
