package com.quaberia.diy.theme.res.button.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * A key-button style of the DIY theme. The two built-in styles (flat: borders only; normal: plain
 * keys) are drawn by the app and are "old style", whose key-border opacity the user sets; a
 * downloaded style is the folder its zip was unpacked into: config.json ({"name": ...,
 * "oldStyle": false}) and the key images key_bg.png and key_bg_pressed.png.
 */
public class ButtonInfo implements Serializable {
    public static final String FLAT_ID = "button_flat";
    public static final String NORMAL_ID = "button_normal";

    private static final ButtonInfo FLAT = new ButtonInfo(FLAT_ID, "flat", null, true);
    private static final ButtonInfo NORMAL = new ButtonInfo(NORMAL_ID, "normal", null, true);

    private final String id;
    private final String name;
    private final File dir;
    private final boolean oldStyle;

    private ButtonInfo(String id, String name, File dir, boolean oldStyle) {
        this.id = id;
        this.name = name;
        this.dir = dir;
        this.oldStyle = oldStyle;
    }

    /** Reads the style unpacked in dir; its id is the folder's name. */
    public ButtonInfo(File dir) throws JSONException {
        this.dir = dir;
        this.id = dir.getName();
        JSONObject config = new JSONObject(readText(new File(dir, "config.json")));
        this.name = config.optString("name", id);
        this.oldStyle = config.optBoolean("oldStyle", false);
    }

    public static ButtonInfo getFlat() {
        return FLAT;
    }

    public static ButtonInfo getNormal() {
        return NORMAL;
    }

    /** The style a new DIY theme starts with. */
    public static ButtonInfo getDefault() {
        return NORMAL;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The unpacked folder; null for the built-in styles. */
    public File getDir() {
        return dir;
    }

    public boolean isOldStyle() {
        return oldStyle;
    }

    public boolean isFlat() {
        return FLAT_ID.equals(id);
    }

    public File getKeyImage() {
        return dir == null ? null : new File(dir, "key_bg.png");
    }

    public File getKeyPressedImage() {
        return dir == null ? null : new File(dir, "key_bg_pressed.png");
    }

    private static String readText(File file) throws JSONException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            throw new JSONException("cannot read " + file + ": " + e.getMessage());
        }
    }
}
