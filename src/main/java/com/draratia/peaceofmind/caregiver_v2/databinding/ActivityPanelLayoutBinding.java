/*
 * Declares the data-binding contract for activity_panel_layout: five view references, one bindable
 * PatientActivityViewModel variable, and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_panel_layout. Every bind ends in
 * ViewDataBinding.bind with the same layout id. Writing the view model and watching its values is
 * left to the concrete subclass, ActivityPanelLayoutBindingImpl.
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
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel;

public abstract class ActivityPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityPanel;

  @NonNull
  public final ImageView activityTypeImage;

  @NonNull
  public final FrameLayout activityTypeImageFrame;

  @NonNull
  public final TextView activityTypeText;

  @NonNull
  public final TextView inactivityHoursText;

  /**
   * The subclass's setViewmodel writes this field, which is why it is protected. getViewmodel only
   * reads it, so the result is null until a view model has been set.
   */
  @Bindable
  protected PatientActivityViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable values the subclass tracks;
   * ActivityPanelLayoutBindingImpl passes 7, one per LiveData it watches.
   */
  protected ActivityPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityPanel, ImageView activityTypeImage, FrameLayout activityTypeImageFrame,
      TextView activityTypeText, TextView inactivityHoursText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPanel = activityPanel;
    this.activityTypeImage = activityTypeImage;
    this.activityTypeImageFrame = activityTypeImageFrame;
    this.activityTypeText = activityTypeText;
    this.inactivityHoursText = inactivityHoursText;
  }

  /**
   * The method is abstract so the implementation can mark its dirty state and schedule a rebind
   * along with storing the value.
   */
  public abstract void setViewmodel(@Nullable PatientActivityViewModel viewmodel);

  @Nullable
  public PatientActivityViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass the process-wide default component from DataBindingUtil to
    // the deprecated ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPanelLayoutBinding>inflateInternal(inflater, R.layout.activity_panel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPanelLayoutBinding>inflateInternal(inflater, R.layout.activity_panel_layout, null, false, component);
  }

  public static ActivityPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type; ViewDataBinding.bind returns
    // the general ViewDataBinding type.
    return (ActivityPanelLayoutBinding)bind(component, view, R.layout.activity_panel_layout);
  }
}
