// Local stand-in for the Firebase Realtime Database SDK (com.google.firebase.database); no network.
package com.google.firebase.database;

/** The data at one path, as it was when the callback was posted. */
public final class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    /**
     * Null when absent; otherwise a String, Boolean, Long, Double, or a HashMap of String to
     * those. Each call gives a fresh copy.
     */
    public Object getValue() {
        return TreeValues.copy(node);
    }

    /** The last part of the path, or null at the root. */
    public String getKey() {
        return key;
    }
}
