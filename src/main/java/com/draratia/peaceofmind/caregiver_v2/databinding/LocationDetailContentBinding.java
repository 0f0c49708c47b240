/*
 * Declares typed handles and bindable inputs for the location_detail_content layout. It has twenty
 * final view references (titles, dividers, two AppBarChart bar charts, a MapView, and call and
 * chat images) and two bindable variables, a LocationDetailsView callback and a MapPanelViewModel.
 * Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.location_detail_content, and the data-binding runtime supplies the concrete binding,
 * cast to this type. The setters are abstract so an implementation can both store the value and
 * schedule a rebind. The getters only read the protected fields those setters fill.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewDetail.LocationDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel;
import com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart;
import com.google.android.gms.maps.MapView;

public abstract class LocationDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView dailySummaryLocationChangeGraphTitle;

  @NonNull
  public final TextView dailySummaryMinutesAwayFromHomeGraphTitle;

  @NonNull
  public final View horizontalSeparatorCardView3;

  @NonNull
  public final View horizontalSeparatorCardView4;

  @NonNull
  public final TextView locationChangeEpisodesGraphTitle;

  @NonNull
  public final AppBarChart locationChangeEpisodesPerDayBarChart;

  @NonNull
  public final ImageView locationDetailImage;

  @NonNull
  public final TextView locationDetailMainText;

  @NonNull
  public final TextView locationDetailTimeGenerated;

  @NonNull
  public final ImageView locationDetailsCallImage;

  @NonNull
  public final ImageView locationDetailsChatImage;

  @NonNull
  public final TextView locationDetailsGetInTouchText;

  @NonNull
  public final TextView locationDetailsLocationText;

  @NonNull
  public final MapView locationDetailsMap;

  @NonNull
  public final View locationHorizontalDividerFirst;

  @NonNull
  public final View locationHorizontalDividerSecond;

  @NonNull
  public final View locationHorizontalDividerThird;

  @NonNull
  public final CardView locationMapCard;

  @NonNull
  public final View locationVerticalDividerFirst;

  @NonNull
  public final AppBarChart minutesAwayFromHomePerDayBarChart;

  /**
   * Stays null until setCallback is called; getCallback returns it as is, so callers must handle
   * null.
   */
  @Bindable
  protected LocationDetailsView mCallback;

  /**
   * Null until setViewmodel runs, so getViewmodel may return null and the layout must cope with
   * having no view model.
   */
  @Bindable
  protected MapPanelViewModel mViewmodel;

  /**
   * Stores view references that the subclass has already pulled from the inflated hierarchy.
   * _localFieldCount is the number of observable slots the binding may watch and goes straight to
   * the base class; the implementation shown passes 8.
   */
  protected LocationDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dailySummaryLocationChangeGraphTitle,
      TextView dailySummaryMinutesAwayFromHomeGraphTitle, View horizontalSeparatorCardView3,
      View horizontalSeparatorCardView4, TextView locationChangeEpisodesGraphTitle,
      AppBarChart locationChangeEpisodesPerDayBarChart, ImageView locationDetailImage,
      TextView locationDetailMainText, TextView locationDetailTimeGenerated,
      ImageView locationDetailsCallImage, ImageView locationDetailsChatImage,
      TextView locationDetailsGetInTouchText, TextView locationDetailsLocationText,
      MapView locationDetailsMap, View locationHorizontalDividerFirst,
      View locationHorizontalDividerSecond, View locationHorizontalDividerThird,
      CardView locationMapCard, View locationVerticalDividerFirst,
      AppBarChart minutesAwayFromHomePerDayBarChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailySummaryLocationChangeGraphTitle = dailySummaryLocationChangeGraphTitle;
    this.dailySummaryMinutesAwayFromHomeGraphTitle = dailySummaryMinutesAwayFromHomeGraphTitle;
    this.horizontalSeparatorCardView3 = horizontalSeparatorCardView3;
    this.horizontalSeparatorCardView4 = horizontalSeparatorCardView4;
    this.locationChangeEpisodesGraphTitle = locationChangeEpisodesGraphTitle;
    this.locationChangeEpisodesPerDayBarChart = locationChangeEpisodesPerDayBarChart;
    this.locationDetailImage = locationDetailImage;
    this.locationDetailMainText = locationDetailMainText;
    this.locationDetailTimeGenerated = locationDetailTimeGenerated;
    this.locationDetailsCallImage = locationDetailsCallImage;
    this.locationDetailsChatImage = locationDetailsChatImage;
    this.locationDetailsGetInTouchText = locationDetailsGetInTouchText;
    this.locationDetailsLocationText = locationDetailsLocationText;
    this.locationDetailsMap = locationDetailsMap;
    this.locationHorizontalDividerFirst = locationHorizontalDividerFirst;
    this.locationHorizontalDividerSecond = locationHorizontalDividerSecond;
    this.locationHorizontalDividerThird = locationHorizontalDividerThird;
    this.locationMapCard = locationMapCard;
    this.locationVerticalDividerFirst = locationVerticalDividerFirst;
    this.minutesAwayFromHomePerDayBarChart = minutesAwayFromHomePerDayBarChart;
  }

  /**
   * Abstract so the implementation can record that the input changed and request a rebind; null is
   * accepted.
   */
  public abstract void setCallback(@Nullable LocationDetailsView callback);

  @Nullable
  public LocationDetailsView getCallback() {
    return mCallback;
  }

  public abstract void setViewmodel(@Nullable MapPanelViewModel viewmodel);

  @Nullable
  public MapPanelViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the process-wide default binding component so callers need not supply one.
   */
  @NonNull
  public static LocationDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root, while false uses
    // root only for layout parameters and leaves the view detached.
    return ViewDataBinding.<LocationDetailContentBinding>inflateInternal(inflater, R.layout.location_detail_content, root, attachToRoot, component);
  }

  @NonNull
  public static LocationDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned hierarchy is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<LocationDetailContentBinding>inflateInternal(inflater, R.layout.location_detail_content, null, false, component);
  }

  @NonNull
  public static LocationDetailContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationDetailContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the binding the runtime finds for view is of this type, so view
    // should be the root of a location_detail_content hierarchy.
    return (LocationDetailContentBinding)bind(component, view, R.layout.location_detail_content);
  }
}
