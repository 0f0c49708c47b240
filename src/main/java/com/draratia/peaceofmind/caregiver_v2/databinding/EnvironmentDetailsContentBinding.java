/*
 * Holds typed references to the views of the environment_details_content layout, along with two
 * bound variables that the layout's expressions can read: a viewmodel and a callback. A binding is
 * created either by the static inflate methods, which inflate that layout, or by the bind methods,
 * which attach to a view that is already inflated. Both paths go through ViewDataBinding with the
 * layout id, and it passes each view into the protected constructor. The overloads without a
 * component fall back to DataBindingUtil's default component. After creation, callers supply the
 * viewmodel and callback through abstract setters that a concrete subclass must implement; the
 * getters only return the protected fields.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewDetail.EnvironmentDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTime;

/**
 * Abstract because the two variable setters have no body here; callers get instances from the
 * static inflate and bind factories rather than the protected constructor.
 */
public abstract class EnvironmentDetailsContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView bleNeedText;

  @NonNull
  public final TextView bleNeedTextSecond;

  @NonNull
  public final TextView bleNotEnabled;

  @NonNull
  public final AppCompatButton detailsShopButton;

  @NonNull
  public final TextView envDetailsBatteryLevel;

  @NonNull
  public final ImageView envDetailsBatteryLevelImage;

  @NonNull
  public final FrameLayout envDetailsBatteryLevelImageFrame;

  @NonNull
  public final TextView envDetailsHumidity;

  @NonNull
  public final ImageView envDetailsHumidityImage;

  @NonNull
  public final FrameLayout envDetailsHumidityImageFrame;

  @NonNull
  public final FrameLayout envDetailsIndoorHumidityImageFrame;

  @NonNull
  public final TextView envDetailsIndoorPressure;

  @NonNull
  public final ImageView envDetailsIndoorPressureImage;

  @NonNull
  public final FrameLayout envDetailsIndoorRssiImageFrame;

  @NonNull
  public final TextView envDetailsIndoorTemp;

  @NonNull
  public final ImageView envDetailsIndoorTempImage;

  @NonNull
  public final FrameLayout envDetailsIndoorTempImageFrame;

  @NonNull
  public final TextView envDetailsLight;

  @NonNull
  public final ImageView envDetailsLightLevelImage;

  @NonNull
  public final TextView envDetailsOutdoorPressure;

  @NonNull
  public final TextView envDetailsOutdoorTemp;

  @NonNull
  public final ImageView envDetailsOutdoorTempImage;

  @NonNull
  public final FrameLayout envDetailsOutdoorTempImageFrame;

  @NonNull
  public final ImageView envDetailsOutsidePressureImage;

  @NonNull
  public final FrameLayout envDetailsOutsidePressureImageFrame;

  @NonNull
  public final TextView envDetailsWind;

  @NonNull
  public final ImageView envDetailsWindImage;

  @NonNull
  public final FrameLayout envDetailsWindImageFrame;

  @NonNull
  public final ImageView environmentDetailExtremeImage;

  @NonNull
  public final TextView extremeWeatherFullDescription;

  @NonNull
  public final TextView extremeWeatherHistoryDate;

  @NonNull
  public final ConstraintLayout extremeWeatherLayout;

  @NonNull
  public final TextView extremeWeatherTimeSegmentText;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View horizontalDivider0;

  @NonNull
  public final View horizontalDivider1;

  @NonNull
  public final View horizontalDividerIndoor;

  @NonNull
  public final TextView insideText;

  @NonNull
  public final TextView localCity;

  /**
   * Unlike the platform and AndroidX widgets around it, this field has the app's own
   * ViewUpdateTime type, so code that touches it depends on that class.
   */
  @NonNull
  public final ViewUpdateTime localCityWeatherUpdateTime;

  @NonNull
  public final TextView outdoorText;

  @NonNull
  public final ConstraintLayout parentViewForBeaconFound;

  @NonNull
  public final ConstraintLayout parentViewForBeaconNotFound;

  @NonNull
  public final View verticalDivider;

  @Bindable
  protected EnvironmentViewModel mViewmodel;

  /**
   * Second bound variable, kept separately from the viewmodel so that a binding can have one
   * without the other; also null until assigned.
   */
  @Bindable
  protected EnvironmentDetailsView mCallback;

  /**
   * Receives each view in the same order as the field declarations and stores it unchanged; the
   * first three arguments go straight to ViewDataBinding, with _localFieldCount giving it the
   * number of observable local fields it must track.
   */
  protected EnvironmentDetailsContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bleNeedText, TextView bleNeedTextSecond,
      TextView bleNotEnabled, AppCompatButton detailsShopButton,
      TextView envDetailsBatteryLevel, ImageView envDetailsBatteryLevelImage,
      FrameLayout envDetailsBatteryLevelImageFrame, TextView envDetailsHumidity,
      ImageView envDetailsHumidityImage, FrameLayout envDetailsHumidityImageFrame,
      FrameLayout envDetailsIndoorHumidityImageFrame, TextView envDetailsIndoorPressure,
      ImageView envDetailsIndoorPressureImage, FrameLayout envDetailsIndoorRssiImageFrame,
      TextView envDetailsIndoorTemp, ImageView envDetailsIndoorTempImage,
      FrameLayout envDetailsIndoorTempImageFrame, TextView envDetailsLight,
      ImageView envDetailsLightLevelImage, TextView envDetailsOutdoorPressure,
      TextView envDetailsOutdoorTemp, ImageView envDetailsOutdoorTempImage,
      FrameLayout envDetailsOutdoorTempImageFrame, ImageView envDetailsOutsidePressureImage,
      FrameLayout envDetailsOutsidePressureImageFrame, TextView envDetailsWind,
      ImageView envDetailsWindImage, FrameLayout envDetailsWindImageFrame,
      ImageView environmentDetailExtremeImage, TextView extremeWeatherFullDescription,
      TextView extremeWeatherHistoryDate, ConstraintLayout extremeWeatherLayout,
      TextView extremeWeatherTimeSegmentText, View horizontalDivider, View horizontalDivider0,
      View horizontalDivider1, View horizontalDividerIndoor, TextView insideText,
      TextView localCity, ViewUpdateTime localCityWeatherUpdateTime, TextView outdoorText,
      ConstraintLayout parentViewForBeaconFound, ConstraintLayout parentViewForBeaconNotFound,
      View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleNeedText = bleNeedText;
    this.bleNeedTextSecond = bleNeedTextSecond;
    this.bleNotEnabled = bleNotEnabled;
    this.detailsShopButton = detailsShopButton;
    this.envDetailsBatteryLevel = envDetailsBatteryLevel;
    this.envDetailsBatteryLevelImage = envDetailsBatteryLevelImage;
    this.envDetailsBatteryLevelImageFrame = envDetailsBatteryLevelImageFrame;
    this.envDetailsHumidity = envDetailsHumidity;
    this.envDetailsHumidityImage = envDetailsHumidityImage;
    this.envDetailsHumidityImageFrame = envDetailsHumidityImageFrame;
    this.envDetailsIndoorHumidityImageFrame = envDetailsIndoorHumidityImageFrame;
    this.envDetailsIndoorPressure = envDetailsIndoorPressure;
    this.envDetailsIndoorPressureImage = envDetailsIndoorPressureImage;
    this.envDetailsIndoorRssiImageFrame = envDetailsIndoorRssiImageFrame;
    this.envDetailsIndoorTemp = envDetailsIndoorTemp;
    this.envDetailsIndoorTempImage = envDetailsIndoorTempImage;
    this.envDetailsIndoorTempImageFrame = envDetailsIndoorTempImageFrame;
    this.envDetailsLight = envDetailsLight;
    this.envDetailsLightLevelImage = envDetailsLightLevelImage;
    this.envDetailsOutdoorPressure = envDetailsOutdoorPressure;
    this.envDetailsOutdoorTemp = envDetailsOutdoorTemp;
    this.envDetailsOutdoorTempImage = envDetailsOutdoorTempImage;
    this.envDetailsOutdoorTempImageFrame = envDetailsOutdoorTempImageFrame;
    this.envDetailsOutsidePressureImage = envDetailsOutsidePressureImage;
    this.envDetailsOutsidePressureImageFrame = envDetailsOutsidePressureImageFrame;
    this.envDetailsWind = envDetailsWind;
    this.envDetailsWindImage = envDetailsWindImage;
    this.envDetailsWindImageFrame = envDetailsWindImageFrame;
    this.environmentDetailExtremeImage = environmentDetailExtremeImage;
    this.extremeWeatherFullDescription = extremeWeatherFullDescription;
    this.extremeWeatherHistoryDate = extremeWeatherHistoryDate;
    this.extremeWeatherLayout = extremeWeatherLayout;
    this.extremeWeatherTimeSegmentText = extremeWeatherTimeSegmentText;
    this.horizontalDivider = horizontalDivider;
    this.horizontalDivider0 = horizontalDivider0;
    this.horizontalDivider1 = horizontalDivider1;
    this.horizontalDividerIndoor = horizontalDividerIndoor;
    this.insideText = insideText;
    this.localCity = localCity;
    this.localCityWeatherUpdateTime = localCityWeatherUpdateTime;
    this.outdoorText = outdoorText;
    this.parentViewForBeaconFound = parentViewForBeaconFound;
    this.parentViewForBeaconNotFound = parentViewForBeaconNotFound;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and when bound expressions
   * refresh; the annotation allows null.
   */
  public abstract void setViewmodel(@Nullable EnvironmentViewModel viewmodel);

  /**
   * Returns only what is currently in mViewmodel, so it gives null before any viewmodel has been
   * stored.
   */
  @Nullable
  public EnvironmentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Same contract as setViewmodel, but for the callback variable; null is allowed.
   */
  public abstract void setCallback(@Nullable EnvironmentDetailsView callback);

  /**
   * Reads mCallback directly; null until a callback has been stored.
   */
  @Nullable
  public EnvironmentDetailsView getCallback() {
    return mCallback;
  }

  /**
   * Uses the default component; root supplies layout parameters, and attachToRoot chooses whether
   * the new view is also added to root. For example, passing a parent with false sizes the view
   * for that parent without adding it.
   */
  @NonNull
  public static EnvironmentDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that the others delegate to; it hands R.layout.environment_details_content
   * and the given component, which may be null, to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static EnvironmentDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnvironmentDetailsContentBinding>inflateInternal(inflater, R.layout.environment_details_content, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot is false, so the returned view has no
   * parent layout parameters until it is added somewhere.
   */
  @NonNull
  public static EnvironmentDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnvironmentDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what gives the parentless inflate described above.
    return ViewDataBinding.<EnvironmentDetailsContentBinding>inflateInternal(inflater, R.layout.environment_details_content, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, again with the
   * default component.
   */
  public static EnvironmentDetailsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnvironmentDetailsContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library producing a binding for environment_details_content; a view
    // from a different layout does not yield this type.
    return (EnvironmentDetailsContentBinding)bind(component, view, R.layout.environment_details_content);
  }
}
