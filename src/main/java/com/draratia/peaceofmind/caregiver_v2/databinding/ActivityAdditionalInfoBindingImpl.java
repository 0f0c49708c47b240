/*
 * Fills the additional-info screen's text views from a SystemInfoViewModel and shows "Unknown"
 * wherever an observed LiveData string is null. Setting the viewmodel or calling invalidateAll
 * sets bits in mDirtyFlags and asks for a rebind, and a LiveData change comes in through
 * onFieldChange, which sets that field's own bit. executeBindings later takes and clears the bits
 * under the object lock and re-reads only the fields whose bits are set. It re-registers their
 * LiveData observers and writes just the matching TextViews. The bit meanings follow the flag
 * mapping at the end of the class, so every mask in executeBindings has to stay in step with it.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;

public class ActivityAdditionalInfoBindingImpl extends ActivityAdditionalInfoBinding {

    /**
     * No layouts are included in this one, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each label view id to its slot in the array built by mapBindings; the labels take
        // slots 8 to 14, while slots 0 to 7 hold the root and the seven text views that receive
        // bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.patient_app_version_label, 8);
        sViewsWithIds.put(R.id.patient_phone_make_label, 9);
        sViewsWithIds.put(R.id.patient_os_version_label, 10);
        sViewsWithIds.put(R.id.firebase_id_label, 11);
        sViewsWithIds.put(R.id.caregiver_email_label, 12);
        sViewsWithIds.put(R.id.pairing_guid_label, 13);
        sViewsWithIds.put(R.id.device_id_label, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills a 15-slot array (indices 0 to 14), which the private
     * constructor below unpacks by index.
     */
    public ActivityAdditionalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAdditionalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots this binding can observe, matching cases 0 to 5 of
        // onFieldChange; each array index must agree with sViewsWithIds for the labels (8 to 14)
        // and with the layout for the bound views (0 to 7).
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags on the root and on the seven bound text views, which mapBindings used to
        // find them.
        this.caregiverEmailText.setTag(null);
        this.deviceIdText.setTag(null);
        this.firebaseIdText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pairingGuidText.setTag(null);
        this.patientAppVersion.setTag(null);
        this.patientOsVersion.setTag(null);
        this.patientPhoneMake.setTag(null);
        // setRootTag links the root back to this binding; invalidateAll then schedules the first
        // full bind, so the views show values or "Unknown" without waiting for any change.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x100 on its own passes every mask in
                // executeBindings, because each mask includes 0x100, so every view is rewritten;
                // it also replaces the all-ones starting value of the field.
                mDirtyFlags = 0x100L;
        }
        // Asks the base class to schedule executeBindings instead of binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings, which zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 6 routes to setViewmodelEnvironment and id 5 to setViewmodel; any other id returns
        // false, telling the caller the variable is not part of this layout. An object of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (6 == variableId) {
            setViewmodelEnvironment((com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodelEnvironment(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel Viewmodel) {
        // Stores the reference only; unlike setViewmodel it sets no dirty bit and requests no
        // rebind.
        this.mViewmodelEnvironment = Viewmodel;
    }

    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel Viewmodel) {
        // Bit 0x80 is in every mask in executeBindings, so a new viewmodel, or null, makes the
        // next pass re-read all six LiveData fields and deviceId.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells listeners of this binding that variable 5 changed before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings
        // (0 caregiverEmail through 5 pairingGuid), so each cast matches what was registered in
        // that slot; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCaregiverEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelPatientAppVersionFull((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelPatientFullModel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelFirebaseId((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelPatientOsFullVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelPairingGuid((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCaregiverEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCaregiverEmail, int fieldId) {
        // fieldId 0 means the whole observed value changed; returning true makes the base class
        // request a rebind. Bit 0x1 then matches only mask 0x181 (0x1 & 0x182, 0x184, 0x188,
        // 0x190, 0x1a0 and 0x180 are all 0), so only caregiverEmailText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientAppVersionFull(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPatientAppVersionFull, int fieldId) {
        // Same rule with bit 0x2, which matches only mask 0x182 and so rewrites only
        // patientAppVersion.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientFullModel(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPatientFullModel, int fieldId) {
        // Bit 0x4 matches only mask 0x184, so only patientPhoneMake is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFirebaseId(androidx.lifecycle.LiveData<java.lang.String> ViewmodelFirebaseId, int fieldId) {
        // Bit 0x8 matches only mask 0x188, so only firebaseIdText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPatientOsFullVersion(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPatientOsFullVersion, int fieldId) {
        // Bit 0x10 matches only mask 0x190, so only patientOsVersion is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPairingGuid(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPairingGuid, int fieldId) {
        // Bit 0x20 matches only mask 0x1a0, so only pairingGuidText is rewritten.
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
        // Takes the bits and zeroes them in one locked step, so a change that arrives during the
        // bind sets fresh bits for a later pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false; each setText at the end is guarded by the same mask as
        // the block that fills its local, so a skipped block's empty local is never written to a
        // view.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCaregiverEmail = null;
        java.lang.String viewmodelPatientAppVersionFullValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPatientFullModel = null;
        java.lang.String viewmodelCaregiverEmailValue = null;
        java.lang.String viewmodelPatientOsFullVersionValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPairingGuid = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPatientAppVersionFull = null;
        // Read once per pass. With a null viewmodel every LiveData local stays null, so each slot
        // is unregistered, the five LiveData-backed texts show "Unknown", and deviceIdText gets
        // null.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelFirebaseIdValue = null;
        java.lang.String viewmodelPatientFullModelValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelFirebaseId = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPatientOsFullVersion = null;
        java.lang.String viewmodelPairingGuidValue = null;
        java.lang.String viewmodelDeviceId = null;
        boolean viewmodelPairingGuidValueNull = false;
        java.lang.String viewmodelPatientAppVersionFullViewmodelPatientAppVersionFullValueViewmodelPatientAppVersionFullValueViewmodelPatientAppVersionFullValueUnknownViewmodelPatientAppVersionFullValue = null;
        boolean viewmodelPairingGuidLiveDataValueNull = false;
        java.lang.String viewmodelFirebaseIdViewmodelFirebaseIdValueViewmodelFirebaseIdValueViewmodelFirebaseIdValueUnknownViewmodelFirebaseIdValue = null;
        boolean viewmodelCaregiverEmailValueNull = false;
        boolean viewmodelPatientOsFullVersionValueNull = false;
        java.lang.String viewmodelPatientFullModelViewmodelPatientFullModelValueViewmodelPatientFullModelValueViewmodelPatientFullModelValueUnknownViewmodelPatientFullModelValue = null;
        boolean viewmodelPatientAppVersionFullValueNull = false;
        java.lang.String viewmodelPatientOsFullVersionViewmodelPatientOsFullVersionValueViewmodelPatientOsFullVersionValueViewmodelPatientOsFullVersionValueUnknownViewmodelPatientOsFullVersionValue = null;
        java.lang.String viewmodelCaregiverEmailViewmodelCaregiverEmailValueViewmodelCaregiverEmailValueViewmodelCaregiverEmailValueUnknownViewmodelCaregiverEmailValue = null;
        boolean viewmodelPatientFullModelValueNull = false;
        java.lang.String viewmodelPairingGuidViewmodelPairingGuidValueViewmodelPairingGuidValueUnknownViewmodelPairingGuid = null;

        // 0x1bf covers bits 0 to 5, 7 and 8, so a pass whose only bit is 0x40
        // (viewmodelEnvironment) reads nothing and writes no view.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Entered for a caregiverEmail change (0x1), a new viewmodel (0x80) or invalidateAll
            // (0x100).
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.caregiverEmail
                        viewmodelCaregiverEmail = viewmodel.getCaregiverEmail();
                    }
                    // Moves the slot-0 observer to the current LiveData, or drops it when that is
                    // null, so later email changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewmodelCaregiverEmail);


                    // A LiveData that has never been given a value returns null here, which leads
                    // to "Unknown" below.
                    if (viewmodelCaregiverEmail != null) {
                        // read viewmodel.caregiverEmail.getValue()
                        viewmodelCaregiverEmailValue = viewmodelCaregiverEmail.getValue();
                    }


                    // read viewmodel.caregiverEmail.getValue() == null
                    viewmodelCaregiverEmailValueNull = viewmodelCaregiverEmailValue == null;
                // Records in the local copy which side of the null test was taken: 0x400 for null,
                // 0x200 otherwise, as listed in the flag mapping.
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewmodelCaregiverEmailValueNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Only null is replaced; an empty string is shown as it is.
                if (viewmodelCaregiverEmailValueNull) {
                        viewmodelCaregiverEmailViewmodelCaregiverEmailValueViewmodelCaregiverEmailValueViewmodelCaregiverEmailValueUnknownViewmodelCaregiverEmailValue = "Unknown";
                    } else {
                        viewmodelCaregiverEmailViewmodelCaregiverEmailValueViewmodelCaregiverEmailValueViewmodelCaregiverEmailValueUnknownViewmodelCaregiverEmailValue = viewmodelCaregiverEmailValue;
                    }
            }
            // Same steps for patientAppVersionFull in slot 1, recording 0x10000 for null and
            // 0x8000 otherwise.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.patientAppVersionFull
                        viewmodelPatientAppVersionFull = viewmodel.getPatientAppVersionFull();
                    }
                    updateLiveDataRegistration(1, viewmodelPatientAppVersionFull);


                    if (viewmodelPatientAppVersionFull != null) {
                        // read viewmodel.patientAppVersionFull.getValue()
                        viewmodelPatientAppVersionFullValue = viewmodelPatientAppVersionFull.getValue();
                    }


                    // read viewmodel.patientAppVersionFull.getValue() == null
                    viewmodelPatientAppVersionFullValueNull = viewmodelPatientAppVersionFullValue == null;
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewmodelPatientAppVersionFullValueNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if (viewmodelPatientAppVersionFullValueNull) {
                        viewmodelPatientAppVersionFullViewmodelPatientAppVersionFullValueViewmodelPatientAppVersionFullValueViewmodelPatientAppVersionFullValueUnknownViewmodelPatientAppVersionFullValue = "Unknown";
                    } else {
                        viewmodelPatientAppVersionFullViewmodelPatientAppVersionFullValueViewmodelPatientAppVersionFullValueViewmodelPatientAppVersionFullValueUnknownViewmodelPatientAppVersionFullValue = viewmodelPatientAppVersionFullValue;
                    }
            }
            // Same steps for patientFullModel in slot 2, recording 0x4000 for null and 0x2000
            // otherwise; its text goes to patientPhoneMake.
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.patientFullModel
                        viewmodelPatientFullModel = viewmodel.getPatientFullModel();
                    }
                    updateLiveDataRegistration(2, viewmodelPatientFullModel);


                    if (viewmodelPatientFullModel != null) {
                        // read viewmodel.patientFullModel.getValue()
                        viewmodelPatientFullModelValue = viewmodelPatientFullModel.getValue();
                    }


                    // read viewmodel.patientFullModel.getValue() == null
                    viewmodelPatientFullModelValueNull = viewmodelPatientFullModelValue == null;
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewmodelPatientFullModelValueNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if (viewmodelPatientFullModelValueNull) {
                        viewmodelPatientFullModelViewmodelPatientFullModelValueViewmodelPatientFullModelValueViewmodelPatientFullModelValueUnknownViewmodelPatientFullModelValue = "Unknown";
                    } else {
                        viewmodelPatientFullModelViewmodelPatientFullModelValueViewmodelPatientFullModelValueViewmodelPatientFullModelValueUnknownViewmodelPatientFullModelValue = viewmodelPatientFullModelValue;
                    }
            }
            // Same steps for firebaseId in slot 3, recording 0x1000 for null and 0x800 otherwise;
            // its null result is held in viewmodelPairingGuidValueNull, which only this block
            // uses.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.firebaseId
                        viewmodelFirebaseId = viewmodel.getFirebaseId();
                    }
                    updateLiveDataRegistration(3, viewmodelFirebaseId);


                    if (viewmodelFirebaseId != null) {
                        // read viewmodel.firebaseId.getValue()
                        viewmodelFirebaseIdValue = viewmodelFirebaseId.getValue();
                    }


                    // read viewmodel.firebaseId.getValue() == null
                    viewmodelPairingGuidValueNull = viewmodelFirebaseIdValue == null;
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewmodelPairingGuidValueNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if (viewmodelPairingGuidValueNull) {
                        viewmodelFirebaseIdViewmodelFirebaseIdValueViewmodelFirebaseIdValueViewmodelFirebaseIdValueUnknownViewmodelFirebaseIdValue = "Unknown";
                    } else {
                        viewmodelFirebaseIdViewmodelFirebaseIdValueViewmodelFirebaseIdValueViewmodelFirebaseIdValueUnknownViewmodelFirebaseIdValue = viewmodelFirebaseIdValue;
                    }
            }
            // Same steps for patientOsFullVersion in slot 4, recording 0x40000 for null and
            // 0x20000 otherwise.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.patientOsFullVersion
                        viewmodelPatientOsFullVersion = viewmodel.getPatientOsFullVersion();
                    }
                    updateLiveDataRegistration(4, viewmodelPatientOsFullVersion);


                    if (viewmodelPatientOsFullVersion != null) {
                        // read viewmodel.patientOsFullVersion.getValue()
                        viewmodelPatientOsFullVersionValue = viewmodelPatientOsFullVersion.getValue();
                    }


                    // read viewmodel.patientOsFullVersion.getValue() == null
                    viewmodelPatientOsFullVersionValueNull = viewmodelPatientOsFullVersionValue == null;
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewmodelPatientOsFullVersionValueNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if (viewmodelPatientOsFullVersionValueNull) {
                        viewmodelPatientOsFullVersionViewmodelPatientOsFullVersionValueViewmodelPatientOsFullVersionValueViewmodelPatientOsFullVersionValueUnknownViewmodelPatientOsFullVersionValue = "Unknown";
                    } else {
                        viewmodelPatientOsFullVersionViewmodelPatientOsFullVersionValueViewmodelPatientOsFullVersionValueViewmodelPatientOsFullVersionValueUnknownViewmodelPatientOsFullVersionValue = viewmodelPatientOsFullVersionValue;
                    }
            }
            // Same steps for pairingGuid in slot 5, recording 0x100000 for null and 0x80000
            // otherwise; here the null result is held in viewmodelPairingGuidLiveDataValueNull.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.pairingGuid
                        viewmodelPairingGuid = viewmodel.getPairingGuid();
                    }
                    updateLiveDataRegistration(5, viewmodelPairingGuid);


                    if (viewmodelPairingGuid != null) {
                        // read viewmodel.pairingGuid.getValue()
                        viewmodelPairingGuidValue = viewmodelPairingGuid.getValue();
                    }


                    // read viewmodel.pairingGuid.getValue() == null
                    viewmodelPairingGuidLiveDataValueNull = viewmodelPairingGuidValue == null;
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewmodelPairingGuidLiveDataValueNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if (viewmodelPairingGuidLiveDataValueNull) {
                        viewmodelPairingGuidViewmodelPairingGuidValueViewmodelPairingGuidValueUnknownViewmodelPairingGuid = "Unknown";
                    } else {
                        viewmodelPairingGuidViewmodelPairingGuidValueViewmodelPairingGuidValueUnknownViewmodelPairingGuid = viewmodelPairingGuidValue;
                    }
            }

                // deviceId comes from a plain getter, not LiveData, so it has no observer slot and
                // is refreshed only on a new viewmodel or invalidateAll (mask 0x180); it also gets
                // no "Unknown" fallback.
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.deviceId
                            viewmodelDeviceId = viewmodel.getDeviceId();
                        }
                }
        }
        // Each view is written only when its own mask matches, so one LiveData change updates one
        // TextView; TextViewBindingAdapter.setText leaves the view alone when the text already
        // matches.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caregiverEmailText, viewmodelCaregiverEmailViewmodelCaregiverEmailValueViewmodelCaregiverEmailValueViewmodelCaregiverEmailValueUnknownViewmodelCaregiverEmailValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Receives null when the viewmodel or its deviceId is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceIdText, viewmodelDeviceId);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Fed from the firebaseId value, or "Unknown" when that is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firebaseIdText, viewmodelFirebaseIdViewmodelFirebaseIdValueViewmodelFirebaseIdValueViewmodelFirebaseIdValueUnknownViewmodelFirebaseIdValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Fed from the pairingGuid value, or "Unknown" when that is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairingGuidText, viewmodelPairingGuidViewmodelPairingGuidValueViewmodelPairingGuidValueUnknownViewmodelPairingGuid);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Fed from the patientAppVersionFull value, or "Unknown" when that is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientAppVersion, viewmodelPatientAppVersionFullViewmodelPatientAppVersionFullValueViewmodelPatientAppVersionFullValueViewmodelPatientAppVersionFullValueUnknownViewmodelPatientAppVersionFullValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Fed from the patientOsFullVersion value, or "Unknown" when that is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOsVersion, viewmodelPatientOsFullVersionViewmodelPatientOsFullVersionValueViewmodelPatientOsFullVersionValueViewmodelPatientOsFullVersionValueUnknownViewmodelPatientOsFullVersionValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // patientPhoneMake shows the patientFullModel value, or "Unknown" when that is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientPhoneMake, viewmodelPatientFullModelViewmodelPatientFullModelValueViewmodelPatientFullModelValueViewmodelPatientFullModelValueUnknownViewmodelPatientFullModelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.caregiverEmail
        flag 1 (0x2L): viewmodel.patientAppVersionFull
        flag 2 (0x4L): viewmodel.patientFullModel
        flag 3 (0x8L): viewmodel.firebaseId
        flag 4 (0x10L): viewmodel.patientOsFullVersion
        flag 5 (0x20L): viewmodel.pairingGuid
        flag 6 (0x40L): viewmodelEnvironment
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): viewmodel.caregiverEmail.getValue() == null ? "Unknown" : viewmodel.caregiverEmail.getValue()
        flag 10 (0x400L): viewmodel.caregiverEmail.getValue() == null ? "Unknown" : viewmodel.caregiverEmail.getValue()
        flag 11 (0x800L): viewmodel.firebaseId.getValue() == null ? "Unknown" : viewmodel.firebaseId.getValue()
        flag 12 (0x1000L): viewmodel.firebaseId.getValue() == null ? "Unknown" : viewmodel.firebaseId.getValue()
        flag 13 (0x2000L): viewmodel.patientFullModel.getValue() == null ? "Unknown" : viewmodel.patientFullModel.getValue()
        flag 14 (0x4000L): viewmodel.patientFullModel.getValue() == null ? "Unknown" : viewmodel.patientFullModel.getValue()
        flag 15 (0x8000L): viewmodel.patientAppVersionFull.getValue() == null ? "Unknown" : viewmodel.patientAppVersionFull.getValue()
        flag 16 (0x10000L): viewmodel.patientAppVersionFull.getValue() == null ? "Unknown" : viewmodel.patientAppVersionFull.getValue()
        flag 17 (0x20000L): viewmodel.patientOsFullVersion.getValue() == null ? "Unknown" : viewmodel.patientOsFullVersion.getValue()
        flag 18 (0x40000L): viewmodel.patientOsFullVersion.getValue() == null ? "Unknown" : viewmodel.patientOsFullVersion.getValue()
        flag 19 (0x80000L): viewmodel.pairingGuid.getValue() == null ? "Unknown" : viewmodel.pairingGuid.getValue()
        flag 20 (0x100000L): viewmodel.pairingGuid.getValue() == null ? "Unknown" : viewmodel.pairingGuid.getValue()
    flag mapping end*/
}
