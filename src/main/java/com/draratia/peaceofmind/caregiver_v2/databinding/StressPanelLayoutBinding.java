/*
 * Declares the abstract binding for the stress_panel_layout layout: three public view fields set
 * once by the constructor, plus a bindable StressViewModel exposed through getViewmodel. The
 * static inflate and bind overloads pass either DataBindingUtil's default component or an explicit
 * one to ViewDataBinding, which creates the concrete binding for R.layout.stress_panel_layout.
 * That concrete class implements setViewmodel.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel;

public abstract class StressPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dashFallStatus;

  @NonNull
  public final ImageView stressMonitorIcon;

  @NonNull
  public final FrameLayout stressMonitorIconFrame;

  @Bindable
  protected StressViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable slots the concrete binding uses. The
   * three views come from its mapping of the inflated layout.
   */
  protected StressPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dashFallStatus, ImageView stressMonitorIcon, FrameLayout stressMonitorIconFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashFallStatus = dashFallStatus;
    this.stressMonitorIcon = stressMonitorIcon;
    this.stressMonitorIconFrame = stressMonitorIconFrame;
  }

  public abstract void setViewmodel(@Nullable StressViewModel viewmodel);

  @Nullable
  public StressViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static StressPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StressPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.stress_panel_layout under root, attaches it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<StressPanelLayoutBinding>inflateInternal(inflater, R.layout.stress_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StressPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StressPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated views stay unattached.
    return ViewDataBinding.<StressPanelLayoutBinding>inflateInternal(inflater, R.layout.stress_panel_layout, null, false, component);
  }

  public static StressPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StressPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for the existing view, and the result is cast to this
    // type.
    return (StressPanelLayoutBinding)bind(component, view, R.layout.stress_panel_layout);
  }
}
