/*
 * Routes many unrelated callback interfaces through one object: each instance captures a single
 * target and an int kind, and the interface method the caller invokes decides how target is cast
 * and used. Only invoke and onActivityResult switch on kind. Every other method ignores kind and
 * assumes target has the one type that method expects. A target of the wrong type surfaces as a
 * ClassCastException when the callback fires, so whoever creates an instance must pair the target
 * with the interface it is registered under. Both fields are final, so an instance never changes
 * after construction.
 */
package app.callback;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import c3.a_2;

import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.h.u_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import renamed.material.search.SearchView;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.kika.modulesystem.workman.WorkMan;
import com.quaberia.diy.theme.complete.TorraZoCompleteActivity;
import com.quaberia.diy.theme.complete.ActivityResultLogger;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.britenix.data.BritenixKbGroup;
import com.bralerix.ui.britenix.data.BritenixProfile;

import kotlin.jvm.internal.Intrinsics;

import i4.n_2;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import m4.h0_2;
import m4.h1_2;
import m4.j1_2;

import n6.m_2;
import n6.q_2;

import org.greenrobot.eventbus.EventBus;

import britenix.db.BritenixDBSource;
import britenix.db.BritenixDao;

import ads.InterstitialAdWrapper;
import app.torrazo.TorraZoTracker;
import app.diy.ads.UnlockRewardedAd;
import app.camera.CameraPickerHelper;
import app.camera.TrueSupplierAlt;
import app.camera.ActivityFinisherAlt;
import sound.category.SoundListFragment;
import ui.dialog.GeneralDialogFragment;
import kotlin.jvm.functions.Function0;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import settings.ServiceSettings;
import services.EmojiService;
import emoji.EmojiStyles;
import keyboard.KeyboardStatus;
import event.MessageEvent;
import funtab.FunTabLoader;
import log.DebugLog;
import rewards.RewardStats;
import app.event.params.EventTracker;
import fj.TrackSpecUtilsKt;
import fj.EventReporterKt;
import session.SessionTracker;
import keyboard.KeyboardEnabledChecker;
import ad.AdMapProvider;

/**
 * Callback adapter whose behaviour is selected by {@code kind}; {@code target} is the captured object.
 */
public final class TaggedCallback implements
        CallbackToFutureAdapter.Resolver, // attachCompleter
        p_2.a_2,
        s_2.a_2, // createProgressiveMediaExtractor
        com.facebook.internal.d_2.a_2,
        n_2.a_2,
        q_2.b_2,
        q_2.a_2,
        OnApplyWindowInsetsListener,
        Continuation,
        SuccessContinuation,
        ActivityResultCallback,
        OnPaidEventListener, // com.google.android.gms.ads
        WorkMan.WorkSubmitCallback,
        SessionTracker.Listener,
        WorkMan.WorkNextCallback {

    /**
     * Selects the branch in invoke and onActivityResult; no other callback method reads it.
     */
    public final int kind;
    /**
     * Casts succeed on null, so a null target only fails where a branch dereferences it.
     */
    public final Object target;

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the cursor from its current position to the end. Each row's column 0 goes to the
     * captured store as an int count and column 1 as a name, tagged MAX_RETRIES_REACHED. An empty
     * cursor produces no calls, and the result is always null.
     */
    @Override
    public Object apply(Object o) {
        n_2 eventStore = (n_2) target;
        Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String name = cursor.getString(1);
            eventStore.a(count, e4.c.a_2.MAX_RETRIES_REACHED, name);
        }
        return null;
    }

    /**
     * Does nothing when the flag is false. Otherwise it parses the captured string into an a_2 and
     * forwards its a field and its string form to y2.f.f, but only when fields b and c are both
     * non-null. Parse failures are swallowed, so this callback does not throw from that block.
     */
    @Override
    public void d(boolean enabled) {
        String content = (String) target;
        if (enabled) {
            try {
                a_2 data = new a_2(content);
                if (data.b != null && data.c != null) {
                    y2.f.f(data.a, data.toString());
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Runs when the fun-tab work finishes: it first normalises the stored emoji style, then calls
     * a_2.i or posts MessageEvents on the default EventBus in a fixed order.
     */
    @Override
    public void done(Object o) {
        FunTabLoader loader = (FunTabLoader) target;
        ServiceSettings settingService = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        String emojiStyle = settingService.getEmojiStyle();
        // A null style becomes empty, which the next test then treats as nothing to reset.
        if (TextUtils.isEmpty(emojiStyle)) {
            emojiStyle = "";
        }
        // A non-empty stored style is replaced by the setting's default only when it differs from
        // the active style and is neither "default" nor "system", ignoring case. For example, a
        // stored "neon" while "neon" is active leaves everything unchanged. When a reset happens,
        // the emoji service is flagged as changed.
        if (!TextUtils.isEmpty(emojiStyle) && !Intrinsics.areEqual(EmojiStyles.getInstance().getCurrentStyle(), emojiStyle)
                && !"default".equalsIgnoreCase(emojiStyle) && !"system".equalsIgnoreCase(emojiStyle)) {
            settingService.setEmojiStyle(settingService.defaultEmojiStyle);
            ((EmojiService) ServiceManager.getService(ServiceType.SERVICE_EMOJI)).markStyleChanged(true);
        }
        // Code 5 goes out only while the keyboard is shown, and 43 only for the emoji fun type.
        // Codes 28 and 27 follow on every call, in that order.
        if (KeyboardStatus.getInstance().info.shown) {
            androidx.appcompat.graphics.drawable.a_2.i(5, null, EventBus.getDefault());
        }
        if (FunModel.FunType.FUN_TYPE_EMOJI == loader.funType) {
            androidx.appcompat.graphics.drawable.a_2.i(43, null, EventBus.getDefault());
        }
        EventBus.getDefault().post(new MessageEvent(28, null));
        androidx.appcompat.graphics.drawable.a_2.i(27, null, EventBus.getDefault());
    }

    /**
     * Kind 1 forwards both objects to a_2.Q. Kinds 6 to 9 treat the argument as a j1_2.c listener
     * and report, in order, the playing state, the captured metadata, the holder's O metadata or a
     * video size. Any other kind treats the argument as n4.b_2 and calls i0.
     */
    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.Q((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) o);
                break;
            case 6:
                // The playing flag is computed from the captured player when the listener is
                // invoked, not when the callback was created.
                h1_2 player = (h1_2) target;
                ((j1_2.c) o).onIsPlayingChanged(h0_2.X(player));
                break;
            case 7:
                MediaMetadata metadata = (MediaMetadata) target;
                j1_2.c listener = (j1_2.c) o;
                listener.onMediaMetadataChanged(metadata);
                break;
            case 8:
                h0_2.b_2 holder = (h0_2.b_2) target;
                ((j1_2.c) o).onMediaMetadataChanged(holder.this$0.O);
                break;
            case 9:
                VideoSize size = (VideoSize) target;
                ((j1_2.c) o).onVideoSizeChanged(size);
                break;
            default:
                ((n4.b_2) o).i0();
                break;
        }
    }

    /**
     * Wraps the raw events in j1_2.b_2 and hands them, with the holder's f field, to the
     * listener's onEvents.
     */
    @Override
    public void a(Object o, m_2 events) {
        h0_2 holder = (h0_2) target;
        ((j1_2.c) o).onEvents(holder.f, new j1_2.b_2(events));
    }

    /**
     * Hands the completer to the captured camera control. Under the Resolver contract, the value
     * returned here only labels the future for debugging.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.h((Camera2CameraControl) target, completer);
    }

    /**
     * Each call asks u_2.a_2.b for an extractor built from the captured object.
     */
    @Override
    public s_2 createProgressiveMediaExtractor() {
        return u_2.a_2.b((com.applovin.exoplayer2.e.l_2) target);
    }

    /**
     * Lets SearchView.a react to the insets, then returns them unchanged rather than consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        SearchView.a((SearchView) target, insets);
        return insets;
    }

    /**
     * Releases one count on the captured latch whenever the task completes, whether it succeeded
     * or failed. A thread blocked in await resumes once the count reaches zero.
     */
    @Override
    public Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        latch.countDown();
        return null;
    }

    /**
     * Ignores the success value and chains the task returned by the captured object's a().
     */
    @Override
    public Task then(Object result) {
        return ((j9.e_2) target).a();
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 15: {
                TorraZoCompleteActivity activity = (TorraZoCompleteActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                // -1 is Activity.RESULT_OK, so cancelled results are ignored, as are results that
                // carry no data Intent.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // Absent extras default to not rewarded and request 0; request 0 later
                        // maps to the timeout enter type.
                        boolean rewarded = data.getBooleanExtra("appluck_reward_result", false);
                        int request = data.getIntExtra("request", 0);
                        ActivityResultLogger message = new ActivityResultLogger(request, rewarded);
                        // The log message is built even when logging is off; only the Log call is
                        // gated.
                        if (DebugLog.enabled) {
                            Log.d("TorraZoComplete", message.invoke());
                        }
                        if (rewarded) {
                            activity.setRewarded(true);
                            // Request 2 still marks the activity rewarded and reports the event,
                            // but skips the RewardStats record.
                            if (request != 2) {
                                RewardStats.INSTANCE.record();
                            }
                            // Only request 1 reports reward_video; for example, request 0 or 2
                            // reports reward_video_timeout.
                            String enterType = request == 1 ? "reward_video" : "reward_video_timeout";
                            TrackSpec spec = new TrackSpec();
                            spec.putExtra("page_name", TorraZoTracker.pageName);
                            spec.putExtra("enter_type", enterType);
                            spec.putExtra("oid", UnlockRewardedAd.INSTANCE.oid);
                            EventTracker.EventParams extra = TrackSpecUtilsKt.buildInstalledBundle(activity);
                            // The spec's extras are copied into the installed-app bundle before
                            // the appluck_reward click is reported.
                            for (Map.Entry<String, String> entry : spec.getExtras().entrySet()) {
                                extra.put(entry.getKey(), entry.getValue());
                            }
                            EventReporterKt.reportEvent("appluck_reward", "click", extra);
                        }
                    }
                }
                break;
            }
            case 16: {
                CameraPickerHelper helper = (CameraPickerHelper) target;
                // The result maps each requested permission to its grant flag, and a single false
                // is enough to show the hint dialog.
                Map map = (Map) result;
                // an empty result counts as granted
                boolean allGranted = true;
                for (Object entry : map.entrySet()) {
                    if (!(Boolean) ((Map.Entry) entry).getValue()) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    // When every permission is granted, the image picker is launched for any image
                    // MIME type.
                    eq.j_2.I(helper.pickImageLauncher, "image/*");
                } else {
                    FragmentActivity activity = helper.compatFragment.requireActivity();
                    String content = helper.getString(R.string.diy_permission_camera_hint_text,
                            helper.getString(com.kika.modulesystem.R.string.app_name));
                    // Content and button labels go into the shared args bundle, and the negative
                    // action and positive colour go on the builder. The positive action is
                    // assigned to a static field of GeneralDialogFragment rather than through the
                    // builder.
                    GeneralDialogFragment.Builder builder = GeneralDialogFragment.builder;
                    Bundle arguments = GeneralDialogFragment.Companion.getArgs();
                    arguments.putCharSequence("content", content);
                    arguments.putCharSequence("negative", helper.getString(R.string.diy_permission_negative));
                    builder.negativeClick((Function0) TrueSupplierAlt.INSTANCE);
                    arguments.putCharSequence("positive", helper.getString(R.string.diy_permission_positive));
                    builder.positiveColor(R.color.diy_permission_positive_color);
                    GeneralDialogFragment.positiveClick = (Function0) new ActivityFinisherAlt(activity);
                    GeneralDialogFragment dialog = builder.build();
                    FragmentManager childFragmentManager = helper.compatFragment.getChildFragmentManager();
                    // The dialog is shown in the fragment's child manager under the
                    // PermissionDialog tag.
                    dialog.show(childFragmentManager, "PermissionDialog");
                }
                break;
            }
            default: {
                // Any other kind replays the fragment's checked sound after an OK result. It does
                // so only when keyboard setup is no longer required and a row is checked; a
                // checkedIdx below 0 is skipped.
                SoundListFragment fragment = (SoundListFragment) target;
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult != null && activityResult.getResultCode() == -1
                        && !KeyboardEnabledChecker.isSetupRequired(fragment.requireContext())) {
                    int position = fragment.checkedIdx;
                    if (position >= 0) {
                        fragment.playSoundAt(position);
                    }
                }
                break;
            }
        }
    }

    /**
     * The delegate oid is preferred over the wrapper's own oid. The paid value is then passed,
     * with the ad, its unit id and its mediation adapter class name, to the listener on
     * AdMapProvider. When no listener is registered, the event is dropped.
     */
    @Override
    public void onPaidEvent(AdValue adValue) {
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) target;
        String oid = wrapper.delegateOid != null ? wrapper.delegateOid : wrapper.getOid();
        InterstitialAd interstitialAd = wrapper.interstitialAd;
        String adUnitId = interstitialAd.getAdUnitId();
        String mediationAdapterClassName = wrapper.interstitialAd.getResponseInfo().getMediationAdapterClassName();

        kotlin.jvm.functions.Function5 paidEventListener = AdMapProvider.paidListener;
        if (paidEventListener != null) {
            paidEventListener.invoke(oid, adValue, interstitialAd, adUnitId, mediationAdapterClassName);
        }
    }

    /**
     * Stores the captured profile and, when needed, creates its keyboard group with null extra
     * fields. On success it posts message 51 with the profile key and returns Boolean.TRUE. Any
     * exception from the database returns Boolean.FALSE, and nothing is posted.
     */
    @Override
    public Object work(Object o) {
        BritenixProfile profile = (BritenixProfile) target;
        try {
            BritenixDao dao = BritenixDBSource.INSTANCE.getDb().britenixDao();
            dao.insertProfile(profile);
            // A group is inserted only when none exists yet for this key, so saving several
            // profiles that share a group does not duplicate it.
            if (dao.getGroups(profile.getKbGroupKey()).isEmpty()) {
                dao.insertKbGroup(new BritenixKbGroup(profile.getKbGroupKey(), profile.getType(), null, null));
            }
        } catch (Exception e) {
            e.toString();
            return Boolean.FALSE;
        }
        EventBus.getDefault().post(new MessageEvent(51, profile.getKey()));
        return Boolean.TRUE;
    }
}
