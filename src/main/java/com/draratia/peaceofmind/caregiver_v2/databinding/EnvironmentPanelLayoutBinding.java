/*
 * Gives typed access to the views of the environment_panel_layout layout and to one bound
 * EnvironmentViewModel. The views are text, image and frame views for an inside and an outside
 * temperature, an extreme-weather icon, and two ConstraintLayouts. It follows the same pattern as
 * the details binding: static inflate and bind methods route through ViewDataBinding with this
 * layout id. The viewmodel is set through an abstract setter and read back from a protected field.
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
import com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel;

/**
 * Has only one bindable variable, so unlike the details binding it has no callback accessors.
 */
public abstract class EnvironmentPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView environmentInsideTemp;

  @NonNull
  public final ImageView environmentInsideTempImage;

  @NonNull
  public final FrameLayout environmentInsideTempImageFrame;

  @NonNull
  public final TextView environmentOutsideTemp;

  @NonNull
  public final ImageView environmentOutsideTempImage;

  @NonNull
  public final FrameLayout environmentOutsideTempImageFrame;

  @NonNull
  public final ImageView extremeWeatherIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootViewExtremeWeather;

  /**
   * Bindable property id for change notification; null until a viewmodel is assigned.
   */
  @Bindable
  protected EnvironmentViewModel mViewmodel;

  /**
   * Stores the nine views in field order after passing the component, root view and observable
   * field count to ViewDataBinding.
   */
  protected EnvironmentPanelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView environmentInsideTemp, ImageView environmentInsideTempImage,
      FrameLayout environmentInsideTempImageFrame, TextView environmentOutsideTemp,
      ImageView environmentOutsideTempImage, FrameLayout environmentOutsideTempImageFrame,
      ImageView extremeWeatherIcon, ConstraintLayout rootView,
      ConstraintLayout rootViewExtremeWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.environmentInsideTemp = environmentInsideTemp;
    this.environmentInsideTempImage = environmentInsideTempImage;
    this.environmentInsideTempImageFrame = environmentInsideTempImageFrame;
    this.environmentOutsideTemp = environmentOutsideTemp;
    this.environmentOutsideTempImage = environmentOutsideTempImage;
    this.environmentOutsideTempImageFrame = environmentOutsideTempImageFrame;
    this.extremeWeatherIcon = extremeWeatherIcon;
    this.rootView = rootView;
    this.rootViewExtremeWeather = rootViewExtremeWeather;
  }

  /**
   * Implemented by a concrete subclass; null is allowed by the annotation.
   */
  public abstract void setViewmodel(@Nullable EnvironmentViewModel viewmodel);

  /**
   * Returns the stored field, which is null before any viewmodel is set.
   */
  @Nullable
  public EnvironmentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * root provides layout parameters and attachToRoot decides whether the view is added to it; the
   * default component is used.
   */
  @NonNull
  public static EnvironmentPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnvironmentPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common inflate path: the given component, possibly null, goes to inflateInternal together
    // with R.layout.environment_panel_layout.
    return ViewDataBinding.<EnvironmentPanelLayoutBinding>inflateInternal(inflater, R.layout.environment_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EnvironmentPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate with the default component; it ends in the overload below with root null
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnvironmentPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnvironmentPanelLayoutBinding>inflateInternal(inflater, R.layout.environment_panel_layout, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component, without inflating anything.
   */
  public static EnvironmentPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnvironmentPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is environment_panel_layout; other layouts do not give
    // this binding type.
    return (EnvironmentPanelLayoutBinding)bind(component, view, R.layout.environment_panel_layout);
  }
}
