// Local stand-in for the Firebase Authentication SDK (com.google.firebase.auth); no network.
package com.google.firebase.auth;

import android.net.Uri;

/** The signed-in account: the key of its Users record in the database stand-in. */
public final class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** Always null: accounts here have no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
