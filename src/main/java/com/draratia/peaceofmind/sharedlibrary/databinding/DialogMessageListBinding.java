/*
 * Holds non-null, final references to the dialog_message_list layout's checkboxes, buttons,
 * summary text, guideline and recycler view, plus a slot for a DialogMessageList view model. The
 * static inflate methods build the view tree and its binding in one step. bind attaches a binding
 * to a view already inflated from that layout. Both routes use the default binding component
 * unless the caller passes one. DataBinderMapperImpl supplies the concrete
 * DialogMessageListBindingImpl, which implements setViewmodel.
 */
package com.draratia.peaceofmind.sharedlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draratia.peaceofmind.sharedlibrary.R;
import com.draratia.peaceofmind.sharedlibrary.pages.DialogMessageList;

/**
 * The class is abstract because setViewmodel has no body here. DataBinderMapperImpl constructs
 * DialogMessageListBindingImpl once the root tag matches.
 */
public abstract class DialogMessageListBinding extends ViewDataBinding {
  /**
   * Twenty checkbox fields follow. Each is final and is assigned only in the constructor.
   */
  @NonNull
  public final CheckBox checkboxActivityMessage;

  @NonNull
  public final CheckBox checkboxBatteryMessage;

  @NonNull
  public final CheckBox checkboxBeaconMessage;

  @NonNull
  public final CheckBox checkboxEnvironmentMessage;

  @NonNull
  public final CheckBox checkboxExtremeWeatherMessage;

  @NonNull
  public final CheckBox checkboxFallMessage;

  @NonNull
  public final CheckBox checkboxFitnessMessage;

  @NonNull
  public final CheckBox checkboxGPSMessage;

  @NonNull
  public final CheckBox checkboxHeartbeatMessage;

  @NonNull
  public final CheckBox checkboxInactivityMessage;

  @NonNull
  public final CheckBox checkboxLocationChangeMessage;

  @NonNull
  public final CheckBox checkboxNetworkStatusMessage;

  @NonNull
  public final CheckBox checkboxNightMotionMessage;

  @NonNull
  public final CheckBox checkboxPoorSleepMessage;

  @NonNull
  public final CheckBox checkboxServiceLifecycleMessage;

  @NonNull
  public final CheckBox checkboxStressMessage;

  @NonNull
  public final CheckBox checkboxSystemInfoMessage;

  @NonNull
  public final CheckBox checkboxSystemStatusMessage;

  @NonNull
  public final CheckBox checkboxWeatherMessage;

  @NonNull
  public final CheckBox checkboxWornMessage;

  @NonNull
  public final Button debugCheckAllButton;

  @NonNull
  public final Button debugClearAllButton;

  @NonNull
  public final TextView debugMessageSummary;

  /**
   * A Guideline is a ConstraintLayout positioning helper and draws no content of its own.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button messageSentCloseButton;

  @NonNull
  public final Button messageSentShareButton;

  /**
   * Only the reference is held here. This class sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView sentMessagesRecyclerView;

  /**
   * Only getViewmodel reads this field, and it returns null until something assigns it. The field
   * is protected so the subclass can write it.
   */
  @Bindable
  protected DialogMessageList mViewmodel;

  /**
   * Takes the root and child views already located by the subclass and stores them in the final
   * fields. _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected DialogMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxActivityMessage, CheckBox checkboxBatteryMessage,
      CheckBox checkboxBeaconMessage, CheckBox checkboxEnvironmentMessage,
      CheckBox checkboxExtremeWeatherMessage, CheckBox checkboxFallMessage,
      CheckBox checkboxFitnessMessage, CheckBox checkboxGPSMessage,
      CheckBox checkboxHeartbeatMessage, CheckBox checkboxInactivityMessage,
      CheckBox checkboxLocationChangeMessage, CheckBox checkboxNetworkStatusMessage,
      CheckBox checkboxNightMotionMessage, CheckBox checkboxPoorSleepMessage,
      CheckBox checkboxServiceLifecycleMessage, CheckBox checkboxStressMessage,
      CheckBox checkboxSystemInfoMessage, CheckBox checkboxSystemStatusMessage,
      CheckBox checkboxWeatherMessage, CheckBox checkboxWornMessage, Button debugCheckAllButton,
      Button debugClearAllButton, TextView debugMessageSummary, Guideline guideline,
      Button messageSentCloseButton, Button messageSentShareButton,
      RecyclerView sentMessagesRecyclerView) {
    // Java requires the superclass constructor to run first, so the view fields are assigned only
    // after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxActivityMessage = checkboxActivityMessage;
    this.checkboxBatteryMessage = checkboxBatteryMessage;
    this.checkboxBeaconMessage = checkboxBeaconMessage;
    this.checkboxEnvironmentMessage = checkboxEnvironmentMessage;
    this.checkboxExtremeWeatherMessage = checkboxExtremeWeatherMessage;
    this.checkboxFallMessage = checkboxFallMessage;
    this.checkboxFitnessMessage = checkboxFitnessMessage;
    this.checkboxGPSMessage = checkboxGPSMessage;
    this.checkboxHeartbeatMessage = checkboxHeartbeatMessage;
    this.checkboxInactivityMessage = checkboxInactivityMessage;
    this.checkboxLocationChangeMessage = checkboxLocationChangeMessage;
    this.checkboxNetworkStatusMessage = checkboxNetworkStatusMessage;
    this.checkboxNightMotionMessage = checkboxNightMotionMessage;
    this.checkboxPoorSleepMessage = checkboxPoorSleepMessage;
    this.checkboxServiceLifecycleMessage = checkboxServiceLifecycleMessage;
    this.checkboxStressMessage = checkboxStressMessage;
    this.checkboxSystemInfoMessage = checkboxSystemInfoMessage;
    this.checkboxSystemStatusMessage = checkboxSystemStatusMessage;
    this.checkboxWeatherMessage = checkboxWeatherMessage;
    this.checkboxWornMessage = checkboxWornMessage;
    this.debugCheckAllButton = debugCheckAllButton;
    this.debugClearAllButton = debugClearAllButton;
    this.debugMessageSummary = debugMessageSummary;
    this.guideline = guideline;
    this.messageSentCloseButton = messageSentCloseButton;
    this.messageSentShareButton = messageSentShareButton;
    this.sentMessagesRecyclerView = sentMessagesRecyclerView;
  }

  public abstract void setViewmodel(@Nullable DialogMessageList viewmodel);

  @Nullable
  public DialogMessageList getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true, and uses the default component
   * from DataBindingUtil.
   */
  @NonNull
  public static DialogMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component. inflateInternal inflates
   * R.layout.dialog_message_list and returns the typed binding.
   */
  @NonNull
  @Deprecated
  public static DialogMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMessageListBinding>inflateInternal(inflater, R.layout.dialog_message_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and attachToRoot false.
   */
  @NonNull
  public static DialogMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMessageListBinding>inflateInternal(inflater, R.layout.dialog_message_list, null, false, component);
  }

  /**
   * Binds a view that already holds this layout. The lookup reaches
   * DataBinderMapperImpl.getDataBinder, which throws unless the root tag is
   * layout/dialog_message_list_0.
   */
  public static DialogMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns a DialogMessageListBindingImpl for this layout id.
    return (DialogMessageListBinding)bind(component, view, R.layout.dialog_message_list);
  }
}
