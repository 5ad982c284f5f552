/*
 * Wraps a target object and an int kind into a Runnable, so many unrelated deferred actions share
 * one class, for example when posted to a handler or executor. run casts target to the type that
 * matches kind and calls into it; kinds 0 through 27 each have a case, and any other value,
 * negatives included, falls to the BackgroundTask case. The constructor does not check that target
 * matches kind, so a mismatch shows up as a ClassCastException only when run executes. Several
 * cases recheck state such as flags or live views, since it may have changed between posting and
 * running.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.ViewModelKt;

import app.ads2.AdLoader2;

import base.BaseBindingFragment;

import com.android.inputmethod.latin.LatinIME;
import com.applovin.impl.sdk.a.g_2;
import com.applovin.impl.sdk.e.p_2;
import com.applovin.impl.sdk.utils.u_2;
import com.facebook.appevents.h_2;
import com.facebook.appevents.n_2;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.plugin.keyboard.KeyboardStateChecker;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.vungle.ads.b_2$b;

import app.binding.WallpaperStatusBinding;

import eq.j_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import launcher.PanelLauncher;

import n5.c0_2;

import panel.ExtraPanelController;

import wallpaper.detail.preview.WallpaperPreviewFragment;

import splash.SplashFragment;

import sp.r_2;

import status.KeyboardStatus;

import tasks.BackgroundTask;

import wallpaperdetail.LoadMoreJob;
import wallpaperdetail.WallpaperDetailViewModel;

import worker.PendingWork;
import worker.QueuedWork;

// Runs one of many deferred actions on its target, selected by kind.
public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // z is read only by case 19, where it is the delegation flag that stays true when the
        // manifest gives no value or the package lookup fails.
        boolean z = true;
        switch (kind) {
            case 0:
                ((InvalidationTracker) target).onAutoCloseCallback$room_runtime_release();
                return;
            case 1:
                QueryInterceptorDatabase.l((QueryInterceptorDatabase) target);
                return;
            case 2:
                QueryInterceptorStatement.e((QueryInterceptorStatement) target);
                return;
            case 3:
                LatinIME.WorkCallback workCallback = (LatinIME.WorkCallback) target;
                LatinIME latinIME = workCallback.outer;
                // The panel is shown only when the input view is visible, the extra panel is
                // enabled and keyboard status is not busy; failing any check makes this run do
                // nothing.
                if (latinIME.isInputViewShown() && ExtraPanelController.isEnabled() && !KeyboardStatus.getInstance().isBusy()) {
                    PanelLauncher.show(workCallback.outer.getApplicationContext());
                }
                return;
            case 4:
                com.applovin.exoplayer2.ui.f.u((com.applovin.exoplayer2.ui.f) target);
                return;
            case 5:
                com.applovin.impl.a.a.a_2.g((com.applovin.impl.a.a.a_2) target);
                return;
            case 6:
                com.applovin.impl.adview.activity.b.e_2.p((com.applovin.impl.adview.activity.b.e_2) target);
                return;
            case 7:
                g_2.o((g_2) target);
                return;
            case 8:
                com.applovin.impl.sdk.b.b_2.a((com.applovin.impl.sdk.b.b_2) target);
                return;
            case 9:
                p_2.a((p_2) target);
                return;
            case 10:
                u_2.f((u_2.a_2) target);
                return;
            case 11:
                n_2 reason = (n_2) target;
                // A null target throws here before h_2.a is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "$reason");
                h_2.a(reason);
                return;
            case 12:
                w2.d_2 observer = (w2.d_2) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "this$0");
                // Any exception while scanning views is caught and dropped, so a failure ends this
                // run instead of propagating to the thread that runs it.
                try {
                    View view = bb.c.c(observer.a.get());
                    Activity activity = observer.a.get();
                    // The scan goes on only when both the view derived from observer.a and the
                    // activity itself are available.
                    if (!(view == null || activity == null)) {
                        Iterator it = ((ArrayList) w2.b_2.a(view)).iterator();
                        while (it.hasNext()) {
                            View next = (View) it.next();
                            if (!j_2.H(next)) {
                                String text = w2.b_2.d(next);
                                // Only non-empty text of at most 300 characters is passed on: a
                                // 300-character text is handled, a 301-character one is skipped.
                                if (text.length() > 0 && text.length() <= 300) {
                                    w2.e_2.a_2 listenerCompanion = w2.e_2.e;
                                    String localClassName = activity.getLocalClassName();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
                                    listenerCompanion.a(next, view, localClassName);
                                }
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 13:
                ((com.google.android.exoplayer2.drm.a_2) target).b(null);
                return;
            case 14:
                ((c0_2) target).F = true;
                return;
            case 15:
                DashMediaSource dashMediaSource = (DashMediaSource) target;
                dashMediaSource.F();
                return;
            case 16:
                t5.n_2 wrapper = (t5.n_2) target;
                Set<Integer> set = t5.n_2.Y;
                wrapper.q();
                return;
            case 17:
                SsMediaSource ssMediaSource = (SsMediaSource) target;
                ssMediaSource.y();
                return;
            case 18:
                SideSheetBehavior.b_2 tracker = (SideSheetBehavior.b_2) target;
                // b is cleared before anything else, on every path through this case.
                tracker.b = false;
                ViewDragHelper viewDragHelper = tracker.this$0.i;
                // A null drag helper is treated the same as one that has stopped settling.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    SideSheetBehavior sideSheetBehavior = tracker.this$0;
                    // After settling ends, the behavior's b is called only when its h field equals
                    // 2; other values leave it unchanged.
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.b(tracker.a);
                        return;
                    }
                    return;
                }
                // While settling continues, the tracker is invoked again with its own a value.
                tracker.a(tracker.a);
                return;
            case 19:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                // When there is no application context, the original context reads the shared
                // preferences instead.
                Context context = firebaseMessaging.d;
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // Once proxy_notification_initialized is true in those preferences, the rest of
                // this case is skipped.
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, which is needed for
                            // applicationInfo.metaData to be filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                            BaseBundle bundle;
                            if (!(applicationInfo == null || (bundle = applicationInfo.metaData) == null || !bundle.containsKey("firebase_messaging_notification_delegation_enabled"))) {
                                // The manifest value replaces the default true only when the key
                                // exists.
                                z = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused2) {
                    }
                    // Before Android Q nothing is configured; an already completed task is created
                    // and the case returns.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null);
                        return;
                    }
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                    // On Q and later, g9.u_2.a receives the context, the flag and a completion
                    // source whose task is fetched but not waited on.
                    g9.u_2.a(context, z, taskCompletionSource);
                    taskCompletionSource.getTask();
                    return;
                }
                return;
            case 20:
                AdLoader2 adLoader2 = (AdLoader2) target;
                Handler handler = AdLoader2.mainHandler;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adLoader2, "this$0");
                adLoader2.log(adLoader2.name.getValue() + " is showing");
                return;
            case 21:
                KeyboardStateChecker checker = (KeyboardStateChecker) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checker, "this$0");
                checker.check();
                // checkRunnable is posted again after 300 ms only while running is true, so
                // clearing running ends the repeat after the current check.
                if (checker.running) {
                    checker.handler.postDelayed(checker.checkRunnable, 300);
                    return;
                }
                return;
            case 22:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperDetailActivity, "this$0");
                WallpaperDetailViewModel viewModel = wallpaperDetailActivity.getViewModel();
                // All three conditions must hold, and loadingMore is set true before the job
                // starts, so another run before it is reset does nothing.
                if (!viewModel.finished && !viewModel.loadingMore && viewModel.hasMore) {
                    viewModel.loadingMore = true;
                    List list = (List) viewModel.items.getValue();
                    // The list built by r_2.z0 from the current items and LoadingItem.INSTANCE
                    // replaces items only for a non-null, non-empty list, while the job below
                    // starts in either case.
                    if (list != null && !list.isEmpty()) {
                        viewModel.items.setValue(r_2.z0(list, LoadingItem.INSTANCE));
                    }
                    // LoadMoreJob is started through oq.f.b with the view model's scope, tying the
                    // job to that view model.
                    oq.f.b(ViewModelKt.getViewModelScope(viewModel), null, new LoadMoreJob(viewModel, null), 3);
                    return;
                }
                return;
            case 23:
                SplashFragment splashFragment = (SplashFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                // navigateNext(false) runs only when a pending navigation has been recorded.
                if (splashFragment.pendingNavigation) {
                    splashFragment.navigateNext(false);
                    return;
                }
                return;
            case 24:
                BaseBindingFragment fragment = (WallpaperPreviewFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                WallpaperStatusBinding wallpaperStatusBinding = (WallpaperStatusBinding) fragment.binding;
                // A null binding or preview image leaves the view untouched.
                View previewView = wallpaperStatusBinding != null ? wallpaperStatusBinding.previewImage : null;
                if (previewView != null) {
                    // 8 is View.GONE, so the preview image is hidden and takes no layout space.
                    previewView.setVisibility(8);
                    return;
                }
                return;
            case 25:
                PendingWork.Runner.run((PendingWork) target);
                return;
            case 26:
                QueuedWork.Runner.run((QueuedWork) target);
                return;
            case 27:
                b_2$b.a((com.vungle.ads.b_2) target);
                return;
            default:
                // Every kind not matched above, including values past 27 and negatives, runs
                // BackgroundTask.execute.
                BackgroundTask.execute((BackgroundTask) target);
        }
    }

    /**
     * kind is stored as given, with no range check against the cases in run.
     */
    public MultiActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
