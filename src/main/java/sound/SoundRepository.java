package sound;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.modulesystem.SystemContext;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;
import prefs.PrefReader;
import prefs.PrefWriter;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import settings.ServiceSettings;

/**
 * Downloaded sounds (type 5): each lives in files/sounds/NAME (its sound file and sound.json), and
 * their names, in the order they came, are the JSON list in pref_downloaded_sounds. Also applies a
 * sound: the keyboard setting pref_sound_name and the player's source.
 */
public final class SoundRepository {
    static final String KEY_SAVED_NAMES = "pref_downloaded_sounds";
    private static final String INFO = "sound.json";
    private static final SoundRepository instance = new SoundRepository();

    public static SoundRepository getInstance() {
        return instance;
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public String getDirectory(Sound sound) {
        return getDirectory(sound.name);
    }

    private String getDirectory(String name) {
        return new File(context().getFilesDir(), "sounds/" + name).getPath();
    }

    /** Where a sound pack's zip is kept before it is unzipped into the sound's directory. */
    public String getZipPath(Sound sound) {
        return getDirectory(sound) + ".zip";
    }

    /** Where the sound's download goes: its directory and the file name of download_url. */
    public String getLocalPath(Sound sound) {
        String file = sound.download_url == null ? null : Uri.parse(sound.download_url).getLastPathSegment();
        return new File(getDirectory(sound), TextUtils.isEmpty(file) ? "sound" : file).getPath();
    }

    /** The playable file of a downloaded sound, or null. */
    public File findSoundFile(String name) {
        File[] files = new File(getDirectory(name)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().equals(INFO)) {
                    return file;
                }
            }
        }
        return null;
    }

    public boolean isSoundValid(Sound sound) {
        return findSoundFile(sound.name) != null;
    }

    public boolean isDownloaded(Sound sound) {
        return sound != null && !TextUtils.isEmpty(sound.name) && getSavedNames().contains(sound.name) && isSoundValid(sound);
    }

    public ArrayList<String> getSavedNames() {
        ArrayList<String> names = new Gson().fromJson(PrefReader.getString(KEY_SAVED_NAMES, "[]"),
                new TypeToken<ArrayList<String>>() { }.getType());
        return names == null ? new ArrayList<>() : names;
    }

    public void saveNames(List<String> names) {
        PrefWriter.putString(KEY_SAVED_NAMES, new Gson().toJson(names == null ? new ArrayList<String>() : names));
    }

    /** Keeps a downloaded sound: its sound.json beside the file, and its name in the list. */
    public void addSound(Sound sound) throws IOException {
        File dir = new File(getDirectory(sound));
        dir.mkdirs();
        try (Writer out = new FileWriter(new File(dir, INFO))) {
            new Gson().toJson(sound, out);
        }
        ArrayList<String> names = getSavedNames();
        if (!names.contains(sound.name)) {
            names.add(sound.name);
            saveNames(names);
        }
    }

    /** Removes a downloaded sound's files (its name is taken off the list by the caller). */
    public void deleteSound(String name) {
        deleteTree(new File(getDirectory(name)));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** The downloaded sounds, in the order they came. */
    public ArrayList<Sound> getExtraSounds() {
        ArrayList<Sound> sounds = new ArrayList<>();
        for (String name : getSavedNames()) {
            try (Reader in = new FileReader(new File(getDirectory(name), INFO))) {
                Sound sound = new Gson().fromJson(in, Sound.class);
                if (sound != null) {
                    sound.type = 5;
                    sounds.add(sound);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sounds;
    }

    /** How many sounds at the head of the list are free: those the app brings (all but downloaded ones). */
    public int countFreeSounds(List<Sound> sounds) {
        int free = 0;
        for (Sound sound : sounds) {
            if (sound.type != 5) {
                free++;
            }
        }
        return free;
    }

    /** What the keyboard plays for the sound; null for "Sound Off" or an unknown sound. */
    public static SoundSource findSource(Sound sound) {
        if (sound == null) {
            return null;
        }
        switch (sound.type) {
            case 1:
                return "Sound Off".equals(sound.pkgName) ? null : new SoundSource("Default", 1);
            case 2:
            case 5:
                return new SoundSource(sound.name, sound.type);
            case 3:
                return new PackageSoundSource(sound.pkgName);
            case 4:
                return new BundledSoundSource(sound.pkgName);
            default:
                return null;
        }
    }

    /**
     * Makes the sound the keyboard's: "Sound Off" turns sound off; any other sound turns it on,
     * is saved as pref_sound_name (a downloaded sound by name, others by package name) and becomes
     * the player's source.
     */
    public static void apply(Sound sound) {
        ServiceSettings settings = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        SoundSource source = findSource(sound);
        settings.setSoundEnabled(source != null);
        ServiceSettings.saveSoundName(sound.type == 5 ? sound.name : sound.pkgName);
        if (source != null) {
            source.volume = settings.getVolume();
        }
        SoundPlayer.getInstance().setSource(source);
    }

    /**
     * The source of the saved sound (pref_sound_name), as apply set it, for the keyboard after a
     * restart: a downloaded sound by name, a local one by package name, else a theme's own sound
     * (the system click when it has none); null while sound is off.
     */
    public static SoundSource findSavedSource() {
        if (!ServiceSettings.isSoundOn()) {
            return null;
        }
        String saved = ServiceSettings.getSoundName("");
        SoundSource source = new BundledSoundSource(saved);
        List<Sound> sounds = getInstance().getExtraSounds();
        sounds.addAll(((SoundService) SystemContext.getInstance().getSystemService("kika_sound")).querySoundsFromLocal());
        for (Sound sound : sounds) {
            if (saved.equals(sound.type == 5 ? sound.name : sound.pkgName)) {
                source = findSource(sound);
                break;
            }
        }
        if (source != null) {
            source.volume = ((ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).getVolume();
        }
        return source;
    }
}
