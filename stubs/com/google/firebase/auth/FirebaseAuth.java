// Local stand-in for the Firebase Authentication SDK (com.google.firebase.auth); no network.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * Sign-in against the database stand-in: the accounts are its Users/&lt;uid&gt; records, matched
 * on their "email" field (ignoring case and surrounding spaces). No passwords are kept or
 * checked; any non-blank one is accepted. Tasks complete on the main thread, after the accounts
 * have been read.
 */
public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Every URL reaches the database stand-in's one tree, so this only has to be non-null. */
    private static final String ACCOUNTS_DATABASE_URL = "local";
    private static final String USERS_PATH = "Users";
    private static final String EMAIL_FIELD = "email";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in the account with this e-mail. Fails when the e-mail is badly formed or unknown, or
     * the password is blank; a failure leaves the current user as it was.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        findAccount(email, source, uid -> {
            if (password == null || password.trim().isEmpty()) {
                source.setException(new Exception("The password must not be blank."));
            } else {
                currentUser = new FirebaseUser(uid);
                source.setResult(new AuthResult() { });
            }
        });
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
    }

    /** Succeeds for a known e-mail (nothing is sent); fails for a badly formed or unknown one. */
    public Task<Void> sendPasswordResetEmail(String email) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        findAccount(email, source, uid -> source.setResult(null));
        return source.getTask();
    }

    /** Reads the accounts, then gives onFound the uid for email, or fails source. */
    private static void findAccount(String email, TaskCompletionSource<?> source,
            Consumer<String> onFound) {
        FirebaseDatabase.getInstance(ACCOUNTS_DATABASE_URL).getReference(USERS_PATH)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        String wanted = email == null ? "" : email.trim();
                        if (!EMAIL.matcher(wanted).matches()) {
                            source.setException(
                                    new Exception("The e-mail address is badly formatted."));
                            return;
                        }
                        String uid = uidFor(wanted, snapshot.getValue());
                        if (uid == null) {
                            // A plain Exception with its own wording; Firebase fails with
                            // FirebaseAuthInvalidUserException here.
                            source.setException(
                                    new Exception("There is no account with this e-mail address."));
                        } else {
                            onFound.accept(uid);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        source.setException(new Exception(error.getMessage()));
                    }
                });
    }

    /** The first uid, in key order, whose record's email matches; null if none does. */
    private static String uidFor(String email, Object users) {
        if (!(users instanceof Map)) {
            return null;
        }
        for (Map.Entry<?, ?> user : new TreeMap<>((Map<?, ?>) users).entrySet()) {
            if (user.getValue() instanceof Map) {
                Object recorded = ((Map<?, ?>) user.getValue()).get(EMAIL_FIELD);
                if (recorded instanceof String
                        && ((String) recorded).trim().equalsIgnoreCase(email)) {
                    return (String) user.getKey();
                }
            }
        }
        return null;
    }
}
