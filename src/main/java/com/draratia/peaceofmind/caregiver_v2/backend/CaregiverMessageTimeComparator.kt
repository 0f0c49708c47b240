/*
 * Orders caregiver messages in ascending timeGenerated order; compareValues ranks a null time
 * before any non-null one.
 */
package com.draratia.peaceofmind.caregiver_v2.backend

import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import kotlin.comparisons.compareValues

class CaregiverMessageTimeComparator: Comparator<CaregiverDataMessageBase> {
    override fun compare(m1: CaregiverDataMessageBase, m2: CaregiverDataMessageBase) = compareValues(m1.timeGenerated, m2.timeGenerated)
}
