/*
 * Declares the typed binding for the worn status panel: a FrameLayout root, an icon and text that
 * receive the model's values, locked counterparts and frames that no expression writes, and one
 * bindable WearStatusViewModel variable. Each inflate and bind overload hands
 * R.layout.worn_panel_layout to the data binding library, which builds the concrete subclass that
 * implements setViewmodel and updates the views from the model's LiveData. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
import com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel;

public abstract class WornPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dashWornIc;

  @NonNull
  public final FrameLayout dashWornIcFrame;

  /**
   * The locked frames, icon and text are only looked up by id; no binding expression in the
   * subclass writes to them.
   */
  @NonNull
  public final FrameLayout dashWornIcFrameLocked;

  @NonNull
  public final ImageView dashWornIcLocked;

  @NonNull
  public final TextView dashWornText;

  @NonNull
  public final TextView dashWornTextLocked;

  /**
   * The layout's root view, whose background color the subclass sets.
   */
  @NonNull
  public final FrameLayout wearPanel;

  /**
   * Null until setViewmodel runs; getViewmodel returns it as is.
   */
  @Bindable
  protected WearStatusViewModel mViewmodel;

  /**
   * The concrete subclass passes 4 for _localFieldCount, one slot for each watched LiveData.
   */
  protected WornPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dashWornIc, FrameLayout dashWornIcFrame, FrameLayout dashWornIcFrameLocked,
      ImageView dashWornIcLocked, TextView dashWornText, TextView dashWornTextLocked,
      FrameLayout wearPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashWornIc = dashWornIc;
    this.dashWornIcFrame = dashWornIcFrame;
    this.dashWornIcFrameLocked = dashWornIcFrameLocked;
    this.dashWornIcLocked = dashWornIcLocked;
    this.dashWornText = dashWornText;
    this.dashWornTextLocked = dashWornTextLocked;
    this.wearPanel = wearPanel;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable WearStatusViewModel viewmodel);

  @Nullable
  public WearStatusViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static WornPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WornPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WornPanelLayoutBinding>inflateInternal(inflater, R.layout.worn_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WornPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WornPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WornPanelLayoutBinding>inflateInternal(inflater, R.layout.worn_panel_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from worn_panel_layout, such as one embedded in a parent layout.
   */
  public static WornPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WornPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WornPanelLayoutBinding)bind(component, view, R.layout.worn_panel_layout);
  }
}
