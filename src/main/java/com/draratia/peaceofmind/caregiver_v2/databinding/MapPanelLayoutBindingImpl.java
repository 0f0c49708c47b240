/*
 * Keeps a map panel's background color and its map markers in step with four LiveData values read
 * from a MapPanelViewModel. Setting the view model or a change in any observed LiveData sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, then re-reads
 * and re-registers only the LiveData whose bits are set. It passes the values to BindingAdapters:
 * one call colors dashMap and one updates the locations on mapPanelMap. All flag reads and writes
 * share this object's lock.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MapPanelLayoutBindingImpl extends MapPanelLayoutBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no views beyond the two tagged ones are kept, which is why mapBindings is given
     * exactly 2 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MapPanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views into a two-element array: index 0 is the
        // InterceptTouchFrame and index 1 is the MapView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MapPanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, one for each LiveData. Slots 0 to 3 match the ids
        // used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (com.draratia.peaceofmind.caregiver_v2.views.InterceptTouchFrame) bindings[0]
            , (com.google.android.gms.maps.MapView) bindings[1]
            );
        // The tags were only needed by mapBindings to find these views, so they are cleared once
        // the views are held.
        this.dashMap.setTag(null);
        this.mapPanelMap.setTag(null);
        setRootTag(root);
        // Without this call nothing is drawn until the view model is set, because flag 5 is what
        // forces the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x20 lies inside both masks (0x3d and
                // 0x32) used in executeBindings, so every branch runs on the next pass anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including flag 5 set by invalidateAll, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the id this binding uses for viewmodel, the same id later passed to
        // notifyPropertyChanged. For any other id this returns false so the caller knows the
        // variable was not taken.
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel Viewmodel) {
        // The field is written outside the lock and only the flag is set under it. executeBindings
        // reads mViewmodel after it has cleared the flags.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 4 (0x10) is inside both 0x3d and 0x32, so a new view model refreshes both
            // adapters and re-registers all four LiveData slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // marks the change as needing a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelLocationChangeLocations((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 1 :
                return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelPreviousLocationChange((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 3 :
                return onChangeViewmodelPatientLocations((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelLocationChangeLocations(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelLocationChangeLocations, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Other field ids are ignored and do
        // not dirty the binding.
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
    private boolean onChangeViewmodelPreviousLocationChange(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelPreviousLocationChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientLocations(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelPatientLocations, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBodyBackgroundColor = null;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelLocationChangeLocations = null;
        java.lang.Integer viewmodelPanelBodyBackgroundColorGetValue = null;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelPreviousLocationChange = null;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelPatientLocations = null;
        com.google.android.gms.maps.model.LatLng viewmodelLocationChangeLocationsGetValue = null;
        com.google.android.gms.maps.model.LatLng viewmodelPreviousLocationChangeGetValue = null;
        com.google.android.gms.maps.model.LatLng viewmodelPatientLocationsGetValue = null;

        // 0x3f covers all six flags, so this is true whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3d is flags 0, 2, 3, 4 and 5 (1+4+8+16+32). For example, a change to only the
            // background color (0x2) skips this block and leaves the three location values null.
            if ((dirtyFlags & 0x3dL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.locationChangeLocations
                        viewmodelLocationChangeLocations = viewmodel.getLocationChangeLocations();
                        // read viewmodel.previousLocationChange
                        viewmodelPreviousLocationChange = viewmodel.getPreviousLocationChange();
                        // read viewmodel.patientLocations
                        viewmodelPatientLocations = viewmodel.getPatientLocations();
                    }
                    // Each slot is re-registered with the current LiveData. These are null when
                    // the view model is null, so the slot then observes nothing.
                    updateLiveDataRegistration(0, viewmodelLocationChangeLocations);
                    updateLiveDataRegistration(2, viewmodelPreviousLocationChange);
                    updateLiveDataRegistration(3, viewmodelPatientLocations);


                    // A LiveData that has never been given a value yields null here, and that null
                    // is passed on to bindMapLocations.
                    if (viewmodelLocationChangeLocations != null) {
                        // read viewmodel.locationChangeLocations.getValue()
                        viewmodelLocationChangeLocationsGetValue = viewmodelLocationChangeLocations.getValue();
                    }
                    if (viewmodelPreviousLocationChange != null) {
                        // read viewmodel.previousLocationChange.getValue()
                        viewmodelPreviousLocationChangeGetValue = viewmodelPreviousLocationChange.getValue();
                    }
                    if (viewmodelPatientLocations != null) {
                        // read viewmodel.patientLocations.getValue()
                        viewmodelPatientLocationsGetValue = viewmodelPatientLocations.getValue();
                    }
            }
            // 0x32 is flags 1, 4 and 5 (2+16+32). Only the background color, a new view model or a
            // full invalidate reach this block.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelBodyBackgroundColor
                        viewmodelPanelBodyBackgroundColor = viewmodel.getPanelBodyBackgroundColor();
                    }
                    updateLiveDataRegistration(1, viewmodelPanelBodyBackgroundColor);


                    if (viewmodelPanelBodyBackgroundColor != null) {
                        // read viewmodel.panelBodyBackgroundColor.getValue()
                        viewmodelPanelBodyBackgroundColorGetValue = viewmodelPanelBodyBackgroundColor.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // safeUnbox turns a null Integer into 0, so the adapter receives 0 when there is no
            // view model or no color value.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.dashMap, androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColorGetValue));
        }
        // Same mask as the read block, so the adapter runs only when its three values were freshly
        // read in this pass.
        if ((dirtyFlags & 0x3dL) != 0) {

            // The arguments follow patient, location-change, previous order, which differs from
            // the flag order.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindMapLocations(this.mapPanelMap, viewmodelPatientLocationsGetValue, viewmodelLocationChangeLocationsGetValue, viewmodelPreviousLocationChangeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.locationChangeLocations
        flag 1 (0x2L): viewmodel.panelBodyBackgroundColor
        flag 2 (0x4L): viewmodel.previousLocationChange
        flag 3 (0x8L): viewmodel.patientLocations
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
