/*
 * Binds the environment-details layout to an EnvironmentViewModel and an EnvironmentDetailsView
 * callback. It pushes nineteen LiveData values into text, text color, image and visibility views,
 * and routes the shop button's click to the callback. Setters and LiveData change handlers only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the properties whose bits are set, and writes only the matching views. Bit 20
 * (view model replaced) and bit 21 (invalidate all) are part of every property mask, so either one
 * forces a full re-read and re-registration of every LiveData observer.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * The view fields live in the superclass; this class fills them from the mapped view array and
 * keeps the dirty-bit bookkeeping that decides what each executeBindings pass refreshes.
 */
public class EnvironmentDetailsContentBindingImpl extends EnvironmentDetailsContentBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null here and every view belongs
     * to this one binding's array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource IDs to slots 19 through 44 of the bindings array; these views are found
     * by ID, while slots 0 to 18 are found through their layout tags, which the constructor clears
     * one by one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each put pairs an R.id with a fixed slot that the private constructor reads back with a
        // cast, e.g. slot 19 is cast to ImageView there, so the two must stay in step or the cast
        // throws ClassCastException.
        sViewsWithIds.put(R.id.environment_detail_extreme_image, 19);
        sViewsWithIds.put(R.id.extreme_weather_history_date, 20);
        sViewsWithIds.put(R.id.horizontal_divider_1, 21);
        sViewsWithIds.put(R.id.horizontal_divider0, 22);
        sViewsWithIds.put(R.id.outdoor_text, 23);
        sViewsWithIds.put(R.id.horizontal_divider, 24);
        sViewsWithIds.put(R.id.vertical_divider, 25);
        sViewsWithIds.put(R.id.inside_text, 26);
        sViewsWithIds.put(R.id.env_details_outdoor_temp_image_frame, 27);
        sViewsWithIds.put(R.id.env_details_wind_image_frame, 28);
        sViewsWithIds.put(R.id.env_details_wind_image, 29);
        sViewsWithIds.put(R.id.env_details_humidity_image_frame, 30);
        sViewsWithIds.put(R.id.env_details_humidity_image, 31);
        sViewsWithIds.put(R.id.env_details_outside_pressure_image_frame, 32);
        sViewsWithIds.put(R.id.env_details_outside_pressure_image, 33);
        sViewsWithIds.put(R.id.env_details_indoor_temp_image_frame, 34);
        sViewsWithIds.put(R.id.env_details_indoor_temp_image, 35);
        sViewsWithIds.put(R.id.env_details_battery_level_image_frame, 36);
        sViewsWithIds.put(R.id.env_details_battery_level_image, 37);
        sViewsWithIds.put(R.id.env_details_indoor_humidity_image_frame, 38);
        sViewsWithIds.put(R.id.env_details_light_level_image, 39);
        sViewsWithIds.put(R.id.env_details_indoor_rssi_image_frame, 40);
        sViewsWithIds.put(R.id.env_details_indoor_pressure_image, 41);
        // Slots 42 and 44 are the first two views handed to the superclass constructor, both as
        // TextViews.
        sViewsWithIds.put(R.id.ble_need_text, 42);
        sViewsWithIds.put(R.id.horizontal_divider_indoor, 43);
        // The highest slot used is 44, which is why mapBindings is asked for 45 entries.
        sViewsWithIds.put(R.id.ble_need_text_second, 44);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl beaconClickListener;

    /**
     * Walks the inflated view tree once through mapBindings into a 45-slot array, indices 0 to 44,
     * and hands that array to the private constructor; bindingComponent may be null.
     */
    public EnvironmentDetailsContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes and sViewsWithIds must already be filled by the static block, which class
        // initialization guarantees before any constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the matching superclass field expects; every tagged slot from 0
     * to 18 must be present, because each is dereferenced by a setTag(null) call below.
     */
    private EnvironmentDetailsContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the number of LiveData observer slots, one for each localFieldId that
        // onFieldChange handles, 0 through 18.
        super(bindingComponent, root, 19
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTime) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[25]
            );
        // Clearing the tag on each tagged view removes the marker mapBindings matched; there are
        // nineteen such calls, one for each of slots 0 to 18, the root included.
        this.bleNotEnabled.setTag(null);
        this.detailsShopButton.setTag(null);
        this.envDetailsBatteryLevel.setTag(null);
        this.envDetailsHumidity.setTag(null);
        this.envDetailsIndoorPressure.setTag(null);
        this.envDetailsIndoorTemp.setTag(null);
        this.envDetailsLight.setTag(null);
        this.envDetailsOutdoorPressure.setTag(null);
        this.envDetailsOutdoorTemp.setTag(null);
        this.envDetailsOutdoorTempImage.setTag(null);
        this.envDetailsWind.setTag(null);
        this.extremeWeatherFullDescription.setTag(null);
        this.extremeWeatherLayout.setTag(null);
        this.extremeWeatherTimeSegmentText.setTag(null);
        this.localCity.setTag(null);
        this.localCityWeatherUpdateTime.setTag(null);
        // Slot 0 is the layout root, a FrameLayout; no superclass constructor argument takes it,
        // so this class keeps it in its own field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.parentViewForBeaconFound.setTag(null);
        this.parentViewForBeaconNotFound.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to its
        // binding.
        setRootTag(root);
        // Runs last so the first pass sees bit 21 and fills every view; it replaces the all-ones
        // value that the field initializer put into mDirtyFlags right after super returned.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with bit 21 alone (0x200000), which every mask in executeBindings
     * contains; e.g. both the callback mask 0x280000 and the property mask 0x300001 match it, so
     * the next pass refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // requestRebind schedules a pass rather than running executeBindings on this call.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including a lone bit 21 left by invalidateAll; with no
     * included bindings there is nothing else to check.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and change handlers use to set bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable chosen by ID: ID 2 goes to setCallback and ID 5 to setViewmodel, each
     * after a cast, so a value of the wrong type throws ClassCastException; any other ID changes
     * nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: callback, 5: viewmodel
        if (2 == variableId) {
            setCallback((com.draratia.peaceofmind.caregiver_v2.viewDetail.EnvironmentDetailsView) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the callback, sets bit 19 (0x80000) and requests a rebind, with no equality check, so
     * passing the same object again still causes a pass. Bit 19 is outside the property mask
     * 0x37ffff, so a callback change alone only reaches the shop-button listener.
     */
    @Override
    public void setCallback(@Nullable com.draratia.peaceofmind.caregiver_v2.viewDetail.EnvironmentDetailsView callback) {
        // The field is written outside the lock; executeBindings copies it into a local after
        // taking its flag snapshot.
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Tells observers of this binding that its variable 2 changed, before the rebind is
        // queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores the view model and sets bit 20 (0x100000), which every property mask contains, so the
     * next pass re-reads and re-registers all nineteen LiveData properties from the new object.
     * When the view model is null, every slot is registered with null and every value falls back
     * to null, false or 0.
     */
    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Tells observers of this binding that its variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData fires; localFieldId is the slot passed to
     * updateLiveDataRegistration, and each cast matches the LiveData type registered in that slot.
     * Returning true records the change and leads the base class to schedule a rebind; an unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelBeaconBuyViewVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelAddressString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelBeaconMainViewVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelUpdateTimeViewVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelBeaconRssi((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelOutsideTemperatureString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelBeaconBatteryLevel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelShouldShowBleNotEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewmodelEnvironmentTemperatureTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewmodelEnvironmentWindString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelExtremeWeatherExpectingText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewmodelExtremeWeatherFullDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewmodelEnvironmentDetailsInsideTemperatureTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewmodelWeatherConditionImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewmodelBeaconHumidity((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewmodelEnvironmentHumidityString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewmodelExtremeWeatherVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewmodelEnvironmentPressureString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewmodelInsideTempString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0 (0x1), which makes the 0x300001 blocks re-read the Boolean and re-apply
     * goneUnless to parentViewForBeaconNotFound; a notification with a field ID other than 0 is
     * ignored and returns false.
     */
    private boolean onChangeViewmodelBeaconBuyViewVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelBeaconBuyViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 1 (0x2); the next pass re-reads addressString and writes it as the localCity
     * text.
     */
    private boolean onChangeViewmodelAddressString(androidx.lifecycle.LiveData<java.lang.String> ViewmodelAddressString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 2 (0x4), which re-applies goneUnless to parentViewForBeaconFound.
     */
    private boolean onChangeViewmodelBeaconMainViewVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelBeaconMainViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 3 (0x8), which re-applies goneUnless to localCityWeatherUpdateTime.
     */
    private boolean onChangeViewmodelUpdateTimeViewVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelUpdateTimeViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 4 (0x10); the beaconRssi string is written as the text of
     * envDetailsIndoorPressure.
     */
    private boolean onChangeViewmodelBeaconRssi(androidx.lifecycle.LiveData<java.lang.String> ViewmodelBeaconRssi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 5 (0x20); outsideTemperatureString becomes the envDetailsOutdoorTemp text.
     */
    private boolean onChangeViewmodelOutsideTemperatureString(androidx.lifecycle.LiveData<java.lang.String> ViewmodelOutsideTemperatureString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 6 (0x40); beaconBatteryLevel becomes the envDetailsBatteryLevel text.
     */
    private boolean onChangeViewmodelBeaconBatteryLevel(androidx.lifecycle.LiveData<java.lang.String> ViewmodelBeaconBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 7 (0x80); the Boolean is negated before it reaches goneUnless on
     * bleNotEnabled.
     */
    private boolean onChangeViewmodelShouldShowBleNotEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShouldShowBleNotEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets bit 8 (0x100); the Integer is applied with setTextColor to
     * envDetailsOutdoorTemp, independently of that view's text, which has bit 5.
     */
    private boolean onChangeViewmodelEnvironmentTemperatureTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelEnvironmentTemperatureTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 9 (0x200); the string becomes the envDetailsWind text.
     */
    private boolean onChangeViewmodelEnvironmentWindString(androidx.lifecycle.LiveData<java.lang.String> ViewmodelEnvironmentWindString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets bit 10 (0x400); the string becomes the extremeWeatherTimeSegmentText text.
     */
    private boolean onChangeViewmodelExtremeWeatherExpectingText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelExtremeWeatherExpectingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets bit 11 (0x800); the string becomes the extremeWeatherFullDescription text.
     */
    private boolean onChangeViewmodelExtremeWeatherFullDescription(androidx.lifecycle.LiveData<java.lang.String> ViewmodelExtremeWeatherFullDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets bit 12 (0x1000); the Integer is the text color of envDetailsIndoorTemp, whose
     * text is driven separately by slot 18, so a color change leaves the text alone.
     */
    private boolean onChangeViewmodelEnvironmentDetailsInsideTemperatureTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelEnvironmentDetailsInsideTemperatureTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets bit 13 (0x2000); the string is handed to loadImageWithGlide for
     * envDetailsOutdoorTempImage.
     */
    private boolean onChangeViewmodelWeatherConditionImage(androidx.lifecycle.LiveData<java.lang.String> ViewmodelWeatherConditionImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets bit 14 (0x4000); the beaconHumidity string becomes the envDetailsLight text.
     */
    private boolean onChangeViewmodelBeaconHumidity(androidx.lifecycle.LiveData<java.lang.String> ViewmodelBeaconHumidity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets bit 15 (0x8000); the string becomes the envDetailsHumidity text.
     */
    private boolean onChangeViewmodelEnvironmentHumidityString(androidx.lifecycle.LiveData<java.lang.String> ViewmodelEnvironmentHumidityString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets bit 16 (0x10000); the Integer goes straight to setVisibility on
     * extremeWeatherLayout.
     */
    private boolean onChangeViewmodelExtremeWeatherVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelExtremeWeatherVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets bit 17 (0x20000); the string becomes the envDetailsOutdoorPressure text.
     */
    private boolean onChangeViewmodelEnvironmentPressureString(androidx.lifecycle.LiveData<java.lang.String> ViewmodelEnvironmentPressureString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, the last of the 19 observer slots, sets bit 18 (0x40000); the string becomes the
     * envDetailsIndoorTemp text.
     */
    private boolean onChangeViewmodelInsideTempString(androidx.lifecycle.LiveData<java.lang.String> ViewmodelInsideTempString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one refresh pass in two phases: compute new values for the properties whose mask
     * matches the snapshot, then write only the views guarded by those same masks. Because each
     * read block and its write block share one mask, a local left at its null, false or 0 default
     * by a skipped read is never written. Example: a change to addressString alone leaves 0x2;
     * only the 0x300002 read block runs, and only localCity is updated.
     */
    @Override
    protected void executeBindings() {
        // Starts at 0 so that an empty snapshot matches no mask and the pass writes nothing.
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals fix the variables for the whole pass, so a setter running meanwhile only affects
        // the next pass.
        com.draratia.peaceofmind.caregiver_v2.viewDetail.EnvironmentDetailsView callback = mCallback;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel viewmodel = mViewmodel;
        OnClickListenerImpl callbackGetABeaconClickedAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBeaconBuyViewVisibility = null;
        boolean viewmodelBeaconBuyViewVisibilityGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelAddressString = null;
        java.lang.String viewmodelAddressStringGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelBeaconMainViewVisibility = null;
        boolean viewmodelBeaconMainViewVisibilityGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelUpdateTimeViewVisibility = null;
        boolean viewmodelUpdateTimeViewVisibilityGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelBeaconRssi = null;
        java.lang.String viewmodelBeaconRssiGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelOutsideTemperatureString = null;
        java.lang.String viewmodelOutsideTemperatureStringGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelBeaconBatteryLevel = null;
        java.lang.String viewmodelBeaconBatteryLevelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShouldShowBleNotEnabled = null;
        boolean viewmodelShouldShowBleNotEnabledGetValue = false;
        boolean viewmodelShouldShowBleNotEnabledInverted = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelEnvironmentTemperatureTextColor = null;
        int viewmodelEnvironmentTemperatureTextColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelEnvironmentWindString = null;
        java.lang.String viewmodelEnvironmentWindStringGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelExtremeWeatherExpectingText = null;
        java.lang.String viewmodelExtremeWeatherExpectingTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelExtremeWeatherFullDescription = null;
        java.lang.String viewmodelExtremeWeatherFullDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelEnvironmentDetailsInsideTemperatureTextColor = null;
        int viewmodelEnvironmentDetailsInsideTemperatureTextColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelWeatherConditionImage = null;
        java.lang.String viewmodelWeatherConditionImageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelBeaconHumidity = null;
        java.lang.String viewmodelBeaconHumidityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelEnvironmentHumidityString = null;
        java.lang.String viewmodelEnvironmentHumidityStringGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelExtremeWeatherVisibility = null;
        int viewmodelExtremeWeatherVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelEnvironmentPressureString = null;
        java.lang.String viewmodelEnvironmentPressureStringGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelInsideTempString = null;
        java.lang.String viewmodelInsideTempStringGetValue = null;

        // Bit 19 or bit 21 rebuilds the shop-button listener. A single OnClickListenerImpl is
        // created on first use and reused, with setValue swapping in the current callback. When
        // callback is null the local stays null, and the write below clears the button's listener.
        if ((dirtyFlags & 0x280000L) != 0) {

                if (callback != null) {
                    // read callback::getABeaconClicked
                    if (this.beaconClickListener == null) {
                        this.beaconClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the shared listener itself for a non-null callback, so the
                    // local receives that same instance each time.
                    callbackGetABeaconClickedAndroidViewViewOnClickListener = this.beaconClickListener.setValue(callback);
                }
        }
        // 0x37ffff covers bits 0 to 18 plus bits 20 and 21, i.e. everything except callback bit
        // 19, so a callback-only change skips all LiveData work.
        if ((dirtyFlags & 0x37ffffL) != 0) {

            // Each property block follows one pattern: fetch the LiveData from the view model
            // (skipped when it is null), point observer slot N at it, then read its current value.
            // The mask is the property bit plus bits 20 and 21, here 0x1 | 0x300000 = 0x300001.
            if ((dirtyFlags & 0x300001L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.beaconBuyViewVisibility
                        viewmodelBeaconBuyViewVisibility = viewmodel.getBeaconBuyViewVisibility();
                    }
                    // Registering null, when there is no view model, detaches the slot's observer;
                    // registering a different LiveData moves the observer onto it, so only current
                    // sources can fire onFieldChange.
                    updateLiveDataRegistration(0, viewmodelBeaconBuyViewVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.beaconBuyViewVisibility.getValue())
                    viewmodelBeaconBuyViewVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBeaconBuyViewVisibility != null ? viewmodelBeaconBuyViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x300002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.addressString
                        viewmodelAddressString = viewmodel.getAddressString();
                    }
                    updateLiveDataRegistration(1, viewmodelAddressString);

                    // String values are not unboxed; when the LiveData is absent the local stays
                    // null, and null is what localCity receives.
                    if (viewmodelAddressString != null) {
                        // read viewmodel.addressString.getValue()
                        viewmodelAddressStringGetValue = viewmodelAddressString.getValue();
                    }
            }
            if ((dirtyFlags & 0x300004L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.beaconMainViewVisibility
                        viewmodelBeaconMainViewVisibility = viewmodel.getBeaconMainViewVisibility();
                    }
                    // Slot 2 is re-registered on each pass that sees bit 2, 20 or 21, even when
                    // the same LiveData is returned again.
                    updateLiveDataRegistration(2, viewmodelBeaconMainViewVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.beaconMainViewVisibility.getValue())
                    viewmodelBeaconMainViewVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBeaconMainViewVisibility != null ? viewmodelBeaconMainViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x300008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.updateTimeViewVisibility
                        viewmodelUpdateTimeViewVisibility = viewmodel.getUpdateTimeViewVisibility();
                    }
                    // Slot 3 tracks the update-time visibility flag; its value is unboxed the same
                    // way, null becoming false.
                    updateLiveDataRegistration(3, viewmodelUpdateTimeViewVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.updateTimeViewVisibility.getValue())
                    viewmodelUpdateTimeViewVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelUpdateTimeViewVisibility != null ? viewmodelUpdateTimeViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x300010L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.beaconRssi
                        viewmodelBeaconRssi = viewmodel.getBeaconRssi();
                    }
                    // Slot 4 reads the RSSI string; no view model or no value leaves null for the
                    // text write.
                    updateLiveDataRegistration(4, viewmodelBeaconRssi);

                    if (viewmodelBeaconRssi != null) {
                        // read viewmodel.beaconRssi.getValue()
                        viewmodelBeaconRssiGetValue = viewmodelBeaconRssi.getValue();
                    }
            }
            if ((dirtyFlags & 0x300020L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.outsideTemperatureString
                        viewmodelOutsideTemperatureString = viewmodel.getOutsideTemperatureString();
                    }
                    updateLiveDataRegistration(5, viewmodelOutsideTemperatureString);

                    if (viewmodelOutsideTemperatureString != null) {
                        // read viewmodel.outsideTemperatureString.getValue()
                        viewmodelOutsideTemperatureStringGetValue = viewmodelOutsideTemperatureString.getValue();
                    }
            }
            if ((dirtyFlags & 0x300040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.beaconBatteryLevel
                        viewmodelBeaconBatteryLevel = viewmodel.getBeaconBatteryLevel();
                    }
                    // Slot 6 reads the battery string with the same null handling as the other
                    // String slots.
                    updateLiveDataRegistration(6, viewmodelBeaconBatteryLevel);

                    if (viewmodelBeaconBatteryLevel != null) {
                        // read viewmodel.beaconBatteryLevel.getValue()
                        viewmodelBeaconBatteryLevelGetValue = viewmodelBeaconBatteryLevel.getValue();
                    }
            }
            if ((dirtyFlags & 0x300080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.shouldShowBleNotEnabled
                        viewmodelShouldShowBleNotEnabled = viewmodel.getShouldShowBleNotEnabled();
                    }
                    // After registration the value is unboxed and then negated: a null or absent
                    // value gives false, inverted to true, so bleNotEnabled is passed true; a
                    // stored true passes false.
                    updateLiveDataRegistration(7, viewmodelShouldShowBleNotEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.shouldShowBleNotEnabled.getValue())
                    viewmodelShouldShowBleNotEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShouldShowBleNotEnabled != null ? viewmodelShouldShowBleNotEnabled.getValue() : null);
                    // read (!androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.shouldShowBleNotEnabled.getValue()))
                    viewmodelShouldShowBleNotEnabledInverted = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!viewmodelShouldShowBleNotEnabledGetValue));
            }
            if ((dirtyFlags & 0x300100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.environmentTemperatureTextColor
                        viewmodelEnvironmentTemperatureTextColor = viewmodel.getEnvironmentTemperatureTextColor();
                    }
                    // A missing Integer color unboxes to 0, and setTextColor(0) gives fully
                    // transparent text because 0 is an ARGB color with zero alpha.
                    updateLiveDataRegistration(8, viewmodelEnvironmentTemperatureTextColor);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.environmentTemperatureTextColor.getValue())
                    viewmodelEnvironmentTemperatureTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEnvironmentTemperatureTextColor != null ? viewmodelEnvironmentTemperatureTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x300200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.environmentWindString
                        viewmodelEnvironmentWindString = viewmodel.getEnvironmentWindString();
                    }
                    // Slot 9 reads the wind string.
                    updateLiveDataRegistration(9, viewmodelEnvironmentWindString);

                    if (viewmodelEnvironmentWindString != null) {
                        // read viewmodel.environmentWindString.getValue()
                        viewmodelEnvironmentWindStringGetValue = viewmodelEnvironmentWindString.getValue();
                    }
            }
            if ((dirtyFlags & 0x300400L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.extremeWeatherExpectingText
                        viewmodelExtremeWeatherExpectingText = viewmodel.getExtremeWeatherExpectingText();
                    }
                    // Slot 10 reads the extreme-weather expecting text.
                    updateLiveDataRegistration(10, viewmodelExtremeWeatherExpectingText);

                    if (viewmodelExtremeWeatherExpectingText != null) {
                        // read viewmodel.extremeWeatherExpectingText.getValue()
                        viewmodelExtremeWeatherExpectingTextGetValue = viewmodelExtremeWeatherExpectingText.getValue();
                    }
            }
            if ((dirtyFlags & 0x300800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.extremeWeatherFullDescription
                        viewmodelExtremeWeatherFullDescription = viewmodel.getExtremeWeatherFullDescription();
                    }
                    // Slot 11 reads the extreme-weather full description.
                    updateLiveDataRegistration(11, viewmodelExtremeWeatherFullDescription);

                    if (viewmodelExtremeWeatherFullDescription != null) {
                        // read viewmodel.extremeWeatherFullDescription.getValue()
                        viewmodelExtremeWeatherFullDescriptionGetValue = viewmodelExtremeWeatherFullDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x301000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.environmentDetailsInsideTemperatureTextColor
                        viewmodelEnvironmentDetailsInsideTemperatureTextColor = viewmodel.getEnvironmentDetailsInsideTemperatureTextColor();
                    }
                    // Inside-temperature color follows the same Integer pattern under mask
                    // 0x301000; absent means 0.
                    updateLiveDataRegistration(12, viewmodelEnvironmentDetailsInsideTemperatureTextColor);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.environmentDetailsInsideTemperatureTextColor.getValue())
                    viewmodelEnvironmentDetailsInsideTemperatureTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEnvironmentDetailsInsideTemperatureTextColor != null ? viewmodelEnvironmentDetailsInsideTemperatureTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x302000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.weatherConditionImage
                        viewmodelWeatherConditionImage = viewmodel.getWeatherConditionImage();
                    }
                    // Slot 13 reads the weather-condition image string, which can stay null and is
                    // still passed on to the image loader.
                    updateLiveDataRegistration(13, viewmodelWeatherConditionImage);

                    if (viewmodelWeatherConditionImage != null) {
                        // read viewmodel.weatherConditionImage.getValue()
                        viewmodelWeatherConditionImageGetValue = viewmodelWeatherConditionImage.getValue();
                    }
            }
            if ((dirtyFlags & 0x304000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.beaconHumidity
                        viewmodelBeaconHumidity = viewmodel.getBeaconHumidity();
                    }
                    // Slot 14 reads the beaconHumidity string used for the envDetailsLight text.
                    updateLiveDataRegistration(14, viewmodelBeaconHumidity);

                    if (viewmodelBeaconHumidity != null) {
                        // read viewmodel.beaconHumidity.getValue()
                        viewmodelBeaconHumidityGetValue = viewmodelBeaconHumidity.getValue();
                    }
            }
            if ((dirtyFlags & 0x308000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.environmentHumidityString
                        viewmodelEnvironmentHumidityString = viewmodel.getEnvironmentHumidityString();
                    }
                    // Slot 15 reads the outdoor humidity string.
                    updateLiveDataRegistration(15, viewmodelEnvironmentHumidityString);

                    if (viewmodelEnvironmentHumidityString != null) {
                        // read viewmodel.environmentHumidityString.getValue()
                        viewmodelEnvironmentHumidityStringGetValue = viewmodelEnvironmentHumidityString.getValue();
                    }
            }
            if ((dirtyFlags & 0x310000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.extremeWeatherVisibility
                        viewmodelExtremeWeatherVisibility = viewmodel.getExtremeWeatherVisibility();
                    }
                    // A missing Integer unboxes to 0, which setVisibility treats as View.VISIBLE,
                    // so the extreme-weather layout is shown when there is no data.
                    updateLiveDataRegistration(16, viewmodelExtremeWeatherVisibility);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.extremeWeatherVisibility.getValue())
                    viewmodelExtremeWeatherVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelExtremeWeatherVisibility != null ? viewmodelExtremeWeatherVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x320000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.environmentPressureString
                        viewmodelEnvironmentPressureString = viewmodel.getEnvironmentPressureString();
                    }
                    // Slot 17 reads the outdoor pressure string.
                    updateLiveDataRegistration(17, viewmodelEnvironmentPressureString);

                    if (viewmodelEnvironmentPressureString != null) {
                        // read viewmodel.environmentPressureString.getValue()
                        viewmodelEnvironmentPressureStringGetValue = viewmodelEnvironmentPressureString.getValue();
                    }
            }
            // 0x340000 is bit 18 plus bits 20 and 21; slot 18 is the last observer slot, matching
            // the count of 19 given to the superclass.
            if ((dirtyFlags & 0x340000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.insideTempString
                        viewmodelInsideTempString = viewmodel.getInsideTempString();
                    }
                    updateLiveDataRegistration(18, viewmodelInsideTempString);

                    if (viewmodelInsideTempString != null) {
                        // read viewmodel.insideTempString.getValue()
                        viewmodelInsideTempStringGetValue = viewmodelInsideTempString.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300080L) != 0) {

            // Receives the negated flag computed above, not the raw LiveData value.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.bleNotEnabled, viewmodelShouldShowBleNotEnabledInverted);
        }
        if ((dirtyFlags & 0x280000L) != 0) {

            // Runs on bit 19 or 21 even when the listener local is null, which removes any earlier
            // listener from the button.
            this.detailsShopButton.setOnClickListener(callbackGetABeaconClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the shown text already equals
            // the new value, so an unchanged string does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envDetailsBatteryLevel, viewmodelBeaconBatteryLevelGetValue);
        }
        if ((dirtyFlags & 0x308000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envDetailsHumidity, viewmodelEnvironmentHumidityStringGetValue);
        }
        if ((dirtyFlags & 0x300010L) != 0) {

            // The beaconRssi value is what lands in envDetailsIndoorPressure.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envDetailsIndoorPressure, viewmodelBeaconRssiGetValue);
        }
        if ((dirtyFlags & 0x340000L) != 0) {

            // Text and color of envDetailsIndoorTemp are written under separate masks, 0x340000
            // and 0x301000, so each refreshes only when its own source or bits 20 and 21 change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envDetailsIndoorTemp, viewmodelInsideTempStringGetValue);
        }
        if ((dirtyFlags & 0x301000L) != 0) {

            // On a full pass with no view model this writes 0, making the text transparent.
            this.envDetailsIndoorTemp.setTextColor(viewmodelEnvironmentDetailsInsideTemperatureTextColorGetValue);
        }
        if ((dirtyFlags & 0x304000L) != 0) {

            // The envDetailsLight text comes from beaconHumidity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envDetailsLight, viewmodelBeaconHumidityGetValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envDetailsOutdoorPressure, viewmodelEnvironmentPressureStringGetValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envDetailsOutdoorTemp, viewmodelOutsideTemperatureStringGetValue);
        }
        if ((dirtyFlags & 0x300100L) != 0) {

            // Outdoor temperature color, bit 8; 0 when absent, as for the inside color.
            this.envDetailsOutdoorTemp.setTextColor(viewmodelEnvironmentTemperatureTextColorGetValue);
        }
        if ((dirtyFlags & 0x302000L) != 0) {

            // loadImageWithGlide receives the raw string, null included, whenever bit 13, 20 or 21
            // is set.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.loadImageWithGlide(this.envDetailsOutdoorTempImage, viewmodelWeatherConditionImageGetValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envDetailsWind, viewmodelEnvironmentWindStringGetValue);
        }
        if ((dirtyFlags & 0x300800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extremeWeatherFullDescription, viewmodelExtremeWeatherFullDescriptionGetValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {

            // The view model supplies a View visibility int directly; with no data this is 0.
            this.extremeWeatherLayout.setVisibility(viewmodelExtremeWeatherVisibilityGetValue);
        }
        if ((dirtyFlags & 0x300400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extremeWeatherTimeSegmentText, viewmodelExtremeWeatherExpectingTextGetValue);
        }
        if ((dirtyFlags & 0x300002L) != 0) {

            // localCity gets null when the view model or its address LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.localCity, viewmodelAddressStringGetValue);
        }
        if ((dirtyFlags & 0x300008L) != 0) {

            // Bit 3 drives the update-time view; with no data goneUnless gets false.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.localCityWeatherUpdateTime, viewmodelUpdateTimeViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x300004L) != 0) {

            // Bit 2 drives the found-beacon container.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.parentViewForBeaconFound, viewmodelBeaconMainViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            // Bit 0 drives the not-found container; the found and not-found containers take
            // separate Booleans, so nothing here keeps them opposite.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.parentViewForBeaconNotFound, viewmodelBeaconBuyViewVisibilityGetValue);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The callback that receives clicks; replaced on each pass where bit 19 or 21 is set and
         * callback is non-null, and left as it was otherwise.
         */
        private com.draratia.peaceofmind.caregiver_v2.viewDetail.EnvironmentDetailsView value;
        /**
         * Returning null for a null value lets the caller assign the result directly as the
         * button's listener, clearing it.
         */
        public OnClickListenerImpl setValue(com.draratia.peaceofmind.caregiver_v2.viewDetail.EnvironmentDetailsView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the callback; value is non-null whenever this instance
            // was handed out by setValue.
            this.value.getABeaconClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.beaconBuyViewVisibility
        flag 1 (0x2L): viewmodel.addressString
        flag 2 (0x4L): viewmodel.beaconMainViewVisibility
        flag 3 (0x8L): viewmodel.updateTimeViewVisibility
        flag 4 (0x10L): viewmodel.beaconRssi
        flag 5 (0x20L): viewmodel.outsideTemperatureString
        flag 6 (0x40L): viewmodel.beaconBatteryLevel
        flag 7 (0x80L): viewmodel.shouldShowBleNotEnabled
        flag 8 (0x100L): viewmodel.environmentTemperatureTextColor
        flag 9 (0x200L): viewmodel.environmentWindString
        flag 10 (0x400L): viewmodel.extremeWeatherExpectingText
        flag 11 (0x800L): viewmodel.extremeWeatherFullDescription
        flag 12 (0x1000L): viewmodel.environmentDetailsInsideTemperatureTextColor
        flag 13 (0x2000L): viewmodel.weatherConditionImage
        flag 14 (0x4000L): viewmodel.beaconHumidity
        flag 15 (0x8000L): viewmodel.environmentHumidityString
        flag 16 (0x10000L): viewmodel.extremeWeatherVisibility
        flag 17 (0x20000L): viewmodel.environmentPressureString
        flag 18 (0x40000L): viewmodel.insideTempString
        flag 19 (0x80000L): callback
        flag 20 (0x100000L): viewmodel
        flag 21 (0x200000L): invalidate all
    flag mapping end*/
}
