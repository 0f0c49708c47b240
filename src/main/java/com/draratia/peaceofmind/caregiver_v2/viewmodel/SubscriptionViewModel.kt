/*
 * Turns the repository's combined subscription level into the visibility flags, labels and frame
 * drawables that a subscription screen binds to for its gold, silver and bronze tiers. One private
 * LiveData maps the repository's level and replaces null with free. Every public LiveData is a
 * further map of it, so a single level change reaches every tier field. A lower tier reads as
 * included when a higher one is held and as active when it is the held one. Only the exact held
 * tier gets the selected frame. Strings and drawables are resolved through the injected Context.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are resolved from Koin through the delegates below on first access, so a Koin
 * definition must exist for each type before these fields are read.
 */
class SubscriptionViewModel : ViewModel() , KoinComponent {
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()
    private val context: Context by inject()
    private val appLogger: AppLogger by inject()

    // Starts as free until the repository reports a level
    private val subscriptionLevel: LiveData<SubscriptionLevel> = Transformations.map(repSubscriptionInfo.combinedSubscriptionLevelLiveData) {
        // Logs the raw emission before the null substitution, so a null from the repository shows
        // up here.
        appLogger.d(LOG_TAG, "SUBSCR: Subscription level changed to $it")
        // Substituting free keeps every mapper below on a non-null level.
        it ?: SubscriptionLevel.membership_free
    }.also {
        (it as MutableLiveData<SubscriptionLevel>).value = SubscriptionLevel.membership_free
    }

    /**
     * The gold title and buy button share one check, so they always show and hide together.
     */
    val goldTitleDescriptionVisibility: LiveData<Boolean> = Transformations.map(subscriptionLevel) {
        checkForGoldDescriptionVisibility(it)
    }
    val goldBuyButtonVisibility: LiveData<Boolean> = Transformations.map(subscriptionLevel) {
        checkForGoldDescriptionVisibility(it)
    }
    val goldFrameBackground: LiveData<Drawable> = Transformations.map(subscriptionLevel) {
        checkForGoldFrameBackground(it)
    }

    val silverTitleDescriptionVisibility: LiveData<Boolean> = Transformations.map(subscriptionLevel) {
        checkForSilverDescriptionVisibility(it)
    }
    /**
     * Silver stays visible when gold is held. For example, a gold level gives true here, but the
     * silver frame stays unselected.
     */
    val silverBuyButtonVisibility: LiveData<Boolean> = Transformations.map(subscriptionLevel) {
        checkForSilverDescriptionVisibility(it)
    }
    val silverFrameBackground: LiveData<Drawable> = Transformations.map(subscriptionLevel) {
        checkForSilverFrameBackground(it)
    }
    val silverTitleDescriptionText: LiveData<String> = Transformations.map(subscriptionLevel) {
        makeSilverDescriptionText(it)
    }
    val silverSubscriptionButtonText: LiveData<String> = Transformations.map(subscriptionLevel) {
        makeSilverSubscriptionButtonText(it)
    }

    /**
     * Bronze is visible for bronze, silver and gold, and hidden only for free.
     */
    val bronzeTitleDescriptionVisibility: LiveData<Boolean> = Transformations.map(subscriptionLevel) {
        checkForBronzeDescriptionVisibility(it)
    }
    val bronzeBuyButtonVisibility: LiveData<Boolean> = Transformations.map(subscriptionLevel) {
        checkForBronzeDescriptionVisibility(it)
    }
    val bronzeTitleDescriptionText: LiveData<String> = Transformations.map(subscriptionLevel) {
        makeBronzeDescriptionText(it)
    }
    val bronzeSubscriptionButtonText: LiveData<String> = Transformations.map(subscriptionLevel) {
        makeBronzeSubscriptionButtonText(it)
    }
    val bronzeFrameBackground: LiveData<Drawable> = Transformations.map(subscriptionLevel) {
        checkForBronzeFrameBackground(it)
    }

    /**
     * Gold or silver holders see downgrade on the bronze button. Bronze and free both get
     * unsubscribe, so a free user's bronze button (hidden by bronzeBuyButtonVisibility) still
     * carries that label.
     */
    private fun makeBronzeSubscriptionButtonText(level: SubscriptionLevel) : String {
        return if (level == SubscriptionLevel.membership_gold || level == SubscriptionLevel.membership_silver)
            context.getString(R.string.downgrade)
        else
            context.getString(R.string.unsubscribe)
    }

    /**
     * Three-way choice: free gives membership_includes, bronze gives membership_active, and silver
     * or gold give membership_included.
     */
    private fun makeBronzeDescriptionText(level: SubscriptionLevel) : String {
        return if (level == SubscriptionLevel.membership_free)
            context.getString(R.string.membership_includes)
        else if (level == SubscriptionLevel.membership_bronze)
            context.getString(R.string.membership_active)
        else
            context.getString(R.string.membership_included)
    }

    /**
     * Only gold gets downgrade here. Silver, bronze and free all map to unsubscribe.
     */
    private fun makeSilverSubscriptionButtonText(level: SubscriptionLevel) : String {
        return if (level == SubscriptionLevel.membership_gold)
            context.getString(R.string.downgrade)
        else
            context.getString(R.string.unsubscribe)
    }

    /**
     * Gold shows silver as included. Every other level, free and bronze included, yields active,
     * although silverTitleDescriptionVisibility is false for those two.
     */
    private fun makeSilverDescriptionText(level: SubscriptionLevel) : String {
        return if (level == SubscriptionLevel.membership_gold)
            context.getString(R.string.membership_included)
        else
            context.getString(R.string.membership_active)
    }

    /**
     * Gold is the top tier, so it is visible only at the exact gold level.
     */
    private fun checkForGoldDescriptionVisibility(level: SubscriptionLevel) : Boolean {
        appLogger.d(LOG_TAG,"subLevel = ${level.name}")
        return level == SubscriptionLevel.membership_gold
    }
    private fun checkForGoldFrameBackground(level: SubscriptionLevel) : Drawable {
        appLogger.d(LOG_TAG,"subLevel = ${level.name}")
        // Each call resolves a new drawable through ContextCompat. The non-null assertion turns a
        // failed lookup into an exception rather than a null background.
        return ContextCompat.getDrawable(context, if (level == SubscriptionLevel.membership_gold)
            R.drawable.subscription_selected_bkg else R.drawable.subscription_not_selected_bkg)!!
    }
    private fun checkForSilverDescriptionVisibility(level: SubscriptionLevel) : Boolean {
        appLogger.d(LOG_TAG,"subLevel = ${level.name}")
        return level == SubscriptionLevel.membership_silver || level == SubscriptionLevel.membership_gold
    }
    private fun checkForSilverFrameBackground(level: SubscriptionLevel) : Drawable {
        appLogger.d(LOG_TAG,"subLevel = ${level.name}")
        // Gold holders get the not-selected frame here, because the comparison is exact rather
        // than "silver or above".
        return ContextCompat.getDrawable(context, if (level == SubscriptionLevel.membership_silver)
            R.drawable.subscription_selected_bkg else R.drawable.subscription_not_selected_bkg)!!
    }
    private fun checkForBronzeDescriptionVisibility(level: SubscriptionLevel) : Boolean {
        appLogger.d(LOG_TAG,"subLevel = ${level.name}")
        // Any non-free level counts, so this matches the bronze title and buy-button flags.
        return level != SubscriptionLevel.membership_free
    }
    private fun checkForBronzeFrameBackground(level: SubscriptionLevel) : Drawable {
        appLogger.d(LOG_TAG,"subLevel = ${level.name}")
        // Only a bronze level selects this frame. Silver and gold leave it unselected even though
        // the bronze description stays visible.
        return ContextCompat.getDrawable(context, if (level == SubscriptionLevel.membership_bronze)
            R.drawable.subscription_selected_bkg else R.drawable.subscription_not_selected_bkg)!!
    }
}
