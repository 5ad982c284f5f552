/*
 * Holds a theme's settings mostly as public fields, and turns them into drawables for the keyboard
 * background, the keys and the key preview. The key-border style and its button info are private
 * and change only together, through setKeyBorderStyle. The background uses the saved image file
 * when it decodes, and a plain colour otherwise. Keys use the downloaded style's images when the
 * style is custom and the file exists, and a rounded tinted shape otherwise; both are drawn at
 * keyBorderOpacity. Parceling writes and reads the fields in one fixed order, so writeToParcel and
 * the Parcel constructor must change together.
 */
package com.bralerix.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.quaberia.diy.theme.res.button.model.ButtonInfo;
import com.quaberia.diy.theme.res.effect.ButtonEffectItem;

import java.io.File;

/**
 * The DIY keyboard theme being made: the chosen background image (originalImagePath, a uri string)
 * with its blur (0-25) and darkening (brightness, an alpha 0-255), the colours taken from it, the
 * key-button style with its key-border opacity, the key-press effect and the key sound.
 * backgroundImagePath is the adjusted background written when the theme is saved.
 */
public class CustomTheme2 implements Parcelable {
    /** Key-border styles: 0 borders only (flat), 1 plain keys (normal), 2 a downloaded style. */
    public static final int KEY_BORDER_FLAT = 0;
    public static final int KEY_BORDER_NORMAL = 1;
    public static final int KEY_BORDER_CUSTOM = 2;

    public String name = "";
    public String originalImagePath;
    public String downloadUrl = "";
    public String backgroundImagePath;
    public boolean isSaved;
    public int textColor = Color.WHITE;
    public int hintLabelColor = Color.WHITE;
    public int popupBackgroundColor = Color.DKGRAY;
    /**
     * -1 marks "not set", and createKeyboardBackground then uses popupBackgroundColor instead.
     */
    public int backgroundColor = -1;
    public int dividerColor = Color.WHITE;
    public float blur;
    public int brightness;
    /**
     * An alpha from 0 to 255. The default of 48 is about 19% opaque.
     */
    public int keyBorderOpacity = 48;
    public Sound sound;
    public ButtonEffectItem buttonEffect;
    private int keyBorderStyle = KEY_BORDER_NORMAL;
    private ButtonInfo buttonInfo = ButtonInfo.getDefault();

    public CustomTheme2() {
    }

    /** A new theme: plain keys at border opacity 48, white text, no image, effect or sound. */
    public static CustomTheme2 createDefaultTheme() {
        return new CustomTheme2();
    }

    public Uri getOriginalBackgroundUri() {
        // Returns null for a null or empty path rather than parsing it.
        return TextUtils.isEmpty(originalImagePath) ? null : Uri.parse(originalImagePath);
    }

    public int getKeyBorderStyle() {
        return keyBorderStyle;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public void setKeyBorderStyle(int style, ButtonInfo info) {
        keyBorderStyle = style;
        // A null info falls back to the default, so buttonInfo stays non-null for createKey.
        buttonInfo = info != null ? info : ButtonInfo.getDefault();
    }

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public void setButtonEffect(ButtonEffectItem effect) {
        buttonEffect = effect;
    }

    /** The saved background image, else a plain colour (the one taken from the image). */
    public Drawable createKeyboardBackground(Context context) {
        // isFile() rejects missing paths and directories. If the file does not decode, decodeFile
        // returns null and the colour is used instead.
        if (backgroundImagePath != null && new File(backgroundImagePath).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(backgroundImagePath);
            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        // For example, with backgroundColor still -1 and popupBackgroundColor DKGRAY, the
        // background is plain dark grey.
        return new ColorDrawable(backgroundColor != -1 ? backgroundColor : popupBackgroundColor);
    }

    /** A letter key: the downloaded style's images, else a rounded key in white at the border opacity. */
    public Drawable createKeyBackground(Context context) {
        return createKey(context, Color.WHITE);
    }

    public Drawable createFunctionKeyBackground(Context context) {
        // Function keys are tinted light grey, while letter and space keys are white. With a
        // downloaded style, all three use the same images.
        return createKey(context, Color.LTGRAY);
    }

    public Drawable createSpaceKeyBackground(Context context) {
        return createKey(context, Color.WHITE);
    }

    /** The key-preview popup: a rounded box in the popup colour. */
    public Drawable createPopupDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius is 6 dp. For example, at density 3 it is 18 px.
        drawable.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(popupBackgroundColor);
        return drawable;
    }

    private Drawable createKey(Context context, int color) {
        // Only the custom style uses images. KEY_BORDER_FLAT and KEY_BORDER_NORMAL both take the
        // shape path here.
        File image = keyBorderStyle == KEY_BORDER_CUSTOM && buttonInfo != null ? buttonInfo.getKeyImage() : null;
        if (image != null && image.isFile()) {
            StateListDrawable states = new StateListDrawable();
            File pressed = buttonInfo.getKeyPressedImage();
            // The pressed image is optional. Without it, only the default state is added, and
            // pressing shows no change.
            if (pressed.isFile()) {
                states.addState(new int[]{android.R.attr.state_pressed},
                        new BitmapDrawable(context.getResources(), pressed.getPath()));
            }
            // An empty state set matches every state. A StateListDrawable uses the first match, so
            // this entry must come after the pressed one.
            states.addState(new int[0], new BitmapDrawable(context.getResources(), image.getPath()));
            // The alpha applies to both state images.
            states.setAlpha(keyBorderOpacity);
            return states;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        // The colour keeps its RGB and takes the opacity as alpha. For example, white at opacity
        // 48 gives argb(48, 255, 255, 255).
        drawable.setColor(Color.argb(keyBorderOpacity, Color.red(color), Color.green(color), Color.blue(color)));
        return drawable;
    }

    /**
     * Reads each field in exactly the order writeToParcel writes it. Any mismatch would shift
     * every value read after it.
     */
    protected CustomTheme2(Parcel in) {
        name = in.readString();
        originalImagePath = in.readString();
        downloadUrl = in.readString();
        backgroundImagePath = in.readString();
        isSaved = in.readInt() != 0;
        textColor = in.readInt();
        hintLabelColor = in.readInt();
        popupBackgroundColor = in.readInt();
        backgroundColor = in.readInt();
        dividerColor = in.readInt();
        blur = in.readFloat();
        brightness = in.readInt();
        keyBorderOpacity = in.readInt();
        keyBorderStyle = in.readInt();
        buttonInfo = (ButtonInfo) in.readSerializable();
        buttonEffect = (ButtonEffectItem) in.readSerializable();
        // Uses Sound's class loader to restore the value that writeToParcel wrote with writeValue.
        sound = (Sound) in.readValue(Sound.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(originalImagePath);
        dest.writeString(downloadUrl);
        dest.writeString(backgroundImagePath);
        dest.writeInt(isSaved ? 1 : 0);
        dest.writeInt(textColor);
        dest.writeInt(hintLabelColor);
        dest.writeInt(popupBackgroundColor);
        dest.writeInt(backgroundColor);
        dest.writeInt(dividerColor);
        dest.writeFloat(blur);
        dest.writeInt(brightness);
        dest.writeInt(keyBorderOpacity);
        dest.writeInt(keyBorderStyle);
        dest.writeSerializable(buttonInfo);
        dest.writeSerializable(buttonEffect);
        dest.writeValue(sound);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public static final Creator<CustomTheme2> CREATOR = new Creator<CustomTheme2>() {
        @Override
        public CustomTheme2 createFromParcel(Parcel in) {
            return new CustomTheme2(in);
        }

        @Override
        public CustomTheme2[] newArray(int size) {
            return new CustomTheme2[size];
        }
    };
}
