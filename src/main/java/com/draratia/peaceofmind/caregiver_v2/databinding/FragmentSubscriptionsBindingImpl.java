/*
 * Binds gold, silver and bronze subscription views to a SubscriptionViewModel and routes six buy
 * and unsubscribe buttons to a SubscriptionsFragmentDialog. Thirteen LiveData properties of the
 * view model are observed, and each change sets its own bit in mDirtyFlags; replacing the view
 * model, replacing the callback or invalidating everything sets bits 14, 15 and 16.
 * executeBindings copies and clears those bits, re-reads only the LiveData whose bit or a covering
 * bit is set, and then writes backgrounds, texts and visibility values to the views. Clicks pass
 * through six numbered listener objects into _internalCallbackOnClick, which looks up the current
 * callback at each click.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draratia.peaceofmind.caregiver_v2.R;

/**
 * Implementing the Listener interface lets each numbered click listener made in the constructor
 * report back to this binding with its source id, so one method handles all six buttons.
 */
public class FragmentSubscriptionsBindingImpl extends FragmentSubscriptionsBinding implements com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts, and mapBindings receives that null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to fixed slots 16 through 37 of the bindings array; slots 0 through 15 hold
     * the root and the views that receive bound values, which the constructor clears tags on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a layout id with a fixed slot number. The private constructor casts by
        // that same number, so changing a slot here without changing the matching cast there hands
        // the wrong view to a base-class field or fails with ClassCastException.
        sViewsWithIds.put(R.id.subscription_fragment_prices_layout, 16);
        sViewsWithIds.put(R.id.preferences_your_membership_header, 17);
        sViewsWithIds.put(R.id.preferences_gold_title, 18);
        sViewsWithIds.put(R.id.gold_features, 19);
        sViewsWithIds.put(R.id.subscrip_gold_price_divider, 20);
        sViewsWithIds.put(R.id.fragment_preferences_gold_price, 21);
        sViewsWithIds.put(R.id.temp_peer_price, 22);
        sViewsWithIds.put(R.id.subscrip_gold_buy_divider, 23);
        sViewsWithIds.put(R.id.vertical_gold_silver_divider, 24);
        sViewsWithIds.put(R.id.preferences_silver_title, 25);
        sViewsWithIds.put(R.id.silver_features, 26);
        sViewsWithIds.put(R.id.subscrip_silver_price_divider, 27);
        sViewsWithIds.put(R.id.fragment_preferences_silver_price, 28);
        sViewsWithIds.put(R.id.temp_peer_price2, 29);
        sViewsWithIds.put(R.id.subscrip_silver_buy_divider, 30);
        sViewsWithIds.put(R.id.vertical_silver_bronze_divider, 31);
        sViewsWithIds.put(R.id.preferences_bronze_title, 32);
        sViewsWithIds.put(R.id.subscrip_bronze_price_divider, 33);
        sViewsWithIds.put(R.id.bronze_features, 34);
        sViewsWithIds.put(R.id.fragment_preferences_bronze_price, 35);
        sViewsWithIds.put(R.id.temp_peer_price3, 36);
        sViewsWithIds.put(R.id.subscrip_bronze_buy_divider, 37);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    /**
     * mboundView3 has no base-class field and is kept here so executeBindings can pass it the gold
     * title-description visibility.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * mboundView8 is kept here to receive the silver title-description visibility and the silver
     * title-description text.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    // Callback Binders
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener field carries a source id from 1 to 6, and its name suffix is the id plus 3;
     * for example mCallback9 carries id 6 and mCallback4 carries id 1.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;

    // Constructor
    public FragmentSubscriptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 38 slots, indices 0 through 37,
        // matching the highest slot 37 put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and passes most slots to the base class by fixed index, so every
     * index and cast must match the view type in the layout or construction fails with
     * ClassCastException.
     */
    private FragmentSubscriptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed local fields, matching LiveData indices 0 through 12 used
        // by updateLiveDataRegistration in executeBindings and by the switch in onFieldChange.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[15]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[5]
            , (com.draratia.peaceofmind.caregiver_v2.views.TintableImageButton) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[31]
            );
        // Clearing the tags after mapBindings has placed the views returns each bound view's tag
        // to null; mapBindings relied on those tags to find the views.
        this.bronzeMembershipSelection.setTag(null);
        this.goldMembershipSelection.setTag(null);
        // mboundView12, like mboundView3 and mboundView8, is held only by this class and receives
        // both the bronze title-description text and the bronze visibility value.
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.preferencesBronzeUnsubscribeButton.setTag(null);
        this.preferencesBuyBronzeButton.setTag(null);
        this.preferencesBuyGoldButton.setTag(null);
        this.preferencesBuySilverButton.setTag(null);
        this.preferencesGoldUnsubscribeButton.setTag(null);
        this.preferencesSilverUnsubscribeButton.setTag(null);
        this.preferencesYourMembershipCard.setTag(null);
        this.silverMembershipSelection.setTag(null);
        this.subscriptionBronzeDesc.setTag(null);
        this.subscriptionGoldDesc.setTag(null);
        this.subscriptionSilverDesc.setTag(null);
        // Links the root view back to this binding so the binding can be looked up again from the
        // root view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.draratia.peaceofmind.caregiver_v2.generated.callback.OnClickListener(this, 4);
        // Must run after the listeners exist: it sets bit 0x10000, the only bit that attaches them
        // to the buttons in executeBindings, so the first pass would otherwise attach null
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x10000 instead of OR-ing it in. Every per-property mask in executeBindings contains
     * 0x10000, so the next pass re-reads all thirteen properties, renews every LiveData
     * registration and attaches the click listeners; bits already pending add nothing to that.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Schedules a later executeBindings pass instead of binding inline, so several changes
        // made in a row are handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x8000 from setCallBack, which selects no view update;
            // the result only becomes false after executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 5 goes to setViewmodel, 4 to setSubscriprionviewmodel and 1 to
     * setCallBack. A null value is passed through, a value of the wrong type for a known id throws
     * ClassCastException at the cast, and an unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
                    setViewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel) variable);
        }
        else if (4 == variableId) {
                    setSubscriprionviewmodel((com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel) variable);
        }
        else if (1 == variableId) {
                    setCallBack((com.draratia.peaceofmind.caregiver_v2.views.SubscriptionsFragmentDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only, with no dirty bit, no property notification and no rebind
     * request, so setting it alone schedules no view update.
     */
    @Override
    public void setViewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.PreferenceViewModel Viewmodel) {
            this.mViewmodel = Viewmodel;
    }
    /**
     * Sets bit 0x4000, which every per-property mask in executeBindings contains, so the next pass
     * re-reads all thirteen LiveData from the new model and moves each observer registration to
     * it. With a null model every read leaves its local at null or false.
     */
    @Override
    public void setSubscriprionviewmodel(@Nullable com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel Subscriprionviewmodel) {
        this.mSubscriprionviewmodel = Subscriprionviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies observers of this binding under id 4, the same id setVariable uses for this
        // variable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8000, which no block in executeBindings tests; a new callback still takes effect
     * because _internalCallbackOnClick reads mCallBack at each click, not during binding.
     */
    @Override
    public void setCallBack(@Nullable com.draratia.peaceofmind.caregiver_v2.views.SubscriptionsFragmentDialog CallBack) {
        this.mCallBack = CallBack;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Maps the local field index given to updateLiveDataRegistration back to the handler for that
     * property. Any index outside 0 to 12 returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because executeBindings registers index 0 only with the
                // LiveData from getGoldBuyButtonVisibility; each other case relies on the same
                // one-to-one pairing of index and getter.
                return onChangeSubscriprionviewmodelGoldBuyButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSubscriprionviewmodelSilverTitleDescriptionVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSubscriprionviewmodelSilverBuyButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSubscriprionviewmodelSilverSubscriptionButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSubscriprionviewmodelGoldFrameBackground((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeSubscriprionviewmodelSilverTitleDescriptionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSubscriprionviewmodelBronzeFrameBackground((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeSubscriprionviewmodelBronzeSubscriptionButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeSubscriprionviewmodelBronzeTitleDescriptionVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeSubscriprionviewmodelBronzeBuyButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeSubscriprionviewmodelGoldTitleDescriptionVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeSubscriprionviewmodelBronzeTitleDescriptionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeSubscriprionviewmodelSilverFrameBackground((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true, which tells the caller a rebind is needed; any
     * other fieldId returns false and leaves the flags as they are. The twelve handlers below
     * follow the same rule, where index i sets 1 << i.
     */
    private boolean onChangeSubscriprionviewmodelGoldBuyButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriprionviewmodelGoldBuyButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelSilverTitleDescriptionVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriprionviewmodelSilverTitleDescriptionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelSilverBuyButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriprionviewmodelSilverBuyButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelSilverSubscriptionButtonText(androidx.lifecycle.LiveData<java.lang.String> SubscriprionviewmodelSilverSubscriptionButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 4 sets 0x10, which selects the read and write blocks for the goldMembershipSelection
     * background.
     */
    private boolean onChangeSubscriprionviewmodelGoldFrameBackground(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> SubscriprionviewmodelGoldFrameBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelSilverTitleDescriptionText(androidx.lifecycle.LiveData<java.lang.String> SubscriprionviewmodelSilverTitleDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelBronzeFrameBackground(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> SubscriprionviewmodelBronzeFrameBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelBronzeSubscriptionButtonText(androidx.lifecycle.LiveData<java.lang.String> SubscriprionviewmodelBronzeSubscriptionButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelBronzeTitleDescriptionVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriprionviewmodelBronzeTitleDescriptionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelBronzeBuyButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriprionviewmodelBronzeBuyButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelGoldTitleDescriptionVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriprionviewmodelGoldTitleDescriptionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriprionviewmodelBronzeTitleDescriptionText(androidx.lifecycle.LiveData<java.lang.String> SubscriprionviewmodelBronzeTitleDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 12 sets 0x1000; its blocks in executeBindings use mask 0x15000, which is 0x1000 plus
     * the shared 0x14000.
     */
    private boolean onChangeSubscriprionviewmodelSilverFrameBackground(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> SubscriprionviewmodelSilverFrameBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads all values first, then writes them to views, so every view in one pass is set from the
     * same snapshot of flags and model. Each local starts at null or false, so a null model or a
     * null LiveData leads to null text, a null background and false visibility values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draratia.peaceofmind.caregiver_v2.views.SubscriptionsFragmentDialog callBack = mCallBack;
        // Reading the field once keeps every block of this pass on the same model even if
        // setSubscriprionviewmodel runs during the pass.
        com.draratia.peaceofmind.caregiver_v2.viewmodel.SubscriptionViewModel subscriprionviewmodel = mSubscriprionviewmodel;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionviewmodelGoldBuyButtonVisibility = null;
        boolean subscriptionviewmodelGoldBuyButtonVisibilityBoolean = false;
        boolean subscriptionviewmodelGoldBuyButtonVisibilityBooleanInvisUnless = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionviewmodelSilverTitleDescriptionVisibility = null;
        boolean subscriptionviewmodelSilverTitleDescriptionVisibilityBoolean = false;
        boolean subscriptionviewmodelSilverTitleDescriptionVisibilityBooleanInvisUnless = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionviewmodelSilverBuyButtonVisibility = null;
        boolean subscriptionviewmodelSilverBuyButtonVisibilityBoolean = false;
        boolean subscriptionviewmodelSilverBuyButtonVisibilityBooleanInvisUnless = false;
        androidx.lifecycle.LiveData<java.lang.String> subscriptionviewmodelSilverSubscriptionButtonText = null;
        java.lang.String subscriptionviewmodelSilverSubscriptionButtonTextGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> subscriptionviewmodelGoldFrameBackground = null;
        android.graphics.drawable.Drawable subscriptionviewmodelGoldFrameBackgroundGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> subscriptionviewmodelSilverTitleDescriptionText = null;
        java.lang.String subscriptionviewmodelSilverTitleDescriptionTextGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> subscriptionviewmodelBronzeFrameBackground = null;
        android.graphics.drawable.Drawable subscriptionviewmodelBronzeFrameBackgroundGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> subscriptionviewmodelBronzeSubscriptionButtonText = null;
        java.lang.String subscriptionviewmodelBronzeSubscriptionButtonTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionviewmodelBronzeTitleDescriptionVisibility = null;
        boolean subscriptionviewmodelBronzeTitleDescriptionVisibilityBoolean = false;
        boolean subscriptionviewmodelBronzeTitleDescriptionVisibilityBooleanInvisUnless = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionviewmodelBronzeBuyButtonVisibility = null;
        boolean subscriptionviewmodelBronzeBuyButtonVisibilityBoolean = false;
        boolean subscriptionviewmodelBronzeBuyButtonVisibilityBooleanInvisUnless = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionviewmodelGoldTitleDescriptionVisibility = null;
        boolean subscriptionviewmodelGoldTitleDescriptionVisibilityBoolean = false;
        boolean subscriptionviewmodelGoldTitleDescriptionVisibilityBooleanInvisUnless = false;
        androidx.lifecycle.LiveData<java.lang.String> subscriptionviewmodelBronzeTitleDescriptionText = null;
        java.lang.String subscriptionviewmodelBronzeTitleDescriptionTextGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> subscriptionviewmodelSilverFrameBackground = null;
        android.graphics.drawable.Drawable subscriptionviewmodelSilverFrameBackgroundGetValue = null;

        // 0x15fff covers bits 0 through 12, 14 and 16. When only 0x8000 from setCallBack is
        // pending, every read is skipped and only the write blocks are tested, and none of them
        // match.
        if ((dirtyFlags & 0x15fffL) != 0) {


            // Mask 0x14001 is this property's own bit 0x1 plus 0x4000 for a replaced model and
            // 0x10000 for full invalidation; every read block uses the same pattern with its own
            // bit. Example: after a model swap dirtyFlags is 0x4000, and 0x4000 & 0x14001 is
            // 0x4000, so the block runs.
            if ((dirtyFlags & 0x14001L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.goldBuyButtonVisibility
                        subscriptionviewmodelGoldBuyButtonVisibility = subscriprionviewmodel.getGoldBuyButtonVisibility();
                    }
                    // Index 0 is the localFieldId that onFieldChange later receives for this
                    // LiveData. The call runs whether or not the read produced null, so the
                    // registration at index 0 is renewed on every pass through this block.
                    updateLiveDataRegistration(0, subscriptionviewmodelGoldBuyButtonVisibility);


                    if (subscriptionviewmodelGoldBuyButtonVisibility != null) {
                        // read subscriprionviewmodel.goldBuyButtonVisibility.getValue()
                        subscriptionviewmodelGoldBuyButtonVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(subscriptionviewmodelGoldBuyButtonVisibility.getValue());
                    }


                    // read !subscriprionviewmodel.goldBuyButtonVisibility.getValue()
                    subscriptionviewmodelGoldBuyButtonVisibilityBooleanInvisUnless = androidx.databinding.ViewDataBinding.safeUnbox(!subscriptionviewmodelGoldBuyButtonVisibilityBoolean);
            }
            // Silver title-description visibility: the value feeds mboundView8 and its negation
            // feeds subscriptionSilverDesc in the write phase.
            if ((dirtyFlags & 0x14002L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.silverTitleDescriptionVisibility
                        subscriptionviewmodelSilverTitleDescriptionVisibility = subscriprionviewmodel.getSilverTitleDescriptionVisibility();
                    }
                    updateLiveDataRegistration(1, subscriptionviewmodelSilverTitleDescriptionVisibility);


                    if (subscriptionviewmodelSilverTitleDescriptionVisibility != null) {
                        // read subscriprionviewmodel.silverTitleDescriptionVisibility.getValue()
                        subscriptionviewmodelSilverTitleDescriptionVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(subscriptionviewmodelSilverTitleDescriptionVisibility.getValue());
                    }


                    // read !subscriprionviewmodel.silverTitleDescriptionVisibility.getValue()
                    subscriptionviewmodelSilverTitleDescriptionVisibilityBooleanInvisUnless = androidx.databinding.ViewDataBinding.safeUnbox(!subscriptionviewmodelSilverTitleDescriptionVisibilityBoolean);
            }
            // Silver buy-button visibility: the value goes to preferencesSilverUnsubscribeButton
            // and the negation to preferencesBuySilverButton.
            if ((dirtyFlags & 0x14004L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.silverBuyButtonVisibility
                        subscriptionviewmodelSilverBuyButtonVisibility = subscriprionviewmodel.getSilverBuyButtonVisibility();
                    }
                    updateLiveDataRegistration(2, subscriptionviewmodelSilverBuyButtonVisibility);


                    if (subscriptionviewmodelSilverBuyButtonVisibility != null) {
                        // read subscriprionviewmodel.silverBuyButtonVisibility.getValue()
                        subscriptionviewmodelSilverBuyButtonVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(subscriptionviewmodelSilverBuyButtonVisibility.getValue());
                    }


                    // read !subscriprionviewmodel.silverBuyButtonVisibility.getValue()
                    subscriptionviewmodelSilverBuyButtonVisibilityBooleanInvisUnless = androidx.databinding.ViewDataBinding.safeUnbox(!subscriptionviewmodelSilverBuyButtonVisibilityBoolean);
            }
            // Text properties are not unboxed; a null LiveData or a null value passes null
            // straight to setText on preferencesSilverUnsubscribeButton.
            if ((dirtyFlags & 0x14008L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.silverSubscriptionButtonText
                        subscriptionviewmodelSilverSubscriptionButtonText = subscriprionviewmodel.getSilverSubscriptionButtonText();
                    }
                    updateLiveDataRegistration(3, subscriptionviewmodelSilverSubscriptionButtonText);


                    if (subscriptionviewmodelSilverSubscriptionButtonText != null) {
                        // read subscriprionviewmodel.silverSubscriptionButtonText.getValue()
                        subscriptionviewmodelSilverSubscriptionButtonTextGetValue = subscriptionviewmodelSilverSubscriptionButtonText.getValue();
                    }
            }
            // The Drawable value goes unchanged to the goldMembershipSelection background, and a
            // null value passes through as null.
            if ((dirtyFlags & 0x14010L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.goldFrameBackground
                        subscriptionviewmodelGoldFrameBackground = subscriprionviewmodel.getGoldFrameBackground();
                    }
                    updateLiveDataRegistration(4, subscriptionviewmodelGoldFrameBackground);


                    if (subscriptionviewmodelGoldFrameBackground != null) {
                        // read subscriprionviewmodel.goldFrameBackground.getValue()
                        subscriptionviewmodelGoldFrameBackgroundGetValue = subscriptionviewmodelGoldFrameBackground.getValue();
                    }
            }
            // The silver title-description text is read here and later written only to
            // mboundView8.
            if ((dirtyFlags & 0x14020L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.silverTitleDescriptionText
                        subscriptionviewmodelSilverTitleDescriptionText = subscriprionviewmodel.getSilverTitleDescriptionText();
                    }
                    updateLiveDataRegistration(5, subscriptionviewmodelSilverTitleDescriptionText);


                    if (subscriptionviewmodelSilverTitleDescriptionText != null) {
                        // read subscriprionviewmodel.silverTitleDescriptionText.getValue()
                        subscriptionviewmodelSilverTitleDescriptionTextGetValue = subscriptionviewmodelSilverTitleDescriptionText.getValue();
                    }
            }
            // The bronze background drawable is read for bronzeMembershipSelection; null passes
            // through as with gold.
            if ((dirtyFlags & 0x14040L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.bronzeFrameBackground
                        subscriptionviewmodelBronzeFrameBackground = subscriprionviewmodel.getBronzeFrameBackground();
                    }
                    updateLiveDataRegistration(6, subscriptionviewmodelBronzeFrameBackground);


                    if (subscriptionviewmodelBronzeFrameBackground != null) {
                        // read subscriprionviewmodel.bronzeFrameBackground.getValue()
                        subscriptionviewmodelBronzeFrameBackgroundGetValue = subscriptionviewmodelBronzeFrameBackground.getValue();
                    }
            }
            // The bronze button text is read for preferencesBronzeUnsubscribeButton.
            if ((dirtyFlags & 0x14080L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.bronzeSubscriptionButtonText
                        subscriptionviewmodelBronzeSubscriptionButtonText = subscriprionviewmodel.getBronzeSubscriptionButtonText();
                    }
                    updateLiveDataRegistration(7, subscriptionviewmodelBronzeSubscriptionButtonText);


                    if (subscriptionviewmodelBronzeSubscriptionButtonText != null) {
                        // read subscriprionviewmodel.bronzeSubscriptionButtonText.getValue()
                        subscriptionviewmodelBronzeSubscriptionButtonTextGetValue = subscriptionviewmodelBronzeSubscriptionButtonText.getValue();
                    }
            }
            // Bronze title-description visibility: the value feeds mboundView12 and its negation
            // feeds subscriptionBronzeDesc.
            if ((dirtyFlags & 0x14100L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.bronzeTitleDescriptionVisibility
                        subscriptionviewmodelBronzeTitleDescriptionVisibility = subscriprionviewmodel.getBronzeTitleDescriptionVisibility();
                    }
                    updateLiveDataRegistration(8, subscriptionviewmodelBronzeTitleDescriptionVisibility);


                    if (subscriptionviewmodelBronzeTitleDescriptionVisibility != null) {
                        // read subscriprionviewmodel.bronzeTitleDescriptionVisibility.getValue()
                        subscriptionviewmodelBronzeTitleDescriptionVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(subscriptionviewmodelBronzeTitleDescriptionVisibility.getValue());
                    }


                    // read !subscriprionviewmodel.bronzeTitleDescriptionVisibility.getValue()
                    subscriptionviewmodelBronzeTitleDescriptionVisibilityBooleanInvisUnless = androidx.databinding.ViewDataBinding.safeUnbox(!subscriptionviewmodelBronzeTitleDescriptionVisibilityBoolean);
            }
            // Bronze buy-button visibility: the value goes to preferencesBronzeUnsubscribeButton
            // and the negation to preferencesBuyBronzeButton.
            if ((dirtyFlags & 0x14200L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.bronzeBuyButtonVisibility
                        subscriptionviewmodelBronzeBuyButtonVisibility = subscriprionviewmodel.getBronzeBuyButtonVisibility();
                    }
                    updateLiveDataRegistration(9, subscriptionviewmodelBronzeBuyButtonVisibility);


                    if (subscriptionviewmodelBronzeBuyButtonVisibility != null) {
                        // read subscriprionviewmodel.bronzeBuyButtonVisibility.getValue()
                        subscriptionviewmodelBronzeBuyButtonVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(subscriptionviewmodelBronzeBuyButtonVisibility.getValue());
                    }


                    // read !subscriprionviewmodel.bronzeBuyButtonVisibility.getValue()
                    subscriptionviewmodelBronzeBuyButtonVisibilityBooleanInvisUnless = androidx.databinding.ViewDataBinding.safeUnbox(!subscriptionviewmodelBronzeBuyButtonVisibilityBoolean);
            }
            // Gold title-description visibility: the value feeds mboundView3 and its negation
            // feeds subscriptionGoldDesc.
            if ((dirtyFlags & 0x14400L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.goldTitleDescriptionVisibility
                        subscriptionviewmodelGoldTitleDescriptionVisibility = subscriprionviewmodel.getGoldTitleDescriptionVisibility();
                    }
                    updateLiveDataRegistration(10, subscriptionviewmodelGoldTitleDescriptionVisibility);


                    if (subscriptionviewmodelGoldTitleDescriptionVisibility != null) {
                        // read subscriprionviewmodel.goldTitleDescriptionVisibility.getValue()
                        subscriptionviewmodelGoldTitleDescriptionVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(subscriptionviewmodelGoldTitleDescriptionVisibility.getValue());
                    }


                    // read !subscriprionviewmodel.goldTitleDescriptionVisibility.getValue()
                    subscriptionviewmodelGoldTitleDescriptionVisibilityBooleanInvisUnless = androidx.databinding.ViewDataBinding.safeUnbox(!subscriptionviewmodelGoldTitleDescriptionVisibilityBoolean);
            }
            // One bronze text value is read here and written to two views in the write phase.
            if ((dirtyFlags & 0x14800L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.bronzeTitleDescriptionText
                        subscriptionviewmodelBronzeTitleDescriptionText = subscriprionviewmodel.getBronzeTitleDescriptionText();
                    }
                    updateLiveDataRegistration(11, subscriptionviewmodelBronzeTitleDescriptionText);


                    if (subscriptionviewmodelBronzeTitleDescriptionText != null) {
                        // read subscriprionviewmodel.bronzeTitleDescriptionText.getValue()
                        subscriptionviewmodelBronzeTitleDescriptionTextGetValue = subscriptionviewmodelBronzeTitleDescriptionText.getValue();
                    }
            }
            // 0x15000 looks different from the other masks only because bit 0x1000 merges with
            // 0x4000 in hex; it is still own bit plus 0x14000.
            if ((dirtyFlags & 0x15000L) != 0) {
                    if (subscriprionviewmodel != null) {
                        // read subscriprionviewmodel.silverFrameBackground
                        subscriptionviewmodelSilverFrameBackground = subscriprionviewmodel.getSilverFrameBackground();
                    }
                    updateLiveDataRegistration(12, subscriptionviewmodelSilverFrameBackground);


                    if (subscriptionviewmodelSilverFrameBackground != null) {
                        // read subscriprionviewmodel.silverFrameBackground.getValue()
                        subscriptionviewmodelSilverFrameBackgroundGetValue = subscriptionviewmodelSilverFrameBackground.getValue();
                    }
            }
        }

        // Write phase. Each write block repeats the mask of its read block, so a view is only
        // written when its value was re-read in this pass, and defaults of values that were not
        // read never reach a view.
        if ((dirtyFlags & 0x14040L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bronzeMembershipSelection, subscriptionviewmodelBronzeFrameBackgroundGetValue);
        }
        if ((dirtyFlags & 0x14010L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.goldMembershipSelection, subscriptionviewmodelGoldFrameBackgroundGetValue);
        }
        if ((dirtyFlags & 0x14100L) != 0) {

            // The same bronze boolean goes to goneUnless for mboundView12 and its negation to
            // invisibleUnless for subscriptionBronzeDesc, so the two views always receive opposite
            // values.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.mboundView12, subscriptionviewmodelBronzeTitleDescriptionVisibilityBoolean);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.invisibleUnless(this.subscriptionBronzeDesc, subscriptionviewmodelBronzeTitleDescriptionVisibilityBooleanInvisUnless);
        }
        if ((dirtyFlags & 0x14800L) != 0) {

            // One text value feeds both mboundView12 and subscriptionBronzeDesc, so both show the
            // same string or both get null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, subscriptionviewmodelBronzeTitleDescriptionTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionBronzeDesc, subscriptionviewmodelBronzeTitleDescriptionTextGetValue);
        }
        if ((dirtyFlags & 0x14400L) != 0) {

            // Gold pair: mboundView3 receives the value through goneUnless, subscriptionGoldDesc
            // the negation through invisibleUnless.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.mboundView3, subscriptionviewmodelGoldTitleDescriptionVisibilityBoolean);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.invisibleUnless(this.subscriptionGoldDesc, subscriptionviewmodelGoldTitleDescriptionVisibilityBooleanInvisUnless);
        }
        if ((dirtyFlags & 0x14002L) != 0) {

            // Silver pair: mboundView8 receives the value, subscriptionSilverDesc the negation.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.mboundView8, subscriptionviewmodelSilverTitleDescriptionVisibilityBoolean);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.invisibleUnless(this.subscriptionSilverDesc, subscriptionviewmodelSilverTitleDescriptionVisibilityBooleanInvisUnless);
        }
        if ((dirtyFlags & 0x14020L) != 0) {

            // Only mboundView8 receives the silver title-description text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, subscriptionviewmodelSilverTitleDescriptionTextGetValue);
        }
        if ((dirtyFlags & 0x14200L) != 0) {

            // Example: value true passes true for the bronze unsubscribe button and false for the
            // bronze buy button; value false or an unset LiveData reverses that.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.preferencesBronzeUnsubscribeButton, subscriptionviewmodelBronzeBuyButtonVisibilityBoolean);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.preferencesBuyBronzeButton, subscriptionviewmodelBronzeBuyButtonVisibilityBooleanInvisUnless);
        }
        // Listeners are attached only when bit 0x10000 is set. Model and callback changes do not
        // reattach them, and need not, because each listener forwards to this binding and the
        // callback is looked up at each click.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.preferencesBronzeUnsubscribeButton.setOnClickListener(mCallback8);
            this.preferencesBuyBronzeButton.setOnClickListener(mCallback9);
            this.preferencesBuyGoldButton.setOnClickListener(mCallback5);
            this.preferencesBuySilverButton.setOnClickListener(mCallback7);
            this.preferencesGoldUnsubscribeButton.setOnClickListener(mCallback4);
            this.preferencesSilverUnsubscribeButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x14080L) != 0) {

            // The bronze text is set only on the unsubscribe button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.preferencesBronzeUnsubscribeButton, subscriptionviewmodelBronzeSubscriptionButtonTextGetValue);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            // Gold pair: the buy button receives the negated value and the unsubscribe button the
            // value, both through goneUnless.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.preferencesBuyGoldButton, subscriptionviewmodelGoldBuyButtonVisibilityBooleanInvisUnless);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.preferencesGoldUnsubscribeButton, subscriptionviewmodelGoldBuyButtonVisibilityBoolean);
        }
        if ((dirtyFlags & 0x14004L) != 0) {

            // Silver pair, same rule: preferencesBuySilverButton gets the negation,
            // preferencesSilverUnsubscribeButton the value.
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.preferencesBuySilverButton, subscriptionviewmodelSilverBuyButtonVisibilityBooleanInvisUnless);
            com.draratia.peaceofmind.caregiver_v2.utils.BindingAdapters.goneUnless(this.preferencesSilverUnsubscribeButton, subscriptionviewmodelSilverBuyButtonVisibilityBoolean);
        }
        if ((dirtyFlags & 0x14008L) != 0) {

            // The silver text goes only to the silver unsubscribe button; null text is passed
            // through.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.preferencesSilverUnsubscribeButton, subscriptionviewmodelSilverSubscriptionButtonTextGetValue);
        }
        if ((dirtyFlags & 0x15000L) != 0) {

            // The silver background drawable is written to silverMembershipSelection, null
            // included.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.silverMembershipSelection, subscriptionviewmodelSilverFrameBackgroundGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callBack != null
        boolean callBackJavaLangObjectNull = false;
        // callBack
        com.draratia.peaceofmind.caregiver_v2.views.SubscriptionsFragmentDialog callBack = mCallBack;



        // Each case checks the callback for null at click time, so clicks before setCallBack or
        // after it is set to null do nothing. Buy and unsubscribe calls pass only the clicked
        // View, so the callback can tell tiers apart only from that view. An id outside 1 to 6
        // matches no case and does nothing.
        switch(sourceId) {
            // Id 1 comes from preferencesGoldUnsubscribeButton through mCallback4.
            case 1: {
                // callBack.unsubscribeDowngradeClick(gold)
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {


                    callBack.unsubscribeDowngradeClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from preferencesBuyGoldButton through mCallback5.
            case 2: {
                // callBack.buySubscriptionClick(gold)
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {


                    callBack.buySubscriptionClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from preferencesSilverUnsubscribeButton through mCallback6.
            case 3: {
                // callBack.unsubscribeDowngradeClick(silver)
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {


                    callBack.unsubscribeDowngradeClick(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from preferencesBuySilverButton through mCallback7.
            case 4: {
                // callBack.buySubscriptionClick(silver)
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {


                    callBack.buySubscriptionClick(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from preferencesBronzeUnsubscribeButton through mCallback8.
            case 5: {
                // callBack.unsubscribeDowngradeClick(bronze)
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {


                    callBack.unsubscribeDowngradeClick(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from preferencesBuyBronzeButton through mCallback9.
            case 6: {
                // callBack.buySubscriptionClick(bronze)
                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {


                    callBack.buySubscriptionClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscriprionviewmodel.goldBuyButtonVisibility
        flag 1 (0x2L): subscriprionviewmodel.silverTitleDescriptionVisibility
        flag 2 (0x4L): subscriprionviewmodel.silverBuyButtonVisibility
        flag 3 (0x8L): subscriprionviewmodel.silverSubscriptionButtonText
        flag 4 (0x10L): subscriprionviewmodel.goldFrameBackground
        flag 5 (0x20L): subscriprionviewmodel.silverTitleDescriptionText
        flag 6 (0x40L): subscriprionviewmodel.bronzeFrameBackground
        flag 7 (0x80L): subscriprionviewmodel.bronzeSubscriptionButtonText
        flag 8 (0x100L): subscriprionviewmodel.bronzeTitleDescriptionVisibility
        flag 9 (0x200L): subscriprionviewmodel.bronzeBuyButtonVisibility
        flag 10 (0x400L): subscriprionviewmodel.goldTitleDescriptionVisibility
        flag 11 (0x800L): subscriprionviewmodel.bronzeTitleDescriptionText
        flag 12 (0x1000L): subscriprionviewmodel.silverFrameBackground
        flag 14 (0x4000L): subscriprionviewmodel
        flag 15 (0x8000L): callBack
        flag 16 (0x10000L): null
      flag mapping end*/
}
