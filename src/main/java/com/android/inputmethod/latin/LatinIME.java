/*
 * Runs the keyboard as an InputMethodService. onCreate registers a factory for each board and
 * extra with ExtraPanelController, sets the letter styler and restores the key sound. It also
 * subscribes to refresh broadcasts, EventBus messages and system clipboard changes, and onDestroy
 * undoes those three subscriptions. onCreateInputView builds the root view and attaches it to the
 * controller, and onStartInputView refreshes keys and suggestions for each new field. Keys,
 * suggestion words and tapped clips all end as commitText on the current input connection, after
 * which updateSuggestions decides whether the starter words show.
 */
package com.android.inputmethod.latin;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.AbstractInputMethodService;
import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.event.app.AppEventLogger;
import com.bralerix.model.app.ClipBoardItem;

import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.event.suggest.SuggestionManager;
import app.keyboard.ui.HomeViewModel;
import app.keyboard.ui.ThemeBoard;
import app.zallerio.ZalleRioManager;
import app.zallerio.page.ZalleRioPage;
import board.ClipboardKeys;
import clipboard.ClipboardActionListener;
import clipboard.ExtraClipboardItem;
import clipboard.SessionTracker;
import event.MessageEvent;
import extra.ExtraItemBase;
import input.AudioPlayer;
import inputboard.ExtraPanel;
import locale.LocaleHolder;
import menupanel.ClipboardPanel;
import menupanel.MenuBoard;
import panel.ExtraPanelController;
import sound.SoundPlayer;
import sound.SoundRepository;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import sync.ClipboardSyncHelper;

/**
 * The keyboard (input method). Its input view holds a toolbar, the extras and one board at a time
 * (keys, menu, clipboard, themes); keys type into the current input connection.
 */
public class LatinIME extends InputMethodService implements KeyboardView.OnKeyListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this service, so an
     * older instance's teardown cannot clear a newer one.
     */
    public static LatinIME instance;
    /** The same running keyboard, under the name the menu uses. */
    public static LatinIME k;

    /** The input-method handle the system talks to. */
    public InputMethod a;
    public KeyboardSwitcher keyboardSwitcher;
    /**
     * Null until onCreateInputView runs, which is why updateSuggestions returns early when it is
     * null.
     */
    public InputRootView inputView;
    private ClipboardManager clipboardManager;
    /**
     * True while the strip shows the starter words. It lets updateSuggestions clear them just once
     * and lets taps on them be logged by position.
     */
    private boolean showingDefaultWords;

    /**
     * Any local broadcast of action_refresh_keyboard makes the switcher refresh the keys.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            keyboardSwitcher.refreshKeyboard();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        k = this;
        keyboardSwitcher = new KeyboardSwitcher(this);
        // The lambda reads inputView when the board is built, not now, so it sees the view made in
        // onCreateInputView.
        ExtraPanelController.register(ClipboardKeys.BOARD_INPUT, () -> new ExtraPanel(inputView, this));
        ExtraPanelController.register(ClipboardKeys.BOARD_CLIPBOARD, ClipboardPanel.Board::new);
        ExtraPanelController.register(ClipboardKeys.BOARD_MENU, MenuBoard::new);
        ExtraPanelController.register(ClipboardKeys.BOARD_THEME, () -> new ThemeBoard(new HomeViewModel("keyboard_theme")));
        ExtraPanelController.register(ClipboardKeys.EXTRA_CLIPBOARD, ExtraClipboardItem::new);
        // The sticker layout is created in createView and refreshed each time the board is shown,
        // or shown again with a new intent.
        ExtraPanelController.register(ClipboardKeys.BOARD_STICKER, () -> new ExtraItemBase() {
            Sticker2ContainerLayout view;

            @Override
            public View createView(ViewGroup group) {
                return view = new Sticker2ContainerLayout(group.getContext());
            }

            @Override
            public void onShow(Intent intent) {
                view.refresh();
            }

            @Override
            public void onNewIntent(Intent intent) {
                view.refresh();
            }
        });
        ExtraPanelController.register(ClipboardKeys.BOARD_COOL_FONT, () -> new ExtraItemBase() {
            @Override
            public View createView(ViewGroup group) {
                return new ZalleRioPage().createView(group.getContext());
            }
        });
        // Letters are typed and shown in the applied cool font, except in password fields.
        KeyboardView.styler = code -> ZalleRioManager.getInstance().isPasswordInput()
                ? String.valueOf((char) code) : ZalleRioManager.getInstance().getStyledChar(code, false);
        // After a restart the player takes the saved sound again.
        if (SoundPlayer.getInstance().getSource() == null) {
            SoundPlayer.getInstance().setSource(SoundRepository.findSavedSource());
        }
        // The refresh receiver, the EventBus registration and the clip listener below are each
        // undone in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("action_refresh_keyboard"));
        EventBus.getDefault().register(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    /** A copy anywhere goes into the clipboard history and shows the paste strip. */
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = () -> {
        ClipboardSyncHelper.sync();
        List<ClipBoardItem> items = SessionTracker.getInstance().getClipboardItems();
        // The strip offers the newest kept item. With an empty history no strip is shown.
        if (!items.isEmpty()) {
            ExtraPanelController.showPanel(ClipboardKeys.EXTRA_CLIPBOARD,
                    new Intent().putExtra("key_extra_content", items.get(0).getContent()));
        }
    };

    /** Code 17: a clip was tapped, type it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other codes and non-String data are ignored. A newCursorPosition of 1 leaves the cursor
        // just after the typed text.
        if (event.code == 17 && event.data instanceof String) {
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.commitText((String) event.data, 1);
            }
        }
    }

    @Override
    public AbstractInputMethodService.AbstractInputMethodImpl onCreateInputMethodInterface() {
        AbstractInputMethodService.AbstractInputMethodImpl impl = super.onCreateInputMethodInterface();
        // Keeps the same handle the service hands back to the system.
        a = impl;
        return impl;
    }

    @Override
    public View onCreateInputView() {
        inputView = new InputRootView(this);
        // A tap is logged by index only while the starter words show, and is then typed through
        // onWord.
        inputView.wordListener = (index, word) -> {
            if (showingDefaultWords) {
                SuggestionManager.getInstance().logDefaultSuggestClickAt(index);
            }
            onWord(word);
        };
        inputView.clipboardButton.setOnClickListener(ClipboardActionListener.clipboardListener);
        ExtraPanelController.attach(inputView);
        keyboardSwitcher.reloadKeyboard();
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Each new field records the current language for event logging, then redraws the keys and
        // recomputes the suggestions.
        AppEventLogger.keyboardLanguage = LocaleHolder.instance.getCurrentLocale().getLanguage();
        keyboardSwitcher.refreshKeyboard();
        updateSuggestions();
    }

    /** An empty field shows three starter words of the keyboard's language; typing clears them. */
    public void updateSuggestions() {
        InputConnection ic = getCurrentInputConnection();
        if (inputView == null || ic == null) {
            return;
        }
        // getTextBeforeCursor(1, 0) returns at most one character. Empty or null means nothing
        // precedes the cursor, as in a fresh empty field.
        if (TextUtils.isEmpty(ic.getTextBeforeCursor(1, 0))) {
            SuggestionManager manager = SuggestionManager.getInstance();
            inputView.setSuggestions(manager.buildSuggestions().toWordList());
            manager.refreshStripOnShow();
            showingDefaultWords = true;
        } else if (showingDefaultWords) {
            inputView.setSuggestions(new ArrayList<>());
            showingDefaultWords = false;
        }
    }

    @Override
    public void onKey(int code) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // The key sound plays for every key, before the key takes effect.
        AudioPlayer.getInstance().onKeyPress();
        if (code == KeyboardView.CODE_DELETE) {
            // With a selection, committing empty text replaces it. Otherwise one character before
            // the cursor is removed.
            CharSequence selected = ic.getSelectedText(0);
            if (TextUtils.isEmpty(selected)) {
                ic.deleteSurroundingText(1, 0);
            } else {
                ic.commitText("", 1);
            }
        } else if (code == KeyboardView.CODE_ENTER) {
            EditorInfo info = getCurrentInputEditorInfo();
            // IME_MASK_ACTION keeps only the action bits of imeOptions. For example, a search
            // field yields IME_ACTION_SEARCH, which is performed instead of typing a newline.
            int action = info == null ? EditorInfo.IME_ACTION_NONE : info.imeOptions & EditorInfo.IME_MASK_ACTION;
            // A newline is typed when there is no editor info, when the field sets
            // IME_FLAG_NO_ENTER_ACTION, or when its action is NONE or UNSPECIFIED.
            if (info != null && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
                    && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
                ic.performEditorAction(action);
            } else {
                ic.commitText("\n", 1);
            }
        } else if (KeyboardView.styler != null && Character.isLetter(code)) {
            ic.commitText(KeyboardView.styler.style(code), 1);
        } else {
            ic.commitText(String.valueOf((char) code), 1);
        }
        // Every key, delete included, recomputes the strip, so deleting back to an empty field
        // brings the starter words back.
        updateSuggestions();
    }

    /** Types a word of the suggestion strip, followed by a space. */
    public void onWord(String word) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // The word and its trailing space go in as one commit.
            ic.commitText(word + " ", 1);
        }
        updateSuggestions();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        if (instance == this) {
            instance = null;
            k = null;
        }
        super.onDestroy();
    }
}
