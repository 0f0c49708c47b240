/*
 * Holds typed references to the views of the dashboard layout, whose root is a SwipeRefreshLayout
 * containing a LinearLayout, a DoubleBanner, a LocationPanel and eight ViewStatusPanel instances.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or call bind directly on a root that is already inflated. bind looks up each child by ID
 * in a fixed order and builds the binding only once every lookup succeeds. The first missing ID
 * aborts with a NullPointerException that names the resource. The root itself also fills
 * swipeRefreshLayoutDashboard, so both fields refer to the same object.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.views.DoubleBanner;
import com.draratia.peaceofmind.caregiver_v2.views.LocationPanel;
import com.draratia.peaceofmind.caregiver_v2.views.ViewStatusPanel;

/**
 * Instances can only be created through bind, because the constructor is private; once bind
 * returns, every field holds a view that was actually found or cast from the root.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same object as swipeRefreshLayoutDashboard.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout MainLinearLayout;

  @NonNull
  public final ViewStatusPanel dashBatteryPanel;

  @NonNull
  public final DoubleBanner dashDoubleBanner;

  @NonNull
  public final ViewStatusPanel dashEnvironmentPanel;

  @NonNull
  public final ViewStatusPanel dashFallPanel;

  @NonNull
  public final ViewStatusPanel dashFitnessPanel;

  @NonNull
  public final LocationPanel dashMap;

  @NonNull
  public final ViewStatusPanel dashPatientActivity;

  @NonNull
  public final ViewStatusPanel dashSleepQualityPanel;

  @NonNull
  public final ViewStatusPanel dashStressPanel;

  @NonNull
  public final ViewStatusPanel dashWearPanel;

  /**
   * Filled by casting the root view rather than by an ID lookup, so it aliases rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashboard;

  /**
   * Receives views that bind has already resolved and checks none of them, so the non-null promise
   * rests entirely on bind.
   */
  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout MainLinearLayout, @NonNull ViewStatusPanel dashBatteryPanel,
      @NonNull DoubleBanner dashDoubleBanner, @NonNull ViewStatusPanel dashEnvironmentPanel,
      @NonNull ViewStatusPanel dashFallPanel, @NonNull ViewStatusPanel dashFitnessPanel,
      @NonNull LocationPanel dashMap, @NonNull ViewStatusPanel dashPatientActivity,
      @NonNull ViewStatusPanel dashSleepQualityPanel, @NonNull ViewStatusPanel dashStressPanel,
      @NonNull ViewStatusPanel dashWearPanel,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashboard) {
    this.rootView = rootView;
    this.MainLinearLayout = MainLinearLayout;
    this.dashBatteryPanel = dashBatteryPanel;
    this.dashDoubleBanner = dashDoubleBanner;
    this.dashEnvironmentPanel = dashEnvironmentPanel;
    this.dashFallPanel = dashFallPanel;
    this.dashFitnessPanel = dashFitnessPanel;
    this.dashMap = dashMap;
    this.dashPatientActivity = dashPatientActivity;
    this.dashSleepQualityPanel = dashSleepQualityPanel;
    this.dashStressPanel = dashStressPanel;
    this.dashWearPanel = dashWearPanel;
    this.swipeRefreshLayoutDashboard = swipeRefreshLayoutDashboard;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers can use refresh methods
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; parent only supplies the root's layout params. Attaching is then done by hand,
    // so bind always receives the SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // Passing attachToParent as true with a null parent makes addView throw a
    // NullPointerException; the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Each failed lookup breaks out with id still holding the missing ID. For example, if
    // dash_fall_panel is absent, the first four lookups succeed, id is left at
    // R.id.dash_fall_panel, and the later views are never searched.
    missingId: {
      id = R.id.MainLinearLayout;
      // findChildViewById searches below rootView and never matches rootView itself, so views
      // nested inside MainLinearLayout are still found.
      LinearLayout MainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (MainLinearLayout == null) {
        break missingId;
      }

      id = R.id.dash_battery_panel;
      ViewStatusPanel dashBatteryPanel = ViewBindings.findChildViewById(rootView, id);
      if (dashBatteryPanel == null) {
        break missingId;
      }

      id = R.id.dash_double_banner;
      DoubleBanner dashDoubleBanner = ViewBindings.findChildViewById(rootView, id);
      if (dashDoubleBanner == null) {
        break missingId;
      }

      id = R.id.dash_environment_panel;
      ViewStatusPanel dashEnvironmentPanel = ViewBindings.findChildViewById(rootView, id);
      if (dashEnvironmentPanel == null) {
        break missingId;
      }

      id = R.id.dash_fall_panel;
      ViewStatusPanel dashFallPanel = ViewBindings.findChildViewById(rootView, id);
      if (dashFallPanel == null) {
        break missingId;
      }

      id = R.id.dash_fitness_panel;
      ViewStatusPanel dashFitnessPanel = ViewBindings.findChildViewById(rootView, id);
      if (dashFitnessPanel == null) {
        break missingId;
      }

      id = R.id.dash_map;
      LocationPanel dashMap = ViewBindings.findChildViewById(rootView, id);
      if (dashMap == null) {
        break missingId;
      }

      id = R.id.dash_patient_activity;
      ViewStatusPanel dashPatientActivity = ViewBindings.findChildViewById(rootView, id);
      if (dashPatientActivity == null) {
        break missingId;
      }

      id = R.id.dash_sleep_quality_panel;
      ViewStatusPanel dashSleepQualityPanel = ViewBindings.findChildViewById(rootView, id);
      if (dashSleepQualityPanel == null) {
        break missingId;
      }

      id = R.id.dash_stress_panel;
      ViewStatusPanel dashStressPanel = ViewBindings.findChildViewById(rootView, id);
      if (dashStressPanel == null) {
        break missingId;
      }

      id = R.id.dash_wear_panel;
      ViewStatusPanel dashWearPanel = ViewBindings.findChildViewById(rootView, id);
      if (dashWearPanel == null) {
        break missingId;
      }

      // This cast has no instanceof check, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException here instead of the missing-view error.
      SwipeRefreshLayout swipeRefreshLayoutDashboard = (SwipeRefreshLayout) rootView;

      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, MainLinearLayout,
          dashBatteryPanel, dashDoubleBanner, dashEnvironmentPanel, dashFallPanel, dashFitnessPanel,
          dashMap, dashPatientActivity, dashSleepQualityPanel, dashStressPanel, dashWearPanel,
          swipeRefreshLayoutDashboard);
    }
    // getResourceName gives package:type/entry, e.g.
    // "com.draratia.peaceofmind.caregiver_v2:id/dash_map".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that guards against a bad layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
