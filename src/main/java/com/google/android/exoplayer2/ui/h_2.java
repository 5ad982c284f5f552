package com.google.android.exoplayer2.ui;

import android.view.View;

import wallpaper.detail.preview.WallpaperPreviewFragment;

/**
 * One of the app's click dispatch classes, under the name its callers use: the kind picks the
 * click. Only the kinds that are called are here.
 */
public final class h_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public h_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 20:
            default:
                // The "turn your phone" guide of a 4D or gravity wallpaper: a tap dismisses it as a
                // turn would.
                ((WallpaperPreviewFragment) target).getOrientationViewModel().handleRotation();
                return;
        }
    }
}
