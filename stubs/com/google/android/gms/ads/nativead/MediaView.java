// Stands in for the AdMob SDK's com.google.android.gms.ads.nativead.MediaView (play-services-ads is
// not served): a plain FrameLayout slot for an ad's main image.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {
    private final ImageView imageView;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    private com.google.android.gms.ads.MediaContent mediaContent;

    public void setMediaContent(com.google.android.gms.ads.MediaContent content) {
        mediaContent = content;
    }
}
