/*
 * Declares the abstract binding for the activity_additional_info layout. It holds final references
 * to fourteen TextViews, arranged as seven label and value pairs, plus two bindable view models,
 * SystemInfoViewModel and EnvironmentViewModel. A subclass implements both setters and fills the
 * value views. Callers create instances with the static inflate overloads or attach to an existing
 * hierarchy with bind. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate to the deprecated ones, which pass this layout's id to ViewDataBinding.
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

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel;

public abstract class ActivityAdditionalInfoBinding extends ViewDataBinding {
  /**
   * The two models are separate fields; either may be null until its setter runs, and each getter
   * returns whatever the subclass last stored.
   */
  @Bindable
  protected SystemInfoViewModel mViewmodel;

  @Bindable
  protected EnvironmentViewModel mViewmodelEnvironment;

  public final TextView caregiverEmailLabel;

  public final TextView caregiverEmailText;

  public final TextView deviceIdLabel;

  public final TextView deviceIdText;

  public final TextView firebaseIdLabel;

  public final TextView firebaseIdText;

  public final TextView pairingGuidLabel;

  public final TextView pairingGuidText;

  public final TextView patientAppVersion;

  public final TextView patientAppVersionLabel;

  public final TextView patientOsVersion;

  public final TextView patientOsVersionLabel;

  public final TextView patientPhoneMake;

  public final TextView patientPhoneMakeLabel;

  /**
   * Views arrive already resolved from the inflated hierarchy, in this fixed parameter order. All
   * of them share the TextView type, so swapping two arguments would quietly bind the wrong view
   * to a field.
   */
  protected ActivityAdditionalInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView caregiverEmailLabel, TextView caregiverEmailText,
      TextView deviceIdLabel, TextView deviceIdText, TextView firebaseIdLabel,
      TextView firebaseIdText, TextView pairingGuidLabel, TextView pairingGuidText,
      TextView patientAppVersion, TextView patientAppVersionLabel, TextView patientOsVersion,
      TextView patientOsVersionLabel, TextView patientPhoneMake, TextView patientPhoneMakeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caregiverEmailLabel = caregiverEmailLabel;
    this.caregiverEmailText = caregiverEmailText;
    this.deviceIdLabel = deviceIdLabel;
    this.deviceIdText = deviceIdText;
    this.firebaseIdLabel = firebaseIdLabel;
    this.firebaseIdText = firebaseIdText;
    this.pairingGuidLabel = pairingGuidLabel;
    this.pairingGuidText = pairingGuidText;
    this.patientAppVersion = patientAppVersion;
    this.patientAppVersionLabel = patientAppVersionLabel;
    this.patientOsVersion = patientOsVersion;
    this.patientOsVersionLabel = patientOsVersionLabel;
    this.patientPhoneMake = patientPhoneMake;
    this.patientPhoneMakeLabel = patientPhoneMakeLabel;
  }

  /**
   * Abstract because storing the model, marking it dirty and scheduling a rebind are left to the
   * implementing subclass.
   */
  public abstract void setViewmodel(SystemInfoViewModel viewmodel);

  public SystemInfoViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Declared apart from setViewmodel, so callers set each model on its own; this class fixes no
   * order between the two.
   */
  public abstract void setViewmodelEnvironment(EnvironmentViewModel viewmodelEnvironment);

  public EnvironmentViewModel getViewmodelEnvironment() {
    return mViewmodelEnvironment;
  }

  @NonNull
  public static ActivityAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given, it supplies layout parameters; with attachToRoot true, the inflated view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdditionalInfoBinding>inflateInternal(inflater, R.layout.activity_additional_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated without parent layout parameters, and the caller
    // must attach it.
    return ViewDataBinding.<ActivityAdditionalInfoBinding>inflateInternal(inflater, R.layout.activity_additional_info, null, false, component);
  }

  public static ActivityAdditionalInfoBinding bind(@NonNull View view) {
    // Use this on a view inflated from activity_additional_info; the deprecated overload builds
    // the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAdditionalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for this layout id and the cast narrows it, so a view from
    // another layout is not a valid argument.
    return (ActivityAdditionalInfoBinding)bind(component, view, R.layout.activity_additional_info);
  }
}
