/*
 * Stand-in server (see StubServer): catalogue answers from data.json — fuel types, services and
 * vehicles, categories with products, payment methods, offers, cancel reasons, help, CMS pages,
 * subscriptions, and the place list behind the app's Places stand-in.
 */
package com.rentalix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.rentalix.stub.StubServer.Json.fail;
import static com.rentalix.stub.StubServer.Json.list;
import static com.rentalix.stub.StubServer.Json.of;
import static com.rentalix.stub.StubServer.Json.ok;

class CatalogueRoutes {

    static void register(StubServer s) {
        Store st = s.store;

        s.api("POST", "fuel_type_list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("fuel_types")) {
                JsonObject f = e.getAsJsonObject();
                out.add(of("_id", Store.str(f, "_id"),
                        "fuel_type_name", Store.lang(f.get("name"), r.f("langId")),
                        "product_price", Store.str(f, "product_price"), "delivery_charge", Store.str(f, "delivery_charge"),
                        "fuel_image", st.url(Store.str(f, "image"))));
            }
            return ok("Fuel types.", "res_data", of("fuel_types", out));
        });

        s.api("POST", "category_list_with_products", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                boolean forFuel = r.f("fuelTypeId").isEmpty();
                for (JsonElement id : c.getAsJsonArray("fuel_type_ids")) forFuel |= id.getAsString().equals(r.f("fuelTypeId"));
                if (forFuel) out.add(localise(st, c, r.f("langId")));
            }
            return ok(out.size() == 0 ? "No categories for this fuel type." : "Categories.", "categories", out);
        });

        s.api("POST", "trip_payment_methods", r ->
                ok("Payment methods.", "payment_methods", localise(st, st.list("payment_methods"), r.f("langId"))));

        s.api("POST", "wallet_payment_methods", r ->
                ok("Payment methods.", "res_data", localise(st, st.list("wallet_payment_methods"), r.f("langId"))));

        s.api("POST", "offers", r -> ok("Offers.", "res_data", localise(st, st.list("offers"), r.f("langId"))));

        s.api("GET", "service_list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("services")) {
                JsonObject o = e.getAsJsonObject();
                out.add(of("service_id", Store.str(o, "service_id"), "service_name", Store.lang(o.get("service_name"), r.f("langId")),
                        "subscription_list", localise(st, o.get("subscription_list"), r.f("langId"))));
            }
            return ok("Services.", "res_data", out);
        });

        s.api("POST", "taxi_type_style_seaters", r -> {
            JsonObject svc = st.find("services", "service_id", r.f("service_id"));
            if (svc == null) return fail("Service not found.");
            return ok("Vehicles.", "res_data", list(of(
                    "taxi_seaters", localise(st, svc.get("taxi_seaters"), r.f("langId")),
                    "subscription_list", localise(st, svc.get("subscription_list"), r.f("langId")))));
        });

        s.api("POST", "save_subscription_transactions", r -> {
            if (st.customers.get(r.f("customer_id")) == null) return fail(AccountRoutes.CUSTOMER_WRONG);
            JsonObject svc = st.find("services", "service_id", r.f("service_id"));
            JsonObject plan = null;
            if (svc != null) for (JsonElement e : svc.getAsJsonArray("subscription_list"))
                if (Store.str(e.getAsJsonObject(), "subscription_id").equals(r.f("subscription_id"))) plan = e.getAsJsonObject();
            if (plan == null) return fail("Subscription plan not found.");
            Map<String, String> rec = new java.util.LinkedHashMap<>();
            for (String k : new String[]{"service_id", "subscription_id", "customer_id", "payment_gateway_id", "transaction_id",
                    "transaction_amount", "subscribed_days", "subscription_name", "payment_status"}) rec.put(k, r.f(k));
            rec.put("_id", st.newId());
            rec.put("created_at", Store.now());
            st.subscriptions.add(rec);
            if (!r.f("payment_status").equals("1") || r.f("transaction_id").isEmpty())
                return fail("Payment was not completed, so the subscription is not active.");
            return ok("Subscription activated.", "res_data", rec);
        });

        s.api("POST", "cancel_reasons", r ->
                ok("Cancel reasons.", "res_data", of("reasons", st.list("cancel_reasons"))));

        s.api("GET", "help_details", r -> ok("Help details.", "help_data", st.data.get("help")));

        s.api("POST", "cms_page", r -> {
            JsonObject p = st.find("cms_pages", "cms_page", r.f("cmsPage").isEmpty() ? "1" : r.f("cmsPage"));
            if (p == null) return fail("Page not found.");
            return ok("Page.", "res_data", localise(st, p, r.f("langId")));
        });

        // Place list for the app's Google Places stand-in.
        s.api("GET", "places", r -> {
            String q = r.f("query").toLowerCase(Locale.ROOT).trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("places")) {
                JsonObject p = e.getAsJsonObject();
                // Google's autocomplete ranks predictions by relevance and can be biased by
                // location; this stub returns every place whose lower-cased name and address
                // contain the query, in data.json order, so an empty query returns all of them.
                if ((Store.str(p, "name") + " " + Store.str(p, "address")).toLowerCase(Locale.ROOT).contains(q)) out.add(p);
            }
            return ok("Places.", "res_data", of("places", out));
        });
        s.api("GET", "places/*", r -> {
            JsonObject p = st.find("places", "place_id", r.param);
            return p == null ? fail("Place not found.") : ok("Place.", "res_data", p);
        });
    }

    /**
     * A copy with localised names ({"1": en, "2": ar}) resolved to langId and image paths
     * ("images/…") made absolute.
     */
    static JsonElement localise(Store st, JsonElement e, String langId) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(localise(st, x, langId));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("1") && o.get("1").isJsonPrimitive()) return new JsonPrimitive(Store.lang(o, langId));
            JsonObject c = new JsonObject();
            for (Map.Entry<String, JsonElement> m : o.entrySet()) c.add(m.getKey(), localise(st, m.getValue(), langId));
            return c;
        }
        if (e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("images/")) return new JsonPrimitive(st.url(e.getAsString()));
        return e;
    }
}
