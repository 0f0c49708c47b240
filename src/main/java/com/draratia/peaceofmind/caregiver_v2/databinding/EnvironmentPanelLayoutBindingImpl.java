/*
 * Keeps the environment panel's views in step with an EnvironmentViewModel by watching eleven of
 * its LiveData values and writing them into text, text size, color, image, background and
 * visibility setters. Three entry points mark work to do: setViewmodel, invalidateAll and
 * onFieldChange. Each one only ORs a bit into mDirtyFlags under the instance lock, and the rebind
 * is scheduled either directly or by the base class. executeBindings later takes and clears those
 * bits. It re-reads and re-registers only the LiveData whose bit is set, or all of them when the
 * viewmodel or invalidate-all bit is set, and then updates just the affected views.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * Concrete binding for the environment panel: the superclass holds the named views and mViewmodel,
 * while this class holds the two views without a named field and the dirty-flag state.
 */
public class EnvironmentPanelLayoutBindingImpl extends EnvironmentPanelLayoutBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are looked up by id and placed at the given
     * index of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each image frame lands at its index (9 and 10), and the constructor hands those slots to
        // the superclass.
        sViewsWithIds.put(R.id.environment_outside_temp_image_frame, 9);
        sViewsWithIds.put(R.id.environment_inside_temp_image_frame, 10);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * The extreme weather title TextView from bindings[3]; it is likewise not passed to the
     * superclass.
     */
    private final android.widget.TextView mboundView3;

    public EnvironmentPanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root once for 11 views (indexes 0 to 10) and passes the resulting array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EnvironmentPanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 given to super is the number of LiveData slots, matching registration ids 0 to 10
        // in executeBindings and onFieldChange; each bindings index below must match the position
        // mapBindings assigned to that view.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Binding markers are cleared from each view once it has been found.
        this.environmentInsideTemp.setTag(null);
        this.environmentInsideTempImage.setTag(null);
        this.environmentOutsideTemp.setTag(null);
        this.environmentOutsideTempImage.setTag(null);
        this.extremeWeatherIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // rootView here is the superclass field filled from bindings[1], a ConstraintLayout, not
        // the FrameLayout at the root of the layout.
        this.rootView.setTag(null);
        this.rootViewExtremeWeather.setTag(null);
        // Links the root view back to this binding so later lookups on that view return this
        // object.
        setRootTag(root);
        // Sets the invalidate-all bit so that the first executeBindings reads every LiveData and
        // writes every view.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with bit 12 alone; every block and setter in
     * executeBindings tests that bit, so one pass refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, whether it comes from invalidateAll, setViewmodel or a
     * LiveData change that has not yet been executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 5, the same id setViewmodel announces; any other id returns false
     * and stores nothing. The cast throws ClassCastException for an object that is not an
     * EnvironmentViewModel, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new viewmodel and sets bit 11 (0x800). That bit is part of every block mask in
     * executeBindings, so all eleven LiveData getters are re-read from the new object and
     * re-registered. Passing null detaches all eleven slots on the next pass.
     */
    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Runs when a registered LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration, and each case marks bit 1 << localFieldId. For example, slot 4
     * (outsideTemperatureString) sets 0x10. Returning true makes the base class schedule a rebind,
     * while an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPanelBodyBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelInsideTempImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelOutsideTempTextSize((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeViewmodelInsideTempTextSize((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewmodelOutsideTemperatureString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelWeatherVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewmodelInsideTempTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewmodelExtremeWeatherTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelWeatherConditionImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelExtremeWeatherVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewmodelInsideTempString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, marks bit 0. The ten handlers
     * below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewmodelPanelBodyBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelBodyBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInsideTempImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelInsideTempImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOutsideTempTextSize(androidx.lifecycle.LiveData<java.lang.Float> ViewmodelOutsideTempTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInsideTempTextSize(androidx.lifecycle.LiveData<java.lang.Float> ViewmodelInsideTempTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOutsideTemperatureString(androidx.lifecycle.LiveData<java.lang.String> ViewmodelOutsideTemperatureString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWeatherVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelWeatherVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInsideTempTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelInsideTempTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelExtremeWeatherTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelExtremeWeatherTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWeatherConditionImage(androidx.lifecycle.LiveData<java.lang.String> ViewmodelWeatherConditionImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelExtremeWeatherVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelExtremeWeatherVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * The last slot, 10, sets bit 0x400; together with bits 11 and 12 this forms the 0x1c00 mask
     * that guards the inside temperature text.
     */
    private boolean onChangeViewmodelInsideTempString(androidx.lifecycle.LiveData<java.lang.String> ViewmodelInsideTempString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the rebind pass. Each LiveData is fetched, registered and read only when its own bit,
     * the viewmodel bit 0x800 or the invalidate-all bit 0x1000 is set. For example, a change to
     * insideTempString alone sets 0x400, which passes the 0x1c00 test and no other, so only the
     * inside temperature text is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives mid-pass
        // sets a fresh bit and leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0 and keep those values when the viewmodel or its LiveData is
        // null. Each setter below tests the same mask as the block that fills its locals, so
        // defaults from a skipped block are never written.
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelPanelBodyBackgroundColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelInsideTempImage = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelWeatherVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelInsideTempTextColorGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelExtremeWeatherVisibilityGetValue = 0;
        java.lang.String viewmodelInsideTempString = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelInsideTempTextColor = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelInsideTempString1 = null;
        java.lang.String viewmodelWeatherConditionImage = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBodyBackgroundColor = null;
        java.lang.String viewmodelOutsideTemperatureString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelExtremeWeatherTitle = null;
        java.lang.String viewmodelExtremeWeatherTitle1 = null;
        // The viewmodel is read into a local once, so every block works against the same object
        // even if setViewmodel runs during the pass.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel viewmodel = mViewmodel;
        java.lang.Float viewmodelOutsideTempTextSizeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewmodelOutsideTempTextSize = null;
        java.lang.Float viewmodelInsideTempTextSizeGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelInsideTempImageGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelWeatherVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Float> viewmodelInsideTempTextSize = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelOutsideTemperatureString1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelWeatherConditionImage1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelExtremeWeatherVisibility = null;
        java.lang.Integer viewmodelInsideTempTextColorGetValue = null;
        boolean viewmodelInsideTempTextColorGetValueNull = false;
        boolean viewmodelOutsideTempTextSizeGetValueNull = false;
        boolean viewmodelInsideTempTextSizeGetValueNull1 = false;
        boolean viewmodelInsideTempStringGetValueNull = false;

        // 0x1fff covers bits 0 to 12, which are all the bits the setters below test.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1801 is bit 0 plus the viewmodel and invalidate-all bits; every block below builds
            // its mask the same way.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelBodyBackgroundColor
                        viewmodelPanelBodyBackgroundColor = viewmodel.getPanelBodyBackgroundColor();
                    }
                    // Registration runs even with a null LiveData, which detaches slot 0 from any
                    // LiveData of an earlier viewmodel.
                    updateLiveDataRegistration(0, viewmodelPanelBodyBackgroundColor);


                    // safeUnbox turns a null Integer into 0, so a missing background color reaches
                    // the setter as 0.
                    if (viewmodelPanelBodyBackgroundColor != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.panelBodyBackgroundColor.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelPanelBodyBackgroundColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBodyBackgroundColor.getValue());
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.insideTempImage
                        viewmodelInsideTempImage = viewmodel.getInsideTempImage();
                    }
                    updateLiveDataRegistration(1, viewmodelInsideTempImage);


                    if (viewmodelInsideTempImage != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.insideTempImage.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelInsideTempImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelInsideTempImage.getValue());
                    }
            }
            // The boxed size is kept alongside its null test because a null size makes the setter
            // use a dimension resource instead of unboxing.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.outsideTempTextSize
                        viewmodelOutsideTempTextSize = viewmodel.getOutsideTempTextSize();
                    }
                    updateLiveDataRegistration(2, viewmodelOutsideTempTextSize);


                    if (viewmodelOutsideTempTextSize != null) {
                        // read viewmodel.outsideTempTextSize.getValue()
                        viewmodelOutsideTempTextSizeGetValue = viewmodelOutsideTempTextSize.getValue();
                    }


                    // read viewmodel.outsideTempTextSize.getValue() == null
                    viewmodelOutsideTempTextSizeGetValueNull = (viewmodelOutsideTempTextSizeGetValue) == (null);
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewmodelOutsideTempTextSizeGetValueNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.insideTempTextSize
                        viewmodelInsideTempTextSize = viewmodel.getInsideTempTextSize();
                    }
                    updateLiveDataRegistration(3, viewmodelInsideTempTextSize);


                    if (viewmodelInsideTempTextSize != null) {
                        // read viewmodel.insideTempTextSize.getValue()
                        viewmodelInsideTempTextSizeGetValue = viewmodelInsideTempTextSize.getValue();
                    }


                    // read viewmodel.insideTempTextSize.getValue() == null
                    viewmodelInsideTempTextSizeGetValueNull1 = (viewmodelInsideTempTextSizeGetValue) == (null);
                if((dirtyFlags & 0x1808L) != 0) {
                    if(viewmodelInsideTempTextSizeGetValueNull1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // The outside temperature string is passed on unchanged, so a null value reaches the
            // text setter as null.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.outsideTemperatureString
                        viewmodelOutsideTemperatureString1 = viewmodel.getOutsideTemperatureString();
                    }
                    updateLiveDataRegistration(4, viewmodelOutsideTemperatureString1);


                    if (viewmodelOutsideTemperatureString1 != null) {
                        // read viewmodel.outsideTemperatureString.getValue()
                        viewmodelOutsideTemperatureString = viewmodelOutsideTemperatureString1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.weatherVisibility
                        viewmodelWeatherVisibility = viewmodel.getWeatherVisibility();
                    }
                    updateLiveDataRegistration(5, viewmodelWeatherVisibility);


                    if (viewmodelWeatherVisibility != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.weatherVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelWeatherVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelWeatherVisibility.getValue());
                    }
            }
            // Both the boxed Integer, used for the null test, and the unboxed int are kept,
            // because the two text color setters below use different forms.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.insideTempTextColor
                        viewmodelInsideTempTextColor = viewmodel.getInsideTempTextColor();
                    }
                    updateLiveDataRegistration(6, viewmodelInsideTempTextColor);


                    if (viewmodelInsideTempTextColor != null) {
                        // read viewmodel.insideTempTextColor.getValue()
                        viewmodelInsideTempTextColorGetValue = viewmodelInsideTempTextColor.getValue();
                    }


                    // read viewmodel.insideTempTextColor.getValue() == null
                    viewmodelInsideTempTextColorGetValueNull = (viewmodelInsideTempTextColorGetValue) == (null);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.insideTempTextColor.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelInsideTempTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelInsideTempTextColorGetValue);
                if((dirtyFlags & 0x1840L) != 0) {
                    if(viewmodelInsideTempTextColorGetValueNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.extremeWeatherTitle
                        viewmodelExtremeWeatherTitle = viewmodel.getExtremeWeatherTitle();
                    }
                    updateLiveDataRegistration(7, viewmodelExtremeWeatherTitle);


                    if (viewmodelExtremeWeatherTitle != null) {
                        // read viewmodel.extremeWeatherTitle.getValue()
                        viewmodelExtremeWeatherTitle1 = viewmodelExtremeWeatherTitle.getValue();
                    }
            }
            // The weather condition string is fetched once and later used for two image views.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.weatherConditionImage
                        viewmodelWeatherConditionImage1 = viewmodel.getWeatherConditionImage();
                    }
                    updateLiveDataRegistration(8, viewmodelWeatherConditionImage1);


                    if (viewmodelWeatherConditionImage1 != null) {
                        // read viewmodel.weatherConditionImage.getValue()
                        viewmodelWeatherConditionImage = viewmodelWeatherConditionImage1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.extremeWeatherVisibility
                        viewmodelExtremeWeatherVisibility = viewmodel.getExtremeWeatherVisibility();
                    }
                    updateLiveDataRegistration(9, viewmodelExtremeWeatherVisibility);


                    if (viewmodelExtremeWeatherVisibility != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.extremeWeatherVisibility.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelExtremeWeatherVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelExtremeWeatherVisibility.getValue());
                    }
            }
            // The null test on this value decides between the string itself and a fallback
            // resource.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.insideTempString
                        viewmodelInsideTempString1 = viewmodel.getInsideTempString();
                    }
                    updateLiveDataRegistration(10, viewmodelInsideTempString1);


                    if (viewmodelInsideTempString1 != null) {
                        // read viewmodel.insideTempString.getValue()
                        viewmodelInsideTempString = viewmodelInsideTempString1.getValue();
                    }


                    // read viewmodel.insideTempString.getValue() == null
                    viewmodelInsideTempStringGetValueNull = (viewmodelInsideTempString) == (null);
                if((dirtyFlags & 0x1c00L) != 0) {
                    if(viewmodelInsideTempStringGetValueNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x1808L) != 0) {

                // A null size falls back to the inside_temp_no_beacon_size dimension. The adapter
                // applies the float as a pixel size, so a LiveData value of 24f means 24px, not
                // 24sp.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.environmentInsideTemp, (viewmodelInsideTempTextSizeGetValueNull1) ? (this.environmentInsideTemp.getResources().getDimension(R.dimen.inside_temp_no_beacon_size)) : (viewmodelInsideTempTextSizeGetValue.floatValue()));
        }
        if ((dirtyFlags & 0x1802L) != 0) {

                // The LiveData value is used directly as a drawable resource id.
                this.environmentInsideTempImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewmodelInsideTempImageGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.environmentOutsideTemp, (viewmodelOutsideTempTextSizeGetValueNull) ? (this.environmentOutsideTemp.getResources().getDimension(R.dimen.inside_temp_no_beacon_size)) : (viewmodelOutsideTempTextSizeGetValue.floatValue()));
        }
        if ((dirtyFlags & 0x1840L) != 0) {

                // A null color falls back to the panel_title_emergency color resource.
                this.environmentInsideTemp.setTextColor((viewmodelInsideTempTextColorGetValueNull) ? (getColorFromResource(this.environmentInsideTemp, R.color.panel_title_emergency)) : (viewmodelInsideTempTextColorGetValue.intValue()));
                this.environmentOutsideTemp.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewmodelInsideTempTextColorGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

                // A null inside temperature shows the no_data string, whereas the outside
                // temperature text receives null as is.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.environmentInsideTemp, (viewmodelInsideTempStringGetValueNull) ? (this.environmentInsideTemp.getResources().getString(R.string.no_data)) : (viewmodelInsideTempString));
        }
        if ((dirtyFlags & 0x1810L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.environmentOutsideTemp, viewmodelOutsideTemperatureString);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

                // The same weather condition string drives both the outside temperature image and
                // the extreme weather icon.
                com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.loadImageWithGlide(this.environmentOutsideTempImage, viewmodelWeatherConditionImage);
                com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.loadImageWithGlide(this.extremeWeatherIcon, viewmodelWeatherConditionImage);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                // The root FrameLayout and rootView receive the same color int; a null LiveData
                // value arrives as 0.
                com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxViewmodelPanelBodyBackgroundColorGetValue);
                com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.rootView, androidxDatabindingViewDataBindingSafeUnboxViewmodelPanelBodyBackgroundColorGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

                // The extreme weather title is written to the TextView held in mboundView3.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelExtremeWeatherTitle1);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

                // The LiveData int is used as a visibility constant; a null value unboxes to 0,
                // which is View.VISIBLE, so a missing value shows rootView.
                this.rootView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelWeatherVisibilityGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

                // Uses the same unboxing rule, so a null extreme weather visibility leaves
                // rootViewExtremeWeather visible.
                this.rootViewExtremeWeather.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelExtremeWeatherVisibilityGetValue);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll runs after field
     * initialization and narrows it to 0x1000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0-10 (0x1L-0x400L): viewmodel LiveData fields, in onFieldChange order
        flag 11 (0x800L): viewmodel
        flag 12 (0x1000L): invalidate all
        flags 13-20 (0x2000L-0x100000L): null / non-null branches of the text size, text color and text fallbacks
    flag mapping end*/
}
