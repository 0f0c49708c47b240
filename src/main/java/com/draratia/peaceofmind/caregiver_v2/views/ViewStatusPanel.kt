/*
 * A dashboard card that reads its panel type from an XML attribute and looks up that type in a
 * fixed table. Each table row gives the panel's view model, message type, content layout and
 * required subscription level. On first attach it inflates the content layout and moves it inside
 * a common container that carries the title, time and notification icon, binding the same view
 * model to both. Lifecycle owners come from FragmentDashboard's shared LiveData, either at once or
 * when it is later set, and only then are click handling and the clickable flag wired. A click
 * opens the detail dialog when allowed, or else may offer a subscription purchase that runs the
 * billing flow.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.LayoutRes
import com.android.billingclient.api.Purchase
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.IPanel
import com.draratia.peaceofmind.caregiver_v2.BR
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.databinding.ViewStatusPanelBinding
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.utils.BillingManager
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PanelSpecificDetailsDialog
import com.draratia.peaceofmind.caregiver_v2.viewmodel.BasePanelViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.DeviceViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FallViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.FitnessViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.MapPanelViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.PatientActivityViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SleepQualityViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.StressViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.SystemInfoViewModel
import com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.clickWithDebounce
import com.draratia.peaceofmind.sharedlibrary.utils.getActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Status panels to show where data that the system is managing.
 */
open class ViewStatusPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0)
    : FrameLayout(context, attrs, defStyleAttr), IPanel, KoinComponent {

    /**
     * One row of the panel table; subscriptionLevel is the level offered for purchase when the
     * combined level of the current subscription is lower.
     */
    private data class StatusPanelInfo constructor(val viewModel: BasePanelViewModel, val messageType: MessageType, @LayoutRes val layoutId:Int, val statusPanelType: StatusPanelType, val subscriptionLevel: SubscriptionLevel)

    /**
     * index is the integer the statusPanelType XML attribute carries, so these numbers must stay
     * in step with the attribute's values.
     */
    enum class StatusPanelType(val index:Int){
        DeviceView(0),
        Environment(1),
        Fall(2),
        Fitness(3),
        Location(4),
        PatientActivity(5),
        SleepQuality(6),
        WearStatus(7),
        Information(8),
        Stress(9);

        companion object{
            /**
             * Linear scan over all values; an index with no entry, such as 10, returns null, which
             * later makes the lookup in parseParameters throw.
             */
            fun getByNumValue(value: Int): StatusPanelType? {
                for(panelType in StatusPanelType.values()){
                    if(panelType.index == value)
                        return panelType
                }
                return null
            }
        }
    }

    /**
     * Used to get a particular StatusPanelInfo for panel type
     */
    companion object : KoinComponent{
        /**
         * Built once, when the companion is first used, with each view model resolved through Koin
         * at that moment, so Koin must already hold these definitions. Every panel of a given type
         * shares the one view model instance stored in its row.
         */
        private val statusPanelInfoList : List<StatusPanelInfo> = listOf(
                StatusPanelInfo(get<DeviceViewModel>(), MessageType.BatteryMessage, R.layout.device_panel_layout, StatusPanelType.DeviceView, SubscriptionLevel.membership_free),
                StatusPanelInfo(get<EnvironmentViewModel>(), MessageType.WeatherMessage, R.layout.environment_panel_layout, StatusPanelType.Environment, SubscriptionLevel.membership_free),
                StatusPanelInfo(get<FallViewModel>(), MessageType.FallMessage, R.layout.fall_panel_layout, StatusPanelType.Fall, SubscriptionLevel.membership_free),
                StatusPanelInfo(get<FitnessViewModel>(), MessageType.FitnessMessage, R.layout.fitness_panel_layout, StatusPanelType.Fitness, SubscriptionLevel.membership_free),
                StatusPanelInfo(get<MapPanelViewModel>(), MessageType.GPSMessage, R.layout.map_panel_layout, StatusPanelType.Location, SubscriptionLevel.membership_free),
                StatusPanelInfo(get<PatientActivityViewModel>(), MessageType.ActivityMessage, R.layout.activity_panel_layout, StatusPanelType.PatientActivity, SubscriptionLevel.membership_free),
                StatusPanelInfo(get<SleepQualityViewModel>(), MessageType.NightMotionMessage, R.layout.sleep_quality_panel, StatusPanelType.SleepQuality, SubscriptionLevel.membership_silver),
                StatusPanelInfo(get<WearStatusViewModel>(), MessageType.WornMessage, R.layout.worn_panel_layout, StatusPanelType.WearStatus, SubscriptionLevel.membership_bronze),
                StatusPanelInfo(get<SystemInfoViewModel>(), MessageType.SystemInfoMessage, R.layout.info_panel_layout, StatusPanelType.Information, SubscriptionLevel.membership_free),
                StatusPanelInfo(get<StressViewModel>(), MessageType.StressMessage, R.layout.stress_panel_layout, StatusPanelType.Stress, SubscriptionLevel.membership_free)
        )
    }

    /**
     * Holds the type-specific content layout, created in setupViews.
     */
    private  var mChildBinding: ViewDataBinding? = null
    /**
     * Holds the common container; staying null until setupViews runs is what marks the first
     * attach in onAttachedToWindow.
     */
    private var mPanelBinding:  ViewStatusPanelBinding? = null
    /**
     * Set during construction by parseParameters, which throws instead of leaving it unset.
     */
    private lateinit var mStatusPanelInfo:StatusPanelInfo
    private lateinit var mTitle:String

    /**
     * Koin lazy delegates, resolved on first access rather than at construction.
     */
    private val appLogger : AppLogger by inject()
    internal val billingManager: BillingManager by inject()
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()
    private val panelSpecificDetailsDialog : PanelSpecificDetailsDialog by inject()
    private val connectivityStateRepository: ConnectivityStateRepository by inject()

    private var mShowDefaultTime:Boolean = true
    private var mShowNotificationIcon:Boolean = true
    private var mShowPanelImportance:Importance = Importance.Normal
    /**
     * Starts true and is replaced by the view model's isClickable value once observed, with a null
     * value mapped to false.
     */
    private var shouldOpenDetail: Boolean? = true

    /**
     * Used for the content layout; the container is inflated with its own inflater lookup in
     * setupCommonViews.
     */
    protected val inflater : LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        parseParameters(context, attrs, defStyleAttr)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        appLogger.v(LOG_TAG, "ContentCrash: viewStatusPanel created for for $this")
        // Runs on the first attach only, inflating the layouts and binding the view model once.
        if(mPanelBinding == null) {
            setupViews()
        }
    }

    /**
     * recycle runs in finally, so the TypedArray is returned even when one of the reads below
     * throws. Importance.valueOf throws if the importance string is not an exact enum name, and a
     * missing statusPanelType defaults to -1 and throws.
     */
    private fun parseParameters(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewStatusPanel, defStyleAttr, 0)
        try{
            mTitle = typedArray.getString(R.styleable.ViewStatusPanel_statusPanelTitle)?:""
            mShowDefaultTime = typedArray.getBoolean(R.styleable.ViewStatusPanel_statusPanelShowDefaultTime, true)
            mShowNotificationIcon = typedArray.getBoolean(R.styleable.ViewStatusPanel_statusPanelShowNotificationIcon, true)
            mShowPanelImportance = Importance.valueOf(typedArray.getString(R.styleable.ViewStatusPanel_statusPanelImportance)?: Importance.Normal.name)
            val panelTypeInt = typedArray.getInt(R.styleable.ViewStatusPanel_statusPanelType, -1)
            if(panelTypeInt == -1){
                throw IllegalArgumentException("Illegal or missing paneltype on ViewStatusPanel $panelTypeInt")
            }
            val statusPanelType = StatusPanelType.getByNumValue(panelTypeInt)
            // An index present in XML but absent from the enum or table yields no match, and the
            // non-null assertion throws.
            mStatusPanelInfo = statusPanelInfoList.firstOrNull{it.statusPanelType == statusPanelType}!!
        }finally {
            typedArray.recycle()
        }
    }

    /**
     * When the view model allows it, shows the detail dialog and stops. Otherwise the subscription
     * check runs, and a purchase dialog appears only if the panel's required level compares
     * greater than the current combined level; if that level's LiveData has no value yet, the
     * assertion throws.
     */
    fun openSpecificDetail(){
        appLogger.d(LOG_TAG,  "isClickable =${mStatusPanelInfo.viewModel.isClickable.value}")
        if(this.shouldOpenDetail == true){
            // Requires the view's context to be an AppCompatActivity, otherwise the cast throws.
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            appLogger.d(LOG_TAG, "DCDM: openig details for status panelType = ${mStatusPanelInfo.statusPanelType}")
            panelSpecificDetailsDialog.showDialog(fragmentManager, mStatusPanelInfo.statusPanelType, mStatusPanelInfo.viewModel.messageImportance)
            return
        }
        appLogger.d(LOG_TAG, "DCDM: do not show details shouldOpenDetails = ${this.shouldOpenDetail}")
        // check that we have the correct subscription.
        if(mStatusPanelInfo.subscriptionLevel > repSubscriptionInfo.combinedSubscriptionLevelLiveData.value!!){
            // need to show a billing dialog here
            val dialog= AlertDialog.Builder(context).setTitle(context.getString(R.string.unlock_card_subscription_title))
            // The Buy handler launches on the application scope, so the billing work is not tied
            // to this view and may continue after the dialog is gone.
            dialog.setMessage(makeDialogTextForSubscriptionLevel(mStatusPanelInfo.subscriptionLevel))
                    .setPositiveButton(context.getString(R.string.buy_button_text)){dialog, id ->
                        CaregiverApplication.instance.applicationScope.launch {
                            doChangeSubscription(dialog, context.getActivity()!!)
                        }
                    }
                    .setNegativeButton(context.getString(R.string.cancel)){dialog, id -> dialog.dismiss()}
                    .show()
        }
    }

    /**
     * Steps run in order: connectivity check, lookup of the current membership purchase, then the
     * change request. Each one that touches the UI switches to the main dispatcher, since this
     * runs on the application scope.
     */
    internal suspend fun doChangeSubscription(dialog: DialogInterface, activity: Activity) {
        if(!connectivityStateRepository.isInternetAvailable()) {
            withContext(Dispatchers.Main){
                val dialog = NoInternetDialog.newInstance()
                // showNow commits the fragment at once; the purchase dialog is left open on this
                // path.
                dialog.showNow((context as FragmentActivity).supportFragmentManager, "NoInternetDialog")
            }
            return
        }
        // Unavailable billing throws out of the lookup; it takes the failure path below.
        val subInfo = try {
            billingManager.getCurrentMembershipPurchaseInfo()
        } catch (e: IllegalStateException) {
            PMResult.failure<Purchase>(e)
        }
        // On failure the error is logged, with a fallback exception when none was captured, and a
        // non-cancelable alert is shown before the purchase dialog is dismissed.
        if(subInfo.isFailure){
            withContext(Dispatchers.Main) {
                appLogger.e(subInfo.exceptionOrNull()
                        ?: IllegalStateException("Failed to get current subscription info"), LOG_TAG, "Failed to get the new subscription info")
                val failedToGetOldSubInfo = AlertDialog.Builder(context)
                failedToGetOldSubInfo.setMessage(R.string.failed_to_current_subscription_text)
                        .setPositiveButton(context?.getString(R.string.ok))
                        { dialog, id -> dialog.dismiss() }
                        .setCancelable(false)
                        .show()
                dialog.dismiss()
            }
            return
        }
        // Passes the current purchase so the billing manager can switch from it to the panel's
        // required level.
        val subResult = billingManager.changeSubscription(mStatusPanelInfo.subscriptionLevel,subInfo.getOrNull(),activity as FragmentActivity)

        withContext(Dispatchers.Main) {
            // Result alert and dismissal happen together on the main thread, whatever the billing
            // result.
            billingManager.showBillingResultAlert(subResult, context)
            dialog.dismiss()
        }

    }

    /**
     * The level's user string is inserted into the format argument of the string resource.
     */
    private fun makeDialogTextForSubscriptionLevel(slNeeded: SubscriptionLevel):String{
        val text = context.getString(R.string.need_to_buy_subscription_text, slNeeded.getUserString())
        return text
    }

    override fun enablePanel(shouldEnable: Boolean) {
        TODO("not implemented")
    }

    /**
     * Order matters: inflating with attachToRoot true makes the content layout the panel's only
     * child, which setupCommonViews then moves into the container. Both bindings must exist before
     * initWithLifecycleOwner, which asserts they are non-null.
     */
    private fun setupViews(){

        // This binding is for the individual child elements of the panel
        mChildBinding = DataBindingUtil.inflate(inflater, mStatusPanelInfo.layoutId, this, true)

        // This is setup for the container that has the title, etc.  The other binding gets put into a container in this one
            setupCommonViews()
        // bind the main, and the extras binding variables (5 is the view model binding variable).
        mChildBinding!!.setVariable(BR.viewmodel, mStatusPanelInfo.viewModel)
        mPanelBinding!!.setVariable(BR.viewmodel, mStatusPanelInfo.viewModel)

        // initialize the binding if it's ready, otherwise wait for it.  Need to happen sometime after this is in a lifecycleOwner
        val lifecycleOwnerLiveData = FragmentDashboard.lifecycleOwnerLiveData
        // If the shared LiveData itself is null, neither branch does anything, so the bindings get
        // no lifecycle owner and clicks are never wired.
        lifecycleOwnerLiveData?.value?.let { lifecycleOwner ->
            appLogger.v(LOG_TAG, "ContentCrash: Setting up lifecycle owner for binding immediately {${mChildBinding}} and ${mPanelBinding}")
            initWithLifecycleOwner(lifecycleOwner)
        }?: run {
                appLogger.d(LOG_TAG, "ContentCrash: No lifecycle owner yet, wait until there is one")
            // The observer lives as long as the activity, and each non-null emission calls
            // initWithLifecycleOwner again, adding another isClickable observer and replacing the
            // click action.
            lifecycleOwnerLiveData?.observe(context as AppCompatActivity, Observer<LifecycleOwner?> { observedLifecycleOwner ->
                observedLifecycleOwner?.let { ownerUnwrapped ->
                    appLogger.d(LOG_TAG, "Setting up lifecycle owner for  binding {${mChildBinding}} and ${mPanelBinding}")
                    initWithLifecycleOwner(ownerUnwrapped)
                } ?: appLogger.i(LOG_TAG, "Lifecycle owner is null")
            })
        }
    }

    /**
     * Keeps shouldOpenDetail in step with the view model, so openSpecificDetail reads the latest
     * clickable state without touching LiveData itself.
     */
    private fun setUpDetailsInteraction(lifecycleOwner: LifecycleOwner){
        // When panel click overriden, sets whether the details panel should be shown or not
        mStatusPanelInfo.viewModel.isClickable.observe(lifecycleOwner, Observer{ shouldOpen ->
            this.shouldOpenDetail = shouldOpen ?: false
        })
        val showRemoveServiceTemporarily = MutableLiveData(false)
        // open the detail panel.
        clickWithDebounce(700) {
            openSpecificDetail()
        }
    }

    /**
     * Open so subclasses can add work once a lifecycle owner is known; it runs only after both
     * bindings are created.
     */
    protected open fun initWithLifecycleOwner(lifecycleOwner: LifecycleOwner){
        mPanelBinding!!.setLifecycleOwner(lifecycleOwner)
        mChildBinding!!.setLifecycleOwner(lifecycleOwner)
        setUpDetailsInteraction(lifecycleOwner)
    }

    /**
     * The view model is shared by type, so a title or time flag is set only if still null. The
     * first panel of a type to attach therefore decides them: a second Fall panel with another
     * statusPanelTitle shows the first one's title.
     */
    private fun setupCommonViews() {
        appLogger.v(LOG_TAG, "ContentCrash: setupCommonViews for ${this}")
        //there will only be one child at this point. so get rid of it and put it back
        val childView = getChildAt(0)
        // Detached here so it can be re-parented under the container's contentView below.
        removeView(childView)
        mPanelBinding = DataBindingUtil.inflate<ViewStatusPanelBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.view_status_panel, this, true)
        mPanelBinding!!.setVariable(BR.viewmodel, mStatusPanelInfo.viewModel)
        (mPanelBinding?.contentView as ViewGroup).addView(childView)
        if(mStatusPanelInfo.viewModel.panelTitleText == null) {
            mStatusPanelInfo.viewModel.panelTitleText = MutableLiveData(mTitle)
        }
        setDefaultTimeAttributes(mShowDefaultTime)
        setNotificationIconVisibility(mShowNotificationIcon)

    }

    /**
     * Reports the value from the attribute, also stored by setDefaultTimeAttributes, even when the
     * shared view model kept another panel's setting.
     */
    val isDefaultTimeShown: Boolean
        get() = mShowDefaultTime

    private fun setDefaultTimeAttributes(shouldBeShown: Boolean) {

        mShowDefaultTime = shouldBeShown
        if(mStatusPanelInfo.viewModel.lastUpdateTimeVisible == null) {
            mStatusPanelInfo.viewModel.lastUpdateTimeVisible = MutableLiveData(shouldBeShown)
        }
    }

    private fun setNotificationIconVisibility(shouldBeShown: Boolean) {

        mShowNotificationIcon = shouldBeShown
        // Relies on the container layout holding notification_icon; without it the lookup yields
        // null and setting visibility fails.
        val img = findViewById<ImageView>(R.id.notification_icon)
        img.visibility = if(shouldBeShown) View.VISIBLE else View.GONE
    }

    val isNotificationIconShown: Boolean
        get() = mShowNotificationIcon

}
