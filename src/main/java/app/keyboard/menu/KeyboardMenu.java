/*
 * Builds the keyboard's settings menu as an ordered list of menu items and reports menu events.
 * buildMenuItems creates each item in its own block, wires in a click handler, a switch-change
 * handler or a callback, and stores the item in a map under a key. It then walks ITEM_KEYS to
 * return the items in that order. The clipboard, selector and layout items toggle the three panel
 * fields inside the container given to the constructor, so those panels outlive the items, which
 * are rebuilt on every call. Handlers report through logMenuItem or logSetting; the cool font and
 * preference items start EntryActivity, and the two switches write shared preferences and fields
 * of the settings service.
 */
package app.keyboard.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.applovin.impl.adview.g0_2;
import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.event.app.EventReporter;
import com.bralerix.modularization.ZalleRio;
import com.bralerix.ui.entry.EntryActivity;

import appcontext.AppContextHolder;

import board.BoardManager;

import boardtype.BoardType;

import menuitem.IconMenuItem;
import menuitem.MenuItem;
import menuitem.SoundMenuItem;
import menuitem.SwitchMenuItem;
import menuitem.ThemeMenuItem;

import menupanel.ClipboardPanel;
import menupanel.LayoutPanel;
import menupanel.SelectorPanel;

import popup.PopupManager;
import popup.SizeAdjustPopup;

import prefs.PrefWriter;

import reddot.RedDotManager;

import service.dispatch.ServiceManager;
import service.dispatch.ServiceType;

import settings.ServiceSettings;

import tracking.EntrySource;

import java.util.ArrayList;
import java.util.HashMap;

public final class KeyboardMenu {
    /**
     * Sets the display order of the menu. buildMenuItems emits items in this order and skips any
     * key it built no item for, such as force_update, language and location.
     */
    public static final String[] ITEM_KEYS = {
            "force_update", "theme", "cool_font", "sound_store", "vibrate", "language", "preference", "clipboard",
            "selector", "location", "size", "layout", "auto_correct"
    };

    /**
     * The panel instances live as long as this menu. Rebuilding the items reuses them, so a
     * handler on a new item sees the same isShowing state and can dismiss a panel that an older
     * item opened.
     */
    public ClipboardPanel clipboard = new ClipboardPanel();
    public SelectorPanel selector = new SelectorPanel();
    public LayoutPanel layout = new LayoutPanel();
    /**
     * This is the parent view passed to every panel show and dismiss call.
     */
    public ViewGroup container;

    /**
     * The container is kept only for the panel toggles wired up in buildMenuItems.
     */
    public KeyboardMenu(ViewGroup container) {
        this.container = container;
    }

    /**
     * 设置项点击log统计
     *
     * @param context 上下文
     * @param key     设置项的唯一key
     * @param type    push类型
     */
    public final void logMenuItem(Context context, String key, int type) {
        // A type of -1 means the click came without a push. Any other value adds the pair push=1;
        // the type value itself is never reported.
        if (type == -1) {
            EventReporter.reportEvent("keyboard_menu_setting", key, "item", null, null);
        } else {
            EventReporter.reportEvent("keyboard_menu_setting", key, "item", "push", "1");
        }
    }

    /**
     * 设置项变更log统计, 类似于logMenuItem
     *
     * @param context 上下文
     * @param key     设置项的唯一key
     * @param builder log的参数构造器
     */
    public static void logSetting(KeyboardMenu menu, Context context, String key, EventReporter.Extra builder) {
        // Reports a setting change under the same event name and item label as logMenuItem, with
        // the caller's extras attached.
        EventReporter.reportEventWithExtra("keyboard_menu_setting", key, "item", builder);
    }

    /**
     * Each call makes fresh item objects whose handlers capture this context and this menu's
     * panels. Collecting them in a map lets the blocks build items in any order before ITEM_KEYS
     * sorts them.
     */
    public final ArrayList<MenuItem> buildMenuItems(final Context context) {
        HashMap<String, MenuItem> map = new HashMap<>();

        // This is read once per build and captured by the cool font handler as its push type. The
        // value -1 is the fallback passed for pub_id.
        final int source = PrefWriter.getInt("pub_id", -1);

        // theme item
        {
            String str = context.getResources().getString(R.string.edit_tool_bar_theme);
            ThemeMenuItem.OnClickListener cb = new ThemeMenuItem.OnClickListener() {};
            ThemeMenuItem item = new ThemeMenuItem();
            item.setTitle(str);
            item.setIcon(R.drawable.menu_icon_theme);
            item.onClickListener = cb;
            item.callback = null;
            item.type = 2;
            // The red point shows only when the theme red dot state is exactly 1.
            boolean isHadRedPoint = RedDotManager.getState(RedDotManager.RedDot.RD_KB_THEME) == 1;
            item.hasRedPoint = isHadRedPoint;
            map.put("theme", item);
        }

        // cool font item
        if (ZalleRio.isSupport() && !g0_2.e()) {
            String str = context.getResources().getString(R.string.cool_font_entry);
            IconMenuItem.OnClickListener cb = new IconMenuItem.OnClickListener() {
                @Override
                public void onClick(IconMenuItem item) {
                    Context curContext = AppContextHolder.getInstance().getContext();
                    boolean isFromZalleRioRecommend = true;
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP is added as well. The extras carry
                    // COOLFONTS, the source tag and from_zallerio=true.
                    Intent intent = new Intent(curContext, EntryActivity.class);
                    intent.putExtra("COOLFONTS", true);
                    intent.putExtra("key_source", "kb_cool_font_recom");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from_zallerio", isFromZalleRioRecommend);
                    EntrySource.source = "keyboard_menu_zallerio";
                    AppContextHolder.getInstance().getContext().startActivity(intent);
                    // Example: with pub_id 3 and red dot state 1, the handler clears the dot,
                    // hides the badge and logs with push=1. If the dot was already cleared, -1 is
                    // passed and no push pair is sent, whatever pub_id holds. A stored pub_id of
                    // -1 also sends no push pair.
                    int pushType = source;
                    if (RedDotManager.getState(RedDotManager.RedDot.RD_MENU_ZALLERIO) == 1) {
                        RedDotManager.clear(RedDotManager.RedDot.RD_MENU_ZALLERIO);
                        item.hasRedPoint = false;
                        item.badgeView.setVisibility(View.GONE);
                    } else {
                        pushType = -1;
                    }

                    logMenuItem(context, "cool_font", pushType);
                }
            };
            IconMenuItem item = new IconMenuItem();
            item.setTitle(str);
            item.setIcon(R.drawable.menu_icon_cool_font);
            item.badgeResource = -1;
            if (item.itemView != null) {
                item.badgeView.setImageResource(-1);
            }
            item.onClickListener = cb;
            item.callback = null;
            // As with the theme item, the red point shows only when this red dot state is exactly
            // 1.
            boolean isHasRedPoint = RedDotManager.getState(RedDotManager.RedDot.RD_MENU_ZALLERIO) == 1;
            item.hasRedPoint = isHasRedPoint;
            map.put("cool_font", item);
        }

        // sound item
        {
            String str = context.getResources().getString(R.string.menu_sound);
            // Only the sound item gets a callback; the icon items built here set callback to null.
            SoundMenuItem.Callback callback = new SoundCallback();
            SoundMenuItem.OnClickListener cb = new SoundMenuItem.OnClickListener() {};
            SoundMenuItem item = new SoundMenuItem();
            item.setTitle(str);
            item.setIcon(R.drawable.menu_icon_sound_off);
            item.badgeResource = 0;
            if (item.itemView != null) {
                item.badgeView.setImageResource(0);
                item.badgeView.setVisibility(View.VISIBLE);
            }
            item.onClickListener = cb;
            item.callback = callback;
            map.put("sound_store", item);
        }

        // clipboard item
        {
            String str = context.getResources().getString(R.string.clip_board);
            IconMenuItem.OnClickListener cb = new IconMenuItem.OnClickListener() {
                @Override
                public void onClick(IconMenuItem item) {
                    // Toggles the panel: the first click shows it, anchored at the item's
                    // anchorView, and the next click dismisses it from the container.
                    if (clipboard.isShowing()) {
                        clipboard.dismiss(container);
                    } else {
                        clipboard.show(context, container, item.anchorView);
                    }
                    logMenuItem(context, "clip_board", -1);
                }
            };
            IconMenuItem item = new IconMenuItem();
            item.setTitle(str);
            item.setIcon(R.drawable.menu_icon_clipboard);
            item.badgeResource = -1;
            if (item.itemView != null) {
                item.badgeView.setImageResource(-1);
            }
            item.onClickListener = cb;
            item.callback = null;
            map.put("clipboard", item);
        }

        // selector item
        {
            String str = context.getResources().getString(R.string.edit_tool_bar_selector);
            IconMenuItem.OnClickListener cb = new IconMenuItem.OnClickListener() {
                @Override
                public void onClick(IconMenuItem item) {
                    // Uses the same toggle as the clipboard item, applied to the selector panel.
                    if (selector.isShowing()) {
                        selector.dismiss(container);
                    } else {
                        selector.show(context, container, item.anchorView);
                    }

                    logMenuItem(context, "selector", -1);
                }
            };
            IconMenuItem item = new IconMenuItem();
            item.setTitle(str);
            item.setIcon(R.drawable.menu_icon_selector);
            item.badgeResource = -1;
            if (item.itemView != null) {
                item.badgeView.setImageResource(-1);
            }
            item.onClickListener = cb;
            item.callback = null;
            map.put("selector", item);
        }

        // preference item
        {
            String str = context.getResources().getString(R.string.title_preferences);
            IconMenuItem.OnClickListener cb = new IconMenuItem.OnClickListener() {
                @Override
                public void onClick(IconMenuItem item) {
                    Context curContext = AppContextHolder.getInstance().getContext();
                    Intent intent = new Intent(curContext, EntryActivity.class);
                    intent.putExtra("SETTINGS", true);
                    intent.putExtra("key_source", "keyboard_sound");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // On Android 10 (Q) and lower, and only when LatinIME.k and its field a are
                    // both set, hideSoftInput(0, null) is called on it before the settings screen
                    // starts.
                    if (LatinIME.k != null && LatinIME.k.a != null
                            && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        LatinIME.k.a.hideSoftInput(0, null);
                    }
                    EntrySource.source = "keyboard_menu_preference";
                    AppContextHolder.getInstance().getContext().startActivity(intent);

                    logMenuItem(curContext, "preference", -1);
                    // The menu board is closed only after the activity has been started and the
                    // click logged.
                    BoardManager.closeBoard(BoardType.BOARD_MENU);
                }
            };
            IconMenuItem item = new IconMenuItem();
            item.setTitle(str);
            item.setIcon(R.drawable.menu_icon_preference);
            item.badgeResource = -1;
            if (item.itemView != null) {
                item.badgeView.setImageResource(-1);
            }
            item.onClickListener = cb;
            item.callback = null;
            map.put("preference", item);
        }

        // auto correct item
        {
            // No preferenceKey is set here. The starting state comes from AutoCorrectDefault, and
            // the change handler writes auto_correction_threshold itself.
            SwitchMenuItem item = new SwitchMenuItem(context);
            item.setTitle(context.getResources().getString(R.string.auto_correction));
            item.onIconResource = R.drawable.menu_icon_autocorrection;
            item.offIconResource = R.drawable.menu_icon_autocorrection;
            item.defaultValueProvider = new AutoCorrectDefault();
            item.onChangedListener = new SwitchMenuItem.OnChangedListener() {
                @Override
                public void onChanged(SwitchMenuItem item) {
                    // Turning the switch on restores the value saved under
                    // previous_auto_correct_status, or the modest index when none is saved.
                    // Turning it off stores the off index string.
                    if (item.checked) {
                        String modestPosition = AppContextHolder.getInstance().getContext().getResources()
                                .getString(R.string.auto_correction_threshold_mode_index_modest);
                        String previous = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext())
                                .getString("previous_auto_correct_status", modestPosition);
                        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext()).edit()
                                .putString("auto_correction_threshold", previous).apply();
                    } else {
                        String offPosition = AppContextHolder.getInstance().getContext().getResources()
                                .getString(R.string.auto_correction_threshold_mode_index_off);
                        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext()).edit()
                                .putString("auto_correction_threshold", offPosition).apply();
                    }
                    // Both cached auto-correct fields on the settings service are set to -1 right
                    // after the write. apply() has already updated the in-memory preferences, so
                    // any later read sees the new threshold.
                    ServiceSettings setting = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
                    setting.autoCorrectModeCache = -1;
                    setting.autoCorrectThresholdCache = -1;
                    EventReporter.Extra builder = new EventReporter.Extra();
                    // The change is logged as status 1 for on and 0 for off, under the key
                    // auto_correct_keyboard rather than the map key auto_correct.
                    builder.put("status", item.checked ? "1" : "0");
                    logSetting(KeyboardMenu.this, context, "auto_correct_keyboard", builder);
                }
            };
            map.put("auto_correct", item);
        }

        // layout item
        {
            String str = context.getResources().getString(R.string.layout);
            IconMenuItem.OnClickListener cb = new IconMenuItem.OnClickListener() {
                @Override
                public void onClick(IconMenuItem item) {
                    // Uses the same show/dismiss toggle, applied to the layout panel. Unlike the
                    // clipboard and selector items, this click is not logged.
                    if (layout.isShowing()) {
                        layout.dismiss(container);
                    } else {
                        layout.show(context, container, item.anchorView);
                    }
                }
            };
            IconMenuItem item = new IconMenuItem();
            item.setTitle(str);
            item.setIcon(R.drawable.menu_icon_layout);
            item.badgeResource = -1;
            if (item.itemView != null) {
                item.badgeView.setImageResource(-1);
            }
            item.onClickListener = cb;
            item.callback = null;
            map.put("layout", item);
        }

        // size item
        {
            String str = context.getResources().getString(R.string.edit_tool_bar_size);
            IconMenuItem.OnClickListener cb = new IconMenuItem.OnClickListener() {
                @Override
                public void onClick(IconMenuItem item) {
                    final View inputView = BoardManager.getInputView();
                    // The handler stops silently when there is no input view, or when that view
                    // has no window token and so is not attached to a window. A popup cannot be
                    // shown over a detached view.
                    if (inputView == null) return;
                    if (inputView.getWindowToken() == null) return;

                    // This shadows the buildMenuItems context, so the size log uses the
                    // application context.
                    final Context context = AppContextHolder.getInstance().getContext();
                    // The popup is built from LatinIME.k and the input view and shown through the
                    // shared PopupManager; the menu board is then closed.
                    SizeAdjustPopup io = new SizeAdjustPopup(LatinIME.k, inputView);
                    PopupManager.instance.show(inputView, io);
                    logMenuItem(context, "size", -1);
                    BoardManager.closeBoard(BoardType.BOARD_MENU);
                }
            };
            IconMenuItem item = new IconMenuItem();
            item.setTitle(str);
            item.setIcon(R.drawable.menu_icon_size);
            item.badgeResource = -1;
            if (item.itemView != null) {
                item.badgeView.setImageResource(-1);
            }
            item.onClickListener = cb;
            item.callback = null;
            map.put("size", item);
        }

        // vibrate item
        {
            SwitchMenuItem item = new SwitchMenuItem(context);
            item.setTitle(context.getResources().getString(R.string.vibrate));
            item.onIconResource = R.drawable.menu_icon_vibrate_on;
            item.offIconResource = R.drawable.menu_icon_vibrate_off;
            // This is the same key the change handler below writes.
            item.preferenceKey = "vibrate_on";
            item.defaultValueProvider = new VibrateDefault();
            item.onChangedListener = new SwitchMenuItem.OnChangedListener() {
                @Override
                public void onChanged(SwitchMenuItem item) {
                    EventReporter.Extra builder = new EventReporter.Extra();
                    builder.put("n", item.checked ? "on" : "off");
                    logSetting(KeyboardMenu.this, context, "vibrate", builder);

                    ServiceSettings setting = (ServiceSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
                    // The change is first logged as n=on or n=off. The service's vibrateOn field
                    // is then set to 1 or 0 and written back as a boolean under vibrate_on, in the
                    // service's own preferences.
                    setting.vibrateOn = item.checked ? 1 : 0;
                    SharedPreferences prefs = setting.preferences;
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("vibrate_on", setting.vibrateOn == 1 ? true : false).apply();
                }
            };
            map.put("vibrate", item);
        }

        // keep the order given by ITEM_KEYS
        ArrayList<MenuItem> list = new ArrayList<>();
        // Example: with cool font built, the result is theme, cool_font, sound_store, vibrate,
        // preference, clipboard, selector, size, layout, auto_correct, which is ten items. Without
        // cool font it is the same order with nine items.
        for (String key : ITEM_KEYS) {
            if (map.containsKey(key)) {
                list.add(map.get(key));
            }
        }

        return list;
    }
}
