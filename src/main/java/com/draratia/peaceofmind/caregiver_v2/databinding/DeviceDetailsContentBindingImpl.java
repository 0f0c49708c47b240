/*
 * Binds a device-details layout to a DeviceViewModel and a DeviceDetailsView callback. The
 * constructor finds the views, clears the tags of the bound ones and calls invalidateAll. Each
 * setter or LiveData change sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, re-reads only the view-model values whose bits are set,
 * re-registers their LiveData observers and updates the matching views. Three click listeners
 * built once in the constructor route clicks by source id into _internalCallbackOnClick, which
 * reads mCallback at click time. Every method that touches mDirtyFlags does so inside
 * synchronized(this).
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * Implements the click Listener interface so that the three OnClickListener objects built in the
 * constructor, each holding this instance and a source id, can hand their clicks back to
 * _internalCallbackOnClick.
 */
public class DeviceDetailsContentBindingImpl extends DeviceDetailsContentBinding  implements com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot in the bindings array where mapBindings stores that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Left null so that mapBindings treats the layout as having no includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 17 to 37 go to views located by id, which get no binding expression here. Slots 0
        // to 16 hold the root and the views whose tags the constructor clears, so these numbers
        // must not collide with 0–16.
        sViewsWithIds.put(R.id.device_details_paired_image_frame, 17);
        sViewsWithIds.put(R.id.device_details_paired_image, 18);
        sViewsWithIds.put(R.id.ConstraintPairedDevice, 19);
        sViewsWithIds.put(R.id.paired_with_label, 20);
        sViewsWithIds.put(R.id.separator, 21);
        sViewsWithIds.put(R.id.device_details_battery_image_frame, 22);
        sViewsWithIds.put(R.id.device_details_charging_image_frame, 23);
        sViewsWithIds.put(R.id.separator2, 24);
        sViewsWithIds.put(R.id.vertical_separator, 25);
        sViewsWithIds.put(R.id.device_details_network_image_frame, 26);
        // Slots are fixed per view, so the casts in the private constructor depend on these exact
        // indices; renumbering one here needs the matching cast changed too.
        sViewsWithIds.put(R.id.device_details_network_strength_image_frame, 27);
        sViewsWithIds.put(R.id.device_details_caregiver_image_frame, 28);
        sViewsWithIds.put(R.id.device_details_caregiver_image, 29);
        sViewsWithIds.put(R.id.device_details_caregiver_label, 30);
        sViewsWithIds.put(R.id.device_details_caregiver_updated_text, 31);
        sViewsWithIds.put(R.id.device_details_caregiver_check, 32);
        sViewsWithIds.put(R.id.vertical_separator2, 33);
        sViewsWithIds.put(R.id.device_details_patient_image_frame, 34);
        sViewsWithIds.put(R.id.device_details_patient_image, 35);
        sViewsWithIds.put(R.id.device_details_patient_label, 36);
        // 37 is the highest slot, which is why mapBindings is asked for 38 slots.
        sViewsWithIds.put(R.id.separator3, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 13; receives the text of viewmodel.patientVersion.
     */
    @NonNull
    private final android.widget.TextView patientVersionText;
    /**
     * Slot 14; both its text and its text color come from the view model, under bits 0x1000 and
     * 0x2000.
     */
    @NonNull
    private final android.widget.TextView googleFitViewText;
    /**
     * Slot 4; only its visibility is bound, from viewmodel.chargingIconVisibility under bit 0x2.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    private final android.view.View.OnClickListener moreInfoClickListener;
    /**
     * Built with source id 1, so a click reaches callback.setUnpairButtonAction.
     */
    private final android.view.View.OnClickListener unpairClickListener;
    /**
     * Built with source id 2, so a click reaches callback.setUpdateAppButtonAction;
     * moreInfoClickListener above uses id 3.
     */
    private final android.view.View.OnClickListener updateAppClickListener;

    /**
     * Scans the inflated root into a 38-slot array, indices 0 to 37, using sViewsWithIds for the
     * id-located views.
     */
    public DeviceDetailsContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so that the array is built once and then unpacked into the superclass fields
        // and this class's own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed to super is the number of LiveData observer slots, matching slots 0 to 13 used
     * by updateLiveDataRegistration and onFieldChange.
     */
    private DeviceDetailsContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Java matches these casts to the superclass constructor's parameters by position, so each
        // index picks which view lands in which field.
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[33]
            );
        // Clears the tag of each bound view once the view has been found, for the superclass
        // fields holding slots 1 to 16.
        this.deviceDetailsBatteryImage.setTag(null);
        this.deviceDetailsBatteryLabel.setTag(null);
        this.deviceDetailsCaregiverUpdateButton.setTag(null);
        this.deviceDetailsCaregiverVersion.setTag(null);
        this.deviceDetailsChargingImage.setTag(null);
        this.deviceDetailsChargingText.setTag(null);
        this.deviceDetailsFitButton.setTag(null);
        this.deviceDetailsFitCheck.setTag(null);
        this.deviceDetailsNetworkImage.setTag(null);
        this.deviceDetailsNetworkName.setTag(null);
        this.deviceDetailsNetworkStrengthLabel.setTag(null);
        this.deviceDetailsUnpairButton.setTag(null);
        // The root and the three views without a superclass field are kept here from slots 0, 13,
        // 14 and 4.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.patientVersionText = (android.widget.TextView) bindings[13];
        this.patientVersionText.setTag(null);
        this.googleFitViewText = (android.widget.TextView) bindings[14];
        this.googleFitViewText.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.pairedWithName.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // listeners
        moreInfoClickListener = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 3);
        // The source ids 1, 2 and 3 given here are the case labels in _internalCallbackOnClick;
        // changing one means changing the switch as well.
        unpairClickListener = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 1);
        updateAppClickListener = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind. It also replaces the all-ones initial value of
        // mDirtyFlags with 0x10000, because the field initializer has already run by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes exactly 0x10000 instead of OR-ing. Other pending bits can be dropped safely
        // because bit 16 is part of every mask in executeBindings, so the next pass refreshes
        // every view and attaches the click listeners again.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Asks the superclass to schedule executeBindings rather than binding on the calling
        // thread here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the callback bit 0x4000, even though executeBindings
            // updates no view for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 2 and 5 are the same ids that setCallback and setViewmodel pass to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (2 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under id 2;
            // null passes through.
            setCallback((com.draratia.peaceofmind.caregiver_v2.viewDetail.DeviceDetailsView) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.draratia.peaceofmind.caregiver_v2.viewDetail.DeviceDetailsView Callback) {
        // The listeners read mCallback only when a click happens, so a new callback takes effect
        // on the next click without any view being rebound.
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4000 is left out of mask 0x1bfff in executeBindings, so this bit alone reads
            // nothing from the view model.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel Viewmodel) {
        // May be null; executeBindings then feeds null, 0 or false to every bound view and
        // unregisters all LiveData slots.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8000 is in every per-property mask, so swapping the view model re-reads all
            // fourteen LiveData properties and caregiverVersion.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration for that LiveData. Each case sets the bit with the same
        // number: slot 10, patientName, sets 0x400.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPatientVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelChargingIconVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelChargingText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelChargingImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelGoogleFitInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelNetworkTypeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelNetworkStrengthText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelBatteryImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewmodelLearnMoreVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewmodelBatteryLevelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelPatientName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewmodelNetworkTypeImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewmodelGoogleFitViewText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewmodelGoogleFitViewTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // A slot outside 0 to 13 marks nothing dirty, so no rebind follows.
        return false;
    }
    /**
     * Only fieldId 0 marks the property dirty and returns true; any other fieldId returns false
     * and leaves the flags untouched. Each handler below follows the same pattern with its own
     * bit.
     */
    private boolean onChangeViewmodelPatientVersion(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPatientVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1; bit 0x2 later drives the visibility of mboundView4.
     */
    private boolean onChangeViewmodelChargingIconVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelChargingIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelChargingText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelChargingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelChargingImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelChargingImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4; bit 0x10 later drives goneUnless on deviceDetailsFitCheck.
     */
    private boolean onChangeViewmodelGoogleFitInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelGoogleFitInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNetworkTypeName(androidx.lifecycle.LiveData<java.lang.String> ViewmodelNetworkTypeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNetworkStrengthText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelNetworkStrengthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBatteryImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelBatteryImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8; bit 0x100 later drives goneUnless on deviceDetailsFitButton.
     */
    private boolean onChangeViewmodelLearnMoreVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelLearnMoreVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBatteryLevelText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelBatteryLevelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientName(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPatientName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNetworkTypeImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelNetworkTypeImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGoogleFitViewText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelGoogleFitViewText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13; bit 0x2000 is the one property whose change updates a text color rather than text
     * or an image.
     */
    private boolean onChangeViewmodelGoogleFitViewTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelGoogleFitViewTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated sets fresh bits and requests another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the whole pass sees one view model even if setViewmodel runs
        // concurrently.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel viewmodel = mViewmodel;
        // These defaults are what the views receive when the view model, its LiveData or the
        // LiveData value is null: null text, 0 for ints and false for booleans.
        java.lang.String viewmodelPatientVersion = null;
        int viewmodelChargingIconVisibilityGetValueUnboxed = 0;
        java.lang.String viewmodelChargingText = null;
        java.lang.String viewmodelCaregiverVersion = null;
        int viewmodelChargingImageGetValueUnboxed = 0;
        boolean viewmodelGoogleFitInstalledGetValueUnboxed = false;
        java.lang.String viewmodelNetworkTypeName = null;
        java.lang.String viewmodelNetworkStrengthText = null;
        int viewmodelBatteryImageGetValueUnboxed = 0;
        boolean viewmodelLearnMoreVisibilityGetValueUnboxed = false;
        java.lang.String viewmodelBatteryLevelText = null;
        java.lang.String viewmodelGoogleFitViewText = null;
        int viewmodelNetworkTypeImageGetValueUnboxed = 0;
        java.lang.String viewmodelPatientName = null;
        int viewmodelGoogleFitViewTextColorGetValueUnboxed = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPatientVersionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelChargingIconVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelChargingTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelChargingImageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelGoogleFitInstalledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelNetworkTypeNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelNetworkStrengthTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelBatteryImageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelLearnMoreVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelBatteryLevelTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPatientNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelNetworkTypeImageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelGoogleFitViewTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelGoogleFitViewTextColorGetValue = null;

        // 0x1bfff covers bits 0 to 13, 15 and 16 and leaves out 14. A pass triggered only by
        // setCallback therefore skips every read below.
        if ((dirtyFlags & 0x1bfffL) != 0) {


            // Each mask is one property bit OR 0x18000 (view model changed or invalidateAll). For
            // patientVersion that is 0x1 | 0x8000 | 0x10000 = 0x18001.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.patientVersion
                        viewmodelPatientVersionGetValue = viewmodel.getPatientVersion();
                    }
                    // Called even when the LiveData is null, so that a view model set to null, or
                    // a property that returns null, drops the old observer in slot 0.
                    updateLiveDataRegistration(0, viewmodelPatientVersionGetValue);


                    if (viewmodelPatientVersionGetValue != null) {
                        // read viewmodel.patientVersion.getValue()
                        viewmodelPatientVersion = viewmodelPatientVersionGetValue.getValue();
                    }
            }
            // The same sequence follows for each property: fetch the LiveData, re-register it in
            // its slot, then read its current value.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.chargingIconVisibility
                        viewmodelChargingIconVisibilityGetValue = viewmodel.getChargingIconVisibility();
                    }
                    updateLiveDataRegistration(1, viewmodelChargingIconVisibilityGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.chargingIconVisibility.getValue())
                    viewmodelChargingIconVisibilityGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelChargingIconVisibilityGetValue != null ? viewmodelChargingIconVisibilityGetValue.getValue() : null);
            }
            // caregiverVersion is read by a plain getter with no LiveData slot. It is refreshed
            // only when the view model is replaced or invalidateAll runs, not when its value
            // changes inside the view model.
            if ((dirtyFlags & 0x18000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.caregiverVersion
                        viewmodelCaregiverVersion = viewmodel.getCaregiverVersion();
                    }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.chargingText
                        viewmodelChargingTextGetValue = viewmodel.getChargingText();
                    }
                    updateLiveDataRegistration(2, viewmodelChargingTextGetValue);


                    if (viewmodelChargingTextGetValue != null) {
                        // read viewmodel.chargingText.getValue()
                        viewmodelChargingText = viewmodelChargingTextGetValue.getValue();
                    }
            }
            // Slot 3 with bit 0x8; the unboxed value is used as an image resource id.
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.chargingImage
                        viewmodelChargingImageGetValue = viewmodel.getChargingImage();
                    }
                    updateLiveDataRegistration(3, viewmodelChargingImageGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.chargingImage.getValue())
                    viewmodelChargingImageGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelChargingImageGetValue != null ? viewmodelChargingImageGetValue.getValue() : null);
            }
            // A null Boolean unboxes to false, which is then passed to goneUnless for
            // deviceDetailsFitCheck.
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.googleFitInstalled
                        viewmodelGoogleFitInstalledGetValue = viewmodel.getGoogleFitInstalled();
                    }
                    updateLiveDataRegistration(4, viewmodelGoogleFitInstalledGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.googleFitInstalled.getValue())
                    viewmodelGoogleFitInstalledGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelGoogleFitInstalledGetValue != null ? viewmodelGoogleFitInstalledGetValue.getValue() : null);
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.networkTypeName
                        viewmodelNetworkTypeNameGetValue = viewmodel.getNetworkTypeName();
                    }
                    updateLiveDataRegistration(5, viewmodelNetworkTypeNameGetValue);


                    if (viewmodelNetworkTypeNameGetValue != null) {
                        // read viewmodel.networkTypeName.getValue()
                        viewmodelNetworkTypeName = viewmodelNetworkTypeNameGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.networkStrengthText
                        viewmodelNetworkStrengthTextGetValue = viewmodel.getNetworkStrengthText();
                    }
                    updateLiveDataRegistration(6, viewmodelNetworkStrengthTextGetValue);


                    if (viewmodelNetworkStrengthTextGetValue != null) {
                        // read viewmodel.networkStrengthText.getValue()
                        viewmodelNetworkStrengthText = viewmodelNetworkStrengthTextGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.batteryImage
                        viewmodelBatteryImageGetValue = viewmodel.getBatteryImage();
                    }
                    updateLiveDataRegistration(7, viewmodelBatteryImageGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.batteryImage.getValue())
                    viewmodelBatteryImageGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBatteryImageGetValue != null ? viewmodelBatteryImageGetValue.getValue() : null);
            }
            // learnMoreVisibility is a Boolean despite its name and goes to goneUnless, not to
            // setVisibility.
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.learnMoreVisibility
                        viewmodelLearnMoreVisibilityGetValue = viewmodel.getLearnMoreVisibility();
                    }
                    updateLiveDataRegistration(8, viewmodelLearnMoreVisibilityGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.learnMoreVisibility.getValue())
                    viewmodelLearnMoreVisibilityGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLearnMoreVisibilityGetValue != null ? viewmodelLearnMoreVisibilityGetValue.getValue() : null);
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.batteryLevelText
                        viewmodelBatteryLevelTextGetValue = viewmodel.getBatteryLevelText();
                    }
                    updateLiveDataRegistration(9, viewmodelBatteryLevelTextGetValue);


                    if (viewmodelBatteryLevelTextGetValue != null) {
                        // read viewmodel.batteryLevelText.getValue()
                        viewmodelBatteryLevelText = viewmodelBatteryLevelTextGetValue.getValue();
                    }
            }
            // patientName feeds pairedWithName, not a view named after the patient.
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.patientName
                        viewmodelPatientNameGetValue = viewmodel.getPatientName();
                    }
                    updateLiveDataRegistration(10, viewmodelPatientNameGetValue);


                    if (viewmodelPatientNameGetValue != null) {
                        // read viewmodel.patientName.getValue()
                        viewmodelPatientName = viewmodelPatientNameGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.networkTypeImage
                        viewmodelNetworkTypeImageGetValue = viewmodel.getNetworkTypeImage();
                    }
                    updateLiveDataRegistration(11, viewmodelNetworkTypeImageGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.networkTypeImage.getValue())
                    viewmodelNetworkTypeImageGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelNetworkTypeImageGetValue != null ? viewmodelNetworkTypeImageGetValue.getValue() : null);
            }
            // 0x19000 is bit 12 (0x1000) OR 0x18000.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.googleFitViewText
                        viewmodelGoogleFitViewTextGetValue = viewmodel.getGoogleFitViewText();
                    }
                    updateLiveDataRegistration(12, viewmodelGoogleFitViewTextGetValue);


                    if (viewmodelGoogleFitViewTextGetValue != null) {
                        // read viewmodel.googleFitViewText.getValue()
                        viewmodelGoogleFitViewText = viewmodelGoogleFitViewTextGetValue.getValue();
                    }
            }
            // 0x1a000 is bit 13 (0x2000) OR 0x18000.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.googleFitViewTextColor
                        viewmodelGoogleFitViewTextColorGetValue = viewmodel.getGoogleFitViewTextColor();
                    }
                    updateLiveDataRegistration(13, viewmodelGoogleFitViewTextColorGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.googleFitViewTextColor.getValue())
                    viewmodelGoogleFitViewTextColorGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelGoogleFitViewTextColorGetValue != null ? viewmodelGoogleFitViewTextColorGetValue.getValue() : null);
            }
        }
        // The view updates reuse the same masks as the reads, so a view is touched only in the
        // passes where its value was just read. Otherwise its local variable would still hold the
        // default.
        if ((dirtyFlags & 0x18080L) != 0) {

            // With no view model or no value, resource id 0 is passed.
            this.deviceDetailsBatteryImage.setImageResource(viewmodelBatteryImageGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // The adapter skips setting text that is unchanged, which avoids needless text updates
            // on each full pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceDetailsBatteryLabel, viewmodelBatteryLevelText);
        }
        // The click listeners are attached only on bit 0x10000, that is, after invalidateAll. The
        // same listener objects are reused each time.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.deviceDetailsCaregiverUpdateButton.setOnClickListener(updateAppClickListener);
            this.deviceDetailsFitButton.setOnClickListener(moreInfoClickListener);
            this.deviceDetailsUnpairButton.setOnClickListener(unpairClickListener);
        }
        if ((dirtyFlags & 0x18000L) != 0) {

            // Set directly rather than through TextViewBindingAdapter, so it is applied on every
            // pass with bit 0x8000 or 0x10000 even when unchanged.
            this.deviceDetailsCaregiverVersion.setText(viewmodelCaregiverVersion);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            this.deviceDetailsChargingImage.setImageResource(viewmodelChargingImageGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceDetailsChargingText, viewmodelChargingText);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // This binding passes false when the value is missing; how goneUnless treats false is
            // decided in BindingAdapters.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.deviceDetailsFitButton, viewmodelLearnMoreVisibilityGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.deviceDetailsFitCheck, viewmodelGoogleFitInstalledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            this.deviceDetailsNetworkImage.setImageResource(viewmodelNetworkTypeImageGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceDetailsNetworkName, viewmodelNetworkTypeName);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceDetailsNetworkStrengthLabel, viewmodelNetworkStrengthText);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientVersionText, viewmodelPatientVersion);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // googleFitViewText gets two separate updates, text under 0x19000 and color under
            // 0x1a000, so one can change without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.googleFitViewText, viewmodelGoogleFitViewText);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            // A missing color unboxes to 0, which as an ARGB color int is fully transparent.
            this.googleFitViewText.setTextColor(viewmodelGoogleFitViewTextColorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // The int from chargingIconVisibility is passed straight to setVisibility, so the view
            // model must supply one of the View visibility constants.
            this.mboundView4.setVisibility(viewmodelChargingIconVisibilityGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            // Bit 0x400 or a view-model swap refreshes the name shown in pairedWithName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairedWithName, viewmodelPatientName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.draratia.peaceofmind.caregiver_v2.viewDetail.DeviceDetailsView callback = mCallback;



        // sourceId is the number given to each OnClickListener in the constructor: 1 unpair, 2
        // update app, 3 more info. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // A click while no callback is set is ignored rather than throwing.
                    callback.setUnpairButtonAction();
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // Reached only from deviceDetailsCaregiverUpdateButton, through
                    // updateAppClickListener.
                    callback.setUpdateAppButtonAction();
                }
                break;
            }
            case 3: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // Reached only from deviceDetailsFitButton, whose visibility is bound through
                    // learnMoreVisibility.
                    callback.setMoreInfoButtonAction();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.patientVersion
        flag 1 (0x2L): viewmodel.chargingIconVisibility
        flag 2 (0x4L): viewmodel.chargingText
        flag 3 (0x8L): viewmodel.chargingImage
        flag 4 (0x10L): viewmodel.googleFitInstalled
        flag 5 (0x20L): viewmodel.networkTypeName
        flag 6 (0x40L): viewmodel.networkStrengthText
        flag 7 (0x80L): viewmodel.batteryImage
        flag 8 (0x100L): viewmodel.learnMoreVisibility
        flag 9 (0x200L): viewmodel.batteryLevelText
        flag 10 (0x400L): viewmodel.patientName
        flag 11 (0x800L): viewmodel.networkTypeImage
        flag 12 (0x1000L): viewmodel.googleFitViewText
        flag 13 (0x2000L): viewmodel.googleFitViewTextColor
        flag 14 (0x4000L): callback
        flag 15 (0x8000L): viewmodel
        flag 16 (0x10000L): invalidateAll
    flag mapping end*/
}
