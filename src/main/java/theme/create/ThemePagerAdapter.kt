/*
 * Creates the fragment for each theme editor page, in the same position order the tab configurator
 * uses for its icons. Position 1 is buttons, 2 is effects or sound depending on the effect flag, 3
 * is sound, and any other position is background. Every created fragment gets the shared change
 * listener. The background fragment also receives currentTheme under "current_theme".
 */
package theme.create

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.diy.background.BackgroundFragment
import app.diy.effect.DiyEffectFragment
import com.quaberia.diy.theme.res.bg.model.BackgroundCurrentThemeItem
import diy.button.ui.DiyButtonFragment
import diy.sound.ui.SoundFragment
import diy.theme.res.DiyResChangeListener
import feature.FeatureFlags

class ThemePagerAdapter(
    fragmentActivity: FragmentActivity,
    private val changedListener: DiyResChangeListener
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Read only when the background fragment is created, so later assignments do not reach an
     * existing fragment.
     */
    var currentTheme: BackgroundCurrentThemeItem? = null
    /**
     * Fixed at construction; it decides both the page count and what position 2 shows.
     */
    val showEffectTab = FeatureFlags.isEffectTabEnabled()

    override fun createFragment(position: Int): Fragment {
        return when {
            position == 1 -> {
                DiyButtonFragment().also {
                    it.arguments = Bundle()
                }
            }

            position == 2 -> {
                if (showEffectTab) {
                    DiyEffectFragment().also {
                        it.arguments = Bundle()
                    }
                } else {
                    SoundFragment().also {
                        it.arguments = Bundle()
                    }
                }
            }

            position == 3 -> {
                SoundFragment().also {
                    it.arguments = Bundle()
                }
            }

            else -> {
                BackgroundFragment().also {
                    it.arguments = Bundle().apply {
                        putParcelable("current_theme", currentTheme)
                    }
                }
            }
        }.also {
            it.listener = changedListener
        }
    }

    override fun getItemCount(): Int {
        // With the flag off there are three pages: background, buttons and sound, with sound at 2.
        // Position 3 is then never requested.
        return if (showEffectTab) 4 else 3
    }

}
