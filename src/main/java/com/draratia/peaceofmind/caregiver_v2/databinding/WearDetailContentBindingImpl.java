/*
 * Keeps the wear detail views in step with a WearStatusViewModel: the message list feeds the
 * RecyclerView, and the empty flag decides the values passed to goneUnless for the empty text and
 * the list. Changes arrive through setViewmodel or through LiveData callbacks routed by
 * onFieldChange; each sets a bit in mDirtyFlags and leads to a rebind. executeBindings later reads
 * and clears those bits and recomputes only the parts they cover. The LiveData callbacks fire only
 * while the binding has a lifecycle owner, since the library observes LiveData through it.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WearDetailContentBindingImpl extends WearDetailContentBinding {

    /**
     * There are no included layouts and no id-only views, so every view that mapBindings returns
     * is located by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WearDetailContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views: index 0 is the root ConstraintLayout, 1 the empty
        // text and 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WearDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData fields watched: local id 0 for the message list and 1 for
        // the empty flag, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, now that they are
        // held in fields.
        this.emptyWearItemText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wearDetailRecyclerView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the reset bit; it lies in both the 0xd and 0xe masks, so both the list
                // branch and the visibility branch run on the next pass.
                mDirtyFlags = 0x8L;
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
            // 0x4 lies in both the 0xd and 0xe masks, so a new model re-reads both LiveData fields
            // and re-registers their observers.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on the binding that its viewmodel property changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings; a true
        // result lets the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelWearMessagesList((androidx.lifecycle.LiveData<java.util.List<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageWorn>>) object, fieldId);
            case 1 :
                return onChangeViewmodelEmptyWearMessageList((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelWearMessagesList(androidx.lifecycle.LiveData<java.util.List<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageWorn>> ViewmodelWearMessagesList, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x1 is set, so the next pass refreshes the list items but leaves
                    // visibility alone: 0x1 & 0xd is nonzero, while 0x1 & 0xe is zero.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmptyWearMessageList(androidx.lifecycle.LiveData<Boolean> ViewmodelEmptyWearMessageList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in the 0xe mask, so just the two goneUnless calls run
                    // again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageWorn>> viewmodelWearMessagesList = null;
        androidx.lifecycle.LiveData<Boolean> viewmodelEmptyWearMessageList = null;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel viewmodel = mViewmodel;
        boolean viewmodelEmptyWearMessageListGetValueEmptyWearMessageListViewVISIBLEViewGONE = false;
        java.util.List<com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageWorn> viewmodelWearMessagesListGetValue = null;
        boolean viewmodelEmptyWearMessageListGetValueEmptyWearMessageListViewGONEViewVISIBLE = false;
        java.lang.Boolean viewmodelEmptyWearMessageListGetValue = null;

        // 0xf covers all four bits, so any dirty state enters the read phase.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the list bit 0x1, the model bit 0x4 and the reset bit 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.wearMessagesList
                        viewmodelWearMessagesList = viewmodel.getWearMessagesList();
                    }
                    // When the model is null this passes null, which drops the earlier observer
                    // for id 0, so a replaced model stops driving these views.
                    updateLiveDataRegistration(0, viewmodelWearMessagesList);


                    if (viewmodelWearMessagesList != null) {
                        // read viewmodel.wearMessagesList.getValue()
                        viewmodelWearMessagesListGetValue = viewmodelWearMessagesList.getValue();
                    }
            }
            // 0xe is the empty-flag bit 0x2, the model bit 0x4 and the reset bit 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.emptyWearMessageList
                        viewmodelEmptyWearMessageList = viewmodel.getEmptyWearMessageList();
                    }
                    updateLiveDataRegistration(1, viewmodelEmptyWearMessageList);


                    // A null model, LiveData or value leaves the Boolean null; safeUnbox turns
                    // null into false, so the empty text gets false and the RecyclerView gets
                    // true.
                    if (viewmodelEmptyWearMessageList != null) {
                        // read viewmodel.emptyWearMessageList.getValue()
                        viewmodelEmptyWearMessageListGetValue = viewmodelEmptyWearMessageList.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.emptyWearMessageList.getValue())
                    viewmodelEmptyWearMessageListGetValueEmptyWearMessageListViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEmptyWearMessageListGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.emptyWearMessageList.getValue())
                    viewmodelEmptyWearMessageListGetValueEmptyWearMessageListViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEmptyWearMessageListGetValue));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The two views always receive opposite flags, because one is the negation of the
            // other.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.emptyWearItemText, viewmodelEmptyWearMessageListGetValueEmptyWearMessageListViewVISIBLEViewGONE);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.wearDetailRecyclerView, viewmodelEmptyWearMessageListGetValueEmptyWearMessageListViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The list value, which may be null, goes to itemsBinding; this runs on the reset,
            // model or list bit but not on the empty-flag bit.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.itemsBinding(this.wearDetailRecyclerView, viewmodelWearMessagesListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.wearMessagesList
        flag 1 (0x2L): viewmodel.emptyWearMessageList
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
