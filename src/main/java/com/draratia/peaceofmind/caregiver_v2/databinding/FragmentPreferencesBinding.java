/*
 * Declares typed view handles and bindable variables for the preferences layout, built on the data
 * binding library's ViewDataBinding rather than plain view binding. It holds three variables, a
 * PreferenceViewModel, a SubscriptionViewModel and a FragmentPreferences callback, in protected
 * fields whose setters are abstract. A concrete subclass therefore decides how setting each
 * variable affects the views, while the getters here only return the stored field. Instances come
 * from the static inflate and bind methods, which go through ViewDataBinding and DataBindingUtil
 * with either a supplied component or the default one. The view fields are final and assigned
 * once, in the constructor.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.FragmentPreferences;
import com.draratia.peaceofmind.caregiver_v2.views.RangeSeekBar;
import com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract, so inflate and bind hand back the concrete subclass that the data binding library maps
 * to R.layout.fragment_preferences, and callers see only this type.
 */
public abstract class FragmentPreferencesBinding extends ViewDataBinding {
  @Bindable
  protected PreferenceViewModel mViewmodel;

  /**
   * Backs getSubscriprionviewmodel; it is null until a value is stored, and the getter returns the
   * stored value as is.
   */
  @Bindable
  protected SubscriptionViewModel mSubscriprionviewmodel;

  /**
   * Backs getCallBack, which returns it directly; it is null before anything is stored.
   */
  @Bindable
  protected FragmentPreferences mCallBack;

  public final SwitchCompat activityChangeSwitch;

  public final SwitchCompat basicSettingSwitch;

  public final SwitchCompat batterySwitch;

  public final SwitchCompat beaconSwitch;

  public final SwitchCompat connectivityChangeSwitch;

  /**
   * Typed only as View, like tempView, so callers get no widget-specific methods without a cast.
   */
  public final View dailyDivider;

  public final FrameLayout dailyLayout;

  public final TextView dailySummaryDetectionHeader;

  public final SwitchCompat dailySummarySwitch;

  public final SwitchCompat extendedInactivitySwitch;

  public final SwitchCompat extremeWeatherSwitch;

  public final SwitchCompat fallSwitch;

  public final SwitchCompat fitnessSwitch;

  public final SwitchCompat locationChangeSwitch;

  public final TextView nightMotionDetectionHeader;

  public final TextView nightMotionEndDate;

  public final TextView nightMotionStartDate;

  public final SwitchCompat nightMotionSwitch;

  public final CardView preferencesBasicTable;

  public final CardView preferencesDailySummaryCard;

  public final CardView preferencesNightMotionCard;

  public final AppCompatButton preferencesSignOutButton;

  public final CardView preferencesSupportCard;

  public final TintableImageButton preferencesSupportImageButton;

  public final AppCompatButton preferencesUnpairButton;

  public final CardView preferencesYourAccountCard;

  public final TextView preferencesYourAccountHeader;

  public final MaterialButton preferencesYourMembershipButton;

  public final CardView preferencesYourMembershipCard;

  public final TintableImageButton settingsActivityInfoButton;

  public final TintableImageButton settingsAwakeInfoButton;

  public final TintableImageButton settingsBeaconInfoButton;

  public final TintableImageButton settingsConnectivityChangeInfoButton;

  public final TintableImageButton settingsFallsInfoButton;

  public final TintableImageButton settingsFitnessInfoButton;

  public final TintableImageButton settingsInactivityInfoButton;

  public final TintableImageButton settingsLocationInfoButton;

  public final TintableImageButton settingsLowBatteryInfoButton;

  public final AppCompatTextView settingsNightMotionExpText;

  /**
   * Exposed as the custom RangeSeekBar type, so callers can use its own methods without a cast.
   */
  public final RangeSeekBar settingsNightMotionSeekbar;

  public final TintableImageButton settingsPoorSleepInfoButton;

  public final TintableImageButton settingsStressInfoButton;

  public final TintableImageButton settingsWeatherInfoButton;

  public final TintableImageButton settingsWornInfoButton;

  public final SwitchCompat sleepSwitch;

  public final SwitchCompat stressSwitch;

  public final View tempView;

  public final SwitchCompat wornSwitch;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The remaining
   * arguments must follow the declared order exactly, because many share a type: swapping two
   * SwitchCompat or TintableImageButton arguments would still compile but bind the wrong view.
   */
  protected FragmentPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat activityChangeSwitch, SwitchCompat basicSettingSwitch,
      SwitchCompat batterySwitch, SwitchCompat beaconSwitch, SwitchCompat connectivityChangeSwitch,
      View dailyDivider, FrameLayout dailyLayout, TextView dailySummaryDetectionHeader,
      SwitchCompat dailySummarySwitch, SwitchCompat extendedInactivitySwitch,
      SwitchCompat extremeWeatherSwitch, SwitchCompat fallSwitch, SwitchCompat fitnessSwitch,
      SwitchCompat locationChangeSwitch, TextView nightMotionDetectionHeader,
      TextView nightMotionEndDate, TextView nightMotionStartDate, SwitchCompat nightMotionSwitch,
      CardView preferencesBasicTable, CardView preferencesDailySummaryCard,
      CardView preferencesNightMotionCard, AppCompatButton preferencesSignOutButton,
      CardView preferencesSupportCard, TintableImageButton preferencesSupportImageButton,
      AppCompatButton preferencesUnpairButton, CardView preferencesYourAccountCard,
      TextView preferencesYourAccountHeader, MaterialButton preferencesYourMembershipButton,
      CardView preferencesYourMembershipCard, TintableImageButton settingsActivityInfoButton,
      TintableImageButton settingsAwakeInfoButton, TintableImageButton settingsBeaconInfoButton,
      TintableImageButton settingsConnectivityChangeInfoButton,
      TintableImageButton settingsFallsInfoButton, TintableImageButton settingsFitnessInfoButton,
      TintableImageButton settingsInactivityInfoButton,
      TintableImageButton settingsLocationInfoButton,
      TintableImageButton settingsLowBatteryInfoButton,
      AppCompatTextView settingsNightMotionExpText, RangeSeekBar settingsNightMotionSeekbar,
      TintableImageButton settingsPoorSleepInfoButton, TintableImageButton settingsStressInfoButton,
      TintableImageButton settingsWeatherInfoButton, TintableImageButton settingsWornInfoButton,
      SwitchCompat sleepSwitch, SwitchCompat stressSwitch, View tempView,
      SwitchCompat wornSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChangeSwitch = activityChangeSwitch;
    this.basicSettingSwitch = basicSettingSwitch;
    this.batterySwitch = batterySwitch;
    this.beaconSwitch = beaconSwitch;
    this.connectivityChangeSwitch = connectivityChangeSwitch;
    this.dailyDivider = dailyDivider;
    this.dailyLayout = dailyLayout;
    this.dailySummaryDetectionHeader = dailySummaryDetectionHeader;
    this.dailySummarySwitch = dailySummarySwitch;
    this.extendedInactivitySwitch = extendedInactivitySwitch;
    this.extremeWeatherSwitch = extremeWeatherSwitch;
    this.fallSwitch = fallSwitch;
    this.fitnessSwitch = fitnessSwitch;
    this.locationChangeSwitch = locationChangeSwitch;
    this.nightMotionDetectionHeader = nightMotionDetectionHeader;
    this.nightMotionEndDate = nightMotionEndDate;
    this.nightMotionStartDate = nightMotionStartDate;
    this.nightMotionSwitch = nightMotionSwitch;
    this.preferencesBasicTable = preferencesBasicTable;
    this.preferencesDailySummaryCard = preferencesDailySummaryCard;
    this.preferencesNightMotionCard = preferencesNightMotionCard;
    this.preferencesSignOutButton = preferencesSignOutButton;
    this.preferencesSupportCard = preferencesSupportCard;
    this.preferencesSupportImageButton = preferencesSupportImageButton;
    this.preferencesUnpairButton = preferencesUnpairButton;
    this.preferencesYourAccountCard = preferencesYourAccountCard;
    this.preferencesYourAccountHeader = preferencesYourAccountHeader;
    this.preferencesYourMembershipButton = preferencesYourMembershipButton;
    this.preferencesYourMembershipCard = preferencesYourMembershipCard;
    this.settingsActivityInfoButton = settingsActivityInfoButton;
    this.settingsAwakeInfoButton = settingsAwakeInfoButton;
    this.settingsBeaconInfoButton = settingsBeaconInfoButton;
    this.settingsConnectivityChangeInfoButton = settingsConnectivityChangeInfoButton;
    this.settingsFallsInfoButton = settingsFallsInfoButton;
    this.settingsFitnessInfoButton = settingsFitnessInfoButton;
    this.settingsInactivityInfoButton = settingsInactivityInfoButton;
    this.settingsLocationInfoButton = settingsLocationInfoButton;
    this.settingsLowBatteryInfoButton = settingsLowBatteryInfoButton;
    this.settingsNightMotionExpText = settingsNightMotionExpText;
    this.settingsNightMotionSeekbar = settingsNightMotionSeekbar;
    this.settingsPoorSleepInfoButton = settingsPoorSleepInfoButton;
    this.settingsStressInfoButton = settingsStressInfoButton;
    this.settingsWeatherInfoButton = settingsWeatherInfoButton;
    this.settingsWornInfoButton = settingsWornInfoButton;
    this.sleepSwitch = sleepSwitch;
    this.stressSwitch = stressSwitch;
    this.tempView = tempView;
    this.wornSwitch = wornSwitch;
  }

  /**
   * Abstract, so its effect on the views is defined by the concrete subclass. getViewmodel only
   * reads mViewmodel, so it reflects a call here only if the subclass stores the value in that
   * field.
   */
  public abstract void setViewmodel(@Nullable PreferenceViewModel viewmodel);

  @Nullable
  public PreferenceViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Same contract as setViewmodel: the subclass defines the effect, and the getter only reads
   * mSubscriprionviewmodel.
   */
  public abstract void setSubscriprionviewmodel(
      @Nullable SubscriptionViewModel subscriprionviewmodel);

  @Nullable
  public SubscriptionViewModel getSubscriprionviewmodel() {
    return mSubscriprionviewmodel;
  }

  /**
   * Same contract again: the subclass defines the effect, and getCallBack only reads mCallBack.
   */
  public abstract void setCallBack(@Nullable FragmentPreferences callBack);

  @Nullable
  public FragmentPreferences getCallBack() {
    return mCallBack;
  }

  /**
   * Non-deprecated entry point; it forwards DataBindingUtil.getDefaultComponent() so callers need
   * not pass a component.
   */
  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_preferences and binds it in one step, attaching to
   * root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreferencesBinding>inflateInternal(inflater, R.layout.fragment_preferences, root, attachToRoot, component);
  }

  /**
   * Goes through the component overload with the default component and no parent, so the caller
   * must attach getRoot itself.
   */
  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean the view's root layout params are not resolved
    // against any container.
    return ViewDataBinding.<FragmentPreferencesBinding>inflateInternal(inflater, R.layout.fragment_preferences, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind(component, view, layoutId) returns a ViewDataBinding, hence
    // the cast; the layout ID tells it which binding class to build for the view.
    return (FragmentPreferencesBinding)bind(component, view, R.layout.fragment_preferences);
  }
}
