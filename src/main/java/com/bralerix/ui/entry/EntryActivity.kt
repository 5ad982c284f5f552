package com.bralerix.ui.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.consent.GdprConsentManager
import com.bralerix.utils.IntentPack
import com.ikeyboard.theme.cool.dark.girl.R
import navigation.NavigationCallback
import splash.SplashFragment
import startup.Initializer

/**
 * The app's launcher and the screen the keyboard opens the app through: shows the splash
 * (progress, consent, splash ad, remote config), then the main screen with the extras this
 * activity was started with (COOLFONTS, STICKERS, SETTINGS, key_intent …).
 */
class EntryActivity : AppCompatActivity(), NavigationCallback, GdprConsentManager.GdprConsentHost {

    private val handler = Handler(Looper.getMainLooper())

    private val splash: SplashFragment?
        get() = supportFragmentManager.findFragmentById(R.id.entryContent) as? SplashFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a later run, consent is already given: the ad SDKs start now, for the splash ad.
        Initializer.getInstance().initialize()
        setContentView(FrameLayout(this).apply { id = R.id.entryContent })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.entryContent, SplashFragment()).commit()
        }
    }

    override fun onIntentData(data: String) = openMain()

    override fun onNoIntentData() = openMain()

    private fun openMain() {
        // Named, not referenced: the main screen joins the build after its tabs' pages.
        val main = Intent().setClassName(this, MAIN_SCREEN)
        intent?.extras?.let { main.putExtras(it) }
        // The keyboard's sticker panel hands on the screen itself; the main screen reads an IntentPack.
        (intent?.getParcelableExtra<Parcelable>("key_intent") as? Intent)?.let {
            main.putExtra("key_intent", IntentPack(it.component?.className, it.extras))
        }
        startActivity(main)
    }

    /** How far the splash has got: past 80 the consent form is not loaded any more. */
    override fun getWaitTime(): Int = splash?.progress ?: 0

    /** Consent settled: a navigation the splash held back for it goes ahead now. */
    override fun onConsentStatus(consent: Boolean) {
        val fragment = splash ?: return
        handler.post {
            if (fragment.isAdded && fragment.pendingNavigation) {
                fragment.navigateNext(false)
            }
        }
    }

    companion object companion {
        const val MAIN_SCREEN = "com.bralerix.ui.main.MainActivity"

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, EntryActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context, source: String): Intent =
            newIntent(context).putExtra("key_source", source)

        /** The entry screen, which opens the given screen once the main screen is up. */
        @JvmStatic
        fun createLaunchIntent(context: Context, target: Intent): Intent =
            newIntent(context)
                .putExtra("key_intent", IntentPack(target.component?.className, target.extras))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
