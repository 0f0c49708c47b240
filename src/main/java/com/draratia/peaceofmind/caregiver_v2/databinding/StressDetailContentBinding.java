/*
 * Declares the typed handle for the stress_detail_content layout. It holds final references to the
 * layout's titles, dividers, cards, bar, line and radar charts, a Google Maps MapView and thirteen
 * vertical time labels, plus two bindable variables: a StressViewModel and a StressDetailsView
 * callback. The concrete subclass assigns the variables through the abstract setters, and the
 * getters read them back. Instances come from inflate, which builds the tree from
 * R.layout.stress_detail_content, or from bind on a tree already inflated from it. The
 * non-deprecated overloads forward to the deprecated ones with DataBindingUtil's default
 * component.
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
import com.draratia.peaceofmind.caregiver_v2.viewDetail.StressDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView;
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart;
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppLineChart;
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppRadarChart;
import com.google.android.gms.maps.MapView;

/**
 * Every view field is final and set once in the constructor, so the views are fixed per instance.
 * Only the two bindable variables change after construction.
 */
public abstract class StressDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView dailySummaryMinutesOfScreenGraphTitle;

  @NonNull
  public final TextView dailySummaryPhoneOnOffGraphTitle;

  @NonNull
  public final TextView dailySummaryStressScoreGraphTitle;

  @NonNull
  public final ConstraintLayout extendedInactivityFrameStress;

  /**
   * Four separators, three horizontal dividers and one vertical divider are all plain View fields.
   * Only their names tell them apart, which matters when passing them to the constructor in order.
   */
  @NonNull
  public final View horizontalSeparatorCardView1;

  @NonNull
  public final View horizontalSeparatorCardView2;

  @NonNull
  public final View horizontalSeparatorCardView3;

  @NonNull
  public final View horizontalSeparatorCardView4;

  @NonNull
  public final TextView lastStressScoreGraphTitle;

  /**
   * The two AppBarChart fields share a type and differ only by name and by constructor position.
   */
  @NonNull
  public final AppBarChart minutesOfScreenPerDayBarChart;

  @NonNull
  public final AppBarChart phoneDisplayOnOffTransitionsPerDayBarChart;

  @NonNull
  public final ConstraintLayout stressChartParentView;

  @NonNull
  public final AppLineChart stressDetailAppLineChart;

  @NonNull
  public final AppRadarChart stressDetailAppRadarChart;

  @NonNull
  public final TextView stressDetailMainText;

  @NonNull
  public final ImageView stressDetailMonitoringImage;

  /**
   * The thirteen VerticalTextView labels are declared and passed in the string order of their
   * names (1, 10, 11, 12, 13, 2 through 9), not in numeric order. Code that indexes them by number
   * must map by name rather than rely on field or parameter order.
   */
  @NonNull
  public final VerticalTextView stressDetailTimeLabel1;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel10;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel11;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel12;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel13;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel2;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel3;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel4;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel5;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel6;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel7;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel8;

  @NonNull
  public final VerticalTextView stressDetailTimeLabel9;

  @NonNull
  public final ImageView stressDetailsCallImage;

  @NonNull
  public final ImageView stressDetailsChatImage;

  @NonNull
  public final TextView stressDetailsGetInTouchText;

  @NonNull
  public final TextView stressDetailsLocationText;

  @NonNull
  public final ConstraintLayout stressDetailsMainLayout;

  /**
   * As a Google Maps MapView, it does not render until its host forwards lifecycle calls such as
   * onCreate and onResume. This binding only holds the reference.
   */
  @NonNull
  public final MapView stressDetailsMap;

  /**
   * Despite its name, this is a CardView and not a chart. The bar charts themselves are the
   * AppBarChart fields.
   */
  @NonNull
  public final CardView stressHistoricBarChart;

  @NonNull
  public final View stressHorizontalDividerFirst;

  @NonNull
  public final View stressHorizontalDividerSecond;

  @NonNull
  public final View stressHorizontalDividerThird;

  @NonNull
  public final CardView stressLastScoreCardView;

  @NonNull
  public final CardView stressLastTenHoursCardView;

  @NonNull
  public final TextView stressLastTenHoursTitle;

  @NonNull
  public final View stressVerticalDividerFirst;

  /**
   * Assigned only through the subclass's setViewmodel and may be null.
   */
  @Bindable
  protected StressViewModel mViewmodel;

  /**
   * Assigned only through the subclass's setCallback, read through getCallback, and may be null.
   */
  @Bindable
  protected StressDetailsView mCallback;

  /**
   * Parameters are positional and repeat types heavily (plain View, VerticalTextView, TextView,
   * CardView), so a swapped argument compiles but wires the wrong view. The assignments below
   * follow the parameter order one to one.
   */
  protected StressDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dailySummaryMinutesOfScreenGraphTitle, TextView dailySummaryPhoneOnOffGraphTitle,
      TextView dailySummaryStressScoreGraphTitle, ConstraintLayout extendedInactivityFrameStress,
      View horizontalSeparatorCardView1, View horizontalSeparatorCardView2,
      View horizontalSeparatorCardView3, View horizontalSeparatorCardView4,
      TextView lastStressScoreGraphTitle, AppBarChart minutesOfScreenPerDayBarChart,
      AppBarChart phoneDisplayOnOffTransitionsPerDayBarChart, ConstraintLayout stressChartParentView,
      AppLineChart stressDetailAppLineChart, AppRadarChart stressDetailAppRadarChart,
      TextView stressDetailMainText, ImageView stressDetailMonitoringImage,
      VerticalTextView stressDetailTimeLabel1, VerticalTextView stressDetailTimeLabel10,
      VerticalTextView stressDetailTimeLabel11, VerticalTextView stressDetailTimeLabel12,
      VerticalTextView stressDetailTimeLabel13, VerticalTextView stressDetailTimeLabel2,
      VerticalTextView stressDetailTimeLabel3, VerticalTextView stressDetailTimeLabel4,
      VerticalTextView stressDetailTimeLabel5, VerticalTextView stressDetailTimeLabel6,
      VerticalTextView stressDetailTimeLabel7, VerticalTextView stressDetailTimeLabel8,
      VerticalTextView stressDetailTimeLabel9, ImageView stressDetailsCallImage,
      ImageView stressDetailsChatImage, TextView stressDetailsGetInTouchText,
      TextView stressDetailsLocationText, ConstraintLayout stressDetailsMainLayout,
      MapView stressDetailsMap, CardView stressHistoricBarChart,
      View stressHorizontalDividerFirst, View stressHorizontalDividerSecond,
      View stressHorizontalDividerThird, CardView stressLastScoreCardView,
      CardView stressLastTenHoursCardView, TextView stressLastTenHoursTitle,
      View stressVerticalDividerFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailySummaryMinutesOfScreenGraphTitle = dailySummaryMinutesOfScreenGraphTitle;
    this.dailySummaryPhoneOnOffGraphTitle = dailySummaryPhoneOnOffGraphTitle;
    this.dailySummaryStressScoreGraphTitle = dailySummaryStressScoreGraphTitle;
    this.extendedInactivityFrameStress = extendedInactivityFrameStress;
    this.horizontalSeparatorCardView1 = horizontalSeparatorCardView1;
    this.horizontalSeparatorCardView2 = horizontalSeparatorCardView2;
    this.horizontalSeparatorCardView3 = horizontalSeparatorCardView3;
    this.horizontalSeparatorCardView4 = horizontalSeparatorCardView4;
    this.lastStressScoreGraphTitle = lastStressScoreGraphTitle;
    this.minutesOfScreenPerDayBarChart = minutesOfScreenPerDayBarChart;
    this.phoneDisplayOnOffTransitionsPerDayBarChart = phoneDisplayOnOffTransitionsPerDayBarChart;
    this.stressChartParentView = stressChartParentView;
    this.stressDetailAppLineChart = stressDetailAppLineChart;
    this.stressDetailAppRadarChart = stressDetailAppRadarChart;
    this.stressDetailMainText = stressDetailMainText;
    this.stressDetailMonitoringImage = stressDetailMonitoringImage;
    this.stressDetailTimeLabel1 = stressDetailTimeLabel1;
    this.stressDetailTimeLabel10 = stressDetailTimeLabel10;
    this.stressDetailTimeLabel11 = stressDetailTimeLabel11;
    this.stressDetailTimeLabel12 = stressDetailTimeLabel12;
    this.stressDetailTimeLabel13 = stressDetailTimeLabel13;
    this.stressDetailTimeLabel2 = stressDetailTimeLabel2;
    this.stressDetailTimeLabel3 = stressDetailTimeLabel3;
    this.stressDetailTimeLabel4 = stressDetailTimeLabel4;
    this.stressDetailTimeLabel5 = stressDetailTimeLabel5;
    this.stressDetailTimeLabel6 = stressDetailTimeLabel6;
    this.stressDetailTimeLabel7 = stressDetailTimeLabel7;
    this.stressDetailTimeLabel8 = stressDetailTimeLabel8;
    this.stressDetailTimeLabel9 = stressDetailTimeLabel9;
    this.stressDetailsCallImage = stressDetailsCallImage;
    this.stressDetailsChatImage = stressDetailsChatImage;
    this.stressDetailsGetInTouchText = stressDetailsGetInTouchText;
    this.stressDetailsLocationText = stressDetailsLocationText;
    this.stressDetailsMainLayout = stressDetailsMainLayout;
    this.stressDetailsMap = stressDetailsMap;
    this.stressHistoricBarChart = stressHistoricBarChart;
    this.stressHorizontalDividerFirst = stressHorizontalDividerFirst;
    this.stressHorizontalDividerSecond = stressHorizontalDividerSecond;
    this.stressHorizontalDividerThird = stressHorizontalDividerThird;
    this.stressLastScoreCardView = stressLastScoreCardView;
    this.stressLastTenHoursCardView = stressLastTenHoursCardView;
    this.stressLastTenHoursTitle = stressLastTenHoursTitle;
    this.stressVerticalDividerFirst = stressVerticalDividerFirst;
  }

  /**
   * Abstract: the concrete subclass decides how a new model reaches the views and whether null is
   * handled.
   */
  public abstract void setViewmodel(@Nullable StressViewModel viewmodel);

  @Nullable
  public StressViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Abstract like setViewmodel; the concrete subclass stores the callback and decides when it is
   * used.
   */
  public abstract void setCallback(@Nullable StressDetailsView callback);

  @Nullable
  public StressDetailsView getCallback() {
    return mCallback;
  }

  @NonNull
  public static StressDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StressDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.stress_detail_content and returns the binding built for
    // it. When attachToRoot is true, the new tree is already added to root.
    return ViewDataBinding.<StressDetailContentBinding>inflateInternal(inflater, R.layout.stress_detail_content, root, attachToRoot, component);
  }

  @NonNull
  public static StressDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StressDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and the caller must add the binding's
    // root to a container.
    return ViewDataBinding.<StressDetailContentBinding>inflateInternal(inflater, R.layout.stress_detail_content, null, false, component);
  }

  public static StressDetailContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StressDetailContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from stress_detail_content. A view from another layout does
    // not yield this binding type.
    return (StressDetailContentBinding)bind(component, view, R.layout.stress_detail_content);
  }
}
