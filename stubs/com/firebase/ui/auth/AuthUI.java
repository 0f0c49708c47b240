// Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth cannot run here: firebase-auth and play-services-auth are
// not served). Sign-in is not rebuilt: the sign-in intent opens the plain SignInStandInActivity, where the person
// types an email; signOut/delete clear the stand-in FirebaseAuth's current user and answer with a completed
// play-services Task.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.standin.PROVIDERS";
    static final String EXTRA_LOGO = "com.firebase.ui.auth.standin.LOGO";
    static final String EXTRA_SMART_LOCK = "com.firebase.ui.auth.standin.SMART_LOCK";

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {}

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    /** No account store stands behind the stand-in: deleting the account signs the person out. */
    public Task<Void> delete(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static class IdpConfig {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        String getProviderId() {
            return providerId;
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }
    }

    public final class SignInIntentBuilder {
        private final ArrayList<String> providers = new ArrayList<>();
        private int logo = 0;
        private boolean smartLock = true;

        SignInIntentBuilder() {}

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) providers.add(config.getProviderId());
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            this.smartLock = enabled;
            return this;
        }

        public Intent build() {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            return new Intent(context, SignInStandInActivity.class)
                    .putStringArrayListExtra(EXTRA_PROVIDERS, providers)
                    .putExtra(EXTRA_LOGO, logo)
                    .putExtra(EXTRA_SMART_LOCK, smartLock);
        }
    }
}
