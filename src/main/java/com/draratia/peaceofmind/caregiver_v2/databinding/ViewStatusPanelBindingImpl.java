/*
 * Keeps a status panel's cards, title, notification icon, content area and update-time view in
 * step with a BasePanelViewModel. setViewmodel and invalidateAll set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later reads the model's seven LiveData values and writes each one
 * to its views. Each LiveData is registered under a local field id from 0 to 6, and its emissions
 * come back through onFieldChange, where a handler sets one dirty bit, so only the views fed by
 * that LiveData are refreshed. A new model (0x80) or a full invalidation (0x100) refreshes
 * everything.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

public class ViewStatusPanelBindingImpl extends ViewStatusPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title separator is placed in slot 6 by its id; it has no bound value and its tag is
        // not cleared below.
        sViewsWithIds.put(R.id.title_separator, 6);
    }

    public ViewStatusPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a seven-slot array from the root's views and hands it to the private constructor
        // for casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewStatusPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots hold 0 the outer card, 1 the title card, 2 the notification icon, 3 the title
        // text, 4 the update-time view, 5 the content area and 6 the separator. The 7 passed to
        // super is the count of LiveData local field ids, 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTime) bindings[4]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that mapBindings used to find the six tagged views.
        this.contentView.setTag(null);
        this.notificationIcon.setTag(null);
        this.root.setTag(null);
        this.statusPanelTitle.setTag(null);
        this.statusPanelTitleCard.setTag(null);
        this.statusPanelUpdateTime.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x100, which every mask in executeBindings
        // contains, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, since 0x100 alone already selects every read and write.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 5, which matches notifyPropertyChanged in setViewmodel. Other
        // ids return false and change nothing, and a value of another type fails the cast.
        if (5 == variableId) {
            setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.BasePanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.BasePanelViewModel Viewmodel) {
        // Stores the model first, then sets 0x80, which every mask includes, so the next pass
        // fetches all seven LiveData from the new model and moves each registration to them. With
        // a null model each registration is dropped and each value falls back to its default.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id is the local field id in the matching updateLiveDataRegistration call, and
        // its dirty bit is 1 shifted left by that id; for example, id 6 gives 0x40. The id, cast,
        // handler bit and masks must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPanelTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelNotificationIconImage((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewmodelPanelTimeColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelLastUpdatedTime((androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime>) object, fieldId);
            case 4 :
                return onChangeViewmodelLastUpdateTimeVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelPanelBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewmodelPanelTitleColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPanelTitleText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPanelTitleText, int fieldId) {
        // Sets bit 0x1 only for fieldId 0 and returns true; any other fieldId returns false with
        // no flag set. The six handlers below do the same for bits 0x2 through 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNotificationIconImage(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewmodelNotificationIconImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPanelTimeColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelTimeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLastUpdatedTime(androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime> ViewmodelLastUpdatedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLastUpdateTimeVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelLastUpdateTimeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPanelBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPanelTitleColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelPanelTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving mid-pass sets a new bit
        // and causes a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or a LiveData is null: drawable null, visibility false,
        // colors 0, time null and title null. The time color stays a nullable Integer with no
        // unboxing, so null can reach setBoundTimeTextColor.
        android.graphics.drawable.Drawable viewmodelNotificationIconImageGet = null;
        boolean viewmodelLastUpdateTimeVisibleGet = false;
        java.lang.Integer viewmodelPanelTimeColorGet = null;
        int viewmodelPanelTitleColorGet = 0;
        int viewmodelPanelBackgroundColorGet = 0;
        org.threeten.bp.LocalDateTime viewmodelLastUpdatedTimeGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelBackgroundColor = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPanelTitleText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelTitleColor = null;
        com.draratia.peaceofmind.caregiver_v2.viewmodel.BasePanelViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelLastUpdateTimeVisible = null;
        androidx.lifecycle.LiveData<org.threeten.bp.LocalDateTime> viewmodelLastUpdatedTime = null;
        java.lang.String viewmodelPanelTitleTextGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelPanelTimeColor = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewmodelNotificationIconImage = null;

        // Each inner mask is the field's own bit plus 0x80 and 0x100. For example, 0x1a0 is 0x20
        // plus 0x180, so a background color change alone (dirtyFlags 0x20) passes only that test
        // and refreshes just the three background views.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelTitleText
                        viewmodelPanelTitleText = viewmodel.getPanelTitleText();
                    }
                    // Registers under id 0 and replaces any earlier LiveData there, so emissions
                    // from an old model stop reaching onFieldChange; null removes the
                    // registration.
                    updateLiveDataRegistration(0, viewmodelPanelTitleText);


                    // read viewmodel.panelTitleText.getValue()
                    viewmodelPanelTitleTextGet = (java.lang.String) ((viewmodelPanelTitleText != null) ? viewmodelPanelTitleText.getValue() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationIconImage
                        viewmodelNotificationIconImage = viewmodel.getNotificationIconImage();
                    }
                    updateLiveDataRegistration(1, viewmodelNotificationIconImage);


                    // read viewmodel.notificationIconImage.getValue()
                    viewmodelNotificationIconImageGet = (android.graphics.drawable.Drawable) ((viewmodelNotificationIconImage != null) ? viewmodelNotificationIconImage.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelTimeColor
                        viewmodelPanelTimeColor = viewmodel.getPanelTimeColor();
                    }
                    updateLiveDataRegistration(2, viewmodelPanelTimeColor);


                    // read viewmodel.panelTimeColor.getValue()
                    viewmodelPanelTimeColorGet = (java.lang.Integer) ((viewmodelPanelTimeColor != null) ? viewmodelPanelTimeColor.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.lastUpdatedTime
                        viewmodelLastUpdatedTime = viewmodel.getLastUpdatedTime();
                    }
                    updateLiveDataRegistration(3, viewmodelLastUpdatedTime);


                    // read viewmodel.lastUpdatedTime.getValue()
                    viewmodelLastUpdatedTimeGet = (org.threeten.bp.LocalDateTime) ((viewmodelLastUpdatedTime != null) ? viewmodelLastUpdatedTime.getValue() : null);
            }
            // Unboxed with safeUnbox, so a missing model or value gives false.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.lastUpdateTimeVisible
                        viewmodelLastUpdateTimeVisible = viewmodel.getLastUpdateTimeVisible();
                    }
                    updateLiveDataRegistration(4, viewmodelLastUpdateTimeVisible);


                    // read viewmodel.lastUpdateTimeVisible.getValue()
                    viewmodelLastUpdateTimeVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLastUpdateTimeVisible != null ? viewmodelLastUpdateTimeVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelBackgroundColor
                        viewmodelPanelBackgroundColor = viewmodel.getPanelBackgroundColor();
                    }
                    updateLiveDataRegistration(5, viewmodelPanelBackgroundColor);


                    // read viewmodel.panelBackgroundColor.getValue()
                    viewmodelPanelBackgroundColorGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelBackgroundColor != null ? viewmodelPanelBackgroundColor.getValue() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.panelTitleColor
                        viewmodelPanelTitleColor = viewmodel.getPanelTitleColor();
                    }
                    updateLiveDataRegistration(6, viewmodelPanelTitleColor);


                    // read viewmodel.panelTitleColor.getValue()
                    viewmodelPanelTitleColorGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPanelTitleColor != null ? viewmodelPanelTitleColor.getValue() : null);
            }
        }
        // One background color feeds three views: the content area through the project's binding
        // adapter, and both cards through setCardBackgroundColor.
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.bindBackroundColorInt(this.contentView, viewmodelPanelBackgroundColorGet);
            this.root.setCardBackgroundColor(viewmodelPanelBackgroundColorGet);
            this.statusPanelTitleCard.setCardBackgroundColor(viewmodelPanelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.notificationIcon, viewmodelNotificationIconImageGet);
        }
        // The title gets its color and its text under two separate flags, so a color change leaves
        // the text untouched and the reverse.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.statusPanelTitle.setTextColor(viewmodelPanelTitleColorGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusPanelTitle, viewmodelPanelTitleTextGet);
        }
        // The update-time view takes three independent values: the time (0x188), the text color
        // (0x184) and the visibility (0x190), each through its own helper.
        if ((dirtyFlags & 0x188L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTimeKt.setTime(this.statusPanelUpdateTime, viewmodelLastUpdatedTimeGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.draratia.peaceofmind.caregiver_v2.views.ViewUpdateTimeKt.setBoundTimeTextColor(this.statusPanelUpdateTime, viewmodelPanelTimeColorGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Receives false when the model or its visibility LiveData is null.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.statusPanelUpdateTime, viewmodelLastUpdateTimeVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.panelTitleText
        flag 1 (0x2L): viewmodel.notificationIconImage
        flag 2 (0x4L): viewmodel.panelTimeColor
        flag 3 (0x8L): viewmodel.lastUpdatedTime
        flag 4 (0x10L): viewmodel.lastUpdateTimeVisible
        flag 5 (0x20L): viewmodel.panelBackgroundColor
        flag 6 (0x40L): viewmodel.panelTitleColor
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): null
    flag mapping end*/
}
