/*
 * Binds the fall panel to a FallViewModel. Six LiveData values set the panel text with its size,
 * colour and start margin, plus the icon frame's visibility and the root background colour.
 * Setting the view model or a LiveData change only sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, re-reads and re-registers
 * the affected LiveData and writes the views; bits 0 to 5 stand for the six values, 0x40 for the
 * view model and 0x80 for a full invalidation.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * Has no click listeners, so unlike the details binding it implements no listener interface.
 */
public class FallPanelLayoutBindingImpl extends FallPanelLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the monitor icon is found by id, into slot 3; no binding expression writes to it,
        // so it is never touched in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fall_monitor_icon, 3);
    }
    /**
     * Starts with every bit set but is replaced by 0x80L in the constructor's invalidateAll;
     * always accessed under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FallPanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FallPanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots, matching localFieldId cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on the three views that mapBindings found without an id, before the root
        // tag is set.
        this.fallDetailText.setTag(null);
        this.fallMonitorIconFrame.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone forces a full pass, because every mask checked in executeBindings
                // contains it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 5, the view model, is accepted; any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel Viewmodel) {
        // 0x40 appears in every LiveData mask, so a new view model re-reads all six values and
        // moves each registration off the old LiveData.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order is 0 icon visibility, 1 text size, 2 start margin, 3 background colour, 4
        // text, 5 text colour; slot 4 is cast to MediatorLiveData, and any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelFallIconVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelFallTextSize((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelFallTextMarginStart((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelFallText((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelFallTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelFallIconVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelFallIconVisibility, int fieldId) {
        // Only fieldId 0 is accepted; true asks the base class for a rebind, and any other fieldId
        // returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFallTextSize(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelFallTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFallTextMarginStart(androidx.lifecycle.LiveData<java.lang.Float> ViewmodelFallTextMarginStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPanelBodyBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelBodyBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFallText(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelFallText, int fieldId) {
        // Sets bit 0x10, which makes the next pass re-read the panel text only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFallTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelFallTextColor, int fieldId) {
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
        // Snapshot and clear under the lock, so changes made during the view writes set new bits
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelFallTextSize = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelFallIconVisibility = null;
        int viewmodelFallTextSizeGetValueInt = 0;
        int viewmodelPanelBodyBackgroundColorGetValueInt = 0;
        java.lang.String viewmodelFallTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBodyBackgroundColor = null;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel viewmodel = mViewmodel;
        java.lang.Float viewmodelFallTextMarginStartGetValue = null;
        int viewmodelFallTextColorGetValueInt = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewmodelFallText = null;
        boolean viewmodelFallIconVisibilityGetValueBoolean = false;
        java.lang.Boolean viewmodelFallIconVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelFallTextColor = null;
        java.lang.Integer viewmodelPanelBodyBackgroundColorGetValue = null;
        java.lang.Integer viewmodelFallTextSizeGetValue = null;
        float viewmodelFallTextMarginStartGetValueFloat = 0;
        androidx.lifecycle.LiveData<java.lang.Float> viewmodelFallTextMarginStart = null;
        java.lang.Integer viewmodelFallTextColorGetValue = null;

        // 0xff covers every bit in use, so any set bit leads into the reads.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80, 0x40 and 0x01: for example, a change only to the visibility LiveData
            // sets 0x01, and 0x01 & 0xc1 != 0, so only this block and the matching write run.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.fallIconVisibility
                        viewmodelFallIconVisibility = viewmodel.getFallIconVisibility();
                    }
                    // Runs even with a null view model; passing null drops the observer that slot
                    // 0 previously held.
                    updateLiveDataRegistration(0, viewmodelFallIconVisibility);


                    if (viewmodelFallIconVisibility != null) {
                        // read viewmodel.fallIconVisibility.getValue()
                        viewmodelFallIconVisibilityGetValue = viewmodelFallIconVisibility.getValue();
                    }


                    // read safeUnbox(viewmodel.fallIconVisibility.getValue())
                    viewmodelFallIconVisibilityGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFallIconVisibilityGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.fallTextSize
                        viewmodelFallTextSize = viewmodel.getFallTextSize();
                    }
                    updateLiveDataRegistration(1, viewmodelFallTextSize);


                    if (viewmodelFallTextSize != null) {
                        // read viewmodel.fallTextSize.getValue()
                        viewmodelFallTextSizeGetValue = viewmodelFallTextSize.getValue();
                    }


                    // read safeUnbox(viewmodel.fallTextSize.getValue())
                    viewmodelFallTextSizeGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFallTextSizeGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.fallTextMarginStart
                        viewmodelFallTextMarginStart = viewmodel.getFallTextMarginStart();
                    }
                    updateLiveDataRegistration(2, viewmodelFallTextMarginStart);


                    if (viewmodelFallTextMarginStart != null) {
                        // read viewmodel.fallTextMarginStart.getValue()
                        viewmodelFallTextMarginStartGetValue = viewmodelFallTextMarginStart.getValue();
                    }


                    // read safeUnbox(viewmodel.fallTextMarginStart.getValue())
                    viewmodelFallTextMarginStartGetValueFloat = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFallTextMarginStartGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.panelBodyBackgroundColor
                        viewmodelPanelBodyBackgroundColor = viewmodel.getPanelBodyBackgroundColor();
                    }
                    updateLiveDataRegistration(3, viewmodelPanelBodyBackgroundColor);


                    if (viewmodelPanelBodyBackgroundColor != null) {
                        // read viewmodel.panelBodyBackgroundColor.getValue()
                        viewmodelPanelBodyBackgroundColorGetValue = viewmodelPanelBodyBackgroundColor.getValue();
                    }


                    // read safeUnbox(viewmodel.panelBodyBackgroundColor.getValue())
                    viewmodelPanelBodyBackgroundColorGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColorGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.fallText
                        viewmodelFallText = viewmodel.getFallText();
                    }
                    // The MediatorLiveData is registered through the same LiveData slot mechanism
                    // as the others.
                    updateLiveDataRegistration(4, viewmodelFallText);


                    if (viewmodelFallText != null) {
                        // read viewmodel.fallText.getValue()
                        viewmodelFallTextGetValue = viewmodelFallText.getValue();
                    }
            }
            // 0xe0 is 0x80, 0x40 and 0x20: a full invalidation, a new view model or a text colour
            // change.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.fallTextColor
                        viewmodelFallTextColor = viewmodel.getFallTextColor();
                    }
                    updateLiveDataRegistration(5, viewmodelFallTextColor);


                    if (viewmodelFallTextColor != null) {
                        // read viewmodel.fallTextColor.getValue()
                        viewmodelFallTextColorGetValue = viewmodelFallTextColor.getValue();
                    }


                    // read safeUnbox(viewmodel.fallTextColor.getValue())
                    viewmodelFallTextColorGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFallTextColorGetValue);
            }
        }
        // fallDetailText receives four separate writes, each guarded by the same mask as its read,
        // so only the properties whose values changed are rewritten.
        if ((dirtyFlags & 0xc4L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.setLayoutMarginStart(this.fallDetailText, viewmodelFallTextMarginStartGetValueFloat);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives 0 when the view model or its size LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.fallDetailText, viewmodelFallTextSizeGetValueInt);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fallDetailText, viewmodelFallTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Receives colour int 0 when no value is present.
            this.fallDetailText.setTextColor(viewmodelFallTextColorGetValueInt);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The boolean from the icon-visibility LiveData is applied to the frame in slot 1, not
            // to the icon in slot 3.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.fallMonitorIconFrame, viewmodelFallIconVisibilityGetValueBoolean);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The root ConstraintLayout in slot 0 takes the panel background colour.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.rootView, viewmodelPanelBodyBackgroundColorGetValueInt);
        }
    }
}
/* flag mapping
        flag 0 (0x1L): viewmodel.fallIconVisibility.getValue()
        flag 1 (0x2L): viewmodel.fallTextSize.getValue()
        flag 2 (0x4L): viewmodel.fallTextMarginStart.getValue()
        flag 3 (0x8L): viewmodel.panelBodyBackgroundColor.getValue()
        flag 4 (0x10L): viewmodel.fallText.getValue()
        flag 5 (0x20L): viewmodel.fallTextColor.getValue()
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): null
        flag mapping end*/
