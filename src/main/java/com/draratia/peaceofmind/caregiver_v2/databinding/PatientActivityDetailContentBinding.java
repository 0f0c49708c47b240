/*
 * Abstract data-binding base for the patient_activity_detail_content layout. It holds sixteen view
 * references and two bindable variables: a PatientActivityViewModel and a
 * PatientActivityDetailsView callback. The setters are abstract, so storing the values and
 * scheduling rebinds is left to a concrete subclass. The static inflate and bind methods route
 * through ViewDataBinding with the default binding component from DataBindingUtil. The deprecated
 * overloads take an explicit component instead.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PatientActivityDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel;
import com.google.android.gms.maps.MapView;

public abstract class PatientActivityDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityDetailRecyclerView;

  @NonNull
  public final ConstraintLayout activityFrame;

  @NonNull
  public final TextView emptyActivityItemText;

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

  @Bindable
  protected PatientActivityViewModel mViewmodel;

  /**
   * Same pattern as mViewmodel. It is null until setCallback stores a value.
   */
  @Bindable
  protected PatientActivityDetailsView mCallback;

  /**
   * _localFieldCount is the number of observable slots the subclass will use. The views are passed
   * in by the subclass in the order listed here.
   */
  protected PatientActivityDetailContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activityDetailRecyclerView,
      ConstraintLayout activityFrame, TextView emptyActivityItemText,
      ConstraintLayout extendedInactivityFrame, TextView inactivityDetailMainText,
      TextView inactivityDetailTimeGenerated, ImageView inactivityDetailWarningImage,
      ImageView inactivityDetailsCallImage, ImageView inactivityDetailsChatImage,
      TextView inactivityDetailsGetInTouchText, TextView inactivityDetailsLocationText,
      MapView inactivityDetailsMap, View inactivityHorizontalDividerFirst,
      View inactivityHorizontalDividerSecond, View inactivityHorizontalDividerThird,
      View inactivityVerticalDividerFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDetailRecyclerView = activityDetailRecyclerView;
    this.activityFrame = activityFrame;
    this.emptyActivityItemText = emptyActivityItemText;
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
   * No body here; a concrete subclass decides how the value is stored and when the views refresh.
   */
  public abstract void setViewmodel(@Nullable PatientActivityViewModel Viewmodel);

  /**
   * Returns whatever was last stored in mViewmodel, or null before any set.
   */
  @Nullable
  public PatientActivityViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setCallback(@Nullable PatientActivityDetailsView Callback);

  @Nullable
  public PatientActivityDetailsView getCallback() {
    return mCallback;
  }

  @NonNull
  public static PatientActivityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientActivityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates patient_activity_detail_content into root, attaching it when
    // attachToRoot is true, and returns the binding for the inflated view.
    return ViewDataBinding.<PatientActivityDetailContentBinding>inflateInternal(inflater, R.layout.patient_activity_detail_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PatientActivityDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and its root has no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientActivityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // root is null and attachToRoot is false, matching the parentless overload above.
    return ViewDataBinding.<PatientActivityDetailContentBinding>inflateInternal(inflater, R.layout.patient_activity_detail_content, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this layout. The default component is supplied the same way
   * as in inflate.
   */
  public static PatientActivityDetailContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatientActivityDetailContentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the binding found for this view being a
    // PatientActivityDetailContentBinding, which holds when the layout id matches the view's
    // layout.
    return (PatientActivityDetailContentBinding)bind(bindingComponent, view, R.layout.patient_activity_detail_content);
  }
}
