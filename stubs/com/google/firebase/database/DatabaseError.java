// Local stand-in for the Firebase Realtime Database SDK (com.google.firebase.database); no network.
package com.google.firebase.database;

/** Passed to onCancelled. This stand-in has no permissions or network, so it never cancels. */
public final class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
