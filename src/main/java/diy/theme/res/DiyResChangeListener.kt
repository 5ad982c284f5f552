/*
 * Callbacks for the host of the DIY resource pickers: scroll events from DiyResBaseFragment, and
 * item selections where the sound, button and effect items may be null.
 */
package diy.theme.res

import com.quaberia.diy.theme.res.bg.model.DiyBgSelectItem
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.sound.model.DiySoundItem

interface DiyResChangeListener {

    fun onScrolledDown()

    fun onScrollIdle()

    fun onBgSelected(item: DiyBgSelectItem)

    fun onSoundSelected(item: DiySoundItem?)

    fun onButtonSelected(item: DiyButtonItem?)

    fun onEffectSelected(item: ButtonEffectItem?)
}
