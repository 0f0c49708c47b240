/*
 * Maps the views of patient_inactivity_detail_content but binds no data to them. It reserves no
 * observation slots, and it keeps the viewmodel only for getViewmodel. Its executeBindings just
 * clears the dirty flags, so setViewmodel, invalidateAll and rebinds all leave every view as it
 * was inflated.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel;
import com.google.android.gms.maps.MapView;

public class PatientInactivityDetailContentBindingImpl extends PatientInactivityDetailContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All twelve non-root views are found by id and placed at indices 1 to 12; the root frame
        // takes index 0.
        sViewsWithIds.put(R.id.inactivity_detail_warning_image, 1);
        sViewsWithIds.put(R.id.inactivity_detail_main_text, 2);
        sViewsWithIds.put(R.id.inactivity_detail_time_generated, 3);
        sViewsWithIds.put(R.id.inactivity_horizontal_divider_first, 4);
        sViewsWithIds.put(R.id.inactivity_vertical_divider_first, 5);
        sViewsWithIds.put(R.id.inactivity_horizontal_divider_second, 6);
        sViewsWithIds.put(R.id.inactivity_horizontal_divider_third, 7);
        sViewsWithIds.put(R.id.inactivity_details_location_text, 8);
        sViewsWithIds.put(R.id.inactivity_details_get_in_touch_text, 9);
        sViewsWithIds.put(R.id.inactivity_details_map, 10);
        sViewsWithIds.put(R.id.inactivity_details_call_image, 11);
        sViewsWithIds.put(R.id.inactivity_details_chat_image, 12);
    }
    private long mDirtyFlags = -1L;

    public PatientInactivityDetailContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root at index 0 plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PatientInactivityDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observation slots are reserved, which matches onFieldChange returning false for every
        // input.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (MapView) bindings[10]
            , (View) bindings[4]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[5]
            );
        // Only the root frame carries a binding tag to clear; the other views are located by id.
        this.extendedInactivityFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only value this class sets. It keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // Only id 5 is accepted, because this layout has no callback variable.
        if (5 == variableId) {
            setViewmodel((PatientActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable PatientActivityViewModel Viewmodel) {
        // Stores the reference only: no dirty bit, notifyPropertyChanged or rebind follows.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind, and no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
