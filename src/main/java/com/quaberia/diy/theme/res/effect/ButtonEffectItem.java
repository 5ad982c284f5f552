package com.quaberia.diy.theme.res.effect;

import com.kika.kikaguide.moduleBussiness.Lock;

import java.io.File;
import java.io.Serializable;

/**
 * A key-press effect of the DIY theme. type 0 is the built-in "no effect" entry; a server effect
 * (type 1) is a zip unpacked into its own folder (config.json and the frame image frame_0.png).
 * selected and loading are the DIY list's row state.
 */
public class ButtonEffectItem implements Serializable {
    public int id;
    public int type;
    public String key = "";
    public String name = "";
    public String animation = "";
    public int iconRes;
    public boolean downloaded;
    public Lock lock = Lock.DEFAULT;
    public String downloadUrl = "";
    public String previewUrl = "";
    /** How the frame is animated over the keys. */
    public int effectType = 1;
    public boolean selected;
    public boolean loading;
    private File styleFile;

    public int getEffectId() {
        return id;
    }

    /** The folder the effect is (or will be) unpacked into. */
    public void setDownloadPath(File dir) {
        styleFile = dir;
    }

    /** The effect is unpacked in dir and ready to use. */
    public void updateFile(File dir) {
        styleFile = dir;
        downloaded = true;
    }

    public void setStyleFile(File dir) {
        updateFile(dir);
    }

    /** The unpacked folder's path, or "" while the effect is not on this device. */
    public String localPath() {
        return styleFile != null && styleFile.isDirectory() ? styleFile.getAbsolutePath() : "";
    }

    public File imageFile() {
        return new File(styleFile, "frame_0.png");
    }

    public String getCurrentImagePath() {
        return imageFile().getPath();
    }
}
