package com.draratia.peaceofmind.caregiver_v2

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.draratia.peaceofmind.caregiver_v2.activity.LoginActivity
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.firebase.ui.auth.SignInStandInActivity
import com.google.firebase.firestore.DocumentReference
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
import android.content.Context
import java.io.File
import java.lang.reflect.Modifier
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.lifecycle.ProcessLifecycleOwner
import android.provider.Settings
import com.draratia.peaceofmind.caregiver_v2.views.ViewStatusPanel
import org.koin.java.KoinJavaComponent
import org.junit.Before
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The app as Robolectric starts it from the manifest; the stand-ins are emptied after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        /** A pairing guid as the patient's phone makes them (38 characters, PairingHelper checks the length). */
        const val GUID = "P:123e4567-e89b-12d3-a456-426614174000"
    }

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * A new process. Android installs the manifest's content providers (Firebase's and lifecycle's initialisers)
     * and a device has an ANDROID_ID; Robolectric leaves both to the test, and keeps static state from test to test.
     */
    @Before
    fun freshProcess() {
        // A new process: ProcessLifecycleOwner is one per JVM and would keep the earlier tests' started activities.
        val owner = ProcessLifecycleOwner.get()
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "caregiver-device")
        freshKoinLookups()
    }

    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe

    /**
     * The app's objects, companions and enums keep what they looked up in Koin (`by inject()`) for the process's
     * life; classes already initialised in this JVM get it again from this test's Koin.
     */
    private fun freshKoinLookups() {
        val classes = File(javaClass.classLoader.getResource("com/draratia/peaceofmind/caregiver_v2/CaregiverApplication.class")!!.toURI())
            .parentFile.parentFile.parentFile.parentFile.parentFile
        classes.walk().filter { it.name.endsWith(".class") }.forEach { file ->
            val text = String(file.readBytes(), Charsets.ISO_8859_1)
            if (!text.contains("\$delegate") || !text.contains("org/koin")) return@forEach
            val cls = Class.forName(file.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.'), false, javaClass.classLoader)
            if (unsafe.shouldBeInitialized(cls)) return@forEach
            val holders = listOf<Any?>(null) + (cls.enumConstants?.toList() ?: emptyList())
            cls.declaredFields.filter { it.name.endsWith("\$delegate") && Lazy::class.java.isAssignableFrom(it.type) }.forEach { field ->
                field.isAccessible = true
                holders.filter { (it == null) == Modifier.isStatic(field.modifiers) }.forEach { holder ->
                    val lazy = field.get(holder) as Lazy<*>
                    if (lazy.isInitialized()) retake(lazy)
                }
            }
        }
    }

    private fun retake(lazy: Lazy<*>) {
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val old = value.get(lazy) ?: return
        val new = if (old is Context) app else runCatching { KoinJavaComponent.get<Any>(old.javaClass) }.getOrNull() ?: return
        value.set(lazy, new)
    }

    /**
     * Each test is a new process: ViewStatusPanel keeps its panels' view models for the process's life, but
     * Robolectric keeps static state from test to test, so they are taken again from this test's Koin
     * (once signed in: SystemInfoViewModel needs the user).
     */
    protected fun freshPanelViewModels() {
        freshKoinLookups()
        if (unsafe.shouldBeInitialized(ViewStatusPanel::class.java)) return // no panel yet in this JVM
        val panels = ViewStatusPanel::class.java.getDeclaredField("statusPanelInfoList").apply { isAccessible = true }.get(null) as List<*>
        panels.forEach { info ->
            val field = info!!.javaClass.getDeclaredField("viewModel").apply { isAccessible = true }
            field.set(info, KoinJavaComponent.get(field.get(info).javaClass))
        }
    }

    @After
    fun stopApp() {
        stopKoin()
        FirebaseFirestore.resetForTests()
        FirebaseFunctions.clearOutbox()
        FirebaseRemoteConfig.resetForTests()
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

    /** The controller that brought up each activity, to recreate it as a configuration change does. */
    protected val controllers = mutableMapOf<Activity, ActivityController<Activity>>()

    @Suppress("UNCHECKED_CAST")
    protected fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { controllers[it.get()] = it }.get()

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

    /** versions/v0004_release: the root of the app's Firestore data (BackendHelperBase). */
    protected val db: DocumentReference get() = FirebaseFirestore.getInstance().collection("versions").document("v0004_release")

    /** Accepts the EULA the first launch shows. */
    protected fun acceptEula(login: LoginActivity) {
        val dialog = (login.supportFragmentManager.findFragmentByTag("EULA") as DialogFragment).dialog as AlertDialog
        dialog.findViewById<CheckBox>(R.id.eula_agree_box).isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the sign-in screen LoginActivity opened: types [email] and signs in (null: backs out). */
    protected fun answerSignIn(login: LoginActivity, email: String?) {
        val request = shadowOf(login).nextStartedActivityForResult
        val standIn = Robolectric.buildActivity(SignInStandInActivity::class.java, request.intent).setup().get()
        if (email != null) {
            standIn.window.decorView.findViewWithTag<EditText>(SignInStandInActivity.TAG_EMAIL).setText(email)
            standIn.window.decorView.findViewWithTag<Button>(SignInStandInActivity.TAG_SIGN_IN).performClick()
        } else {
            standIn.onBackPressed()
        }
        shadowOf(login).receiveResult(request.intent, shadowOf(standIn).resultCode, shadowOf(standIn).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A first launch: the permission gate, the EULA accepted, the sign-in stand-in answered with [email]. */
    protected fun signInThroughApp(email: String): LoginActivity {
        launchApp()
        val login = next(LoginActivity::class.java).first
        acceptEula(login)
        answerSignIn(login, email)
        return login
    }

    /** A pairing record as the patient's phone and the backend write it; [caregiverUid] "" is a partial pairing. */
    protected fun writePairing(guid: String, caregiverUid: String, caregiverEmail: String, patientEmail: String = "patient@example.org") {
        db.collection("pairings").document(guid).set(hashMapOf(
            "pairing_guid" to guid, "_patientFirebaseId" to "patient-uid", "patient_device_ids" to listOf("patient-device"),
            "patient_device_names" to listOf("Patient phone"), "patient_phone_number" to "+15550100", "patient_email" to patientEmail,
            "_caregiverFirebaseId" to caregiverUid, "caregiver_device_name" to "", "caregiver_email" to caregiverEmail,
            "getting_daily_updates" to true, "new_record" to true))
    }

    /** The uid the sign-in stand-in gives [email]. */
    protected fun uidOf(email: String): String = FirebaseAuth.uidFor(email.trim().lowercase())

    /** A caregiver paired with a patient (record [guid]) signs in on a first launch; the app opens MainActivity. */
    protected fun startPaired(email: String = "carol@example.org", guid: String = GUID): MainActivity {
        writePairing(guid, uidOf(email), email)
        signInThroughApp(email)
        freshPanelViewModels()
        return next(MainActivity::class.java).first
    }

    /** Every text a view tree shows. */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
