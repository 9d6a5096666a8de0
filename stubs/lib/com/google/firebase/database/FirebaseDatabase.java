// Stand-in for Firebase Realtime Database (not served by any registry): values are written to the
// stand-in server (stubs/server, POST /api/referral), where they can be read back.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
