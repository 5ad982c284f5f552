package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

// Stand-in for a renamed internal of Material Components that the app's dispatch classes name:
// a listener that applies an animator's value to a view.
public final class k_2 {
    public interface a_2 {
        void e(ValueAnimator animator, View view);
    }
}
