/*
 * Sets up the app's process-wide libraries and shared state when it starts. attachBaseContext
 * fills the static slots first, because Android calls it before onCreate, so `instance` is already
 * set when onCreate passes it to the lifecycle tracker. onCreate finds the current process's name
 * by matching its pid. Only in the main process does it set up image loading, downloads, config,
 * stored GDPR consent, the ad SDKs, the messaging token request and activity tracking. Any other
 * process the app runs in skips all of that setup.
 */
package com.lanvedor.space.animated.main

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context

import app.ads.ActivityLifecycleTracker
import app.ads.AdInitCompleteListener
import appcontext.ContextHolder
import app.net.HttpConnectionStack
import app.config.AppConfig
import consent.ConsentHolder
import app.log.DebugLog
import app.sticker3.StickerRepository
import app.sticker.util2.PreferenceStore

import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.sdk.InMobiSdk
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings

import java.net.Proxy
import java.net.URL

import okhttp3.OkHttpClient

import org.json.JSONObject

class MainApplication : Application(){

    companion object {
        /**
         * The Application object lives as long as the process, so a static reference to it cannot
         * outlive its context; that is why the lint warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: MainApplication

        @JvmField
        var launchCount = 0

        @JvmField
        var downloadCount = 0
    }

    var pendingCount  = 0

    /**
     * Runs before onCreate and before any ContentProvider is created, so code running that early
     * can already reach the application through `instance`.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        DebugLog.enabled = true
        StickerRepository.application = this
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        // The main process is named after the package by default; a process declared with its own
        // android:process name, such as "<package>:remote", will not match.
        val mainProcessName = this.applicationContext.packageName
        val pid = android.os.Process.myPid()
        // Scans the running processes for this pid, keeping the last match. If the service or its
        // list is null, the name stays "", nothing below runs and the app is left uninitialised.
        val curProcessName = run {
            val activityManager =
                this.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val appProcessList = activityManager?.getRunningAppProcesses()
            var result = ""
            if (appProcessList != null) {
                for (process in appProcessList) {
                    if (process.pid == pid) {
                        result = process.processName
                    }
                }
            }
            result
        }

        // Initialise only in the main process
        if (mainProcessName == curProcessName) {
            var okHttpClientBuilder = OkHttpClient.Builder()
            // NO_PROXY makes image requests connect directly and ignore any system proxy setting.
            okHttpClientBuilder.proxy(Proxy.NO_PROXY)
            val okHttpClient = okHttpClientBuilder.build()
            val imagePipelineConfig = OkHttpImagePipelineConfigFactory
                .newBuilder(this, okHttpClient )
                .build()
            // Fresco has to be initialised before any Drawee view is inflated, so it is done here,
            // ahead of every activity.
            Fresco.initialize(this, imagePipelineConfig)
            val appContext = applicationContext
            val connectionConfig = DownloadUrlConnection.Configuration()
            // 60 * 1000 = 60000 ms, so both the connect and the read timeout are 60 seconds.
            connectionConfig.connectTimeout(60 * 1000)
            connectionConfig.readTimeout(60 * 1000)
            val connectionSupplier = DownloadUrlConnection.Factory(connectionConfig)
            ContextHolder.context = appContext.applicationContext
            val downloadBuilder = OkDownload.Builder(appContext)
            downloadBuilder.connectionFactory(connectionSupplier)
            val configuration = downloadBuilder.build()
            // The static slot may be set only once. setSingletonInstance checks it before the lock
            // and again inside it, so a second setup throws IllegalArgumentException and never
            // replaces the first value.
            OkDownload.setSingletonInstance(configuration)
            AppConfig.initialize()
            // The flag defaults to false, so if the key was never stored, no consent is pushed and
            // each SDK keeps its own default.
            if (PreferenceStore.preferences.getBoolean("user_consent_gdpr", false)){
                // One try covers every call, so if one throws, the calls after it are skipped
                // without notice; for example, an AppLovin failure also skips InMobi,
                // ConsentHolder and Vungle.
                try{
                    val metaData = MetaData(this@MainApplication)
                    metaData.set("gdpr.consent", true)
                    metaData.commit()
                    AppLovinPrivacySettings.setHasUserConsent(true, this@MainApplication)
                    val consentObj = JSONObject()
                    consentObj.put("gdpr", "1")
                    consentObj.put("gdpr_consent_available", true)
                    // InMobi is updated only if it is already initialised, but the object is
                    // stored in ConsentHolder either way, so it stays reachable after this method.
                    if (InMobiSdk.isSDKInitialized()) {
                        InMobiSdk.updateGDPRConsent(consentObj)
                    }
                    ConsentHolder.consentObject = consentObj
                    VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
                }catch (e: Exception){
                }
            }
            try {
                val pobApplicationInfo = POBApplicationInfo()
                // The URL constructor throws MalformedURLException on a bad string; the catch then
                // only leaves OpenWrap without application info.
                pobApplicationInfo.setStoreURL(URL("https://play.google.com/store/apps/details?id=com.lanvedor.space.animated"))
                OpenWrapSDK.setApplicationInfo(pobApplicationInfo)
            }catch (e: Exception){}

            try {
                // MobileAds.initialize works asynchronously and reports to the listener; any
                // synchronous exception is dropped.
                MobileAds.initialize(this, AdInitCompleteListener())
            }catch (e: Exception){}
            // The token is fetched asynchronously, and the HttpConnectionStack(16) object receives
            // the completed Task.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(HttpConnectionStack(16) as com.google.android.gms.tasks.OnCompleteListener<String>)
            // Registered only in the main process, so activities in other processes are never
            // tracked.
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker(instance))
        }
    }
}
