/*
 * Binds a dialog layout holding twenty filter checkboxes, four buttons, a summary text view, a
 * recycler view and a guideline to a DialogMessageList view model. The constructor resolves the
 * views, creates one click wrapper per source id and calls invalidateAll. The first
 * executeBindings then attaches the wrappers. Later runs only refresh the summary text, reading it
 * from the view model's summaryText LiveData. The three-bit mDirtyFlags field, guarded by
 * synchronized(this), carries pending work from the setters and change hooks to executeBindings.
 * Every click arrives in _internalCallbackOnClick, which forwards it to the current view model, or
 * drops it when none is set.
 */
package com.draratia.peaceofmind.sharedlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.sharedlibrary.BR;
import com.draratia.peaceofmind.sharedlibrary.R;

/**
 * Implements the click Listener interface so that all 24 click wrappers report back to this one
 * object, each tagged with its own integer source id.
 */
public class DialogMessageListBindingImpl extends DialogMessageListBinding implements com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the views that mapBindings must find by resource id rather than by binding tag; the
     * value stored for each id is that view's slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 26 and 27 are the highest indexes, which is why mapBindings is asked for an array
        // of 28 entries (slots 0 to 27).
        sViewsWithIds.put(R.id.sent_messages_recycler_view, 26);
        sViewsWithIds.put(R.id.guideline, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects all 28 views under root into an array in one pass, then hands it to the private
     * constructor; sIncludes is null because the layout includes no other binding layouts.
     */
    public DialogMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DialogMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-field slots this binding uses; it matches the single
        // slot 0 that executeBindings registers for summaryText. The casts fix which array slot
        // backs each view field, so the slot numbers must stay in step with mapBindings' layout
        // order.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            );
        // Each of the twenty checkboxes gets the same tag string "checkboxGroup", replacing the
        // tag mapBindings read from it, so every member of the group can be told apart from other
        // views by that one tag value.
        this.checkboxActivityMessage.setTag("checkboxGroup");
        this.checkboxBatteryMessage.setTag("checkboxGroup");
        this.checkboxBeaconMessage.setTag("checkboxGroup");
        this.checkboxEnvironmentMessage.setTag("checkboxGroup");
        this.checkboxExtremeWeatherMessage.setTag("checkboxGroup");
        this.checkboxFallMessage.setTag("checkboxGroup");
        this.checkboxFitnessMessage.setTag("checkboxGroup");
        this.checkboxGPSMessage.setTag("checkboxGroup");
        this.checkboxHeartbeatMessage.setTag("checkboxGroup");
        this.checkboxInactivityMessage.setTag("checkboxGroup");
        this.checkboxLocationChangeMessage.setTag("checkboxGroup");
        this.checkboxNetworkStatusMessage.setTag("checkboxGroup");
        this.checkboxNightMotionMessage.setTag("checkboxGroup");
        this.checkboxPoorSleepMessage.setTag("checkboxGroup");
        this.checkboxServiceLifecycleMessage.setTag("checkboxGroup");
        this.checkboxStressMessage.setTag("checkboxGroup");
        this.checkboxSystemInfoMessage.setTag("checkboxGroup");
        this.checkboxSystemStatusMessage.setTag("checkboxGroup");
        this.checkboxWeatherMessage.setTag("checkboxGroup");
        this.checkboxWornMessage.setTag("checkboxGroup");
        // The remaining bound views have their tags cleared to null instead, since only the
        // checkboxes carry the shared group tag.
        this.debugCheckAllButton.setTag(null);
        this.debugClearAllButton.setTag(null);
        this.debugMessageSummary.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout; it is kept only so its tag can be cleared,
        // as no binding expression writes to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageSentCloseButton.setTag(null);
        this.messageSentShareButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 15);
        mCallback23 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 23);
        mCallback11 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 11);
        mCallback19 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 19);
        mCallback6 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 16);
        mCallback12 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 12);
        mCallback24 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 24);
        mCallback9 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 17);
        mCallback13 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 13);
        mCallback21 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 21);
        mCallback8 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 4);
        mCallback20 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 20);
        mCallback14 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 14);
        mCallback10 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 10);
        mCallback22 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 22);
        mCallback18 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 18);
        mCallback7 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.draratia.peaceofmind.sharedlibrary.generated.callback.OnClickListener(this, 3);
        // Must run after every mCallback field is assigned, because the rebind it requests
        // attaches those listeners; attaching them earlier would hand null listeners to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes exactly 0x4; bit
                // 0x4 is the only bit that makes executeBindings attach click listeners, and it
                // also falls inside the 0x7 mask that refreshes the summary text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any of the three bits (0x1 summary text changed, 0x2 view model replaced, 0x4 full
            // invalidate) counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable belongs to this layout; a variable of the wrong type makes
        // the cast throw ClassCastException rather than return false.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.draratia.peaceofmind.sharedlibrary.pages.DialogMessageList) variable);
        }
        else {
            // Returning false tells the caller this layout has no such variable, so nothing was
            // stored and no rebind is requested.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.sharedlibrary.pages.DialogMessageList Viewmodel) {
        // The field is written before the dirty bit is set, so a rebind that sees bit 0x2 also
        // sees the new view model; passing null is allowed and leaves clicks ignored and the
        // summary text blank.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 sends the next executeBindings back through the summaryText lookup, moving
            // the LiveData registration over to the new view model's object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        // Schedules executeBindings rather than running it here, so several setter calls in a row
        // share a single rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the summaryText LiveData registered in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSummaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelSummaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSummaryText, int fieldId) {
        // Only a BR._all notification, which is how a LiveData value change is reported, marks bit
        // 0x1; any other field id is ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step; a setter that runs after this point
        // sets fresh bits and gets its own later rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelSummaryTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSummaryText = null;
        // Reads mViewmodel once so the whole pass uses a single view model, even if setViewmodel
        // replaces it partway through.
        com.draratia.peaceofmind.sharedlibrary.pages.DialogMessageList viewmodel = mViewmodel;

        // Mask 0x7 covers all three bits, so a summary change (0x1), a new view model (0x2) or a
        // full invalidate (0x4) each re-read the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, viewmodelSummaryText stays null, and the text view later
                // receives null.
                if (viewmodel != null) {
                    // read viewmodel.summaryText
                    viewmodelSummaryText = viewmodel.getSummaryText();
                }
                // Ties observed slot 0 to the current LiveData so its changes reach onFieldChange;
                // passing null drops any earlier registration, so an old view model's LiveData
                // stops triggering rebinds.
                updateLiveDataRegistration(0, viewmodelSummaryText);


                // getValue may itself return null if the LiveData was never given a value, and
                // that null is passed on to the text view unchanged.
                if (viewmodelSummaryText != null) {
                    // read viewmodel.summaryText.getValue()
                    viewmodelSummaryTextGetValue = viewmodelSummaryText.getValue();
                }
        }
        // Runs only after invalidateAll: in the constructor's first pass flags equal 0x4, so
        // listeners attach; a later summary change sets only 0x1, and 0x1 & 0x4 is 0, so this
        // block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            // Each checkbox gets the wrapper whose source id routes to filterCheckboxClicked, ids
            // 3 to 22. For example, checkboxGPSMessage gets mCallback3, built with id 3, and case
            // 3 below forwards its click.
            this.checkboxActivityMessage.setOnClickListener(mCallback4);
            this.checkboxBatteryMessage.setOnClickListener(mCallback15);
            this.checkboxBeaconMessage.setOnClickListener(mCallback14);
            this.checkboxEnvironmentMessage.setOnClickListener(mCallback10);
            this.checkboxExtremeWeatherMessage.setOnClickListener(mCallback20);
            this.checkboxFallMessage.setOnClickListener(mCallback6);
            this.checkboxFitnessMessage.setOnClickListener(mCallback19);
            this.checkboxGPSMessage.setOnClickListener(mCallback3);
            this.checkboxHeartbeatMessage.setOnClickListener(mCallback18);
            this.checkboxInactivityMessage.setOnClickListener(mCallback5);
            this.checkboxLocationChangeMessage.setOnClickListener(mCallback11);
            this.checkboxNetworkStatusMessage.setOnClickListener(mCallback16);
            this.checkboxNightMotionMessage.setOnClickListener(mCallback13);
            this.checkboxPoorSleepMessage.setOnClickListener(mCallback12);
            this.checkboxServiceLifecycleMessage.setOnClickListener(mCallback22);
            this.checkboxStressMessage.setOnClickListener(mCallback21);
            this.checkboxSystemInfoMessage.setOnClickListener(mCallback7);
            this.checkboxSystemStatusMessage.setOnClickListener(mCallback8);
            this.checkboxWeatherMessage.setOnClickListener(mCallback17);
            this.checkboxWornMessage.setOnClickListener(mCallback9);
            // The two debug buttons get ids 23 and 24, which map to checkAllClicked and
            // clearAllClicked.
            this.debugCheckAllButton.setOnClickListener(mCallback23);
            this.debugClearAllButton.setOnClickListener(mCallback24);
            // Close uses id 2 and share uses id 1, the only two cases that go through
            // viewmodelJavaLangObjectNull rather than the ...Null1 flag.
            this.messageSentCloseButton.setOnClickListener(mCallback2);
            this.messageSentShareButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Shares the 0x7 mask with the read above, so the text view is written in the same
            // pass in which the value was fetched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debugMessageSummary, viewmodelSummaryTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel::closeClicked(android.view.View)
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel::filterCheckboxClicked(android.view.View)
        boolean viewmodelJavaLangObjectNull1 = false;
        // viewmodel
        com.draratia.peaceofmind.sharedlibrary.pages.DialogMessageList viewmodel = mViewmodel;



        // Each case checks for null on its own, so a click that arrives while no view model is set
        // does nothing; an id outside 1 to 24 matches no case and is likewise ignored.
        switch(sourceId) {
            case 15: {

                // Twenty of the cases (ids 3 to 22) forward the clicked checkbox View itself, so
                // filterCheckboxClicked can tell which checkbox fired.
                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 23: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.checkAllClicked(callbackArg_0);
                }
                break;
            }
            case 11: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 19: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 6: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            // Id 2 is wired only to messageSentCloseButton.
            case 2: {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.closeClicked(callbackArg_0);
                }
                break;
            }
            case 16: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 12: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            // Id 24 is wired only to debugClearAllButton; id 23 above, from debugCheckAllButton,
            // calls checkAllClicked the same way.
            case 24: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.clearAllClicked(callbackArg_0);
                }
                break;
            }
            case 9: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 5: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            // Id 1 is wired only to messageSentShareButton, and the button View is passed as the
            // argument.
            case 1: {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.shareClicked(callbackArg_0);
                }
                break;
            }
            case 17: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 13: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 21: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 8: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 4: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 20: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 14: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 10: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 22: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 18: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 7: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
            case 3: {

                viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {




                    viewmodel.filterCheckboxClicked(callbackArg_0);
                }
                break;
            }
        }
    }
}
