/*
 * Defines the base binding for the patient_inactivity_detail_content layout. It holds final
 * references to the layout's views and the bindable viewmodel, and offers static inflate and bind
 * entry points. Every inflate overload ends in inflateInternal with this layout's resource id, and
 * bind resolves an existing view through the same id. Callers get back an instance whose concrete
 * subclass maps the views and implements setViewmodel. The non-deprecated overloads pass
 * DataBindingUtil's default component to the deprecated ones.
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
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel;
import com.google.android.gms.maps.MapView;

public abstract class PatientInactivityDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout extendedInactivityFrame;

  @NonNull
  public final TextView inactivityDetailMainText;

  @NonNull
  public final TextView inactivityDetailTimeGenerated;

  @NonNull
  public final ImageView inactivityDetailWarningImage;

  @NonNull
  public final ImageView inactivityDetailsCallImage;

  @NonNull
  public final ImageView inactivityDetailsChatImage;

  @NonNull
  public final TextView inactivityDetailsGetInTouchText;

  @NonNull
  public final TextView inactivityDetailsLocationText;

  @NonNull
  public final MapView inactivityDetailsMap;

  @NonNull
  public final View inactivityHorizontalDividerFirst;

  @NonNull
  public final View inactivityHorizontalDividerSecond;

  @NonNull
  public final View inactivityHorizontalDividerThird;

  @NonNull
  public final View inactivityVerticalDividerFirst;

  /**
   * Written by the subclass's setViewmodel and read back unchanged by getViewmodel.
   */
  @Bindable
  protected PatientActivityViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observation slots the subclass reserves and goes straight to
   * ViewDataBinding. The view arguments are stored as given, in the order they are passed.
   */
  protected PatientInactivityDetailContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout extendedInactivityFrame,
      TextView inactivityDetailMainText, TextView inactivityDetailTimeGenerated,
      ImageView inactivityDetailWarningImage, ImageView inactivityDetailsCallImage,
      ImageView inactivityDetailsChatImage, TextView inactivityDetailsGetInTouchText,
      TextView inactivityDetailsLocationText, MapView inactivityDetailsMap,
      View inactivityHorizontalDividerFirst, View inactivityHorizontalDividerSecond,
      View inactivityHorizontalDividerThird, View inactivityVerticalDividerFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extendedInactivityFrame = extendedInactivityFrame;
    this.inactivityDetailMainText = inactivityDetailMainText;
    this.inactivityDetailTimeGenerated = inactivityDetailTimeGenerated;
    this.inactivityDetailWarningImage = inactivityDetailWarningImage;
    this.inactivityDetailsCallImage = inactivityDetailsCallImage;
    this.inactivityDetailsChatImage = inactivityDetailsChatImage;
    this.inactivityDetailsGetInTouchText = inactivityDetailsGetInTouchText;
    this.inactivityDetailsLocationText = inactivityDetailsLocationText;
    this.inactivityDetailsMap = inactivityDetailsMap;
    this.inactivityHorizontalDividerFirst = inactivityHorizontalDividerFirst;
    this.inactivityHorizontalDividerSecond = inactivityHorizontalDividerSecond;
    this.inactivityHorizontalDividerThird = inactivityHorizontalDividerThird;
    this.inactivityVerticalDividerFirst = inactivityVerticalDividerFirst;
  }

  /**
   * Each subclass decides whether storing the viewmodel also marks flags or schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable PatientActivityViewModel viewmodel);

  @Nullable
  public PatientActivityViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static PatientInactivityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientInactivityDetailContentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component
      ) {
    return ViewDataBinding.<PatientInactivityDetailContentBinding>inflateInternal(inflater, R.layout.patient_inactivity_detail_content, root, attachToRoot, component);
  }

  @NonNull
  public static PatientInactivityDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientInactivityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PatientInactivityDetailContentBinding>inflateInternal(inflater, R.layout.patient_inactivity_detail_content, null, false, component);
  }

  @NonNull
  public static PatientInactivityDetailContentBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PatientInactivityDetailContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view should come from
    // patient_inactivity_detail_content, the layout id used for the lookup.
    return (PatientInactivityDetailContentBinding)bind(component, view, R.layout.patient_inactivity_detail_content);
  }
}
