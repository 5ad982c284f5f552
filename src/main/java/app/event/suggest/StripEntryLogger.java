/*
 * Runs a single remote-config read for the strip entry setting when the logger is constructed.
 * Each instance performs that read at most once.
 */
package app.event.suggest;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import core.AppCore;

import panel.ExtraPanelController;

public final class StripEntryLogger extends BaseEventLogger {
    public boolean enabled;
    public AtomicBoolean sent = new AtomicBoolean(false);
    public StripEntryLogger() {
        reportStripEntryOnce();
    }

    /**
     * 检查是否为韩语环境
     */
    public synchronized void checkKoreanLanguage() {
        if (ExtraPanelController.isCurrentLanguage(Locale.KOREAN.getLanguage())) {
            return;
        }
    }

    /**
     * 仅执行一次
     */
    public synchronized void reportStripEntryOnce() {
        // compareAndSet changes false to true only once, so later calls on the same instance skip
        // the read.
        if (sent.compareAndSet(false, true)) {
            AppCore.RemoteConfig.INSTANCE.getInt("function_strip_entry_on_top", 0);
        }
    }
}
