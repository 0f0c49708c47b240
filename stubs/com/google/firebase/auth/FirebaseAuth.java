// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served by Maven Central): a plain sign-in
// stand-in holding the current user of this process. The FirebaseUI stand-in's sign-in screen (and tests) sign a
// person in by email through signInWithEmailStandIn; the uid is derived from the email, so the same email always
// gives the same uid. Nothing is checked against a server and nothing outlives the process.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null when no one is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Stand-in hook (used by com.firebase.ui.auth.SignInStandInActivity and by tests): signs the person with this
     * email in. uid = the first 28 hex digits of SHA-256 of the trimmed, lower-cased email; displayName = the part
     * before '@'.
     */
    public FirebaseUser signInWithEmailStandIn(String email) {
        String normalized = email.trim().toLowerCase(Locale.ROOT);
        int at = normalized.indexOf('@');
        String displayName = at > 0 ? email.trim().substring(0, at) : email.trim();
        FirebaseUser user = new FirebaseUser(uidFor(normalized), email.trim(), displayName, null);
        currentUser = user;
        return user;
    }

    /** The uid the stand-in gives an e-mail (trimmed, lower-cased). */
    public static String uidFor(String normalizedEmail) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(normalizedEmail.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
