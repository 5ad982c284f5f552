/*
 * Accepts a Multiple only when it is a TryoutDiyKeyboard.
 */
package tryout

import com.bralerix.data.model.Multiple
import com.bralerix.data.model.keyboard.TryoutDiyKeyboard

object TryoutDiyFilter: (Multiple) -> Boolean {
    override fun invoke(multiple: Multiple): Boolean {
        return multiple is TryoutDiyKeyboard
    }

}
