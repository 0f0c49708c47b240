/*
 * Connects a SleepQualityViewModel to the sleep panel views through a bit set of dirty flags.
 * setViewmodel, invalidateAll and the LiveData callbacks routed through onFieldChange each set a
 * bit and ask for a rebind. executeBindings later takes and clears the bits under the object's
 * lock, re-reads only the LiveData whose bits are set, re-registers observers on them and writes
 * their values into the views. Bit 5 (model swapped) and bit 6 (full invalidation) are part of
 * every group mask, so either one refreshes all five values, while a single LiveData change
 * refreshes only its own views.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;

public class SleepQualityPanelBindingImpl extends SleepQualityPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dash_worn_ic_frame_locked, 5);
        sViewsWithIds.put(R.id.dash_worn_ic_locked, 6);
        sViewsWithIds.put(R.id.dash_worn_text_locked, 7);
        sViewsWithIds.put(R.id.sleep_monitor_icon_frame, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public SleepQualityPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers indices 0 to 8: the five expression views plus the four id-only
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SleepQualityPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable slots, matching cases 0 to 4 in
        // onFieldChange and the updateLiveDataRegistration calls. Index 0 is the layout's outer
        // view and becomes wearPanel, while the field named rootView is bindings[2] and is not the
        // binding root.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the binding tags that mapBindings relied on for the five expression views.
        // setRootTag then links the root view back to this binding.
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        this.sleepImage.setTag(null);
        this.sleepImageText.setTag(null);
        this.wearPanel.setTag(null);
        setRootTag(root);
        // Sets bit 6 so the first executeBindings pass writes every view. This replaces the
        // all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR drops any pending bits. Nothing is lost, because bit 6 alone
        // selects every group in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a LiveData change that has not been executed
        // yet.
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
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: slots 0 to 4 are isLocked,
        // panelBodyBackgroundColor, textForSleep, imageForSleep and textColorForSleep. A true
        // result makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsLocked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelTextForSleep((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelImageForSleep((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelTextColorForSleep((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, which is the id a LiveData observer reports. It ORs
     * in its own bit so that bits already pending from other sources survive.
     */
    private boolean onChangeViewmodelIsLocked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPanelBodyBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelBodyBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * textForSleep is a MediatorLiveData but is observed like the others and sets bit 2 (0x4).
     */
    private boolean onChangeViewmodelTextForSleep(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelTextForSleep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImageForSleep(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelImageForSleep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTextColorForSleep(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelTextColorForSleep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a LiveData change arriving
            // while views are being written sets a fresh bit and triggers another pass instead of
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelIsLockedGetValueJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsLocked = null;
        boolean ViewmodelIsLockedGetValueJavaLangBooleanFalseViewBooleanFalse = false;
        java.lang.String viewmodelTextForSleepGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelImageForSleep = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelBodyBackgroundColor = null;
        java.lang.Integer viewmodelImageForSleepGetValue = null;
        // Read once into a local so every group in this pass works from the same model reference.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel viewmodel = mViewmodel;
        int viewmodelPanelBodyBackgroundColorGetValueJavaLangIntegerZero = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.String> ViewmodelTextForSleep = null;
        int viewmodelTextColorForSleepGetValueJavaLangIntegerZero = 0;
        java.lang.Integer viewmodelPanelBodyBackgroundColorGetValue = null;
        int viewmodelImageForSleepGetValueJavaLangIntegerZero = 0;
        java.lang.Integer viewmodelTextColorForSleepGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelTextColorForSleep = null;

        // 0x7f is the union of all seven bits, and each group tests its own bit plus 0x60.
        // Example: an imageForSleep change sets 0x8, so only the 0x68 group runs and only
        // sleepImage is rewritten.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isLocked
                        ViewmodelIsLocked = viewmodel.isLocked();
                    }
                    // Called even when the LiveData is null, so moving to a null model drops the
                    // observer on the previous LiveData in slot 0.
                    updateLiveDataRegistration(0, ViewmodelIsLocked);


                    if (ViewmodelIsLocked != null) {
                        // read viewmodel.isLocked.getValue()
                        viewmodelIsLockedGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(ViewmodelIsLocked.getValue());
                    }


                    // read !(viewmodel.isLocked.getValue())
                    ViewmodelIsLockedGetValueJavaLangBooleanFalseViewBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(!(viewmodelIsLockedGetValueJavaLangBooleanFalse));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelBodyBackgroundColor
                        ViewmodelPanelBodyBackgroundColor = viewmodel.getPanelBodyBackgroundColor();
                    }
                    updateLiveDataRegistration(1, ViewmodelPanelBodyBackgroundColor);


                    if (ViewmodelPanelBodyBackgroundColor != null) {
                        // read viewmodel.panelBodyBackgroundColor.getValue()
                        viewmodelPanelBodyBackgroundColorGetValue = ViewmodelPanelBodyBackgroundColor.getValue();
                    }


                    // read safeUnbox(viewmodel.panelBodyBackgroundColor.getValue())
                    viewmodelPanelBodyBackgroundColorGetValueJavaLangIntegerZero = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColorGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.textForSleep
                        ViewmodelTextForSleep = viewmodel.getTextForSleep();
                    }
                    updateLiveDataRegistration(2, ViewmodelTextForSleep);


                    if (ViewmodelTextForSleep != null) {
                        // read viewmodel.textForSleep.getValue()
                        viewmodelTextForSleepGetValue = ViewmodelTextForSleep.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.imageForSleep
                        ViewmodelImageForSleep = viewmodel.getImageForSleep();
                    }
                    updateLiveDataRegistration(3, ViewmodelImageForSleep);


                    if (ViewmodelImageForSleep != null) {
                        // read viewmodel.imageForSleep.getValue()
                        viewmodelImageForSleepGetValue = ViewmodelImageForSleep.getValue();
                    }


                    // read safeUnbox(viewmodel.imageForSleep.getValue())
                    viewmodelImageForSleepGetValueJavaLangIntegerZero = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelImageForSleepGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.textColorForSleep
                        ViewmodelTextColorForSleep = viewmodel.getTextColorForSleep();
                    }
                    updateLiveDataRegistration(4, ViewmodelTextColorForSleep);


                    if (ViewmodelTextColorForSleep != null) {
                        // read viewmodel.textColorForSleep.getValue()
                        viewmodelTextColorForSleepGetValue = ViewmodelTextColorForSleep.getValue();
                    }


                    // read safeUnbox(viewmodel.textColorForSleep.getValue())
                    viewmodelTextColorForSleepGetValueJavaLangIntegerZero = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTextColorForSleepGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // Both values come from the same isLocked read, one negated, so mboundView1 and
            // rootView always receive opposite flags in this block.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.mboundView1, ViewmodelIsLockedGetValueJavaLangBooleanFalseViewBooleanFalse);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.rootView, viewmodelIsLockedGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // One colour value drives two views: the rootView ConstraintLayout and the outer
            // wearPanel FrameLayout.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.rootView, viewmodelPanelBodyBackgroundColorGetValueJavaLangIntegerZero);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.wearPanel, viewmodelPanelBodyBackgroundColorGetValueJavaLangIntegerZero);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.sleepImage.setImageResource(viewmodelImageForSleepGetValueJavaLangIntegerZero);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.sleepImageText.setTextColor(viewmodelTextColorForSleepGetValueJavaLangIntegerZero);
        }
        // Text and text colour use different LiveData and bits, so a text change alone (0x4)
        // leaves the colour untouched, and the reverse also holds.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sleepImageText, viewmodelTextForSleepGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isLocked
        flag 1 (0x2L): viewmodel.panelBodyBackgroundColor
        flag 2 (0x4L): viewmodel.textForSleep
        flag 3 (0x8L): viewmodel.imageForSleep
        flag 4 (0x10L): viewmodel.textColorForSleep
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
