/*
 * Declares the abstract binding for the about_dialog layout. It holds final references to the
 * layout's views and the bound SystemInfoViewModel, while a subclass supplies setViewmodel and the
 * refresh logic. Callers get an instance from the static inflate or bind methods. The
 * non-deprecated overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding. After inflating, a caller sets the
 * view model so the version texts can be filled.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel;

public abstract class AboutDialogBinding extends ViewDataBinding {
  /**
   * Read by getViewmodel and written by the subclass setter; it stays null until a model is set,
   * and the bound texts then receive null.
   */
  @Bindable
  protected SystemInfoViewModel mViewmodel;

  public final TextView aboutCaregiverBuildTypeLabel;

  public final TextView aboutCaregiverBuildTypeText;

  public final TextView aboutCaregiverVersionLabel;

  public final ImageView aboutDialogAppIcon;

  public final TextView aboutDialogCaregiverVersion;

  public final TextView aboutDialogCopyright;

  public final ConstraintLayout aboutDialogMainLayout;

  public final TextView aboutDialogPatientVersion;

  public final TextView aboutDialogPatientVersionLabel;

  /**
   * Takes views already located in the inflated hierarchy, in this fixed order. _localFieldCount
   * tells the base class how many observed fields to track for change notifications.
   */
  protected AboutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutCaregiverBuildTypeLabel, TextView aboutCaregiverBuildTypeText,
      TextView aboutCaregiverVersionLabel, ImageView aboutDialogAppIcon,
      TextView aboutDialogCaregiverVersion, TextView aboutDialogCopyright,
      ConstraintLayout aboutDialogMainLayout, TextView aboutDialogPatientVersion,
      TextView aboutDialogPatientVersionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutCaregiverBuildTypeLabel = aboutCaregiverBuildTypeLabel;
    this.aboutCaregiverBuildTypeText = aboutCaregiverBuildTypeText;
    this.aboutCaregiverVersionLabel = aboutCaregiverVersionLabel;
    this.aboutDialogAppIcon = aboutDialogAppIcon;
    this.aboutDialogCaregiverVersion = aboutDialogCaregiverVersion;
    this.aboutDialogCopyright = aboutDialogCopyright;
    this.aboutDialogMainLayout = aboutDialogMainLayout;
    this.aboutDialogPatientVersion = aboutDialogPatientVersion;
    this.aboutDialogPatientVersionLabel = aboutDialogPatientVersionLabel;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind, so the views are
   * not updated during this call.
   */
  public abstract void setViewmodel(SystemInfoViewModel viewmodel);

  public SystemInfoViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutDialogBinding>inflateInternal(inflater, R.layout.about_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
    // parameters.
    return ViewDataBinding.<AboutDialogBinding>inflateInternal(inflater, R.layout.about_dialog, null, false, component);
  }

  public static AboutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AboutDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method builds the binding for the about_dialog layout id and the cast narrows it,
    // so view should be the root of a hierarchy inflated from that layout.
    return (AboutDialogBinding)bind(component, view, R.layout.about_dialog);
  }
}
