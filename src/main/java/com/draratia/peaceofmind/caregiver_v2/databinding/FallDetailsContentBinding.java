/*
 * Declares the view fields and bindable variables for the fall details layout and offers static
 * factories that inflate or bind that layout into a binding object. Callers get a binding from
 * inflate or bind, then supply a FallViewModel and a FallDetailsView callback through the abstract
 * setters that subclasses implement. The getters return whatever the protected fields currently
 * hold. Each overload without a component passes DataBindingUtil's default component to the
 * deprecated overload that does the work.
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
import com.draratia.peaceofmind.caregiver_v2.viewDetail.FallDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel;
import com.google.android.gms.maps.MapView;

/**
 * Each public view field is final and set once in the constructor, so the views cannot be swapped
 * after binding.
 */
public abstract class FallDetailsContentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView fallDetailFallImage;

  @NonNull
  public final ImageView fallDetailFallImageHistoric;

  @NonNull
  public final TextView fallDetailFallText;

  @NonNull
  public final TextView fallDetailFallTextHistoric;

  @NonNull
  public final TextView fallDetailTime;

  @NonNull
  public final TextView fallDetailTimeHistoric;

  @NonNull
  public final ImageView fallDetailsCallImage;

  @NonNull
  public final TextView fallDetailsGetInTouchText;

  @NonNull
  public final ConstraintLayout fallDetailsHistoricLayout;

  @NonNull
  public final TextView fallDetailsLocationText;

  /**
   * A MapView needs its lifecycle methods forwarded by its host; this field only exposes the view.
   */
  @NonNull
  public final MapView fallDetailsMap;

  @NonNull
  public final ImageView fallDetailsMessageImage;

  @NonNull
  public final View horizontalDividerFirst;

  @NonNull
  public final View horizontalDividerSecond;

  @NonNull
  public final View horizontalDividerThird;

  @NonNull
  public final View verticalDividerFirst;

  @Bindable
  protected FallViewModel mViewmodel;

  @Bindable
  protected FallDetailsView mCallback;

  /**
   * Subclasses pass the views found in the layout in this order; _localFieldCount is the number of
   * observable slots the subclass will register.
   */
  protected FallDetailsContentBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView fallDetailFallImage,
      @NonNull ImageView fallDetailFallImageHistoric, @NonNull TextView fallDetailFallText,
      @NonNull TextView fallDetailFallTextHistoric, @NonNull TextView fallDetailTime,
      @NonNull TextView fallDetailTimeHistoric, @NonNull ImageView fallDetailsCallImage,
      @NonNull TextView fallDetailsGetInTouchText,
      @NonNull ConstraintLayout fallDetailsHistoricLayout,
      @NonNull TextView fallDetailsLocationText, @NonNull MapView fallDetailsMap,
      @NonNull ImageView fallDetailsMessageImage, @NonNull View horizontalDividerFirst,
      @NonNull View horizontalDividerSecond, @NonNull View horizontalDividerThird,
      @NonNull View verticalDividerFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fallDetailFallImage = fallDetailFallImage;
    this.fallDetailFallImageHistoric = fallDetailFallImageHistoric;
    this.fallDetailFallText = fallDetailFallText;
    this.fallDetailFallTextHistoric = fallDetailFallTextHistoric;
    this.fallDetailTime = fallDetailTime;
    this.fallDetailTimeHistoric = fallDetailTimeHistoric;
    this.fallDetailsCallImage = fallDetailsCallImage;
    this.fallDetailsGetInTouchText = fallDetailsGetInTouchText;
    this.fallDetailsHistoricLayout = fallDetailsHistoricLayout;
    this.fallDetailsLocationText = fallDetailsLocationText;
    this.fallDetailsMap = fallDetailsMap;
    this.fallDetailsMessageImage = fallDetailsMessageImage;
    this.horizontalDividerFirst = horizontalDividerFirst;
    this.horizontalDividerSecond = horizontalDividerSecond;
    this.horizontalDividerThird = horizontalDividerThird;
    this.verticalDividerFirst = verticalDividerFirst;
  }

  public abstract void setViewmodel(@Nullable FallViewModel viewmodel);

  @Nullable
  public FallViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setCallback(@Nullable FallDetailsView callback);

  @Nullable
  public FallDetailsView getCallback() {
    return mCallback;
  }

  @NonNull
  public static FallDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FallDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot is false because there is no parent to attach to.
    return ViewDataBinding.<FallDetailsContentBinding>inflateInternal(inflater, R.layout.fall_details_content, null, false, component);
  }

  @NonNull
  public static FallDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FallDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FallDetailsContentBinding>inflateInternal(inflater, R.layout.fall_details_content, root, attachToRoot, component);
  }

  @NonNull
  public static FallDetailsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FallDetailsContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding to create for this view; the result is
    // cast back to this type.
    return (FallDetailsContentBinding)bind(component, view, R.layout.fall_details_content);
  }
}
