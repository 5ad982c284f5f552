/*
 * Reads a source tag, which defaults to "0", and a serialized theme object from intents or
 * bundles.
 */
package app.util.viewmodel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

object IntentExtras {
    fun getSourceFromIntent(intent: Intent?): String = intent?.getStringExtra("key_source") ?: "0"
    fun getSourceFromBundle(bundle: Bundle): String = bundle.getString("key_source", "0")
    fun getThemeObject(intent: Intent, clazz: Class<out Serializable>): Serializable? {
        // From API 33 the typed overload checks clazz; below that level clazz is unused.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("theme_object", clazz)
        } else {
            intent.getSerializableExtra("theme_object")
        }
    }
}
