package adshower;

import android.app.Activity;
import android.view.ViewGroup;

import ads2.ActivityAd;
import ads2.BaseAd;

/**
 * Shows a scene's cached ad: a full-screen ad over an activity, or an in-view ad inside a container.
 * Written once for the four names its callers use (adshower, adshow, ad.shower, display); the in-view
 * call is named createAdView, bindView or renderNative by its implementers, and each name falls
 * through to the next. Java, so that implementers may declare either nullability.
 */
public interface AdShower {
    boolean show(Activity activity, ActivityAd ad);

    default BaseAd createAdView(ViewGroup viewGroup, BaseAd ad) {
        return bindView(viewGroup, ad);
    }

    default BaseAd bindView(ViewGroup viewGroup, BaseAd ad) {
        return renderNative(viewGroup, ad);
    }

    default BaseAd renderNative(ViewGroup viewGroup, BaseAd ad) {
        return null;
    }
}
