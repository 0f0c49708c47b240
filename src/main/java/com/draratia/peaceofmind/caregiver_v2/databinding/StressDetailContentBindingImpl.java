/*
 * Binds the stress detail screen's views to a StressViewModel and a StressDetailsView callback,
 * pushing LiveData values into charts, a map, thirteen time labels and visibility toggles. The
 * constructor maps 44 views, clears their tags and calls invalidateAll. After that, setters and
 * LiveData observers set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, re-reads only the LiveData whose own bit (or the viewmodel or
 * full-invalidate bit) is set, and re-registers each in its observation slot before handing the
 * values to BindingAdapters. Two click listeners forward taps on the call and chat images to
 * whatever callback is set at the moment of the tap.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * Implementing the click Listener interface lets both click stubs route through
 * _internalCallbackOnClick, each carrying its own source id, 1 or 2.
 */
public class StressDetailContentBindingImpl extends StressDetailContentBinding implements com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, keyed by resource id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is pinned to a fixed slot from 24 to 43 in the array mapBindings fills, so the
        // private constructor can pull those views by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stress_last_ten_hours_card_view, 24);
        sViewsWithIds.put(R.id.stress_chart_parent_view, 25);
        sViewsWithIds.put(R.id.stress_last_ten_hours_title, 26);
        sViewsWithIds.put(R.id.horizontal_separator_card_view1, 27);
        sViewsWithIds.put(R.id.stress_last_score_card_view, 28);
        sViewsWithIds.put(R.id.last_stress_score_graph_title, 29);
        sViewsWithIds.put(R.id.horizontal_separator_card_view2, 30);
        sViewsWithIds.put(R.id.daily_summary_stress_score_graph_title, 31);
        sViewsWithIds.put(R.id.horizontal_separator_card_view3, 32);
        sViewsWithIds.put(R.id.daily_summary_phone_on_off_graph_title, 33);
        sViewsWithIds.put(R.id.horizontal_separator_card_view4, 34);
        sViewsWithIds.put(R.id.daily_summary_minutes_of_screen_graph_title, 35);
        sViewsWithIds.put(R.id.stress_detail_monitoring_image, 36);
        sViewsWithIds.put(R.id.stress_detail_main_text, 37);
        sViewsWithIds.put(R.id.stress_horizontal_divider_first, 38);
        sViewsWithIds.put(R.id.stress_vertical_divider_first, 39);
        sViewsWithIds.put(R.id.stress_horizontal_divider_second, 40);
        sViewsWithIds.put(R.id.stress_horizontal_divider_third, 41);
        sViewsWithIds.put(R.id.stress_details_location_text, 42);
        sViewsWithIds.put(R.id.stress_details_get_in_touch_text, 43);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView boundScrollView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mboundView13callback1;
    /**
     * Both listeners are created once in the constructor, with source ids 1 and 2, and attached to
     * the call and chat images only when the full-invalidate bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mboundView14callback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree under root and fills a 44-slot array, using
     * sViewsWithIds to place the id-only views.
     */
    public StressDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private StressDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 8 is the number of LiveData observation slots, matching localFieldId cases 0 to 7 in
        // onFieldChange. The casts hand the mapped views to the superclass fields in the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[19]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppLineChart) bindings[2]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppRadarChart) bindings[16]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[3]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[12]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[13]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[14]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[15]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[4]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[5]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[6]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[7]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[8]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[9]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[10]
            , (com.draratia.peaceofmind.caregiver_v2.views.VerticalTextView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.gms.maps.MapView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[39]
            );
        // Once mapBindings has located the views, the tags on these bound views are reset to null.
        this.extendedInactivityFrameStress.setTag(null);
        // Slot 0 holds the root NestedScrollView, which only this class keeps a reference to.
        this.boundScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.boundScrollView.setTag(null);
        this.minutesOfScreenPerDayBarChart.setTag(null);
        this.phoneDisplayOnOffTransitionsPerDayBarChart.setTag(null);
        this.stressDetailAppLineChart.setTag(null);
        this.stressDetailAppRadarChart.setTag(null);
        // The thirteen time labels are not cleared to null like the other bound views; each keeps
        // the string tag chartTimeGroup.
        this.stressDetailTimeLabel1.setTag("chartTimeGroup");
        this.stressDetailTimeLabel10.setTag("chartTimeGroup");
        this.stressDetailTimeLabel11.setTag("chartTimeGroup");
        this.stressDetailTimeLabel12.setTag("chartTimeGroup");
        this.stressDetailTimeLabel13.setTag("chartTimeGroup");
        this.stressDetailTimeLabel2.setTag("chartTimeGroup");
        this.stressDetailTimeLabel3.setTag("chartTimeGroup");
        this.stressDetailTimeLabel4.setTag("chartTimeGroup");
        this.stressDetailTimeLabel5.setTag("chartTimeGroup");
        this.stressDetailTimeLabel6.setTag("chartTimeGroup");
        this.stressDetailTimeLabel7.setTag("chartTimeGroup");
        this.stressDetailTimeLabel8.setTag("chartTimeGroup");
        this.stressDetailTimeLabel9.setTag("chartTimeGroup");
        this.stressDetailsCallImage.setTag(null);
        this.stressDetailsChatImage.setTag(null);
        this.stressDetailsMainLayout.setTag(null);
        this.stressDetailsMap.setTag(null);
        this.stressHistoricBarChart.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mboundView13callback1 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 1);
        mboundView14callback2 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 2);
        // Runs last, after the views and listeners exist, so the first pass binds everything,
        // including the click listeners.
        invalidateAll();
    }

    /**
     * Dirty bits are laid out as follows: 0x1 to 0x80 for LiveData slots 0 to 7, 0x100 for the
     * callback, 0x200 for the viewmodel and 0x400 for a full invalidate. Overwriting the flags
     * with 0x400 is enough here, because every section mask in executeBindings includes 0x400.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings has not yet consumed a change. The field's all-ones
     * initial value makes this true even before the constructor's invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 routes to the callback setter and 5 to the viewmodel setter. Any other id
     * returns false so the caller can tell the variable is not part of this layout. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCallback((com.draratia.peaceofmind.caregiver_v2.viewDetail.StressDetailsView) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x100 and requests a rebind, but no block in executeBindings tests that bit. A new
     * callback still takes effect because click handling reads mCallback at the moment of the tap.
     */
    @Override
    public void setCallback(@Nullable com.draratia.peaceofmind.caregiver_v2.viewDetail.StressDetailsView Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of variable id 2, the same id setVariable maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in every LiveData section mask. So a new viewmodel makes executeBindings
     * re-fetch all eight LiveData, move each observation slot to the new instances and rebind
     * every value-driven view.
     */
    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes. Slot n maps to dirty bit 1
     * << n; for example, slot 3, chartIsReady, maps to 0x8. Returning true makes the base class
     * request a rebind, while an unknown slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsStressHistoricChartVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelPatientLocation((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 2 :
                return onChangeViewmodelStressScreenTranstionList((androidx.lifecycle.LiveData<java.util.List<java.lang.Long>>) object, fieldId);
            case 3 :
                return onChangeViewmodelChartIsReady((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelCustomVerticalTextViewText((androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
            case 5 :
                return onChangeViewmodelStressScreenMinutesPerDayList((androidx.lifecycle.LiveData<java.util.List<java.lang.Long>>) object, fieldId);
            case 6 :
                return onChangeViewmodelLastTenHourStressMessages((androidx.lifecycle.LiveData<java.util.List<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress>>) object, fieldId);
            case 7 :
                return onChangeViewmodelStressMessage((androidx.lifecycle.LiveData<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id a LiveData value change arrives with, marks bit 0x1. Any other id
     * returns false. Bit 0x1 drives only the historic bar chart's visibility.
     */
    private boolean onChangeViewmodelIsStressHistoricChartVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsStressHistoricChartVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the bindMapLocations call.
     */
    private boolean onChangeViewmodelPatientLocation(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelPatientLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the display on/off transitions bar chart.
     */
    private boolean onChangeViewmodelStressScreenTranstionList(androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> ViewmodelStressScreenTranstionList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives both goneUnless calls that swap the inactivity frame and the main layout.
     */
    private boolean onChangeViewmodelChartIsReady(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelChartIsReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rebinds all thirteen time labels together from one list.
     */
    private boolean onChangeViewmodelCustomVerticalTextViewText(androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> ViewmodelCustomVerticalTextViewText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the minutes-of-screen bar chart.
     */
    private boolean onChangeViewmodelStressScreenMinutesPerDayList(androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> ViewmodelStressScreenMinutesPerDayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only the line chart.
     */
    private boolean onChangeViewmodelLastTenHourStressMessages(androidx.lifecycle.LiveData<java.util.List<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress>> ViewmodelLastTenHourStressMessages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only the radar chart.
     */
    private boolean onChangeViewmodelStressMessage(androidx.lifecycle.LiveData<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress> ViewmodelStressMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each read block below fetches its value only when its own bit, 0x200 or 0x400 is set. A
     * single LiveData change therefore touches just the views that depend on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock the setters and observers use. A
        // change that arrives while this pass runs sets a fresh bit and leads to another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelCustomVerticalTextViewText8 = null;
        java.util.List<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress> viewmodelLastTenHourStressMessages = null;
        java.lang.String viewmodelCustomVerticalTextViewText11 = null;
        java.lang.Boolean viewmodelChartIsReady = null;
        java.lang.String viewmodelCustomVerticalTextViewText1 = null;
        java.lang.String viewmodelCustomVerticalTextViewText6 = null;
        java.lang.String viewmodelCustomVerticalTextViewText0 = null;
        boolean callbackChartNotReady = false;
        java.lang.String viewmodelCustomVerticalTextViewText3 = null;
        java.lang.String viewmodelCustomVerticalTextViewText4 = null;
        java.lang.String viewmodelCustomVerticalTextViewText12 = null;
        com.google.android.gms.maps.model.LatLng viewmodelPatientLocation = null;
        com.draratia.peaceofmind.caregiver_v2.viewDetail.StressDetailsView callback = mCallback;
        // Starts at false rather than null, so with no viewmodel the historic chart is passed
        // false.
        java.lang.Boolean viewmodelIsStressHistoricChartVisible = false;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelPatientLocation2 = null;
        boolean callbackChartReady = false;
        java.util.List<java.lang.Long> viewmodelStressScreenMinutesPerDayList = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelChartIsReady1 = null;
        java.lang.String viewmodelCustomVerticalTextViewText2 = null;
        java.lang.String viewmodelCustomVerticalTextViewText = null;
        androidx.lifecycle.LiveData<java.util.List<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress>> viewmodelLastTenHourStressMessages1 = null;
        com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress viewmodelStressMessage = null;
        androidx.lifecycle.LiveData<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress> viewmodelStressMessage1 = null;
        // The viewmodel is read into a local once, so every section of this pass works from the
        // same instance.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel viewmodel = mViewmodel;
        java.util.List<java.lang.Long> viewmodelStressScreenTranstionList = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> viewmodelStressScreenTranstionList1 = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> viewmodelCustomVerticalTextViewText9 = null;
        java.lang.String viewmodelCustomVerticalTextViewText13 = null;
        java.util.ArrayList<java.lang.String> viewmodelCustomVerticalTextViewText10 = null;
        java.lang.String viewmodelCustomVerticalTextViewText5 = null;
        java.lang.String viewmodelCustomVerticalTextViewText14 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsStressHistoricChartVisible1 = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> viewmodelStressScreenMinutesPerDayList1 = null;

        // 0x6ff is the union of the eight LiveData bits with 0x200 and 0x400. When none of these
        // is set, no LiveData is read in this pass.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Mask 0x601 is slot 0's bit plus the viewmodel and full-invalidate bits. For example,
            // flags of 0x200 after setViewmodel give 0x200 & 0x601 = 0x200, so this block runs,
            // and so do its seven siblings.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isStressHistoricChartVisible()
                        viewmodelIsStressHistoricChartVisible1 = viewmodel.isStressHistoricChartVisible();
                    }
                    // Points observation slot 0 at the current LiveData and drops any earlier one.
                    // With no viewmodel, null is passed and the slot is left unobserved.
                    updateLiveDataRegistration(0, viewmodelIsStressHistoricChartVisible1);


                    // A LiveData that holds no value yet yields null here, which safeUnbox later
                    // turns into false.
                    if (viewmodelIsStressHistoricChartVisible1 != null) {
                        // read viewmodel.isStressHistoricChartVisible().getValue()
                        viewmodelIsStressHistoricChartVisible = viewmodelIsStressHistoricChartVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getPatientLocation()
                        viewmodelPatientLocation2 = viewmodel.getPatientLocation();
                    }
                    updateLiveDataRegistration(1, viewmodelPatientLocation2);


                    // A missing viewmodel, LiveData or value leaves the location null, and that
                    // null is still passed to bindMapLocations.
                    if (viewmodelPatientLocation2 != null) {
                        // read viewmodel.getPatientLocation().getValue()
                        viewmodelPatientLocation = viewmodelPatientLocation2.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getStressScreenTranstionList()
                        viewmodelStressScreenTranstionList1 = viewmodel.getStressScreenTranstionList();
                    }
                    updateLiveDataRegistration(2, viewmodelStressScreenTranstionList1);


                    if (viewmodelStressScreenTranstionList1 != null) {
                        // read viewmodel.getStressScreenTranstionList().getValue()
                        viewmodelStressScreenTranstionList = viewmodelStressScreenTranstionList1.getValue();
                    }
            }
            // chartIsReady feeds two opposite booleans. With the value true, the main layout gets
            // true and the inactivity frame gets false. With null or no viewmodel, safeUnbox
            // yields false, so the frame gets true and the main layout gets false.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getChartIsReady()
                        viewmodelChartIsReady1 = viewmodel.getChartIsReady();
                    }
                    updateLiveDataRegistration(3, viewmodelChartIsReady1);


                    if (viewmodelChartIsReady1 != null) {
                        // read viewmodel.getChartIsReady().getValue()
                        viewmodelChartIsReady = viewmodelChartIsReady1.getValue();
                    }


                    // read !(viewmodel.getChartIsReady().getValue())
                    callbackChartNotReady = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewmodelChartIsReady));
                    // read viewmodel.getChartIsReady().getValue()
                    callbackChartReady = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelChartIsReady);
            }
            // The label list is read at the fixed indices 0 to 12. A non-null list with fewer than
            // 13 entries makes ArrayList.get throw IndexOutOfBoundsException during binding, while
            // a null list leaves every label's text null.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getCustomVerticalTextViewText()
                        viewmodelCustomVerticalTextViewText9 = viewmodel.getCustomVerticalTextViewText();
                    }
                    updateLiveDataRegistration(4, viewmodelCustomVerticalTextViewText9);


                    if (viewmodelCustomVerticalTextViewText9 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()
                        viewmodelCustomVerticalTextViewText10 = viewmodelCustomVerticalTextViewText9.getValue();
                    }


                    // The local names do not follow the indices. The setText calls below restore
                    // the order, giving label N the entry at index N-1; for example, label 10 gets
                    // get(9).
                    if (viewmodelCustomVerticalTextViewText10 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[8]
                        viewmodelCustomVerticalTextViewText8 = viewmodelCustomVerticalTextViewText10.get(8);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[1]
                        viewmodelCustomVerticalTextViewText4 = viewmodelCustomVerticalTextViewText10.get(1);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[11]
                        viewmodelCustomVerticalTextViewText6 = viewmodelCustomVerticalTextViewText10.get(11);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[3]
                        viewmodelCustomVerticalTextViewText3 = viewmodelCustomVerticalTextViewText10.get(3);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[5]
                        viewmodelCustomVerticalTextViewText2 = viewmodelCustomVerticalTextViewText10.get(5);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[7]
                        viewmodelCustomVerticalTextViewText0 = viewmodelCustomVerticalTextViewText10.get(7);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[12]
                        viewmodelCustomVerticalTextViewText13 = viewmodelCustomVerticalTextViewText10.get(12);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[0]
                        viewmodelCustomVerticalTextViewText12 = viewmodelCustomVerticalTextViewText10.get(0);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[9]
                        viewmodelCustomVerticalTextViewText1 = viewmodelCustomVerticalTextViewText10.get(9);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[10]
                        viewmodelCustomVerticalTextViewText = viewmodelCustomVerticalTextViewText10.get(10);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[2]
                        viewmodelCustomVerticalTextViewText14 = viewmodelCustomVerticalTextViewText10.get(2);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[4]
                        viewmodelCustomVerticalTextViewText11 = viewmodelCustomVerticalTextViewText10.get(4);

                        // read viewmodel.getCustomVerticalTextViewText().getValue()[6]
                        viewmodelCustomVerticalTextViewText5 = viewmodelCustomVerticalTextViewText10.get(6);
                    }


                    // toString on a non-null String returns that same String, so each entry keeps
                    // its text and null entries stay null.
                    if (viewmodelCustomVerticalTextViewText8 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[8].toString()
                        viewmodelCustomVerticalTextViewText8 = viewmodelCustomVerticalTextViewText8.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText4 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[1].toString()
                        viewmodelCustomVerticalTextViewText4 = viewmodelCustomVerticalTextViewText4.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText6 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[11].toString()
                        viewmodelCustomVerticalTextViewText6 = viewmodelCustomVerticalTextViewText6.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText3 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[3].toString()
                        viewmodelCustomVerticalTextViewText3 = viewmodelCustomVerticalTextViewText3.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText2 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[5].toString()
                        viewmodelCustomVerticalTextViewText2 = viewmodelCustomVerticalTextViewText2.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText0 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[7].toString()
                        viewmodelCustomVerticalTextViewText0 = viewmodelCustomVerticalTextViewText0.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText13 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[12].toString()
                        viewmodelCustomVerticalTextViewText13 = viewmodelCustomVerticalTextViewText13.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText12 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[0].toString()
                        viewmodelCustomVerticalTextViewText12 = viewmodelCustomVerticalTextViewText12.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText1 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[9].toString()
                        viewmodelCustomVerticalTextViewText1 = viewmodelCustomVerticalTextViewText1.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[10].toString()
                        viewmodelCustomVerticalTextViewText = viewmodelCustomVerticalTextViewText.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText14 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[2].toString()
                        viewmodelCustomVerticalTextViewText14 = viewmodelCustomVerticalTextViewText14.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText11 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[4].toString()
                        viewmodelCustomVerticalTextViewText11 = viewmodelCustomVerticalTextViewText11.toString();
                    }
                    if (viewmodelCustomVerticalTextViewText5 != null) {
                        // read viewmodel.getCustomVerticalTextViewText().getValue()[6].toString()
                        viewmodelCustomVerticalTextViewText5 = viewmodelCustomVerticalTextViewText5.toString();
                    }
            }
            // As with the map, a missing viewmodel, LiveData or value leaves this list null, and
            // the null is passed on to its chart adapter.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getStressScreenMinutesPerDayList()
                        viewmodelStressScreenMinutesPerDayList1 = viewmodel.getStressScreenMinutesPerDayList();
                    }
                    updateLiveDataRegistration(5, viewmodelStressScreenMinutesPerDayList1);


                    if (viewmodelStressScreenMinutesPerDayList1 != null) {
                        // read viewmodel.getStressScreenMinutesPerDayList().getValue()
                        viewmodelStressScreenMinutesPerDayList = viewmodelStressScreenMinutesPerDayList1.getValue();
                    }
            }
            // The last-ten-hours message list is read here and is used only by the line chart.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getLastTenHourStressMessages()
                        viewmodelLastTenHourStressMessages1 = viewmodel.getLastTenHourStressMessages();
                    }
                    updateLiveDataRegistration(6, viewmodelLastTenHourStressMessages1);


                    if (viewmodelLastTenHourStressMessages1 != null) {
                        // read viewmodel.getLastTenHourStressMessages().getValue()
                        viewmodelLastTenHourStressMessages = viewmodelLastTenHourStressMessages1.getValue();
                    }
            }
            // The single latest stress message is read here and is used only by the radar chart.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getStressMessage()
                        viewmodelStressMessage1 = viewmodel.getStressMessage();
                    }
                    updateLiveDataRegistration(7, viewmodelStressMessage1);


                    if (viewmodelStressMessage1 != null) {
                        // read viewmodel.getStressMessage().getValue()
                        viewmodelStressMessage = viewmodelStressMessage1.getValue();
                    }
            }
        }
        // Output sections run only after all reads, each under the same mask as its read block, so
        // a view is updated only when its source changed or a viewmodel or full rebind is pending.
        if ((dirtyFlags & 0x608L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.extendedInactivityFrameStress, callbackChartNotReady);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.stressDetailsMainLayout, callbackChartReady);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Each chart receives the whole list value, or null, in one call.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindScreenMinutesChartValues(this.minutesOfScreenPerDayBarChart, viewmodelStressScreenMinutesPerDayList);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindScreenTransitionChartValues(this.phoneDisplayOnOffTransitionsPerDayBarChart, viewmodelStressScreenTranstionList);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindChartLineValues(this.stressDetailAppLineChart, viewmodelLastTenHourStressMessages);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindChartRadarValues(this.stressDetailAppRadarChart, viewmodelStressMessage);
        }
        // Setting all thirteen labels together under 0x610 keeps them consistent with a single
        // snapshot of the list.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel1, viewmodelCustomVerticalTextViewText12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel10, viewmodelCustomVerticalTextViewText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel11, viewmodelCustomVerticalTextViewText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel12, viewmodelCustomVerticalTextViewText6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel13, viewmodelCustomVerticalTextViewText13);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel2, viewmodelCustomVerticalTextViewText4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel3, viewmodelCustomVerticalTextViewText14);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel4, viewmodelCustomVerticalTextViewText3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel5, viewmodelCustomVerticalTextViewText11);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel6, viewmodelCustomVerticalTextViewText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel7, viewmodelCustomVerticalTextViewText5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel8, viewmodelCustomVerticalTextViewText0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stressDetailTimeLabel9, viewmodelCustomVerticalTextViewText8);
        }
        // The listeners depend on no variable, so they are attached only on a full invalidate. The
        // constructor's invalidateAll guarantees that happens on the first pass.
        if ((dirtyFlags & 0x400L) != 0) {

            this.stressDetailsCallImage.setOnClickListener(mboundView13callback1);
            this.stressDetailsChatImage.setOnClickListener(mboundView14callback2);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The two trailing LatLng arguments are passed as null, so only the patient location
            // reaches the map.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindMapLocations(this.stressDetailsMap, viewmodelPatientLocation, ((com.google.android.gms.maps.model.LatLng) null), ((com.google.android.gms.maps.model.LatLng) null));
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // safeUnbox turns a null Boolean into false before it reaches goneUnless.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.stressHistoricBarChart, androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsStressHistoricChartVisible));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the call
        // image and 2 for the chat image.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callback
                com.draratia.peaceofmind.caregiver_v2.viewDetail.StressDetailsView callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                // mCallback is copied to a local first, so the null check and the call use the
                // same object even if setCallback runs in between. With no callback set, the tap
                // does nothing.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.callThePatientFromDetail();
                }
                break;
            }
            // Same local-copy null guard as case 1. A tap on the chat image calls
            // sendSmsToPatientDetail only when a callback is set.
            case 2: {
                // callback
                com.draratia.peaceofmind.caregiver_v2.viewDetail.StressDetailsView callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.sendSmsToPatientDetail();
                }
                break;
            }
        }
    }
}
