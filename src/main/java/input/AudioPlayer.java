package input;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import androidx.preference.PreferenceManager;

import appcontext.AppContextHolder;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import settings.ServiceSettings;
import sound.SoundPlayer;

/** Key-press feedback: the vibration and the key sound the settings ask for. */
public final class AudioPlayer {
    private static AudioPlayer instance;

    private AudioManager audioManager;
    private Vibrator vibrator;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
            instance.refresh();
        }
        return instance;
    }

    /** Takes the system's audio and vibration services again. */
    public void refresh() {
        Context context = AppContextHolder.getInstance().getContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public boolean hasVibrator() {
        return vibrator != null && vibrator.hasVibrator();
    }

    /** Vibrates for the given milliseconds; a negative length means the system's key-press length. */
    public void vibrate(int milliseconds) {
        if (hasVibrator()) {
            vibrator.vibrate(milliseconds < 0 ? 20 : milliseconds);
        }
    }

    /** The feedback of one key press, as the settings ask for it. */
    public void onKeyPress() {
        Context context = AppContextHolder.getInstance().getContext();
        ServiceSettings settings = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        if (settings.isVibrateOn()) {
            vibrate(ServiceSettings.getVibrationDuration(PreferenceManager.getDefaultSharedPreferences(context),
                    context.getResources()));
        }
        if (ServiceSettings.isSoundOn() && SoundPlayer.getInstance().getSource() != null) {
            // The applied sound (its own file, or the system click for sounds without one).
            SoundPlayer.getInstance().play();
        } else if (ServiceSettings.isSoundOn() && audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, settings.getKeypressVolume());
        }
    }
}
