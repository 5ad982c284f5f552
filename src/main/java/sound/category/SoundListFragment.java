/*
 * Lists keyboard sounds in a grid, mixing sounds stored on the device with sounds fetched from a
 * server, and applies or opens the one the user taps. loadSounds splits the local sounds into free
 * and VIP lists, the server callback merges server sounds into them, and mergeSoundLists builds
 * mSound in display order for the adapter. If nothing is left, it shows a retry button instead.
 * Taps go to playSoundAt, which applies a sound directly, opens a detail screen, or first opens
 * keyboard setup. A tap paused by setup is kept in checkedIdx and replayed on an EventBus message
 * with code 35.
 */
package sound.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.widget.UltimateRecyclerView;

import app.sound.SoundListAdapter;
import app.sticker.ui.EditableFragment;
import app.callback.TaggedCallback;
import decoration.ItemSpacingDecoration;
import event.MessageEvent;
import keyboard.KeyboardEnabledChecker;
import launcher.ActivityLauncher;
import model.SoundCategoryItem;
import prefs.PrefReader;
import theme.SoundPreview;
import sound.SoundPreviewHolder;
import query.SoundQueryCallback;
import app.setup.SetupEventKtKt;
import sound.SoundRepository;
import fj.TrackSpecUtilsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundListFragment extends EditableFragment implements SoundListAdapter.SoundCallback {

    public static final int NO_INDEX = 0;
    public UltimateRecyclerView soundList;
    /**
     * Holds the sounds in display order. mergeSoundLists rebuilds this list and hands it to the
     * adapter, and playSoundAt indexes into it.
     */
    public ArrayList<Sound> mSound = new ArrayList<>();
    public SoundListAdapter mAdapter;
    /**
     * Stays false until the first onResume or unhide. That first call only sets the flag; every
     * later call reapplies the adapter's selection.
     */
    public boolean resume = false;
    /**
     * A value of -1 means no tap is waiting. It holds a list index only while playSoundAt has
     * opened setup for that tap.
     */
    public int checkedIdx = -1;
    /**
     * Holds the names of bought sounds, or the package name when a sound has no name, read from
     * preferences. playSoundAt applies a non-type-1 sound directly only if its key is in this set.
     */
    public final HashSet<String> mBoughtSoundsSet = new HashSet<>();

    /**
     * True when the server failed or returned null, so only local sounds are shown. False after a
     * server list was merged. An empty server list leaves it unchanged.
     */
    public boolean usingFallbackData;

    public ActivityResultLauncher<Intent> setupLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSound = new ArrayList<>();
        // The result launcher is registered in onCreate because AndroidX requires registration
        // before the fragment is started.
        setupLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TaggedCallback(this, 20));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_sound, container, false);
        soundList = rootView.findViewById(R.id.recycler_view);
        // Registered here and unregistered in onDestroyView. Keeping the pair on the view
        // lifecycle means a recreated view does not register twice, which EventBus rejects.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        int spans = this.getResources().getInteger(R.integer.recycler_view_grid_layout_manager_sound_span_count);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this.getActivity(), spans);
        soundList.setLayoutManager(mGridLayoutManager);

        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(v.getContext());
        soundList.getmRecyclerView().addItemDecoration(itemDecoration);

        mAdapter = new SoundListAdapter();
        mAdapter.listener = this;
        soundList.setAdapter(mAdapter);
        // The loading state lasts until mergeSoundLists either sets the sounds or shows retry.
        // Bought sounds are read first, so playSoundAt can check them.
        soundList.showLoading();
        loadBoughtSounds();
        loadSounds();
    }

    @Override
    public final void setEditMode(boolean edit) {
        // Before the view exists the adapter is null and the call does nothing. Otherwise every
        // cell is rebound to show or hide its edit state.
        if (mAdapter != null) {
            mAdapter.editing = edit;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shares the resume flag with onResume. Whichever of the two runs first only sets the
        // flag, and later visits reapply the selection, so the selection refreshes when returning
        // from another screen.
        if (!hidden) {
            if (resume) {
                if (mAdapter != null) {
                    mAdapter.applySelection(true);
                }
            } else {
                resume = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundList.setAdapter(null);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resume) {
            if (mAdapter != null) {
                mAdapter.applySelection(true);
            }
        } else {
            resume = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Activity activity = getActivity();
        // Drops events that arrive while the fragment is leaving or detached.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        if (messageEvent.code == 37) {
            loadBoughtSounds();
        }
        // Replays the tap parked by playSoundAt, but only once setup is no longer required.
        // playSoundAt clears checkedIdx again.
        if (checkedIdx >= 0 && messageEvent.code == 35 && !KeyboardEnabledChecker.isSetupRequired(getActivity())) {
            playSoundAt(checkedIdx);
        }
    }

    /**
     * Returns false when no setup is needed. Otherwise it returns true, even if the launcher is
     * null, and the caller must then stop applying the sound.
     */
    public final boolean openSetupIfNeeded() {
        FragmentActivity context = requireActivity();
        if (!KeyboardEnabledChecker.isSetupRequired(context)) {
            return false;
        }
        String entranceName = "";
        String entrancePkg = "";
        // The entrance name and package come from the preview currently registered, if any.
        // Otherwise they stay as empty strings.
        final SoundPreview preview = SoundPreviewHolder.SoundPreviewRegistry.instance.getCurrent();
        if (preview != null) {
            entranceName = preview.name;
            entrancePkg = preview.packageName;
        }
        Bundle bundle = SetupEventKtKt.buildEventBundle("store", entranceName, entrancePkg, "sound", "other");
        Intent intent = SetupKeyboardActivity.Companion.newIntent(context, bundle);
        if (setupLauncher != null) {
            ActivityLauncher.launch(setupLauncher, intent);
        }
        return true;
    }

    public final void loadSounds() {
        // The extra sounds from the repository are appended to the local ones before splitting.
        // Example: with 7 sounds and countFreeSounds returning 3, indexes 0–2 get vip_status 0 and
        // go to the free list, and 3–6 get 1 and go to VIP.
        SoundService soundService = (SoundService) SystemContext.getInstance().getSystemService("kika_sound");
        ArrayList<Sound> sounds = soundService.querySoundsFromLocal();
        final ArrayList<Sound> vipSounds = new ArrayList<>();
        final ArrayList<Sound> freeSounds = new ArrayList<>();
        sounds.addAll(SoundRepository.getInstance().getExtraSounds());
        if (!sounds.isEmpty()) {
            int demos = SoundRepository.getInstance().countFreeSounds(sounds);
            for (int i = 0; i < sounds.size(); i++) {
                Sound sound = sounds.get(i);
                if (i < demos) {
                    sound.vip_status = 0;
                    freeSounds.add(sound);
                } else {
                    sound.vip_status = 1;
                    vipSounds.add(sounds.get(i));
                }
            }
        }
        // Each callback checks that the fragment is still attached before it touches state. Every
        // path ends in mergeSoundLists, so the loading view always gets replaced.
        soundService.querySoundsFromServer(new SoundQueryCallback() {
            @Override
            public void onFailure() {
                if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
                    return;
                }
                usingFallbackData = true;
                mergeSoundLists(SoundListFragment.this, freeSounds, vipSounds);
            }

            @Override
            public void onStart(SoundCategoryItem item) {
                EditableFragment fragment = SoundListFragment.this;
                if (item != null) {
                    // Creates the shared pending list on first use and skips null items.
                    if (fragment.pendingItems == null) {
                        fragment.pendingItems = new ArrayList<>();
                    }
                    fragment.pendingItems.add(item);
                }
            }

            @Override
            public void onResult(Object result) {
                Sound data = (Sound) result;
                if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
                    return;
                }
                if (data == null) {
                    usingFallbackData = true;
                    mergeSoundLists(SoundListFragment.this, freeSounds, vipSounds);
                    return;
                }
                if (data.sound_list == null || data.sound_list.isEmpty()) {
                    mergeSoundLists(SoundListFragment.this, freeSounds, vipSounds);
                    return;
                }
                // Reversing first, then inserting each item at a fixed index, keeps the server's
                // order. Example: free A, B become B, A, and inserting each at index 2 gives f0,
                // f1, A, B. VIP X, Y are each put at index 0, giving X, Y before the local VIP
                // sounds. With at most one local free sound, items are appended in reversed order.
                Collections.reverse(data.sound_list);
                for (Sound s : data.sound_list) {
                    if (s.vip_status == 0) {
                        if (freeSounds.size() > 1) {
                            freeSounds.add(2, s);
                        } else {
                            freeSounds.add(s);
                        }
                    } else {
                        vipSounds.add(0, s);
                    }
                }
                usingFallbackData = false;
                mergeSoundLists(SoundListFragment.this, freeSounds, vipSounds);
            }
        });
    }

    public final void playSoundAt(int idx) {
        // An index past the end drops the pending tap and does nothing.
        if (mSound == null || mSound.size() <= idx) {
            checkedIdx = -1;
            return;
        }

        Sound sound = mSound.get(idx);
        // Cleared before branching; the setup paths below set it back to idx.
        checkedIdx = -1;
        if (sound == null) return;
        // Type 1 sounds are always applied here, after setup if needed. For "Sound Off" by
        // package, the sound is applied but the try screen is skipped.
        if (sound.type == 1) {
            if (openSetupIfNeeded()) {
                checkedIdx = idx;
                return;
            }
            SoundRepository.apply(sound);
            if (mAdapter != null) {
                mAdapter.selectedSound = sound;
                mAdapter.notifyDataSetChanged();
            }
            if ("Sound Off".equals(sound.pkgName))
                return;
            if (getActivity() == null) return;
            Activity activity = getActivity();
            startActivity(KeyboardSoundTryActivity.Companion.newIntent(activity));
        } else {
            String name = sound.pkgName;
            if (!TextUtils.isEmpty(sound.name)) {
                name = sound.name;
            }
            // Only a bought sound that is type 2, or type 5 and already downloaded, is applied
            // here. Anything else falls through to the detail screen, for example every type 3
            // sound and any sound not bought.
            if (mBoughtSoundsSet.contains(name)) {
                if ((sound.type == 5 && SoundRepository.getInstance().isDownloaded(sound))
                        || sound.type == 2) {
                    if (openSetupIfNeeded()) {
                        checkedIdx = idx;
                        return;
                    }
                    SoundRepository.apply(sound);
                    if (mAdapter != null) {
                        mAdapter.selectedSound = sound;
                        mAdapter.notifyDataSetChanged();
                    }
                    if (getActivity() == null) return;
                    Activity activity = getActivity();
                    startActivity(KeyboardSoundTryActivity.Companion.newIntent(activity));
                    return;
                }
            }
            if (getActivity() == null) return;
            TrackSpec trackSpec = new TrackSpec();
            trackSpec.setPageName("customize_page_Sound");
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, SoundContentActivity.class);
            // Passes the sound as a Parcelable and tags the intent with the customize page name.
            intent.putExtra("key_sound", (Parcelable) sound);
            TrackSpecUtilsKt.putSpec(intent, trackSpec);
            startActivity(intent);
        }

    }

    public final void loadBoughtSounds() {
        // The preference holds a JSON list of strings, parsed with LoganSquare.
        String boughtSoundsSetString = PrefReader.getString("pref_local_bought_sounds", "");
        try {
            List<String> boughtSoundsSet = LoganSquare.parseList(boughtSoundsSetString, String.class);
            // A null or empty list leaves the previous set as it is. A parse failure is printed
            // and the set is also kept.
            if (boughtSoundsSet != null && !boughtSoundsSet.isEmpty()) {
                mBoughtSoundsSet.clear();
                mBoughtSoundsSet.addAll(boughtSoundsSet);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Orders the list as: first two free sounds, first four VIP sounds, then the remaining free and VIP sounds.
    public static void mergeSoundLists(SoundListFragment fragment, ArrayList<Sound> freeSounds, ArrayList<Sound> vipSounds) {
        // Example: with 5 free and 6 VIP sounds, mSound becomes f0, f1, v0–v3, f2–f4, v4, v5. With
        // 1 free and 3 VIP, it becomes f0, v0–v2.
        List<Sound> tempFreeSounds = freeSounds;
        List<Sound> tempFreeSubSounds = null;
        List<Sound> tempVipSubSounds = null;
        List<Sound> tempVipSounds = vipSounds;

        // Cleared first; the lists added below are views of the caller's lists, not copies in
        // mSound.
        fragment.mSound.clear();

        if (freeSounds.size() > 2) {
            tempFreeSounds = freeSounds.subList(0, 2);
            tempFreeSubSounds = freeSounds.subList(2, freeSounds.size());
        }
        if (vipSounds.size() > 4) {
            tempVipSounds = vipSounds.subList(0, 4);
            tempVipSubSounds = vipSounds.subList(4, vipSounds.size());
        }
        fragment.mSound.addAll(tempFreeSounds);
        fragment.mSound.addAll(tempVipSounds);
        if (tempFreeSubSounds != null) {
            fragment.mSound.addAll(tempFreeSubSounds);
        }
        if (tempVipSubSounds != null) {
            fragment.mSound.addAll(tempVipSubSounds);
        }
        synchronized (fragment) {
            // An empty result shows a retry button whose click runs loadSounds again. Otherwise
            // the adapter gets the rebuilt list.
            if (fragment.mSound == null || fragment.mSound.size() == 0) {
                fragment.soundList.showRetry(fragment.getString(R.string.online_retry_btn), new RetryClickListener(fragment));
            } else {
                fragment.mAdapter.setSounds(fragment.mSound);
            }

        }
    }
}
