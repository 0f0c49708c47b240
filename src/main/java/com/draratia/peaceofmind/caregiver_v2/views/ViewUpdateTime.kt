/*
 * Shows how long ago a timestamp was set, as a short label such as "now", "5s ago", "3m ago" or
 * "stale", and keeps that label current. Setting updateTime stores the time, renders the label
 * through setTimeValue and blinks the root view. setTimeValue measures the elapsed time, finds its
 * bucket in mTimeFormatTable and formats the label from that bucket. It then builds an AppTimer
 * for the seconds left until the next bucket, whose block calls setTimeValue again, so the label
 * refreshes only when its text changes. Tapping the view opens a dialog with the full date and
 * time, and detaching from the window stops the pending timer.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.databinding.ViewUpdateTimeBinding
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.AppTimer
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

class ViewUpdateTime @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    companion object

    internal val appLogger: AppLogger by inject()

    /**
     * Label patterns per bucket; S, M, H and D take one whole number through %d, while Now and
     * Stale are fixed text.
     */
    private enum class TimeFormat(var formatToUse: String) {
        Now("now"), S("%ds ago"), M("%dm ago"), H("%dh ago"), D("%dd ago"), Stale("stale")
    }

    private val binding: ViewUpdateTimeBinding
    /**
     * Bucket thresholds in seconds, in ascending order. An elapsed time uses the last entry whose
     * threshold is at or below it. The final entry is never displayed; it only marks the upper end
     * of the last Stale bucket.
     */
    private val mTimeFormatTable: List<TimeUnit> = listOf(
            TimeUnit(0, TimeFormat.Now),
            TimeUnit(1, TimeFormat.S),
            TimeUnit(2, TimeFormat.S),
            TimeUnit(3, TimeFormat.S),
            TimeUnit(4, TimeFormat.S),
            TimeUnit(5, TimeFormat.S),
            TimeUnit(10, TimeFormat.S),
            TimeUnit(20, TimeFormat.S),
            TimeUnit(30, TimeFormat.S),
            TimeUnit(45, TimeFormat.S),
            TimeUnit(60, TimeFormat.M),
            TimeUnit(2 * 60, TimeFormat.M),
            TimeUnit(3 * 60, TimeFormat.M),
            TimeUnit(5 * 60, TimeFormat.M),
            TimeUnit(10 * 60, TimeFormat.M),
            TimeUnit(15 * 60, TimeFormat.M),
            TimeUnit(20 * 60, TimeFormat.M),
            TimeUnit(30 * 60, TimeFormat.M),
            TimeUnit(45 * 60, TimeFormat.M),
            TimeUnit(60 * 60, TimeFormat.H),
            TimeUnit(60 * 60 * 2, TimeFormat.H),
            TimeUnit(60 * 60 * 3, TimeFormat.H),
            TimeUnit(60 * 60 * 4, TimeFormat.H),
            TimeUnit(60 * 60 * 5, TimeFormat.H),
            TimeUnit(60 * 60 * 6, TimeFormat.H),
            TimeUnit(60 * 60 * 9, TimeFormat.H),
            TimeUnit(60 * 60 * 12, TimeFormat.H),
            TimeUnit(60 * 60 * 18, TimeFormat.H),
            TimeUnit(60 * 60 * 24, TimeFormat.D),
            TimeUnit(60 * 60 * 48, TimeFormat.Stale),
            TimeUnit(21474836, TimeFormat.Stale))

    /**
     * One bucket: the elapsed seconds at which it starts and the label format it uses.
     */
    private class TimeUnit(var differenceInSeconds: Long, var timeFormat: TimeFormat) {}

    /**
     * Setting a value renders and schedules before the backing field is stored, so dateIsSet must
     * not read this field. A null value reaches lastUpdatedTime!! in setTimeValue and throws, so
     * callers pass only non-null times.
     */
    var updateTime: LocalDateTime? = null
        set(value) {
            dateIsSet(value)
            field = value
        }

    /**
     * The single pending refresh; setTimeValue stops any previous one before replacing it.
     */
    private var appTimer: AppTimer? = null
    private var lastUpdatedTime: LocalDateTime? = null

    init {
        var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = ViewUpdateTimeBinding.inflate(inflater, this, true)
        setTimeOnClickAction()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the refresh loop once the view leaves the window; it does not restart until
        // updateTime is set again.
        cleanup()
    }

    private fun setTimeOnClickAction() {
        binding.updateTimeRoot.setOnClickListener {
            openDetailsDialog(lastUpdatedTime)
        }
    }

    fun setUpdateTimeTextColor(color: Int) {
        binding.updateTimeTime.setTextColor(color)
    }


    private fun cleanup() {
        appTimer?.stop()
        appTimer = null
    }

    private fun openDetailsDialog(updateTime: LocalDateTime?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        // The parent is only used for layout parameters, because the inflate call passes
        // attachToRoot false.
        val root = findViewById<ViewGroup>(android.R.id.content)
        val infater = LayoutInflater.from(context).inflate(R.layout.dialog_update_time_details_layout, root, false)

        val detailTime = infater.findViewById<TextView>(R.id.fulltime)
        if (updateTime != null) {
            detailTime.setText(AppDateTimeUtils.toMediumDateTimeString(updateTime))
        } else {
            detailTime.setText(context.getString(R.string.panel_not_updated))
        }

        builder.setView(infater)

        // The dialog is created before the dismiss listener is set because that listener captures
        // it.
        val dialog = builder.create()

        val dismiss = infater.findViewById<Button>(R.id.buttonDismiss)
        dismiss.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }


    private fun dateIsSet(newValue: LocalDateTime?) {
        // Must be assigned before setTimeValue, which reads lastUpdatedTime.
        lastUpdatedTime = newValue

        appLogger.v(LOG_TAG, "Time when the value was updates is: " + newValue)

        setTimeValue()

        binding.updateTimeRoot.blink()
    }

    private fun findTimeDifference(newValue: LocalDateTime): Duration {
        val currentTime = LocalDateTime.now()
        var duration = Duration.between(newValue, currentTime)
        // A timestamp later than the current clock is clamped to zero, so it shows "now" and the
        // table lookup never sees negative seconds.
        if (duration.isNegative) {
            appLogger.d(LOG_TAG, "Find time difference returns negative value ${duration}. CurrentTime:${currentTime} value:${newValue}")
            duration = Duration.ZERO
        } else {
            appLogger.v(LOG_TAG, "Find time difference returns ${duration}.")
        }
        return duration
    }

    // Returns the table entry the duration falls into and the seconds until the next entry is reached.
    private fun findTimeInfoForDuration(duration: Duration): Pair<TimeUnit, Long> {
        val seconds: Long = duration.seconds
        // Example: 7 s elapsed. The first entry above 7 is 10, at index 6, so entry 5 (S) is used
        // and the gap is 10 - 7 = 3 s. The gap is measured from the current age, so the next
        // refresh comes at 10 s.
        val found = mTimeFormatTable.indexOfFirst { seconds < it.differenceInSeconds }
        // When seconds reach the final threshold, no entry is larger, so the second-to-last bucket
        // is used and the timer gap is the fixed span between the last two thresholds rather than
        // a countdown from the current age.
        val index = if (found == -1) mTimeFormatTable.size - 1 else found
        // found is at least 1, because the first threshold is 0 and seconds are never negative, so
        // index - 1 stays in range. Example: 0 s gives found 1, and entry 0 is Now.
        val timeUint = mTimeFormatTable[index - 1]
        // Example: 200 s gives found 13, which is the 5-minute entry; entry 12 is the 3-minute
        // bucket, and the gap is 300 - 200 = 100 s.
        val timeUnitForTimer = if (found == -1) mTimeFormatTable[index].differenceInSeconds - timeUint.differenceInSeconds else mTimeFormatTable[index].differenceInSeconds - seconds
        return Pair(timeUint, timeUnitForTimer)
    }

    /**
     * Runs the fade three times, because repeatCount 2 adds two passes to the first and REVERSE
     * alternates their direction: fade in, fade out, then fade in. Each pass lasts 200 ms after a
     * 20 ms offset.
     */
    fun View.blink(
            times: Int = 2,
            duration: Long = 200L,
            offset: Long = 20L,
            minAlpha: Float = 0.0f,
            maxAlpha: Float = 1.0f,
            repeatMode: Int = Animation.REVERSE
    ) {
        val alphaAnimation = AlphaAnimation(minAlpha, maxAlpha)
        alphaAnimation.duration = duration
        alphaAnimation.startOffset = offset
        alphaAnimation.repeatMode = repeatMode
        alphaAnimation.repeatCount = times

        startAnimation(alphaAnimation)
    }

    // Fades the background to white, updates the time text, then fades back to black.
    private fun  setValueWithBlink(doneCallback: (() -> Unit)? = null) {
        val anim = ValueAnimator()
        anim.setIntValues(Color.BLACK, Color.WHITE)
        anim.setEvaluator(ArgbEvaluator())
        anim.addUpdateListener { valueAnimator ->
            binding.updateTimeRoot.setBackgroundColor((valueAnimator.animatedValue as Int))
        }
        anim.duration = 120
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                appLogger.v(this@ViewUpdateTime.LOG_TAG, "setting new value")
                setTimeValue()

                // The same animator is reused for the fade back, so anim and va refer to one
                // object.
                val va: ValueAnimator  = animator as ValueAnimator
                va.setIntValues(Color.WHITE, Color.BLACK)
                // Removing the first listener first keeps this onAnimationEnd from running again
                // when the reverse fade ends.
                va.removeAllListeners()
                va.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        appLogger.v(this@ViewUpdateTime.LOG_TAG, "done")
                        animator.removeAllListeners()

                        doneCallback?.let {
                            it.invoke()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }

                })
                anim.start()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })

        anim.start()
    }

    private fun setTimeValue() {
        // Each call recomputes the label from the current clock, so a refresh that fires late
        // still shows the correct bucket.
        val duration: Duration = findTimeDifference(lastUpdatedTime!!)
        val (timeUinit, timerDuration) = findTimeInfoForDuration(duration)
        var newUpdatedValue = getUpdateValue(timeUinit, duration)

        appLogger.v(LOG_TAG, "AppTimer: newUpdatedValue to ${newUpdatedValue}, newDuration = ${duration.seconds}, newtimeUinit: ${timeUinit.differenceInSeconds}")

        binding.updateTimeTime.textSize = 10f
        binding.updateTimeTime.setPadding(0, 2, 0, 0)
        binding.updateTimeTime.text = newUpdatedValue

        if (appTimer != null) {
            appTimer?.stop()
        }
        // Converts the gap from seconds to milliseconds. Example: 7 s elapsed gives a gap of 3, so
        // the next refresh comes after 3000 ms, when 10 s have elapsed.
        appTimer = AppTimer(timerDuration * 1000) {
            setTimeValue()
        }
    }

    /**
     * The number comes from the bucket's threshold, not the real elapsed time, which is only
     * logged. Example: 3000 s falls in the 45-minute bucket, so the label is "45m ago". D is only
     * reached through the 24-hour bucket, so it always reads "1d ago".
     */
    private fun getUpdateValue(timeUinit: TimeUnit, diff :Duration): String {
        var newUpdatedValue : String = ""
        val timeUnitDurantion = Duration.of(timeUinit.differenceInSeconds, ChronoUnit.SECONDS)
        when (timeUinit.timeFormat) {
            TimeFormat.Now -> {
                appLogger.v(LOG_TAG, "in Now: ${timeUinit.timeFormat.formatToUse}")
                newUpdatedValue = timeUinit.timeFormat.formatToUse
            }
            TimeFormat.S -> {
                appLogger.v(LOG_TAG, "in seconds: ${diff.seconds}")
                newUpdatedValue = String.format(timeUinit.timeFormat.formatToUse,timeUnitDurantion.seconds)
            }
            TimeFormat.M -> {
                appLogger.v(LOG_TAG, "in minute: ${diff.toMinutes()}")
                newUpdatedValue = String.format(timeUinit.timeFormat.formatToUse, timeUnitDurantion.toMinutes())
            }
            TimeFormat.H -> {
                newUpdatedValue = String.format(timeUinit.timeFormat.formatToUse, timeUnitDurantion.toHours())
            }
            TimeFormat.D -> {
                newUpdatedValue = String.format(timeUinit.timeFormat.formatToUse, timeUnitDurantion.toDays())
            }
            TimeFormat.Stale -> {
                newUpdatedValue = timeUinit.timeFormat.formatToUse
            }
        }

        return newUpdatedValue
    }

}
