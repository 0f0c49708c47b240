/*
 * Implements the about dialog binding by mapping the inflated views into an array, keeping a bit
 * set of pending changes, and writing the caregiver and patient version strings from the view
 * model's two LiveData into their TextViews. Bit 0x1 marks the caregiver LiveData, 0x2 the patient
 * LiveData, 0x4 a new view model and 0x8 a full refresh. setViewmodel and invalidateAll request a
 * rebind directly, and a LiveData change does so through the base class when onFieldChange returns
 * true. executeBindings then takes and clears the bits and refreshes only the texts whose mask
 * they hit.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;

public class AboutDialogBindingImpl extends AboutDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression get fixed slots 3 to 8 of the 9-slot bindings
        // array. Slots 0 to 2 are left for the root and the two version TextViews, which are found
        // by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_dialog_app_icon, 3);
        sViewsWithIds.put(R.id.about_dialog_copyright, 4);
        sViewsWithIds.put(R.id.about_dialog_patient_version_label, 5);
        sViewsWithIds.put(R.id.about_caregiver_version_label, 6);
        sViewsWithIds.put(R.id.about_caregiver_build_type_label, 7);
        sViewsWithIds.put(R.id.about_caregiver_build_type_text, 8);
    }

    // variables
    private long mDirtyFlags = -1L;

    public AboutDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills 9 slots by the indexes above, and the private
        // constructor casts each slot into its base field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AboutDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: slot 0 for caregiverAppVersionFull and slot
        // 1 for patientAppVersionFull, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags by which mapBindings located these views; setRootTag then links root to
        // this binding.
        this.aboutDialogCaregiverVersion.setTag(null);
        this.aboutDialogMainLayout.setTag(null);
        this.aboutDialogPatientVersion.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so both texts are written even before a model is set, with null
        // values in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing. 0x8 alone hits both masks 0xd and 0xe, so both texts refresh.
        // The field starts at -1 with every bit set, and this call overwrites it during
        // construction.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id of viewmodel here; any other id is refused with false, so the
        // caller can tell it was not applied.
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x4 is in both masks, so both texts are re-read and both LiveData registrations move
            // to the new model's.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that property 5 changed; the views themselves change
        // later in executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCaregiverAppVersionFull((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelPatientAppVersionFull((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCaregiverAppVersionFull(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCaregiverAppVersionFull, int fieldId) {
        // Only field id 0 marks the caregiver text dirty with 0x1; any other id returns false and
        // triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientAppVersionFull(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPatientAppVersionFull, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being set adds bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPatientAppVersionFull = null;
        java.lang.String viewmodelCaregiverAppVersionFullGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCaregiverAppVersionFull = null;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelPatientAppVersionFullGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8 combined. Example: a patient emission sets only 0x2, and
                // 0x2 & 0xd is 0, so this block is skipped and the caregiver text is left alone.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.caregiverAppVersionFull
                        viewmodelCaregiverAppVersionFull = viewmodel.getCaregiverAppVersionFull();
                    }
                    // Registering even a null value drops the observer on any earlier LiveData in
                    // slot 0, so a replaced model stops driving this text.
                    updateLiveDataRegistration(0, viewmodelCaregiverAppVersionFull);

                    if (viewmodelCaregiverAppVersionFull != null) {
                        // read viewmodel.caregiverAppVersionFull.getValue()
                        viewmodelCaregiverAppVersionFullGetValue = viewmodelCaregiverAppVersionFull.getValue();
                    }
                }
                // 0xe is 0x2, 0x4 and 0x8 combined, the patient-side counterpart of the mask
                // above.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.patientAppVersionFull
                        viewmodelPatientAppVersionFull = viewmodel.getPatientAppVersionFull();
                    }
                    updateLiveDataRegistration(1, viewmodelPatientAppVersionFull);

                    if (viewmodelPatientAppVersionFull != null) {
                        // read viewmodel.patientAppVersionFull.getValue()
                        viewmodelPatientAppVersionFullGetValue = viewmodelPatientAppVersionFull.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model or LiveData leaves the value null, and that null is passed on to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutDialogCaregiverVersion, viewmodelCaregiverAppVersionFullGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutDialogPatientVersion, viewmodelPatientAppVersionFullGetValue);
        }
    }
}
