/*
 * Bundles a target, an index and a payload into a Runnable so the work can be posted and run
 * later. The constructor chosen sets kind: 0 forwards the index and payload to the callback's
 * onResultReceived, and 1 loads a native ad for a list fragment at the given index. The ad branch
 * rechecks the fragment's activity at run time, since it may have finished or been destroyed after
 * posting.
 */
package androidx.profileinstaller;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import ad.OidBoundAd;

import app.britenix.feed.AdCallback;
import app.britenix.feed.BritenixListFragment;

import kotlin.jvm.internal.Intrinsics;


// Runs one of several deferred actions, selected by kind.
public final class DiagnosticsTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(this.position, this.payload);
                return;
            default:
                BritenixListFragment britenixListFragment = (BritenixListFragment) target;
                OidBoundAd feedNativeAd = (OidBoundAd) payload;
                int index = this.position;
                // These checks throw if the fragment or ad captured at construction is null.
                Intrinsics.checkNotNullParameter(britenixListFragment, "this$0");
                Intrinsics.checkNotNullParameter(feedNativeAd, "$feedNativeAd");
                Activity activity = britenixListFragment.getActivity();
                boolean z = false;
                // z becomes true only for a present activity that is not finishing; otherwise no
                // ad is loaded.
                if (activity != null && !activity.isFinishing()) {
                    z = true;
                }
                if (z) {
                    Activity currentActivity = britenixListFragment.getActivity();
                    // A destroyed activity is also rejected here, and the non-null check keeps
                    // requireActivity, which throws when no activity is attached, from failing.
                    if (currentActivity != null && !currentActivity.isDestroyed()) {
                        FragmentActivity requireActivity = britenixListFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        // The callback is built from the fragment and the stored index, so the
                        // load result carries the position it was started for.
                        feedNativeAd.load(requireActivity, new AdCallback(britenixListFragment, index));
                    }
                }
        }
    }

    public DiagnosticsTask(ProfileInstaller.DiagnosticsCallback target, int position, Object payload) {
        this.kind = 0;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    public DiagnosticsTask(BritenixListFragment target, OidBoundAd payload, int position) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }
}
