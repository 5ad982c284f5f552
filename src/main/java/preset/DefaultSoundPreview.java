package preset;

import theme.SoundPreview;

/** The theme built into the keyboard: light keys on a dark board. */
public final class DefaultSoundPreview extends SoundPreview {
    public DefaultSoundPreview(String packageName) {
        name = "Default";
        this.packageName = packageName;
        key = packageName;
        colors.put("colorSuggested", 0xFFFFFFFF);
        colors.put("keyTextColor", 0xFFFFFFFF);
        colors.put("keyBackground", 0xFF3A3A3C);
        colors.put("keyboardBackground", 0xFF1C1C1E);
    }
}
