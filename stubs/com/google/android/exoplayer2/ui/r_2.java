// Stands in for a class of ExoPlayer UI as R8 renamed it inside the app (ui.r_2, a view's click
// lambda holder); ExoPlayer builds its own listeners, so a(view) is never reached.
package com.google.android.exoplayer2.ui;

import android.view.View;

public class r_2 {
    public View clicked;

    public static void a(r_2 target, View view) {
        target.clicked = view;
    }
}
