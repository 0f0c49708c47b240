/*
 * Stress message carrying an overall stress score plus restless, anxious, fidget and inactivity
 * scores, each copied from the constructor into an m-prefixed field serialized under the
 * unprefixed name.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * All five scores default to 0f and no range or relation between them is enforced here.
 */
class DataMessageStress(stressScore: Float = 0f,
                        restlessScore: Float = 0f,
                        anxiousScore: Float = 0f,
                        fidgetScore: Float = 0f,
                        inactivityScore: Float = 0f
) : DataMessageBase() {
    /**
     * The overall score is stored as given, not derived from the four sub-scores below.
     */
    @PropertyName("stressScore")
    @SerializedName("stressScore")
    @JvmField
    var mStressScore: Float = stressScore

    @PropertyName("restlessScore")
    @SerializedName("restlessScore")
    @JvmField
    var mRestlessScore: Float = restlessScore

    @PropertyName("anxiousScore")
    @SerializedName("anxiousScore")
    @JvmField
    var mAnxiousScore: Float = anxiousScore

    @PropertyName("fidgetScore")
    @SerializedName("fidgetScore")
    @JvmField
    var mFidgetScore: Float = fidgetScore

    @PropertyName("inactivityScore")
    @SerializedName("inactivityScore")
    @JvmField
    var mInactivityScore: Float = inactivityScore

    /**
     * Prints the scores in the order stress, restless, inactivity, anxious, fidget, then
     * timeGenerated, which must be non-null, and importance.
     */
    override fun toString(): String {
        return "DataMessageStress {Stress level: $mStressScore, " +
                "{restlessScore: $mRestlessScore" +
                ",inactivityScore: $mInactivityScore" +
                ", {anxiousScore: $mAnxiousScore" +
                ", {fidgetScore: $mFidgetScore" +
                ", timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
                ", importance = $importance" +
                "}"
    }
}
