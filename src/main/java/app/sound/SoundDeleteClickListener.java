/*
 * Handles the delete button on a SoundGroupAdapter row. For type 5 sounds it first removes every
 * trace of the sound. It resets the active sound setting if it pointed here, drops the name from
 * the repository's saved list and queues a background delete. It also removes the sound from the
 * persisted bought list and the local list, then rebuilds and re-expands the adapter's groups. For
 * any sound it then hands off to the owning SoundGroupFragment, which uninstalls type 3 packages
 * and flags type 5 deletions for refresh, and logs a sound_delete event.
 */
package app.sound;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import appcontext.AppContextHolder;


import com.bluelinelabs.logansquare.LoganSquare;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.plugin.manager.App;

import java.io.IOException;
import java.util.ArrayList;

import repository.SoundDeleteTask;
import sound.SoundPlayer;
import sound.SoundRepository;

import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;

import settings.ServiceSettings;

import sound.category.SoundGroupFragment;

import util.AppUninstaller;
import prefs.PrefWriter;

public final class SoundDeleteClickListener implements View.OnClickListener {
    public final SoundGroupAdapter owner;
    public final Sound sound;
    public final int position;

    public SoundDeleteClickListener(SoundGroupAdapter soundGroupAdapter, Sound sound, int i2, int i3) {
        this.owner = soundGroupAdapter;
        this.sound = sound;
        this.position = i3;
    }

    @Override
    public final void onClick(View view) {
        if (this.sound.type == 5) {
            AppContextHolder.getInstance().getContext();
            String currentSound = ServiceSettings.getSoundName("Sound Off");
            if (!TextUtils.isEmpty(currentSound) && currentSound.equals(this.sound.name)) {
                AppContextHolder.getInstance().getContext();
                // Falling back to "Sound Off", disabling sound and dropping the player's source
                // keep the player from using the sound being removed.
                ServiceSettings.setSoundName("Sound Off");
                ((ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).setSoundEnabled(false);
                SoundPlayer.getInstance().setSource(null);
                SoundPlayer.getInstance().release();
            }
            SoundRepository repository = SoundRepository.getInstance();
            String str = this.sound.name;
            try {
                ArrayList<String> savedNames = repository.getSavedNames();
                if (savedNames != null && !savedNames.isEmpty()) {
                    savedNames.remove(str);
                    // The delete task runs on the IO worker with no UI callback. It is only queued
                    // when a saved list exists, while saveNames runs either way.
                    WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new SoundDeleteTask(repository, str)).submit(WorkMode.UI(), null);
                }
                repository.saveNames(savedNames);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            SoundGroupAdapter soundGroupAdapter2 = this.owner;
            String str2 = this.sound.name;
            if (!TextUtils.isEmpty(str2) && !soundGroupAdapter2.boughtSoundNames.isEmpty()) {
                soundGroupAdapter2.boughtSoundNames.remove(str2);
                try {
                    // Stored as JSON; a serialization failure leaves the pref unchanged even
                    // though the in-memory list is already trimmed.
                    PrefWriter.putString("pref_local_bought_sounds", LoganSquare.serialize(new ArrayList(soundGroupAdapter2.boughtSoundNames)));
                } catch (IOException unused) {
                }
            }
            soundGroupAdapter2.localSounds.remove(this.sound);
            // Groups are rebuilt from scratch: 0 for the local group while local sounds remain,
            // and 1 for the other group. Removing the last local sound while three others remain
            // gives [1].
            soundGroupAdapter2.groupTypes.clear();
            if (soundGroupAdapter2.localSounds.size() > 0) {
                soundGroupAdapter2.groupTypes.add(0);
            }
            if (soundGroupAdapter2.sounds.size() > 0) {
                soundGroupAdapter2.groupTypes.add(1);
            }
            soundGroupAdapter2.refreshGroups();
            soundGroupAdapter2.notifyDataSetChanged();
            // Expands every group after the data change, so none is left collapsed by the refresh.
            for (int i2 = 0; i2 < soundGroupAdapter2.groupTypes.size(); i2++) {
                soundGroupAdapter2.expandableManager.expandGroup(i2);
            }
        }
        // The adapter's listener must be a SoundGroupFragment or this cast fails.
        SoundGroupFragment fragment = (SoundGroupFragment) this.owner.listener;
        Sound deleted = this.sound;
        int index = this.position;
        if (deleted != null) {
            if (deleted.type == 3) {
                AppUninstaller.uninstall(fragment.getContext(), deleted.pkgName);
            }
            if (deleted.type == 5) {
                fragment.needRefresh = true;
            }
            BaseBundle bundle = new Bundle();
            bundle.putString("pkgName", App.getContext().getPackageName());
            bundle.putString("themeVersion", "20180126");
            bundle.putString("n", deleted.name);
            bundle.putString("i", String.valueOf(index));
            fragment.getContext();
            AppEventLogger.logEvent("sound_local", "sound_delete", "item", new AppEventLogger.EventParams((Bundle) bundle));
        }
    }
}
