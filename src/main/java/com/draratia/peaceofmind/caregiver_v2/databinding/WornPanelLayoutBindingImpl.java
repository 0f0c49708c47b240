/*
 * Keeps the worn status panel in step with a WearStatusViewModel. Four LiveData fields supply the
 * icon, the text, the panel background color and the flags passed to goneUnless for two inner
 * ConstraintLayouts. setViewmodel and the LiveData callbacks routed through onFieldChange each set
 * a bit in mDirtyFlags and lead to a rebind. executeBindings then reads and clears the bits,
 * re-reads only the fields those bits cover and pushes them to the views. The callbacks need a
 * lifecycle owner on the binding, through which the library observes LiveData.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;

public class WornPanelLayoutBindingImpl extends WornPanelLayoutBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get array slots 5 to 8, after the tagged
        // views in slots 0 to 4; mapBindings finds them by id rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dash_worn_ic_frame_locked, 5);
        sViewsWithIds.put(R.id.dash_worn_ic_locked, 6);
        sViewsWithIds.put(R.id.dash_worn_text_locked, 7);
        sViewsWithIds.put(R.id.dash_worn_ic_frame, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public WornPanelLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: 0 the panel root, 1 and 2 the inner ConstraintLayouts, 3 the icon, 4
        // the text, and 5 to 8 the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WornPanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 LiveData fields are watched, with local ids 0 isLocked, 1 wornText, 2
        // panelBodyBackgroundColor and 3 wornImage, matching onFieldChange and the registrations
        // in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Only the tagged views in slots 0 to 4 carry binding tags to clear; the id-only views
        // keep their tags.
        this.dashWornIc.setTag(null);
        this.dashWornText.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.wearPanel.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask (0x31, 0x32, 0x34, 0x38), so a full invalidation refreshes
                // all four bound groups of views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding variable id of viewmodel
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel Viewmodel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 is part of every per-field mask, so a new model re-reads and re-registers all
            // four LiveData fields; for a null model every registration is dropped.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on the binding that its viewmodel property changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local ids given to updateLiveDataRegistration; each handler
        // sets its field's bit and returns true only when fieldId is 0, which lets the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsLocked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelWornText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelWornImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsLocked(androidx.lifecycle.LiveData<Boolean> ViewmodelIsLocked, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 falls only in the 0x31 mask, so just the two goneUnless calls run again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWornText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelWornText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls only in 0x32, so only the text is set again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPanelBodyBackgroundColor(androidx.lifecycle.LiveData<Integer> ViewmodelPanelBodyBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 falls only in 0x34, so only the background is set again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWornImage(androidx.lifecycle.LiveData<Integer> ViewmodelWornImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 falls only in 0x38, so only the icon is set again.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a change that arrives
            // mid-pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewmodelWornText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBodyBackgroundColor = null;
        androidx.lifecycle.LiveData<Boolean> viewmodelIsLocked = null;
        boolean viewmodelIsLockedGetValueLockedViewInvisibleUnlockedViewInvisibleViewVISIBLELockedViewVisibleUnlockedViewGone = false;
        java.lang.String viewmodelWornTextGetValue = null;
        java.lang.Integer viewmodelPanelBodyBackgroundColorGetValue = null;
        int viewmodelPanelBodyBackgroundColorSafeUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelWornImage = null;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel viewmodel = mViewmodel;
        boolean viewmodelIsLockedGetValueLockedViewVisibleUnlockedViewGoneViewVISIBLELockedViewInvisibleUnlockedViewInvisible = false;
        java.lang.Integer viewmodelWornImageGetValue = null;
        int viewmodelWornImageSafeUnbox = 0;
        java.lang.Boolean viewmodelIsLockedGetValue = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is isLocked 0x1, model 0x10 and reset 0x20; the same pattern with 0x2, 0x4 and
            // 0x8 gives the masks 0x32, 0x34 and 0x38 below.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isLocked
                        viewmodelIsLocked = viewmodel.isLocked();
                    }
                    // Passing null, as when the model is null, drops the earlier observer for id
                    // 0.
                    updateLiveDataRegistration(0, viewmodelIsLocked);


                    // When the model, LiveData or value is null, safeUnbox gives false, so
                    // mboundView2 gets false and mboundView1 gets true.
                    if (viewmodelIsLocked != null) {
                        // read viewmodel.isLocked.getValue()
                        viewmodelIsLockedGetValue = viewmodelIsLocked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLocked.getValue())
                    viewmodelIsLockedGetValueLockedViewInvisibleUnlockedViewInvisibleViewVISIBLELockedViewVisibleUnlockedViewGone = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsLockedGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLocked.getValue())
                    viewmodelIsLockedGetValueLockedViewVisibleUnlockedViewGoneViewVISIBLELockedViewInvisibleUnlockedViewInvisible = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsLockedGetValue));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.wornText
                        viewmodelWornText = viewmodel.getWornText();
                    }
                    updateLiveDataRegistration(1, viewmodelWornText);


                    if (viewmodelWornText != null) {
                        // read viewmodel.wornText.getValue()
                        viewmodelWornTextGetValue = viewmodelWornText.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelBodyBackgroundColor
                        viewmodelPanelBodyBackgroundColor = viewmodel.getPanelBodyBackgroundColor();
                    }
                    updateLiveDataRegistration(2, viewmodelPanelBodyBackgroundColor);


                    // A null color value unboxes to 0, which is then what bindBackroundColorInt
                    // receives.
                    if (viewmodelPanelBodyBackgroundColor != null) {
                        // read viewmodel.panelBodyBackgroundColor.getValue()
                        viewmodelPanelBodyBackgroundColorGetValue = viewmodelPanelBodyBackgroundColor.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.panelBodyBackgroundColor.getValue())
                    viewmodelPanelBodyBackgroundColorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColorGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.wornImage
                        viewmodelWornImage = viewmodel.getWornImage();
                    }
                    updateLiveDataRegistration(3, viewmodelWornImage);


                    // A null image value unboxes to 0, and that 0 is passed to setImageResource
                    // unchanged.
                    if (viewmodelWornImage != null) {
                        // read viewmodel.wornImage.getValue()
                        viewmodelWornImageGetValue = viewmodelWornImage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.wornImage.getValue())
                    viewmodelWornImageSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelWornImageGetValue);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs only for bits in 0x38, so a change to the text or lock state never resets the
            // image.
            this.dashWornIc.setImageResource(viewmodelWornImageSafeUnbox);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The text value, which may be null, goes through the library's TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dashWornText, viewmodelWornTextGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView1 gets the negated lock flag and mboundView2 the flag itself, so the two
            // calls always receive opposite values.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.mboundView1, viewmodelIsLockedGetValueLockedViewVisibleUnlockedViewGoneViewVISIBLELockedViewInvisibleUnlockedViewInvisible);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.mboundView2, viewmodelIsLockedGetValueLockedViewInvisibleUnlockedViewInvisibleViewVISIBLELockedViewVisibleUnlockedViewGone);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The unboxed color int is passed to bindBackroundColorInt for the root panel.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.wearPanel, viewmodelPanelBodyBackgroundColorSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isLocked
        flag 1 (0x2L): viewmodel.wornText
        flag 2 (0x4L): viewmodel.panelBodyBackgroundColor
        flag 3 (0x8L): viewmodel.wornImage
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
