package com.kika.kikaguide.moduleBussiness.sound;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.network.bean.Result;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.sound.api.SoundService2;
import appcontext.AppContextHolder;
import query.SoundQueryCallback;
import store.LoadInfoStore;

/**
 * The "kika_sound" system service: the sounds the app has (built-in, installed sound packages)
 * and the tap sounds the content server offers.
 */
public class SoundService {
    /** The action an installed sound package answers to. */
    public static final String ACTION_SOUND_PACK = "com.kika.keyboard.sound.PACK";

    /** "Sound Off" and "Default", then the installed sound packages. */
    public ArrayList<Sound> querySoundsFromLocal() {
        ArrayList<Sound> sounds = new ArrayList<>();
        sounds.add(new Sound("Sound Off", "Sound Off", 1, "menu_icon_sound_off"));
        sounds.add(new Sound("Default", "Default", 1, "sound_item_img"));
        Context context = AppContextHolder.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        Set<String> seen = new HashSet<>();
        List<ResolveInfo> packs = pm.queryIntentActivities(new Intent(ACTION_SOUND_PACK), 0);
        for (ResolveInfo info : packs) {
            String pkg = info.activityInfo.packageName;
            if (seen.add(pkg)) {
                sounds.add(new Sound(pkg, pkg, 3, null));
            }
        }
        return sounds;
    }

    /** Asks the server for its tap sounds; the callback gets them as one Sound's sound_list. */
    public void querySoundsFromServer(SoundQueryCallback callback) {
        LoadInfoStore.create(SoundService2.class).fetchTapSounds().enqueue(new LoadInfoStore.Callback<Result<Sound>>() {
            @Override
            public void onResponse(Result<Sound> body) {
                if (body == null || body.errorCode != 0) {
                    callback.onResult(null);
                    return;
                }
                Sound answer = new Sound();
                answer.sound_list = body.data == null ? new ArrayList<>() : new ArrayList<>(body.data);
                callback.onResult(answer);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure();
            }
        });
    }
}
