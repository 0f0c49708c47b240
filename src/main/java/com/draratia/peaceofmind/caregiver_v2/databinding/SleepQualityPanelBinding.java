/*
 * Declares the typed handle for the sleep_quality_panel layout: eight final view references and a
 * bindable SleepQualityViewModel, which the concrete subclass assigns in setViewmodel and
 * getViewmodel reads back. Callers get an instance from inflate, which builds the view tree from
 * R.layout.sleep_quality_panel, or from bind, which attaches to a tree already inflated from that
 * layout. The non-deprecated overloads forward to their deprecated twins with DataBindingUtil's
 * default component.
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
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel;

public abstract class SleepQualityPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dashWornIcFrameLocked;

  @NonNull
  public final ImageView dashWornIcLocked;

  @NonNull
  public final TextView dashWornTextLocked;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sleepImage;

  @NonNull
  public final TextView sleepImageText;

  @NonNull
  public final FrameLayout sleepMonitorIconFrame;

  @NonNull
  public final FrameLayout wearPanel;

  /**
   * Kept on the abstract type so getViewmodel works without the subclass. Only setViewmodel in the
   * subclass assigns it, and it may be null.
   */
  @Bindable
  protected SleepQualityViewModel mViewmodel;

  /**
   * Arguments are positional and several share a type: three FrameLayouts, two ImageViews and two
   * TextViews. Swapping two of them still compiles but wires the wrong view to a field.
   */
  protected SleepQualityPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dashWornIcFrameLocked, ImageView dashWornIcLocked, TextView dashWornTextLocked,
      ConstraintLayout rootView, ImageView sleepImage, TextView sleepImageText,
      FrameLayout sleepMonitorIconFrame, FrameLayout wearPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashWornIcFrameLocked = dashWornIcFrameLocked;
    this.dashWornIcLocked = dashWornIcLocked;
    this.dashWornTextLocked = dashWornTextLocked;
    this.rootView = rootView;
    this.sleepImage = sleepImage;
    this.sleepImageText = sleepImageText;
    this.sleepMonitorIconFrame = sleepMonitorIconFrame;
    this.wearPanel = wearPanel;
  }

  public abstract void setViewmodel(@Nullable SleepQualityViewModel viewmodel);

  @Nullable
  public SleepQualityViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SleepQualityPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SleepQualityPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SleepQualityPanelBinding>inflateInternal(inflater, R.layout.sleep_quality_panel, root, attachToRoot, component);
  }

  @NonNull
  public static SleepQualityPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SleepQualityPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and the caller must add the binding's
    // root to a container.
    return ViewDataBinding.<SleepQualityPanelBinding>inflateInternal(inflater, R.layout.sleep_quality_panel, null, false, component);
  }

  public static SleepQualityPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SleepQualityPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from sleep_quality_panel. The layout id is passed so
    // ViewDataBinding can build the binding that matches it.
    return (SleepQualityPanelBinding)bind(component, view, R.layout.sleep_quality_panel);
  }
}
