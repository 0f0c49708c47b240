/*
 * Binds the activity-detail layout to a PatientActivityViewModel and a PatientActivityDetailsView
 * callback through Android data binding. Setters and LiveData change notices only OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes a snapshot of those
 * bits and clears them, then re-reads only the LiveData whose bits are set. It pushes those values
 * into the two text views, the visibility of the frames, list and empty text, the RecyclerView
 * items and the map. Clicks on the call and chat images reach _internalCallbackOnClick, which
 * forwards them to whichever callback is current at click time.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.draratia.peaceofmind.caregiver_v2.R;
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase;
import com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener;
import com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters;
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PatientActivityDetailsView;
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Bit layout of mDirtyFlags: 0x1 inactivityMessageTime, 0x2 emptyActivityList, 0x4
 * patientLocation, 0x8 inactivityStatusText, 0x10 inactivityDetected and 0x20 combinedList are the
 * six observed LiveData slots 0 to 5. 0x40 is the callback, 0x80 the viewmodel and 0x100 a full
 * rebind.
 */
public class PatientActivityDetailContentBindingImpl extends PatientActivityDetailContentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression still get a slot in the bindings array. These ids place
        // them at indices 10 to 16, after the root at 0 and the bound views at 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inactivity_detail_warning_image, 10);
        sViewsWithIds.put(R.id.inactivity_horizontal_divider_first, 11);
        sViewsWithIds.put(R.id.inactivity_vertical_divider_first, 12);
        sViewsWithIds.put(R.id.inactivity_horizontal_divider_second, 13);
        sViewsWithIds.put(R.id.inactivity_horizontal_divider_third, 14);
        sViewsWithIds.put(R.id.inactivity_details_location_text, 15);
        sViewsWithIds.put(R.id.inactivity_details_get_in_touch_text, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * Created once in the constructor and reused. executeBindings attaches it to the call image,
     * and mCallback13 to the chat image.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    // one bit per observed live data, callback, viewmodel and the initial full bind
    private long mDirtyFlags = -1L;

    public PatientActivityDetailContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering indices 0 to 16: the root, the nine bound
        // views and the seven id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PatientActivityDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observation slots, matching localFieldId 0 to 5 in
        // onFieldChange and in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 6
            , (RecyclerView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (MapView) bindings[7]
            , (View) bindings[11]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[12]
            );
        // Bound views carry binding tags from the layout; these are cleared once the views have
        // been mapped into fields.
        this.activityDetailRecyclerView.setTag(null);
        this.activityFrame.setTag(null);
        this.emptyActivityItemText.setTag(null);
        this.extendedInactivityFrame.setTag(null);
        this.inactivityDetailMainText.setTag(null);
        this.inactivityDetailTimeGenerated.setTag(null);
        this.inactivityDetailsCallImage.setTag(null);
        this.inactivityDetailsChatImage.setTag(null);
        this.inactivityDetailsMap.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup of the binding for this root view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x100 alone passes every mask in
                // executeBindings, because each mask includes it, so all six LiveData are re-read
                // and both listeners re-attached.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the callback-only 0x40 that executeBindings
            // applies to no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 5 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false to report that the variable is not part of this layout.
        if (2 == variableId) {
            setCallback((PatientActivityDetailsView) variable);
        }
        else if (5 == variableId) {
            setViewmodel((PatientActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable PatientActivityDetailsView Callback) {
        // Sets 0x40, which no mask in executeBindings tests, so the rebind rewrites no view. The
        // new callback still takes effect because clicks read mCallback when they happen.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable PatientActivityViewModel Viewmodel) {
        // Sets 0x80, which every LiveData mask includes, so the next bind reads all six LiveData
        // from the new viewmodel and re-points each observation slot.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and each cast
        // matches the type registered in that slot. An unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelInactivityMessageTime((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewmodelEmptyActivityList((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelPatientLocation((LiveData<LatLng>) object, fieldId);
            case 3 :
                return onChangeViewmodelInactivityStatusText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewmodelInactivityDetected((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelCombinedList((MediatorLiveData<List<CaregiverDataMessageBase>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelInactivityMessageTime(LiveData<String> ViewmodelInactivityMessageTime, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which lets the base class schedule a
        // rebind; any other fieldId is ignored. The five handlers below follow the same pattern,
        // each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmptyActivityList(LiveData<Boolean> ViewmodelEmptyActivityList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientLocation(LiveData<LatLng> ViewmodelPatientLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInactivityStatusText(LiveData<String> ViewmodelInactivityStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInactivityDetected(MutableLiveData<Boolean> ViewmodelInactivityDetected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCombinedList(MediatorLiveData<List<CaregiverDataMessageBase>> ViewmodelCombinedList, int fieldId) {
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
            // The flags are copied and cleared under the lock, so a change arriving while views
            // are being set ORs in new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default (null or false) when its bit is clear. The view-setting
        // phase only uses a local under the same mask that filled it.
        PatientActivityDetailsView callback = mCallback;
        String viewmodelInactivityMessageTimeGetValue = null;
        boolean viewmodelEmptyActivityList = false;
        boolean viewmodelNotEmptyActivityList = false;
        LatLng viewmodelPatientLocationGetValue = null;
        String viewmodelInactivityStatusTextGetValue = null;
        boolean viewmodelInactivityDetected = false;
        boolean viewmodelNotInactivityDetected = false;
        List viewmodelCombinedListGetValue = null;
        PatientActivityViewModel viewmodel = mViewmodel;

        // 0x1bf is every bit except 0x40, so a callback-only change skips all LiveData reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Example: after setViewmodel, dirtyFlags is 0x80, and 0x80 & 0x181 is nonzero, so
            // this branch runs. After only a combinedList change, 0x20 & 0x181 is zero, and the
            // message time is neither re-read nor re-set.
            if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<String> viewmodelInactivityMessageTime = null;
                    if (viewmodel != null) {
                        // read viewmodel.inactivityMessageTime
                        viewmodelInactivityMessageTime = viewmodel.getInactivityMessageTime();
                    }
                    // Called even with null, so the previous viewmodel's LiveData stops being
                    // observed in slot 0.
                    updateLiveDataRegistration(0, viewmodelInactivityMessageTime);


                    if (viewmodelInactivityMessageTime != null) {
                        // read viewmodel.inactivityMessageTime.getValue()
                        viewmodelInactivityMessageTimeGetValue = viewmodelInactivityMessageTime.getValue();
                    }
            }
            // A null viewmodel, LiveData or value unboxes to false. That gives the empty text
            // false and the recycler true, and the two views always get opposite flags because one
            // is the negation of the other.
            if ((dirtyFlags & 0x182L) != 0) {
                    LiveData<Boolean> viewmodelEmptyActivityListLiveData = null;
                    Boolean viewmodelEmptyActivityListGetValue = null;
                    if (viewmodel != null) {
                        // read viewmodel.emptyActivityList
                        viewmodelEmptyActivityListLiveData = viewmodel.getEmptyActivityList();
                    }
                    updateLiveDataRegistration(1, viewmodelEmptyActivityListLiveData);


                    if (viewmodelEmptyActivityListLiveData != null) {
                        // read viewmodel.emptyActivityList.getValue()
                        viewmodelEmptyActivityListGetValue = viewmodelEmptyActivityListLiveData.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewmodel.emptyActivityList.getValue())
                    viewmodelEmptyActivityList = ViewDataBinding.safeUnbox(viewmodelEmptyActivityListGetValue);
                // read ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewmodel.emptyActivityList.getValue()))
                viewmodelNotEmptyActivityList = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewmodelEmptyActivityList));
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    LiveData<LatLng> viewmodelPatientLocation = null;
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
            if ((dirtyFlags & 0x188L) != 0) {
                    LiveData<String> viewmodelInactivityStatusText = null;
                    if (viewmodel != null) {
                        // read viewmodel.inactivityStatusText
                        viewmodelInactivityStatusText = viewmodel.getInactivityStatusText();
                    }
                    updateLiveDataRegistration(3, viewmodelInactivityStatusText);


                    if (viewmodelInactivityStatusText != null) {
                        // read viewmodel.inactivityStatusText.getValue()
                        viewmodelInactivityStatusTextGetValue = viewmodelInactivityStatusText.getValue();
                    }
            }
            // Unboxed the same way as the empty-list branch: a null value counts as no inactivity,
            // giving activityFrame true and extendedInactivityFrame false.
            if ((dirtyFlags & 0x190L) != 0) {
                    MutableLiveData<Boolean> viewmodelInactivityDetectedLiveData = null;
                    Boolean viewmodelInactivityDetectedGetValue = null;
                    if (viewmodel != null) {
                        // read viewmodel.inactivityDetected
                        viewmodelInactivityDetectedLiveData = viewmodel.getInactivityDetected();
                    }
                    updateLiveDataRegistration(4, viewmodelInactivityDetectedLiveData);


                    if (viewmodelInactivityDetectedLiveData != null) {
                        // read viewmodel.inactivityDetected.getValue()
                        viewmodelInactivityDetectedGetValue = viewmodelInactivityDetectedLiveData.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewmodel.inactivityDetected.getValue())
                    viewmodelInactivityDetected = ViewDataBinding.safeUnbox(viewmodelInactivityDetectedGetValue);
                // read ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewmodel.inactivityDetected.getValue()))
                viewmodelNotInactivityDetected = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewmodelInactivityDetected));
            }
            // combinedList is a MediatorLiveData, and its current value is read like the others
            // without unboxing.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    MediatorLiveData<List<CaregiverDataMessageBase>> viewmodelCombinedList = null;
                    if (viewmodel != null) {
                        // read viewmodel.combinedList
                        viewmodelCombinedList = viewmodel.getCombinedList();
                    }
                    updateLiveDataRegistration(5, viewmodelCombinedList);


                    if (viewmodelCombinedList != null) {
                        // read viewmodel.combinedList.getValue()
                        viewmodelCombinedListGetValue = viewmodelCombinedList.getValue();
                    }
            }
        }
        // The view-setting phase tests the same masks as the read phase, so a view is only touched
        // when the value it shows has just been re-read.
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapters.goneUnless(this.activityDetailRecyclerView, viewmodelNotEmptyActivityList);
            BindingAdapters.goneUnless(this.emptyActivityItemText, viewmodelEmptyActivityList);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // A null list, from no viewmodel or no value yet, is still handed on to the adapter
            // method.
            BindingAdapters.itemsBinding(this.activityDetailRecyclerView, viewmodelCombinedListGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingAdapters.goneUnless(this.activityFrame, viewmodelNotInactivityDetected);
            BindingAdapters.goneUnless(this.extendedInactivityFrame, viewmodelInactivityDetected);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.inactivityDetailMainText, viewmodelInactivityStatusTextGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.inactivityDetailTimeGenerated, viewmodelInactivityMessageTimeGetValue);
        }
        // The listeners don't depend on viewmodel data, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.inactivityDetailsCallImage.setOnClickListener(mCallback12);
            this.inactivityDetailsChatImage.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Runs on a location change or a new viewmodel; a null location is passed through as
            // it is.
            BindingAdapters.bindMapLocations(this.inactivityDetailsMap, viewmodelPatientLocationGetValue, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        PatientActivityDetailsView callback = mCallback;



        // mCallback is read at click time, so if no callback is set, a click does nothing. A
        // sourceId other than 1 or 2 matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.call();
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.sendSMS();
                }
                break;
            }
        }
    }
}
