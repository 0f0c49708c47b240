package com.draratia.peaceofmind.caregiver_v2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.sendbird.android.SendBirdServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as Robolectric starts it from the manifest; the stand-ins are emptied after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun stopApp() {
        stopKoin()
        FirebaseFirestore.resetForTests()
        FirebaseFunctions.clearOutbox()
        SendBirdServer.reset()
        FirebaseAuth.getInstance().signOut()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper (and lets the app's IO coroutines work) until [done] holds. */
    protected fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The manifest's launcher activity, started with [extras]. */
    protected fun launchApp(extras: Intent.() -> Unit = {}): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The next activity the app starts, of class [cls], brought up by Robolectric; its intent is returned too. */
    protected fun <T : Activity> next(cls: Class<T>): Pair<T, Intent> {
        var intent: Intent? = null
        waitUntil("${cls.simpleName} to be started") {
            val started = shadowOf(app).nextStartedActivity
            if (started?.component?.className == cls.name) intent = started
            intent != null
        }
        return cls.cast(start(intent!!)) to intent!!
    }

    /** Every text a view tree shows. */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
