// Local stand-in for the Firebase Realtime Database SDK (com.google.firebase.database); no network.
package com.google.firebase.database;

import java.util.Objects;

/**
 * An in-memory database: no file and no network. Every URL reaches the same tree, which lives as
 * long as the process.
 */
public final class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance(String url) {
        // Unlike Firebase, any non-null URL is accepted.
        Objects.requireNonNull(url, "url");
        return INSTANCE;
    }

    /** Parts of path are separated by "/"; empty parts are ignored. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(TreeValues.parsePath(path));
    }
}
