/*
 * Hosts the app's four-tab home screen: keyboard, wallpaper, sticker store and a personal page.
 * Each tab is a fragment kept in a field, and the fragments are shown or hidden inside one
 * container. selectTab runs every switch, whether it comes from a tab click or from the extras
 * read by handleLaunchExtras and handleIntentPack. Those two handlers run once in initViews and
 * again for every intent that reaches onNewIntent. The activity is also the consent host:
 * trackPageShow asks for consent, and onConsentStatus may then build the privacy dialog. The back
 * key opens an exit dialog instead of closing the screen.
 */
package com.bralerix.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.keyboard.MiscUtils
import app.keyboard.StatusBarUtils
import app.binding.CenterTextBinding
import app.consent.GdprConsentManager
import app.exchange.AppExchangeHelper
import app.zalnovex.HomeKeyboardFragment
import app.zalnovex.ResetPagerAction
import app.tabs.MinePageFragment
import ad.AdManager
import base.BindingActivity
import com.applovin.impl.mediation.debugger.ui.a.m_2
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.model.app.Item
import com.bralerix.plugin.manager.App
import com.bralerix.ui.dialog.appexchange.AppExchangeStay
import com.bralerix.ui.settings.AppSettingsActivity
import com.bralerix.ui.themes.detail.createPushIntent
import com.bralerix.ui.weiget.CenterTextLayout
import com.bralerix.utils.IntentPack
import analytics.Analytics
import app.exchange.AppExchangeDialog as ConfirmDialog
import app.setup.showDialog
import kotlinx.coroutines.launch
import sticker.ui.StickerStoreFragment
import ui.wallpaper.list.WallpaperHomeFragment
import theme.ThemeManager
import startup.Initializer
import redeem.RedeemDialog
import fj.HomeListEntryType
import fj.TrackSpecUtils
import privacy.AgreeClickListener
import privacy.ClickSpan
import privacy.DisagreeClickListener
import privacy.PrivacyDialogHelper
import privacy.PrivacyDismissListener
import privacy.PrivacyKeyListener
import device.RegionUtils

class MainActivity : BindingActivity<CenterTextBinding>(), GdprConsentManager.GdprConsentHost {

    /**
     * Starts at 0, the same index initViews selects, so that first call must pass force or no
     * transaction would run.
     */
    private var currentTab = 0
    /**
     * Maps each tab index (0..3) to its tab view; selectTab also walks it to update the selected
     * state.
     */
    private val tabViews = ArrayMap<Int, CenterTextLayout>(4)
    /**
     * Each fragment is created once, up front, with a non-null arguments Bundle, so launch extras
     * and showFragment can write into its arguments before it is ever added.
     */
    private val keyboardFragment = HomeKeyboardFragment().apply { arguments = Bundle() }
    private val wallpaperFragment = WallpaperHomeFragment().apply { arguments = Bundle() }
    private val stickerStoreFragment = StickerStoreFragment().apply {
        arguments = Bundle().apply { putString("key_source", "") }
    }
    private val myFragment = MinePageFragment().apply { arguments = Bundle() }

    /**
     * One shared listener instance is set on all four tab views in initViews.
     */
    private val tabClickListener = m_2(this, 12)
    /**
     * Registered in trackPageShow. After ad initialization it preloads ads, unless the activity is
     * already finishing.
     */
    private val resumeCallback = object : AdManager.InitListener{
        override fun onInitialized() {
            if (isFinishing) return
            AdManager.preloadAds(this@MainActivity)
        }
    }

    /**
     * Inflates the layout and looks up each required child in turn. Before each lookup, id is set
     * to the view being searched, so if a lookup fails, the exception names that view's resource.
     * For example, if themeIV is missing, id is still R.id.themeIV when the chain falls through.
     */
    override fun createBinding(): CenterTextBinding {
        val view = layoutInflater.inflate(R.layout.main_activity, null, false)
        var id = R.id.fragmentContent
        val fragmentContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContent)
        if (fragmentContent != null) {
            id = R.id.keyboardPreviewIV
            val keyboardPreviewIV = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.keyboardPreviewIV)
            if (keyboardPreviewIV != null) {
                id = R.id.mainTabBackground
                val mainTabBackground = ViewBindings.findChildViewById<View>(view, R.id.mainTabBackground)
                if (mainTabBackground != null) {
                    id = R.id.myAppIV
                    val myAppIV = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.myAppIV)
                    if (myAppIV != null) {
                        id = R.id.themeIV
                        val themeIV = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.themeIV)
                        if (themeIV != null) {
                            id = R.id.wallpaperIV
                            val wallpaperIV = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.wallpaperIV)
                            if (wallpaperIV != null) {
                                // The root is cast to FrameLayout, so the layout's root must be
                                // one.
                                return CenterTextBinding(
                                    view as FrameLayout,
                                    fragmentContent,
                                    keyboardPreviewIV,
                                    mainTabBackground,
                                    myAppIV,
                                    themeIV,
                                    wallpaperIV
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Binds the four tab views to indices 0..3. It shows tab 0 before reading any extras, so
     * extras that pick another tab switch away from it afterwards.
     */
    override fun initViews() {
        tabViews[0] = binding!!.textLayoutA
        tabViews[1] = binding!!.textLayoutD
        tabViews[2] = binding!!.textLayoutC
        tabViews[3] = binding!!.textLayoutB
        tabViews.forEach {
            it.value.setOnClickListener(tabClickListener)
        }

        selectTab(0, true)
        handleLaunchExtras(intent)
        handleIntentPack(intent)
    }

    /**
     * Skipping super means the framework saves no view or fragment state, so a recreated activity
     * starts again from the fresh fragment fields. Fragment commits therefore use
     * commitAllowingStateLoss.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // does not save instance state
    }

    /**
     * Reloads packed themes and runs the initializer before asking for consent, which passes this
     * activity as the host for the callbacks below. It then registers for ad initialization and
     * reports the page view with the installed-app bundle.
     */
    override fun trackPageShow() {
        ThemeManager.Holder.INSTANCE.refreshPackThemes()
        Initializer.getInstance().initialize()
        GdprConsentManager.requestConsent(this, 2)
        AdManager.addInitializedListener(resumeCallback)
        Analytics.reportEvent(this, "main_page", "show", TrackSpecUtils.buildInstalledBundle(applicationContext))
    }

    /**
     * The branches are not exclusive. Several can fire for one intent, and a later selectTab
     * overrides an earlier one. A call with the tab already current does nothing beyond the
     * highlight refresh.
     */
    private fun handleLaunchExtras(intent: Intent?) {
        // onNewIntent does not replace the activity's own intent, so the entry type is copied into
        // it here, where showFragment reads it. When called from initViews both intents are the
        // same object.
        val type = intent?.getSerializableExtra("extra_home_list_entry_type") as? HomeListEntryType
        if (type != null) {
            this.intent?.putExtra("extra_home_list_entry_type", type)
        }
        if (intent != null && intent.hasExtra("MORE_APPS")) {
            selectTab(0, false)
            // The pager reset is only posted when the keyboard fragment already has a view. It
            // runs after the current layout pass.
            keyboardFragment.takeIf { it.view != null }?.binding?.let {
                val resetPager = ResetPagerAction(keyboardFragment)
                it.root.post { resetPager() }
            }
        }
        // The default of 2 means only an explicit value of 1 opens the wallpaper tab.
        // createIntent's 0 takes no branch.
        if (intent != null && intent.getIntExtra("extra_main_tab", 2) == 1) {
            selectTab(1, false)
            if (intent.hasExtra("extra_wallpaper_type")) {
                val type = intent.getIntExtra("extra_wallpaper_type", -1)
                // The wallpaper type goes into the fragment's arguments, where the fragment can
                // read it when it is shown.
                wallpaperFragment.arguments?.putInt("extra_wallpaper_type", type)
            }
        }
        if (intent != null && intent.hasExtra("EMOTICONS")) {
            selectTab(2, false)
            stickerStoreFragment.selectTabDelayed(
                stickerStoreFragment.TYPE_TEXT_FACE
            )
        }
        if (intent != null && intent.hasExtra("COOLFONTS")) {
            selectTab(2, false)
            stickerStoreFragment.selectTabDelayed(
                stickerStoreFragment.TYPE_COOL_FONT
            )
        }
        if (intent != null && intent.hasExtra("TALLETOR")) {
            selectTab(2, false)
            stickerStoreFragment.selectTabDelayed(
                stickerStoreFragment.TYPE_TEXT_ART
            )
        }
        if (intent != null && intent.hasExtra("STICKERS")) {
            selectTab(2, false)
            stickerStoreFragment.selectTabDelayed(0)
        }
        if (intent != null && intent.hasExtra("SOUNDS")) {
            selectTab(2, false)
            stickerStoreFragment.selectTabDelayed(
                stickerStoreFragment.TYPE_SOUND
            )
        }
        if (intent != null && intent.hasExtra("SETTINGS")) { // Settings
            startActivity(Intent(this, AppSettingsActivity::class.java))
        }
        // Only open_page 5 is handled. It builds a placeholder Item that carries just the theme
        // key and opens the push intent made from it with the given pub id.
        if (intent != null && intent.hasExtra("pub_id") && intent.hasExtra("open_page")) {
            val openPage = intent.getIntExtra("open_page", -1)
            if (openPage == 5) {
                val themeKey = intent.getStringExtra("theme_key")
                val pubId = intent.getIntExtra("pub_id", 0)
                val tmpItem = Item()
                tmpItem.key = themeKey
                val launchIntent = createPushIntent(this, tmpItem, pubId)
                launchIntent.putExtra("page_name", "push")
                startActivity(launchIntent)
            }
        }
    }

    /**
     * An intent without key_intent returns at once. A null intent passes this check but fails the
     * next, so it too does nothing.
     */
    private fun handleIntentPack(intent: Intent?) {
        if (intent != null && !intent.hasExtra("key_intent")) {
            return
        }
        if (intent != null) {
            val intentPack = intent.getParcelableExtra<IntentPack>("key_intent")
            if (intentPack != null) {
                // The pack is removed once read, so handling the same intent again does not repeat
                // the launch.
                intent.removeExtra("key_intent")
                val className = intentPack.className
                // A target class containing "MainActivity" only switches tab, using key_target. A
                // missing key gives -1, which is ignored.
                if (className != null && className.contains("MainActivity")) {
                    // 在主界面切换tab
                    intentPack.extras?.getInt("key_target", -1)?.let {
                        if (it != -1) {
                            selectTab(it, false)
                        }
                    }
                    return
                }
                val runIntent = Intent()
                className?.let {
                    runIntent.component = ComponentName(this, it)
                }
                intentPack.extras?.let {
                    // Sets the app's class loader on the extras so their parcelable values can be
                    // unmarshalled before they are copied.
                    it.classLoader = MiscUtils::class.java.classLoader
                    runIntent.putExtras(it)
                }
                // Starts the target in a new task, clearing any activities above an existing
                // instance of it.
                runIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(runIntent)
            }
        }
    }

    /**
     * Without force, selecting the current tab skips the transaction and the analytics event. The
     * highlight loop always runs, so only the view whose key equals tab ends up selected, and none
     * do for an index outside 0..3.
     */
    fun selectTab(tab:Int, force: Boolean) {
        if (force || currentTab != tab) {
            currentTab = tab
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Any index other than 1, 2 or 3 falls back to the keyboard fragment. The other three
            // fragments are always passed to be hidden.
            when (tab) {
                2 -> showFragment(fragmentTransaction, stickerStoreFragment, "StickerStoreFragment", keyboardFragment, wallpaperFragment, myFragment)
                3 -> showFragment(fragmentTransaction, myFragment, "MyFragment", keyboardFragment, wallpaperFragment, stickerStoreFragment)
                1 -> showFragment(fragmentTransaction, wallpaperFragment, "WallpaperFragment", keyboardFragment, myFragment, stickerStoreFragment)
                else -> showFragment(fragmentTransaction, keyboardFragment, "KeyboardHomeFragment", wallpaperFragment, stickerStoreFragment, myFragment)
            }
            fragmentTransaction.commitAllowingStateLoss()
            val params = TrackSpecUtils.buildInstalledBundle(applicationContext)
            // The tab label for analytics is chosen separately from the fragment choice above.
            params.put("tab", when (tab) {
                0 -> "keyboard"
                1 -> "wallpaper"
                2 -> "customize+"
                3 -> "my download"
                4 -> "shareit"
                else -> "keyboard"
            })
            Analytics.reportEvent(applicationContext, "main_page", "tab_show", params)
        }
        tabViews.forEach {
            it.value.isSelected = it.key == tab
        }
    }

    /**
     * Moves the entry type out of the intent into the shown fragment's arguments. The extra is
     * removed, so only the first fragment shown afterwards gets the value. Each later one is given
     * null.
     */
    private fun showFragment(fragmentTransaction: FragmentTransaction, showFragment:Fragment, tag:String, vararg hideFragments:Fragment) {

        // move the entry type from the intent into the shown fragment's arguments
        intent?.apply {
            val type = getSerializableExtra("extra_home_list_entry_type") as? HomeListEntryType
            removeExtra("extra_home_list_entry_type")

            if (showFragment.arguments == null) {
                showFragment.arguments = Bundle()
            }
            showFragment.arguments?.putSerializable("extra_home_list_entry_type", type)
        }

        // Only fragments already added can be hidden. Ones never shown are simply absent from the
        // container.
        hideFragments.forEach {
            if (it.isAdded) {
                fragmentTransaction.hide(it)
            }
        }

        if (showFragment.isAdded) {
            fragmentTransaction.show(showFragment)
        } else {
            // On first display the fragment is added to the container under its tag, then shown.
            fragmentTransaction.add(R.id.fragmentContent, showFragment, tag).show(showFragment)
        }
    }

    /**
     * Returns without a dialog if the activity is finishing, if a privacy dialog is already up, if
     * can_show_privacy is false, or if isAgree was stored. The stored agreement is also copied
     * into Analytics.isAgreed.
     */
    override fun onConsentStatus(consentRequired: Boolean) {
        if (isFinishing) {
            return
        }
        if (PrivacyDialogHelper.dialog?.isShowing == true) {
            return
        }
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("can_show_privacy", true)) {
            Analytics.isAgreed = PreferenceManager.getDefaultSharedPreferences(
                    this
            ).getBoolean("isAgree", false)
            if (Analytics.isAgreed) {
                return
            }
            val privacyDialog = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_new, null)
            val tvContent = privacyDialog.findViewById<TextView>(R.id.tv_content)!!
            val app_name = this.getString(R.string.app_name)
            val content = String.format(this.getString(R.string.privacy_policy_content), app_name)
            val spannableString = SpannableString(content)
            val privacy_policy = this.getString(R.string.privacy_policy)
            // Colors and links the first occurrence of the privacy_policy string inside the
            // formatted text. setSpan needs valid bounds, so the content string has to contain it.
            val start = content.indexOf(privacy_policy)
            val end = content.indexOf(privacy_policy) + privacy_policy.length
            spannableString.setSpan(
                    ClickSpan(this),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#1B9AE7")),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvContent.text = spannableString
            tvContent.movementMethod = LinkMovementMethod.getInstance()

            val tv_agree = privacyDialog.findViewById<TextView>(R.id.btn_agree)!!
            val tv_no = privacyDialog.findViewById<TextView>(R.id.btn_no)!!
            // The EU variant is forced when debug logging is on for the "privacy" tag and also for
            // any of the first 28 country codes used as a tag. Otherwise it applies when the
            // device country matches one of those codes, ignoring case.
            val context = App.getContext()
            // debug logging on "privacy" plus a region tag forces the EU variant
            var isEDB = false
            if (Log.isLoggable("privacy", Log.DEBUG)) {
                for (i in 0 until 28) {
                    if (Log.isLoggable(PrivacyDialogHelper.euCountryCodes[i], Log.DEBUG)) {
                        isEDB = true
                        break
                    }
                }
            }
            if (!isEDB) {
                val countryCode = RegionUtils.getCountryCode(context)
                for (i in 0 until 28) {
                    if (PrivacyDialogHelper.euCountryCodes[i].equals(countryCode, ignoreCase = true)) {
                        isEDB = true
                        break
                    }
                }
            }
            // The EU variant hides the decline button and passes isEDB to the agree and key
            // listeners.
            tv_no.visibility = if (isEDB) View.GONE else View.VISIBLE
            tv_agree.setOnClickListener(AgreeClickListener(isEDB, this))
            tv_no.setOnClickListener(DisagreeClickListener(this))

            // The dialog is stored in the shared helper field, which the isShowing check above
            // reads to avoid opening a second one. It cannot be cancelled by touching outside.
            PrivacyDialogHelper.dialog = Dialog(this, R.style.MyDialog)
            PrivacyDialogHelper.dialog.setCancelable(false)
            PrivacyDialogHelper.dialog.setContentView(privacyDialog)
            PrivacyDialogHelper.dialog.setOnKeyListener(PrivacyKeyListener(isEDB, this))
            PrivacyDialogHelper.dialog.setOnDismissListener(PrivacyDismissListener())

            if (PrivacyDialogHelper.dialog.window != null) {
                PrivacyDialogHelper.dialog.window!!.setDimAmount(0.5f)
            }
            // The shown event is reported under a different action name for each variant.
            if (isEDB) {
                Analytics.reportAction(this, "eu_privacy_pop", "pop_show")
            } else {
                Analytics.reportAction(this, "privacy_pop", "pop_show")
            }
            PrivacyDialogHelper.dialog.show()
        }
    }

    override fun onConsentRequired() {
        StatusBarUtils.setDefaultStatusBar(this)
    }

    override fun getWaitTime(): Int {
        return 0
    }

    /**
     * super is not called, so back never closes the screen here. A coroutine asks the exchange
     * helper for an exit dialog and shows the redeem dialog when none is returned.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            val appExchangeDialog:ConfirmDialog? = AppExchangeHelper.getAppExchangeDialog(this@MainActivity, AppExchangeStay, "app_exit")
            if (appExchangeDialog == null) {
                RedeemDialog().showDialog(supportFragmentManager, "redeem")
            } else {
                appExchangeDialog.showDialog(supportFragmentManager, "appExchange")
            }
        }
    }

    override fun finish() {
        // The flag lives on the shared helper, so it is cleared when this activity ends rather
        // than when the dialog closes.
        super.finish()
        AppExchangeHelper.dialogShown = false
    }

    /**
     * Unlike initViews, this keeps the current tab unless the new extras select another.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLaunchExtras(intent)
        handleIntentPack(intent)
    }

    override fun onResume() {
        super.onResume()
        // Preloads on every resume, in addition to the preload that runs once ad initialization
        // completes.
        AdManager.preloadAds(this)
    }

    /**
     * Builds the plain launch intent. Tab extra 0 selects no special tab branch, so the screen
     * stays on the keyboard tab.
     */
    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("extra_main_tab", 0)
            return intent
        }
    }

}
