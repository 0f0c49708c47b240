/*
 * Declares the typed binding for the wear detail layout: a TextView for the empty case, a
 * RecyclerView, and one bindable WearStatusViewModel variable. Every inflate and bind overload
 * hands R.layout.wear_detail_content to the data binding library, which builds the concrete
 * subclass that implements setViewmodel and reacts to the model's LiveData. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel;

public abstract class WearDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyWearItemText;

  @NonNull
  public final RecyclerView wearDetailRecyclerView;

  /**
   * Holds the model last given to setViewmodel; the subclass writes it and getViewmodel returns it
   * as is, null until set.
   */
  @Bindable
  protected WearStatusViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * concrete subclass passes 2.
   */
  protected WearDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyWearItemText, RecyclerView wearDetailRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyWearItemText = emptyWearItemText;
    this.wearDetailRecyclerView = wearDetailRecyclerView;
  }

  /**
   * The subclass stores the value in mViewmodel, marks it dirty and schedules a rebind so the
   * views pick up the new model.
   */
  public abstract void setViewmodel(@Nullable WearStatusViewModel viewmodel);

  @Nullable
  public WearStatusViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static WearDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WearDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WearDetailContentBinding>inflateInternal(inflater, R.layout.wear_detail_content, root, attachToRoot, component);
  }

  @NonNull
  public static WearDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WearDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WearDetailContentBinding>inflateInternal(inflater, R.layout.wear_detail_content, null, false, component);
  }

  /**
   * Binds a view already inflated from wear_detail_content, for example one embedded in a parent
   * layout, using the default component.
   */
  public static WearDetailContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WearDetailContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WearDetailContentBinding)bind(component, view, R.layout.wear_detail_content);
  }
}
