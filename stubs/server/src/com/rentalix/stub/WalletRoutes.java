/*
 * Stand-in server (see StubServer): the wallet — balance check with holds, top-up, history.
 * Held = fares of the customer's open wallet trips; a wallet trip is charged when the driver
 * completes it (DriverRoutes), which writes the deducted entry.
 */
package com.rentalix.stub;

import com.rentalix.stub.Store.Customer;
import com.rentalix.stub.Store.WalletEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.rentalix.stub.StubServer.Json.fail;
import static com.rentalix.stub.StubServer.Json.of;
import static com.rentalix.stub.StubServer.Json.ok;

class WalletRoutes {

    static void register(StubServer s) {
        Store st = s.store;

        s.api("POST", "check_customer_wallet_trip", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(AccountRoutes.CUSTOMER_WRONG);
            double held = st.held(c.id);
            return ok("Wallet balance.", "res_data", of("holded_amount", held, "remaining_balance", Store.round2(c.balance - held),
                    "current_wallet_balance", c.balance, "current_order_amount", Store.num(r.f("current_order_amount"), 0)));
        });

        s.api("POST", "add_wallet_payments", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(AccountRoutes.CUSTOMER_WRONG);
            double amount = Store.num(r.f("transaction_amount"), 0);
            if (amount <= 0) return fail("Please enter a valid amount.");
            if (r.f("transaction_id").isEmpty()) return fail("The payment reference is missing.");
            if (!r.f("payment_status").equals("1")) return fail("The payment was not completed.");
            for (WalletEntry w : st.ledger)
                if (w.added && w.transactionId.equals(r.f("transaction_id")))
                    return ok("This payment is already in your wallet.", "res_data", of("current_balance", c.balance));
            WalletEntry w = st.book(c, amount, true, r.f("transaction_id"), (int) Store.num(r.f("payment_type"), 1), null);
            return ok("Money added to your wallet.", "res_data", entry(w));
        });

        s.api("POST", "customer_wallet_payments", r -> {
            Customer c = st.customers.get(r.f("customer_id"));
            if (c == null) return fail(AccountRoutes.CUSTOMER_WRONG);
            List<Object> added = new ArrayList<>(), deducted = new ArrayList<>();
            for (int i = st.ledger.size() - 1; i >= 0; i--) {
                WalletEntry w = st.ledger.get(i);
                if (w.customerId.equals(c.id)) (w.added ? added : deducted).add(entry(w));
            }
            return ok("Wallet history.", "wallet_balance", c.balance, "holded_amount", st.held(c.id),
                    "payment_details", of("added", added, "deducted", deducted));
        });
    }

    /** A ledger entry with the keys of Added / Deducted (sic: wallet_tansaction_id; amount under amount_added). */
    static Map<String, Object> entry(WalletEntry w) {
        Map<String, Object> m = of("_id", w.id, "created_at", w.createdAt, "wallet_tansaction_id", w.transactionId,
                "current_balance", w.current, "previous_balance", w.previous, "amount_added", w.amount,
                "customer_id", w.customerId, "__v", 0, "payment_type", w.paymentType);
        if (!w.added) {
            m.put("wallet_type", w.walletType);
            m.put("trip_id", w.tripId);
        }
        return m;
    }
}
