/*
 * Declares the data-bound holder for the banner layout: a subclass passes seven resolved views to
 * the protected constructor, and the DoubleBanner variable is kept in mDoubleBanner. The static
 * inflate and bind entry points pass the layout id and a binding component to ViewDataBinding, and
 * the non-deprecated overloads fill in DataBindingUtil's default component. setDoubleBanner is
 * abstract, so a concrete subclass decides how the variable reaches the views.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.views.DoubleBanner;

public abstract class BannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton bannerDismissButton;

  @NonNull
  public final FrameLayout bannerDismissButtonFrame;

  @NonNull
  public final LinearLayout caregiverOfflineBanner;

  @NonNull
  public final ConstraintLayout dissmissableBannerRoot;

  @NonNull
  public final TextView patientIsOfflineBannerText;

  @NonNull
  public final TextView patientNotConfiguredTextView;

  @NonNull
  public final TextView youAreOfflineBannerText;

  @Bindable
  protected DoubleBanner mDoubleBanner;

  protected BannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton bannerDismissButton, FrameLayout bannerDismissButtonFrame,
      LinearLayout caregiverOfflineBanner, ConstraintLayout dissmissableBannerRoot,
      TextView patientIsOfflineBannerText, TextView patientNotConfiguredTextView,
      TextView youAreOfflineBannerText) {
    // _localFieldCount tells the base class how many observable local fields to track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDismissButton = bannerDismissButton;
    this.bannerDismissButtonFrame = bannerDismissButtonFrame;
    this.caregiverOfflineBanner = caregiverOfflineBanner;
    this.dissmissableBannerRoot = dissmissableBannerRoot;
    this.patientIsOfflineBannerText = patientIsOfflineBannerText;
    this.patientNotConfiguredTextView = patientNotConfiguredTextView;
    this.youAreOfflineBannerText = youAreOfflineBannerText;
  }

  /**
   * Null is accepted, so implementations must handle an absent DoubleBanner.
   */
  public abstract void setDoubleBanner(@Nullable DoubleBanner doubleBanner);

  @Nullable
  public DoubleBanner getDoubleBanner() {
    return mDoubleBanner;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.banner_layout with the given parent, attach flag and
    // component, and returns the binding typed as this class.
    return ViewDataBinding.<BannerLayoutBinding>inflateInternal(inflater, R.layout.banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attachment.
    return ViewDataBinding.<BannerLayoutBinding>inflateInternal(inflater, R.layout.banner_layout, null, false, component);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for the view against R.layout.banner_layout; the cast
    // assumes the result is of this type.
    return (BannerLayoutBinding)bind(component, view, R.layout.banner_layout);
  }
}
