// Local stand-in for the Firebase Realtime Database SDK (com.google.firebase.database); no network.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import java.util.List;

/**
 * A path in the shared in-memory tree. Writes apply at once; their tasks complete, and listeners
 * hear of them, on the main thread.
 */
public final class DatabaseReference {

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    /** The reference at a path below this one; the path may hold "/". */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(TreeValues.concat(path, TreeValues.parsePath(pathString)));
    }

    /**
     * Replaces the node with value: a String, Boolean, number or Map (nested). Null, or a map with
     * nothing left in it, deletes the node, and parents left empty go too. Other types throw
     * IllegalArgumentException here.
     */
    public Task<Void> setValue(Object value) {
        return LocalStore.SHARED.write(path, value);
    }

    public Task<Void> removeValue() {
        return LocalStore.SHARED.write(path, null);
    }

    /** Nothing to do: all the data is always local. */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * The listener gets the current value, then the new value after each write that changes this
     * node, until it is removed. Returns the listener.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LocalStore.SHARED.addListener(path, listener, false);
        return listener;
    }

    /** The listener gets the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        LocalStore.SHARED.addListener(path, listener, true);
    }

    /** Stops every callback to listener for this path, including ones already queued. */
    public void removeEventListener(ValueEventListener listener) {
        LocalStore.SHARED.removeListener(path, listener);
    }
}
