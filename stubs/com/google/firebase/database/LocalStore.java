// Local stand-in for the Firebase Realtime Database SDK (com.google.firebase.database); no network.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The one tree every database instance shares, and the listeners on it. Writes change the tree at
 * once; listener callbacks and task completion are posted to the main looper, in the order they
 * were produced. Each callback carries the data as it was when it was posted.
 */
final class LocalStore {

    static final LocalStore SHARED = new LocalStore();

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;

        Registration(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    private final Object lock = new Object();
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private LocalStore() {
    }

    /** Stores value at path (null deletes); the task succeeds on the main thread. */
    Task<Void> write(List<String> path, Object value) {
        Object node = TreeValues.normalize(value);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        synchronized (lock) {
            Object before = root;
            root = TreeValues.with(before, path, node);
            for (Registration registration : new ArrayList<>(registrations)) {
                if (registration.once || !TreeValues.related(registration.path, path)) {
                    continue;
                }
                Object old = TreeValues.get(before, registration.path);
                Object now = TreeValues.get(root, registration.path);
                if (!Objects.equals(old, now)) {
                    postSnapshot(registration, now);
                }
            }
            post(() -> source.setResult(null));
        }
        return source.getTask();
    }

    /** Registers listener; it gets the current value now, and later changes unless once. */
    void addListener(List<String> path, ValueEventListener listener, boolean once) {
        Objects.requireNonNull(listener, "listener");
        synchronized (lock) {
            Registration registration = new Registration(path, listener, once);
            registrations.add(registration);
            postSnapshot(registration, TreeValues.get(root, path));
        }
    }

    /** Drops every registration of listener at path, including callbacks not yet delivered. */
    void removeListener(List<String> path, ValueEventListener listener) {
        synchronized (lock) {
            registrations.removeIf(r -> r.path.equals(path) && r.listener.equals(listener));
        }
    }

    private void postSnapshot(Registration registration, Object node) {
        String key = registration.path.isEmpty()
                ? null : registration.path.get(registration.path.size() - 1);
        DataSnapshot snapshot = new DataSnapshot(key, node);
        post(() -> {
            synchronized (lock) {
                if (!registrations.contains(registration)) {
                    return;
                }
                if (registration.once) {
                    registrations.remove(registration);
                }
            }
            registration.listener.onDataChange(snapshot);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
