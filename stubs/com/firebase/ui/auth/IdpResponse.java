// Stand-in for com.firebase.ui.auth.IdpResponse (FirebaseUI Auth cannot run here): the response the sign-in
// stand-in screen puts in its result intent. A cancelled sign-in carries no response (fromResultIntent gives null).
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    static final String EXTRA_EMAIL = "com.firebase.ui.auth.standin.RESPONSE_EMAIL";
    static final String EXTRA_PROVIDER = "com.firebase.ui.auth.standin.RESPONSE_PROVIDER";

    private final String email;
    private final String providerType;
    private final Exception error;

    IdpResponse(String email, String providerType, Exception error) {
        this.email = email;
        this.providerType = providerType;
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_EMAIL)) return null;
        return new IdpResponse(resultIntent.getStringExtra(EXTRA_EMAIL), resultIntent.getStringExtra(EXTRA_PROVIDER), null);
    }

    Intent toIntent() {
        return new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PROVIDER, providerType);
    }

    /** Null: the stand-in screen either signs in or is backed out of (no response at all). */
    public Exception getError() {
        return error;
    }

    @Override
    public String toString() {
        return "IdpResponse{email=" + email + ", providerType=" + providerType + ", error=" + error + "}";
    }
}
