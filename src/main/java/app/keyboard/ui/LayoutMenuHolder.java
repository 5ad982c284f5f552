/*
 * Shows a keyboard layout menu with four choices, normal, split, one-hand and floating, and
 * switches the keyboard between them. The constructor binds the four option containers, tints
 * their labels and icons with the theme color, hides split where it is unsupported and marks the
 * mode currently on with a selection indicator. onClick switches the tapped mode on through
 * ServiceSettings and KeyboardLayoutManager, turning conflicting modes off first, logs the choice
 * and then calls clearViews, which nulls the containers and removes the menu and layout panels.
 * Once clearViews has run, later taps on this holder only remove the panels again.
 */
package app.keyboard.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.applovin.impl.adview.g0_2;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import board.ClipboardKeys;
import floating.FloatingUtils;
import inputboard.ExtraPanel;
import layout.KeyboardLayoutManager;
import menu.AppContextHolder;
import panel.ExtraPanelController;
import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;
import settings.ServiceSettings;
import sticker.StickerHelper;
import theme.ThemeManager;
import util.ThemeUtils;

import java.util.Objects;

public final class LayoutMenuHolder extends AppContextHolder implements View.OnClickListener {

    public Context context;
    public LatinIME keyboard;

    public ViewGroup normalLayout;
    public ViewGroup splitLayout;
    public ViewGroup oneHandLayout;
    public ViewGroup floatLayout;

    public AppCompatTextView normalText;
    public AppCompatTextView splitText;
    public AppCompatTextView oneHandText;
    public AppCompatTextView floatText;

    public AppCompatImageView normalImg;
    public AppCompatImageView splitImg;
    public AppCompatImageView oneHandImg;
    public AppCompatImageView floatImg;

    /**
     * Theme color shared by the four labels and the icon tint.
     */
    public int textColor;

    /**
     * Cached result of ExtraPanelController.isSplitSupported(); it hides the split option and
     * keeps split from being marked as the current mode.
     */
    public boolean splitAvailable;

    public LayoutMenuHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        keyboard = LatinIME.instance;
        SettingsLinearLayout parent = (SettingsLinearLayout) rootView;
        normalLayout = parent.findViewById(androidx.core.R.id.normal);
        splitLayout = parent.findViewById(R.id.split);
        oneHandLayout = parent.findViewById(R.id.one_hand);
        floatLayout = parent.findViewById(R.id.fl_float);
        normalText = parent.findViewById(R.id.normal_text);
        splitText = parent.findViewById(R.id.split_text);
        oneHandText = parent.findViewById(R.id.one_hand_text);
        floatText = parent.findViewById(R.id.float_text);
        normalImg = parent.findViewById(R.id.normal_img);
        splitImg = parent.findViewById(R.id.split_img);
        oneHandImg = parent.findViewById(R.id.one_hand_img);
        floatImg = parent.findViewById(R.id.float_img);

        normalLayout.setOnClickListener(this);
        splitLayout.setOnClickListener(this);
        oneHandLayout.setOnClickListener(this);
        floatLayout.setOnClickListener(this);

        splitAvailable = ExtraPanelController.isSplitSupported();
        textColor = ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0);
        normalText.setTextColor(textColor);
        splitText.setTextColor(textColor);
        oneHandText.setTextColor(textColor);
        floatText.setTextColor(textColor);
        // tintIcon reads textColor, so these calls must follow its assignment above.
        tintIcon(normalImg, R.drawable.menu_layout_normal);
        tintIcon(splitImg, R.drawable.menu_layout_slip);
        tintIcon(oneHandImg, R.drawable.menu_layout_one_hand);
        tintIcon(floatImg, R.drawable.menu_layout_float);

        ServiceSettings service = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);

        // All options start inactive so that the chain below activates exactly one.
        normalLayout.setActivated(false);
        splitLayout.setActivated(false);
        oneHandLayout.setActivated(false);
        floatLayout.setActivated(false);

        if (!splitAvailable) {
            splitLayout.setVisibility(View.GONE);
        }

        // The indicator margin is 35 dp when the enlarged-margin setting is on and 12 dp
        // otherwise, applied on all four sides.
        int marginPx = ServiceSettings.isEnlargedMargin()
            ? ThemeUtils.dpToPx(context, 35.0F) : ThemeUtils.dpToPx(context, 12.0F);
        View target;
        // Modes are checked in a fixed priority, one-hand, then split, then float, then normal,
        // and only the first match is marked; for example, with one-hand and split both set the
        // menu marks one-hand. Split only counts when splitAvailable is true.
        if (ServiceSettings.isOneHandMode()) {
            oneHandLayout.setActivated(true);
            target = parent.findViewById(R.id.one_hand_selected);
        } else if (splitAvailable && service.isSplitMode()) {
            splitLayout.setActivated(true);
            target = parent.findViewById(R.id.split_selected);
        } else if (g0_2.e()) {
            floatLayout.setActivated(true);
            target = parent.findViewById(R.id.float_selected);
        } else {
            normalLayout.setActivated(true);
            target = parent.findViewById(R.id.normal_selected);
        }
        // The cast requires each *_selected indicator to carry MarginLayoutParams; other params
        // would throw ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        layoutParams.setMargins(marginPx, marginPx, marginPx, marginPx);
        target.setLayoutParams(layoutParams);
        target.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the four containers and removes the menu and layout panels; with the containers null,
     * onClick routes every later tap straight back here.
     */
    public final void clearViews() {
        normalLayout = null;
        splitLayout = null;
        oneHandLayout = null;
        floatLayout = null;
        ExtraPanelController.removePanel(ClipboardKeys.BOARD_MENU);
        ExtraPanelController.removePanel(ClipboardKeys.BOARD_LAYOUT);
    }

    /**
     * Null image views are skipped; the drawable is tinted by multiplying with textColor, and a
     * resource that yields no drawable leaves the image unchanged.
     */
    public final void tintIcon(AppCompatImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        if (drawable != null) {
            drawable.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public final void onClick(View v) {
        // Without a context, or after clearViews has run, the tap only removes the panels.
        if (context == null) {
            clearViews();
        } else if (normalLayout == null || splitLayout == null || oneHandLayout == null || floatLayout == null) {
            clearViews();
        } else {
            normalLayout.setActivated(false);
            splitLayout.setActivated(false);
            oneHandLayout.setActivated(false);
            floatLayout.setActivated(false);

            // Read before any branch changes it, so each branch knows whether it must leave
            // one-hand mode.
            boolean wasOneHand = ServiceSettings.isOneHandMode();
            // Only the tapped option is activated, after all four were reset above.
            v.setActivated(true);
            ServiceSettings service = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
            switch (v.getId()) {
                case androidx.core.R.id.normal:
                    // Normal is logged on every tap, before checking which mode is on.
                    AppEventLogger.logKeyboardEvent(keyboard, "keyboard_menu_layout", "normal", "item");
                    Objects.requireNonNull(KeyboardLayoutManager.getInstance());
                    // In floating mode, normal only turns floating off and returns, leaving
                    // one-hand and split as they are and skipping clearViews.
                    if (FloatingUtils.isFloatingMode()) {
                        KeyboardLayoutManager.getInstance().setFloatingEnabled(false);
                        return;
                    }
                    // Leaving one-hand clears the setting, reloads the keyboard, reshows the input
                    // panel and tells it to use the normal layout; the split branch repeats these
                    // steps.
                    if (wasOneHand) {
                        ServiceSettings.setOneHandMode(Boolean.FALSE);
                        LatinIME.instance.keyboardSwitcher.reloadKeyboard();
                        ClipboardKeys key = ClipboardKeys.BOARD_INPUT;
                        ExtraPanelController.showPanel(key, null);
                        ExtraPanel inputPanel = (ExtraPanel) ExtraPanelController.getPanel(key);
                        if (inputPanel != null) {
                            inputPanel.onNormalLayout();
                        }
                    }
                    // Split is turned off with StickerHelper.reset and a keyboard refresh, the
                    // same pair used whenever split is switched on here.
                    if (service.isSplitMode()) {
                        service.setSplitMode(false);
                        StickerHelper.reset();
                        ExtraPanelController.getKeyboardController().refreshKeyboard();
                        break;
                    }
                    break;
                case R.id.split:
                    // Tapping split while it is already on changes nothing; otherwise floating is
                    // turned off first when g0_2.e() returns true, one-hand is left, split is
                    // switched on and the switch is logged.
                    if (!service.isSplitMode()) {
                        if (g0_2.e()) {
                            KeyboardLayoutManager.getInstance().setFloatingEnabled(false);
                        }
                        if (wasOneHand) {
                            ServiceSettings.setOneHandMode(Boolean.FALSE);
                            LatinIME.instance.keyboardSwitcher.reloadKeyboard();
                            ClipboardKeys key2 = ClipboardKeys.BOARD_INPUT;
                            ExtraPanelController.showPanel(key2, null);
                            ExtraPanel inputPanel2 = (ExtraPanel) ExtraPanelController.getPanel(key2);
                            if (inputPanel2 != null) {
                                inputPanel2.onNormalLayout();
                            }
                        }
                        service.setSplitMode(true);
                        StickerHelper.reset();
                        ExtraPanelController.getKeyboardController().refreshKeyboard();
                        AppEventLogger.logKeyboardEvent(keyboard, "keyboard_menu_layout", "split", "item");
                        break;
                    }
                    break;
                case R.id.one_hand:
                    // Tapping one-hand when it is already on returns at once, without clearViews.
                    if (wasOneHand) {
                        return;
                    } else {
                        AppEventLogger.logKeyboardEvent(keyboard, "keyboard_menu_layout", "one_hand", "item");
                        Objects.requireNonNull(KeyboardLayoutManager.getInstance());
                        // In floating mode the one-hand flag is set and floating turned off, then
                        // the method returns without reloading the keyboard or calling clearViews.
                        if (FloatingUtils.isFloatingMode()) {
                            ServiceSettings.setOneHandMode(Boolean.TRUE);
                            KeyboardLayoutManager.getInstance().setFloatingEnabled(false);
                            return;
                        } else {
                            // Otherwise split is turned off first so it is not left on alongside
                            // one-hand, then one-hand is set, the keyboard reloaded and the input
                            // panel switched to its one-hand layout.
                            if (service.isSplitMode()) {
                                service.setSplitMode(false);
                                StickerHelper.reset();
                            }
                            ServiceSettings.setOneHandMode(Boolean.TRUE);
                            LatinIME.instance.keyboardSwitcher.reloadKeyboard();
                            ClipboardKeys key3 = ClipboardKeys.BOARD_INPUT;
                            ExtraPanelController.showPanel(key3, null);
                            ExtraPanel inputPanel3 = (ExtraPanel) ExtraPanelController.getPanel(key3);
                            if (inputPanel3 != null) {
                                inputPanel3.onOneHandLayout();
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                case R.id.fl_float:
                    // When g0_2.e() returns true the tap does nothing; otherwise split and
                    // one-hand are turned off, the latter without a keyboard reload, and floating
                    // is enabled.
                    if (g0_2.e()) {
                        return;
                    } else {
                        if (service.isSplitMode()) {
                            service.setSplitMode(false);
                            StickerHelper.reset();
                        }
                        if (wasOneHand) {
                            ServiceSettings.setOneHandMode(Boolean.FALSE);
                        }
                        KeyboardLayoutManager.getInstance().setFloatingEnabled(true);
                        AppEventLogger.logKeyboardEvent(keyboard, "keyboard_menu_layout", "float", "item");
                        break;
                    }
                default:
                    break;
            }
            // Reached by every branch that did not return early, removing the menu once the mode
            // is set.
            clearViews();
        }
    }
}
