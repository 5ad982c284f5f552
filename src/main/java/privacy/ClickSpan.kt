/*
 * A clickable span that opens WebViewActivity with the policy page's title and address from string
 * resources, and draws its text underlined.
 */
package privacy

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bralerix.ui.WebViewActivity
import com.ikeyboard.theme.cool.dark.girl.R

/** The "Privacy Policy" words of the popup: open the policy page. */
class ClickSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("title", context.getString(R.string.privacy_policy))
        // Both extras are read from resources at click time, so they follow the current locale.
        intent.putExtra("url", context.getString(R.string.privacy_policy_url))
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
