/*
 * Holds typed references to the views of the sleep_quaity_detail_content layout, plus two bindable
 * variables: a SleepQualityViewModel and a SleepQualityDetailsView callback. Instances come only
 * from the static inflate and bind factories. These pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). The constructor hands the root view and local
 * field count to ViewDataBinding, then stores each view once in a final field. The setters are
 * abstract, so a concrete subclass decides how assigning the view model or callback updates
 * mViewmodel, mCallback and the views, while the getters just return those fields.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewDetail.SleepQualityDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart;
import com.google.android.gms.maps.MapView;

/**
 * Abstract because setViewmodel and setCallback have no body here; callers work through this type
 * and receive a concrete subclass from the factories.
 */
public abstract class SleepQuaityDetailContentBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so a binding keeps the same
   * view references for its whole life and never needs a lookup by id.
   */
  @NonNull
  public final AppBarChart appBarSleepDetails;

  @NonNull
  public final CardView cardHourlySteps;

  @NonNull
  public final CardView cardSleepHeader;

  @NonNull
  public final TextView dailySummarySleepEstimatedDurationTitle;

  @NonNull
  public final TextView dailySummarySleepGraphTitle;

  @NonNull
  public final AppBarChart dailySummarySleepNightActivityEpisodesBarChart;

  @NonNull
  public final TextView dailySummarySleepNightActivityEpisodesTitle;

  @NonNull
  public final View horizontalSeparatorSleep;

  @NonNull
  public final View horizontalSeparatorSleepSecond;

  @NonNull
  public final TextView relativeActivityByHourTitle;

  @NonNull
  public final View relativeActivityHorizontalSeparator;

  @NonNull
  public final ImageView sleepDetailFallImage;

  @NonNull
  public final ImageView sleepDetailFallImage1;

  @NonNull
  public final TextView sleepDetailFallText;

  @NonNull
  public final TextView sleepDetailMainText;

  @NonNull
  public final TextView sleepDetailTimeGenerated;

  @NonNull
  public final TextView sleepDetailTimeGenerated1;

  @NonNull
  public final ImageView sleepDetailsCallImage;

  @NonNull
  public final ImageView sleepDetailsChatImage;

  @NonNull
  public final TextView sleepDetailsGetInTouchText;

  @NonNull
  public final TextView sleepDetailsLocationText;

  /**
   * The binding only holds this MapView reference, and nothing in this class forwards activity or
   * fragment lifecycle calls to it, which the Maps SDK expects the host screen to do.
   */
  @NonNull
  public final MapView sleepDetailsMap;

  @NonNull
  public final ConstraintLayout sleepDetailsPoorSleepRoot;

  @NonNull
  public final ConstraintLayout sleepDetailsRoot;

  @NonNull
  public final AppBarChart sleepEstimatedDurationPerDayBarChart;

  @NonNull
  public final View sleepHorizontalDividerFirst;

  @NonNull
  public final View sleepHorizontalDividerSecond;

  @NonNull
  public final View sleepHorizontalDividerThird;

  @NonNull
  public final View sleepVerticalDividerFirst;

  @NonNull
  public final CardView stressHistoricBarChart;

  @Bindable
  protected SleepQualityViewModel mViewmodel;

  /**
   * Same contract as mViewmodel: it is written by the subclass in setCallback and read by
   * getCallback, and it may stay null.
   */
  @Bindable
  protected SleepQualityDetailsView mCallback;

  /**
   * Arguments map to fields purely by position, so the order must match the concrete subclass's
   * call; three AppBarChart parameters and several View and TextView parameters share a type, so
   * swapping two of them would still compile but bind the wrong views.
   */
  protected SleepQuaityDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarChart appBarSleepDetails, CardView cardHourlySteps, CardView cardSleepHeader,
      TextView dailySummarySleepEstimatedDurationTitle, TextView dailySummarySleepGraphTitle,
      AppBarChart dailySummarySleepNightActivityEpisodesBarChart,
      TextView dailySummarySleepNightActivityEpisodesTitle, View horizontalSeparatorSleep,
      View horizontalSeparatorSleepSecond, TextView relativeActivityByHourTitle,
      View relativeActivityHorizontalSeparator, ImageView sleepDetailFallImage,
      ImageView sleepDetailFallImage1, TextView sleepDetailFallText, TextView sleepDetailMainText,
      TextView sleepDetailTimeGenerated, TextView sleepDetailTimeGenerated1,
      ImageView sleepDetailsCallImage, ImageView sleepDetailsChatImage,
      TextView sleepDetailsGetInTouchText, TextView sleepDetailsLocationText,
      MapView sleepDetailsMap, ConstraintLayout sleepDetailsPoorSleepRoot,
      ConstraintLayout sleepDetailsRoot, AppBarChart sleepEstimatedDurationPerDayBarChart,
      View sleepHorizontalDividerFirst, View sleepHorizontalDividerSecond,
      View sleepHorizontalDividerThird, View sleepVerticalDividerFirst,
      CardView stressHistoricBarChart) {
    // This call must come first in Java; _localFieldCount tells the base class how many observable
    // local fields it tracks for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarSleepDetails = appBarSleepDetails;
    this.cardHourlySteps = cardHourlySteps;
    this.cardSleepHeader = cardSleepHeader;
    this.dailySummarySleepEstimatedDurationTitle = dailySummarySleepEstimatedDurationTitle;
    this.dailySummarySleepGraphTitle = dailySummarySleepGraphTitle;
    this.dailySummarySleepNightActivityEpisodesBarChart = dailySummarySleepNightActivityEpisodesBarChart;
    this.dailySummarySleepNightActivityEpisodesTitle = dailySummarySleepNightActivityEpisodesTitle;
    this.horizontalSeparatorSleep = horizontalSeparatorSleep;
    this.horizontalSeparatorSleepSecond = horizontalSeparatorSleepSecond;
    this.relativeActivityByHourTitle = relativeActivityByHourTitle;
    this.relativeActivityHorizontalSeparator = relativeActivityHorizontalSeparator;
    this.sleepDetailFallImage = sleepDetailFallImage;
    this.sleepDetailFallImage1 = sleepDetailFallImage1;
    this.sleepDetailFallText = sleepDetailFallText;
    this.sleepDetailMainText = sleepDetailMainText;
    this.sleepDetailTimeGenerated = sleepDetailTimeGenerated;
    this.sleepDetailTimeGenerated1 = sleepDetailTimeGenerated1;
    this.sleepDetailsCallImage = sleepDetailsCallImage;
    this.sleepDetailsChatImage = sleepDetailsChatImage;
    this.sleepDetailsGetInTouchText = sleepDetailsGetInTouchText;
    this.sleepDetailsLocationText = sleepDetailsLocationText;
    this.sleepDetailsMap = sleepDetailsMap;
    this.sleepDetailsPoorSleepRoot = sleepDetailsPoorSleepRoot;
    this.sleepDetailsRoot = sleepDetailsRoot;
    this.sleepEstimatedDurationPerDayBarChart = sleepEstimatedDurationPerDayBarChart;
    this.sleepHorizontalDividerFirst = sleepHorizontalDividerFirst;
    this.sleepHorizontalDividerSecond = sleepHorizontalDividerSecond;
    this.sleepHorizontalDividerThird = sleepHorizontalDividerThird;
    this.sleepVerticalDividerFirst = sleepVerticalDividerFirst;
    this.stressHistoricBarChart = stressHistoricBarChart;
  }

  /**
   * Accepts null, so a screen can clear the view model; how the views refresh afterwards is up to
   * the implementing subclass.
   */
  public abstract void setViewmodel(@Nullable SleepQualityViewModel viewmodel);

  @Nullable
  public SleepQualityViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Same nullable contract as setViewmodel, applied to the SleepQualityDetailsView callback.
   */
  public abstract void setCallback(@Nullable SleepQualityDetailsView callback);

  @Nullable
  public SleepQualityDetailsView getCallback() {
    return mCallback;
  }

  @NonNull
  public static SleepQuaityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload so that both paths end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   * Use the other simpler overload that does not receive the component as a parameter.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static SleepQuaityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.sleep_quaity_detail_content; when attachToRoot is true the new view is
    // added to root, and otherwise root only supplies layout parameters.
    return ViewDataBinding.<SleepQuaityDetailContentBinding>inflateInternal(inflater, R.layout.sleep_quaity_detail_content, root, attachToRoot, component);
  }

  @NonNull
  public static SleepQuaityDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, filling in the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   * Use the other simpler overload that does not receive the component as a parameter.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static SleepQuaityDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached, and the layout
    // parameters declared on the layout's root element are not applied until a caller adds it to a
    // parent.
    return ViewDataBinding.<SleepQuaityDetailContentBinding>inflateInternal(inflater, R.layout.sleep_quaity_detail_content, null, false, component);
  }

  /**
   * Use this overload for a view tree that was already inflated from this layout, for example the
   * root view of a fragment, rather than inflating a new one.
   */
  public static SleepQuaityDetailContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object.
   * Use the other simpler overload that does not receive the component as a parameter.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static SleepQuaityDetailContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is typed generally and is keyed by the same layout id as inflate, so the
    // cast narrows the result to this binding type.
    return (SleepQuaityDetailContentBinding)bind(component, view, R.layout.sleep_quaity_detail_content);
  }
}
