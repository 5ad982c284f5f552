/*
 * Holds the process-wide ad state and drives it. initialize runs once: it starts AdMob and
 * AppLovin, loads the chosen AdConfig on the IO dispatcher, and rebuilds the provider and scene
 * registries from it. Later remote-config callbacks go through onRemoteUpdate, which swaps scenes
 * only for a higher config version and carries over ads already held under the same oid. Readiness
 * is tracked by two atomic flags. Listeners registered before both flags are set are kept weakly
 * and fired on the main thread once notifySdkInitialized sees both true.
 */
package ad

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.annotation.MainThread
import com.applovin.exoplayer2.f0_2
import com.applovin.sdk.AppLovinSdk
import com.facebook.appevents.i_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kk.adpack.config.AdConfig
import com.bralerix.plugin.manager.App
import app.remoteconfig.RemoteConfigManager
import app.keyboard.MiscUtils
import app.ui.clicks.ConfigStorage
import app.analytics.events.KbDetailEnterEvent
import app.analytics.events.KbDetailNabEvent
import app.analytics.events.KbDownloadNaEvent
import app.analytics.events.KbFeedNaEvent
import app.analytics.events.KbSetupNabEvent
import app.analytics.events.KbSetupNaEvent
import app.analytics.events.MineTmNaEvent
import app.analytics.events.TmUnlockRwEvent
import ui.wallpaper2.WpFeedNa
import ui.wallpaper2.WpUnlockRw
import ad.provider.AdProviderRegistry
import ad.scene.AdSceneRegistry
import ad.scene.SceneStatusLog
import ads2.AdItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AdLogConfig
import debug.DebugConfig
import appcontext.AppContextHolder
import adunit.AdUnitLoader
import adunit.ConfigVersionMessage
import adsource.SourceParser
import config.ConfigStore
import remote.RemoteAdConfigSource
import sync.RemoteUpdateSync
import util.md5
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

/** 广告 SDK 总控：初始化、配置拉取、远端更新、广告位预加载 */
object AdManager {

    /**
     * Set during initialize from whether one specific package is installed; it also decides
     * whether this device is registered as an AdMob test device.
     */
    @JvmField
    var topActivityInstalled: Boolean = false

    /**
     * Copied from topActivityInstalled once initialize runs, and gates the verbose AdPack logs
     * here and in AdConfigCoroutine.
     */
    @JvmField
    var debugEnabled: Boolean = false

    /**
     * Only the first initialize call gets past compareAndSet; the flag is never reset, so later
     * calls just log an error.
     */
    @JvmField
    val initStarted  = AtomicBoolean(false)
    /**
     * Listeners fire only when this flag and applovinInitialized are both true.
     */
    @JvmField
    val admobInitialized  = AtomicBoolean(false)
    /**
     * Also forced true when AppLovin setup throws, so a failed SDK does not hold listeners back.
     */
    @JvmField
    val applovinInitialized   = AtomicBoolean(false)

    /** key=弱引用，value=listener类名，唯一标识 */
    @JvmField
    val initListeners: WeakHashMap<InitListener, String> = WeakHashMap()

    /**
     * Created on first use; the SupervisorJob keeps a failure in one launched job from cancelling
     * the others.
     */
    private val scope by lazy(ScopeFactory)
    /**
     * Maps snake_case JSON keys onto the config's fields.
     */
    val gson: Gson by lazy(GsonFactory)

    // 远端 Remote Config 更新回调
    @JvmField
    val configUpdateListener: RemoteConfigManager.RemoteConfigListener = ConfigUpdateListener()

    /** 从本地读取并解析 AdConfig，失败返回 null */
    @JvmStatic
    fun localConfig(): AdConfig? = runCatching {
        // Any exception from reading or parsing is printed and becomes null, so callers must
        // handle a missing local config.
        val ctx = AppContextHolder.getInstance().context
        MiscUtils.adConfigFromJson(gson, ConfigStorage.getLocalAdConfig(ctx))
    }.onFailure { it.printStackTrace() }.getOrNull()

    @JvmStatic
    fun configOrEmpty(bean: AdConfig?): AdConfig =
        bean ?: AdConfig.EMPTY

    @JvmStatic
    fun initialize(context: Context) {
        if (!initStarted.compareAndSet(false, true)) {
            Log.e("AdPack:", " AdManager:  initial()：${" sdk already initial"}")
            return
        }

        // Runs on the main dispatcher, except for SDK setup (Default) and the config load (IO), so
        // the registries below are rewritten on the main thread.
        scope.launch {
            // 安装了 TopActivity 工具时打开调试日志
            topActivityInstalled = try {
                context.packageManager.getPackageInfo("com.willme.topactivity", PackageManager.GET_ACTIVITIES)
                true
            } catch (e: Exception) {
                false
            }
            debugEnabled = topActivityInstalled
            if (debugEnabled) Log.i("AdPack:", " AdManager:  initial()：init start")

            AdLogConfig.debug  = debugEnabled
            "AdPack".isBlank()
            AdLogConfig.tag   = "AdPack"
            DebugConfig.enabled        = debugEnabled
            i_2.J     = debugEnabled

            withContext(Dispatchers.Default) {
                MobileAds.initialize(context, AdMobInitListener)

                // The ANDROID_ID is MD5-hashed and upper-cased before being set as a test device
                // id; any exception is swallowed so this step cannot stop initialization.
                if (topActivityInstalled) {
                    try {
                        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        if (!TextUtils.isEmpty(androidId)) {
                            val deviceId = md5(androidId).uppercase(Locale.ROOT)
                            val cfg = RequestConfiguration.Builder().setTestDeviceIds(listOf(deviceId)).build()
                            MobileAds.setRequestConfiguration(cfg)
                        }
                    } catch (e: Exception) {
                    }
                }

                // If AppLovin setup throws, notifySdkInitialized is still tried so that listeners
                // can fire once AdMob is ready.
                runCatching {
                    AppLovinSdk.getInstance(context).apply {
                        setMediationProvider("max")
                        settings.setVerboseLogging(debugEnabled)
                        settings.setCreativeDebuggerEnabled(false)

                        initializeSdk(f0_2.p)
                    }
                }.onFailure {
                    it.printStackTrace()
                    applovinInitialized.set(true)
                    notifySdkInitialized()
                }
            }

            // Starts only after SDK setup returns; load reads remote config and local storage, so
            // it stays off the main thread.
            val config = withContext(Dispatchers.IO) {
                AdConfigCoroutine().load()
            }

            // Scenes are cleared one by one before the list is replaced. configVersion comes from
            // the same config, so onRemoteUpdate compares against what was actually loaded. A null
            // config leaves no scenes and version 0.
            AdProviderRegistry.providers.run { clear(); addAll(NativeAdViewFactories.FACTORIES) }
            AdSceneRegistry.scenes.forEach { it.clear() }
            AdSceneRegistry.scenes.run { clear(); if (config != null) addAll(SourceParser.parse(config)) }
            AdUnitLoader.configVersion = config?.version ?: 0
            if (AdLogConfig.debug) Log.i(AdLogConfig.tag, ConfigVersionMessage.invoke())
            ConfigStore.instance.update(config)

            if (debugEnabled) Log.i("AdPack:", " AdManager:  initial()：init complete")
        }
    }

    /**
     * If both SDKs are already ready, the listener fires immediately and is not stored.
     */
    @MainThread
    fun addInitializedListener(listener: InitListener) {
        // SDK 已初始化 admobInitialized applovinInitialized 为true 时立即回调
        if (admobInitialized.get() && applovinInitialized.get()) {
            listener.onInitialized()
            if (debugEnabled) Log.i("AdPack:", " AdManager:  addInitializedListener: onInitialized listener=$listener")
            return
        }
        // Only one listener per simple class name is kept, so a second instance of the same class
        // evicts the first. The weak keys let unreferenced listeners drop out.
        val id = listener.javaClass.simpleName  // 用类名作为唯一标识
        initListeners.entries.firstOrNull { it.value == id }?.let { initListeners.remove(it.key) }
        initListeners[listener] = id
    }

    fun notifySdkInitialized() {
        if (debugEnabled) {
            Log.i("AdPack:", " AdManager:  notifySdkInitialized: admob: " + admobInitialized.get() + " , applovin: " + applovinInitialized.get())
        }
        // Does nothing until both flags are set; any call after that dispatches again.
        if (!admobInitialized.get() || !applovinInitialized.get()) return
        // From other threads the dispatch is posted to the app's main handler; nothing is posted
        // if that handler is null.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchSdkInitialized()
        } else {
            App.getInstance().mainHandler?.post { dispatchSdkInitialized() }
        }
    }

    /**
     * Both remote-config callbacks lead here, so it can run repeatedly; the version check stops
     * the same config from rebuilding scenes twice.
     */
    fun onRemoteUpdate() {
        scope.launch {
            val config: AdConfig = withContext(Dispatchers.IO) { RemoteAdConfigSource.load() }
                ?: run {
                    if (debugEnabled) Log.e("AdPack:", " AdManager:  onRemoteUpdate: remote AdConfig is null")
                    return@launch
                }
            // Example: with loaded version 3, remote 4 rebuilds, while remote 3 or a missing
            // version (0) skips the rebuild. RemoteUpdateSync.sync runs in every case once a
            // non-null config was obtained.
            val newVersion = config.version ?: 0
            val oldVersion = AdUnitLoader.configVersion
            if (debugEnabled) Log.i("AdPack:", " AdManager:  onRemoteUpdate: newVersion = $newVersion , oldVersion = $oldVersion")
            if (newVersion > oldVersion) {
                if (AdUnitLoader.configVersion != config.version) {
                    // 先记下旧场景的 oid 与对应集合，再替换场景
                    val oidUpdateTimeMap = HashMap<String, List<AdItem>>().apply {
                        AdSceneRegistry.scenes.forEach { ca ->
                            val oid = ca.oid
                            val updateTime = ca.ads
                            if (oid.isNotEmpty() && updateTime.isNotEmpty()) put(oid, updateTime)
                        }
                    }
                    val newScenes = SourceParser.parse(config)
                    // An empty parse keeps the old scenes, yet the version below still advances.
                    if (newScenes.isNotEmpty()) {
                        AdSceneRegistry.scenes.run { clear(); addAll(newScenes) }
                    }
                    if (AdLogConfig.debug) Log.i(AdLogConfig.tag, SceneStatusLog(oidUpdateTimeMap).invoke())
                    // New scenes whose oid matches a saved entry get the previous ads through
                    // putAds, so ads already held survive the swap.
                    if (oidUpdateTimeMap.isNotEmpty()) {
                        AdSceneRegistry.scenes.forEach { ca ->
                            val updateTimes = oidUpdateTimeMap[ca.oid]
                            updateTimes?.takeIf { it.isNotEmpty() }?.let { ca.putAds(it) }
                        }
                    }
                    AdUnitLoader.configVersion = config.version ?: 0
                    if (AdLogConfig.debug) Log.i(AdLogConfig.tag, ConfigVersionMessage.invoke())
                    ConfigStore.instance.update(config)
                } else {
                    if (AdLogConfig.debug) Log.e(AdLogConfig.tag, "version not changed")
                }
            }
            RemoteUpdateSync.sync(true)
        }
    }

    fun dispatchSdkInitialized() {
        // Entries whose listener was collected are skipped; listeners stay registered after
        // firing, so a repeat dispatch calls them again.
        initListeners.forEach { (listener, _) ->
            if (listener != null) {
                listener.onInitialized()
                if (debugEnabled) Log.i("AdPack:", " AdManager:  onSdkInitialized: listener=" + listener)
            }
        }
    }

    /**
     * onComplete and onUpdate both route to onRemoteUpdate; its version check absorbs duplicate
     * calls.
     */
    private class ConfigUpdateListener : RemoteConfigManager.RemoteConfigListener {
        override fun onComplete() {
            if (debugEnabled) Log.i("AdPack:", " AdManager:  onComplete: remote -> success")
            onRemoteUpdate()
        }

        override fun onUpdate() {
            if (debugEnabled) Log.i("AdPack:", " AdManager:  onUpdate: remoteConfig ")
            onRemoteUpdate()
        }
    }

    private object ScopeFactory : () -> CoroutineScope {
        override fun invoke(): CoroutineScope =
            CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    private object GsonFactory : () -> Gson {
        override fun invoke(): Gson =
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    }

    interface InitListener {
        fun onInitialized()
    }

    /**
     * 预加载主要广告位
     */
    fun preloadAds(activity: Activity) {
        KbDetailEnterEvent.ad.preload(activity)
        KbDetailNabEvent.ad.preload(activity)
        KbFeedNaEvent.ad.preload(activity)
        MineTmNaEvent.ad.preload(activity)
        KbDownloadNaEvent.ad.preload(activity)
        WpFeedNa.ad.preload(activity)
        WpUnlockRw.ad.preload(activity)
        TmUnlockRwEvent.ad.preload(activity)
        // activate_pop_style 控制 setup 广告用 NA 还是 NAB
        val style = RemoteConfigManager.getString("activate_pop_style")
        val setupOid = if (style == "1" || style == "2") KbSetupNabEvent.ad else KbSetupNaEvent.ad
        setupOid.preload(activity)
    }

    /**
     * Loads, rather than preloads, the feed ad and the setup ad, using the same activate_pop_style
     * rule as preloadAds.
     */
    fun showPopAds(activity: Activity) {
        KbFeedNaEvent.ad.load(activity, null)
        /***
         * load Activity Setup ad
         */
        val style = RemoteConfigManager.getString("activate_pop_style")
        val setupOid = if (style == "1" || style == "2") KbSetupNabEvent.ad else KbSetupNaEvent.ad
        setupOid.load(activity, null)
    }
}
