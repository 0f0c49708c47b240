/*
 * Keeps a stress panel's views in step with a StressViewModel. setViewmodel or invalidateAll sets
 * bits in mDirtyFlags and asks for a rebind, and executeBindings later reads the model's four
 * LiveData values and pushes them into the panel background, a caption's text and start margin,
 * and the stress icon. Each LiveData is registered under a local field id. When it emits,
 * onFieldChange routes the change by that id to a handler that sets one dirty bit, so only the
 * views fed by that LiveData are refreshed. A new model or a full invalidation refreshes all four.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

public class StressPanelLayoutBindingImpl extends StressPanelLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the icon frame, which is found by its id, into slot 3 of the four-slot bindings
        // array; slots 0 to 2 are the views cast in the constructor.
        sViewsWithIds.put(R.id.stress_monitor_icon_frame, 3);
    }
    /**
     * Caption TextView from bindings slot 2. The base class has no field for it, so it is held
     * here, and it receives both the stress text and the start margin.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public StressPanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StressPanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the panel body that takes the background color, slot 1 the stress icon and
        // slot 3 the icon frame. The 4 passed to super is the count of LiveData local field ids, 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clears the tag each bound view carried so mapBindings could find it; the icon frame in
        // slot 3 was found by id and keeps its tag.
        this.dashFallStatus.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.stressMonitorIcon.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to bit 0x20 alone, which falls inside every mask in
        // executeBindings, so the first pass fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since 0x20 by itself already selects every read and write.
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Only variable id 5 is accepted, the same id passed to notifyPropertyChanged in
        // setViewmodel. Any other id changes nothing and returns false; a value of the wrong type
        // fails the cast.
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel Viewmodel) {
        // Stores the model before setting bit 0x10, so the rebind reads the new model. 0x10 is in
        // all four masks, so every LiveData is fetched again and its registration moves to the new
        // instance. With a null model, values fall back to 0, 0.0F or null.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the local field id given to updateLiveDataRegistration in
        // executeBindings, and the cast must match the LiveData type registered under that id;
        // unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelStressPanelImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelTextForStress((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelStressMarginStart((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelStressPanelImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelStressPanelImage, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, and other fieldIds are ignored; the three
        // handlers below follow the same rule for bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTextForStress(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelTextForStress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelStressMarginStart(androidx.lifecycle.LiveData<java.lang.Float> ViewmodelStressMarginStart, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelStressPanelImageGet = 0;
        int viewmodelPanelBodyBackgroundColorGet = 0;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel viewmodel = mViewmodel;
        float viewmodelStressMarginStartGet = 0.0F;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewmodelTextForStress = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewmodelStressMarginStart = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBodyBackgroundColor = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelStressPanelImage = null;
        java.lang.String viewmodelTextForStressGet = null;

        // Each inner mask is one LiveData bit plus 0x10 (new model) and 0x20 (full invalidation).
        // For example, a margin change alone gives dirtyFlags 0x4, which passes only the 0x34
        // test, so only the margin is read and applied.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.stressPanelImage
                        viewmodelStressPanelImage = viewmodel.getStressPanelImage();
                    }
                    // Registers this LiveData under local field id 0, replacing any earlier one,
                    // so its emissions reach onFieldChange case 0; null just removes the
                    // registration.
                    updateLiveDataRegistration(0, viewmodelStressPanelImage);


                    // read viewmodel.stressPanelImage.getValue()
                    viewmodelStressPanelImageGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelStressPanelImage != null ? viewmodelStressPanelImage.getValue() : null);
            }
            // The text is not unboxed, so a missing model or value sets the caption text to null.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.textForStress
                        viewmodelTextForStress = viewmodel.getTextForStress();
                    }
                    updateLiveDataRegistration(1, viewmodelTextForStress);


                    // read viewmodel.textForStress.getValue()
                    viewmodelTextForStressGet = (java.lang.String) ((viewmodelTextForStress != null) ? viewmodelTextForStress.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.stressMarginStart
                        viewmodelStressMarginStart = viewmodel.getStressMarginStart();
                    }
                    updateLiveDataRegistration(2, viewmodelStressMarginStart);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.stressMarginStart.getValue())
                    viewmodelStressMarginStartGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelStressMarginStart != null ? viewmodelStressMarginStart.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelBodyBackgroundColor
                        viewmodelPanelBodyBackgroundColor = viewmodel.getPanelBodyBackgroundColor();
                    }
                    updateLiveDataRegistration(3, viewmodelPanelBodyBackgroundColor);


                    // read viewmodel.panelBodyBackgroundColor.getValue()
                    viewmodelPanelBodyBackgroundColorGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColor != null ? viewmodelPanelBodyBackgroundColor.getValue() : null);
            }
        }
        // Writes happen only after all reads, and each write reuses its read mask, so a view is
        // touched only when its value was just fetched.
        if ((dirtyFlags & 0x38L) != 0) {
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.dashFallStatus, viewmodelPanelBodyBackgroundColorGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.setLayoutMarginStart(this.mboundView2, viewmodelStressMarginStartGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelTextForStressGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.stressMonitorIcon.setImageResource(viewmodelStressPanelImageGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.stressPanelImage
        flag 1 (0x2L): viewmodel.textForStress
        flag 2 (0x4L): viewmodel.stressMarginStart
        flag 3 (0x8L): viewmodel.panelBodyBackgroundColor
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
