/*
 * Recycler adapter for the local sound list, built on AutoMoreRecyclerView's load-more adapter.
 * Items of type 100 render as an add tile that launches EntryActivity through
 * OpenSoundEntryListener. Other items render as sound rows whose icon, badges, selection border
 * and download progress depend on the sound's type. setSounds replaces the list and calls
 * applySelection, which marks the row matching the saved sound setting. Row taps and delete taps
 * go to a SoundListFragment listener.
 */
package app.sound;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.plugin.manager.App;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import sound.SoundRepository;

import settings.ServiceSettings;

import sound.category.SoundListFragment;

import theme.SoundPreview;
import sound.SoundPreviewHolder;

import util.AppUninstaller;

import viewholder.SoundViewHolder;

public final class SoundListAdapter extends AutoMoreRecyclerView.LoadMoreAdapter {
    /**
     * Must be a SoundListFragment when set; without it, rows get no click handlers.
     */
    public SoundCallback listener;
    /**
     * Name or package of the last matched sound. applySelection skips its scan when the setting
     * equals this value, and setSounds resets it to empty to force a rescan.
     */
    public String currentName;
    public Sound selectedSound;
    /**
     * Guards the clear-and-refill in setSounds.
     */
    public final Object lock = new Object();
    public ArrayList sounds = new ArrayList();
    /**
     * While true, row taps do nothing and type 3 rows show a delete button.
     */
    public boolean editing = false;

    public interface SoundCallback {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i2) {
        // View type 0 is the add tile and 1 a sound row; any other value yields null.
        if (i2 == 0) {
            return new AddSoundViewHolder(layoutInflater.inflate(R.layout.item_fragment_add_sound, viewGroup, false));
        }
        if (i2 == 1) {
            return new SoundViewHolder(layoutInflater.inflate(R.layout.sound_fragment_local_item, viewGroup, false));
        }
        return null;
    }

    @Override
    public final int getItemViewType(int i2) {
        Sound sound;
        ArrayList arrayList = this.sounds;
        // Type 100 marks the add tile; an empty list or a null entry gives the row type.
        if (arrayList != null && !arrayList.isEmpty() && (sound = (Sound) this.sounds.get(i2)) != null && sound.type == 100) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        Context context;
        Drawable drawable;
        if (viewHolder instanceof AddSoundViewHolder) {
            viewHolder.itemView.setOnClickListener(new OpenSoundEntryListener());
        } else if (viewHolder instanceof SoundViewHolder) {
            ArrayList arrayList = this.sounds;
            if (arrayList != null && i2 < arrayList.size()) {
                final Sound sound = (Sound) this.sounds.get(i2);
                SoundViewHolder soundViewHolder = (SoundViewHolder) viewHolder;
                if (sound.type == 3) {
                    PackageManager packageManager = soundViewHolder.icon.getContext().getPackageManager();
                    try {
                        // Type 3 sounds show the label of the installed app named by pkgName; if
                        // the lookup fails, the stored name stays.
                        sound.name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(sound.pkgName, 0));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                int type = sound.type;
                // Cancels any Glide load still pending for this recycled view before the icon is
                // set below.
                Glide.with(soundViewHolder.icon.getContext()).clear(soundViewHolder.icon);
                if (type == 4) {
                    // Type 4 uses the current theme preview's drawable, or ic_icon when there is
                    // none, and shows the type badge.
                    SoundPreview preview = SoundPreviewHolder.SoundPreviewRegistry.instance.getCurrent();
                    if (preview != null) {
                        drawable = preview.getPreviewDrawable();
                    } else {
                        drawable = null;
                    }
                    if (drawable == null) {
                        soundViewHolder.icon.setImageResource(R.drawable.ic_icon);
                    } else {
                        soundViewHolder.icon.setImageDrawable(drawable);
                    }
                    soundViewHolder.typeBadge.setVisibility(View.VISIBLE);
                } else if (type == 5) {
                    // Type 5 loads sound.preview through Glide and shows white while loading or on
                    // error.
                    Glide.with(soundViewHolder.icon.getContext()).load(sound.preview).placeholder(R.color.white).error(R.color.white).into(soundViewHolder.icon);
                    soundViewHolder.typeBadge.setVisibility(8);
                } else {
                    Context context2 = soundViewHolder.icon.getContext();
                    Resources resources = context2.getResources();
                    int identifier = 0;
                    // Type 3 looks up ic_preview inside its own package through a package context;
                    // other types look up sound.icon in this app's package.
                    if (sound.type == 3) {
                        try {
                            context2 = soundViewHolder.icon.getContext().createPackageContext(sound.pkgName, 2);
                            identifier = context2.getResources().getIdentifier("ic_preview", "drawable", sound.pkgName);
                        } catch (PackageManager.NameNotFoundException e4) {
                            e4.printStackTrace();
                        }
                    } else {
                        identifier = resources.getIdentifier(sound.icon, "drawable", context2.getPackageName());
                    }
                    // getIdentifier returns 0 when nothing matches, so sound_item_img is resolved
                    // against the view's own context instead.
                    if (identifier == 0) {
                        context = soundViewHolder.icon.getContext();
                        identifier = R.drawable.sound_item_img;
                    } else {
                        context = context2;
                    }
                    // Any failure while loading the drawable falls back to the default image.
                    try {
                        soundViewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, identifier));
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        soundViewHolder.icon.setImageResource(R.drawable.sound_item_img);
                    }
                    soundViewHolder.typeBadge.setVisibility(View.GONE);
                }
                // Only type 3 rows can be deleted, and only in editing mode.
                if (this.editing && sound.type == 3) {
                    soundViewHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    soundViewHolder.deleteButton.setVisibility(View.GONE);
                }
                ImageView imageView = soundViewHolder.badge;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                View view = soundViewHolder.overlay;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // Selection uses Sound.equals; with no selection, only the border background is
                // reset.
                Sound sound2 = this.selectedSound;
                if (sound2 != null) {
                    if (sound.equals(sound2)) {
                        soundViewHolder.selectedBorder.setVisibility(View.VISIBLE);
                    } else {
                        soundViewHolder.selectedBorder.setVisibility(View.GONE);
                        soundViewHolder.selectedBorder.setBackgroundResource(R.drawable.bg_shape_f0f0f0_corners_4);
                    }
                } else {
                    soundViewHolder.selectedBorder.setBackgroundResource(R.drawable.bg_shape_f0f0f0_corners_4);
                }
                // Progress shows only for a type 5 sound that is not yet downloaded and is still
                // downloading, using sound.progress. Every other case resets it to 0 and hides it.
                if (sound.type == 5) {
                    if (!SoundRepository.getInstance().isDownloaded(sound)) {
                        if (!sound.isDownloading) {
                            soundViewHolder.downloadProgress.setVisibility(View.GONE);
                        } else {
                            soundViewHolder.downloadProgress.setProgress(sound.progress);
                            soundViewHolder.downloadProgress.setVisibility(View.VISIBLE);
                        }
                    } else {
                        soundViewHolder.downloadProgress.setProgress(0);
                        soundViewHolder.downloadProgress.setVisibility(View.GONE);
                    }
                } else {
                    soundViewHolder.downloadProgress.setProgress(0);
                    soundViewHolder.downloadProgress.setVisibility(View.GONE);
                }
                if (this.listener != null) {
                    // Both handlers capture the position at bind time.
                    soundViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view2) {
                            // Taps are dropped while editing; otherwise the fragment plays the
                            // sound at the bound position.
                            if (SoundListAdapter.this.editing) {
                                return;
                            }
                            ((SoundListFragment) SoundListAdapter.this.listener).playSoundAt(i2);
                        }
                    });
                    soundViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view2) {
                            SoundListFragment soundListFragment = (SoundListFragment) SoundListAdapter.this.listener;
                            // Reads the fragment's own mSound list, not this adapter's, and does
                            // nothing when the position is outside its range.
                            ArrayList arrayList2 = soundListFragment.mSound;
                            if (arrayList2 != null && i2 < arrayList2.size()) {
                                Sound sound3 = soundListFragment.mSound.get(i2);
                                // Type 3 is uninstalled; every other type only gets a
                                // cannot-delete toast.
                                if (sound3.type == 3) {
                                    AppUninstaller.uninstall(soundListFragment.getContext(), sound3.pkgName);
                                } else {
                                    Toast.makeText(soundListFragment.getContext(), R.string.can_not_delete, 0).show();
                                }
                                BaseBundle bundle = new Bundle();
                                bundle.putString("pkgName", App.getContext().getPackageName());
                                bundle.putString("themeVersion", "20180126");
                                bundle.putString("n", sound3.name);
                                bundle.putString("i", String.valueOf(i2));
                                soundListFragment.getContext();
                                AppEventLogger.logEvent("sound_local", "sound_delete", "item", null, null);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public final int getDataItemCount() {
        // A null list counts as empty.
        ArrayList arrayList = this.sounds;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public final void setSounds(List<Sound> list) {
        // A null list clears the adapter.
        if (list == null) {
            list = new ArrayList();
        }
        synchronized (this.lock) {
            this.sounds.clear();
            this.sounds.addAll(list);
            this.currentName = "";
            // Passes false because notifyDataSetChanged follows right after.
            applySelection(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Syncs selectedSound with the saved sound setting, which is read with "Sound Off" as its
     * default. The scan matches by suffix, first on the name and then on the package name. It does
     * not stop at the first match, so the last match wins. With z true, each match also refreshes
     * the list.
     */
    public final void applySelection(boolean z) {
        String[] strArr = {"Sound Off", "Default"};
        SoundPreview preview = SoundPreviewHolder.SoundPreviewRegistry.instance.getCurrent();
        AppContextHolder.getInstance().getContext();
        String soundName = ServiceSettings.getSoundName(strArr[0]);
        // When the current theme preview is missing or cannot play sound, a "Theme.Sound" setting
        // is rewritten to "Default", and this pass matches against "Sound Off".
        if ((preview == null || !preview.isSoundSupported()) && "Theme.Sound".equals(soundName)) {
            soundName = strArr[0];
            AppContextHolder.getInstance().getContext();
            ServiceSettings.setSoundName("Default");
        }
        // Skips the scan when the setting equals the value already matched.
        if (!TextUtils.isEmpty(this.currentName) && this.currentName.equals(soundName)) {
            return;
        }
        for (Sound sound : (ArrayList<Sound>) this.sounds) {
            // Suffix match: the setting "Grand Piano" matches a sound named "Piano", and a later
            // match of either kind replaces it.
            if (!TextUtils.isEmpty(sound.name) && soundName.endsWith(sound.name)) {
                this.selectedSound = sound;
                this.currentName = sound.name;
                if (z) {
                    notifyDataSetChanged();
                }
            } else if (!TextUtils.isEmpty(sound.pkgName)) {
                if (soundName.endsWith(sound.pkgName)) {
                    this.selectedSound = sound;
                    this.currentName = sound.pkgName;
                    if (z) {
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public final class AddSoundViewHolder extends RecyclerView.ViewHolder {
        public AddSoundViewHolder(View view) {
            super(view);
        }
    }
}
