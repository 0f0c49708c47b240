/*
 * A custom details view that builds its content when attached to a window and binds the injected
 * DeviceViewModel and itself to the layout. It shows either an update button or an up-to-date
 * check mark and text, depending on UpdateUtils. That choice is made on attach and made again
 * whenever a remote config refresh event arrives. The public button actions show an information
 * dialog, run the unpair flow, or open the app's store page. setupUi must run before any
 * visibility update, because it assigns the lateinit view fields.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.databinding.DeviceDetailsContentBinding
import com.draratia.peaceofmind.caregiver_v2.utils.UpdateUtils
import com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import com.draratia.peaceofmind.sharedlibrary.utils.UnPairDialogBuilder
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeviceDetailsView @JvmOverloads constructor(contextParam: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : BaseDetailsView(contextParam, attrs, defStyleAttr), KoinComponent {
    /**
     * Koin's inject resolves each dependency lazily, on first access.
     */
    private val deviceViewModel by inject<DeviceViewModel>()
    private val updateUtils by inject<UpdateUtils>()
    private val backendHelper by inject<BackendHelper>()
    private val appLogger by inject<AppLogger>()

    /**
     * These are assigned in setupUi, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updateButton: AppCompatButton
    private lateinit var updatedImageView: ImageView
    private lateinit var updatedTextView: TextView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With attachToRoot set to true, the inflated layout is added as a child of this view.
        val binding = DeviceDetailsContentBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this, true)

        appLogger.d(LOG_TAG, "Attaching device Details")

        // This runs before the binding variables are set, so the lateinit fields exist and the
        // initial update state is shown.
        setupUi(binding.root)

        binding.viewmodel = deviceViewModel
        // The lifecycle owner from BaseDetailsView lets the binding observe LiveData in the view
        // model.
        binding.lifecycleOwner = mLifecycleOwner
        // Exposes this view to the layout's callback variable.
        binding.callback = this

        panelAnalyticReport("DeviceDetailsView")
    }

    /**
     * The dialog can't be cancelled, so only the OK button dismisses it.
     */
    fun setMoreInfoButtonAction() {
        AlertDialog.Builder(context)
            .setTitle(R.string.google_fit_information_details)
            .setMessage(R.string.google_fit_not_installed_details_message)
            .setPositiveButton(context.getString(R.string.ok)) { dialog: DialogInterface, i: Int -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }

    private fun setupUi(view: View) {
        updateButton = view.findViewById(R.id.device_details_caregiver_update_button)
        updatedImageView = view.findViewById(R.id.device_details_caregiver_check)
        updatedTextView = view.findViewById(R.id.device_details_caregiver_updated_text)
        setupUpdateButtonVisibility()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, which is needed because the handler changes
     * view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun eventRemoteConfigUpdated(event: PMRemoteConfig.EVRemoteConfigRefreshed) {
        setupUpdateButtonVisibility()
    }

    /**
     * The two states never overlap: if an update exists, only the button shows; otherwise only the
     * check image and text show.
     */
    private fun setupUpdateButtonVisibility() {
        val updatesAvailable = updatesAvailable()
        if (updatesAvailable) {
            updateButton.visibility = View.VISIBLE
            updatedImageView.visibility = View.GONE
            updatedTextView.visibility = View.GONE
        } else {
            updateButton.visibility = View.GONE
            updatedImageView.visibility = View.VISIBLE
            updatedTextView.visibility = View.VISIBLE
        }
    }

    private fun updatesAvailable(): Boolean {
        return updateUtils.isThereAnUpdate()
    }

    fun setUnpairButtonAction() {
        // The coroutine runs in the application scope, so it isn't tied to this view. showDialog
        // suspends until the user picks an option. Full unpairs, Partial converts to partial, and
        // any other result does nothing.
        CaregiverApplication.instance.applicationScope.launch {
            val action = UnPairDialogBuilder(context).showDialog(R.string.unpair_alert_title, R.string.unpair_alert_message)
            when(action) {
                UnPairDialogBuilder.UnpairAction.Full -> backendHelper.unPair()
                UnPairDialogBuilder.UnpairAction.Partial -> backendHelper.convertToPartial()
                else -> {}
            }
        }
    }

    fun setUpdateAppButtonAction() {
        // ACTION_VIEW with the store URL lets the system choose the app that opens it.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.draratia.peaceofmind.caregiver_v2"))
        context.startActivity(browserIntent)
    }

    override fun onDetachedFromWindow() {
        appLogger.d(LOG_TAG, "Detaching device Details")
        super.onDetachedFromWindow()
    }
}
