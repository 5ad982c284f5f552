/*
 * Sets the activity result to code 32768 with the given intent, which may be null.
 */
package app.sticker.ui

import android.content.Intent
import com.bralerix.ui.Sticker2ContentActivity

internal class ResultSetter(val activity: Sticker2ContentActivity) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        this.activity.setResult(32768, intent)
    }

}
