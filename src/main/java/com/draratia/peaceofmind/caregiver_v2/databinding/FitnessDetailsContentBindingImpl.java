/*
 * Binds the LiveData values of a fitness view model to the views of a fitness details screen.
 * These views include activity day and time texts and images, a weekly-ratio arrow and percentage,
 * today's step count, two step charts, and the visibility of an empty-state layout, a
 * not-configured bar and a previous-activity frame. The constructor finds the views through a tag
 * and id slot table and then forces a full bind. Each of the eighteen LiveData sources owns one
 * bit of mDirtyFlags (bits 0 to 17); bit 18 marks a newly set view model and bit 19 a full
 * invalidation. Change callbacks and setViewmodel only set bits and request a rebind.
 * executeBindings later snapshots and clears the bits, re-registers observers, reads the current
 * values and writes them into the views whose bits were set.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters;

/**
 * Concrete binding whose superclass receives most view references. Four bound views that are only
 * needed here are kept in private fields. mViewmodel is inherited, and it must be changed through
 * setViewmodel or setVariable so that bit 18 is raised and the views pick up the new sources.
 */
public class FitnessDetailsContentBindingImpl extends FitnessDetailsContentBinding  {

    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that are reached by id only to slots 18 to 38 of the bindings
     * array. Slots 0 to 17 hold tagged views that take bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fit_today_at_glance, 18);
        sViewsWithIds.put(R.id.today_title, 19);
        sViewsWithIds.put(R.id.today_horizontal_separator, 20);
        sViewsWithIds.put(R.id.fitness_image_frame, 21);
        sViewsWithIds.put(R.id.fitness_image, 22);
        sViewsWithIds.put(R.id.today_vertical_separator, 23);
        sViewsWithIds.put(R.id.fitness_arrow_frame, 24);
        sViewsWithIds.put(R.id.fit_last_known, 25);
        sViewsWithIds.put(R.id.last_known_title, 26);
        sViewsWithIds.put(R.id.last_known_horizontal_separator, 27);
        sViewsWithIds.put(R.id.prev_activity_image_frame, 28);
        sViewsWithIds.put(R.id.last_message_frame, 29);
        sViewsWithIds.put(R.id.activity_image_frame, 30);
        sViewsWithIds.put(R.id.card_daily_steps, 31);
        sViewsWithIds.put(R.id.daily_steps_title, 32);
        sViewsWithIds.put(R.id.fitness_hourly_step_update_time, 33);
        sViewsWithIds.put(R.id.hourly_step_horizontal_separator, 34);
        sViewsWithIds.put(R.id.card_hourly_steps, 35);
        sViewsWithIds.put(R.id.hourly_steps_title, 36);
        sViewsWithIds.put(R.id.fitness_daily_step_update_time, 37);
        sViewsWithIds.put(R.id.daily_step_horizontal_separator, 38);
    }
    /**
     * Slot 0, the root of the layout; its binding tag is cleared in the constructor before
     * setRootTag marks the root as belonging to this binding.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * Slot 1, shown or hidden together with fitnessEmptyLayout from one boolean, always with the
     * opposite flag.
     */
    @NonNull
    private final android.widget.FrameLayout fitnessDataFrame;
    /**
     * Slot 17, the hourly chart, distinct from stepsChart in slot 16; the two receive different
     * data and are guarded by different dirty bits.
     */
    @NonNull
    private final com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart hourlyStepChart;
    /**
     * Slot 2, the empty-state layout, which receives the raw isFitnessDataEmpty flag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout fitnessEmptyLayout;
    /**
     * Pending-change bits, guarded by this. The value starts as -1 (all 64 bits set), so
     * hasPendingBindings reports true even before the constructor's invalidateAll narrows it to
     * bit 19 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into a 39-slot array, 18 tagged slots plus the 21 id
     * slots from sViewsWithIds, then hands it to the private constructor.
     */
    public FitnessDetailsContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below assumes the layout put a view of that exact type at that slot index; a
     * mismatch would fail here at construction time.
     */
    private FitnessDetailsContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of local observable ids, matching cases 0 to 17 of onFieldChange
        // and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 18
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[24]
            , (com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTime) bindings[37]
            , (com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTime) bindings[33]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[23]
            );
        // Clears the tags that mapBindings used to locate bound views. Every slot from 0 to 17 is
        // cleared, either in this run of calls or next to its private field below.
        this.activityDay.setTag(null);
        this.activityImage.setTag(null);
        this.activityTime.setTag(null);
        this.fitnessArrow.setTag(null);
        this.fitnessNotConfiguredBar.setTag(null);
        this.fitnessTransitionArrow.setTag(null);
        // Private fields are assigned here, after super, because the superclass constructor does
        // not receive these four views.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.fitnessDataFrame = (android.widget.FrameLayout) bindings[1];
        this.fitnessDataFrame.setTag(null);
        this.hourlyStepChart = (com.draratia.peaceofmind.caregiver_v2.views.charts.AppBarChart) bindings[17];
        this.hourlyStepChart.setTag(null);
        this.fitnessEmptyLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.fitnessEmptyLayout.setTag(null);
        this.prevActivityDay.setTag(null);
        this.prevActivityImage.setTag(null);
        this.prevActivityTime.setTag(null);
        this.previousMessageFrame.setTag(null);
        this.stepsChart.setTag(null);
        this.todayActivityPercent.setTag(null);
        this.todayActivityPercentLabel.setTag(null);
        this.todayStepCount.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Only schedules the first full bind; views show no model values until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 19 instead of OR-ing it in. Every mask tested in executeBindings
     * includes 0x80000, so one pass then refreshes all views and re-registers every observer.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any bits pending before this call are dropped, which is harmless because bit 19
                // already selects every block.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including straight after construction and after any unprocessed
     * change callback.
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
     * Generic entry used by data binding callers. Id 5 is the only variable this layout accepts;
     * any other id leaves state untouched and returns false, so the caller can tell that the
     * variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, then sets bit 18 under the lock. Every read mask includes bit 18,
     * so the next pass re-reads and re-registers all eighteen LiveData sources. Passing null is
     * accepted: the next pass unregisters all observers and writes null text, image id 0 and false
     * flags.
     */
    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // Notifies listeners of property 5 on this binding before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits; localFieldId is the id that was given to
     * updateLiveDataRegistration. A true return makes the base class schedule a rebind, while
     * unknown ids return false and cause none.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast relies on the id being registered only with the LiveData type listed here, a
        // pairing fixed by the registration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPreviousActivityImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelDetectedActivityTime((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsFitnessDataEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelDetectedActivityDay((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelStepsTodayToWeeklyRatioImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewmodelDailyStepTotalColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewmodelActivityImage((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewmodelStepsTodayToWeeklyRatioLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelStepsTodayToWeeklyRatioText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelDailyStepTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelPreviousMessageFrameVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewmodelHourlyStepCountHistory((androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 12 :
                return onChangeViewmodelLastUpdatedTime((androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime>) object, fieldId);
            case 13 :
                return onChangeViewmodelPreviousDetectedActivityDay((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewmodelPreviousDetectedActivityTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewmodelDailyStepCountHistory((androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 16 :
                return onChangeViewmodelStepsTodayToWeeklyRatioTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewmodelIsGoodleFitConfigured((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Same shape as every handler below: only fieldId 0, the whole-value change that a LiveData
     * reports, sets this source's bit (here bit 0, 0x1, which drives prevActivityImage); any other
     * fieldId is ignored and returns false.
     */
    private boolean onChangeViewmodelPreviousActivityImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPreviousActivityImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) refreshes only the activityTime text.
     */
    private boolean onChangeViewmodelDetectedActivityTime(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelDetectedActivityTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) drives both fitnessDataFrame and fitnessEmptyLayout in a single step.
     */
    private boolean onChangeViewmodelIsFitnessDataEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsFitnessDataEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) refreshes only the activityDay text.
     */
    private boolean onChangeViewmodelDetectedActivityDay(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelDetectedActivityDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) refreshes the fitnessArrow image.
     */
    private boolean onChangeViewmodelStepsTodayToWeeklyRatioImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelStepsTodayToWeeklyRatioImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) refreshes the text color of todayStepCount, apart from its text, which bit 9
     * tracks.
     */
    private boolean onChangeViewmodelDailyStepTotalColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelDailyStepTotalColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) refreshes the activityImage image.
     */
    private boolean onChangeViewmodelActivityImage(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewmodelActivityImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) refreshes todayActivityPercentLabel.
     */
    private boolean onChangeViewmodelStepsTodayToWeeklyRatioLabel(androidx.lifecycle.LiveData<java.lang.String> ViewmodelStepsTodayToWeeklyRatioLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) refreshes the todayActivityPercent text only, not its color.
     */
    private boolean onChangeViewmodelStepsTodayToWeeklyRatioText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelStepsTodayToWeeklyRatioText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) refreshes the todayStepCount text.
     */
    private boolean onChangeViewmodelDailyStepTotal(androidx.lifecycle.LiveData<java.lang.String> ViewmodelDailyStepTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) refreshes both fitnessTransitionArrow and previousMessageFrame.
     */
    private boolean onChangeViewmodelPreviousMessageFrameVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelPreviousMessageFrameVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) shares a block with bit 12, so a new hourly list rebinds the chart with the
     * current last-update time as well.
     */
    private boolean onChangeViewmodelHourlyStepCountHistory(androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> ViewmodelHourlyStepCountHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000); a new time alone also redraws the hourly chart with the current list.
     */
    private boolean onChangeViewmodelLastUpdatedTime(androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime> ViewmodelLastUpdatedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) refreshes prevActivityDay.
     */
    private boolean onChangeViewmodelPreviousDetectedActivityDay(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPreviousDetectedActivityDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) refreshes prevActivityTime.
     */
    private boolean onChangeViewmodelPreviousDetectedActivityTime(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPreviousDetectedActivityTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) refreshes stepsChart.
     */
    private boolean onChangeViewmodelDailyStepCountHistory(androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> ViewmodelDailyStepCountHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) refreshes only the color of todayActivityPercent.
     */
    private boolean onChangeViewmodelStepsTodayToWeeklyRatioTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelStepsTodayToWeeklyRatioTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000) refreshes fitnessNotConfiguredBar.
     */
    private boolean onChangeViewmodelIsGoodleFitConfigured(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsGoodleFitConfigured, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block is guarded by its own source bit plus bits 18 and 19, so one LiveData change
     * touches only its own views, while a new view model or invalidateAll touches them all. For
     * example, after onChangeViewmodelDailyStepTotal sets 0x200, only the two 0xc0200 tests pass:
     * dailyStepTotal is re-read and re-registered, and only the todayStepCount text is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while views are being written
        // then sets fresh bits and triggers another pass instead of being erased by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass works on the same view model.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel viewmodel = mViewmodel;
        // These defaults are what views receive when the view model or a LiveData is null. Each
        // apply test below repeats its read mask, so a view whose block is skipped is not written
        // and keeps its current content.
        int viewmodelPreviousActivityImage = 0;
        java.lang.String viewmodelDetectedActivityTimeGetValue = null;
        boolean viewmodelIsFitnessDataEmpty = false;
        boolean viewmodelIsFitnessDataEmptyGetValueBooleanFalse = false;
        java.lang.String viewmodelDetectedActivityDayGet = null;
        int viewmodelStepsTodayToWeeklyRatioImage = 0;
        int viewmodelDailyStepTotalColor = 0;
        int viewmodelActivityImageGetValue = 0;
        java.lang.String viewmodelStepsTodayToWeeklyRatioLabelGetValue = null;
        java.lang.String viewmodelStepsTodayToWeeklyRatioTextGetValue = null;
        java.lang.String viewmodelDailyStepTotalToString = null;
        boolean viewmodelPreviousMessageFrameVisibility = false;
        java.util.List<java.lang.Integer> viewmodelHourlyStepCountHistory = null;
        org.threeten.bp.LocalDateTime viewmodelLastUpdatedTime = null;
        java.lang.String viewmodelPreviousDetectedActivityDayGetValue = null;
        java.lang.String viewmodelPreviousDetectedActivityTimeGetValue = null;
        java.util.List<java.lang.Integer> viewmodelDailyStepCountHistory = null;
        int viewmodelStepsTodayToWeeklyRatioTextColor = 0;
        boolean notViewmodelIsGoodleFitConfiguredGetValue = false;

        // 0xfffff covers bits 0 to 19, every bit this class uses, so the reads are skipped only
        // when nothing is dirty.
        if ((dirtyFlags & 0xfffffL) != 0) {


                // With a null view model the LiveData stays null: registering null under id 0
                // drops any earlier observer, and safeUnbox turns the missing value into 0.
                if ((dirtyFlags & 0xc0001L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPreviousActivityImageLiveData = null;
                        if (viewmodel != null) {
                            // read viewmodel.previousActivityImage
                            viewmodelPreviousActivityImageLiveData = viewmodel.getPreviousActivityImage();
                        }
                        // Registration runs on every pass through this block and before the value
                        // is read, so replacing the view model moves the observer onto the new
                        // LiveData.
                        updateLiveDataRegistration(0, viewmodelPreviousActivityImageLiveData);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.previousActivityImage.getValue())
                        viewmodelPreviousActivityImage = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPreviousActivityImageLiveData != null ? viewmodelPreviousActivityImageLiveData.getValue() : null);
                }
                // Strings are not unboxed, so a null value reaches setText unchanged as null.
                if ((dirtyFlags & 0xc0002L) != 0) {
                        androidx.lifecycle.MediatorLiveData<java.lang.String> viewmodelDetectedActivityTime = null;
                        if (viewmodel != null) {
                            // read viewmodel.detectedActivityTime
                            viewmodelDetectedActivityTime = viewmodel.getDetectedActivityTime();
                        }
                        updateLiveDataRegistration(1, viewmodelDetectedActivityTime);


                        if (viewmodelDetectedActivityTime != null) {
                            // read viewmodel.detectedActivityTime.getValue()
                            viewmodelDetectedActivityTimeGetValue = viewmodelDetectedActivityTime.getValue();
                        }
                }
                // Both visibility flags come from one read. With a null value, the empty flag
                // becomes false and its negation true, so fitnessDataFrame is passed true and
                // fitnessEmptyLayout false.
                if ((dirtyFlags & 0xc0004L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsFitnessDataEmptyLiveData = null;
                        if (viewmodel != null) {
                            // read viewmodel.isFitnessDataEmpty
                            viewmodelIsFitnessDataEmptyLiveData = viewmodel.isFitnessDataEmpty();
                        }
                        updateLiveDataRegistration(2, viewmodelIsFitnessDataEmptyLiveData);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isFitnessDataEmpty.getValue())
                        viewmodelIsFitnessDataEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsFitnessDataEmptyLiveData != null ? viewmodelIsFitnessDataEmptyLiveData.getValue() : null);


                        // read !viewmodel.isFitnessDataEmpty.getValue()
                        viewmodelIsFitnessDataEmptyGetValueBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(!viewmodelIsFitnessDataEmpty);
                }
                // Same read-and-register steps as above, under id 3, for the activityDay text.
                if ((dirtyFlags & 0xc0008L) != 0) {
                        androidx.lifecycle.MediatorLiveData<java.lang.String> viewmodelDetectedActivityDay = null;
                        if (viewmodel != null) {
                            // read viewmodel.detectedActivityDay
                            viewmodelDetectedActivityDay = viewmodel.getDetectedActivityDay();
                        }
                        updateLiveDataRegistration(3, viewmodelDetectedActivityDay);


                        if (viewmodelDetectedActivityDay != null) {
                            // read viewmodel.detectedActivityDay.getValue()
                            viewmodelDetectedActivityDayGet = viewmodelDetectedActivityDay.getValue();
                        }
                }
                // Image resource id for fitnessArrow; a null value unboxes to 0.
                if ((dirtyFlags & 0xc0010L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelStepsTodayToWeeklyRatioImageLiveData = null;
                        if (viewmodel != null) {
                            // read viewmodel.stepsTodayToWeeklyRatioImage
                            viewmodelStepsTodayToWeeklyRatioImageLiveData = viewmodel.getStepsTodayToWeeklyRatioImage();
                        }
                        updateLiveDataRegistration(4, viewmodelStepsTodayToWeeklyRatioImageLiveData);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.stepsTodayToWeeklyRatioImage.getValue())
                        viewmodelStepsTodayToWeeklyRatioImage = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelStepsTodayToWeeklyRatioImageLiveData != null ? viewmodelStepsTodayToWeeklyRatioImageLiveData.getValue() : null);
                }
                // Passed straight to setTextColor, so the value is used as a color int and not as
                // a resource id; null unboxes to 0.
                if ((dirtyFlags & 0xc0020L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelDailyStepTotalColorLiveData = null;
                        if (viewmodel != null) {
                            // read viewmodel.dailyStepTotalColor
                            viewmodelDailyStepTotalColorLiveData = viewmodel.getDailyStepTotalColor();
                        }
                        updateLiveDataRegistration(5, viewmodelDailyStepTotalColorLiveData);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.dailyStepTotalColor.getValue())
                        viewmodelDailyStepTotalColor = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDailyStepTotalColorLiveData != null ? viewmodelDailyStepTotalColorLiveData.getValue() : null);
                }
                // Image resource id for activityImage, taken from a MediatorLiveData; null unboxes
                // to 0.
                if ((dirtyFlags & 0xc0040L) != 0) {
                        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewmodelActivityImage = null;
                        if (viewmodel != null) {
                            // read viewmodel.activityImage
                            viewmodelActivityImage = viewmodel.getActivityImage();
                        }
                        updateLiveDataRegistration(6, viewmodelActivityImage);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.activityImage.getValue())
                        viewmodelActivityImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelActivityImage != null ? viewmodelActivityImage.getValue() : null);
                }
                if ((dirtyFlags & 0xc0080L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.String> viewmodelStepsTodayToWeeklyRatioLabel = null;
                        if (viewmodel != null) {
                            // read viewmodel.stepsTodayToWeeklyRatioLabel
                            viewmodelStepsTodayToWeeklyRatioLabel = viewmodel.getStepsTodayToWeeklyRatioLabel();
                        }
                        updateLiveDataRegistration(7, viewmodelStepsTodayToWeeklyRatioLabel);


                        if (viewmodelStepsTodayToWeeklyRatioLabel != null) {
                            // read viewmodel.stepsTodayToWeeklyRatioLabel.getValue()
                            viewmodelStepsTodayToWeeklyRatioLabelGetValue = viewmodelStepsTodayToWeeklyRatioLabel.getValue();
                        }
                }
                if ((dirtyFlags & 0xc0100L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.String> viewmodelStepsTodayToWeeklyRatioText = null;
                        if (viewmodel != null) {
                            // read viewmodel.stepsTodayToWeeklyRatioText
                            viewmodelStepsTodayToWeeklyRatioText = viewmodel.getStepsTodayToWeeklyRatioText();
                        }
                        updateLiveDataRegistration(8, viewmodelStepsTodayToWeeklyRatioText);


                        if (viewmodelStepsTodayToWeeklyRatioText != null) {
                            // read viewmodel.stepsTodayToWeeklyRatioText.getValue()
                            viewmodelStepsTodayToWeeklyRatioTextGetValue = viewmodelStepsTodayToWeeklyRatioText.getValue();
                        }
                }
                // toString on a String returns the same characters. The null check keeps a missing
                // total as null text instead of throwing.
                if ((dirtyFlags & 0xc0200L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.String> viewmodelDailyStepTotal = null;
                        java.lang.String viewmodelDailyStepTotalGetValue = null;
                        if (viewmodel != null) {
                            // read viewmodel.dailyStepTotal
                            viewmodelDailyStepTotal = viewmodel.getDailyStepTotal();
                        }
                        updateLiveDataRegistration(9, viewmodelDailyStepTotal);


                        if (viewmodelDailyStepTotal != null) {
                            // read viewmodel.dailyStepTotal.getValue()
                            viewmodelDailyStepTotalGetValue = viewmodelDailyStepTotal.getValue();
                        }


                        if (viewmodelDailyStepTotalGetValue != null) {
                            // read viewmodel.dailyStepTotal.getValue().toString()
                            viewmodelDailyStepTotalToString = viewmodelDailyStepTotalGetValue.toString();
                        }
                }
                // One boolean feeds two views; a null value unboxes to false.
                if ((dirtyFlags & 0xc0400L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelPreviousMessageFrameVisibilityLiveData = null;
                        if (viewmodel != null) {
                            // read viewmodel.previousMessageFrameVisibility
                            viewmodelPreviousMessageFrameVisibilityLiveData = viewmodel.getPreviousMessageFrameVisibility();
                        }
                        updateLiveDataRegistration(10, viewmodelPreviousMessageFrameVisibilityLiveData);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.previousMessageFrameVisibility.getValue())
                        viewmodelPreviousMessageFrameVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPreviousMessageFrameVisibilityLiveData != null ? viewmodelPreviousMessageFrameVisibilityLiveData.getValue() : null);
                }
                // Mask 0xc1800 joins bits 11 and 12, because the hourly chart binding takes both
                // the hourly list and the last update time. A change to either re-reads and
                // re-registers both.
                if ((dirtyFlags & 0xc1800L) != 0) {
                        androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> viewmodelHourlyStepCountHistoryLiveData = null;
                        androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime> viewmodelLastUpdatedTimeLiveData = null;
                        if (viewmodel != null) {
                            // read viewmodel.hourlyStepCountHistory
                            viewmodelHourlyStepCountHistoryLiveData = viewmodel.getHourlyStepCountHistory();
                            // read viewmodel.lastUpdatedTime
                            viewmodelLastUpdatedTimeLiveData = viewmodel.getLastUpdatedTime();
                        }
                        // Ids 11 and 12 must stay paired with the LiveData types cast in cases 11
                        // and 12 of onFieldChange.
                        updateLiveDataRegistration(11, viewmodelHourlyStepCountHistoryLiveData);
                        updateLiveDataRegistration(12, viewmodelLastUpdatedTimeLiveData);


                        // Either value may be null and is handed to bindHourlyChartValues as it
                        // is.
                        if (viewmodelHourlyStepCountHistoryLiveData != null) {
                            // read viewmodel.hourlyStepCountHistory.getValue()
                            viewmodelHourlyStepCountHistory = viewmodelHourlyStepCountHistoryLiveData.getValue();
                        }
                        if (viewmodelLastUpdatedTimeLiveData != null) {
                            // read viewmodel.lastUpdatedTime.getValue()
                            viewmodelLastUpdatedTime = viewmodelLastUpdatedTimeLiveData.getValue();
                        }
                }
                // Read under id 13 and passed to prevActivityDay without unboxing, so null stays
                // null.
                if ((dirtyFlags & 0xc2000L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.String> viewmodelPreviousDetectedActivityDay = null;
                        if (viewmodel != null) {
                            // read viewmodel.previousDetectedActivityDay
                            viewmodelPreviousDetectedActivityDay = viewmodel.getPreviousDetectedActivityDay();
                        }
                        updateLiveDataRegistration(13, viewmodelPreviousDetectedActivityDay);


                        if (viewmodelPreviousDetectedActivityDay != null) {
                            // read viewmodel.previousDetectedActivityDay.getValue()
                            viewmodelPreviousDetectedActivityDayGetValue = viewmodelPreviousDetectedActivityDay.getValue();
                        }
                }
                // Read under id 14 for prevActivityTime; a null value is passed on as null text.
                if ((dirtyFlags & 0xc4000L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.String> viewmodelPreviousDetectedActivityTime = null;
                        if (viewmodel != null) {
                            // read viewmodel.previousDetectedActivityTime
                            viewmodelPreviousDetectedActivityTime = viewmodel.getPreviousDetectedActivityTime();
                        }
                        updateLiveDataRegistration(14, viewmodelPreviousDetectedActivityTime);


                        if (viewmodelPreviousDetectedActivityTime != null) {
                            // read viewmodel.previousDetectedActivityTime.getValue()
                            viewmodelPreviousDetectedActivityTimeGetValue = viewmodelPreviousDetectedActivityTime.getValue();
                        }
                }
                // The daily list for stepsChart, read under id 15; a null list is passed to
                // bindChartValues unchanged.
                if ((dirtyFlags & 0xc8000L) != 0) {
                        androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> viewmodelDailyStepCountHistoryLiveData = null;
                        if (viewmodel != null) {
                            // read viewmodel.dailyStepCountHistory
                            viewmodelDailyStepCountHistoryLiveData = viewmodel.getDailyStepCountHistory();
                        }
                        updateLiveDataRegistration(15, viewmodelDailyStepCountHistoryLiveData);


                        if (viewmodelDailyStepCountHistoryLiveData != null) {
                            // read viewmodel.dailyStepCountHistory.getValue()
                            viewmodelDailyStepCountHistory = viewmodelDailyStepCountHistoryLiveData.getValue();
                        }
                }
                // Mask 0xd0000 is bit 16 plus bits 18 and 19. The text color of
                // todayActivityPercent has its own bit, so a new color alone leaves the percentage
                // text untouched.
                if ((dirtyFlags & 0xd0000L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelStepsTodayToWeeklyRatioTextColorLiveData = null;
                        if (viewmodel != null) {
                            // read viewmodel.stepsTodayToWeeklyRatioTextColor
                            viewmodelStepsTodayToWeeklyRatioTextColorLiveData = viewmodel.getStepsTodayToWeeklyRatioTextColor();
                        }
                        updateLiveDataRegistration(16, viewmodelStepsTodayToWeeklyRatioTextColorLiveData);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.stepsTodayToWeeklyRatioTextColor.getValue())
                        viewmodelStepsTodayToWeeklyRatioTextColor = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelStepsTodayToWeeklyRatioTextColorLiveData != null ? viewmodelStepsTodayToWeeklyRatioTextColorLiveData.getValue() : null);
                }
                // Mask 0xe0000 is bit 17 plus bits 18 and 19.
                if ((dirtyFlags & 0xe0000L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsGoodleFitConfigured = null;
                        if (viewmodel != null) {
                            // read viewmodel.isGoodleFitConfigured
                            viewmodelIsGoodleFitConfigured = viewmodel.isGoodleFitConfigured();
                        }
                        // The value is unboxed twice. A null value becomes false and is negated to
                        // true, so an unset flag or a null view model passes true for
                        // fitnessNotConfiguredBar; only an explicit true passes false.
                        updateLiveDataRegistration(17, viewmodelIsGoodleFitConfigured);


                        // read !viewmodel.isGoodleFitConfigured.getValue()
                        notViewmodelIsGoodleFitConfiguredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsGoodleFitConfigured != null ? viewmodelIsGoodleFitConfigured.getValue() : null));
                }
        }
        // Apply phase: each test matches the mask of its read block, so every view written here
        // receives a value read in this same pass.
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(this.activityDay, viewmodelDetectedActivityDayGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            // A null or missing image value arrives here as resource id 0.
            this.activityImage.setImageResource(viewmodelActivityImageGetValue);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            TextViewBindingAdapter.setText(this.activityTime, viewmodelDetectedActivityTimeGetValue);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            this.fitnessArrow.setImageResource(viewmodelStepsTodayToWeeklyRatioImage);
        }
        // The negated configured flag decides the not-configured bar, so it is driven by the
        // opposite of isGoodleFitConfigured.
        if ((dirtyFlags & 0xe0000L) != 0) {
            BindingAdapters.goneUnless(this.fitnessNotConfiguredBar, notViewmodelIsGoodleFitConfiguredGetValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            // Both views get the same flag, so the arrow and the previous-message frame always
            // change visibility together.
            BindingAdapters.goneUnless(this.fitnessTransitionArrow, viewmodelPreviousMessageFrameVisibility);
            BindingAdapters.goneUnless(this.previousMessageFrame, viewmodelPreviousMessageFrameVisibility);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            // Opposite flags from one read: the frame gets the negated empty value and the empty
            // layout gets the raw one.
            BindingAdapters.goneUnless(this.fitnessDataFrame, viewmodelIsFitnessDataEmptyGetValueBooleanFalse);
            BindingAdapters.goneUnless(this.fitnessEmptyLayout, viewmodelIsFitnessDataEmpty);
        }
        if ((dirtyFlags & 0xc1800L) != 0) {
            // The hourly chart gets its list together with the update time, while stepsChart below
            // receives only the daily list.
            BindingAdapters.bindHourlyChartValues(this.hourlyStepChart, viewmodelHourlyStepCountHistory, viewmodelLastUpdatedTime);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            TextViewBindingAdapter.setText(this.prevActivityDay, viewmodelPreviousDetectedActivityDayGetValue);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            this.prevActivityImage.setImageResource(viewmodelPreviousActivityImage);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            TextViewBindingAdapter.setText(this.prevActivityTime, viewmodelPreviousDetectedActivityTimeGetValue);
        }
        // Runs only when bit 15, 18 or 19 is set, so an hourly update never redraws this chart.
        if ((dirtyFlags & 0xc8000L) != 0) {
            BindingAdapters.bindChartValues(this.stepsChart, viewmodelDailyStepCountHistory);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            TextViewBindingAdapter.setText(this.todayActivityPercent, viewmodelStepsTodayToWeeklyRatioTextGetValue);
        }
        // Runs independently of the text above. With a null color value, 0 is passed as the color.
        if ((dirtyFlags & 0xd0000L) != 0) {
            this.todayActivityPercent.setTextColor(viewmodelStepsTodayToWeeklyRatioTextColor);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            TextViewBindingAdapter.setText(this.todayActivityPercentLabel, viewmodelStepsTodayToWeeklyRatioLabelGetValue);
        }
        // The step total is shown as the view model's string, or as null text when the value is
        // missing.
        if ((dirtyFlags & 0xc0200L) != 0) {
            TextViewBindingAdapter.setText(this.todayStepCount, viewmodelDailyStepTotalToString);
        }
        // Color for todayStepCount, tracked by bit 5 apart from its text on bit 9; null becomes 0.
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.todayStepCount.setTextColor(viewmodelDailyStepTotalColor);
        }
    }
}
