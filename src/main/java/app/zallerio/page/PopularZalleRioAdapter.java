/*
 * Adapter for the popular cool-font list, created with the "popular" tag. It reports font clicks
 * with the preview name and a VIP flag, and it reports taps on the more button.
 */
package app.zallerio.page;

import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.event.app.AppEventLogger;
import com.bralerix.menu.model.Item;

import java.util.List;

import adapter.CoolFontListAdapter;
import appcontext.AppContextHolder;

public final class PopularZalleRioAdapter extends CoolFontListAdapter {
    @Override
    public final void reportFontClick(ZalleRioResouce zalleRioResouce) {
        if (zalleRioResouce != null) {
            AppEventLogger.EventParams params = new AppEventLogger.EventParams();
            params.put("name", zalleRioResouce.getPreview());
            // The VIP state is sent as "1" or "0".
            params.put("vip", zalleRioResouce.isVip() ? "1" : "0");
            AppContextHolder.getInstance().refresh();
            AppEventLogger.logEvent("kb_cool_font", "recom_click", "event", params);
        }
    }

    @Override
    public final void reportActionClick() {
        // No parameters are sent with the more event.
        AppEventLogger.logEvent("kb_cool_font", "recom_more", "event", null);
    }

    public PopularZalleRioAdapter(List<Item> items) {
        super(items, "popular");
    }
}
