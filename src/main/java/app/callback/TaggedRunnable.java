/*
 * Packs many small deferred actions into one Runnable: the constructor captures a target, an
 * argument and an int kind, and run switches on kind to cast both objects and forward them to a
 * matching static helper or an inline routine. Most kinds are one-line delegations. A few do the
 * work inline, such as completing a task source, finishing a job, releasing an audio track or
 * binding a camera preview. The kind must match the types that run casts, or the runnable fails
 * with a ClassCastException when it executes.
 */
package app.callback;

import android.adservices.topics.GetTopicsRequest;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.media.AudioTrack;
import android.net.Uri;
import android.util.Pair;
import android.widget.ImageView;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.m.n_2;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.aa_2;
import com.applovin.impl.sdk.m_2;
import com.applovin.impl.sdk.utils.l_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.impl.n1_2;
import com.chartboost.sdk.impl.w6_2;
import com.facebook.GraphRequest;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.gms.tasks.TaskCompletionSource;

import e8.g_2$a;

import j2.p_2;
import j2.q_2;

import java.util.ArrayList;
import java.util.concurrent.Future;

import o4.j_2;

import sn.v0;
import sn.v_2;

import preview.CameraPreviewActivity;

/**
 * Runnable whose behaviour is selected by {@code kind}; {@code target} and {@code argument} are the captured objects.
 */
public final class TaggedRunnable implements Runnable {

    /**
     * Chooses the branch in run; any value outside 0 to 23 falls to the default delegation.
     */
    public final int kind;
    public final Object target;
    /**
     * This second captured value has a different expected type for each kind.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, argument, kind, which differs from the field order.
     */
    public TaggedRunnable(Object target, Object o, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = o;
    }
    
    @Override
    public void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.a((Camera2CameraControl) target, (CallbackToFutureAdapter.Completer) argument);
                break;
            case 1:
                CameraRepository.b((CameraRepository) target, (CameraInternal) argument);
                break;
            case 2:
                com.applovin.exoplayer2.b.g_2.a_2.i((com.applovin.exoplayer2.b.g_2.a_2) target,
                        (com.applovin.exoplayer2.c.e_2) argument);
                break;
            case 3:
                n_2.a_2.c((n_2.a_2) target, (com.applovin.exoplayer2.c.e_2) argument);
                break;
            case 4:
                com.applovin.impl.adview.b_2.p((com.applovin.impl.adview.b_2) target, (AppLovinAd) argument);
                break;
            case 5:
                MaxAdViewImpl.k((MaxAdViewImpl) target, (com.applovin.impl.mediation.b.b_2) argument);
                break;
            case 6:
                MaxFullscreenAdImpl.b((MaxFullscreenAdImpl) target, (String) argument);
                break;
            case 7:
                com.applovin.impl.mediation.d.e_2.m((com.applovin.impl.mediation.d.e_2) target, (MaxErrorImpl) argument);
                break;
            case 8:
                com.applovin.impl.sdk.a.b_2.g((com.applovin.impl.sdk.a.b_2) target, (String) argument);
                break;
            case 9:
                // Kind 9 goes through requestTopics, which casts the same pair the way the inline
                // cases do.
                requestTopics();
                break;
            case 10:
                m_2.d((m_2) target, (String) argument);
                break;
            case 11:
                com.applovin.impl.sdk.n_2.i((com.applovin.impl.sdk.n_2) target,
                        (AppLovinSdk.SdkInitializationListener) argument);
                break;
            case 12:
                l_2.d((Uri) target, (ImageView) argument);
                break;
            case 13:
                n1_2.e((BannerCallback) target, (Banner) argument);
                break;
            case 14:
                w6_2.c((InterstitialCallback) target, (Interstitial) argument);
                break;
            case 15: {
                // First calls each pair's callback with its paired response, in list order. Then
                // every batch callback in the d list is notified with the whole batch. An empty
                // pair list only skips the first loop.
                ArrayList callbacks = (ArrayList) target;
                p_2 requests = (p_2) argument;
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    GraphRequest.b_2 callback = (GraphRequest.b_2) pair.first;
                    Object response = pair.second;
                    callback.b((q_2) response);
                }
                for (p_2.a_2 batchCallback : (ArrayList<p_2.a_2>) requests.d) {
                    batchCallback.b(requests);
                }
                break;
            }
            case 16: {
                // Passing false reports the job done with no reschedule request, so the system can
                // release the job's wakelock.
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                service.jobFinished(params, false);
                break;
            }
            case 17: {
                j_2.a_2 dispatcher = (j_2.a_2) target;
                q4.d_2 counters = (q4.d_2) argument;
                synchronized (counters) {}
                // The counters are handed to the dispatcher's b object through o.
                j_2 listener = dispatcher.b;
                listener.o(counters);
                break;
            }
            case 18: {
                AudioTrack track = (AudioTrack) target;
                n6.g_2 finishedNotifier = (n6.g_2) argument;
                // Flush and release run first. The finally block still fires the notifier and
                // lowers the shared counter even if either call throws.
                try {
                    track.flush();
                    track.release();
                } finally {
                    finishedNotifier.e();
                    synchronized (o4.q_2.d0) {
                        // The decrement happens under the d0 lock, and reaching zero calls
                        // shutdown on e0 and clears it. For example, with two tracks pending, only
                        // the second completion does this.
                        if (--o4.q_2.f0 == 0) {
                            o4.q_2.e0.shutdown();
                            o4.q_2.e0 = null;
                        }
                    }
                }
                break;
            }
            case 19: {
                // Passes the holder's a and b fields to w on the argument.
                com.google.android.exoplayer2.drm.e_2.a_2 parity = (com.google.android.exoplayer2.drm.e_2.a_2) target;
                ((com.google.android.exoplayer2.drm.e_2) argument).w(parity.a, parity.b);
                break;
            }
            case 20: {
                DownloadService.b_2 helper = (DownloadService.b_2) target;
                ((DownloadService) argument).notifyDownloads(helper.b.n);
                break;
            }
            case 21: {
                // Runs the wrapped task and completes the future with null on success. Any
                // Exception is routed to a instead; an Error is not caught.
                Runnable runnable = (Runnable) target;
                e8.g_2.b_2 future = (e8.g_2.b_2) argument;
                try {
                    runnable.run();
                    ((g_2$a) future).this$0.set(null);
                } catch (Exception e) {
                    ((g_2$a) future).a(e);
                }
                break;
            }
            case 22: {
                g9.p_2 source = (g9.p_2) target;
                TaskCompletionSource completionSource = (TaskCompletionSource) argument;
                try {
                    // Either the value of a() or the Exception it throws completes the task
                    // source, so waiting listeners receive an outcome in both cases.
                    completionSource.setResult(source.a());
                } catch (Exception e) {
                    completionSource.setException(e);
                }
                break;
            }
            case 23: {
                CameraPreviewActivity owner = (CameraPreviewActivity) target;
                Future future = (v7.a_2) argument;
                try {
                    // get blocks until the provider future completes, so this thread waits if it
                    // has not.
                    ProcessCameraProvider provider = (ProcessCameraProvider) future.get();
                    // Lens facing 1 is CameraSelector.LENS_FACING_BACK.
                    owner.cameraSelector = new CameraSelector.Builder().requireLensFacing(1).build();
                    owner.preview = new Preview.Builder().build();
                    // unbindAll clears use cases bound earlier, so only this preview is bound to
                    // the activity's lifecycle. The surface provider is attached once binding
                    // succeeds.
                    provider.unbindAll();
                    provider.bindToLifecycle(owner, owner.cameraSelector, owner.preview);
                    owner.preview.setSurfaceProvider(owner.previewView.getSurfaceProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                // Every unlisted kind, negative or 24 and above, goes to tn.g_2.a.
                tn.g_2.a((v_2) target, (v0) argument);
                break;
        }
    }

    private void requestTopics() {
        aa_2.a((aa_2) target, (GetTopicsRequest) argument);
    }
}
