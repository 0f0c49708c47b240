/*
 * Holds the views of the requests_item layout: a ConstraintLayout root, an ImageView button and a
 * MaterialTextView. inflate always inflates without attaching, then adds the root to the parent
 * itself when asked. bind then looks up both children by id and throws if either is missing.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.google.android.material.textview.MaterialTextView;

public final class RequestsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pairingRemovePairingRequestButton;

  @NonNull
  public final MaterialTextView patientEmailToInvite;

  private RequestsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pairingRemovePairingRequestButton,
      @NonNull MaterialTextView patientEmailToInvite) {
    this.rootView = rootView;
    this.pairingRemovePairingRequestButton = pairingRemovePairingRequestButton;
    this.patientEmailToInvite = patientEmailToInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while the inflated root is
    // still returned. Passing true for attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.requests_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsItemBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported
    int id;
    // The labeled block lets either failed lookup jump to one error path that still knows which id
    // failed.
    missingId: {
      id = R.id.pairing_remove_pairing_request_button;
      ImageView pairingRemovePairingRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (pairingRemovePairingRequestButton == null) {
        break missingId;
      }

      id = R.id.patient_email_to_invite;
      MaterialTextView patientEmailToInvite = ViewBindings.findChildViewById(rootView, id);
      if (patientEmailToInvite == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects the root view of this layout.
      return new RequestsItemBinding((ConstraintLayout) rootView,
          pairingRemovePairingRequestButton, patientEmailToInvite);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
