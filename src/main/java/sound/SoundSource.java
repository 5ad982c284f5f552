package sound;

import android.content.Context;
import android.media.SoundPool;

import java.io.File;

/**
 * What the keyboard plays on a key press: a sound file of the app (downloaded, type 5) or, for the
 * built-in "Default" and the bundled sounds, the system's key click. volume is 0 to 1, negative
 * for the system's own.
 */
public class SoundSource {
    public final String name;
    public final int type;
    public float volume = -1f;

    public SoundSource(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /** Loads the sound into the pool; 0 when it has no file of its own (the system click plays). */
    public int load(Context context, SoundPool pool) {
        if (type != 5) {
            return 0;
        }
        File file = SoundRepository.getInstance().findSoundFile(name);
        return file == null ? 0 : pool.load(file.getPath(), 1);
    }
}
