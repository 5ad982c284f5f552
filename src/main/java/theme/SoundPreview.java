package theme;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sound.BundledSoundSource;
import sound.SoundPlayer;
import sound.SoundSource;

/**
 * A keyboard theme: its name and package, its colours by key ("colorSuggested", "keyTextColor",
 * "keyBackground", "keyboardBackground") and its images by key, read from the theme's folder:
 * theme.json ({"name": ..., "colors": {"keyTextColor": "#ffffff", ...}}) and KEY.png / KEY.jpg.
 */
public class SoundPreview {
    public String name;
    public String packageName;
    public String key;
    public File dir;
    public final Map<String, Integer> colors = new HashMap<>();

    /** Reads the theme in dir, or null when it has no readable theme.json. */
    public static SoundPreview load(File dir, String packageName) {
        File json = new File(dir, "theme.json");
        if (!json.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(json)) {
            byte[] data = new byte[(int) json.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            JSONObject object = new JSONObject(new String(data, 0, read, "UTF-8"));
            SoundPreview theme = new SoundPreview();
            theme.dir = dir;
            theme.packageName = packageName;
            theme.key = packageName;
            theme.name = object.optString("name", packageName);
            JSONObject colors = object.optJSONObject("colors");
            if (colors != null) {
                for (Iterator<String> it = colors.keys(); it.hasNext(); ) {
                    String colorKey = it.next();
                    theme.colors.put(colorKey, Color.parseColor(colors.getString(colorKey)));
                }
            }
            return theme;
        } catch (Exception e) {
            return null;
        }
    }

    public int getThemeColor(String colorKey, int defaultColor) {
        Integer color = colors.get(colorKey);
        return color == null ? defaultColor : color;
    }

    public Drawable getDrawable(String imageKey) {
        if (dir == null) {
            return null;
        }
        for (String ext : new String[]{".png", ".jpg", ".webp"}) {
            File file = new File(dir, imageKey + ext);
            if (file.isFile()) {
                return Drawable.createFromPath(file.getPath());
            }
        }
        return null;
    }

    /** The name the theme screens show. */
    public String getTitle() {
        return name;
    }

    public Drawable getIcon() {
        return getDrawable("icon");
    }

    public Drawable getPreviewDrawable(String imageKey) {
        return getDrawable(imageKey);
    }

    public Drawable getPreviewImage(String imageKey) {
        return getDrawable(imageKey);
    }

    /** The keyboard background: a pack's keyboard_background, a DIY keyboardBackground, else its colour. */
    public Drawable getBackgroundDrawable() {
        Drawable drawable = getDrawable("keyboard_background");
        if (drawable == null) {
            drawable = getDrawable("keyboardBackground");
        }
        return drawable != null ? drawable : new ColorDrawable(getThemeColor("keyboardBackground", Color.BLACK));
    }

    /** The theme's preview picture: keyboard_preview, else its keyboard background. */
    public Drawable getPreviewDrawable() {
        Drawable drawable = getDrawable("keyboard_preview");
        return drawable != null ? drawable : getBackgroundDrawable();
    }

    /** Whether the theme brings its own key sound (sound.wav or sound.ogg in its folder). */
    public boolean isSoundSupported() {
        return dir != null && (new File(dir, "sound.wav").isFile() || new File(dir, "sound.ogg").isFile());
    }

    /** Whether the theme's own sound is what the keyboard plays now. */
    public boolean isActive() {
        SoundSource source = SoundPlayer.getInstance().getSource();
        return source instanceof BundledSoundSource && ((BundledSoundSource) source).packageName.equals(packageName);
    }

    /** Lets go of the player that holds the theme's sound. */
    public void release() {
        SoundPlayer.getInstance().release();
    }
}
