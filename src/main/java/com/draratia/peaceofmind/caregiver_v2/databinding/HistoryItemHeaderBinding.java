/*
 * Wraps the history_item_header layout, a FrameLayout root with one TextView for the divider text.
 * It follows the same path as the history item binding: inflation never lets LayoutInflater attach
 * the view, adds it to the parent only when asked, and then calls bind. bind stops with the
 * missing id's resource name if the text view is absent.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class HistoryItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView historyDividerText;

  private HistoryItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView historyDividerText) {
    this.rootView = rootView;
    this.historyDividerText = historyDividerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so LayoutInflater can build matching LayoutParams; the returned view is
    // always the header itself.
    View root = inflater.inflate(R.layout.history_item_header, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.history_divider_text;
      TextView historyDividerText = ViewBindings.findChildViewById(rootView, id);
      if (historyDividerText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new HistoryItemHeaderBinding((FrameLayout) rootView, historyDividerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
