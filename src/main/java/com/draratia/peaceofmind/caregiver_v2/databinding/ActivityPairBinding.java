/*
 * Gives typed access to the views of the activity_pair layout so callers need no lookups of their
 * own. Both inflate overloads build the tree from R.layout.activity_pair and pass its root to
 * bind. bind finds twenty-two child views by id in a fixed order and throws on the first one that
 * is absent. Only when every lookup succeeds does it call the private constructor, which stores
 * the references. getRoot hands back the same root, which bind casts to RelativeLayout, so the
 * layout's top element must be a RelativeLayout.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.views.PartialPairingsView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, so an existing object always holds a non-null reference for each
 * of its fields. The fields are final and are never looked up again, so they refer to the views of
 * the hierarchy that was bound.
 */
public final class ActivityPairBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept so getRoot can return it typed as RelativeLayout instead
   * of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView addEmailTitle;

  @NonNull
  public final CardView addemailCard;

  @NonNull
  public final CardView addemailViewResentCard;

  /**
   * The local that receives this view is declared as TextInputEditText. If a different widget
   * class has this id, bind fails with a ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final MaterialTextView pairingCurrentInvitationLabelText;

  @NonNull
  public final MaterialTextView pairingInvitedPatientEmailLabel;

  @NonNull
  public final MaterialTextView pairingInvitedPatientEmailText;

  @NonNull
  public final ImageView pairingRemovePairingRequestButton;

  @NonNull
  public final MaterialButton pairingReplacePairingRequestButton;

  @NonNull
  public final TextView pairingRequestGeneratedTime;

  @NonNull
  public final TextView pairingRequestGeneratedTimeLabel;

  @NonNull
  public final MaterialButton pairingResendPairingRequestButton;

  @NonNull
  public final TextView pairingsManageSubscription;

  @NonNull
  public final TextView pairingsSignOut;

  /**
   * The app's own PartialPairingsView type must sit under R.id.partial_pairings_root for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final PartialPairingsView partialPairingsRoot;

  @NonNull
  public final TextInputLayout patientEmailToInvite;

  @NonNull
  public final CardView pendingRequestLayout;

  @NonNull
  public final MaterialButton requestAccess;

  @NonNull
  public final TextView requestStatusInfo;

  @NonNull
  public final TextView sentInvitationInfo;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusNotAccepted;

  private ActivityPairBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView addEmailTitle, @NonNull CardView addemailCard,
      @NonNull CardView addemailViewResentCard, @NonNull TextInputEditText email,
      @NonNull MaterialTextView pairingCurrentInvitationLabelText,
      @NonNull MaterialTextView pairingInvitedPatientEmailLabel,
      @NonNull MaterialTextView pairingInvitedPatientEmailText,
      @NonNull ImageView pairingRemovePairingRequestButton,
      @NonNull MaterialButton pairingReplacePairingRequestButton,
      @NonNull TextView pairingRequestGeneratedTime,
      @NonNull TextView pairingRequestGeneratedTimeLabel,
      @NonNull MaterialButton pairingResendPairingRequestButton,
      @NonNull TextView pairingsManageSubscription, @NonNull TextView pairingsSignOut,
      @NonNull PartialPairingsView partialPairingsRoot, @NonNull TextInputLayout patientEmailToInvite,
      @NonNull CardView pendingRequestLayout, @NonNull MaterialButton requestAccess,
      @NonNull TextView requestStatusInfo, @NonNull TextView sentInvitationInfo,
      @NonNull TextView statusLabel, @NonNull TextView statusNotAccepted) {
    this.rootView = rootView;
    this.addEmailTitle = addEmailTitle;
    this.addemailCard = addemailCard;
    this.addemailViewResentCard = addemailViewResentCard;
    this.email = email;
    this.pairingCurrentInvitationLabelText = pairingCurrentInvitationLabelText;
    this.pairingInvitedPatientEmailLabel = pairingInvitedPatientEmailLabel;
    this.pairingInvitedPatientEmailText = pairingInvitedPatientEmailText;
    this.pairingRemovePairingRequestButton = pairingRemovePairingRequestButton;
    this.pairingReplacePairingRequestButton = pairingReplacePairingRequestButton;
    this.pairingRequestGeneratedTime = pairingRequestGeneratedTime;
    this.pairingRequestGeneratedTimeLabel = pairingRequestGeneratedTimeLabel;
    this.pairingResendPairingRequestButton = pairingResendPairingRequestButton;
    this.pairingsManageSubscription = pairingsManageSubscription;
    this.pairingsSignOut = pairingsSignOut;
    this.partialPairingsRoot = partialPairingsRoot;
    this.patientEmailToInvite = patientEmailToInvite;
    this.pendingRequestLayout = pendingRequestLayout;
    this.requestAccess = requestAccess;
    this.requestStatusInfo = requestStatusInfo;
    this.sentInvitationInfo = sentInvitationInfo;
    this.statusLabel = statusLabel;
    this.statusNotAccepted = statusNotAccepted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the stored root without inflating or looking anything up again.
    return rootView;
  }

  @NonNull
  public static ActivityPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach set to false yields a detached view; the inflater has no
    // parent from which to derive layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and the view is added by hand below. A
    // non-null parent here still lets the inflater build layout params of that parent's type for
    // the root.
    View root = inflater.inflate(R.layout.activity_pair, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing-view exception can leave the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this labelled block skips the constructor call and falls through to the
    // exception below. Reaching the return means all twenty-two views were found.
    missingId: {
      // Lookups run in this fixed order, so only the first absent id is ever reported. For
      // example, if R.id.email and R.id.status_label were both absent, the break would happen
      // while id holds R.id.email, and only that name would appear in the message.
      id = R.id.add_email_title;
      MaterialTextView addEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (addEmailTitle == null) {
        break missingId;
      }

      id = R.id.addemail_card;
      CardView addemailCard = ViewBindings.findChildViewById(rootView, id);
      if (addemailCard == null) {
        break missingId;
      }

      id = R.id.addemail_view_resent_card;
      CardView addemailViewResentCard = ViewBindings.findChildViewById(rootView, id);
      if (addemailViewResentCard == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.pairing_current_invitation_label_text;
      MaterialTextView pairingCurrentInvitationLabelText = ViewBindings.findChildViewById(rootView, id);
      if (pairingCurrentInvitationLabelText == null) {
        break missingId;
      }

      id = R.id.pairing_invited_patient_email_label;
      MaterialTextView pairingInvitedPatientEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairingInvitedPatientEmailLabel == null) {
        break missingId;
      }

      id = R.id.pairing_invited_patient_email_text;
      MaterialTextView pairingInvitedPatientEmailText = ViewBindings.findChildViewById(rootView, id);
      if (pairingInvitedPatientEmailText == null) {
        break missingId;
      }

      id = R.id.pairing_remove_pairing_request_button;
      ImageView pairingRemovePairingRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (pairingRemovePairingRequestButton == null) {
        break missingId;
      }

      id = R.id.pairing_replace_pairing_request_button;
      MaterialButton pairingReplacePairingRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (pairingReplacePairingRequestButton == null) {
        break missingId;
      }

      id = R.id.pairing_request_generated_time;
      TextView pairingRequestGeneratedTime = ViewBindings.findChildViewById(rootView, id);
      if (pairingRequestGeneratedTime == null) {
        break missingId;
      }

      id = R.id.pairing_request_generated_time_label;
      TextView pairingRequestGeneratedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairingRequestGeneratedTimeLabel == null) {
        break missingId;
      }

      id = R.id.pairing_resend_pairing_request_button;
      MaterialButton pairingResendPairingRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (pairingResendPairingRequestButton == null) {
        break missingId;
      }

      id = R.id.pairings_manage_subscription;
      TextView pairingsManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (pairingsManageSubscription == null) {
        break missingId;
      }

      id = R.id.pairings_sign_out;
      TextView pairingsSignOut = ViewBindings.findChildViewById(rootView, id);
      if (pairingsSignOut == null) {
        break missingId;
      }

      id = R.id.partial_pairings_root;
      PartialPairingsView partialPairingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (partialPairingsRoot == null) {
        break missingId;
      }

      id = R.id.patient_email_to_invite;
      TextInputLayout patientEmailToInvite = ViewBindings.findChildViewById(rootView, id);
      if (patientEmailToInvite == null) {
        break missingId;
      }

      id = R.id.pending_request_layout;
      CardView pendingRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingRequestLayout == null) {
        break missingId;
      }

      id = R.id.request_access;
      MaterialButton requestAccess = ViewBindings.findChildViewById(rootView, id);
      if (requestAccess == null) {
        break missingId;
      }

      id = R.id.request_status_info;
      TextView requestStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusInfo == null) {
        break missingId;
      }

      id = R.id.sent_invitation_info;
      TextView sentInvitationInfo = ViewBindings.findChildViewById(rootView, id);
      if (sentInvitationInfo == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_not_accepted;
      TextView statusNotAccepted = ViewBindings.findChildViewById(rootView, id);
      if (statusNotAccepted == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root class throws
      // ClassCastException here even though every child was found.
      return new ActivityPairBinding((RelativeLayout) rootView, addEmailTitle, addemailCard,
          addemailViewResentCard, email, pairingCurrentInvitationLabelText,
          pairingInvitedPatientEmailLabel, pairingInvitedPatientEmailText,
          pairingRemovePairingRequestButton, pairingReplacePairingRequestButton,
          pairingRequestGeneratedTime, pairingRequestGeneratedTimeLabel,
          pairingResendPairingRequestButton, pairingsManageSubscription, pairingsSignOut,
          partialPairingsRoot, patientEmailToInvite, pendingRequestLayout, requestAccess,
          requestStatusInfo, sentInvitationInfo, statusLabel, statusNotAccepted);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
