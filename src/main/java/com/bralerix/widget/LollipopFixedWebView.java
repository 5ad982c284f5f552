package com.bralerix.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * WebView that can be inflated on Android 5.0-5.1, where a WebView built on an AppCompat context
 * crashes with Resources$NotFoundException: there it is given a configuration context instead.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    private static Context fixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
