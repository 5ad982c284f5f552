package sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import appcontext.AppContextHolder;

/**
 * Plays the key sound: the source's own file through a SoundPool, or the system's key click when
 * the source has none. The keyboard's source is set when a sound is applied; the DIY editor and
 * the try screen prepare and play a sound to let it be heard.
 */
public final class SoundPlayer {
    private static SoundPlayer instance;

    private SoundSource source;
    private SoundPool pool;
    private int soundId;
    private int pendingSoundId;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public SoundSource getSource() {
        return source;
    }

    /** The source to play from now on; null plays nothing. */
    public synchronized void setSource(SoundSource source) {
        this.source = source;
        prepare();
    }

    public void setSoundSource(SoundSource source) {
        setSource(source);
    }

    /** Loads the current source's file, if it has one. */
    public synchronized void prepare() {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
            pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    synchronized (SoundPlayer.this) {
                        if (status == 0 && sampleId == pendingSoundId && sampleId == soundId) {
                            pendingSoundId = 0;
                            play();
                        }
                    }
                }
            });
        }
        if (soundId != 0) {
            pool.unload(soundId);
        }
        soundId = source == null ? 0 : source.load(context(), pool);
    }

    public void prepare(Sound sound) {
        setSource(SoundRepository.findSource(sound));
    }

    /** Plays the source once; "Sound Off" (no source) stays silent. */
    public synchronized void play() {
        if (source == null) {
            return;
        }
        float volume = source.volume < 0 ? 1f : source.volume;
        if (soundId != 0 && pool != null) {
            pool.play(soundId, volume, volume, 1, 0, 1f);
        } else {
            AudioManager audioManager = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, source.volume);
        }
    }

    public synchronized void play(Sound sound) {
        prepare(sound);
        if (soundId != 0) {
            pendingSoundId = soundId;
            return;
        }
        play();
    }

    /** A key of the DIY preview was tapped: every key plays the same sound. */
    public void play(int viewId) {
        play();
    }

    public synchronized void release() {
        if (pool != null) {
            pool.release();
            pool = null;
        }
        soundId = 0;
        pendingSoundId = 0;
    }
}
