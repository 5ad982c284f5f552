/*
 * Builds the custom view for each tab of the theme editor pager, so that tab icons match the pages
 * ThemePagerAdapter creates. Position 1 is buttons, and position 2 is effects when the effect flag
 * is on or sound when it is off. Position 3 is sound, and every other position is the image tab.
 * Only the image tab starts selected with its indicator visible. If the inflated layout lacks
 * either required child view, the method throws a NullPointerException naming the first missing
 * ID.
 */
package theme.create

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.cool.dark.girl.R
import extensions.hide
import feature.FeatureFlags

class DiyTabConfigurator(
    context: Context,
    private val tabLayout: TabLayout
) : TabLayoutMediator.TabConfigurationStrategy {

    private val inflater = LayoutInflater.from(context)
    /**
     * Read once at construction, so a flag change only affects configurators created later.
     */
    private val showEffectTab = FeatureFlags.isEffectTabEnabled()

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view = inflater.inflate(R.layout.item_diy_tab_layout, tabLayout, false)
        // Bind the required child views, reporting the first one that is missing.
        var missingId = R.id.indicator
        val indicator = ViewBindings.findChildViewById<View>(view, R.id.indicator)
        if (indicator != null) {
            missingId = R.id.ivCompat
            val ivCompat = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCompat)
            if (ivCompat != null) {
                // Throws ClassCastException if the layout root is not a FrameLayout.
                val root = view as FrameLayout
                when {
                    // Non-image tabs hide their indicator and start unselected.
                    position == 1 -> {
                        ivCompat.setImageResource(R.drawable.bg_diy_tab_button_selector)
                        indicator.hide()
                        ivCompat.isSelected = false
                    }

                    position == 2 -> {
                        if (showEffectTab) {
                            ivCompat.setImageResource(R.drawable.bg_diy_tab_effect_selector)
                            indicator.hide()
                            ivCompat.isSelected = false
                        } else {
                            ivCompat.setImageResource(R.drawable.bg_diy_tab_sound_selector)
                            indicator.hide()
                            ivCompat.isSelected = false
                        }
                    }

                    position == 3 -> {
                        ivCompat.setImageResource(R.drawable.bg_diy_tab_sound_selector)
                        indicator.hide()
                        ivCompat.isSelected = false
                    }

                    else -> {
                        ivCompat.setImageResource(R.drawable.bg_diy_tab_image_selector)
                        indicator.visibility = View.VISIBLE
                        ivCompat.isSelected = true
                    }
                }
                // The method returns here only once both child views were found; every other path
                // reaches the throw below.
                tab.customView = root
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
