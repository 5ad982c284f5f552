/*
 * Looks for a keyboard theme's sound file under the app's files directory and loads the first one
 * found into the SoundPool.
 */
package sound;

import android.content.Context;
import android.media.SoundPool;

import java.io.File;

/** The sound that a keyboard theme brings (type 4): sound.wav or sound.ogg in the theme's folder. */
public class BundledSoundSource extends SoundSource {
    public final String packageName;

    public BundledSoundSource(String packageName) {
        super(packageName, 4);
        this.packageName = packageName;
    }

    @Override
    public int load(Context context, SoundPool pool) {
        // The search order decides which file wins: pack_theme before custom_theme, and .wav
        // before .ogg. For package p, the first path tried is files/pack_theme/p/sound.wav. If
        // none exists, load returns 0.
        for (String dir : new String[]{"pack_theme/", "custom_theme/"}) {
            for (String file : new String[]{"sound.wav", "sound.ogg"}) {
                File sound = new File(context.getFilesDir(), dir + packageName + "/" + file);
                if (sound.isFile()) {
                    return pool.load(sound.getPath(), 1);
                }
            }
        }
        return 0;
    }
}
