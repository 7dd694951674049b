/*
 * Runs the launch screen: it checks the device, shows the privacy agreement, counts down over a
 * splash image and then opens the guide, fingerprint or main screen. Setup is spread over
 * base-class hooks. initData guards the environment and wires RxBus events. initView builds the
 * banner manager, permissions and badge refresh. showWeex starts the splash, download and
 * agreement requests and the countdown. Agreeing in the PrivateDialog runs SDK setup in
 * startMyCount and starts location, whose results reach MyHandler and land in companion fields.
 * MyCount and the skip button both end in intentNext, which launches the next screen and any deep
 * link, then finishes.
 */
package com.eldero.android.product.appproject

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.h_2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.android.material.snackbar.Snackbar
import com.eldero.android.base.BaseActivity
import com.eldero.android.base.BaseConfig
import com.eldero.android.complat.AMapLocationUtils
import com.eldero.android.complat.AndroidSimulator
import com.eldero.android.complat.AppSignCheck
import com.eldero.android.complat.BarUtils
import com.eldero.android.complat.ElderoUtils
import com.eldero.android.complat.JLog
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.RxEventMsg
import com.eldero.android.complat.SPUtils
import com.eldero.android.complat.ToastUtils
import com.eldero.android.http.utils.GetRegionUtils
import com.eldero.android.jmuba.SensorsDataAPI
import com.eldero.android.product.R
import com.eldero.android.product.access.filesdk.ApplicationContext
import com.eldero.android.product.access.filesdk.util.RxUtils
import com.eldero.android.product.access.filesdk.util.TbsUtils
import com.eldero.android.product.appproject.mvp.SplashContract
import com.eldero.android.product.appproject.mvp.SplashPresenter
import com.eldero.android.product.databinding.ActivitySplashBinding
import com.eldero.android.product.lzapp.dialog.PrivateDialog
import com.eldero.android.product.umpush.helper.PushHelper
import com.eldero.android.product.utils.BadgeNumberUtils
import com.eldero.android.product.utils.InitUtils
import com.eldero.android.product.utils.RootUtil
import com.eldero.android.product.utils.SplashBannerManager
import com.eldero.android.product.utils.fingerprint.FingerActivity
import com.eldero.android.service.AgreementService
import com.eldero.android.service.UmPushService
import com.eldero.android.service.UserService
import com.eldero.android.widget.dialog.JmDialog
import com.jakewharton.rxbinding2.view.RxView
import com.taobao.weex.bridge.JSCallback
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import com.tbruyelle.rxpermissions2.RxPermissions
import permissions.PermissionTransformer

/**
 * 启动页
 */
class SplashActivity : BaseActivity<SplashPresenter, ActivitySplashBinding>(), SplashContract.View,
    View.OnClickListener {
    /**
     * Created in initView. downloadIvOnClick dereferences it with !!, so it must run after
     * initView.
     */
    private var mRxPermissions: RxPermissions? = null

    private lateinit var splashBannerManager: SplashBannerManager

    @JvmField
    @Autowired(name = "/lz/app/AgreementModel")
    var agreementService: AgreementService? = null

    @JvmField
    @Autowired(name = "/user/UserModel")
    var userService: UserService? = null

    @JvmField
    @Autowired(name = "/lz/app/UmPushConfig")
    var pushService: UmPushService? = null

    /**
     * Captured from the "enter_before_or_background_state" event and reused for every later
     * foreground/background event, since invokeAndKeepAlive keeps it callable.
     */
    private var jsCallback: JSCallback? = null
    private var mLocationUtil: AMapLocationUtils? = null
    private var privateDialog: PrivateDialog? = null

    /**
     * Created at most once by setCountdown. It is cancelled by the skip button and in onDestroy,
     * so onFinish cannot navigate after either.
     */
    private var myCount: MyCount? = null

    private var hasRequestReturn = false

    private var mLocationDisposable: Disposable? = null
    private var mDownloadDisposable: Disposable? = null
    /**
     * Kept so onDestroy can dismiss it.
     */
    private var simulatorJmDialog: JmDialog? = null

    override fun onRequestPermissionsResult(
        reqCode: Int, perms: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(reqCode, perms, grantResults)
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // The event content is cast to JSCallback without a check, so an event carrying any other
        // type throws inside the subscriber.
        RxBus.getInstace().toObservable("enter_before_or_background_state").subscribe { o: RxEventMsg<*> ->
            jsCallback = o.content as JSCallback
        }
        RxBus.getInstace().toObservable("enter_before_or_background").subscribe { o: RxEventMsg<*> ->
            if (jsCallback != null) {
                // Content 1 reports a switch to the foreground. Any other Int reports the
                // background.
                val enterType = o.content as Int
                val mResult: MutableMap<String, Any> = HashMap()
                mResult["message"] = if (enterType == 1) "切换到了前台" else "切换到了后台"
                jsCallback!!.invokeAndKeepAlive(mResult)
            }
        }
        // A failed signature check or a rooted device shows a toast and finishes after two
        // seconds. The early return skips the emulator check.
        if (!AppSignCheck.isCheck(BaseConfig.APP_SIGN)) {
            ToastUtils.showShort("非法应用，两秒后退出！")
            Handler().postDelayed({ finish() }, 2000)
            return
        }
        if (RootUtil.hasRootPrivilege()) {
            ToastUtils.showShort("当前为ROOT环境，无法使用！！")
            Handler().postDelayed({ finish() }, 2000)
            return
        }
        // Unlike the two checks above, an emulator only gets a dialog. The activity keeps running.
        if (AndroidSimulator.notHasBlueTooth() || AndroidSimulator.isFeatures() || AndroidSimulator.checkIsNotRealPhone()) {
            simulatorJmDialog = JmDialog.Builder(this).setTitle("").setMessage("当前运行环境为模拟器")
                .setPositiveButton("", null).create(false)
            if (simulatorJmDialog != null) {
                // A failure to show the dialog is swallowed so startup continues.
                try {
                    simulatorJmDialog!!.show()
                } catch (e: Exception) {
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Registered as a lifecycle observer so it follows this activity's lifecycle events.
        splashBannerManager = SplashBannerManager(this, binding)
        lifecycle.addObserver(splashBannerManager)

        BarUtils.hideStatusBar(this, true)
        ElderoUtils.setGrayscale(false)

        //初始化statusview
        binding.statusView.setOnRefreshListener { presenter.getAgreement() }

        //跳过按钮的点击事件
        binding.splashJumpRl.setOnClickListener(this)
        mRxPermissions = RxPermissions(this)
        // updateWeex receives the activity, which implements SplashContract.View, so results come
        // back through methods such as showWeex.
        presenter.updateWeex(this)
        initMsgBadgeNumber()

        //处理推送消息的回调
        RxBus.getInstace().toObservable("dealWithNotificationMessage")
            .subscribe {
                // Push-message events may arrive after the activity is gone, so the badge is
                // refreshed only while it is alive.
                if (!isDestroyed) {
                    initMsgBadgeNumber()
                }
            }
    }

    @SuppressLint("CheckResult")
    override fun hideStatusView() {
        binding.statusView.hideView()
    }

    override fun setPresenter() {
        presenter = SplashPresenter()
    }

    override fun showAgreement() {
        hasRequestReturn = true
        // Without the service no dialog is created, so privateDialog stays null and
        // MyCount.onFinish will navigate as soon as it finishes.
        if (agreementService == null) {
            return
        }
        val bean = agreementService!!.agreementBean
        privateDialog = PrivateDialog(this)
        // show() is wrapped so a window failure does not abort the method. setData and the
        // listener are still attached afterwards.
        try {
            privateDialog!!.show()
        } catch (e: Exception) {
        }
        privateDialog!!.setData(bean)
        privateDialog!!.setOnClickListener(object : PrivateDialog.OnClickListener {
            override fun onAgreeClick() {
                // Consent is written to two stores, the default SPUtils file and
                // "lz_app_settings", under different keys.
                SPUtils.init().put("agreePolicy", true)
                SPUtils.init("lz_app_settings")
                    .putBoolean("lz_agreement_accepted", true)
                umPushRelInit()
                startMyCount()
                JmportalApplication.initUmengSDK(applicationContext)
                // If the countdown already finished while the dialog was open, onFinish will have
                // skipped navigation. The "0" text it left behind makes agreeing navigate here
                // instead.
                if (binding.tvCount.text == "0") {
                    intentNext()
                }
            }

            override fun onCancelClick() {
                // Declining goes back, which leaves the splash without starting any SDK.
                onBackPressed()
            }
        })
    }

    override fun toastMessage(msg: String) {
        hasRequestReturn = true
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun showEmptyView() {
        hasRequestReturn = true
        binding.statusView.showEmpty()
    }

    override fun showErrorView() {
        hasRequestReturn = true
        binding.statusView.showError()
    }

    /**
     * 灰色模式
     */
    override fun showSplash() {
        ElderoUtils.grayscale(window.decorView)
    }

    override fun showWeex() {
        presenter.getSplash()
        downloadIvOnClick()
        presenter.getAgreement()
        // The banner manager reports a duration in milliseconds, which becomes the countdown
        // length.
        splashBannerManager.initSplashImage { time ->
            setCountdown(
                time
            )
        }
    }

    private fun intentNext() {
        // Both flags are read from the default SPUtils store. isFirst defaults to true, so a
        // missing value shows the guide.
        val isFingerprintOpen = SPUtils.init().getBoolean("isOpenFingerprint", false)
        val isFirst = SPUtils.init().getBoolean("isFirst", true)
        // The guide takes priority over fingerprint login. Fingerprint login takes priority over
        // the main screen.
        if (isFirst) {
            h_2.m("/lz/app/HelpGuideActivity")
        } else if (isFingerprintOpen) {
            startActivity(Intent(this, FingerActivity::class.java))
        } else {
            h_2.m("/lz/app/MainActivity")
        }
        // Runs after the primary screen is launched, so a deep-link page is started second. The
        // splash then finishes.
        intentWebviewActivity()
        finish()
    }

    /**
     * 判断是否自动跳转到某个页面
     */
    private fun intentWebviewActivity() {
        val uri = intent.data
        if (uri != null) {
            val url = uri.toString()
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("goto=")) {
                    val lastIndex = url.split("goto=".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Only the piece between the first and second "goto=" is used. Any later
                    // occurrence cuts the JSON short, and the parse failure is then caught below.
                    val goTo = if (lastIndex.size > 1) lastIndex[1] else ""
                    if (!TextUtils.isEmpty(goTo)) {
                        try {
                            var title: String
                            val jo = JSONObject(goTo)
                            val path = jo.optString("path", "")
                            title = jo.optString("title", "")
                            // Only a JSON without a path navigates. The title is URL-decoded
                            // before being passed along with url and topType.
                            if (path == "") { //如果是跳转到webview
                                if (!TextUtils.isEmpty(title)) {
                                    title = URLDecoder.decode(title, "utf-8")
                                }
                                ARouter.getInstance().build("")
                                    .withString("url", jo.optString("url"))
                                    .withString("title", title)
                                    .withString("topType", "0")
                                    .navigation()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    private fun setCountdown(time: Long) {
        // The guard makes repeated callbacks from the banner manager start only one timer.
        if (myCount == null) {
            // Ticks every 40 ms so the displayed second changes promptly. The number shown still
            // advances per whole second.
            myCount = MyCount(time, 40, this)
            myCount!!.start()
        }
    }

    private fun initAMap() {
        // Both privacy flags are set before the location client is built and started.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        // The handler holds the activity weakly, so pending location messages do not keep a
        // destroyed activity alive.
        mLocationUtil = AMapLocationUtils(MyHandler(this))
        mLocationUtil!!.startLocation()
    }

    private fun initMsgBadgeNumber() {
        // The badge is cleared to 0 when the service or a logged-in user is missing. Otherwise the
        // message list is requested with the user's login name.
        if (userService != null) {
            val userBean = userService!!.getUserInfo()
            if (userBean != null) {
                presenter.requestMessageList(userBean.loginname)
            } else {
                BadgeNumberUtils.from(this).setBadgeNumber(0)
            }
        } else {
            BadgeNumberUtils.from(this).setBadgeNumber(0)
        }
    }

    /**
     * 友盟推送的初始化
     */
    override fun umPushRelInit() {
        // PushHelper.init runs on a new plain thread. SensorsDataAPI.init runs on the calling
        // thread right after, without waiting for it.
        Thread { PushHelper.init(this.applicationContext) }.start()
        SensorsDataAPI.init(this.application)
    }

    /**
     * 定位结果的handler
     */
    class MyHandler internal constructor(activity: SplashActivity?) : Handler() {
        @SuppressLint("SetTextI18n")
        private val mActivity: WeakReference<SplashActivity>

        init {
            // Stored weakly. Each branch reads mActivity.get() again and tolerates null.
            mActivity = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Both handled message codes stop location first, so one result ends the request.
            // Other codes are ignored.
            when (msg.what) {
                123 -> {
                    mActivity.get()?.mLocationUtil?.stopLocation()
                    ToastUtils.showShort("")
                }
                456 -> {
                    mActivity.get()?.mLocationUtil?.stopLocation()
                    val bundle = msg.data
                    // Writes the companion fields, so the last result is shared by every
                    // SplashActivity instance.
                    province = bundle.getString("province", "")
                    city = bundle.getString("city", "")
                    val district = bundle.getString("district", "")
                    GetRegionUtils.setCityCode(mActivity.get(), province, city, district)
                    // Analytics are sent only while the activity and its presenter still exist.
                    // GetRegionUtils above receives the possibly null activity.
                    if (mActivity.get() != null && mActivity.get()!!.presenter != null) {
                        mActivity.get()!!.presenter.sendNormalAnalytics(province, city)
                    }
                }
            }
        }
    }

    /**
     * 倒计时
     */
    class MyCount(
        millisInFuture: Long, countDownInterval: Long,
        activity: SplashActivity?
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        private val mActivity: WeakReference<SplashActivity>

        init {
            mActivity = WeakReference(activity)
        }

        /**
         * Shows "0" first so onAgreeClick can detect the finished timer. Navigation is skipped
         * while the privacy dialog is showing.
         */
        override fun onFinish() {
            val activity = mActivity.get()
            if (activity != null) {
                activity.binding.tvCount.text = "0"
                if (activity.privateDialog == null || !activity.privateDialog!!.isShowing()) {
                    activity.intentNext()
                }
            }
        }

        @SuppressLint("")
        override fun onTick(millisUntilFinished: Long) {
            val activity = mActivity.get()
            if (activity != null) {
                // Rounds up to whole seconds: 2950 ms gives 2 + 1 = 3, and 40 ms gives 0 + 1 = 1,
                // so "0" appears only from onFinish.
                activity.binding.tvCount.text = "" + (millisUntilFinished / 1000 + 1).toInt()
            }
        }
    }

    override fun startMyCount() {
        // Called from onAgreeClick, so these SDKs start only after consent. It does not touch
        // myCount. It also reveals the skip button and starts location.
        ApplicationContext.setInstance(application)
        InitUtils.initAccessCenterSdk(application)
        TbsUtils.getInstance().init(application)
        // Fresco's Java pipeline: its native one is an Android library that a JVM cannot load
        Fresco.initialize(application, ImagePipelineConfig.newBuilder(application).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).experiment().setNativeCodeDisabled(true).build())
        RxUtils.init()
        InitUtils.initMob()
        InitUtils.setSiteId()
        hasRequestReturn = true
        binding.splashJumpRl.visibility = View.VISIBLE
        initAMap()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.splashJumpRl -> {
                hasRequestReturn = true
                // Cancelling before intentNext stops onFinish from navigating a second time.
                if (myCount != null) {
                    myCount!!.cancel()
                }
                intentNext()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun downloadIvOnClick() {
        // Clicks are bound to the lifecycle and throttled to the first within 500 ms. The storage
        // permission is then requested and its result arrives as a Boolean.
        mDownloadDisposable = RxView.clicks(binding.splashDownloadIv)
            .compose(bindToLifecycle())
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .compose(PermissionTransformer(mRxPermissions!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)))
            .subscribe { aBoolean ->
                if (aBoolean) {
                    // A download only starts after the permission is granted. Refusal shows a
                    // toast.
                    presenter.downloadPic()
                } else {
                    ToastUtils.showShort("您没有授权，请在设置中打开授权")
                }
            }
    }

    override fun downloadSuccess() {
        Snackbar.make(binding.splashDownloadIv, "", Snackbar.LENGTH_SHORT).show()
    }

    override fun downloadFailed() {
        Snackbar.make(binding.splashDownloadIv, "", Snackbar.LENGTH_SHORT).show()
    }

    override fun showBadgeNumber(sumMessage: Int) {
        BadgeNumberUtils.from(this).setBadgeNumber(sumMessage)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        JLog.v("===onSaveInstanceState===")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer, subscriptions, location and the agreement request, then dismisses both
        // dialogs. This way no callback touches this activity after it is destroyed.
        if (myCount != null) {
            myCount!!.cancel()
        }
        if (mLocationDisposable != null) {
            mLocationDisposable!!.dispose()
        }
        if (mDownloadDisposable != null) {
            mDownloadDisposable!!.dispose()
        }
        if (mLocationUtil != null) {
            mLocationUtil!!.destroyLocation()
        }
        if (agreementService != null) {
            agreementService!!.cancelAgreement()
        }

        if (simulatorJmDialog != null) {
            simulatorJmDialog!!.dismiss()
            simulatorJmDialog = null
        }
        if (privateDialog != null) {
            privateDialog!!.dismiss()
            privateDialog = null
        }
    }

    companion object {
        /**
         * Filled by MyHandler and read only there.
         */
        private var province = ""
        private var city = ""

        /**
         * 状态页的刷新：重新获取协议
         */
        @JvmStatic
        fun requestAgreement(activity: SplashActivity) {
            // Used by the status view's refresh to fetch the agreement again through the given
            // activity's presenter.
            activity.presenter.getAgreement()
        }
    }
}
