/*
 * Routes many unrelated framework and library callbacks through one class: each instance holds a
 * target object and an integer kind, fixed at construction. Every callback method casts target,
 * and sometimes its argument, to the type that use expects, then calls into it. The methods
 * attachCompleter, invoke, onActivityResult and applyVisibility switch on kind to pick the target
 * type, while the others assume a single target type whatever kind is. A kind that does not match
 * the target's runtime type surfaces only when the callback fires, as a ClassCastException. The
 * three reward branches of onActivityResult share one flow: check RESULT_OK, read extras, log,
 * unlock, record, then report a click event.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.CameraRepository;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentResultListener;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.applovin.exoplayer2.database.a_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.m_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.tortaren.TorraZoSaveActivity;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity.ResultLogMessage;

import app.tracking.events.MineNaEvent;
import debug.DebugConfig;
import app.zalnovex.HomeKeyboardFragment;
import app.camera.CameraPickerHelper;
import analytics.MineTaNaEvent;
import app.analytics.events.TmUnlockRwEvent;
import app.themeeditor.ThemeApplyViewModel;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shared callback implementation; {@code kind} selects which target type and behaviour apply.
 */
public final class CallbackDispatcher implements
        CallbackToFutureAdapter.Resolver,
        FragmentResultListener,
        p_2.a_2,
        m_2.b_2.a_2,
        events.Provider.Listener,
        com.google.android.exoplayer2.source.rtsp.b_2.a_2,
        AccessibilityViewCommand,
        OnSuccessListener,
        Continuation,
        ActivityResultCallback,
        content.ResultCallback.Listener,
        WorkMan.WorkNextCallback,
        talletor.management.BritenixAdapter.OnItemClickListener,
        impression.Viewer.Callback
{

    /**
     * Selects the branch in the switching methods: 0 in attachCompleter; 3, 5 and 6 in invoke; 12,
     * 15, 16, 17 and 19 in onActivityResult; 13 in applyVisibility. Any other value falls to that
     * method's default branch.
     */
    public final int kind;
    /**
     * The object callbacks act on; its runtime type must match the cast made by whichever method
     * and kind branch will run.
     */
    public final Object target;

    /**
     * Nothing here checks that kind and target agree, so a wrong pairing fails later, inside the
     * callback.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 treats target as Camera2CameraControl; every other kind treats it as
        // CameraRepository. The returned object is the tag CallbackToFutureAdapter uses when
        // describing the future.
        switch (kind) {
            case 0:
                return Camera2CameraControl.f((Camera2CameraControl) target, completer);
            default:
                return CameraRepository.a((CameraRepository) target, completer);
        }
    }

    /**
     * Maps the "result_code_setup" string from the fragment result to a setup step: "result_step1"
     * and "result_step2" each queue main-thread work and report the step, and any other value ends
     * in onSetupCanceled.
     */
    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        SetupKeyboardActivity this$0 = (SetupKeyboardActivity) target;
        SetupKeyboardActivity.Companion companion = SetupKeyboardActivity.companion;
        common.Checks.requireParam(this$0, "this$0");
        common.Checks.requireParam(key, "<anonymous parameter 0>");
        common.Checks.requireParam(bundle, "bundle");
        String resultCode = bundle.getString("result_code_setup");
        if (common.Checks.isEqual(resultCode, "result_step1")) {
            keyboard.KeyboardEnabledChecker.update(this$0);
            Handler handler = this$0.handler;
            // The handler can be null, and then the 200 ms delayed message with what 0 is skipped
            // while the rest of step 1 still runs.
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(0), 200L);
            }
            // A zero delay still defers the runnable to a later message-loop pass, so it runs
            // after this callback has returned.
            this$0.mainHandler.postDelayed(new androidx.appcompat.widget.b_2(this$0, 6), 0L);
            // The queued runnables run later, while onSetupStepResult is called synchronously,
            // right here.
            this$0.onSetupStepResult(resultCode);
        } else if (common.Checks.isEqual(resultCode, "result_step2")) {
            this$0.mainHandler.post(new androidx.appcompat.widget.c(this$0, 7));
            this$0.onSetupStepResult(resultCode);
        } else {
            this$0.onSetupCanceled();
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        // Pure forwarding: target is cast and passed, with the display, to a static helper.
        m_2.a((m_2) target, display);
    }
    @Override
    public final void onImpression(View view) {
        com.vungle.ads.b_2.e((com.vungle.ads.b_2) target, view);
    }

    @Override
    public final void onSuccess(Object result) {
        // Result is cast to the sync state type, so this listener only fits a task producing that
        // type.
        FirebaseMessaging this$0 = (FirebaseMessaging) target;
        messaging.SyncState t2 = (messaging.SyncState) result;
        // Scheduling needs both the check on g to pass and the store to have a next entry;
        // otherwise nothing happens.
        if (this$0.g.b() && t2.store.peekNext() != null) {
            final boolean pending;
            // The pending flag is read under the state object's monitor, and only a false value
            // leads to schedule(0L), so work already pending is not scheduled again.
            synchronized (t2) {
                pending = t2.pending;
            }
            if (!pending) {
                t2.schedule(0L);
            }
        }
    }
    @Override
    public final Object then(Task task) {
        try {
            // Fails fast on a null target; a target of the wrong type fails at the cast.
            Objects.requireNonNull((messaging.RegistrationRequest) target);
            // getResult(IOException.class) rethrows an IOException from the task directly, while
            // other failures arrive as RuntimeExecutionException.
            Bundle result = (Bundle) task.getResult(IOException.class);
            // A null bundle is treated like a missing service rather than as an empty response.
            if (result == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String string = result.getString("registration_id");
            if (string == null) {
                string = result.getString("unregistered");
                if (string == null) {
                    String error = result.getString("error");
                    // An error of "RST" is reported as INSTANCE_ID_RESET; any other non-null error
                    // string becomes the exception message as it is.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // Reached only when none of the three keys is present; the new Throwable adds
                    // a stack trace to the warning.
                    Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return string;
        } catch (Throwable thrown) {
            // Passes the original exception on unwrapped, so callers of the continued Task see the
            // IOException itself.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void invoke(Object arg) {
        // Kind 3 hands the argument to a static helper; 5 and 6 push player state to a listener;
        // any other kind ignores target and treats the argument as a DRM listener.
        switch (kind) {
            case 3:
                a_2.h((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) arg);
                return;
            case 5: {
                final player.PlayerState stateSnapshot = (player.PlayerState) target;
                final player.Player.Listener listener = (player.Player.Listener) arg;
                int i = player.PlayerImpl.flags;
                // Both values come from the snapshot held as target, not from live player state.
                listener.onPlayerStateChanged(stateSnapshot.playWhenReady, stateSnapshot.playbackState);
                return;
            }
            case 6: {
                final List cuesState = (List) target;
                final player.Player.Listener listener = (player.Player.Listener) arg;
                // The cue list held as target is passed as it is, so every listener invoked
                // through this instance gets the same list object.
                listener.onCues(cuesState);
                return;
            }
            default:
                ((drm.DrmEventListener) arg).onDrmKeysRestored();
                return;
        }
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Ignores view and arguments; the accessibility action succeeds exactly when performClick
        // on the drag handle returns true.
        BottomSheetDragHandleView this$0 = (BottomSheetDragHandleView) target;
        int i = com.google.android.material.R.style.Widget_Material3_BottomSheet_DragHandle;
        return this$0.performClick();
    }

    @Override
    public final Object work(Object arg) {
        // The argument is cast to Class but not otherwise used; the result is always the layout's
        // recent sticker.
        Sticker2ContainerLayout this$0 = (Sticker2ContainerLayout) target;
        Class type = (Class) arg;
        int i = Sticker2ContainerLayout.flags;
        return this$0.getRecentSticker();
    }

    @Override
    public final void onActivityResult(Object result) {
        // Kind 12 expects a Uri result; 15, 16, 17 and 19 expect an ActivityResult; every other
        // kind is handled as the theme detail screen.
        switch (this.kind) {
            case 12: {
                final CameraPickerHelper helper = (CameraPickerHelper) target;
                final Uri uri = (Uri) result;
                common.Checks.requireParam(helper, "this$0");
                // A null Uri leads to no action at all.
                if (uri != null) {
                    // With handleInternally set the image goes to cropping; otherwise it goes to
                    // the result callback, and with no callback set the Uri is dropped.
                    if (helper.handleInternally) {
                        helper.launchCrop(uri);
                    } else {
                        final CameraPickerHelper.ImageResultCallback callback = helper.getResultCallback();
                        if (callback != null) {
                            callback.onImageResult(uri);
                        }
                    }
                }
                return;
            }
            case 15:
                final TorraZoSaveActivity this$0 = (TorraZoSaveActivity) target;
                final ActivityResult result2 = (ActivityResult) result;
                
                common.Checks.requireParam(this$0, "this$0");
                // -1 is Activity.RESULT_OK; any other result code, including cancel, does nothing.
                if (result2.getResultCode() == -1) {
                    // The saved theme is applied only when isEnabled returns false, and only if a
                    // saved theme exists; isPurchased is set to true just in that case.
                    if (!keyboard.KeyboardEnabledChecker.isEnabled(this$0)) {
                        final ThemeApplyViewModel viewModel = this$0.getViewModel();
                        final theme.SoundPreview it = viewModel.savedTheme;
                        if (it != null) {
                            theme.SoundPreviewRegistry.Holder.INSTANCE.applyTheme(it);
                            viewModel.isPurchased.setValue(Boolean.TRUE);
                        }
                    }
                }
                return;
            case 16:
                final StickerDetailActivity this$02 = (StickerDetailActivity) target;
                final ActivityResult result3 = (ActivityResult) result;
                final StickerDetailActivity.IntentFactory companion = StickerDetailActivity.companion;
                common.Checks.requireParam(this$02, "this$0");
                if (result3.getResultCode() == -1) {
                    final Intent data = result3.getData();
                    if (data != null) {
                        // A missing "appluck_reward_result" extra defaults to false, so nothing is
                        // unlocked or reported; a missing "request" defaults to 0.
                        boolean booleanExtra = data.getBooleanExtra("appluck_reward_result", false);
                        int intExtra = data.getIntExtra("request", 0);
                        final StickerDetailActivity.RequestResultLogger requestResultLogger =
                                new StickerDetailActivity.RequestResultLogger(intExtra, booleanExtra);
                        if (DebugConfig.enabled) {
                            Log.d("", requestResultLogger.invoke());
                        }
                        if (booleanExtra) {
                            this$02.handleRewardResult(true);
                            // Request 2 is not recorded; for example request 1 records and reports
                            // "reward_video", request 2 skips recording and reports
                            // "reward_video_timeout", and request 0 records and reports
                            // "reward_video_timeout".
                            if (intExtra != 2) {
                                rewards.RewardStats.INSTANCE.record();
                            }
                            String enterType;
                            if (intExtra != 1) {
                                enterType = "reward_video_timeout";
                            } else {
                                enterType = "reward_video";
                            }
                            TrackSpec trackSpec = new TrackSpec();
                            trackSpec.putExtra("page_name", this$02.pageNameLazy.getValue());
                            trackSpec.putExtra("enter_type", enterType);
                            trackSpec.putExtra("oid", app.state.UnlockRwState.INSTANCE.oid);
                            // The three tracking extras are copied into the params built for this
                            // activity, which are then sent as an "appluck_reward" click event.
                            app.event.params.EventTracker.EventParams params = fj.TrackSpecUtilsKt.buildInstalledBundle(this$02);
                            Iterator<Map.Entry<String, String>> iterator3 = trackSpec.getExtras().entrySet().iterator();
                            while (iterator3.hasNext()) {
                                Map.Entry<String, String> entry = iterator3.next();
                                params.put(entry.getKey(), entry.getValue());
                            }
                            fj.EventReporterKt.reportEvent("appluck_reward", "click", params);
                        }
                    }
                }
                return;
            case 17:
                final WallpaperDetailActivity this$03 = (WallpaperDetailActivity) target;
                final ActivityResult result4 = (ActivityResult) result;
                common.Checks.requireParam(this$03, "this$0");
                if (result4.getResultCode() == -1) {
                    final Intent data = result4.getData();
                    if (data != null) {
                        boolean booleanExtra2 = data.getBooleanExtra("appluck_reward_result", false);
                        int intExtra2 = data.getIntExtra("request", 0);
                        final WallpaperDetailActivity.RequestResultLogger requestResultLogger2 =
                                new WallpaperDetailActivity.RequestResultLogger(intExtra2, booleanExtra2);
                        if (DebugConfig.enabled) {
                            Log.d("", requestResultLogger2.invoke());
                        }
                        if (booleanExtra2) {
                            // Same flow as the sticker branch, but success hides the action
                            // buttons, page_name comes from a plain field, and oid from the
                            // wallpaper unlock state.
                            this$03.hideActionButtons();
                            if (intExtra2 != 2) {
                                rewards.RewardStats.INSTANCE.record();
                            }
                            String enterType2;
                            if (intExtra2 != 1) {
                                enterType2 = "reward_video_timeout";
                            } else {
                                enterType2 = "reward_video";
                            }
                            TrackSpec trackSpec2 = new TrackSpec();
                            trackSpec2.putExtra("page_name", this$03.pageName);
                            trackSpec2.putExtra("enter_type", enterType2);
                            trackSpec2.putExtra("oid", ui.wallpaper2.WpUnlockRw.INSTANCE.oid);
                            app.event.params.EventTracker.EventParams params2 = fj.TrackSpecUtilsKt.buildInstalledBundle(this$03);
                            final Iterator<Map.Entry<String, String>> iterator4 = trackSpec2.getExtras().entrySet().iterator();
                            while (iterator4.hasNext()) {
                                final Map.Entry<String, String> entry2 = iterator4.next();
                                params2.put(entry2.getKey(), entry2.getValue());
                            }
                            fj.EventReporterKt.reportEvent("appluck_reward", "click", params2);
                        }
                    }
                }
                return;
            case 19:
                final HomeKeyboardFragment this$04 = (HomeKeyboardFragment) target;
                final ActivityResult result5 = (ActivityResult) result;
                common.Checks.requireParam(this$04, "this$0");
                // Tryout starts only on RESULT_OK.
                if (result5.getResultCode() == -1) {
                    this$04.launchTryout();
                }
                return;
            default:
                // Catches every kind not listed above, so any such kind must be paired with a
                // ThemeDetailActivity target.
                final ThemeDetailActivity this$05 = (ThemeDetailActivity) target;
                final ActivityResult result6 = (ActivityResult) result;
                common.Checks.requireParam(this$05, "this$0");
                if (result6.getResultCode() == -1) {
                    final Intent data = result6.getData();
                    if (data != null) {
                        boolean booleanExtra3 = data.getBooleanExtra("appluck_reward_result", false);
                        int intExtra3 = data.getIntExtra("request", 0);
                        final ResultLogMessage resultLogMessage = new ResultLogMessage(intExtra3, booleanExtra3);
                        if (DebugConfig.enabled) {
                            // Unlike the sticker and wallpaper branches, this debug log carries
                            // the "ThemeDetailActivity" tag.
                            Log.d("ThemeDetailActivity", resultLogMessage.invoke());
                        }
                        if (booleanExtra3) {
                            this$05.onUnlockResult(true);
                            if (intExtra3 != 2) {
                                rewards.RewardStats.INSTANCE.record();
                            }
                            String enterType3;
                            if (intExtra3 != 1) {
                                enterType3 = "reward_video_timeout";
                            } else {
                                enterType3 = "reward_video";
                            }
                            TrackSpec trackSpec3 = new TrackSpec();
                            // page_name comes from the intent that opened the screen; a missing
                            // extra becomes "" so the tracking extra is never null.
                            String stringExtra = this$05.getIntent().getStringExtra("page_name");
                            if (stringExtra == null) {
                                stringExtra = "";
                            }
                            trackSpec3.putExtra("page_name", stringExtra);
                            trackSpec3.putExtra("enter_type", enterType3);
                            trackSpec3.putExtra("oid", TmUnlockRwEvent.INSTANCE.oid);
                            app.event.params.EventTracker.EventParams params3 = fj.TrackSpecUtilsKt.buildInstalledBundle(this$05);
                            final Iterator<Map.Entry<String, String>> iterator5 = trackSpec3.getExtras().entrySet().iterator();
                            while (iterator5.hasNext()) {
                                final Map.Entry<String, String> entry3 = iterator5.next();
                                params3.put(entry3.getKey(), entry3.getValue());
                            }
                            fj.EventReporterKt.reportEvent("appluck_reward", "click", params3);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Sets the empty view to the given visibility and keeps the ad container opposite to it: ad
     * hidden while the empty view is visible, ad shown otherwise.
     */
    public final void applyVisibility(int visibility) {
        switch (this.kind) {
            case 13: {
                final zallerio.ZalleRioFragment2 this$0 = (zallerio.ZalleRioFragment2) target;
                final View emptyView = this$0.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(visibility);
                }
                // 0 is View.VISIBLE; for example 8 (GONE) or 4 (INVISIBLE) takes the else branch
                // and shows the ad.
                if (visibility == 0) {
                    common.Checks.hide(this$0.adContainer);
                } else {
                    MineNaEvent.instance.show(this$0.adContainer, this$0.requireActivity());
                }
                return;
            }
            default: {
                // Every kind other than 13 is treated as a TalleTorManagementFragment target.
                final talletor.management.TalleTorManagementFragment this$0 = (talletor.management.TalleTorManagementFragment) target;
                // The empty view may be null, and then only the ad container is updated.
                final View emptyView2 = this$0.emptyView;
                if (emptyView2 != null) {
                    emptyView2.setVisibility(visibility);
                }
                if (visibility == 0) {
                    common.Checks.hide(this$0.adContainer);
                } else {
                    MineTaNaEvent.Primary.INSTANCE.show(this$0.adContainer, this$0.requireActivity());
                }
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw;
        // the cast is erased and checks nothing at runtime, so the original throwable goes out
        // unchanged and the method never returns.
        throw (T) thrown;
    }

}
