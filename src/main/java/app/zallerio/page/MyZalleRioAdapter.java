/*
 * Adapter for the user's own cool-font list, created with the "nomal" tag. It reports font applies
 * with the font's preview as the name, and it reports the add button.
 */
package app.zallerio.page;

import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.menu.model.Item;

import java.util.List;

import adapter.CoolFontListAdapter;
import appcontext.AppContextHolder;

public final class MyZalleRioAdapter extends CoolFontListAdapter {
    @Override
    public final void reportFontClick(ZalleRioResouce zalleRioResouce) {
        // A null resource sends nothing.
        if (zalleRioResouce != null) {
            AppEventLogger.EventParams params = new AppEventLogger.EventParams();
            params.put("name", zalleRioResouce.getPreview());
            AppContextHolder.getInstance().refresh();
            AppEventLogger.logEvent("kb_cool_font", "my_apply", "event", params);
        }
    }

    @Override
    public final void reportActionClick() {
        // No parameters are sent with the add event.
        AppEventLogger.logEvent("kb_cool_font", "my_add", "event", null);
    }

    public MyZalleRioAdapter(List<Item> items) {
        // "nomal" matches the tag on the add and more items that ZalleRioPage puts into this list.
        super(items, "nomal");
    }
}
