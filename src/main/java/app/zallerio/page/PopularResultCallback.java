/*
 * Handles the popular cool-font response for a ZalleRioPage. It drops fonts whose preview matches
 * a font the user already added, then appends the rest to the popular adapter's items until the
 * list holds 11 entries. It adds a "more" action item once that cap is reached, then refreshes the
 * adapter. A network failure shows a toast instead.
 */
package app.zallerio.page;

import android.text.TextUtils;

import com.ikeyboard.theme.cool.dark.girl.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import retrofit2.Call;

import java.util.List;
import java.util.ListIterator;

import app.zallerio.ZalleRioManager;

import panel.ExtraPanelController;

public final class PopularResultCallback extends RequestManager.Callback {
    public final ZalleRioPage owner;

    public PopularResultCallback(ZalleRioPage owner) {
        this.owner = owner;
    }

    @Override
    public final void showNetworkError() {
        ExtraPanelController.showToast(R.string.connection_error_network);
    }

    @Override
    public final void onSuccess(Call request, Object data) {
        // Casts data to ResultData and then to ZalleRioEntity. Any other type throws
        // ClassCastException.
        ZalleRioEntity response = (ZalleRioEntity) ((ResultData) data).data;
        if (response != null) {
            ZalleRioPage page = owner;
            List<ZalleRioResouce> tmpList = response.getList();
            // Skips the update when the page has no adapter yet, or when the response list is null
            // or empty.
            if (!(page.popularAdapter == null || tmpList == null || tmpList.isEmpty())) {
                List<Item> popularItem = page.popularAdapter.items;
                List<ZalleRioResouce> myFontList = ZalleRioManager.getInstance().getAddedFonts();
                // The explicit ListIterator allows removal during the loop. Removing through a
                // for-each loop would throw ConcurrentModificationException.
                for (ListIterator<ZalleRioResouce> it_item = tmpList.listIterator(); it_item.hasNext();) {
                    ZalleRioResouce item = it_item.next();
                    // Items with an empty preview are never matched, so they are kept.
                    if (!TextUtils.isEmpty(item.mPreview)) {
                        for (final ZalleRioResouce zalleRio : myFontList) {
                            if (item.mPreview.equals(zalleRio.mPreview)) {
                                it_item.remove();
                            }
                        }
                    }
                }
                for (final ZalleRioResouce zalleRio : tmpList) {
                    // The cap counts items already in the list, including the page's initial
                    // action item. Starting from that one item, at most 10 fonts are appended.
                    if (popularItem.size() >= 11) {
                        break;
                    }
                    popularItem.add(new ZalleRioItem(zalleRio));
                }
                // The more item is added only after the cap is hit, which brings the list to 12
                // entries.
                if(popularItem.size() >= 11) {
                    popularItem.add(new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "popular"));
                }
                page.popularAdapter.notifyDataSetChanged();
            }
        }
    }
}
