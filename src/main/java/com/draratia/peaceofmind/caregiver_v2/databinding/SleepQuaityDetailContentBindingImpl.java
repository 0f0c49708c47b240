/*
 * Binds the views of a sleep-quality detail screen to a sleep view model's LiveData values, and
 * sends two click actions to a callback object. The callback and view-model setters, and the
 * per-LiveData change handlers reached through onFieldChange, OR bits into the shared mDirtyFlags
 * word and then ask for a rebind. executeBindings later takes and clears that word and refreshes
 * only the views whose bits are set. Bits 0x1 through 0x800 track the twelve observed LiveData
 * fields in onFieldChange order, 0x1000 the callback, 0x2000 the view model and 0x4000 a full
 * refresh. The constructor ends with invalidateAll, so the first pass binds every view, including
 * the click listeners.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.BR;
import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener;

/**
 * Also acts as the OnClickListener.Listener for its own two click listeners, so every click comes
 * back through _internalCallbackOnClick with the source id the listener was built with.
 */
public class SleepQuaityDetailContentBindingImpl extends SleepQuaityDetailContentBinding implements OnClickListener.Listener {

    /**
     * Null because no included layouts are merged into this binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 17 through 30 of the bindings array, for views that are only
     * located and exposed, with no bound expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor with source id 1; the call image gets it during a full-refresh
     * pass.
     */
    private final View.OnClickListener callThePatientClickListener;
    /**
     * Built with source id 2 and attached to the chat image during a full-refresh pass.
     */
    private final View.OnClickListener sendSmsClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4000
     * before any binding pass reads it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Views absent from this map but present in the layout take slots 0 through 16, which the
        // constructor below casts into the bound fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sleep_horizontal_divider_first, 17);
        sViewsWithIds.put(R.id.sleep_vertical_divider_first, 18);
        sViewsWithIds.put(R.id.sleep_horizontal_divider_second, 19);
        sViewsWithIds.put(R.id.sleep_horizontal_divider_third, 20);
        sViewsWithIds.put(R.id.sleep_details_location_text, 21);
        sViewsWithIds.put(R.id.sleep_details_get_in_touch_text, 22);
        sViewsWithIds.put(R.id.card_sleep_header, 23);
        sViewsWithIds.put(R.id.relative_activity_by_hour_title, 24);
        sViewsWithIds.put(R.id.relative_activity_horizontal_separator, 25);
        sViewsWithIds.put(R.id.daily_summary_sleep_graph_title, 26);
        sViewsWithIds.put(R.id.horizontal_separator_sleep, 27);
        sViewsWithIds.put(R.id.daily_summary_sleep_estimated_duration_title, 28);
        sViewsWithIds.put(R.id.horizontal_separator_sleep_second, 29);
        sViewsWithIds.put(R.id.daily_summary_sleep_night_activity_episodes_title, 30);
    }

    /**
     * Root scroll view from slot 0; it is kept here, not passed to the superclass.
     */
    private final androidx.core.widget.NestedScrollView mboundView0;

    public SleepQuaityDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 31 is the bindings array size, covering slots 0 through 30: 17 tagged views plus the 14
        // id-only views mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private SleepQuaityDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 12 is the number of observable field slots, matching onFieldChange cases 0 through 11.
        // The casts must follow the superclass constructor's parameter order; a wrong slot index
        // hands a view to the wrong field or fails the cast at runtime.
        super(bindingComponent, root, 12
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.gms.maps.MapView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[14]
            );
        // Clearing the tags that mapBindings used to find the bound views leaves those tags free
        // for other use once lookup is done.
        this.appBarSleepDetails.setTag(null);
        this.cardHourlySteps.setTag(null);
        this.dailySummarySleepNightActivityEpisodesBarChart.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sleepDetailFallImage.setTag(null);
        this.sleepDetailFallImage1.setTag(null);
        this.sleepDetailFallText.setTag(null);
        this.sleepDetailMainText.setTag(null);
        this.sleepDetailTimeGenerated.setTag(null);
        this.sleepDetailTimeGenerated1.setTag(null);
        this.sleepDetailsCallImage.setTag(null);
        this.sleepDetailsChatImage.setTag(null);
        this.sleepDetailsMap.setTag(null);
        this.sleepDetailsPoorSleepRoot.setTag(null);
        this.sleepDetailsRoot.setTag(null);
        this.sleepEstimatedDurationPerDayBarChart.setTag(null);
        this.stressHistoricBarChart.setTag(null);
        // Links the root view back to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        callThePatientClickListener = new OnClickListener(this, 1);
        // Both listeners must exist before invalidateAll, because the full-refresh pass attaches
        // them.
        sendSmsClickListener = new OnClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, so views show view-model values as
        // soon as a view model is set and the pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4000 is part of every check mask in executeBindings,
                // so this one bit runs every block, including the listener attachment that no
                // other bit triggers.
                mDirtyFlags = 0x4000L;
        }
        // The rebind is scheduled, not run here, so several changes in a row fold into one
        // executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the callback-only 0x1000, counts as pending even though
            // that bit alone updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the callback and 5 is the view model. Any other id, or a value of the
        // wrong type, is not set: an unknown id returns false, and a wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setCallback((com.draratia.peaceofmind.caregiver_v2.viewDetail.SleepQualityDetailsView) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(com.draratia.peaceofmind.caregiver_v2.viewDetail.SleepQualityDetailsView Callback) {
        // The field is written before the flag is set under the lock, so the pass triggered below
        // reads the new callback.
        this.mCallback = Callback;
        synchronized(this) {
            // 0x1000 is outside the 0x6fff mask in executeBindings. A new callback alone therefore
            // re-reads nothing; clicks pick up mCallback when they happen.
            mDirtyFlags |= 0x1000L;
        }
        // 2 is the callback's property id, the same one setVariable dispatches on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x2000 is in every field mask. Swapping the view model re-reads all twelve LiveData
            // and moves each registration slot to the new model's objects.
            mDirtyFlags |= 0x2000L;
        }
        // 5 is the view model's property id, the same one setVariable dispatches on.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // slot N maps to dirty bit 1 << N. For example, slot 9 (patient location) sets 0x200.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSleepEstimatedDurationHistoricList((androidx.lifecycle.LiveData<java.util.List<java.lang.Long>>) object, fieldId);
            case 1 :
                return onChangeViewmodelImageForSleepDetails((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelSleepNightActivityHistoricList((androidx.lifecycle.LiveData<java.util.List<java.lang.Long>>) object, fieldId);
            case 3 :
                return onChangeViewmodelTextForSleep((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelDetectingTimeText((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelDetectingTimeTextVisbility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewmodelMonitoringVisbility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewmodelIsSleepNightActivityHistoricChartVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewmodelIsSleepVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewmodelPatientLocation((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 10 :
                return onChangeViewmodelSleepActivityByHour((androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 11 :
                return onChangeViewmodelLastSleepUpdatedTime((androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime>) object, fieldId);
        }
        // Unknown slots report no change and add no dirty bit.
        return false;
    }
    private boolean onChangeViewmodelSleepEstimatedDurationHistoricList(androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> ViewmodelSleepEstimatedDurationHistoricList, int fieldId) {
        // Only a BR._all notification, which covers a LiveData value change, marks the slot dirty
        // and returns true; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImageForSleepDetails(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelImageForSleepDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSleepNightActivityHistoricList(androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> ViewmodelSleepNightActivityHistoricList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTextForSleep(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelTextForSleep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDetectingTimeText(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelDetectingTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDetectingTimeTextVisbility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelDetectingTimeTextVisbility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMonitoringVisbility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelMonitoringVisbility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsSleepNightActivityHistoricChartVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsSleepNightActivityHistoricChartVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsSleepVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsSleepVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientLocation(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelPatientLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSleepActivityByHour(androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> ViewmodelSleepActivityByHour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLastSleepUpdatedTime(androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime> ViewmodelLastSleepUpdatedTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets changes that arrive mid-pass set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageForSleepDetailsGetValue = 0;
        java.util.List<java.lang.Long> viewmodelSleepEstimatedDurationHistoricListGetValue = null;
        java.lang.String textForSleepGetValue = null;
        // The callback is read once into a local but not used in this pass; click handling reads
        // mCallback again at click time.
        com.draratia.peaceofmind.caregiver_v2.viewDetail.SleepQualityDetailsView callback = mCallback;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelImageForSleepDetails = null;
        java.util.List<java.lang.Long> viewmodelSleepNightActivityHistoricListGetValue = null;
        boolean viewmodelIsSleepNightActivityHistoricChartVisibleGetValue = false;
        // A null view model is allowed; each read below then yields a null LiveData and default
        // values.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> viewmodelSleepEstimatedDurationHistoricList = null;
        java.util.List<java.lang.Integer> viewmodelSleepActivityByHourGetValue = null;
        com.google.android.gms.maps.model.LatLng viewmodelPatientLocationGetValue = null;
        org.threeten.bp.LocalDateTime viewmodelLastSleepUpdatedTimeGetValue = null;
        boolean viewmodelIsSleepVisibleGetValueGone = false;
        boolean viewmodelMonitoringVisibleGetViewmodelMonitoringVisbility = false;
        boolean viewmodelMonitoringVisibleGetViewmodelMonitoringVisbilityGone = false;
        androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime> viewmodelLastSleepUpdatedTime = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewmodelTextForSleep = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewmodelDetectingTimeText = null;
        java.lang.String viewmodelDetectingTimeTextGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> viewmodelSleepActivityByHour = null;
        boolean viewmodelDetectingTimeTextVisbilityGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsSleepVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelDetectingTimeTextVisbility1 = null;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelPatientLocation = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsSleepNightActivityHistoricChartVisible1 = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Long>> viewmodelSleepNightActivityHistoricList = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelMonitoringVisbility = null;

        // Skips every view-model read when only 0x1000 (callback) or no bit is set. For example,
        // dirty 0x1000 fails 0x6fff, and the pass only checks the listener and other masks, all of
        // which fail too.
        if ((dirtyFlags & 0x6fffL) != 0) {

            if ((dirtyFlags & 0x6001L) != 0) {
                // read viewmodel != null ? viewmodel.getSleepEstimatedDurationHistoricList() : null
                viewmodelSleepEstimatedDurationHistoricList = ((viewmodel != null) ? viewmodel.getSleepEstimatedDurationHistoricList() : null);
                // Re-registers slot 0 on the current LiveData, or on none when it is null, so
                // later changes to it come back as bit 0x1 through onFieldChange.
                updateLiveDataRegistration(0, viewmodelSleepEstimatedDurationHistoricList);
                // A null LiveData or an unset value both give a null list to the chart adapter
                // below.
                viewmodelSleepEstimatedDurationHistoricListGetValue = ((viewmodelSleepEstimatedDurationHistoricList != null) ? viewmodelSleepEstimatedDurationHistoricList.getValue() : null);
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                // read viewmodel != null ? viewmodel.getImageForSleepDetails() : null
                viewmodelImageForSleepDetails = ((viewmodel != null) ? viewmodel.getImageForSleepDetails() : null);
                updateLiveDataRegistration(1, viewmodelImageForSleepDetails);
                // safeUnbox turns a missing Integer into 0, so with no value both sleep images get
                // resource id 0.
                imageForSleepDetailsGetValue = ViewDataBinding.safeUnbox((viewmodelImageForSleepDetails != null) ? viewmodelImageForSleepDetails.getValue() : null);
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                // read viewmodel != null ? viewmodel.getSleepNightActivityHistoricList() : null
                viewmodelSleepNightActivityHistoricList = ((viewmodel != null) ? viewmodel.getSleepNightActivityHistoricList() : null);
                updateLiveDataRegistration(2, viewmodelSleepNightActivityHistoricList);
                viewmodelSleepNightActivityHistoricListGetValue = ((viewmodelSleepNightActivityHistoricList != null) ? viewmodelSleepNightActivityHistoricList.getValue() : null);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                // read viewmodel != null ? viewmodel.getTextForSleep() : null
                viewmodelTextForSleep = ((viewmodel != null) ? viewmodel.getTextForSleep() : null);
                updateLiveDataRegistration(3, viewmodelTextForSleep);
                textForSleepGetValue = ((viewmodelTextForSleep != null) ? viewmodelTextForSleep.getValue() : null);
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                // read viewmodel != null ? viewmodel.getDetectingTimeText() : null
                viewmodelDetectingTimeText = ((viewmodel != null) ? viewmodel.getDetectingTimeText() : null);
                updateLiveDataRegistration(4, viewmodelDetectingTimeText);
                viewmodelDetectingTimeTextGetValue = ((viewmodelDetectingTimeText != null) ? viewmodelDetectingTimeText.getValue() : null);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                // read viewmodel != null ? viewmodel.getDetectingTimeTextVisbility() : null
                viewmodelDetectingTimeTextVisbility1 = ((viewmodel != null) ? viewmodel.getDetectingTimeTextVisbility() : null);
                updateLiveDataRegistration(5, viewmodelDetectingTimeTextVisbility1);
                // safeUnbox turns a null Boolean into false, which hides both detection-time
                // labels.
                viewmodelDetectingTimeTextVisbilityGetValue = ViewDataBinding.safeUnbox((viewmodelDetectingTimeTextVisbility1 != null) ? viewmodelDetectingTimeTextVisbility1.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                // read viewmodel != null ? viewmodel.getMonitoringVisbility() : null
                viewmodelMonitoringVisbility = ((viewmodel != null) ? viewmodel.getMonitoringVisbility() : null);
                updateLiveDataRegistration(6, viewmodelMonitoringVisbility);
                // A missing value unboxes to false, so the poor-sleep root is shown and the
                // regular root is hidden.
                viewmodelMonitoringVisibleGetViewmodelMonitoringVisbility = ViewDataBinding.safeUnbox((viewmodelMonitoringVisbility != null) ? viewmodelMonitoringVisbility.getValue() : null);
                // read !viewmodelMonitoringVisibleGetViewmodelMonitoringVisbility
                viewmodelMonitoringVisibleGetViewmodelMonitoringVisbilityGone = !viewmodelMonitoringVisibleGetViewmodelMonitoringVisbility;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                // read viewmodel != null ? viewmodel.isSleepNightActivityHistoricChartVisible() : null
                viewmodelIsSleepNightActivityHistoricChartVisible1 = ((viewmodel != null) ? viewmodel.isSleepNightActivityHistoricChartVisible() : null);
                updateLiveDataRegistration(7, viewmodelIsSleepNightActivityHistoricChartVisible1);
                // Null unboxes to false, which hides the bar chart bound to this value further
                // down.
                viewmodelIsSleepNightActivityHistoricChartVisibleGetValue = ViewDataBinding.safeUnbox((viewmodelIsSleepNightActivityHistoricChartVisible1 != null) ? viewmodelIsSleepNightActivityHistoricChartVisible1.getValue() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                // read viewmodel != null ? viewmodel.isSleepVisible() : null
                viewmodelIsSleepVisible = ((viewmodel != null) ? viewmodel.isSleepVisible() : null);
                updateLiveDataRegistration(8, viewmodelIsSleepVisible);
                // the hourly card is shown while sleep is not visible
                viewmodelIsSleepVisibleGetValueGone = !ViewDataBinding.safeUnbox((viewmodelIsSleepVisible != null) ? viewmodelIsSleepVisible.getValue() : null);
            }
            // The location read runs only for bit 0x200 or a full or view-model refresh. For
            // example, dirty 0x200 passes 0x6fff and 0x6200, but fails 0x6001, so only the map is
            // rebound.
            if ((dirtyFlags & 0x6200L) != 0) {
                // read viewmodel != null ? viewmodel.getPatientLocation() : null
                viewmodelPatientLocation = ((viewmodel != null) ? viewmodel.getPatientLocation() : null);
                updateLiveDataRegistration(9, viewmodelPatientLocation);
                viewmodelPatientLocationGetValue = ((viewmodelPatientLocation != null) ? viewmodelPatientLocation.getValue() : null);
            }
            // Slots 10 and 11 share this block and the 0x6c00 mask, so a change to either LiveData
            // re-reads and re-registers both. The hourly chart always gets a consistent pair of
            // values and update time.
            if ((dirtyFlags & 0x6c00L) != 0) {
                // read viewmodel != null ? viewmodel.getSleepActivityByHour() : null
                viewmodelSleepActivityByHour = ((viewmodel != null) ? viewmodel.getSleepActivityByHour() : null);
                // read viewmodel != null ? viewmodel.getLastSleepUpdatedTime() : null
                viewmodelLastSleepUpdatedTime = ((viewmodel != null) ? viewmodel.getLastSleepUpdatedTime() : null);
                updateLiveDataRegistration(10, viewmodelSleepActivityByHour);
                updateLiveDataRegistration(11, viewmodelLastSleepUpdatedTime);
                viewmodelSleepActivityByHourGetValue = ((viewmodelSleepActivityByHour != null) ? viewmodelSleepActivityByHour.getValue() : null);
                viewmodelLastSleepUpdatedTimeGetValue = ((viewmodelLastSleepUpdatedTime != null) ? viewmodelLastSleepUpdatedTime.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x6c00L) != 0) {

            // The activity-by-hour list and the last update time both go to one adapter call on
            // the hourly chart.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindSleepActivityHourlyChartValues(this.appBarSleepDetails, viewmodelSleepActivityByHourGetValue, viewmodelLastSleepUpdatedTimeGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // Passes the inverted sleep flag. A null or false isSleepVisible value gives true, so
            // the hourly-steps card stays visible.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.cardHourlySteps, viewmodelIsSleepVisibleGetValueGone);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // The night-activity list, possibly null, goes to the episodes chart adapter.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindNightActivityEpisodesChartValues(this.dailySummarySleepNightActivityEpisodesBarChart, viewmodelSleepNightActivityHistoricListGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // Both fall images always show the same resource, taken from one read of the image
            // LiveData.
            this.sleepDetailFallImage.setImageResource(imageForSleepDetailsGetValue);
            this.sleepDetailFallImage1.setImageResource(imageForSleepDetailsGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // The same sleep text, or null when there is none, goes to both the fall text and the
            // main text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sleepDetailFallText, textForSleepGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sleepDetailMainText, textForSleepGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // Both time labels share one text value. Their visibility comes from a separate
            // LiveData with its own bit 0x20, so text and visibility can update independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sleepDetailTimeGenerated, viewmodelDetectingTimeTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sleepDetailTimeGenerated1, viewmodelDetectingTimeTextGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // Both labels are shown or hidden together by goneUnless with the same unboxed flag.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.sleepDetailTimeGenerated, viewmodelDetectingTimeTextVisbilityGetValue);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.sleepDetailTimeGenerated1, viewmodelDetectingTimeTextVisbilityGetValue);
        }
        // Listeners are attached only when 0x4000 is set: on the first pass and after
        // invalidateAll, not when the callback or view model changes.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.sleepDetailsCallImage.setOnClickListener(callThePatientClickListener);
            this.sleepDetailsChatImage.setOnClickListener(sendSmsClickListener);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // Only the patient location is passed; the adapter's two other LatLng parameters
            // always get null from this layout.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindMapLocations(this.sleepDetailsMap, viewmodelPatientLocationGetValue, (com.google.android.gms.maps.model.LatLng) null, (com.google.android.gms.maps.model.LatLng) null);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // The two roots get opposite flags, so when this pass runs exactly one of the
            // poor-sleep root and the regular sleep root is let through goneUnless. A true
            // monitoring value shows sleepDetailsRoot; false or null shows
            // sleepDetailsPoorSleepRoot.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.sleepDetailsPoorSleepRoot, viewmodelMonitoringVisibleGetViewmodelMonitoringVisbilityGone);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.sleepDetailsRoot, viewmodelMonitoringVisibleGetViewmodelMonitoringVisbility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // The estimated-duration list, possibly null, goes to the per-day duration bar chart.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindSleepEstimatedDurationChartValues(this.sleepEstimatedDurationPerDayBarChart, viewmodelSleepEstimatedDurationHistoricListGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // The visibility of this chart follows the view model's night-activity historic chart
            // flag, read through slot 7.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.stressHistoricBarChart, viewmodelIsSleepNightActivityHistoricChartVisibleGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 and 2 match the ids given to the two listeners in the constructor; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.draratia.peaceofmind.caregiver_v2.viewDetail.SleepQualityDetailsView callback = mCallback;

                // With no callback set, a tap on the call image is silently ignored.
                if (callback != null) {
                    callback.callThePatientFromDetail();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.draratia.peaceofmind.caregiver_v2.viewDetail.SleepQualityDetailsView callback = mCallback;

                // With no callback set, a tap on the chat image is silently ignored.
                if (callback != null) {
                    callback.sendSmsToPatientDetail();
                }
                break;
            }
        }
    }

}
