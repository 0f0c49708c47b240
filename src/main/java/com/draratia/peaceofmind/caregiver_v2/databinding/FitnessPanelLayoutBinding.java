/*
 * Holds typed references to the six views of the fitness_panel_layout and a bindable
 * FitnessViewModel slot. Each inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fitness_panel_layout. That
 * call returns FitnessPanelLayoutBindingImpl, which implements setViewmodel and pushes the model's
 * values into these views.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel;

/**
 * Abstract so that the subclass can own the dirty-flag and rebind logic, while callers depend only
 * on the view fields and the view model accessors.
 */
public abstract class FitnessPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fitnessImage;

  @NonNull
  public final FrameLayout fitnessImageFrame;

  @NonNull
  public final FrameLayout fitnessPanel;

  /**
   * The ConstraintLayout inside the panel; fitnessPanel, not this view, is the root of the layout.
   */
  @NonNull
  public final ConstraintLayout fitnessRoot;

  @NonNull
  public final TextView stepsCount;

  @NonNull
  public final TextView stepsTodayText;

  /**
   * Written by the subclass's setViewmodel before it schedules a rebind; null until the first
   * call.
   */
  @Bindable
  protected FitnessViewModel mViewmodel;

  protected FitnessPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fitnessImage, FrameLayout fitnessImageFrame, FrameLayout fitnessPanel,
      ConstraintLayout fitnessRoot, TextView stepsCount, TextView stepsTodayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fitnessImage = fitnessImage;
    this.fitnessImageFrame = fitnessImageFrame;
    this.fitnessPanel = fitnessPanel;
    this.fitnessRoot = fitnessRoot;
    this.stepsCount = stepsCount;
    this.stepsTodayText = stepsTodayText;
  }

  /**
   * The subclass stores the model, marks the views stale and requests a rebind; null is accepted.
   */
  public abstract void setViewmodel(@Nullable FitnessViewModel viewmodel);

  @Nullable
  public FitnessViewModel getViewmodel() {
    // Returns the last model that setViewmodel stored, or null before the first call.
    return mViewmodel;
  }

  @NonNull
  public static FitnessPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FitnessPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FitnessPanelLayoutBinding>inflateInternal(inflater, R.layout.fitness_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FitnessPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FitnessPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FitnessPanelLayoutBinding>inflateInternal(inflater, R.layout.fitness_panel_layout, null, false, component);
  }

  public static FitnessPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FitnessPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fitness_panel_layout; otherwise the cast fails.
    return (FitnessPanelLayoutBinding)bind(component, view, R.layout.fitness_panel_layout);
  }
}
