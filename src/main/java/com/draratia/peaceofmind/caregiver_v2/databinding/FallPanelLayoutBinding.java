/*
 * Declares the view references and the view model variable of the fall panel layout, and creates
 * bindings either by inflating R.layout.fall_panel_layout or by binding a view already inflated
 * from it. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take the component explicitly.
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
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel;

public abstract class FallPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView fallDetailText;

  @NonNull
  public final ImageView fallMonitorIcon;

  @NonNull
  public final FrameLayout fallMonitorIconFrame;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Written by the subclass's setViewmodel and returned by getViewmodel; the field holds no other
   * state.
   */
  @Bindable
  protected FallViewModel mViewmodel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes, 6 in
   * FallPanelLayoutBindingImpl.
   */
  protected FallPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fallDetailText, ImageView fallMonitorIcon, FrameLayout fallMonitorIconFrame,
      ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fallDetailText = fallDetailText;
    this.fallMonitorIcon = fallMonitorIcon;
    this.fallMonitorIconFrame = fallMonitorIconFrame;
    this.rootView = rootView;
  }

  public abstract void setViewmodel(@Nullable FallViewModel viewmodel);

  @Nullable
  public FallViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FallPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FallPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, which must then be non-null.
    return ViewDataBinding.<FallPanelLayoutBinding>inflateInternal(inflater, R.layout.fall_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FallPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FallPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root is not
    // attached anywhere.
    return ViewDataBinding.<FallPanelLayoutBinding>inflateInternal(inflater, R.layout.fall_panel_layout, null, false, component);
  }

  public static FallPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FallPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using the fall_panel_layout id and casts the result to this
    // type.
    return (FallPanelLayoutBinding)bind(component, view, R.layout.fall_panel_layout);
  }
}
