package com.draratia.peaceofmind.caregiver_v2

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): Robolectric creates the manifest's Application and launcher activity, then each
 * activity the app starts in turn; what each screen shows is printed.
 */
class AppStart : AppTestBase() {
    @Test
    fun start() {
        var activity: Activity = launchApp()
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${activity.javaClass.simpleName} (finishing: ${activity.isFinishing})")
            println("   shows: " + texts(activity.window.decorView).filter { it.isNotBlank() })
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
                println("   dialog ${it.javaClass.simpleName}: " + (it.dialog?.window?.decorView?.let(::texts)?.filter { t -> t.isNotBlank() } ?: emptyList<String>()))
            }
            val started = shadowOf(app).nextStartedActivity ?: return
            println("   -> starts ${started.component?.className} ${started.extras?.keySet()?.toList() ?: emptyList<String>()}")
            activity = start(started)
        }
    }
}
