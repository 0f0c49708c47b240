/*
 * Binds the history layout, a SwipeRefreshLayout root that wraps one RecyclerView. inflate builds
 * the view tree and passes it to bind, which resolves the RecyclerView by ID and wraps both views
 * in a binding. If the RecyclerView is missing, bind throws a NullPointerException that names its
 * ID. The root also serves as swipeRefreshHistory, so the two fields point to the same layout.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView historyFragmentRecyclerView;

  /**
   * Set in bind by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshHistory;

  private FragmentHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView historyFragmentRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshHistory) {
    this.rootView = rootView;
    this.historyFragmentRecyclerView = historyFragmentRecyclerView;
    this.swipeRefreshHistory = swipeRefreshHistory;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so bind always gets the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // With only one required child, id can only be history_fragment_recycler_view when the block
    // is left by break.
    missingId: {
      id = R.id.history_fragment_recycler_view;
      RecyclerView historyFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyFragmentRecyclerView == null) {
        break missingId;
      }

      // This cast is unchecked: any other root type fails with ClassCastException rather than the
      // missing-view message.
      SwipeRefreshLayout swipeRefreshHistory = (SwipeRefreshLayout) rootView;

      return new FragmentHistoryBinding((SwipeRefreshLayout) rootView, historyFragmentRecyclerView,
          swipeRefreshHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
