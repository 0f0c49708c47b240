/*
 * Holds typed references to every view in the fitness_details_content layout, plus a bindable
 * FitnessViewModel slot. Static factories either inflate that layout or attach to a view tree that
 * was already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fitness_details_content,
 * and the library maps that layout to the concrete subclass that implements setViewmodel. The view
 * fields are filled once by the constructor, so they are already resolved when any factory
 * returns. The view model is supplied afterwards through setViewmodel and read back through
 * getViewmodel.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTime;
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart;

/**
 * Abstract because setViewmodel has no body here; the instance that the factories return is the
 * layout's concrete binding, which supplies it.
 */
public abstract class FitnessDetailsContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityDay;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final FrameLayout activityImageFrame;

  @NonNull
  public final TextView activityTime;

  @NonNull
  public final CardView cardDailySteps;

  @NonNull
  public final CardView cardHourlySteps;

  @NonNull
  public final View dailyStepHorizontalSeparator;

  @NonNull
  public final TextView dailyStepsTitle;

  @NonNull
  public final CardView fitLastKnown;

  @NonNull
  public final CardView fitTodayAtGlance;

  @NonNull
  public final ImageView fitnessArrow;

  @NonNull
  public final FrameLayout fitnessArrowFrame;

  /**
   * Custom view type from the app's views package, used for the daily steps card's update time;
   * its behaviour is defined outside this class.
   */
  @NonNull
  public final ViewUpdateTime fitnessDailyStepUpdateTime;

  @NonNull
  public final ViewUpdateTime fitnessHourlyStepUpdateTime;

  @NonNull
  public final ImageView fitnessImage;

  @NonNull
  public final FrameLayout fitnessImageFrame;

  @NonNull
  public final FrameLayout fitnessNotConfiguredBar;

  @NonNull
  public final ImageView fitnessTransitionArrow;

  @NonNull
  public final View hourlyStepHorizontalSeparator;

  @NonNull
  public final TextView hourlyStepsTitle;

  @NonNull
  public final View lastKnownHorizontalSeparator;

  @NonNull
  public final TextView lastKnownTitle;

  @NonNull
  public final ConstraintLayout lastMessageFrame;

  @NonNull
  public final TextView prevActivityDay;

  @NonNull
  public final ImageView prevActivityImage;

  @NonNull
  public final FrameLayout prevActivityImageFrame;

  @NonNull
  public final TextView prevActivityTime;

  @NonNull
  public final ConstraintLayout previousMessageFrame;

  /**
   * Chart view of the app's own AppBarChart type; this class only holds the reference and never
   * feeds it data.
   */
  @NonNull
  public final AppBarChart stepsChart;

  @NonNull
  public final TextView todayActivityPercent;

  @NonNull
  public final TextView todayActivityPercentLabel;

  @NonNull
  public final View todayHorizontalSeparator;

  @NonNull
  public final TextView todayStepCount;

  @NonNull
  public final TextView todayTitle;

  @NonNull
  public final View todayVerticalSeparator;

  @Bindable
  protected FitnessViewModel mViewmodel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for this layout;
   * the remaining arguments are the views the concrete binding already located, stored unchanged
   * in the final fields.
   */
  protected FitnessDetailsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityDay, ImageView activityImage, FrameLayout activityImageFrame,
      TextView activityTime, CardView cardDailySteps, CardView cardHourlySteps,
      View dailyStepHorizontalSeparator, TextView dailyStepsTitle, CardView fitLastKnown,
      CardView fitTodayAtGlance, ImageView fitnessArrow, FrameLayout fitnessArrowFrame,
      ViewUpdateTime fitnessDailyStepUpdateTime, ViewUpdateTime fitnessHourlyStepUpdateTime,
      ImageView fitnessImage, FrameLayout fitnessImageFrame, FrameLayout fitnessNotConfiguredBar,
      ImageView fitnessTransitionArrow, View hourlyStepHorizontalSeparator,
      TextView hourlyStepsTitle, View lastKnownHorizontalSeparator, TextView lastKnownTitle,
      ConstraintLayout lastMessageFrame, TextView prevActivityDay, ImageView prevActivityImage,
      FrameLayout prevActivityImageFrame, TextView prevActivityTime,
      ConstraintLayout previousMessageFrame, AppBarChart stepsChart, TextView todayActivityPercent,
      TextView todayActivityPercentLabel, View todayHorizontalSeparator, TextView todayStepCount,
      TextView todayTitle, View todayVerticalSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDay = activityDay;
    this.activityImage = activityImage;
    this.activityImageFrame = activityImageFrame;
    this.activityTime = activityTime;
    this.cardDailySteps = cardDailySteps;
    this.cardHourlySteps = cardHourlySteps;
    this.dailyStepHorizontalSeparator = dailyStepHorizontalSeparator;
    this.dailyStepsTitle = dailyStepsTitle;
    this.fitLastKnown = fitLastKnown;
    this.fitTodayAtGlance = fitTodayAtGlance;
    this.fitnessArrow = fitnessArrow;
    this.fitnessArrowFrame = fitnessArrowFrame;
    this.fitnessDailyStepUpdateTime = fitnessDailyStepUpdateTime;
    this.fitnessHourlyStepUpdateTime = fitnessHourlyStepUpdateTime;
    this.fitnessImage = fitnessImage;
    this.fitnessImageFrame = fitnessImageFrame;
    this.fitnessNotConfiguredBar = fitnessNotConfiguredBar;
    this.fitnessTransitionArrow = fitnessTransitionArrow;
    this.hourlyStepHorizontalSeparator = hourlyStepHorizontalSeparator;
    this.hourlyStepsTitle = hourlyStepsTitle;
    this.lastKnownHorizontalSeparator = lastKnownHorizontalSeparator;
    this.lastKnownTitle = lastKnownTitle;
    this.lastMessageFrame = lastMessageFrame;
    this.prevActivityDay = prevActivityDay;
    this.prevActivityImage = prevActivityImage;
    this.prevActivityImageFrame = prevActivityImageFrame;
    this.prevActivityTime = prevActivityTime;
    this.previousMessageFrame = previousMessageFrame;
    this.stepsChart = stepsChart;
    this.todayActivityPercent = todayActivityPercent;
    this.todayActivityPercentLabel = todayActivityPercentLabel;
    this.todayHorizontalSeparator = todayHorizontalSeparator;
    this.todayStepCount = todayStepCount;
    this.todayTitle = todayTitle;
    this.todayVerticalSeparator = todayVerticalSeparator;
  }

  /**
   * Implemented by the concrete binding for this layout; null is an accepted argument, per the
   * annotation.
   */
  public abstract void setViewmodel(@Nullable FitnessViewModel viewmodel);

  @Nullable
  public FitnessViewModel getViewmodel() {
    // Returns whatever the last setViewmodel stored, or null before the first call.
    return mViewmodel;
  }

  @NonNull
  public static FitnessDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, so any custom binding adapters
    // set there apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component; root supplies layout params to the inflated
   * root even when attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static FitnessDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FitnessDetailsContentBinding>inflateInternal(inflater, R.layout.fitness_details_content, root, attachToRoot, component);
  }

  @NonNull
  public static FitnessDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FitnessDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, matching the parentless overload above.
    return ViewDataBinding.<FitnessDetailsContentBinding>inflateInternal(inflater, R.layout.fitness_details_content, null, false, component);
  }

  public static FitnessDetailsContentBinding bind(@NonNull View view) {
    // For a view tree already inflated from fitness_details_content; the layout id lets the
    // library look up the matching binding for that view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FitnessDetailsContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout.
    return (FitnessDetailsContentBinding)bind(component, view, R.layout.fitness_details_content);
  }
}
