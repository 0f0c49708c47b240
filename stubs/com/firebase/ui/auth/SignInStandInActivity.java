// Stand-in sign-in screen for FirebaseUI Auth (sign-in services are not rebuilt here): a plain Activity built in
// code with an EditText for the email (tag "stand_in_email") and a "Sign in" button (tag "stand_in_sign_in").
// Signing in makes that email the stand-in FirebaseAuth's current user (uid derived from the email, display name
// the part before '@') and returns RESULT_OK with an IdpResponse; backing out returns RESULT_CANCELED with no data.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

public class SignInStandInActivity extends Activity {
    public static final String TAG_EMAIL = "stand_in_email";
    public static final String TAG_SIGN_IN = "stand_in_sign_in";

    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        emailField = new EditText(this);
        emailField.setTag(TAG_EMAIL);
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        root.addView(emailField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button signIn = new Button(this);
        signIn.setTag(TAG_SIGN_IN);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        root.addView(signIn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        int at = email.indexOf('@');
        if (at <= 0 || at == email.length() - 1) {
            emailField.setError("Enter an email address");
            return;
        }
        FirebaseAuth.getInstance().signInWithEmailStandIn(email);
        ArrayList<String> providers = getIntent().getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS);
        String provider = providers == null || providers.isEmpty() ? "password" : providers.get(0);
        setResult(RESULT_OK, new IdpResponse(email, provider, null).toIntent());
        finish();
    }
}
