/*
 * Ranks the subscription tiers by declaration order, and gives each tier a SKU string and a
 * caregiver limit. The ordinal drives both the comparison in isAtLeast and the index into a
 * string-array resource for display text, so reordering the entries changes both. The companion
 * maps a SKU or a name back to a level, logging and returning null when nothing matches, and steps
 * to the next tier, stopping at gold.
 */
package com.draratia.peaceofmind.sharedlibrary.repository

import android.content.Context
import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

enum class SubscriptionLevel(val sku: String, val maxCaregivers: Int): KoinComponent {
    membership_free("subscription_free_v2", 2),
    membership_bronze("subscription_bronze_v2", 3),
    membership_silver("subscription_silver_v2", 4),
    membership_gold("subscription_gold_v2", 5);

    /**
     * Resolved lazily from Koin on first use, so getUserString needs a Context registered there.
     */
    private val context: Context by inject()

    fun isAtLeast(level: SubscriptionLevel): Boolean {
        // For example, membership_silver.isAtLeast(membership_bronze) compares 2 >= 1 and is true,
        // and any level is at least itself.
        return this.ordinal >= level.ordinal
    }

    fun getUserString(): String {
        // The array needs at least four entries in enum order, or a higher level indexes out of
        // range.
        return context.resources.getStringArray(R.array.subscription_level_text)[this.ordinal]
    }

    companion object : KoinComponent {
        private val appLogger: AppLogger by inject()

        fun getBySku(sku: String): SubscriptionLevel? {
            return try {
                // A missing match throws, so it is logged below
                values().find { it.sku == sku }!!
            } catch (e: Exception) {
                appLogger.w (
                    LOG_TAG,
                    "SKU_NAME: Could not lookup subscription level by sku $sku"
                )
                null
            }
        }

        fun getByName(name: String): SubscriptionLevel? {
            return try {
                // A missing match throws, so it is logged below
                values().find { it.name == name }!!
            } catch (e: Exception) {
                appLogger.w (
                    LOG_TAG,
                    "SKU_NAME: Could not lookup subscription level by name $name"
                )
                null
            }
        }

        fun getNextLevel(maxSubscriptionLevel: SubscriptionLevel): SubscriptionLevel {
            // The when covers every level, and gold maps to itself, so the result never goes past
            // the top tier.
            return when (maxSubscriptionLevel) {
                membership_free -> membership_bronze
                membership_bronze -> membership_silver
                membership_silver -> membership_gold
                membership_gold -> membership_gold
            }
        }
    }
}
