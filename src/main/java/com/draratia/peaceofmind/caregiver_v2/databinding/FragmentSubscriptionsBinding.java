/*
 * Holds typed references to every view of the fragment_subscriptions layout, covering the three
 * membership tiers' titles, prices, descriptions, feature lists, buy and unsubscribe buttons and
 * dividers, plus three bindable variables. Callers get an instance only through the static inflate
 * or bind factories, which hand R.layout.fragment_subscriptions to ViewDataBinding so the data
 * binding runtime builds the concrete subclass. That subclass must implement the three abstract
 * setters, and those setters are where the protected m-fields are meant to change. The matching
 * getters only read those fields back.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.SubscriptionsFragmentDialog;
import com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton;

public abstract class FragmentSubscriptionsBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned once in the constructor, so a reference taken from
   * this binding stays the same for the binding's whole lifetime.
   */
  @NonNull
  public final LinearLayout bronzeFeatures;

  @NonNull
  public final ConstraintLayout bronzeMembershipSelection;

  @NonNull
  public final TextView fragmentPreferencesBronzePrice;

  @NonNull
  public final TextView fragmentPreferencesGoldPrice;

  @NonNull
  public final TextView fragmentPreferencesSilverPrice;

  @NonNull
  public final LinearLayout goldFeatures;

  @NonNull
  public final ConstraintLayout goldMembershipSelection;

  @NonNull
  public final TextView preferencesBronzeTitle;

  @NonNull
  public final AppCompatButton preferencesBronzeUnsubscribeButton;

  @NonNull
  public final TintableImageButton preferencesBuyBronzeButton;

  @NonNull
  public final TintableImageButton preferencesBuyGoldButton;

  @NonNull
  public final TintableImageButton preferencesBuySilverButton;

  @NonNull
  public final TextView preferencesGoldTitle;

  @NonNull
  public final AppCompatButton preferencesGoldUnsubscribeButton;

  @NonNull
  public final TextView preferencesSilverTitle;

  @NonNull
  public final AppCompatButton preferencesSilverUnsubscribeButton;

  @NonNull
  public final FrameLayout preferencesYourMembershipCard;

  @NonNull
  public final TextView preferencesYourMembershipHeader;

  @NonNull
  public final LinearLayout silverFeatures;

  @NonNull
  public final ConstraintLayout silverMembershipSelection;

  @NonNull
  public final View subscripBronzeBuyDivider;

  @NonNull
  public final View subscripBronzePriceDivider;

  @NonNull
  public final View subscripGoldBuyDivider;

  @NonNull
  public final View subscripGoldPriceDivider;

  @NonNull
  public final View subscripSilverBuyDivider;

  @NonNull
  public final View subscripSilverPriceDivider;

  @NonNull
  public final AppCompatTextView subscriptionBronzeDesc;

  @NonNull
  public final ConstraintLayout subscriptionFragmentPricesLayout;

  @NonNull
  public final AppCompatTextView subscriptionGoldDesc;

  @NonNull
  public final AppCompatTextView subscriptionSilverDesc;

  @NonNull
  public final TextView tempPeerPrice;

  @NonNull
  public final TextView tempPeerPrice2;

  @NonNull
  public final TextView tempPeerPrice3;

  @NonNull
  public final View verticalGoldSilverDivider;

  @NonNull
  public final View verticalSilverBronzeDivider;

  /**
   * Backing field for getViewmodel; it starts as null by Java default and changes only when a
   * subclass assigns it.
   */
  @Bindable
  protected PreferenceViewModel mViewmodel;

  /**
   * Backing field for getSubscriprionviewmodel, read back unchanged by that getter and null until
   * assigned.
   */
  @Bindable
  protected SubscriptionViewModel mSubscriprionviewmodel;

  /**
   * Backing field for getCallBack; null until a subclass stores a SubscriptionsFragmentDialog
   * here.
   */
  @Bindable
  protected SubscriptionsFragmentDialog mCallBack;

  /**
   * Protected, so only subclasses can call it and outside callers must go through inflate or bind.
   * The first three arguments belong to ViewDataBinding; the rest are the views already found for
   * this layout, taken in parameter order.
   */
  protected FragmentSubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bronzeFeatures, ConstraintLayout bronzeMembershipSelection,
      TextView fragmentPreferencesBronzePrice, TextView fragmentPreferencesGoldPrice,
      TextView fragmentPreferencesSilverPrice, LinearLayout goldFeatures,
      ConstraintLayout goldMembershipSelection, TextView preferencesBronzeTitle,
      AppCompatButton preferencesBronzeUnsubscribeButton,
      TintableImageButton preferencesBuyBronzeButton,
      TintableImageButton preferencesBuyGoldButton,
      TintableImageButton preferencesBuySilverButton, TextView preferencesGoldTitle,
      AppCompatButton preferencesGoldUnsubscribeButton, TextView preferencesSilverTitle,
      AppCompatButton preferencesSilverUnsubscribeButton,
      FrameLayout preferencesYourMembershipCard, TextView preferencesYourMembershipHeader,
      LinearLayout silverFeatures, ConstraintLayout silverMembershipSelection,
      View subscripBronzeBuyDivider, View subscripBronzePriceDivider,
      View subscripGoldBuyDivider, View subscripGoldPriceDivider,
      View subscripSilverBuyDivider, View subscripSilverPriceDivider,
      AppCompatTextView subscriptionBronzeDesc,
      ConstraintLayout subscriptionFragmentPricesLayout, AppCompatTextView subscriptionGoldDesc,
      AppCompatTextView subscriptionSilverDesc, TextView tempPeerPrice, TextView tempPeerPrice2,
      TextView tempPeerPrice3, View verticalGoldSilverDivider,
      View verticalSilverBronzeDivider) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; the
    // Java language requires this super call to come before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.bronzeFeatures = bronzeFeatures;
    this.bronzeMembershipSelection = bronzeMembershipSelection;
    this.fragmentPreferencesBronzePrice = fragmentPreferencesBronzePrice;
    this.fragmentPreferencesGoldPrice = fragmentPreferencesGoldPrice;
    this.fragmentPreferencesSilverPrice = fragmentPreferencesSilverPrice;
    this.goldFeatures = goldFeatures;
    this.goldMembershipSelection = goldMembershipSelection;
    this.preferencesBronzeTitle = preferencesBronzeTitle;
    this.preferencesBronzeUnsubscribeButton = preferencesBronzeUnsubscribeButton;
    this.preferencesBuyBronzeButton = preferencesBuyBronzeButton;
    this.preferencesBuyGoldButton = preferencesBuyGoldButton;
    this.preferencesBuySilverButton = preferencesBuySilverButton;
    this.preferencesGoldTitle = preferencesGoldTitle;
    this.preferencesGoldUnsubscribeButton = preferencesGoldUnsubscribeButton;
    this.preferencesSilverTitle = preferencesSilverTitle;
    this.preferencesSilverUnsubscribeButton = preferencesSilverUnsubscribeButton;
    this.preferencesYourMembershipCard = preferencesYourMembershipCard;
    this.preferencesYourMembershipHeader = preferencesYourMembershipHeader;
    this.silverFeatures = silverFeatures;
    this.silverMembershipSelection = silverMembershipSelection;
    this.subscripBronzeBuyDivider = subscripBronzeBuyDivider;
    this.subscripBronzePriceDivider = subscripBronzePriceDivider;
    this.subscripGoldBuyDivider = subscripGoldBuyDivider;
    this.subscripGoldPriceDivider = subscripGoldPriceDivider;
    this.subscripSilverBuyDivider = subscripSilverBuyDivider;
    this.subscripSilverPriceDivider = subscripSilverPriceDivider;
    this.subscriptionBronzeDesc = subscriptionBronzeDesc;
    this.subscriptionFragmentPricesLayout = subscriptionFragmentPricesLayout;
    this.subscriptionGoldDesc = subscriptionGoldDesc;
    this.subscriptionSilverDesc = subscriptionSilverDesc;
    this.tempPeerPrice = tempPeerPrice;
    this.tempPeerPrice2 = tempPeerPrice2;
    this.tempPeerPrice3 = tempPeerPrice3;
    this.verticalGoldSilverDivider = verticalGoldSilverDivider;
    this.verticalSilverBronzeDivider = verticalSilverBronzeDivider;
  }

  /**
   * Abstract, so how the model reaches mViewmodel and whether the views refresh is decided by the
   * subclass; getViewmodel only returns the field.
   */
  public abstract void setViewmodel(@Nullable PreferenceViewModel viewmodel);

  @Nullable
  public PreferenceViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Same contract as setViewmodel, but for the SubscriptionViewModel held in
   * mSubscriprionviewmodel.
   */
  public abstract void setSubscriprionviewmodel(
      @Nullable SubscriptionViewModel subscriprionviewmodel);

  @Nullable
  public SubscriptionViewModel getSubscriprionviewmodel() {
    return mSubscriprionviewmodel;
  }

  /**
   * Same contract again for the dialog callback held in mCallBack.
   */
  public abstract void setCallBack(@Nullable SubscriptionsFragmentDialog callBack);

  @Nullable
  public SubscriptionsFragmentDialog getCallBack() {
    return mCallBack;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so both
   * public paths share one inflation route.
   */
  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
   * returns the binding typed as this class through the generic argument.
   */
  @NonNull
  @Deprecated
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionsBinding>inflateInternal(inflater, R.layout.fragment_subscriptions, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated view gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionsBinding>inflateInternal(inflater, R.layout.fragment_subscriptions, null, false, component);
  }

  /**
   * Binds a view that was already inflated instead of creating a new one; the layout id passed
   * along, not the view, picks which binding is built.
   */
  public static FragmentSubscriptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (FragmentSubscriptionsBinding)bind(component, view, R.layout.fragment_subscriptions);
  }
}
