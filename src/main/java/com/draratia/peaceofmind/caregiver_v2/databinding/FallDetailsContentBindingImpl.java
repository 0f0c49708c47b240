/*
 * Binds a fall-details screen to a FallViewModel and a FallDetailsView callback. Five LiveData
 * values fill the fall image, fall text, fall time and its visibility, and a map location, and two
 * image clicks are routed to the callback. Setters and LiveData change hooks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-reads and re-registers only the affected LiveData, and writes the matching views. The
 * callback is not read while binding; each click reads it.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that both listeners built in the constructor call back
 * into _internalCallbackOnClick with their own source id.
 */
public class FallDetailsContentBindingImpl extends FallDetailsContentBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id, each mapped to its slot in the bindings array: slots 7 to 16
     * here, while slots 0 to 6 are filled by mapBindings without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fall__details_historic_layout, 7);
        sViewsWithIds.put(R.id.fall_detail_fall_image_historic, 8);
        sViewsWithIds.put(R.id.fall_detail_fall_text_historic, 9);
        sViewsWithIds.put(R.id.fall_detail_time_historic, 10);
        sViewsWithIds.put(R.id.horizontal_divider_first, 11);
        sViewsWithIds.put(R.id.vertical_divider_first, 12);
        sViewsWithIds.put(R.id.horizontal_divider_second, 13);
        sViewsWithIds.put(R.id.horizontal_divider_third, 14);
        sViewsWithIds.put(R.id.fall_details_location_text, 15);
        sViewsWithIds.put(R.id.fall_details_get_in_touch_text, 16);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80L before
     * any binding runs; every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener with source id 2, attached to the message image.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Listener with source id 1, attached to the call image.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FallDetailsContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, so valid slots are 0 to 16, matching the largest
        // index 16 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FallDetailsContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData registration slots, matching localFieldId cases 0 to 4 in
        // onFieldChange; the bindings slots are cast and passed in the order the parent
        // constructor declares its views.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.gms.maps.MapView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            );
        // Clears the tags on the views that were not found by id, the ones mapBindings used to
        // fill slots 0 to 6, before the root tag is set.
        this.fallDetailFallImage.setTag(null);
        this.fallDetailFallText.setTag(null);
        this.fallDetailTime.setTag(null);
        this.fallDetailsCallImage.setTag(null);
        this.fallDetailsMap.setTag(null);
        this.fallDetailsMessageImage.setTag(null);
        // The root layout in slot 0 is kept here only so that its tag can be cleared; no binding
        // writes to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 1);
        // Called last, after every field is assigned, so the first requested rebind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x80 alone is enough: every mask in executeBindings
                // includes 0x80 (for example 0xc1 & 0x80 != 0), so each view is rewritten and the
                // listeners reattached.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x20 from setCallback, even though
            // that bit by itself causes no view write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 selects the callback and id 5 the view model; any other id returns false and
        // changes nothing, and an object of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setCallback((com.draratia.peaceofmind.caregiver_v2.viewDetail.FallDetailsView) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.draratia.peaceofmind.caregiver_v2.viewDetail.FallDetailsView Callback) {
        // Click handling reads mCallback directly, so the new callback takes effect on the next
        // click; the 0x20 bit and rebind then write no view, because 0x20 is outside every mask in
        // executeBindings.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel Viewmodel) {
        // Bit 0x40 is in every LiveData mask, so a new view model makes the next pass re-read all
        // five values and move all five registrations off the old LiveData objects.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 text, 1 time, 2
        // location, 3 image, 4 time visibility; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDetailFallText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelDetailFallTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelPatientLocation((androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng>) object, fieldId);
            case 3 :
                return onChangeViewmodelFallImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelDetailsFallTimeVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDetailFallText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelDetailFallText, int fieldId) {
        // Only fieldId 0 is accepted; returning true tells the base class a rebind is needed,
        // while any other fieldId returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDetailFallTime(androidx.lifecycle.LiveData<java.lang.String> ViewmodelDetailFallTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which makes the next pass re-read the location and call the map adapter again.
     */
    private boolean onChangeViewmodelPatientLocation(androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> ViewmodelPatientLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFallImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelFallImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDetailsFallTimeVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelDetailsFallTimeVisibility, int fieldId) {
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
        // Snapshot and clear under the lock, so a change arriving while views are being written
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDetailFallText = null;
        java.lang.String viewmodelDetailFallTime = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelDetailsFallTimeVisibility = null;
        int viewmodelDetailsFallTimeVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<com.google.android.gms.maps.model.LatLng> viewmodelPatientLocation = null;
        // The view model is read once into a local and used for the whole pass.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelFallImage = null;
        com.google.android.gms.maps.model.LatLng viewmodelPatientLocationGetValue = null;
        com.draratia.peaceofmind.caregiver_v2.viewDetail.FallDetailsView callback = mCallback;
        int viewmodelFallImageGetValueInt = 0;
        java.lang.Integer viewmodelFallImageGetValue = null;
        java.lang.String viewmodelDetailFallTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelDetailFallTextData = null;
        java.lang.Integer viewmodelDetailsFallTimeVisibilityGetValue = null;
        java.lang.String viewmodelDetailFallTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelDetailFallTimeData = null;

        // 0xdf covers every bit except 0x20, so a callback-only change skips all LiveData reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 is 0x80, 0x40 and 0x01 together: a full invalidation, a new view model or a
            // text change. For example, setViewmodel sets 0x40, and 0x40 & 0xc1 != 0, so this
            // block runs.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.detailFallText
                        viewmodelDetailFallTextData = viewmodel.getDetailFallText();
                    }
                    // Runs even when the view model is null; passing null drops the observer on
                    // whatever LiveData slot 0 held before.
                    updateLiveDataRegistration(0, viewmodelDetailFallTextData);


                    // With no LiveData the text stays null and the text view is given null.
                    if (viewmodelDetailFallTextData != null) {
                        // read viewmodel.detailFallText.getValue()
                        viewmodelDetailFallTextGetValue = viewmodelDetailFallTextData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.detailFallTime
                        viewmodelDetailFallTimeData = viewmodel.getDetailFallTime();
                    }
                    updateLiveDataRegistration(1, viewmodelDetailFallTimeData);


                    if (viewmodelDetailFallTimeData != null) {
                        // read viewmodel.detailFallTime.getValue()
                        viewmodelDetailFallTimeGetValue = viewmodelDetailFallTimeData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.patientLocation
                        viewmodelPatientLocation = viewmodel.getPatientLocation();
                    }
                    updateLiveDataRegistration(2, viewmodelPatientLocation);


                    if (viewmodelPatientLocation != null) {
                        // read viewmodel.patientLocation.getValue()
                        viewmodelPatientLocationGetValue = viewmodelPatientLocation.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.fallImage
                        viewmodelFallImage = viewmodel.getFallImage();
                    }
                    updateLiveDataRegistration(3, viewmodelFallImage);


                    if (viewmodelFallImage != null) {
                        // read viewmodel.fallImage.getValue()
                        viewmodelFallImageGetValue = viewmodelFallImage.getValue();
                    }


                    // read safeUnbox(viewmodel.fallImage.getValue())
                    viewmodelFallImageGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFallImageGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.detailsFallTimeVisibility
                        viewmodelDetailsFallTimeVisibility = viewmodel.getDetailsFallTimeVisibility();
                    }
                    updateLiveDataRegistration(4, viewmodelDetailsFallTimeVisibility);


                    if (viewmodelDetailsFallTimeVisibility != null) {
                        // read viewmodel.detailsFallTimeVisibility.getValue()
                        viewmodelDetailsFallTimeVisibilityGetValue = viewmodelDetailsFallTimeVisibility.getValue();
                    }


                    // read safeUnbox(viewmodel.detailsFallTimeVisibility.getValue())
                    viewmodelDetailsFallTimeVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDetailsFallTimeVisibilityGetValue);
            }
        }
        // Each view write uses the same mask as its read, so a view is written only on a pass that
        // just read its value.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.fallDetailFallImage.setImageResource(viewmodelFallImageGetValueInt);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fallDetailFallText, viewmodelDetailFallTextGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fallDetailTime, viewmodelDetailFallTimeGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.fallDetailTime.setVisibility(viewmodelDetailsFallTimeVisibilityGetValueInt);
        }
        // Only a full invalidation attaches the listeners; a new callback needs no reattachment
        // because the listeners read mCallback when clicked.
        if ((dirtyFlags & 0x80L) != 0) {

            this.fallDetailsCallImage.setOnClickListener(mCallback31);
            this.fallDetailsMessageImage.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Passes only the patient location; the two other LatLng arguments are always null
            // here.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindMapLocations(this.fallDetailsMap, viewmodelPatientLocationGetValue, (com.google.android.gms.maps.model.LatLng) null, (com.google.android.gms.maps.model.LatLng) null);
        }
    }

    /**
     * sourceId is the id given to OnClickListener in the constructor: 1 for the call image, 2 for
     * the message image.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.draratia.peaceofmind.caregiver_v2.viewDetail.FallDetailsView callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    callback.callThePatientFromDetail();
                }
                break;
            }
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull1 = false;
                // callback
                com.draratia.peaceofmind.caregiver_v2.viewDetail.FallDetailsView callback1 = mCallback;



                callbackJavaLangObjectNull1 = (callback1) != (null);
                if (callbackJavaLangObjectNull1) {



                    callback1.sendSmsToPatientDetail();
                }
                break;
            }
        }
    }
}
/* flag mapping
        flag 0 (0x1L): viewmodel.detailFallText.getValue()
        flag 1 (0x2L): viewmodel.detailFallTime.getValue()
        flag 2 (0x4L): viewmodel.patientLocation.getValue()
        flag 3 (0x8L): viewmodel.fallImage.getValue()
        flag 4 (0x10L): viewmodel.detailsFallTimeVisibility.getValue()
        flag 5 (0x20L): callback
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): null
        flag mapping end*/
