// Stand-in for Firebase Realtime Database (not served by any registry): the error thrown for an invalid path.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
