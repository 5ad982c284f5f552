/*
 * Weak reference that lets its WebView be garbage collected while the reference is held.
 */
package view.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {

    public WebViewRef(WebView referent) {
        super(referent);
    }
}
