/*
 * Gives typed access to every view in the device_details_content layout, plus two bindable
 * variables: a DeviceViewModel and a DeviceDetailsView callback. The static inflate overloads
 * build the view tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree
 * that already exists. Either way the caller gets a concrete subclass, and that subclass fills the
 * final view fields through the protected constructor. The setters are abstract, so that subclass
 * decides how new values are stored and pushed to the views, while the getters only read the
 * protected fields. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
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
import com.draratia.peaceofmind.caregiver_v2.viewDetail.DeviceDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel;

/**
 * The class is abstract, so callers obtain instances only from inflate or bind, and the concrete
 * type supplies setViewmodel and setCallback.
 */
public abstract class DeviceDetailsContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ConstraintPairedDevice;

  @NonNull
  public final ImageView deviceDetailsBatteryImage;

  @NonNull
  public final FrameLayout deviceDetailsBatteryImageFrame;

  @NonNull
  public final TextView deviceDetailsBatteryLabel;

  @NonNull
  public final ImageView deviceDetailsCaregiverCheck;

  @NonNull
  public final ImageView deviceDetailsCaregiverImage;

  @NonNull
  public final FrameLayout deviceDetailsCaregiverImageFrame;

  @NonNull
  public final TextView deviceDetailsCaregiverLabel;

  @NonNull
  public final AppCompatButton deviceDetailsCaregiverUpdateButton;

  @NonNull
  public final TextView deviceDetailsCaregiverUpdatedText;

  @NonNull
  public final TextView deviceDetailsCaregiverVersion;

  @NonNull
  public final ImageView deviceDetailsChargingImage;

  @NonNull
  public final FrameLayout deviceDetailsChargingImageFrame;

  @NonNull
  public final TextView deviceDetailsChargingText;

  @NonNull
  public final AppCompatButton deviceDetailsFitButton;

  @NonNull
  public final ImageView deviceDetailsFitCheck;

  @NonNull
  public final ImageView deviceDetailsNetworkImage;

  @NonNull
  public final FrameLayout deviceDetailsNetworkImageFrame;

  @NonNull
  public final TextView deviceDetailsNetworkName;

  @NonNull
  public final FrameLayout deviceDetailsNetworkStrengthImageFrame;

  @NonNull
  public final TextView deviceDetailsNetworkStrengthLabel;

  @NonNull
  public final ImageView deviceDetailsPairedImage;

  @NonNull
  public final FrameLayout deviceDetailsPairedImageFrame;

  @NonNull
  public final ImageView deviceDetailsPatientImage;

  @NonNull
  public final FrameLayout deviceDetailsPatientImageFrame;

  @NonNull
  public final TextView deviceDetailsPatientLabel;

  @NonNull
  public final AppCompatButton deviceDetailsUnpairButton;

  @NonNull
  public final TextView pairedWithLabel;

  @NonNull
  public final TextView pairedWithName;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View verticalSeparator;

  @NonNull
  public final View verticalSeparator2;

  @Bindable
  protected DeviceViewModel mViewmodel;

  /**
   * Like mViewmodel, this holds null until assigned, and getCallback returns whatever it currently
   * contains.
   */
  @Bindable
  protected DeviceDetailsView mCallback;

  /**
   * Protected, so only a subclass can call it. Views arrive in the same order the fields are
   * declared, and _localFieldCount goes to ViewDataBinding to size its tracking of observed local
   * fields.
   */
  protected DeviceDetailsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ConstraintPairedDevice, ImageView deviceDetailsBatteryImage,
      FrameLayout deviceDetailsBatteryImageFrame, TextView deviceDetailsBatteryLabel,
      ImageView deviceDetailsCaregiverCheck, ImageView deviceDetailsCaregiverImage,
      FrameLayout deviceDetailsCaregiverImageFrame, TextView deviceDetailsCaregiverLabel,
      AppCompatButton deviceDetailsCaregiverUpdateButton, TextView deviceDetailsCaregiverUpdatedText,
      TextView deviceDetailsCaregiverVersion, ImageView deviceDetailsChargingImage,
      FrameLayout deviceDetailsChargingImageFrame, TextView deviceDetailsChargingText,
      AppCompatButton deviceDetailsFitButton, ImageView deviceDetailsFitCheck,
      ImageView deviceDetailsNetworkImage, FrameLayout deviceDetailsNetworkImageFrame,
      TextView deviceDetailsNetworkName, FrameLayout deviceDetailsNetworkStrengthImageFrame,
      TextView deviceDetailsNetworkStrengthLabel, ImageView deviceDetailsPairedImage,
      FrameLayout deviceDetailsPairedImageFrame, ImageView deviceDetailsPatientImage,
      FrameLayout deviceDetailsPatientImageFrame, TextView deviceDetailsPatientLabel,
      AppCompatButton deviceDetailsUnpairButton, TextView pairedWithLabel, TextView pairedWithName,
      View separator, View separator2, View separator3, View verticalSeparator,
      View verticalSeparator2) {
    // Java requires the super call first; it hands the binding component and root view to
    // ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ConstraintPairedDevice = ConstraintPairedDevice;
    this.deviceDetailsBatteryImage = deviceDetailsBatteryImage;
    this.deviceDetailsBatteryImageFrame = deviceDetailsBatteryImageFrame;
    this.deviceDetailsBatteryLabel = deviceDetailsBatteryLabel;
    this.deviceDetailsCaregiverCheck = deviceDetailsCaregiverCheck;
    this.deviceDetailsCaregiverImage = deviceDetailsCaregiverImage;
    this.deviceDetailsCaregiverImageFrame = deviceDetailsCaregiverImageFrame;
    this.deviceDetailsCaregiverLabel = deviceDetailsCaregiverLabel;
    this.deviceDetailsCaregiverUpdateButton = deviceDetailsCaregiverUpdateButton;
    this.deviceDetailsCaregiverUpdatedText = deviceDetailsCaregiverUpdatedText;
    this.deviceDetailsCaregiverVersion = deviceDetailsCaregiverVersion;
    this.deviceDetailsChargingImage = deviceDetailsChargingImage;
    this.deviceDetailsChargingImageFrame = deviceDetailsChargingImageFrame;
    this.deviceDetailsChargingText = deviceDetailsChargingText;
    this.deviceDetailsFitButton = deviceDetailsFitButton;
    this.deviceDetailsFitCheck = deviceDetailsFitCheck;
    this.deviceDetailsNetworkImage = deviceDetailsNetworkImage;
    this.deviceDetailsNetworkImageFrame = deviceDetailsNetworkImageFrame;
    this.deviceDetailsNetworkName = deviceDetailsNetworkName;
    this.deviceDetailsNetworkStrengthImageFrame = deviceDetailsNetworkStrengthImageFrame;
    this.deviceDetailsNetworkStrengthLabel = deviceDetailsNetworkStrengthLabel;
    this.deviceDetailsPairedImage = deviceDetailsPairedImage;
    this.deviceDetailsPairedImageFrame = deviceDetailsPairedImageFrame;
    this.deviceDetailsPatientImage = deviceDetailsPatientImage;
    this.deviceDetailsPatientImageFrame = deviceDetailsPatientImageFrame;
    this.deviceDetailsPatientLabel = deviceDetailsPatientLabel;
    this.deviceDetailsUnpairButton = deviceDetailsUnpairButton;
    this.pairedWithLabel = pairedWithLabel;
    this.pairedWithName = pairedWithName;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.verticalSeparator = verticalSeparator;
    this.verticalSeparator2 = verticalSeparator2;
  }

  /**
   * Abstract, so the stored value and any view refresh depend entirely on the concrete subclass;
   * null is permitted.
   */
  public abstract void setViewmodel(@Nullable DeviceViewModel viewmodel);

  /**
   * Performs no lookup or copy; it returns the protected field as it stands.
   */
  @Nullable
  public DeviceViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Like setViewmodel, this is left to the subclass and accepts null.
   */
  public abstract void setCallback(@Nullable DeviceDetailsView callback);

  @Nullable
  public DeviceDetailsView getCallback() {
    return mCallback;
  }

  /**
   * The parent lets the layout root receive that parent's layout params; attachToRoot set to true
   * also adds the new tree to it. This overload delegates with the default component.
   */
  @NonNull
  public static DeviceDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the three-argument form. It passes the given component and parent
   * straight to inflateInternal with this layout's id.
   */
  @NonNull
  @Deprecated
  public static DeviceDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceDetailsContentBinding>inflateInternal(inflater, R.layout.device_details_content, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DeviceDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot make this the detached case used by the
    // single-argument inflate.
    return ViewDataBinding.<DeviceDetailsContentBinding>inflateInternal(inflater, R.layout.device_details_content, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from device_details_content, so the binding wraps it
   * instead of inflating a new one.
   */
  public static DeviceDetailsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDetailsContentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast. The layout id passed in
    // picks which binding class wraps the view.
    return (DeviceDetailsContentBinding)bind(component, view, R.layout.device_details_content);
  }
}
