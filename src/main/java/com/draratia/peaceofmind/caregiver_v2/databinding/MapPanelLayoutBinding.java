/*
 * Declares typed handles for the map_panel_layout layout: an InterceptTouchFrame, a MapView and
 * one bindable MapPanelViewModel. The static inflate and bind factories get the concrete binding
 * from the data-binding runtime using R.layout.map_panel_layout and cast it to this type.
 * setViewmodel is abstract so the implementation can store the model and schedule a rebind.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.InterceptTouchFrame;
import com.google.android.gms.maps.MapView;

public abstract class MapPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final InterceptTouchFrame dashMap;

  @NonNull
  public final MapView mapPanelMap;

  /**
   * Null until setViewmodel is called; getViewmodel returns it unchanged.
   */
  @Bindable
  protected MapPanelViewModel mViewmodel;

  /**
   * _localFieldCount goes to the base class as the number of observable slots. The view references
   * are supplied by the subclass from the inflated hierarchy.
   */
  protected MapPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InterceptTouchFrame dashMap, MapView mapPanelMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashMap = dashMap;
    this.mapPanelMap = mapPanelMap;
  }

  public abstract void setViewmodel(@Nullable MapPanelViewModel viewmodel);

  @Nullable
  public MapPanelViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static MapPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<MapPanelLayoutBinding>inflateInternal(inflater, R.layout.map_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and gets no parent layout parameters.
    return ViewDataBinding.<MapPanelLayoutBinding>inflateInternal(inflater, R.layout.map_panel_layout, null, false, component);
  }

  @NonNull
  public static MapPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the binding found for view belongs to map_panel_layout.
    return (MapPanelLayoutBinding)bind(component, view, R.layout.map_panel_layout);
  }
}
