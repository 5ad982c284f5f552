/*
 * Shows a page inside the app: the "title" extra goes to the toolbar, the navigation icon closes
 * the screen, and the "url" extra is loaded. Setting a plain WebViewClient keeps link taps inside
 * this WebView instead of handing them to another app. Without a "url" extra the view stays blank.
 */
package com.bralerix.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.ikeyboard.theme.cool.dark.girl.R

/** Shows a web page (extras "url" and "title") inside the app, such as the help page. */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // `requireViewById` throws if the layout lacks the id, rather than returning null.
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.tool_bar)
        toolbar.title = intent.getStringExtra("title")
        toolbar.setNavigationOnClickListener { finish() }
        val webView = ActivityCompat.requireViewById<WebView>(this, R.id.web_view)
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
