/*
 * Holds the views of a web page layout: a RelativeLayout root, a LollipopFixedWebView, a
 * ProgressBar, an ImageView, a TextView, a LinearLayoutCompat and an AppCompatTextView, each in a
 * final field. getRoot returns the root, and nothing is inflated or looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.LollipopFixedWebView;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayoutCompat llAppluckFinish;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvCountDown;

    @NonNull
    public final LollipopFixedWebView webView;

    /**
     * Parameter names differ from field names: buttonBar is stored as llAppluckFinish and
     * titleText as tvCountDown. Callers must therefore match arguments by position, not by the
     * field names they read later.
     */
    public WebPageBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView,
            @NonNull LinearLayoutCompat buttonBar, @NonNull TextView textView,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
            @NonNull LollipopFixedWebView webView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.llAppluckFinish = buttonBar;
        this.textView = textView;
        this.progressBar = progressBar;
        this.tvCountDown = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
