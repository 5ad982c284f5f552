/*
 * Shows the app's settings menu as a list and sends each tapped entry to a screen or system
 * action. A view model supplies the menu items, and the observer copies them into the adapter. The
 * adapter's click callback then switches on each item's integer type. Several entries first check
 * whether keyboard setup is still needed and, if so, open the setup screen instead of their
 * target. Once the views are ready a consent request is made, and a granted result appends a
 * consent entry to the view model's list, which reaches the adapter through the same observer.
 */
package com.bralerix.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.gms.internal.consent_sdk.zzc
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.event.app.AppEventLogger
import com.bralerix.ui.LanguageChooserActivity
import com.bralerix.ui.SettingsActivity
import com.bralerix.ui.WebViewActivity
import app.consent.GdprConsentManager
import app.consent.GdprConsentManager.GdprConsentHost
import app.binding.ToolbarListBinding
import app.setup.buildEventBundle
import ime.ImeManager
import java.util.Locale
import keyboard.KeyboardEnabledChecker
import menu.ConsentAction
import menu.LoadInfoStore
import menu.MenuItem
import menu.SettingsAdapter
import prefs.SettingsState
import sound.SoundPreviewHolder
import app.util.viewmodel.getDrawableSafe
import app.util.viewmodel.getStringSafe

class AppSettingsActivity : BindingActivity<ToolbarListBinding>(), GdprConsentHost {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; its items
     * feed the adapter, and onConsentStatus writes into its mutableItems.
     */
    private val viewModel: LoadInfoStore by viewModels()
    private val adapter = SettingsAdapter()

    /**
     * The result callback is empty, so whatever the setup screen returns is ignored.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun getWaitTime() = 0

    override fun createBinding(): ToolbarListBinding {
        val view = layoutInflater.inflate(R.layout.activity_app_settings, null, false)
        // The id tracks which view is being looked up, so the exception below names the first one
        // missing: recycler_list1 if the list is absent, or tool_bar if only the toolbar is
        // absent.
        var id = R.id.recycler_list1
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list1)
        if (recyclerView != null) {
            id = R.id.tool_bar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar)
            if (toolbar != null) {
                // The root is cast to LinearLayout, so the inflated layout's root must be that
                // type or this throws ClassCastException.
                return ToolbarListBinding(view as LinearLayout, recyclerView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // A null emission is ignored and the current rows stay on screen; a non-null list replaces
        // the adapter contents entirely and redraws every row.
        viewModel.items.observe(this) {
            if (it != null) {
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
        // A type that matches no branch below falls through the when and does nothing.
        adapter.onItemClick = { item ->
            val context = this
            when (item.type) {
                // Language
                3 -> {
                    // The language chooser opens only when setup is not needed and an input method
                    // manager exists; nothing is logged when setup was launched instead.
                    if (!launchSetupIfNeeded() && ImeManager.instance.inputMethodManager != null) {
                        val intent = Intent()
                        intent.setClass(context, LanguageChooserActivity::class.java)
                        // CLEAR_TOP closes any activities above an existing chooser in the task
                        // rather than stacking a second copy on top.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        context.startActivity(intent)
                        AppEventLogger.logEvent(context, "app_menu", "language", "item")
                    }
                }
                // Feedback
                6 -> {
                    val receiverEmail = context.getString(R.string.email)
                    val title = context.getString(R.string.title_feedback)
                    // If no app can handle the mailto intent, the exception is swallowed, and the
                    // feedback event below is still logged.
                    try {
                        val uri = Uri.parse("mailto:$receiverEmail")
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = uri
                            putExtra(Intent.EXTRA_SUBJECT, title)
                            putExtra(Intent.EXTRA_TEXT, "")
                        }
                        context.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    AppEventLogger.logEvent(context, "app_menu", "feedback", "item")
                }
                // Help
                7 -> {
                    // The language comes from the resource configuration while the country comes
                    // from the default locale, so the two can differ; the country stays US if
                    // reading it throws.
                    val locale = context.resources.configuration.locale
                    var country = "US"
                    try {
                        country = Locale.getDefault().country
                    } catch (e: Exception) {
                    }
                    // The help query is built from the language, the country and the device
                    // manufacturer, then passed with a title to the in-app web view.
                    val url = StringBuilder("https://api.keyboard.example/assets/getAssets?packageName=").apply {
                        append("com.neon.led.theme.keyboard")
                        append("&lang=")
                        append(locale.language)
                        append("&country=")
                        append(country)
                        append("&version=0&phone=")
                        append(Build.MANUFACTURER)
                        append("&type=faq")
                    }.toString()
                    val title = context.getString(R.string.title_faq)
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", url)
                    context.startActivity(intent)
                    AppEventLogger.logEvent(context, "app_menu", "help", "item")
                }
                // Share
                11 -> {
                    try {
                        // The share text is the formatted share string with the app name inserted,
                        // followed directly by a store link.
                        val shareText: String =
                            context.getString(
                                R.string.about_share_content,
                                context.getString(R.string.app_name)
                            ) + "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.cool.dark.girl"
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareText)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        // Wrapping the intent in a chooser lets the user pick the target app;
                        // failures are printed, and the event is logged either way.
                        context.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                context.resources.getString(R.string.title_about)
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AppEventLogger.logEvent(context, "app_menu", "share", "item")
                }
                // About
                9 -> {
                    context.startActivity(Intent(context, AboutActivity::class.java))
                    AppEventLogger.logEvent(context, "app_menu", "about", "item")
                }
                // Keyboard settings
                5 -> {
                    // Settings opens only once SettingsState reports loaded, otherwise a toast is
                    // shown; the event is logged in both cases but not when setup was launched.
                    if (!launchSetupIfNeeded()) {
                        if (SettingsState.isLoaded()) {
                            context.startActivity(Intent(context, SettingsActivity::class.java))
                        } else {
                            showToast(R.string.setting_load_failed)
                        }
                        AppEventLogger.logEvent(context, "app_menu", "settings", "item")
                    }
                }
                // Personal dictionary
                1 -> {
                    if (!launchSetupIfNeeded()) {
                        Intent().apply {
                            // Opens the system's user dictionary settings screen rather than an
                            // in-app one.
                            action = android.provider.Settings.ACTION_USER_DICTIONARY_SETTINGS
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }.also {
                            context.startActivity(it)
                        }
                        AppEventLogger.logEvent(context, "app_menu", "personal_dictionary", "item")
                    }
                }
                // User consent
                14 -> {
                    // Reopens the consent form so the user can review their choice.
                    zzc.zza(context).zzc().zze(context, ConsentAction)
                }
            }
        }
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Consent is requested after the adapter is attached, so a granted result adds its entry
        // to a list that is already displayed; this activity receives the outcome through
        // onConsentStatus.
        GdprConsentManager.requestConsent(this, 3)
    }

    /**
     * Opens the keyboard setup screen when it is needed; returns true if it was opened.
     */
    private fun launchSetupIfNeeded(): Boolean {
        if (KeyboardEnabledChecker.shouldShowSetup(this)) {
            // A missing preview yields an empty name and key, so the event bundle is still built
            // and the setup screen still opens.
            val preview = SoundPreviewHolder.Holder.INSTANCE.current
            val name = preview?.name ?: ""
            val key = preview?.key ?: ""
            val bundle = buildEventBundle("settings", name, key, "0", "other")
            val intent = Intent(this, SetupKeyboardActivity::class.java)
            intent.putExtra("extra_bundle", bundle)
            // The setup screen is launched through the registered launcher, so its return lands in
            // the empty callback above.
            activityLauncher.launch(intent)
            return true
        }
        return false
    }

    override fun onConsentStatus(granted: Boolean) {
        if (granted) {
            val model = viewModel
            // Falls back to a new empty list when the current value is null or not a MutableList.
            // An empty list has no last item, so nothing gets appended in that case.
            val list = (model.mutableItems.value as? MutableList<MenuItem>) ?: ArrayList()
            val lastItem = if (list.isNotEmpty()) list.last() else null
            val consentItem = MenuItem(
                14,
                model.getDrawableSafe(R.drawable.menu_user_consent),
                model.getStringSafe(R.string.text_user_consent)
            )
            // The consent item is stored on the view model on every grant, even when the list
            // itself is left unchanged.
            model.consentItem = consentItem
            // Append the consent entry once, after the other menu items
            if (lastItem != null && lastItem.type != 14) {
                // For example, a list ending in type 11 gets the entry appended. A second grant
                // then sees type 14 as the last item and skips, so the entry is not duplicated.
                list.add(consentItem)
                // Assigning the value, rather than only mutating the list, notifies observers so
                // the adapter redraws with the new row.
                model.mutableItems.value = list
            }
        }
    }

    companion object Starter {
        /** The companion under the name the Java dispatch classes read. */
        @JvmField val starter: Starter = this

        /**
         * Starts the screen with no extras, since the activity reads its menu from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AppSettingsActivity::class.java))
        }
    }
}
