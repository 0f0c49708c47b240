/*
 * Turns a shared service-lifecycle message into a caregiver history entry. The starting and
 * stopping flags decide the icon and the text. When the service counts as running, the text also
 * names the network type and network name. These come from a network-status message in the
 * injected local cache that was generated in the same minute.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageServiceLifecycle
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.temporal.ChronoUnit

class CaregiverDataMessageServiceLifecycle(message: DataMessageServiceLifecycle)
    : CaregiverDataMessageBase(message), KoinComponent {
    /**
     * Koin supplies this lazily on first use, and makeHistoryString locks on this same instance
     * while it reads the cache.
     */
    private val localeDataCache : LocalDataCache by inject()

    val typedMessage: DataMessageServiceLifecycle
        get() = message as DataMessageServiceLifecycle

    val mServiceStarting by Alias(typedMessage::mServiceStarting)
    val mServiceStopping by Alias(typedMessage::mServiceStopping)


    // For Network Connected Messages:
    override val image: Int get() {
        // The service counts as running only when it is starting and not stopping, so with both
        // flags true the off icon is shown.
        return if (mServiceStarting && !mServiceStopping)
            R.drawable.ic_network
        else
            R.drawable.ic_network_off
    }


    override fun makeHistoryString(context: Context): String {
        // Used to include whether we're connected to Wifi SSID or Cellular

        val list = synchronized(localeDataCache) {
            // The copy is made while holding the cache's monitor, then sorted oldest first. The
            // backward walk below therefore meets the newest status first, and within a matching
            // minute it takes the latest one.
            localeDataCache.getAllMessagesList()
                .filterIsInstance<CaregiverDataMessageNetworkStatus>()
                .sortedBy { it.timeGenerated }
        }

        // Walk backward until we find a network status generated in the same minute as this message
        val (type, name) = list.listIterator(list.size).let {
            var netMessage: CaregiverDataMessageNetworkStatus? = null
            while (it.hasPrevious()) {
                val candidate = it.previous()
                // Both times are cut to the minute, so only a status from the same minute matches.
                // A null timeGenerated on either side throws.
                val timeGenerated = candidate.timeGenerated!!.toLocalDateTime().truncatedTo(ChronoUnit.MINUTES)
                val myTimeGenerated = typedMessage.timeGenerated!!.toLocalDateTime().truncatedTo(ChronoUnit.MINUTES)
                if (timeGenerated == myTimeGenerated) {
                    netMessage = candidate
                    break
                }
            }

            netMessage?.let {
                // A null network type gives an empty type, and quotes are stripped from the name,
                // so a name stored with surrounding quotes as "Home" comes out as ": Home".
                Pair(it.mNetworkType?.name ?: "", (": " + it.mNetworkName).replace("\"", ""))
            }
        } ?: Pair("", "")

        // Only the connected text uses the type and name, and when no status matched in that
        // minute both are empty strings; the off text ignores them.
        return if (mServiceStarting && !mServiceStopping) {
            context.getString(
                R.string.patient_is_connected_text, type, name
            )
        } else {
            context.getString(R.string.patient_reporting_is_off_history_text)
        }
    }
    override fun shouldBeIncludedInHistory() = true
    override val textColor: Int get() = R.color.history_interesting
    override val messageColor: Int get() = R.color.design_default_color_primary_variant
}
