// Local stand-in for the Firebase Authentication SDK (com.google.firebase.auth); no network.
package com.google.firebase.auth;

/** The result of a successful sign-in. It carries nothing; read FirebaseAuth.getCurrentUser(). */
public interface AuthResult {
}
