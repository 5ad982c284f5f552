/*
 * Packs many unrelated callbacks into one object. The integer kind set at construction picks which
 * branch runs. Each interface method casts the stored target, and usually its argument, to the
 * types that branch expects, then acts on them: SQLite cleanup, sticker lists, activity results,
 * task continuations and listener events. The constructor does no checking, so whoever creates the
 * object must pair each kind with a target of the matching type, or the cast in the chosen method
 * throws ClassCastException. Methods that switch on kind fall to their default branch for any
 * unlisted kind. The other methods ignore kind entirely.
 */
package com.applovin.exoplayer2.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.diy.background.BackgroundFragment;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.model.Sticker2;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.tortaren.TorraZoSaveActivity;
import com.bralerix.tortaren.TorraZoSaveActivity$c;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity;
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity$g;

import app.diy.ads.UnlockRewardedAd;

import keyboard.KeyboardEnabledChecker;
import sticker.StickerRecentStorage;

import debug.DebugConfig;

import app.event.params.EventTracker;

import app.britenix.feed.BritenixListViewModel;

import picker.ContentPicker;

import rewards.RewardStats;

import setup.SetupFragment;

import sticker.StickerAdapter;
import sticker.StickerRecentView;

import fj.EventReporter;
import fj.TrackSpecUtils;

import ui.wallpaper2.WpUnlockRw;

import sound.category.SoundGroupFragment;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import m4.j1_2;
import m4.l0_2;
import m4.o0_2;

import q4.g_2;

import y3.e_2;

public final class o_2 implements
    com.applovin.exoplayer2.l.p_2.a_2,
    j4.b_2.a_2,
    i4.n_2.a_2,
    l0_2.e_2,
    n6.q_2.a_2,
    e5.q_2.f,
    g_2.a_2,
    z8.a_2.a_3,
    Continuation,
    SuccessContinuation,
    e_2,
    ActivityResultCallback,
    WorkMan.WorkSubmitCallback,
    i.g_2.d_2,
    BritenixListViewModel.Callback {
  // Selects which callback body runs for the shared interface methods.
  public final int kind;
  /**
   * Object every branch casts before use; its required type depends on both the method called and
   * the kind.
   */
  public final Object target;

  public o_2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * The default branch turns a session event into a string, logs it and returns the UTF-8 bytes.
   * Kind 3 instead receives a SQLiteDatabase, runs two statements on it and returns null.
   */
  @Override
  public final Object apply(Object object) {
    switch (kind) {
      default -> {
        l9.r_2 sessionEvent = (l9.r_2) object;
        String encoded = l9.s_2.b.a(sessionEvent);
        Log.d("EventGDTLogger", "Session Event: " + encoded);
        byte[] bytes = encoded.getBytes(kotlin.text.Charsets.UTF_8);
        return bytes;
      }

      case 3 -> {
        i4.n_2 eventStore = (i4.n_2) target;
        SQLiteDatabase database = (SQLiteDatabase) object;
        // Deletes every row of log_event_dropped before writing the upload time, so the stored
        // time matches an emptied table.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The value returned by eventStore.b.a() is concatenated into the SQL text, so it is read
        // at the moment this branch runs.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a())
            .execute();
        return null;
      }
    }
  }

  /**
   * Ignores kind. The target must be a g8.b_2, and its b reference receives whatever
   * deferred.get() returns.
   */
  @Override
  public final void b(z8.b_2 deferred) {
    g8.b_2 proxy = (g8.b_2) target;
    // Level 3 is Log.DEBUG, so this message only appears when debug logging is enabled for this
    // tag.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
    }
    proxy.b.set((g8.a_2) deferred.get());
  }

  /**
   * Ignores kind, the dialog and the pressed button. Any call asks the fragment for camera
   * permission, and the answer comes back to the fragment under request code 2.
   */
  @Override
  public final void c(i.g_2 dialog, i.b_2 which) {
    Fragment fragment = (BackgroundFragment) target;
    fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 2);
  }

  @Override
  public final void done(Object object) {
    switch (kind) {
      default -> {
        StickerRecentView recentView = (StickerRecentView) target;
        List list = (List) object;
        // A null or empty list takes the else branch, which hides the list and shows the
        // empty-sticker error view with its click listener. A non-empty list is wrapped in a group
        // keyed "-1" and shown.
        if (list != null && !list.isEmpty()) {
          Sticker2.StickerGroup group = new Sticker2.StickerGroup();
          group.key = "-1";
          group.stickers = list;
          StickerRecentView.StickerRecentAdapter adapter = recentView.getAdapter();
          adapter.group = group;
          adapter.setStickers(group.stickers);
          recentView.hideProgress();
          recentView.hideError();
          recentView.getRecyclerView().setVisibility(View.VISIBLE);
        } else {
          recentView.hideProgress();
          recentView.getRecyclerView().setVisibility(View.GONE);
          recentView.errorView.show(R.drawable.img_keyboard_no_used_new, R.string.error_empty_sticker, null);
          recentView.errorView.setOnClickListener(recentView.getRecentEmptyClickListener());
          recentView.errorView.setVisibility(View.VISIBLE);
        }
        return;
      }

      case 14 -> {
        // Moves the sticker to the front of the recent list.
        Sticker2 sticker = (Sticker2) target;
        // Ignores the argument passed to done. At most StickerRecentStorage.MAX entries are
        // requested here.
        List<Sticker2> list = StickerRecentStorage.load(StickerRecentStorage.MAX);
        if (list.contains(sticker)) {
          ListIterator<Sticker2> iterator = list.listIterator();
          // Walks to the first element equal to the sticker. The hasNext exit is reached only if
          // contains and equals disagree, and it then inserts without removing anything.
          do {
            if (!iterator.hasNext()) {
              list.add(0, sticker);
              StickerRecentStorage.save(list);
              return;
            }
          } while (!iterator.next().equals(sticker));
          // Removes only the first match, so any later duplicates stay in the list. For example,
          // [A, B, C] with sticker B becomes [B, A, C] after the insert below.
          iterator.remove();
        }
        // When the sticker was not in the list, it is prepended and the list grows by one.
        list.add(0, sticker);
        StickerRecentStorage.save(list);
        return;
      }
    }
  }

  /**
   * Ignores kind. Passes each context from initializer.b.j() to initializer.c.b with the constant
   * 1, then returns null.
   */
  @Override
  public final Object execute() {
    h4.l_2 initializer = (h4.l_2) target;
    for (b4.q_2 transportContext : initializer.b.j()) {
      initializer.c.b(transportContext, 1);
    }
    return null;
  }

  @Override
  public final int getScore(Object object) {
    o0_2 format = (o0_2) target;
    e5.m_2 codecInfo = (e5.m_2) object;
    // Scores 1 only when both checks pass for the stored format. The && short-circuits, so e is
    // not called when g fails.
    return codecInfo.g(format) && codecInfo.e(format, false) ? 1 : 0;
  }

  /**
   * The default branch calls onDrmKeysRemoved on the argument. Kind 0 forwards to a_2.m, and kind
   * 5 hands the stored Metadata to the argument's onMetadata.
   */
  @Override
  public final void invoke(Object object) {
    switch (kind) {
      default -> {
        ((n4.b_2) object).onDrmKeysRemoved();
      }

      case 0 -> {
        a_2.m((b_2.a_2) target, (b_2) object);
      }

      case 5 -> {
        Metadata metadata = (Metadata) target;
        ((j1_2.c) object).onMetadata(metadata);
      }
    }
  }

  @Override
  public final void onActivityResult(Object object) {
    // Shared by kinds 17 and 21 as the enter_type value for request 1.
    String rewardVideo = "reward_video";
    switch (kind) {
      default -> {
        SetupFragment fragment = (SetupFragment) target;
        ActivityResult result = (ActivityResult) object;
        // -1 is Activity.RESULT_OK. On success the manager is initialized with the application
        // context, then page 0 is shown. Any other result code sets the view model's enabled value
        // to false.
        if (result.getResultCode() == -1) {
          com.tallatro.gwp.GwpManager gwpManager = com.tallatro.gwp.GwpManager.INSTANCE;
          Context applicationContext = fragment.requireContext().getApplicationContext();
          gwpManager.init(applicationContext);
          fragment.showPage(0);
        } else {
          fragment.getViewModel().enabled.setValue(Boolean.FALSE);
        }
      }

      case 13 -> {
        ContentPicker contentPicker = (ContentPicker) target;
        ActivityResult result = (ActivityResult) object;
        // The picked Uri reaches the listener only when the result is OK, the data Intent is
        // non-null, its Uri is non-null and a listener is set. Any other case is dropped silently.
        if (result.getResultCode() == -1) {
          Intent data = result.getData();
          if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
              ContentPicker.OnPickedListener listener = contentPicker.listener;
              if (listener != null) {
                listener.onPicked(uri);
              }
            }
          }
        }
      }

      case 16 -> {
        SoundGroupFragment fragment = (SoundGroupFragment) target;
        ActivityResult result = (ActivityResult) object;
        // Unlike the other branches, this one tolerates a null result. The sound is applied only
        // on OK when keyboard setup is not required.
        if (result != null && result.getResultCode() == -1 && !KeyboardEnabledChecker.isSetupRequired(fragment.requireContext())) {
          fragment.applySound(fragment.currentSelect, fragment.checkedChildIdx, fragment.checkedGroupIdx);
        }
      }

      case 17 -> {
        TorraZoSaveActivity activity = (TorraZoSaveActivity) target;
        ActivityResult result = (ActivityResult) object;
        if (result.getResultCode() == -1) {
          Intent data = result.getData();
          if (data != null) {
            // Missing extras default to false and 0, so a bare OK result grants no reward.
            boolean rewarded = data.getBooleanExtra("appluck_reward_result", false);
            int request = data.getIntExtra("request", 0);
            TorraZoSaveActivity$c message = new TorraZoSaveActivity$c(request, rewarded);
            // The message object is built even when debug logging is off; only the Log.d call is
            // skipped.
            if (DebugConfig.enabled) {
              Log.d("TorraZoSaveActivity", message.invoke());
            }
            if (rewarded) {
              activity.getRewardViewModel().onRewarded();
              // Request 2 still grants the reward but skips RewardStats.record.
              if (request != 2) {
                RewardStats.INSTANCE.record();
              }
              // Only request 1 maps to "reward_video"; any other value maps to
              // "reward_video_timeout". For example, request 2 gives "reward_video_timeout" and
              // records no stats.
              String enterType = request != 1 ? "reward_video_timeout" : rewardVideo;
              TrackSpec spec = new TrackSpec();
              spec.putExtra("page_name", "diy_finish_page");
              spec.putExtra("enter_type", enterType);
              spec.putExtra("oid", UnlockRewardedAd.INSTANCE.oid);
              EventTracker.EventParams builder = TrackSpecUtils.buildInstalledBundle(activity);
              // The three spec extras are added to the installed-app bundle before the event is
              // reported.
              for (Map.Entry<String, String> entry : spec.getExtras().entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
              }
              EventReporter.report("appluck_reward", "click", builder);
            }
          }
        }
      }

      case 20 -> {
        ThemeDetailActivity activity = (ThemeDetailActivity) target;
        ActivityResult result = (ActivityResult) object;
        // The theme is applied only on an OK result and only when canApply allows it.
        if (result.getResultCode() == -1 && activity.canApply()) {
          activity.applyTheme();
        }
      }

      // Same flow as kind 17, except that it calls onRewardGranted, takes the oid from WpUnlockRw,
      // and reads page_name from the launching intent with null turned into "".
      case 21 -> {
        WallpaperDetailNewActivity activity = (WallpaperDetailNewActivity) target;
        ActivityResult result = (ActivityResult) object;
        if (result.getResultCode() == -1) {
          Intent data = result.getData();
          if (data != null) {
            boolean rewarded = data.getBooleanExtra("appluck_reward_result", false);
            int request = data.getIntExtra("request", 0);
            WallpaperDetailNewActivity$g message = new WallpaperDetailNewActivity$g(request, rewarded);
            if (DebugConfig.enabled) {
              Log.d("WallpaperDetail", message.invoke());
            }
            if (rewarded) {
              activity.getRewardViewModel().onRewardGranted();
              if (request != 2) {
                RewardStats.INSTANCE.record();
              }
              String enterType = request != 1 ? "reward_video_timeout" : rewardVideo;
              TrackSpec spec = new TrackSpec();
              String pageName = activity.getIntent().getStringExtra("page_name");
              spec.putExtra("page_name", pageName == null ? "" : pageName);
              spec.putExtra("enter_type", enterType);
              spec.putExtra("oid", WpUnlockRw.INSTANCE.oid);
              EventTracker.EventParams builder = TrackSpecUtils.buildInstalledBundle(activity);
              for (Map.Entry<String, String> entry : spec.getExtras().entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
              }
              EventReporter.report("appluck_reward", "click", builder);
            }
          }
        }
      }
    }
  }

  /**
   * Copies the task's outcome into the source. The trySet calls make a second completion a no-op.
   * A failed task with a null exception, such as a canceled one, leaves the source untouched.
   */
  @Override
  public final Object then(Task task) {
    TaskCompletionSource source = (TaskCompletionSource) target;
    if (task.isSuccessful()) {
      source.trySetResult(task.getResult());
    } else if (task.getException() != null) {
      source.trySetException(task.getException());
    }
    return null;
  }

  /**
   * Ignores its input and returns an already-completed task holding the stored target.
   */
  @Override
  public final Task then(Object object) {
    com.google.firebase.remoteconfig.internal.b_2.a_2 response =
        (com.google.firebase.remoteconfig.internal.b_2.a_2) target;
    return Tasks.forResult(response);
  }
}
