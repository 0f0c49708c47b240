/*
 * Keeps the preferences screen's switches, cards and buttons in step with a PreferenceViewModel
 * and sends their taps and toggles to a FragmentPreferences callback. Each of the viewmodel's 32
 * observed LiveData values owns one bit of mDirtyFlags. A change in one of them sets its bit
 * through onFieldChange, while setViewmodel, setCallBack and invalidateAll set bits 32, 34 and 35.
 * executeBindings takes and clears the bits under the lock, re-reads and re-registers only the
 * LiveData whose masks match, and then pushes checked, enabled and alpha values into the matching
 * views. The listener wrappers built in the constructor are attached only on a pass carrying bit
 * 35, and they call back into the two _internalCallback methods, which read mCallBack and
 * mViewmodel at the moment the event fires.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * Implements both listener-wrapper interfaces, so this single object receives every checked-change
 * and click event the constructor wires up, and the events are told apart by source id. The typed
 * view fields come from the superclass constructor. This class adds the root view, the listener
 * wrappers and the dirty-bit bookkeeping that decides what a binding pass touches.
 */
public class FragmentPreferencesBindingImpl extends FragmentPreferencesBinding implements com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener.Listener, com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings fills no include slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 19–48 of the bindings array, so that mapBindings also collects
     * views that carry an id but no binding expression. Slots 0–18 hold the nineteen views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id preferences_your_membership_card lands in bindings[19],
        // which the constructor hands to the superclass cast as a CardView. The view in the next
        // slot, 20, is cast to MaterialButton.
        sViewsWithIds.put(R.id.preferences_your_membership_card, 19);
        sViewsWithIds.put(R.id.preferences_your_membership_button, 20);
        sViewsWithIds.put(R.id.settings_worn_info_button, 21);
        sViewsWithIds.put(R.id.settings_activity_info_button, 22);
        sViewsWithIds.put(R.id.settings_connectivity_change_info_button, 23);
        sViewsWithIds.put(R.id.settings_poor_sleep_info_button, 24);
        sViewsWithIds.put(R.id.settings_location_info_button, 25);
        sViewsWithIds.put(R.id.settings_falls_info_button, 26);
        sViewsWithIds.put(R.id.settings_fitness_info_button, 27);
        sViewsWithIds.put(R.id.settings_low_battery_info_button, 28);
        sViewsWithIds.put(R.id.settings_stress_info_button, 29);
        sViewsWithIds.put(R.id.settings_beacon_info_button, 30);
        sViewsWithIds.put(R.id.settings_awake_info_button, 31);
        sViewsWithIds.put(R.id.settings_weather_info_button, 32);
        sViewsWithIds.put(R.id.settings_inactivity_info_button, 33);
        sViewsWithIds.put(R.id.preferences_your_account_card, 34);
        sViewsWithIds.put(R.id.preferences_your_account_header, 35);
        sViewsWithIds.put(R.id.preferences_unpair_button, 36);
        sViewsWithIds.put(R.id.temp_view, 37);
        sViewsWithIds.put(R.id.preferences_sign_out_button, 38);
        sViewsWithIds.put(R.id.preferences_daily_summary_card, 39);
        sViewsWithIds.put(R.id.daily_summary_detection_header, 40);
        sViewsWithIds.put(R.id.daily_divider, 41);
        sViewsWithIds.put(R.id.daily_layout, 42);
        sViewsWithIds.put(R.id.preferences_night_motion_card, 43);
        sViewsWithIds.put(R.id.night_motion_detection_header, 44);
        sViewsWithIds.put(R.id.night_motion_start_date, 45);
        sViewsWithIds.put(R.id.night_motion_end_date, 46);
        sViewsWithIds.put(R.id.settings_night_motion_seekbar, 47);
        // Slot 48 is the highest index used, which is why the public constructor asks mapBindings
        // for 49 slots (0–48).
        sViewsWithIds.put(R.id.settings_night_motion_exp_text, 48);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each wrapper pairs this binding with a source id that the _internalCallback methods switch
     * on. The number in a field name is the source id plus 13. For example, mCallback27 carries id
     * 14 and is installed on extremeWeatherSwitch, so toggling that switch reaches
     * _internalCallbackOnCheckedChanged with sourceId 14.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback27;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback15;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback30;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback16;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback28;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback25;
    /**
     * One of the two click wrappers. Its source id 1 is installed on preferencesBasicTable, and
     * _internalCallbackOnClick routes it to observeBronzeStateChangesClick.
     */
    private final android.view.View.OnClickListener mCallback14;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback26;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback23;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback19;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback24;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback17;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback21;
    /**
     * The second click wrapper, source id 16, is installed on preferencesSupportImageButton and
     * ends in setSupportButton.
     */
    private final android.view.View.OnClickListener mCallback29;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback20;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback22;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback18;

    /**
     * Walks the root's hierarchy once through mapBindings to fill a 49-slot array. Bound views are
     * found by their binding tags, and the views listed in sViewsWithIds are found by id. The
     * array is then passed to the private constructor.
     */
    public FragmentPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The delegation lets the array be built before the superclass constructor runs, since
        // super must receive the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass constructor expects. If the layout's view at a
     * slot has a different class, construction fails here with a ClassCastException.
     */
    private FragmentPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 32 is the number of observable local field ids. It matches cases 0–31 in onFieldChange
        // and the registration ids 0–31 used in executeBindings.
        super(bindingComponent, root, 32
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.view.View) bindings[41]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[43]
            , (androidx.appcompat.widget.AppCompatButton) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[22]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[31]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[30]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[23]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[26]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[27]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[33]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[25]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (com.draratia.peaceofmind.caregiver_v2.views.RangeSeekBar) bindings[47]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[24]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[29]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[32]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.view.View) bindings[37]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        // Clears the tags that marked bound views in the layout once they have been matched. From
        // here on, the views are reached through the fields rather than through their tags.
        this.activityChangeSwitch.setTag(null);
        this.basicSettingSwitch.setTag(null);
        this.batterySwitch.setTag(null);
        this.beaconSwitch.setTag(null);
        this.connectivityChangeSwitch.setTag(null);
        this.dailySummarySwitch.setTag(null);
        this.extendedInactivitySwitch.setTag(null);
        this.extremeWeatherSwitch.setTag(null);
        this.fallSwitch.setTag(null);
        this.fitnessSwitch.setTag(null);
        this.locationChangeSwitch.setTag(null);
        // Slot 0 is the root NestedScrollView. It has no bound value of its own, but its tag is
        // cleared like the others.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nightMotionSwitch.setTag(null);
        this.preferencesBasicTable.setTag(null);
        this.preferencesSupportCard.setTag(null);
        this.preferencesSupportImageButton.setTag(null);
        this.sleepSwitch.setTag(null);
        this.stressSwitch.setTag(null);
        this.wornSwitch.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from the
        // view itself.
        setRootTag(root);
        // listeners
        mCallback27 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 14);
        mCallback15 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback30 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 17);
        mCallback16 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback28 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 15);
        mCallback25 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 12);
        mCallback14 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 13);
        mCallback23 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 10);
        mCallback19 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 6);
        mCallback24 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 11);
        mCallback17 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback21 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 8);
        mCallback29 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 16);
        mCallback20 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback22 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 9);
        mCallback18 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnCheckedChangeListener(this, 5);
        // Must stay last, once the views and wrappers exist. It replaces the field's all-ones
        // starting value with bit 35 alone and requests a rebind. Bit 35 passes every mask in
        // executeBindings, so the first pass reads all 32 values and attaches all listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing into them, so any pending bits are dropped. Nothing
     * is lost, because every mask in executeBindings contains 0x800000000L, and the next pass
     * therefore refreshes every view and reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000000L;
        }
        // Requests the rebind outside the lock. The pass itself runs later in executeBindings, not
        // inside this call.
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including bit 34 from setCallBack, which executeBindings
     * consumes without changing a view. There are no included bindings to ask, since sIncludes is
     * null.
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
     * Dispatches on the variable id: 5 goes to setViewmodel, 4 to setSubscriprionviewmodel and 1
     * to setCallBack. An object of the wrong type throws ClassCastException at the cast. Null
     * passes the cast and clears the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel) variable);
        }
        else if (4 == variableId) {
            setSubscriprionviewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel) variable);
        }
        else if (1 == variableId) {
            setCallBack((com.draratia.peaceofmind.caregiver_v2.views.FragmentPreferences) variable);
        }
        else {
            variableSet = false;
        }
            // A false result tells the caller this layout has no variable with the given id, so
            // the value was not taken.
            return variableSet;
    }

    /**
     * Sets bit 32, which every LiveData mask in executeBindings includes. The next pass therefore
     * re-reads all 32 values from the new viewmodel and moves each observer registration onto its
     * LiveData. With null, every registration is dropped, and the views receive false and 0.0f.
     */
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        // Notifies property-change callbacks registered on this binding under id 5, the same id
        // setVariable maps to the viewmodel.
        notifyPropertyChanged(5);
        // Schedules a binding pass. The views change only when executeBindings runs with bit 32
        // set.
        super.requestRebind();
    }
    /**
     * Unlike the other two setters, this one sets no dirty bit, sends no notification and requests
     * no rebind, so storing a new value starts no binding pass.
     */
    public void setSubscriprionviewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel Subscriprionviewmodel) {
        this.mSubscriprionviewmodel = Subscriprionviewmodel;
    }
    /**
     * Bit 34 falls outside every mask in executeBindings, so the pass this requests changes no
     * view. The new callback still takes effect, because both _internalCallback methods read
     * mCallBack each time an event fires.
     */
    public void setCallBack(@Nullable com.draratia.peaceofmind.caregiver_v2.views.FragmentPreferences CallBack) {
        this.mCallBack = CallBack;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId reports a change. Each case casts to
     * that LiveData's type and forwards to a handler that marks bit localFieldId. For example, a
     * new value in fallsNotificationsOnState, registered as 22, sets 0x400000L, and the true
     * result lets the binding schedule a pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelFitnessNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelDailySummaryUpdates((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelExtremeWeatherNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelActivityChangesNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelConnectivityMessageEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelBatteryNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewmodelPoorSleepNotificationEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewmodelAlphaSilver((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 8 :
                return onChangeViewmodelEnabledStateBronze((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewmodelFitnessNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewmodelBasicNotificationState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewmodelExtendedInactivityNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewmodelFallsNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewmodelStressNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewmodelConnectivityMessageOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewmodelCardViewAlpha((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 16 :
                return onChangeViewmodelStressNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewmodelExtendedInactivityNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewmodelBeaconMessageOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewmodelAlphaGold((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 20 :
                return onChangeViewmodelDeviceNotWornNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewmodelPoorSleepNotificationState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewmodelFallsNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewmodelDeviceNotWornNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewmodelBeaconMessageEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeViewmodelAwakeAtNightNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeViewmodelAwakeAtNightNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeViewmodelLocationChangeEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewmodelExtremeWeatherNotificationsEntitled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeViewmodelBatteryNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewmodelLocationChangeNotificationOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeViewmodelActivityChangesNotificationsOnState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An id outside 0–31 has no observed field, so the change is ignored and no pass is
        // scheduled.
        return false;
    }
    /**
     * Local field 0 maps to bit 0 (0x1L), which selects only fitnessSwitch's checked state in
     * executeBindings. Only fieldId 0, the whole-value change, marks the bit. Any other fieldId
     * returns false and leaves the flags alone.
     */
    private boolean onChangeViewmodelFitnessNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelFitnessNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2L). The next pass re-reads dailySummaryUpdates and sets dailySummarySwitch's
     * checked state, the only view this bit drives.
     */
    private boolean onChangeViewmodelDailySummaryUpdates(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelDailySummaryUpdates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4L). It drives extremeWeatherSwitch's checked state, separately from that switch's
     * enabled state (bit 28) and alpha (bit 19).
     */
    private boolean onChangeViewmodelExtremeWeatherNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelExtremeWeatherNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8L). It decides whether activityChangeSwitch is enabled, not whether it is checked.
     */
    private boolean onChangeViewmodelActivityChangesNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelActivityChangesNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10L). It drives connectivityChangeSwitch's enabled state, while bit 14 drives the
     * same switch's checked state.
     */
    private boolean onChangeViewmodelConnectivityMessageEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelConnectivityMessageEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20L). It sets batterySwitch enabled or disabled on the next pass.
     */
    private boolean onChangeViewmodelBatteryNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelBatteryNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40L). It controls sleepSwitch's enabled state, which is distinct from
     * poorSleepNotificationState on bit 21.
     */
    private boolean onChangeViewmodelPoorSleepNotificationEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelPoorSleepNotificationEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80L) carries a Float rather than a Boolean. The next pass applies it as alpha to
     * both nightMotionSwitch and sleepSwitch.
     */
    private boolean onChangeViewmodelAlphaSilver(androidx.lifecycle.LiveData<java.lang.Float> ViewmodelAlphaSilver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100L). It refreshes basicSettingSwitch's enabled state. The click handlers read the
     * same LiveData directly at tap time, not through this bit.
     */
    private boolean onChangeViewmodelEnabledStateBronze(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelEnabledStateBronze, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200L). It sets fitnessSwitch's enabled state, the counterpart of bit 0's checked
     * state.
     */
    private boolean onChangeViewmodelFitnessNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelFitnessNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400L). The field is typed as MediatorLiveData here and in onFieldChange, and its
     * value becomes basicSettingSwitch's checked state.
     */
    private boolean onChangeViewmodelBasicNotificationState(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelBasicNotificationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800L). It drives extendedInactivitySwitch's checked state.
     */
    private boolean onChangeViewmodelExtendedInactivityNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelExtendedInactivityNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000L). It decides whether fallSwitch accepts user toggles.
     */
    private boolean onChangeViewmodelFallsNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelFallsNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000L). It drives stressSwitch's enabled state.
     */
    private boolean onChangeViewmodelStressNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelStressNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000L). It sets connectivityChangeSwitch checked or unchecked.
     */
    private boolean onChangeViewmodelConnectivityMessageOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelConnectivityMessageOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000L) is a Float. The next pass applies it as alpha to preferencesBasicTable and
     * preferencesSupportCard together.
     */
    private boolean onChangeViewmodelCardViewAlpha(androidx.lifecycle.LiveData<java.lang.Float> ViewmodelCardViewAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000L). It drives stressSwitch's checked state.
     */
    private boolean onChangeViewmodelStressNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelStressNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000L). It drives extendedInactivitySwitch's enabled state.
     */
    private boolean onChangeViewmodelExtendedInactivityNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelExtendedInactivityNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000L). It sets beaconSwitch's checked state.
     */
    private boolean onChangeViewmodelBeaconMessageOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelBeaconMessageOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 (0x80000L) is a Float applied as extremeWeatherSwitch's alpha, and to no other view.
     */
    private boolean onChangeViewmodelAlphaGold(androidx.lifecycle.LiveData<java.lang.Float> ViewmodelAlphaGold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000L). It drives wornSwitch's checked state.
     */
    private boolean onChangeViewmodelDeviceNotWornNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelDeviceNotWornNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000L). It sets sleepSwitch's checked state.
     */
    private boolean onChangeViewmodelPoorSleepNotificationState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelPoorSleepNotificationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 (0x400000L). For example, a new falls value sets this bit, and the next pass runs
     * only the 0x900400000L read block and the matching fallSwitch setChecked.
     */
    private boolean onChangeViewmodelFallsNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelFallsNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 (0x800000L). It drives wornSwitch's enabled state.
     */
    private boolean onChangeViewmodelDeviceNotWornNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelDeviceNotWornNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 (0x1000000L). It drives beaconSwitch's enabled state.
     */
    private boolean onChangeViewmodelBeaconMessageEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelBeaconMessageEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 (0x2000000L). It sets nightMotionSwitch enabled or disabled.
     */
    private boolean onChangeViewmodelAwakeAtNightNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelAwakeAtNightNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 26 (0x4000000L). It sets nightMotionSwitch's checked state.
     */
    private boolean onChangeViewmodelAwakeAtNightNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelAwakeAtNightNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 27 (0x8000000L). It drives locationChangeSwitch's enabled state.
     */
    private boolean onChangeViewmodelLocationChangeEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelLocationChangeEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 28 (0x10000000L). It drives extremeWeatherSwitch's enabled state.
     */
    private boolean onChangeViewmodelExtremeWeatherNotificationsEntitled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelExtremeWeatherNotificationsEntitled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 29 (0x20000000L). It sets batterySwitch's checked state.
     */
    private boolean onChangeViewmodelBatteryNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelBatteryNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 30 (0x40000000L). It sets locationChangeSwitch's checked state.
     */
    private boolean onChangeViewmodelLocationChangeNotificationOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelLocationChangeNotificationOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 31 (0x80000000L), the highest LiveData bit. It drives activityChangeSwitch's checked
     * state. Bit 32 and above belong to the variables and to invalidateAll.
     */
    private boolean onChangeViewmodelActivityChangesNotificationsOnState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelActivityChangesNotificationsOnState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. First it reads the LiveData whose bit, or bit 32 or 35, is set. Then
     * it writes each view property whose mask matches. For example, with only 0x400000L set, just
     * fallsNotificationsOnState is read and just fallSwitch's checked state is written. With
     * 0x100000000L from setViewmodel, all 32 values are read and written, but listeners are not
     * reattached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a change reported while this
        // pass runs sets a fresh bit for a later pass rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals keeps the whole pass on one viewmodel, even if
        // setViewmodel runs partway through.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel viewmodel = mViewmodel;
        com.draratia.peaceofmind.caregiver_v2.views.FragmentPreferences callBack = mCallBack;
        // Every local starts as null, false or 0.0f. A default reaches a view only when its read
        // block ran, because each view write below tests the same mask as the read block that
        // fills its value.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelFitnessNotificationsOnState = null;
        boolean viewmodelFitnessNotificationsOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelDailySummaryUpdates = null;
        boolean viewmodelDailySummaryUpdatesGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelExtremeWeatherNotificationsOnState = null;
        boolean viewmodelExtremeWeatherNotificationsOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelActivityChangesNotificationsEntitled = null;
        boolean viewmodelActivityChangesNotificationsEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelConnectivityMessageEntitled = null;
        boolean viewmodelConnectivityMessageEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBatteryNotificationsEntitled = null;
        boolean viewmodelBatteryNotificationsEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelPoorSleepNotificationEntitled = null;
        boolean viewmodelPoorSleepNotificationEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Float> viewmodelAlphaSilver = null;
        float viewmodelAlphaSilverGetValue = 0.0f;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelEnabledStateBronze = null;
        boolean viewmodelEnabledStateBronzeGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelFitnessNotificationsEntitled = null;
        boolean viewmodelFitnessNotificationsEntitledGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelBasicNotificationState = null;
        boolean viewmodelBasicNotificationStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelExtendedInactivityNotificationsOnState = null;
        boolean viewmodelExtendedInactivityNotificationsOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelFallsNotificationsEntitled = null;
        boolean viewmodelFallsNotificationsEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelStressNotificationsEntitled = null;
        boolean viewmodelStressNotificationsEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelConnectivityMessageOnState = null;
        boolean viewmodelConnectivityMessageOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Float> viewmodelCardViewAlpha = null;
        float viewmodelCardViewAlphaGetValue = 0.0f;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelStressNotificationsOnState = null;
        boolean viewmodelStressNotificationsOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelExtendedInactivityNotificationsEntitled = null;
        boolean viewmodelExtendedInactivityNotificationsEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBeaconMessageOnState = null;
        boolean viewmodelBeaconMessageOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Float> viewmodelAlphaGold = null;
        float viewmodelAlphaGoldGetValue = 0.0f;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelDeviceNotWornNotificationsOnState = null;
        boolean viewmodelDeviceNotWornNotificationsOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelPoorSleepNotificationState = null;
        boolean viewmodelPoorSleepNotificationStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelFallsNotificationsOnState = null;
        boolean viewmodelFallsNotificationsOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelDeviceNotWornNotificationsEntitled = null;
        boolean viewmodelDeviceNotWornNotificationsEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBeaconMessageEntitled = null;
        boolean viewmodelBeaconMessageEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelAwakeAtNightNotificationsEntitled = null;
        boolean viewmodelAwakeAtNightNotificationsEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelAwakeAtNightNotificationsOnState = null;
        boolean viewmodelAwakeAtNightNotificationsOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelLocationChangeEntitled = null;
        boolean viewmodelLocationChangeEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelExtremeWeatherNotificationsEntitled = null;
        boolean viewmodelExtremeWeatherNotificationsEntitledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBatteryNotificationsOnState = null;
        boolean viewmodelBatteryNotificationsOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelLocationChangeNotificationOnState = null;
        boolean viewmodelLocationChangeNotificationOnStateGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelActivityChangesNotificationsOnState = null;
        boolean viewmodelActivityChangesNotificationsOnStateGetValue = false;

        // 0x9ffffffffL covers bits 0–32 plus bit 35. A pass triggered only by bit 34 (callBack)
        // skips all reads, and the view writes below find nothing to do.
        if ((dirtyFlags & 0x9ffffffffL) != 0) {


            // 0x900000001L is bit 35 | bit 32 | bit 0. This value is re-read after invalidateAll,
            // after a new viewmodel, or after its own LiveData changes, and the same pattern
            // repeats for each field below.
            if ((dirtyFlags & 0x900000001L) != 0) {

                // With a null viewmodel, the LiveData local stays null, so the registration below
                // drops its observer and the value stays false.
                if (viewmodel != null) {
                    // read viewmodel.fitnessNotificationsOnState
                    viewmodelFitnessNotificationsOnState = viewmodel.getFitnessNotificationsOnState();
                }
                // Observes this LiveData under local field 0, replacing any earlier registration
                // for that id, and unregisters when given null. Re-running this on a viewmodel
                // swap moves the observer onto the new viewmodel's LiveData.
                updateLiveDataRegistration(0, viewmodelFitnessNotificationsOnState);


                // safeUnbox turns a null Boolean into false, so a LiveData that has not yet
                // received a value leaves fitnessSwitch unchecked instead of throwing.
                if (viewmodelFitnessNotificationsOnState != null) {
                    // read viewmodel.fitnessNotificationsOnState.getValue()
                    viewmodelFitnessNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFitnessNotificationsOnState.getValue());
                }
            }
            if ((dirtyFlags & 0x900000002L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.dailySummaryUpdates
                    viewmodelDailySummaryUpdates = viewmodel.getDailySummaryUpdates();
                }
                updateLiveDataRegistration(1, viewmodelDailySummaryUpdates);


                if (viewmodelDailySummaryUpdates != null) {
                    // read viewmodel.dailySummaryUpdates.getValue()
                    viewmodelDailySummaryUpdatesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDailySummaryUpdates.getValue());
                }
            }
            if ((dirtyFlags & 0x900000004L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.extremeWeatherNotificationsOnState
                    viewmodelExtremeWeatherNotificationsOnState = viewmodel.getExtremeWeatherNotificationsOnState();
                }
                updateLiveDataRegistration(2, viewmodelExtremeWeatherNotificationsOnState);


                if (viewmodelExtremeWeatherNotificationsOnState != null) {
                    // read viewmodel.extremeWeatherNotificationsOnState.getValue()
                    viewmodelExtremeWeatherNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelExtremeWeatherNotificationsOnState.getValue());
                }
            }
            if ((dirtyFlags & 0x900000008L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.activityChangesNotificationsEntitled
                    viewmodelActivityChangesNotificationsEntitled = viewmodel.getActivityChangesNotificationsEntitled();
                }
                updateLiveDataRegistration(3, viewmodelActivityChangesNotificationsEntitled);


                if (viewmodelActivityChangesNotificationsEntitled != null) {
                    // read viewmodel.activityChangesNotificationsEntitled.getValue()
                    viewmodelActivityChangesNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelActivityChangesNotificationsEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x900000010L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.connectivityMessageEntitled
                    viewmodelConnectivityMessageEntitled = viewmodel.getConnectivityMessageEntitled();
                }
                updateLiveDataRegistration(4, viewmodelConnectivityMessageEntitled);


                if (viewmodelConnectivityMessageEntitled != null) {
                    // read viewmodel.connectivityMessageEntitled.getValue()
                    viewmodelConnectivityMessageEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelConnectivityMessageEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x900000020L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.batteryNotificationsEntitled
                    viewmodelBatteryNotificationsEntitled = viewmodel.getBatteryNotificationsEntitled();
                }
                updateLiveDataRegistration(5, viewmodelBatteryNotificationsEntitled);


                if (viewmodelBatteryNotificationsEntitled != null) {
                    // read viewmodel.batteryNotificationsEntitled.getValue()
                    viewmodelBatteryNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBatteryNotificationsEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x900000040L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.poorSleepNotificationEntitled
                    viewmodelPoorSleepNotificationEntitled = viewmodel.getPoorSleepNotificationEntitled();
                }
                updateLiveDataRegistration(6, viewmodelPoorSleepNotificationEntitled);


                if (viewmodelPoorSleepNotificationEntitled != null) {
                    // read viewmodel.poorSleepNotificationEntitled.getValue()
                    viewmodelPoorSleepNotificationEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPoorSleepNotificationEntitled.getValue());
                }
            }
            // For Float values, safeUnbox maps null to 0.0f. An empty alphaSilver or a null
            // viewmodel therefore gives nightMotionSwitch and sleepSwitch an alpha of 0, fully
            // transparent.
            if ((dirtyFlags & 0x900000080L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.alphaSilver
                    viewmodelAlphaSilver = viewmodel.getAlphaSilver();
                }
                updateLiveDataRegistration(7, viewmodelAlphaSilver);


                if (viewmodelAlphaSilver != null) {
                    // read viewmodel.alphaSilver.getValue()
                    viewmodelAlphaSilverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAlphaSilver.getValue());
                }
            }
            // The same LiveData is fetched again in both click handlers at tap time. Here it only
            // feeds basicSettingSwitch's enabled state.
            if ((dirtyFlags & 0x900000100L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.enabledStateBronze
                    viewmodelEnabledStateBronze = viewmodel.getEnabledStateBronze();
                }
                updateLiveDataRegistration(8, viewmodelEnabledStateBronze);


                if (viewmodelEnabledStateBronze != null) {
                    // read viewmodel.enabledStateBronze.getValue()
                    viewmodelEnabledStateBronzeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEnabledStateBronze.getValue());
                }
            }
            if ((dirtyFlags & 0x900000200L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.fitnessNotificationsEntitled
                    viewmodelFitnessNotificationsEntitled = viewmodel.getFitnessNotificationsEntitled();
                }
                updateLiveDataRegistration(9, viewmodelFitnessNotificationsEntitled);


                if (viewmodelFitnessNotificationsEntitled != null) {
                    // read viewmodel.fitnessNotificationsEntitled.getValue()
                    viewmodelFitnessNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFitnessNotificationsEntitled.getValue());
                }
            }
            // Registered as field 10 with the MediatorLiveData type. Apart from the type, it is
            // handled like the plain LiveData fields.
            if ((dirtyFlags & 0x900000400L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.basicNotificationState
                    viewmodelBasicNotificationState = viewmodel.getBasicNotificationState();
                }
                updateLiveDataRegistration(10, viewmodelBasicNotificationState);


                if (viewmodelBasicNotificationState != null) {
                    // read viewmodel.basicNotificationState.getValue()
                    viewmodelBasicNotificationStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBasicNotificationState.getValue());
                }
            }
            if ((dirtyFlags & 0x900000800L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.extendedInactivityNotificationsOnState
                    viewmodelExtendedInactivityNotificationsOnState = viewmodel.getExtendedInactivityNotificationsOnState();
                }
                updateLiveDataRegistration(11, viewmodelExtendedInactivityNotificationsOnState);


                if (viewmodelExtendedInactivityNotificationsOnState != null) {
                    // read viewmodel.extendedInactivityNotificationsOnState.getValue()
                    viewmodelExtendedInactivityNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelExtendedInactivityNotificationsOnState.getValue());
                }
            }
            if ((dirtyFlags & 0x900001000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.fallsNotificationsEntitled
                    viewmodelFallsNotificationsEntitled = viewmodel.getFallsNotificationsEntitled();
                }
                updateLiveDataRegistration(12, viewmodelFallsNotificationsEntitled);


                if (viewmodelFallsNotificationsEntitled != null) {
                    // read viewmodel.fallsNotificationsEntitled.getValue()
                    viewmodelFallsNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFallsNotificationsEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x900002000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.stressNotificationsEntitled
                    viewmodelStressNotificationsEntitled = viewmodel.getStressNotificationsEntitled();
                }
                updateLiveDataRegistration(13, viewmodelStressNotificationsEntitled);


                if (viewmodelStressNotificationsEntitled != null) {
                    // read viewmodel.stressNotificationsEntitled.getValue()
                    viewmodelStressNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelStressNotificationsEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x900004000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.connectivityMessageOnState
                    viewmodelConnectivityMessageOnState = viewmodel.getConnectivityMessageOnState();
                }
                updateLiveDataRegistration(14, viewmodelConnectivityMessageOnState);


                if (viewmodelConnectivityMessageOnState != null) {
                    // read viewmodel.connectivityMessageOnState.getValue()
                    viewmodelConnectivityMessageOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelConnectivityMessageOnState.getValue());
                }
            }
            // cardViewAlpha feeds two cards at once, so a null value hides preferencesBasicTable
            // and preferencesSupportCard together.
            if ((dirtyFlags & 0x900008000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.cardViewAlpha
                    viewmodelCardViewAlpha = viewmodel.getCardViewAlpha();
                }
                updateLiveDataRegistration(15, viewmodelCardViewAlpha);


                if (viewmodelCardViewAlpha != null) {
                    // read viewmodel.cardViewAlpha.getValue()
                    viewmodelCardViewAlphaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelCardViewAlpha.getValue());
                }
            }
            if ((dirtyFlags & 0x900010000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.stressNotificationsOnState
                    viewmodelStressNotificationsOnState = viewmodel.getStressNotificationsOnState();
                }
                updateLiveDataRegistration(16, viewmodelStressNotificationsOnState);


                if (viewmodelStressNotificationsOnState != null) {
                    // read viewmodel.stressNotificationsOnState.getValue()
                    viewmodelStressNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelStressNotificationsOnState.getValue());
                }
            }
            if ((dirtyFlags & 0x900020000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.extendedInactivityNotificationsEntitled
                    viewmodelExtendedInactivityNotificationsEntitled = viewmodel.getExtendedInactivityNotificationsEntitled();
                }
                updateLiveDataRegistration(17, viewmodelExtendedInactivityNotificationsEntitled);


                if (viewmodelExtendedInactivityNotificationsEntitled != null) {
                    // read viewmodel.extendedInactivityNotificationsEntitled.getValue()
                    viewmodelExtendedInactivityNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelExtendedInactivityNotificationsEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x900040000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.beaconMessageOnState
                    viewmodelBeaconMessageOnState = viewmodel.getBeaconMessageOnState();
                }
                updateLiveDataRegistration(18, viewmodelBeaconMessageOnState);


                if (viewmodelBeaconMessageOnState != null) {
                    // read viewmodel.beaconMessageOnState.getValue()
                    viewmodelBeaconMessageOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBeaconMessageOnState.getValue());
                }
            }
            // alphaGold becomes 0.0f when unset, which would leave extremeWeatherSwitch invisible
            // but still enabled if its entitled value is true.
            if ((dirtyFlags & 0x900080000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.alphaGold
                    viewmodelAlphaGold = viewmodel.getAlphaGold();
                }
                updateLiveDataRegistration(19, viewmodelAlphaGold);


                if (viewmodelAlphaGold != null) {
                    // read viewmodel.alphaGold.getValue()
                    viewmodelAlphaGoldGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAlphaGold.getValue());
                }
            }
            if ((dirtyFlags & 0x900100000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.deviceNotWornNotificationsOnState
                    viewmodelDeviceNotWornNotificationsOnState = viewmodel.getDeviceNotWornNotificationsOnState();
                }
                updateLiveDataRegistration(20, viewmodelDeviceNotWornNotificationsOnState);


                if (viewmodelDeviceNotWornNotificationsOnState != null) {
                    // read viewmodel.deviceNotWornNotificationsOnState.getValue()
                    viewmodelDeviceNotWornNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDeviceNotWornNotificationsOnState.getValue());
                }
            }
            if ((dirtyFlags & 0x900200000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.poorSleepNotificationState
                    viewmodelPoorSleepNotificationState = viewmodel.getPoorSleepNotificationState();
                }
                updateLiveDataRegistration(21, viewmodelPoorSleepNotificationState);


                if (viewmodelPoorSleepNotificationState != null) {
                    // read viewmodel.poorSleepNotificationState.getValue()
                    viewmodelPoorSleepNotificationStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPoorSleepNotificationState.getValue());
                }
            }
            if ((dirtyFlags & 0x900400000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.fallsNotificationsOnState
                    viewmodelFallsNotificationsOnState = viewmodel.getFallsNotificationsOnState();
                }
                updateLiveDataRegistration(22, viewmodelFallsNotificationsOnState);


                if (viewmodelFallsNotificationsOnState != null) {
                    // read viewmodel.fallsNotificationsOnState.getValue()
                    viewmodelFallsNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFallsNotificationsOnState.getValue());
                }
            }
            if ((dirtyFlags & 0x900800000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.deviceNotWornNotificationsEntitled
                    viewmodelDeviceNotWornNotificationsEntitled = viewmodel.getDeviceNotWornNotificationsEntitled();
                }
                updateLiveDataRegistration(23, viewmodelDeviceNotWornNotificationsEntitled);


                if (viewmodelDeviceNotWornNotificationsEntitled != null) {
                    // read viewmodel.deviceNotWornNotificationsEntitled.getValue()
                    viewmodelDeviceNotWornNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDeviceNotWornNotificationsEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x901000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.beaconMessageEntitled
                    viewmodelBeaconMessageEntitled = viewmodel.getBeaconMessageEntitled();
                }
                updateLiveDataRegistration(24, viewmodelBeaconMessageEntitled);


                if (viewmodelBeaconMessageEntitled != null) {
                    // read viewmodel.beaconMessageEntitled.getValue()
                    viewmodelBeaconMessageEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBeaconMessageEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x902000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.awakeAtNightNotificationsEntitled
                    viewmodelAwakeAtNightNotificationsEntitled = viewmodel.getAwakeAtNightNotificationsEntitled();
                }
                updateLiveDataRegistration(25, viewmodelAwakeAtNightNotificationsEntitled);


                if (viewmodelAwakeAtNightNotificationsEntitled != null) {
                    // read viewmodel.awakeAtNightNotificationsEntitled.getValue()
                    viewmodelAwakeAtNightNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAwakeAtNightNotificationsEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x904000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.awakeAtNightNotificationsOnState
                    viewmodelAwakeAtNightNotificationsOnState = viewmodel.getAwakeAtNightNotificationsOnState();
                }
                updateLiveDataRegistration(26, viewmodelAwakeAtNightNotificationsOnState);


                if (viewmodelAwakeAtNightNotificationsOnState != null) {
                    // read viewmodel.awakeAtNightNotificationsOnState.getValue()
                    viewmodelAwakeAtNightNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAwakeAtNightNotificationsOnState.getValue());
                }
            }
            if ((dirtyFlags & 0x908000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.locationChangeEntitled
                    viewmodelLocationChangeEntitled = viewmodel.getLocationChangeEntitled();
                }
                updateLiveDataRegistration(27, viewmodelLocationChangeEntitled);


                if (viewmodelLocationChangeEntitled != null) {
                    // read viewmodel.locationChangeEntitled.getValue()
                    viewmodelLocationChangeEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLocationChangeEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x910000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.extremeWeatherNotificationsEntitled
                    viewmodelExtremeWeatherNotificationsEntitled = viewmodel.getExtremeWeatherNotificationsEntitled();
                }
                updateLiveDataRegistration(28, viewmodelExtremeWeatherNotificationsEntitled);


                if (viewmodelExtremeWeatherNotificationsEntitled != null) {
                    // read viewmodel.extremeWeatherNotificationsEntitled.getValue()
                    viewmodelExtremeWeatherNotificationsEntitledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelExtremeWeatherNotificationsEntitled.getValue());
                }
            }
            if ((dirtyFlags & 0x920000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.batteryNotificationsOnState
                    viewmodelBatteryNotificationsOnState = viewmodel.getBatteryNotificationsOnState();
                }
                updateLiveDataRegistration(29, viewmodelBatteryNotificationsOnState);


                if (viewmodelBatteryNotificationsOnState != null) {
                    // read viewmodel.batteryNotificationsOnState.getValue()
                    viewmodelBatteryNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBatteryNotificationsOnState.getValue());
                }
            }
            if ((dirtyFlags & 0x940000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.locationChangeNotificationOnState
                    viewmodelLocationChangeNotificationOnState = viewmodel.getLocationChangeNotificationOnState();
                }
                updateLiveDataRegistration(30, viewmodelLocationChangeNotificationOnState);


                if (viewmodelLocationChangeNotificationOnState != null) {
                    // read viewmodel.locationChangeNotificationOnState.getValue()
                    viewmodelLocationChangeNotificationOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLocationChangeNotificationOnState.getValue());
                }
            }
            // The last LiveData block. Its mask 0x980000000L is bit 31 together with bits 32 and
            // 35.
            if ((dirtyFlags & 0x980000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.activityChangesNotificationsOnState
                    viewmodelActivityChangesNotificationsOnState = viewmodel.getActivityChangesNotificationsOnState();
                }
                updateLiveDataRegistration(31, viewmodelActivityChangesNotificationsOnState);


                if (viewmodelActivityChangesNotificationsOnState != null) {
                    // read viewmodel.activityChangesNotificationsOnState.getValue()
                    viewmodelActivityChangesNotificationsOnStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelActivityChangesNotificationsOnState.getValue());
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x980000000L) != 0) {
            // The adapter calls setChecked only when the switch's current state differs. When it
            // does, the platform fires any attached OnCheckedChangeListener, so a value pushed
            // from the viewmodel can reach onNotificationStateChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.activityChangeSwitch, viewmodelActivityChangesNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x900000008L) != 0) {
            // An entitled value of false disables the switch so the user cannot toggle it. Its
            // checked state still follows the matching OnState value through the separate mask
            // above.
            this.activityChangeSwitch.setEnabled(viewmodelActivityChangesNotificationsEntitledGetValue);
        }
        // Runs only on passes carrying bit 35, which invalidateAll sets. On the first pass,
        // activityChangeSwitch was checked just above, before its listener exists. The other
        // switches get their checked state further down, after their listeners are installed, so
        // only those later setChecked calls can reach the callback.
        if ((dirtyFlags & 0x800000000L) != 0) {
            // With a null second argument, the adapter installs mCallback17 directly as the
            // OnCheckedChangeListener. There is no two-way write-back to the viewmodel here, so a
            // toggle reaches the viewmodel only if callBack forwards it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.activityChangeSwitch, mCallback17, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.basicSettingSwitch, mCallback15, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.batterySwitch, mCallback23, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.beaconSwitch, mCallback25, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.connectivityChangeSwitch, mCallback18, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dailySummarySwitch, mCallback30, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.extendedInactivitySwitch, mCallback28, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.extremeWeatherSwitch, mCallback27, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fallSwitch, mCallback21, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fitnessSwitch, mCallback22, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.locationChangeSwitch, mCallback20, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nightMotionSwitch, mCallback26, null);
            // The table row and the support image button receive click wrappers 1 and 16. Both are
            // handled in _internalCallbackOnClick and depend on enabledStateBronze.
            this.preferencesBasicTable.setOnClickListener(mCallback14);
            this.preferencesSupportImageButton.setOnClickListener(mCallback29);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sleepSwitch, mCallback19, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.stressSwitch, mCallback24, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.wornSwitch, mCallback16, null);
        }
        if ((dirtyFlags & 0x900000400L) != 0) {
            // basicSettingSwitch is checked from the MediatorLiveData. A null value unboxes to
            // false and unchecks it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.basicSettingSwitch, viewmodelBasicNotificationStateGetValue);
        }
        if ((dirtyFlags & 0x900000100L) != 0) {
            // The bronze value controls whether the basic switch is enabled. The same value is
            // later passed to the two click handlers.
            this.basicSettingSwitch.setEnabled(viewmodelEnabledStateBronzeGetValue);
        }
        if ((dirtyFlags & 0x920000000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.batterySwitch, viewmodelBatteryNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x900000020L) != 0) {
            this.batterySwitch.setEnabled(viewmodelBatteryNotificationsEntitledGetValue);
        }
        if ((dirtyFlags & 0x900040000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.beaconSwitch, viewmodelBeaconMessageOnStateGetValue);
        }
        if ((dirtyFlags & 0x901000000L) != 0) {
            this.beaconSwitch.setEnabled(viewmodelBeaconMessageEntitledGetValue);
        }
        if ((dirtyFlags & 0x900004000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.connectivityChangeSwitch, viewmodelConnectivityMessageOnStateGetValue);
        }
        if ((dirtyFlags & 0x900000010L) != 0) {
            this.connectivityChangeSwitch.setEnabled(viewmodelConnectivityMessageEntitledGetValue);
        }
        if ((dirtyFlags & 0x900000002L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dailySummarySwitch, viewmodelDailySummaryUpdatesGetValue);
        }
        if ((dirtyFlags & 0x900000800L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.extendedInactivitySwitch, viewmodelExtendedInactivityNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x900020000L) != 0) {
            this.extendedInactivitySwitch.setEnabled(viewmodelExtendedInactivityNotificationsEntitledGetValue);
        }
        if ((dirtyFlags & 0x900080000L) != 0) {
            // View.setAlpha exists from API level 11, so the alpha writes are guarded by the build
            // SDK. On older builds the alpha is not applied.
            if (getBuildSdkInt() >= 11) {

                this.extremeWeatherSwitch.setAlpha(viewmodelAlphaGoldGetValue);
            }
        }
        if ((dirtyFlags & 0x900000004L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.extremeWeatherSwitch, viewmodelExtremeWeatherNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x910000000L) != 0) {
            this.extremeWeatherSwitch.setEnabled(viewmodelExtremeWeatherNotificationsEntitledGetValue);
        }
        if ((dirtyFlags & 0x900400000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fallSwitch, viewmodelFallsNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x900001000L) != 0) {
            this.fallSwitch.setEnabled(viewmodelFallsNotificationsEntitledGetValue);
        }
        if ((dirtyFlags & 0x900000001L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fitnessSwitch, viewmodelFitnessNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x900000200L) != 0) {
            this.fitnessSwitch.setEnabled(viewmodelFitnessNotificationsEntitledGetValue);
        }
        if ((dirtyFlags & 0x940000000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.locationChangeSwitch, viewmodelLocationChangeNotificationOnStateGetValue);
        }
        if ((dirtyFlags & 0x908000000L) != 0) {
            this.locationChangeSwitch.setEnabled(viewmodelLocationChangeEntitledGetValue);
        }
        // A single silver alpha value is applied to both nightMotionSwitch and sleepSwitch within
        // the same guard.
        if ((dirtyFlags & 0x900000080L) != 0) {
            if (getBuildSdkInt() >= 11) {

                this.nightMotionSwitch.setAlpha(viewmodelAlphaSilverGetValue);
                this.sleepSwitch.setAlpha(viewmodelAlphaSilverGetValue);
            }
        }
        if ((dirtyFlags & 0x904000000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nightMotionSwitch, viewmodelAwakeAtNightNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x902000000L) != 0) {
            this.nightMotionSwitch.setEnabled(viewmodelAwakeAtNightNotificationsEntitledGetValue);
        }
        if ((dirtyFlags & 0x900008000L) != 0) {
            // The same guard protects the card alpha applied to preferencesBasicTable and
            // preferencesSupportCard.
            if (getBuildSdkInt() >= 11) {

                this.preferencesBasicTable.setAlpha(viewmodelCardViewAlphaGetValue);
                this.preferencesSupportCard.setAlpha(viewmodelCardViewAlphaGetValue);
            }
        }
        if ((dirtyFlags & 0x900200000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sleepSwitch, viewmodelPoorSleepNotificationStateGetValue);
        }
        if ((dirtyFlags & 0x900000040L) != 0) {
            this.sleepSwitch.setEnabled(viewmodelPoorSleepNotificationEntitledGetValue);
        }
        if ((dirtyFlags & 0x900010000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stressSwitch, viewmodelStressNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x900002000L) != 0) {
            this.stressSwitch.setEnabled(viewmodelStressNotificationsEntitledGetValue);
        }
        // wornSwitch's checked and enabled states come from the deviceNotWorn pair, bits 20 and
        // 23.
        if ((dirtyFlags & 0x900100000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wornSwitch, viewmodelDeviceNotWornNotificationsOnStateGetValue);
        }
        if ((dirtyFlags & 0x900800000L) != 0) {
            this.wornSwitch.setEnabled(viewmodelDeviceNotWornNotificationsEntitledGetValue);
        }
    }
    /**
     * Receives the switch toggles. Sources 2–15 and 17 all go to onNotificationStateChanged with
     * the button and its new state, so the fragment must tell switches apart by the button it
     * receives. For example, toggling fallSwitch goes through mCallback21, which has id 8, and
     * arrives here with sourceId 8.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Ids without a case, such as the click sources 1 and 16, fall through the switch and are
        // ignored.
        switch(sourceId) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 17: {
                // localize variables for thread safety
                // callBack
                com.draratia.peaceofmind.caregiver_v2.views.FragmentPreferences callBack = mCallBack;
                // callBack != null
                boolean callBackJavaLangObjectNull = false;



                // A null callback, either before setCallBack or after it is set to null, causes
                // the toggle to be dropped while the switch keeps its new state.
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {




                    // The call also happens for state changes made by setChecked in
                    // executeBindings, since the platform fires the listener on programmatic
                    // changes too, not only on user taps.
                    callBack.onNotificationStateChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Both click sources need a non-null callBack, a non-null viewmodel and a non-null
     * enabledStateBronze LiveData. If any of them is null, the tap is dropped without calling the
     * fragment. Source 1 comes from preferencesBasicTable and source 16 from
     * preferencesSupportImageButton.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callBack
                com.draratia.peaceofmind.caregiver_v2.views.FragmentPreferences callBack = mCallBack;
                // viewmodel.enabledStateBronze
                androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelEnabledStateBronze = null;
                // viewmodel
                com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel viewmodel = mViewmodel;
                // viewmodel.enabledStateBronze().getValue()
                boolean viewmodelEnabledStateBronzeGetValue = false;
                // callBack != null
                boolean callBackJavaLangObjectNull = false;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel.enabledStateBronze() != null
                boolean viewmodelEnabledStateBronzeJavaLangObjectNull = false;



                // The null checks are taken on locals read once from the fields, so a concurrent
                // setter cannot change them between the check and the call.
                callBackJavaLangObjectNull = (callBack) != (null);
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (callBackJavaLangObjectNull) {
                    if (viewmodelJavaLangObjectNull) {


                        // The LiveData is fetched from the viewmodel at tap time, so the handler
                        // sees the latest bronze value even if no binding pass has run since it
                        // changed.
                        viewmodelEnabledStateBronze = viewmodel.getEnabledStateBronze();

                        viewmodelEnabledStateBronzeJavaLangObjectNull = (viewmodelEnabledStateBronze) != (null);
                        if (viewmodelEnabledStateBronzeJavaLangObjectNull) {


                            viewmodelEnabledStateBronzeGetValue = viewmodelEnabledStateBronze.getValue().booleanValue();


                            // Passes the tapped view and the current bronze value, letting the
                            // fragment react differently depending on whether the basic switch is
                            // enabled.
                            callBack.observeBronzeStateChangesClick(callbackArg_0, viewmodelEnabledStateBronzeGetValue);
                        }
                    }
                }
                break;
            }
            // The same checks as source 1, but the result goes to setSupportButton, and the view
            // that was clicked is not passed on.
            case 16: {
                // localize variables for thread safety
                // callBack
                com.draratia.peaceofmind.caregiver_v2.views.FragmentPreferences callBack = mCallBack;
                // viewmodel.enabledStateBronze
                androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelEnabledStateBronze = null;
                // viewmodel
                com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel viewmodel = mViewmodel;
                // viewmodel.enabledStateBronze().getValue()
                boolean viewmodelEnabledStateBronzeGetValue = false;
                // callBack != null
                boolean callBackJavaLangObjectNull = false;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel.enabledStateBronze() != null
                boolean viewmodelEnabledStateBronzeJavaLangObjectNull = false;



                callBackJavaLangObjectNull = (callBack) != (null);
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (callBackJavaLangObjectNull) {
                    if (viewmodelJavaLangObjectNull) {


                        viewmodelEnabledStateBronze = viewmodel.getEnabledStateBronze();

                        viewmodelEnabledStateBronzeJavaLangObjectNull = (viewmodelEnabledStateBronze) != (null);
                        if (viewmodelEnabledStateBronzeJavaLangObjectNull) {


                            viewmodelEnabledStateBronzeGetValue = viewmodelEnabledStateBronze.getValue().booleanValue();


                            // Only the bronze value reaches setSupportButton. The callback is not
                            // told which view was tapped, because source 16 comes from
                            // preferencesSupportImageButton alone.
                            callBack.setSupportButton(viewmodelEnabledStateBronzeGetValue);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.fitnessNotificationsOnState
        flag 1 (0x2L): viewmodel.dailySummaryUpdates
        flag 2 (0x4L): viewmodel.extremeWeatherNotificationsOnState
        flag 3 (0x8L): viewmodel.activityChangesNotificationsEntitled
        flag 4 (0x10L): viewmodel.connectivityMessageEntitled
        flag 5 (0x20L): viewmodel.batteryNotificationsEntitled
        flag 6 (0x40L): viewmodel.poorSleepNotificationEntitled
        flag 7 (0x80L): viewmodel.alphaSilver
        flag 8 (0x100L): viewmodel.enabledStateBronze
        flag 9 (0x200L): viewmodel.fitnessNotificationsEntitled
        flag 10 (0x400L): viewmodel.basicNotificationState
        flag 11 (0x800L): viewmodel.extendedInactivityNotificationsOnState
        flag 12 (0x1000L): viewmodel.fallsNotificationsEntitled
        flag 13 (0x2000L): viewmodel.stressNotificationsEntitled
        flag 14 (0x4000L): viewmodel.connectivityMessageOnState
        flag 15 (0x8000L): viewmodel.cardViewAlpha
        flag 16 (0x10000L): viewmodel.stressNotificationsOnState
        flag 17 (0x20000L): viewmodel.extendedInactivityNotificationsEntitled
        flag 18 (0x40000L): viewmodel.beaconMessageOnState
        flag 19 (0x80000L): viewmodel.alphaGold
        flag 20 (0x100000L): viewmodel.deviceNotWornNotificationsOnState
        flag 21 (0x200000L): viewmodel.poorSleepNotificationState
        flag 22 (0x400000L): viewmodel.fallsNotificationsOnState
        flag 23 (0x800000L): viewmodel.deviceNotWornNotificationsEntitled
        flag 24 (0x1000000L): viewmodel.beaconMessageEntitled
        flag 25 (0x2000000L): viewmodel.awakeAtNightNotificationsEntitled
        flag 26 (0x4000000L): viewmodel.awakeAtNightNotificationsOnState
        flag 27 (0x8000000L): viewmodel.locationChangeEntitled
        flag 28 (0x10000000L): viewmodel.extremeWeatherNotificationsEntitled
        flag 29 (0x20000000L): viewmodel.batteryNotificationsOnState
        flag 30 (0x40000000L): viewmodel.locationChangeNotificationOnState
        flag 31 (0x80000000L): viewmodel.activityChangesNotificationsOnState
        flag 32 (0x100000000L): viewmodel
        flag 34 (0x400000000L): callBack
        flag 35 (0x800000000L): null
    flag mapping end*/
}
