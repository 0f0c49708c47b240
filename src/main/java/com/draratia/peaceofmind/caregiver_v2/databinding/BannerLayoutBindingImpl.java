/*
 * Keeps a banner layout in sync with a DoubleBanner. Six LiveData values from the banner drive the
 * visibility of three containers, the visibility of one text view and the text of two text views,
 * and three text views pass clicks on to dialog methods of the banner. Setters and LiveData change
 * notifications only set bits in a shared dirty-flag word under a lock and then request a rebind.
 * executeBindings later takes and clears that word and re-reads only the groups whose bits are
 * set. Each LiveData has a fixed observer slot (0 to 5) whose index is also its dirty bit, so
 * executeBindings, onFieldChange and the flag mapping must stay aligned.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.BR;
import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * Binding for the banner layout that also receives the clicks from its own three OnClickListener
 * wrappers through _internalCallbackOnClick.
 */
public class BannerLayoutBindingImpl extends BannerLayoutBinding implements com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array indices for views found by id rather than by tag; only the
     * dismiss button is located this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 7 is the slot the constructor casts to ImageButton and passes first to the
        // superclass.
        sViewsWithIds.put(R.id.banner_dismiss_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener wrapper carries a source id (1, 2 or 3) that _internalCallbackOnClick switches
     * on to pick the action.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public BannerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 views (indices 0 to 7), which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, matching observer slots 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange; indices 1 to 7 fill the superclass view
        // fields and index 0, the root LinearLayout, is kept here.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view has its tag cleared once the lookup that found it is done.
        this.bannerDismissButtonFrame.setTag(null);
        this.caregiverOfflineBanner.setTag(null);
        this.dissmissableBannerRoot.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.patientIsOfflineBannerText.setTag(null);
        this.patientNotConfiguredTextView.setTag(null);
        this.youAreOfflineBannerText.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback2 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 2);
        // The listeners are created before invalidateAll, so the first binding pass finds them
        // ready to attach.
        mCallback3 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns flag 7 (0x80) rather than ORing it in. Every group mask tested in
                // executeBindings (0xc1, 0xd2, 0xc4, 0xc8, 0xd0, 0xe0) contains 0x80, so this
                // single bit re-runs every group and the one-time listener setup, and dropping
                // other pending bits loses nothing. It also replaces the all-ones starting value
                // of the field before any pass reads it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id accepted, the same id setDoubleBanner passes to
        // notifyPropertyChanged; any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setDoubleBanner((com.draratia.peaceofmind.caregiver_v2.views.DoubleBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDoubleBanner(@Nullable com.draratia.peaceofmind.caregiver_v2.views.DoubleBanner doubleBanner) {
        this.mDoubleBanner = doubleBanner;
        synchronized(this) {
            // Flag 6 (0x40) is in every group mask, so a new banner, or null, makes the next pass
            // re-read and re-register all six LiveData slots.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration. Each handler sets
        // bit 1 << slot (slot 3 sets 0x8) and returns true to report that the binding changed. An
        // id outside 0 to 5 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDoubleBannerPatientOfflineText((androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeDoubleBannerPermissionsBannerVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDoubleBannerIsBannerDismissable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDoubleBannerConnectivityBannerVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDoubleBannerCaregiverOffline((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDoubleBannerPatientPermissionsText((androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoubleBannerPatientOfflineText(androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>> DoubleBannerPatientOfflineText, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty; any other field id leaves the
        // flags untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoubleBannerPermissionsBannerVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> DoubleBannerPermissionsBannerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoubleBannerIsBannerDismissable(androidx.lifecycle.LiveData<java.lang.Boolean> DoubleBannerIsBannerDismissable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoubleBannerConnectivityBannerVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> DoubleBannerConnectivityBannerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoubleBannerCaregiverOffline(androidx.lifecycle.LiveData<java.lang.Boolean> DoubleBannerCaregiverOffline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoubleBannerPatientPermissionsText(androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>> DoubleBannerPatientPermissionsText, int fieldId) {
        if (fieldId == BR._all) {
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
        // Taking and zeroing the flags in one locked step means that a change arriving during this
        // pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The banner is read once, so every group in this pass works on the same instance even if
        // setDoubleBanner runs meanwhile.
        com.draratia.peaceofmind.caregiver_v2.views.DoubleBanner doubleBanner = mDoubleBanner;
        // These locals start as null or false; a group that is not dirty leaves them at that
        // value, and each one is used only under the same mask that assigns it.
        androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>> doubleBannerPatientOfflineText = null;
        kotlin.Pair<java.lang.String, java.lang.String> doubleBannerPatientOfflineTextValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> doubleBannerPermissionsBannerVisibility = null;
        boolean doubleBannerPermissionsBannerVisibilityValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> doubleBannerIsBannerDismissable = null;
        boolean doubleBannerIsBannerDismissableValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> doubleBannerConnectivityBannerVisibility = null;
        boolean doubleBannerConnectivityBannerVisibilityValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> doubleBannerCaregiverOffline = null;
        java.lang.Boolean doubleBannerCaregiverOfflineBoxedValue = null;
        boolean doubleBannerCaregiverOfflineValue = false;
        androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>> doubleBannerPatientPermissionsText = null;
        kotlin.Pair<java.lang.String, java.lang.String> doubleBannerPatientPermissionsTextValue = null;
        boolean caregiverNotOffline = false;
        boolean dismissableBannerRootVisible = false;

        // 0xff covers flags 0 to 7; flags 8 and 9 are only ever set on this local copy, further
        // down.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is flag 7, flag 6 and flag 0: a full refresh, a new banner, or a change to
            // patientOfflineText.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (doubleBanner != null) {
                        // read DoubleBanner.patientOfflineText
                        doubleBannerPatientOfflineText = doubleBanner.getPatientOfflineText();
                    }
                    // Registering the current LiveData, or null when there is no banner, moves the
                    // slot-0 observer onto it, so its later changes arrive through onFieldChange
                    // case 0.
                    updateLiveDataRegistration(0, doubleBannerPatientOfflineText);


                    if (doubleBannerPatientOfflineText != null) {
                        // read DoubleBanner.patientOfflineText.getValue()
                        doubleBannerPatientOfflineTextValue = doubleBannerPatientOfflineText.getValue();
                    }
            }
            // 0xd2 adds flag 4 (caregiverOffline, 0x10) to flag 1, because the dismissable root's
            // visibility depends on both values.
            if ((dirtyFlags & 0xd2L) != 0) {

                    if (doubleBanner != null) {
                        // read DoubleBanner.permissionsBannerVisibility
                        doubleBannerPermissionsBannerVisibility = doubleBanner.getPermissionsBannerVisibility();
                    }
                    updateLiveDataRegistration(1, doubleBannerPermissionsBannerVisibility);


                    // read DoubleBanner.permissionsBannerVisibility.getValue()
                    doubleBannerPermissionsBannerVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(doubleBannerPermissionsBannerVisibility != null
                            ? doubleBannerPermissionsBannerVisibility.getValue() : null);
                // Records the unboxed permissions value as flag 9 (true) or flag 8 (false) on the
                // local copy; only flag 9 is tested later, to decide whether caregiverOffline must
                // be read for the dismissable root.
                if((dirtyFlags & 0xd2L) != 0) {
                    if(doubleBannerPermissionsBannerVisibilityValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // 0xc4 group: a missing banner, missing LiveData or null value all unbox to false.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (doubleBanner != null) {
                        // read DoubleBanner.isBannerDismissable
                        doubleBannerIsBannerDismissable = doubleBanner.isBannerDismissable();
                    }
                    updateLiveDataRegistration(2, doubleBannerIsBannerDismissable);


                    // read DoubleBanner.isBannerDismissable.getValue()
                    doubleBannerIsBannerDismissableValue = androidx.databinding.ViewDataBinding.safeUnbox(doubleBannerIsBannerDismissable != null
                            ? doubleBannerIsBannerDismissable.getValue() : null);
            }
            // 0xc8 group, for connectivityBannerVisibility, read the same way as the other Boolean
            // slots.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (doubleBanner != null) {
                        // read DoubleBanner.connectivityBannerVisibility
                        doubleBannerConnectivityBannerVisibility = doubleBanner.getConnectivityBannerVisibility();
                    }
                    updateLiveDataRegistration(3, doubleBannerConnectivityBannerVisibility);


                    // read DoubleBanner.connectivityBannerVisibility.getValue()
                    doubleBannerConnectivityBannerVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(doubleBannerConnectivityBannerVisibility != null
                            ? doubleBannerConnectivityBannerVisibility.getValue() : null);
            }
            // 0xd0 group, which reads caregiverOffline for the caregiver offline banner.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (doubleBanner != null) {
                        // read DoubleBanner.caregiverOffline
                        doubleBannerCaregiverOffline = doubleBanner.getCaregiverOffline();
                    }
                    updateLiveDataRegistration(4, doubleBannerCaregiverOffline);


                    if (doubleBannerCaregiverOffline != null) {
                        // read DoubleBanner.caregiverOffline.getValue()
                        doubleBannerCaregiverOfflineBoxedValue = doubleBannerCaregiverOffline.getValue();
                    }
                    doubleBannerCaregiverOfflineValue = androidx.databinding.ViewDataBinding.safeUnbox(doubleBannerCaregiverOfflineBoxedValue);
            }
            // 0xe0 group; the Pair stays null when either the banner or its LiveData is absent.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (doubleBanner != null) {
                        // read DoubleBanner.patientPermissionsText
                        doubleBannerPatientPermissionsText = doubleBanner.getPatientPermissionsText();
                    }
                    updateLiveDataRegistration(5, doubleBannerPatientPermissionsText);


                    if (doubleBannerPatientPermissionsText != null) {
                        // read DoubleBanner.patientPermissionsText.getValue()
                        doubleBannerPatientPermissionsTextValue = doubleBannerPatientPermissionsText.getValue();
                    }
            }
        }

        // This read is needed when only permissionsBannerVisibility changed (0x2): the 0xd0 group
        // did not run, so caregiverOffline has not been read yet. For example, permissions true
        // and caregiverOffline false give caregiverNotOffline true. With permissions false, flag 9
        // is clear and caregiverNotOffline stays false.
        if ((dirtyFlags & 0x200L) != 0) {

                if (doubleBanner != null) {
                    // read DoubleBanner.caregiverOffline
                    doubleBannerCaregiverOffline = doubleBanner.getCaregiverOffline();
                }
                // Registering slot 4 here as well keeps caregiverOffline observed in passes where
                // the 0xd0 group did not run.
                updateLiveDataRegistration(4, doubleBannerCaregiverOffline);


                if (doubleBannerCaregiverOffline != null) {
                    // read DoubleBanner.caregiverOffline.getValue()
                    doubleBannerCaregiverOfflineBoxedValue = doubleBannerCaregiverOffline.getValue();
                }
                doubleBannerCaregiverOfflineValue = androidx.databinding.ViewDataBinding.safeUnbox(doubleBannerCaregiverOfflineBoxedValue);
                caregiverNotOffline = !doubleBannerCaregiverOfflineValue;
        }
        // the dismissable banner shows only while the permissions banner is visible and the caregiver is online
        dismissableBannerRootVisible = ((dirtyFlags & 0xd2L) != 0 && doubleBannerPermissionsBannerVisibilityValue) ? caregiverNotOffline : false;

        if ((dirtyFlags & 0xc4L) != 0) {
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.bannerDismissButtonFrame, doubleBannerIsBannerDismissableValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.caregiverOfflineBanner, doubleBannerCaregiverOfflineValue);
        }
        // When 0xd2 is clear the computed visibility is false but unused, because this guard
        // matches the one in the expression above.
        if ((dirtyFlags & 0xd2L) != 0) {
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.dissmissableBannerRoot, dismissableBannerRootVisible);
        }
        // In the shown code, flag 7 comes only from invalidateAll. The click listeners are
        // therefore attached on a full refresh and not on ordinary value changes, since the
        // listener objects never change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.patientIsOfflineBannerText.setOnClickListener(mCallback2);
            this.patientNotConfiguredTextView.setOnClickListener(mCallback1);
            this.youAreOfflineBannerText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // patientIsOfflineBannerText takes its visibility from slot 3 and its text from slot
            // 0, in separate groups.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.visibleElseGone(this.patientIsOfflineBannerText, doubleBannerConnectivityBannerVisibilityValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.textAndPopupText(this.patientIsOfflineBannerText, doubleBannerPatientOfflineTextValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.textAndPopupText(this.patientNotConfiguredTextView, doubleBannerPatientPermissionsTextValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 for
        // patientNotConfiguredTextView, 2 for patientIsOfflineBannerText, 3 for
        // youAreOfflineBannerText.
        switch(sourceId) {
            case 2: {
                // doubleBanner != null
                boolean doubleBannerJavaLangObjectNull = false;
                // doubleBanner
                com.draratia.peaceofmind.caregiver_v2.views.DoubleBanner doubleBanner = mDoubleBanner;



                doubleBannerJavaLangObjectNull = (doubleBanner) != (null);
                // A click while no banner is bound does nothing.
                if (doubleBannerJavaLangObjectNull) {



                    // Cases 1 and 2 both pass the clicked view to showDialogFromTag; case 3 calls
                    // showDialogForCaregiverOffline instead.
                    doubleBanner.showDialogFromTag(callbackArg_0);
                }
                break;
            }
            case 3: {
                // doubleBanner != null
                boolean doubleBannerJavaLangObjectNull = false;
                // doubleBanner
                com.draratia.peaceofmind.caregiver_v2.views.DoubleBanner doubleBanner = mDoubleBanner;



                doubleBannerJavaLangObjectNull = (doubleBanner) != (null);
                if (doubleBannerJavaLangObjectNull) {



                    doubleBanner.showDialogForCaregiverOffline(callbackArg_0);
                }
                break;
            }
            case 1: {
                // doubleBanner != null
                boolean doubleBannerJavaLangObjectNull = false;
                // doubleBanner
                com.draratia.peaceofmind.caregiver_v2.views.DoubleBanner doubleBanner = mDoubleBanner;



                doubleBannerJavaLangObjectNull = (doubleBanner) != (null);
                if (doubleBannerJavaLangObjectNull) {



                    doubleBanner.showDialogFromTag(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doubleBanner.patientOfflineText
        flag 1 (0x2L): doubleBanner.permissionsBannerVisibility
        flag 2 (0x4L): doubleBanner.isBannerDismissable
        flag 3 (0x8L): doubleBanner.connectivityBannerVisibility
        flag 4 (0x10L): doubleBanner.caregiverOffline
        flag 5 (0x20L): doubleBanner.patientPermissionsText
        flag 6 (0x40L): doubleBanner
        flag 7 (0x80L): null
        flag 8 (0x100L): doubleBanner.permissionsBannerVisibility.getValue() is false
        flag 9 (0x200L): doubleBanner.permissionsBannerVisibility.getValue() is true
    flag mapping end*/
}
