/*
 * Holds typed references to the six views of the device panel layout, along with the
 * DeviceViewModel bound to it, and offers static factories that inflate or bind that layout. Each
 * factory overload that takes no component passes DataBindingUtil's default component to its
 * counterpart. All of them end in ViewDataBinding's inflateInternal or bind, called with
 * R.layout.device_panel_layout. setViewmodel is abstract, so the concrete subclass decides how a
 * new view model leads to a rebind, while getViewmodel only returns what was last stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel;

public abstract class DevicePanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batteryIc;

  @NonNull
  public final FrameLayout batteryIcFrame;

  @NonNull
  public final FrameLayout batteryPanel;

  @NonNull
  public final TextView batteryPercentText;

  @NonNull
  public final ImageView wifiIc;

  @NonNull
  public final FrameLayout wifiIcFrame;

  /**
   * Written by the subclass's setViewmodel and read back by getViewmodel; stays null until a view
   * model is set.
   */
  @Bindable
  protected DeviceViewModel mViewmodel;

  /**
   * _localFieldCount is passed straight to the superclass and gives how many observable fields the
   * subclass tracks; the six view arguments are stored as they are.
   */
  protected DevicePanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView batteryIc, FrameLayout batteryIcFrame, FrameLayout batteryPanel,
      TextView batteryPercentText, ImageView wifiIc, FrameLayout wifiIcFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryIc = batteryIc;
    this.batteryIcFrame = batteryIcFrame;
    this.batteryPanel = batteryPanel;
    this.batteryPercentText = batteryPercentText;
    this.wifiIc = wifiIc;
    this.wifiIcFrame = wifiIcFrame;
  }

  public abstract void setViewmodel(@Nullable DeviceViewModel viewmodel);

  @Nullable
  public DeviceViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DevicePanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers never handle the deprecated component
    // parameter themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicePanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DevicePanelLayoutBinding>inflateInternal(inflater, R.layout.device_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DevicePanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicePanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated panel detached, so the caller
    // must add binding.getRoot() to a view hierarchy.
    return ViewDataBinding.<DevicePanelLayoutBinding>inflateInternal(inflater, R.layout.device_panel_layout, null, false, component);
  }

  public static DevicePanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevicePanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from device_panel_layout.
    return (DevicePanelLayoutBinding)bind(component, view, R.layout.device_panel_layout);
  }
}
