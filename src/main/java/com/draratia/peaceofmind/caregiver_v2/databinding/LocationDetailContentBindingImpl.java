/*
 * Fills the location detail views from a MapPanelViewModel's LiveData and routes the call and chat
 * image clicks to a LocationDetailsView. Changes are tracked as bits in mDirtyFlags. LiveData
 * slots 0 to 7 map to bits 0x1 to 0x80, setCallback sets 0x100, setViewmodel sets 0x200, and
 * invalidateAll sets 0x400. Each path sets its bit under a lock and requests a rebind.
 * executeBindings takes and clears the bits, then re-reads and re-registers each group of LiveData
 * whose mask matches and pushes the values into views through setters or BindingAdapters. Two
 * OnClickListener instances, ids 1 and 2, call back into _internalCallbackOnClick, which forwards
 * to the current callback when one is set.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener;
import com.draratia.peaceofmind.caregiver_v2.viewDetail.LocationDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel;

public class LocationDetailContentBindingImpl extends LocationDetailContentBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view without a binding expression to its slot in the bindings
        // array, slots 9 to 21. Slots 0 to 8 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_map_card, 9);
        sViewsWithIds.put(R.id.location_detail_time_generated, 10);
        sViewsWithIds.put(R.id.location_horizontal_divider_first, 11);
        sViewsWithIds.put(R.id.location_vertical_divider_first, 12);
        sViewsWithIds.put(R.id.location_horizontal_divider_second, 13);
        sViewsWithIds.put(R.id.location_horizontal_divider_third, 14);
        sViewsWithIds.put(R.id.location_details_location_text, 15);
        sViewsWithIds.put(R.id.location_details_get_in_touch_text, 16);
        sViewsWithIds.put(R.id.daily_summary_location_change_graph_title, 17);
        sViewsWithIds.put(R.id.horizontal_separator_card_view3, 18);
        sViewsWithIds.put(R.id.daily_summary_minutes_away_from_home_graph_title, 19);
        sViewsWithIds.put(R.id.horizontal_separator_card_view4, 20);
        sViewsWithIds.put(R.id.location_change_episodes_graph_title, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * This card's visibility is driven by the daily summary visibility LiveData in
     * executeBindings.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;
    // listeners
    private OnClickListener mCallback11;
    /**
     * Listeners for the chat image (id 2, declared above) and the call image (id 1). The id comes
     * back as sourceId in _internalCallbackOnClick to tell the two clicks apart.
     */
    private OnClickListener mCallback10;

    /**
     * 22 is the size of the bindings array, covering slots 0 through 21 that the private
     * constructor reads.
     */
    public LocationDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * 8 is the number of LiveData observation slots, matching cases 0 to 7 in onFieldChange. Each
     * cast throws ClassCastException if the view at that slot has a different type.
     */
    private LocationDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.gms.maps.MapView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.view.View) bindings[12]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[7]
            );
        // Clears the tags of the slot 0 to 8 views, the ones with binding expressions, after
        // mapBindings has read them.
        this.locationChangeEpisodesPerDayBarChart.setTag(null);
        this.locationDetailImage.setTag(null);
        this.locationDetailMainText.setTag(null);
        this.locationDetailsCallImage.setTag(null);
        this.locationDetailsChatImage.setTag(null);
        this.locationDetailsMap.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.minutesAwayFromHomePerDayBarChart.setTag(null);
        // Links root to this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 1);
        // The field initializer has already set every bit. invalidateAll replaces that with 0x400
        // and schedules the first bind.
        invalidateAll();
    }

    /**
     * 0x400 is part of every mask in executeBindings (for example 0x601 & 0x400 != 0), so this
     * single bit forces every view update and reattaches the click listeners. It assigns rather
     * than ORs, so other pending bits are dropped, but the full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including 0x100 set by setCallback alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 2 and 5 are the variable ids this binding uses for callback and viewmodel, the same values
     * the setters pass to notifyPropertyChanged. Other ids return false. A value of the wrong type
     * for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCallback((LocationDetailsView) variable);
        }
        else if (5 == variableId) {
            setViewmodel((MapPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before bit 0x100 is set, so a rebind that snapshots the flag sees the
     * new value. Only the overall 0x7ff gate in executeBindings tests 0x100, because the callback
     * is read at click time instead.
     */
    public void setCallback(@Nullable LocationDetailsView Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Property observers are told about id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in every LiveData mask, so a new view model makes executeBindings fetch and
     * re-register all eight LiveData from it.
     */
    public void setViewmodel(@Nullable MapPanelViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and slot n marks bit 1 << n.
     * For example, slot 3 (location change locations) sets 0x8. Returning true tells the base
     * class a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDailySummaryLocationChangeEpisodes((androidx.lifecycle.LiveData<java.util.List<java.lang.Long>>) object, fieldId);
            case 1 :
                return onChangeViewmodelMapDetailsMainText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelDailySummaryMinutesSpentAway((androidx.lifecycle.LiveData<java.util.List<java.lang.Long>>) object, fieldId);
            case 3 :
                return onChangeViewmodelLocationChangeLocations((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 4 :
                return onChangeViewmodelPreviousLocationChange((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 5 :
                return onChangeViewmodelPatientLocations((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 6 :
                return onChangeViewmodelDailySummaryLocationCardVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewmodelMapDetailsMainImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, marks the slot dirty. Any other id returns
     * false without touching the flags. The seven handlers below follow the same rule for their
     * own bit.
     */
    private boolean onChangeViewmodelDailySummaryLocationChangeEpisodes(androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> ViewmodelDailySummaryLocationChangeEpisodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMapDetailsMainText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelMapDetailsMainText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDailySummaryMinutesSpentAway(androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> ViewmodelDailySummaryMinutesSpentAway, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLocationChangeLocations(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelLocationChangeLocations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPreviousLocationChange(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelPreviousLocationChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientLocations(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelPatientLocations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDailySummaryLocationCardVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelDailySummaryLocationCardVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 maps to 0x80, the highest LiveData bit; everything above it belongs to the callback,
     * view model and invalidate flags.
     */
    private boolean onChangeViewmodelMapDetailsMainImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelMapDetailsMainImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshot and cleared under the same lock the setters use. A change that
        // arrives while views are updating sets fresh bits and triggers another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value defaults to null, 0 or false, so a null view model or null LiveData value
        // still reaches the views. The text becomes null, the image resource 0, the card flag
        // false, and the charts get null lists.
        java.util.List<java.lang.Long> viewmodelDailySummaryLocationChangeEpisodesGetValue = null;
        com.google.android.gms.maps.model.LatLng viewmodelLocationChangeLocationsGetValue = null;
        com.google.android.gms.maps.model.LatLng viewmodelPreviousLocationChangeGetValue = null;
        java.lang.String viewmodelMapDetailsMainTextGetValue = null;
        java.util.List<java.lang.Long> viewmodelDailySummaryMinutesSpentAwayGetValue = null;
        com.draratia.peaceofmind.caregiver_v2.viewDetail.LocationDetailsView callback = mCallback;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelLocationChangeLocations = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelMapDetailsMainImageGetValue = 0;
        boolean viewmodelDailySummaryLocationCardVisibilityGetValueJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> viewmodelDailySummaryLocationChangeEpisodes = null;
        com.google.android.gms.maps.model.LatLng viewmodelPatientLocationsGetValue = null;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelPreviousLocationChange = null;
        // Read once into a local so every block below uses the same view model even if
        // setViewmodel runs on another thread during the pass.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelMapDetailsMainText = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> viewmodelDailySummaryMinutesSpentAway = null;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelPatientLocations = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelMapDetailsMainImage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelDailySummaryLocationCardVisibility = null;
        java.lang.Boolean viewmodelDailySummaryLocationCardVisibilityGetValue = null;
        java.lang.Integer viewmodelMapDetailsMainImageGetValueJavaLangObjectNull = null;

        // 0x7ff covers all eleven bits; when none is set there is nothing to read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 combines slot 0 (0x1), a new view model (0x200) and a full invalidate (0x400).
            // Any of them refetches the episodes LiveData.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read viewmodel != null ? viewmodel.getDailySummaryLocationChangeEpisodes() : null
                    viewmodelDailySummaryLocationChangeEpisodes = ((viewmodel) != (null)) ? viewmodel.getDailySummaryLocationChangeEpisodes() : null;
                    // Re-registering replaces whatever LiveData slot 0 watched before, so after a
                    // view model swap, updates from the old model no longer trigger rebinds.
                    updateLiveDataRegistration(0, viewmodelDailySummaryLocationChangeEpisodes);


                    // getValue may itself be null before any value is set, and the chart adapter
                    // then receives null.
                    if (viewmodelDailySummaryLocationChangeEpisodes != null) {
                        // read viewmodel.getDailySummaryLocationChangeEpisodes().getValue()
                        viewmodelDailySummaryLocationChangeEpisodesGetValue = viewmodelDailySummaryLocationChangeEpisodes.getValue();
                    }
                }
            if ((dirtyFlags & 0x602L) != 0) {
                    // read viewmodel != null ? viewmodel.getMapDetailsMainText() : null
                    viewmodelMapDetailsMainText = ((viewmodel) != (null)) ? viewmodel.getMapDetailsMainText() : null;
                    updateLiveDataRegistration(1, viewmodelMapDetailsMainText);


                    if (viewmodelMapDetailsMainText != null) {
                        // read viewmodel.getMapDetailsMainText().getValue()
                        viewmodelMapDetailsMainTextGetValue = viewmodelMapDetailsMainText.getValue();
                    }
                }
            if ((dirtyFlags & 0x604L) != 0) {
                    // read viewmodel != null ? viewmodel.getDailySummaryMinutesSpentAway() : null
                    viewmodelDailySummaryMinutesSpentAway = ((viewmodel) != (null)) ? viewmodel.getDailySummaryMinutesSpentAway() : null;
                    updateLiveDataRegistration(2, viewmodelDailySummaryMinutesSpentAway);


                    if (viewmodelDailySummaryMinutesSpentAway != null) {
                        // read viewmodel.getDailySummaryMinutesSpentAway().getValue()
                        viewmodelDailySummaryMinutesSpentAwayGetValue = viewmodelDailySummaryMinutesSpentAway.getValue();
                    }
                }
            // 0x638 is 0x400 | 0x200 | 0x20 | 0x10 | 0x8, so a change to any of the three map
            // LiveData (slots 3, 4, 5) refetches all three, because bindMapLocations takes them
            // together. For example, slot 4 sets 0x10, and 0x10 & 0x638 is nonzero.
            if ((dirtyFlags & 0x638L) != 0) {

                    // read viewmodel != null ? viewmodel.getLocationChangeLocations() : null
                    viewmodelLocationChangeLocations = ((viewmodel) != (null)) ? viewmodel.getLocationChangeLocations() : null;
                    // read viewmodel != null ? viewmodel.getPreviousLocationChange() : null
                    viewmodelPreviousLocationChange = ((viewmodel) != (null)) ? viewmodel.getPreviousLocationChange() : null;
                    // read viewmodel != null ? viewmodel.getPatientLocations() : null
                    viewmodelPatientLocations = ((viewmodel) != (null)) ? viewmodel.getPatientLocations() : null;
                    updateLiveDataRegistration(3, viewmodelLocationChangeLocations);
                    updateLiveDataRegistration(4, viewmodelPreviousLocationChange);
                    updateLiveDataRegistration(5, viewmodelPatientLocations);


                    if (viewmodelLocationChangeLocations != null) {
                        // read viewmodel.getLocationChangeLocations().getValue()
                        viewmodelLocationChangeLocationsGetValue = viewmodelLocationChangeLocations.getValue();
                    }
                    if (viewmodelPreviousLocationChange != null) {
                        // read viewmodel.getPreviousLocationChange().getValue()
                        viewmodelPreviousLocationChangeGetValue = viewmodelPreviousLocationChange.getValue();
                    }
                    if (viewmodelPatientLocations != null) {
                        // read viewmodel.getPatientLocations().getValue()
                        viewmodelPatientLocationsGetValue = viewmodelPatientLocations.getValue();
                    }
                }
            // 0x640 adds slot 6's bit 0x40 to the view model and invalidate bits. safeUnbox below
            // turns a missing Boolean into false.
            if ((dirtyFlags & 0x640L) != 0) {

                    // read viewmodel != null ? viewmodel.getDailySummaryLocationCardVisibility() : null
                    viewmodelDailySummaryLocationCardVisibility = ((viewmodel) != (null)) ? viewmodel.getDailySummaryLocationCardVisibility() : null;
                    updateLiveDataRegistration(6, viewmodelDailySummaryLocationCardVisibility);


                    if (viewmodelDailySummaryLocationCardVisibility != null) {
                        // read viewmodel.getDailySummaryLocationCardVisibility().getValue()
                        viewmodelDailySummaryLocationCardVisibilityGetValue = viewmodelDailySummaryLocationCardVisibility.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getDailySummaryLocationCardVisibility().getValue())
                    viewmodelDailySummaryLocationCardVisibilityGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDailySummaryLocationCardVisibilityGetValue);
                }
            // 0x680 uses slot 7's bit 0x80. safeUnbox turns a null Integer into 0 for
            // setImageResource.
            if ((dirtyFlags & 0x680L) != 0) {

                    // read viewmodel != null ? viewmodel.getMapDetailsMainImage() : null
                    viewmodelMapDetailsMainImage = ((viewmodel) != (null)) ? viewmodel.getMapDetailsMainImage() : null;
                    updateLiveDataRegistration(7, viewmodelMapDetailsMainImage);


                    if (viewmodelMapDetailsMainImage != null) {
                        // read viewmodel.getMapDetailsMainImage().getValue()
                        viewmodelMapDetailsMainImageGetValueJavaLangObjectNull = viewmodelMapDetailsMainImage.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getMapDetailsMainImage().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelMapDetailsMainImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMapDetailsMainImageGetValueJavaLangObjectNull);
                }
        }
        // View updates start only after all reads. Each is gated by the same mask as its read
        // block, so a view is touched only when its inputs may have changed.
        if ((dirtyFlags & 0x601L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindLocationChangeEpisodesChartValues(this.locationChangeEpisodesPerDayBarChart, viewmodelDailySummaryLocationChangeEpisodesGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // A resource id of 0, which comes from a null value, leaves the image view with no
            // drawable.
            this.locationDetailImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewmodelMapDetailsMainImageGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationDetailMainText, viewmodelMapDetailsMainTextGetValue);
        }
        // Only the invalidate bit attaches the listeners, so they are set on the first pass and
        // after invalidateAll but not on a view model change.
        if ((dirtyFlags & 0x400L) != 0) {

            this.locationDetailsCallImage.setOnClickListener(mCallback10);
            this.locationDetailsChatImage.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x638L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindMapLocations(this.locationDetailsMap, viewmodelPatientLocationsGetValue, viewmodelLocationChangeLocationsGetValue, viewmodelPreviousLocationChangeGetValue);
        }
        // Passes the unboxed flag for the card in slot 6 to goneUnless; a null value arrives as
        // false.
        if ((dirtyFlags & 0x640L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.mboundView6, viewmodelDailySummaryLocationCardVisibilityGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindLocationSpentAwayChartValues(this.minutesAwayFromHomePerDayBarChart, viewmodelDailySummaryMinutesSpentAwayGetValue);
        }
    }
    // callbacks
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener got in the constructor: 1 for the call image and
        // 2 for the chat image.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callback
                com.draratia.peaceofmind.caregiver_v2.viewDetail.LocationDetailsView callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // With no callback set, the click does nothing.
                    callback.callThePatientFromDetail();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback
                com.draratia.peaceofmind.caregiver_v2.viewDetail.LocationDetailsView callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // The chat image click follows the same rule, forwarding only when a callback
                    // is present.
                    callback.sendSmsToPatientDetail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
