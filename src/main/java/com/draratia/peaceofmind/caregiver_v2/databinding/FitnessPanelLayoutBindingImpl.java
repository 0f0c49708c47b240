/*
 * Concrete binding for fitness_panel_layout that copies five LiveData values from FitnessViewModel
 * into the panel's image, background colour, step-count text and text colour, and description
 * visibility. Its state is the mDirtyFlags bitmask. setViewmodel, invalidateAll and the LiveData
 * change callbacks set bits and request a rebind. executeBindings later snapshots and clears the
 * mask, re-reads only the dirty properties, moves its LiveData observers to the current sources
 * and updates only the matching views. Bits 0 to 4 stand for the five LiveData values, bit 5 for
 * the view model itself and bit 6 for a full refresh, so setting a new model or invalidating
 * refreshes every view.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

public class FitnessPanelLayoutBindingImpl extends FitnessPanelLayoutBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to slots in the bindings array; the
        // four views with expressions are found through their binding tags instead and take slots
        // 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fitness_root, 4);
        sViewsWithIds.put(R.id.fitness_image_frame, 5);
    }

    public FitnessPanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array: four tagged views plus the two id-only views at
        // slots 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FitnessPanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots observed, matching localFieldId cases 0 to 4 in
        // onFieldChange. The casts follow slot numbers: 0 is the panel root, 1 the image, 2 and 3
        // the two texts, 4 and 5 the id-only views.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tags that mapBindings used to find these views, now that the
        // references are held in fields.
        this.fitnessImage.setTag(null);
        this.fitnessPanel.setTag(null);
        this.stepsCount.setTag(null);
        this.stepsTodayText.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first full pass; without it the views would keep their layout defaults
        // until some value changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 6 appears in every branch mask of
                // executeBindings, so no other bit is needed to refresh all views.
                mDirtyFlags = 0x40L;
        }
        // Defers executeBindings to a later pass, so several changes made in a row are applied
        // together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is waiting for executeBindings; this layout has no child
        // bindings to check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewmodel variable. Any other id returns false, telling the caller
        // that this layout has no such variable.
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel Viewmodel) {
        // The field is assigned before bit 5 is raised, so the next pass reads the new model. With
        // null, every getter is skipped and the LiveData observers are dropped. The views then get
        // image resource 0, null text, colour 0, and false for goneUnless.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of the @Bindable viewmodel property, id 5.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits. localFieldId is the slot given to
        // updateLiveDataRegistration, so slot n sets dirty bit 1<<n, and a true result makes the
        // library schedule a rebind. Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelFitnessStepsDescVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelFitnessPanelImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelDailyStepsTotalTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelDailyStepTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelFitnessStepsDescVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelFitnessStepsDescVisibility, int fieldId) {
        // LiveData changes arrive with field id 0, which stands for the whole value; any other
        // field id is ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFitnessPanelImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelFitnessPanelImage, int fieldId) {
        // Same pattern as above for slot 1, the panel image, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDailyStepsTotalTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelDailyStepsTotalTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPanelBodyBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelBodyBackgroundColor, int fieldId) {
        // Slot 3, the background colour, sets bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDailyStepTotal(androidx.lifecycle.LiveData<java.lang.String> ViewmodelDailyStepTotal, int fieldId) {
        // Slot 4, the step total, sets bit 0x10.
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
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewmodelFitnessStepsDescVisibilityViewGoneUnlessLiveDataGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelFitnessPanelImage = null;
        java.lang.Integer viewmodelDailyStepsTotalTextColorGet = null;
        java.lang.String viewmodelDailyStepTotalGet = null;
        int viewmodelFitnessPanelImageGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelDailyStepsTotalTextColor = null;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel viewmodel = mViewmodel;
        java.lang.Integer viewmodelPanelBodyBackgroundColorGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelDailyStepTotal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelFitnessStepsDescVisibility = null;
        int viewmodelDailyStepsTotalTextColorViewGetCo = 0;
        int viewmodelPanelBodyBackgroundColorGetViewViewGetCont = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBodyBackgroundColor = null;

        // 0x7f covers bits 0 to 6; with none set, nothing is re-read and no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 is bit 0 (visibility) plus bits 5 and 6, so this runs on its own change, on
                // a new model or on a full refresh. The later masks 0x62, 0x64, 0x68 and 0x70 pair
                // bits 1 to 4 with the same two bits.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.fitnessStepsDescVisibility
                            viewmodelFitnessStepsDescVisibility = viewmodel.getFitnessStepsDescVisibility();
                        }
                        // Re-registering on each pass moves the observer to whichever LiveData the
                        // current model returns; passing null removes the previous observer.
                        updateLiveDataRegistration(0, viewmodelFitnessStepsDescVisibility);


                        if (viewmodelFitnessStepsDescVisibility != null) {
                            // read viewmodel.fitnessStepsDescVisibility.getValue()
                            viewmodelFitnessStepsDescVisibilityViewGoneUnlessLiveDataGet = viewmodelFitnessStepsDescVisibility.getValue();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.fitnessPanelImage
                            viewmodelFitnessPanelImage = viewmodel.getFitnessPanelImage();
                        }
                        updateLiveDataRegistration(1, viewmodelFitnessPanelImage);


                        // safeUnbox turns a null Integer into 0, so an unset image LiveData yields
                        // resource id 0.
                        if (viewmodelFitnessPanelImage != null) {
                            // read viewmodel.fitnessPanelImage.getValue()
                            viewmodelFitnessPanelImageGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFitnessPanelImage.getValue());
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.dailyStepsTotalTextColor
                            viewmodelDailyStepsTotalTextColor = viewmodel.getDailyStepsTotalTextColor();
                        }
                        updateLiveDataRegistration(2, viewmodelDailyStepsTotalTextColor);


                        if (viewmodelDailyStepsTotalTextColor != null) {
                            // read viewmodel.dailyStepsTotalTextColor.getValue()
                            viewmodelDailyStepsTotalTextColorGet = viewmodelDailyStepsTotalTextColor.getValue();
                        }


                            // read viewmodel.dailyStepsTotalTextColor.getValue(), null as 0
                            viewmodelDailyStepsTotalTextColorViewGetCo = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDailyStepsTotalTextColorGet);
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.panelBodyBackgroundColor
                            viewmodelPanelBodyBackgroundColor = viewmodel.getPanelBodyBackgroundColor();
                        }
                        // Slot 3 must match case 3 in onFieldChange, or background changes would
                        // set the wrong dirty bit.
                        updateLiveDataRegistration(3, viewmodelPanelBodyBackgroundColor);


                        if (viewmodelPanelBodyBackgroundColor != null) {
                            // read viewmodel.panelBodyBackgroundColor.getValue()
                            viewmodelPanelBodyBackgroundColorGet = viewmodelPanelBodyBackgroundColor.getValue();
                        }


                            // read viewmodel.panelBodyBackgroundColor.getValue(), null as 0
                            viewmodelPanelBodyBackgroundColorGetViewViewGetCont = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColorGet);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.dailyStepTotal
                            viewmodelDailyStepTotal = viewmodel.getDailyStepTotal();
                        }
                        updateLiveDataRegistration(4, viewmodelDailyStepTotal);


                        if (viewmodelDailyStepTotal != null) {
                            // read viewmodel.dailyStepTotal.getValue()
                            viewmodelDailyStepTotalGet = viewmodelDailyStepTotal.getValue();
                        }
                }
        }
        // Views are written after all reads, under the same masks. For example, if only
        // dailyStepTotal changed, the flags are 0x10, only the 0x70 branch matches, and stepsCount
        // gets new text while its colour is untouched.
        if ((dirtyFlags & 0x62L) != 0) {

            this.fitnessImage.setImageResource(viewmodelFitnessPanelImageGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null colour reaches this adapter as 0 after safeUnbox.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.fitnessPanel, viewmodelPanelBodyBackgroundColorGetViewViewGetCont);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The library adapter skips the update when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepsCount, viewmodelDailyStepTotalGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null colour becomes 0, which as an ARGB int is fully transparent.
            this.stepsCount.setTextColor(viewmodelDailyStepsTotalTextColorViewGetCo);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // safeUnbox maps a null Boolean to false before goneUnless receives it.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.stepsTodayText, androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFitnessStepsDescVisibilityViewGoneUnlessLiveDataGet));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.fitnessStepsDescVisibility
        flag 1 (0x2L): viewmodel.fitnessPanelImage
        flag 2 (0x4L): viewmodel.dailyStepsTotalTextColor
        flag 3 (0x8L): viewmodel.panelBodyBackgroundColor
        flag 4 (0x10L): viewmodel.dailyStepTotal
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
