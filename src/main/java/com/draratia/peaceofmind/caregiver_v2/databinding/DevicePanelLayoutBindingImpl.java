/*
 * Binds the device panel layout to a DeviceViewModel whose six LiveData properties drive a battery
 * image, panel background colour, percent text and its colour, charging icon visibility and
 * network image. mapBindings gathers seven views into an array; six go to the superclass fields
 * and slot 3 is kept privately. The bits of mDirtyFlags record what changed: the LiveData change
 * callbacks and setViewmodel set bits and ask for a rebind. executeBindings then takes and clears
 * the bits, rereads only the affected properties, re-registers each LiveData under its local field
 * id 0–5, and finally pushes the values into the views.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

public class DevicePanelLayoutBindingImpl extends DevicePanelLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 and 6 are the two icon frames, which carry an id but no bound expression; slots
        // 0–4 are located through their tags, which the constructor then clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wifi_ic_frame, 5);
        sViewsWithIds.put(R.id.battery_ic_frame, 6);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;

    public DevicePanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the views array, covering indices 0–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DevicePanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData fields observed, matching local field ids 0–5 in
        // onFieldChange; bindings[0] is the root panel, which is passed on as batteryPanel.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.batteryIc.setTag(null);
        this.batteryPanel.setTag(null);
        this.batteryPercentText.setTag(null);
        // Slot 3 has no public field and is only used to show or hide the charging icon.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.wifiIc.setTag(null);
        // Marks the root view with this binding before the first pass runs.
        setRootTag(root);
        // Sets the full-invalidation bit so that the first executeBindings reads every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every property mask used in executeBindings, for example 0x80 &
                // 0xc1 = 0x80, so this single bit forces all six properties to be reread and
                // re-registered.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any change bit has not yet been taken by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "viewmodel" binding variable
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, and reporting false tells the caller
            // it was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x40 is included in all six property masks, so a new view model causes every
            // LiveData to be fetched again and observed on the new instance.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners of the bindable viewmodel property, which has id 5, that it changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration; returning true
        // marks the binding for another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelBatteryLevelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelChargingIconVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelNetworkTypeImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelBatterLevelColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewmodelBatteryImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Field ids this binding never registered cause no rebind.
        return false;
    }
    private boolean onChangeViewmodelBatteryLevelText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelBatteryLevelText, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; each handler sets the bit 1 <<
        // localFieldId, here 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelChargingIconVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelChargingIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPanelBodyBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelBodyBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNetworkTypeImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelNetworkTypeImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBatterLevelColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelBatterLevelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBatteryImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelBatteryImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while the
            // views are updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelPanelBodyBackgroundColorGetValue = 0;
        int viewmodelChargingIconVisibilityGetValue = 0;
        java.lang.String viewmodelBatteryLevelTextAndroidxLifecycleLiveDataStringGetValue = null;
        int viewmodelNetworkTypeImageAndroidxLifecycleLiveDataIntegerGetValue = 0;
        int viewmodelBatterLevelColorAndroidxLifecycleLiveDataIntegerGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelBatteryLevelText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBodyBackgroundColorAndroidxLifecycleLiveDataInteger = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelChargingIconVisibilityAndroidxLifecycleLiveDataInteger = null;
        java.lang.Integer viewmodelChargingIconVisibilityAndroidxLifecycleLiveDataIntegerGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelNetworkTypeImageAndroidxLifecycleLiveDataInteger = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelBatterLevelColorAndroidxLifecycleLiveDataInteger = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelBatteryImageAndroidxLifecycleLiveDataInteger = null;
        int viewmodelBatteryImageAndroidxLifecycleLiveDataIntegerGetValue = 0;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel viewmodel = mViewmodel;

        // 0xff covers all eight flag bits, so this outer check skips the reads when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is this property's own bit 0x1 plus the viewmodel bit 0x40 and the full bit
            // 0x80. If only batteryImage changed, dirtyFlags is 0x20, so 0x20 & 0xc1 = 0 skips
            // this block while 0x20 & 0xe0 = 0x20 rereads the battery image.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.batteryLevelText
                        viewmodelBatteryLevelText = viewmodel.getBatteryLevelText();
                    }
                    // Runs even when the LiveData is null, so the observer on the LiveData of a
                    // previous view model is dropped once the view model is cleared.
                    updateLiveDataRegistration(0, viewmodelBatteryLevelText);


                    // Without a view model or a LiveData the text stays null.
                    if (viewmodelBatteryLevelText != null) {
                        // read Viewmodel.batteryLevelText.getValue()
                        viewmodelBatteryLevelTextAndroidxLifecycleLiveDataStringGetValue = viewmodelBatteryLevelText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.chargingIconVisibility
                        viewmodelChargingIconVisibilityAndroidxLifecycleLiveDataInteger = viewmodel.getChargingIconVisibility();
                    }
                    updateLiveDataRegistration(1, viewmodelChargingIconVisibilityAndroidxLifecycleLiveDataInteger);


                    // A missing value is turned into 0 by safeUnbox, so the icon's visibility
                    // becomes View.VISIBLE.
                    if (viewmodelChargingIconVisibilityAndroidxLifecycleLiveDataInteger != null) {
                        // read Viewmodel.chargingIconVisibility.getValue()
                        viewmodelChargingIconVisibilityAndroidxLifecycleLiveDataIntegerGetValue = viewmodelChargingIconVisibilityAndroidxLifecycleLiveDataInteger.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(Viewmodel.chargingIconVisibility.getValue())
                    viewmodelChargingIconVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelChargingIconVisibilityAndroidxLifecycleLiveDataIntegerGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.panelBodyBackgroundColor
                        viewmodelPanelBodyBackgroundColorAndroidxLifecycleLiveDataInteger = viewmodel.getPanelBodyBackgroundColor();
                    }
                    updateLiveDataRegistration(2, viewmodelPanelBodyBackgroundColorAndroidxLifecycleLiveDataInteger);


                    // Without a LiveData the colour stays at 0.
                    if (viewmodelPanelBodyBackgroundColorAndroidxLifecycleLiveDataInteger != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(Viewmodel.panelBodyBackgroundColor.getValue())
                        viewmodelPanelBodyBackgroundColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColorAndroidxLifecycleLiveDataInteger.getValue());
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.networkTypeImage
                        viewmodelNetworkTypeImageAndroidxLifecycleLiveDataInteger = viewmodel.getNetworkTypeImage();
                    }
                    updateLiveDataRegistration(3, viewmodelNetworkTypeImageAndroidxLifecycleLiveDataInteger);


                    if (viewmodelNetworkTypeImageAndroidxLifecycleLiveDataInteger != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(Viewmodel.networkTypeImage.getValue())
                        viewmodelNetworkTypeImageAndroidxLifecycleLiveDataIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelNetworkTypeImageAndroidxLifecycleLiveDataInteger.getValue());
                    }
            }
            // 0xd0 = 0x10 | 0x40 | 0x80, which covers batterLevelColor alone or any change of the
            // view model.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.batterLevelColor
                        viewmodelBatterLevelColorAndroidxLifecycleLiveDataInteger = viewmodel.getBatterLevelColor();
                    }
                    updateLiveDataRegistration(4, viewmodelBatterLevelColorAndroidxLifecycleLiveDataInteger);


                    if (viewmodelBatterLevelColorAndroidxLifecycleLiveDataInteger != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(Viewmodel.batterLevelColor.getValue())
                        viewmodelBatterLevelColorAndroidxLifecycleLiveDataIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBatterLevelColorAndroidxLifecycleLiveDataInteger.getValue());
                    }
            }
            // 0xe0 = 0x20 | 0x40 | 0x80, covering batteryImage.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.batteryImage
                        viewmodelBatteryImageAndroidxLifecycleLiveDataInteger = viewmodel.getBatteryImage();
                    }
                    updateLiveDataRegistration(5, viewmodelBatteryImageAndroidxLifecycleLiveDataInteger);


                    if (viewmodelBatteryImageAndroidxLifecycleLiveDataInteger != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(Viewmodel.batteryImage.getValue())
                        viewmodelBatteryImageAndroidxLifecycleLiveDataIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBatteryImageAndroidxLifecycleLiveDataInteger.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {

            // Each view update below uses the same mask as its read above, so a view is written
            // only when its own value was reread.
            this.batteryIc.setImageResource(viewmodelBatteryImageAndroidxLifecycleLiveDataIntegerGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.batteryPanel, viewmodelPanelBodyBackgroundColorGetValue);
        }
        // The percent text and its colour use separate masks, 0xc1 and 0xd0, so a change in colour
        // leaves the text untouched, and a change in text leaves the colour untouched.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryPercentText, viewmodelBatteryLevelTextAndroidxLifecycleLiveDataStringGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.batteryPercentText.setTextColor(viewmodelBatterLevelColorAndroidxLifecycleLiveDataIntegerGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives the unboxed visibility value, 0 when nothing is set.
            this.mboundView3.setVisibility(viewmodelChargingIconVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.wifiIc.setImageResource(viewmodelNetworkTypeImageAndroidxLifecycleLiveDataIntegerGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.batteryLevelText
        flag 1 (0x2L): viewmodel.chargingIconVisibility
        flag 2 (0x4L): viewmodel.panelBodyBackgroundColor
        flag 3 (0x8L): viewmodel.networkTypeImage
        flag 4 (0x10L): viewmodel.batterLevelColor
        flag 5 (0x20L): viewmodel.batteryImage
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): null
    flag mapping end*/
}
