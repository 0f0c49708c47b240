/*
 * Gives typed access to the views of the partial_pairings_view layout, whose root is a CardView.
 * inflate builds the view tree and hands it to bind. bind finds each required child by ID and
 * throws a NullPointerException naming the first ID it cannot find. The root card is held twice:
 * as rootView, returned by getRoot, and as partialPairingsCard.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class is final and its constructor is private, so instances come only from inflate or bind.
 */
public final class PartialPairingsViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton ignoreAllPendingPairings;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final AppCompatSpinner partialEmailsSpinner;

  @NonNull
  public final MaterialButton partialMakeFull;

  /**
   * The root itself rather than a child found by ID. It is the same object as rootView.
   */
  @NonNull
  public final CardView partialPairingsCard;

  @NonNull
  public final MaterialTextView partialPatientsTitle;

  @NonNull
  public final MaterialTextView receivedInvitationsTitle;

  @NonNull
  public final MaterialButton removeAllPendingPairings;

  @NonNull
  public final ImageView removePartialCaregiver;

  private PartialPairingsViewBinding(@NonNull CardView rootView,
      @NonNull MaterialButton ignoreAllPendingPairings, @NonNull CardView mainCard,
      @NonNull AppCompatSpinner partialEmailsSpinner, @NonNull MaterialButton partialMakeFull,
      @NonNull CardView partialPairingsCard, @NonNull MaterialTextView partialPatientsTitle,
      @NonNull MaterialTextView receivedInvitationsTitle,
      @NonNull MaterialButton removeAllPendingPairings,
      @NonNull ImageView removePartialCaregiver) {
    this.rootView = rootView;
    this.ignoreAllPendingPairings = ignoreAllPendingPairings;
    this.mainCard = mainCard;
    this.partialEmailsSpinner = partialEmailsSpinner;
    this.partialMakeFull = partialMakeFull;
    this.partialPairingsCard = partialPairingsCard;
    this.partialPatientsTitle = partialPatientsTitle;
    this.receivedInvitationsTitle = receivedInvitationsTitle;
    this.removeAllPendingPairings = removeAllPendingPairings;
    this.removePartialCaregiver = removePartialCaregiver;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialPairingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialPairingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterward. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.partial_pairings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialPairingsViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching. When a view is absent, break leaves the block with id
    // still naming that view, and the code after the block turns it into the error.
    missingId: {
      id = R.id.ignore_all_pending_pairings;
      MaterialButton ignoreAllPendingPairings = ViewBindings.findChildViewById(rootView, id);
      if (ignoreAllPendingPairings == null) {
        break missingId;
      }

      id = R.id.main_card;
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.partial_emails_spinner;
      AppCompatSpinner partialEmailsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (partialEmailsSpinner == null) {
        break missingId;
      }

      id = R.id.partial_make_full;
      MaterialButton partialMakeFull = ViewBindings.findChildViewById(rootView, id);
      if (partialMakeFull == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CardView. No ID lookup is done
      // for it.
      CardView partialPairingsCard = (CardView) rootView;

      id = R.id.partial_patients_title;
      MaterialTextView partialPatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (partialPatientsTitle == null) {
        break missingId;
      }

      id = R.id.received_invitations_title;
      MaterialTextView receivedInvitationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (receivedInvitationsTitle == null) {
        break missingId;
      }

      id = R.id.remove_all_pending_pairings;
      MaterialButton removeAllPendingPairings = ViewBindings.findChildViewById(rootView, id);
      if (removeAllPendingPairings == null) {
        break missingId;
      }

      id = R.id.remove_partial_caregiver;
      ImageView removePartialCaregiver = ViewBindings.findChildViewById(rootView, id);
      if (removePartialCaregiver == null) {
        break missingId;
      }

      return new PartialPairingsViewBinding((CardView) rootView, ignoreAllPendingPairings, mainCard,
          partialEmailsSpinner, partialMakeFull, partialPairingsCard, partialPatientsTitle,
          receivedInvitationsTitle, removeAllPendingPairings, removePartialCaregiver);
    }
    // getResourceName turns the numeric ID into its resource name so the message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
