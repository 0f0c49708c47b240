/*
 * Declares the view fields and the bindable model slot for the status panel layout, and leaves
 * setViewmodel to a subclass that reacts to the model. Static inflate and bind methods create a
 * binding for a new or an already inflated view. The short overloads pass DataBindingUtil's
 * default component on to the deprecated overloads that take one explicitly.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.BasePanelViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTime;

public abstract class ViewStatusPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final CardView root;

  @NonNull
  public final TextView statusPanelTitle;

  @NonNull
  public final CardView statusPanelTitleCard;

  @NonNull
  public final ViewUpdateTime statusPanelUpdateTime;

  @NonNull
  public final View titleSeparator;

  /**
   * Written by the subclass's setViewmodel; getViewmodel returns it as is, and it is null until a
   * model is set.
   */
  @Bindable
  protected BasePanelViewModel mViewmodel;

  protected ViewStatusPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentView, ImageView notificationIcon, CardView root,
      TextView statusPanelTitle, CardView statusPanelTitleCard, ViewUpdateTime statusPanelUpdateTime,
      View titleSeparator) {
    // _localFieldCount is the number of observed fields the subclass registers, one per local
    // field id.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.notificationIcon = notificationIcon;
    this.root = root;
    this.statusPanelTitle = statusPanelTitle;
    this.statusPanelTitleCard = statusPanelTitleCard;
    this.statusPanelUpdateTime = statusPanelUpdateTime;
    this.titleSeparator = titleSeparator;
  }

  /**
   * The subclass stores the model in mViewmodel, marks it dirty and schedules a rebind so the
   * views pick up its values.
   */
  public abstract void setViewmodel(@Nullable BasePanelViewModel viewmodel);

  @Nullable
  public BasePanelViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ViewStatusPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStatusPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the status panel layout into root, attaching only when attachToRoot is true, and
    // returns its binding typed as this class.
    return ViewDataBinding.<ViewStatusPanelBinding>inflateInternal(inflater, R.layout.view_status_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStatusPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStatusPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned binding's root view itself.
    return ViewDataBinding.<ViewStatusPanelBinding>inflateInternal(inflater, R.layout.view_status_panel, null, false, component);
  }

  @NonNull
  public static ViewStatusPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStatusPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view comes from the status panel
    // layout.
    return (ViewStatusPanelBinding)bind(component, view, R.layout.view_status_panel);
  }
}
