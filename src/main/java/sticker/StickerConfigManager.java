package sticker;

import com.bralerix.data.model.ResStickerData;
import com.bralerix.data.model.ResStickerItem;
import com.bralerix.data.model.ResStickerSection;
import com.bralerix.model.app.ResultData;
import com.bralerix.ui.list.StickerResViewItem;

import java.util.ArrayList;
import java.util.List;

import app.wallpaper.source.RemoteServices;
import retrofit2.Response;

/** How many stickers the keyboard's sticker panel shows, and the recommended packs of its top row. */
public final class StickerConfigManager {
    private static final StickerConfigManager instance = new StickerConfigManager();

    public static StickerConfigManager getInstance() {
        return instance;
    }

    public int getRecentStickerHistoryCount() {
        return 24;
    }

    public int getTopStickerHistoryCount() {
        return 10;
    }

    /**
     * The packs of keyboard_top_sticker, at most count; empty when the server can't be reached.
     * Blocks, so call it off the main thread.
     */
    public List<StickerResViewItem> loadTopStickers(int count) {
        List<StickerResViewItem> packs = new ArrayList<>();
        try {
            Response<ResultData<ResStickerData>> response = RemoteServices.INSTANCE.getApi().getKeyboardTopStickers(0, count).execute();
            ResultData<ResStickerData> body = response.body();
            if (body == null || body.data == null || body.data.getSections() == null) {
                return packs;
            }
            for (ResStickerSection section : body.data.getSections()) {
                if (section.getItems() == null) continue;
                for (ResStickerItem item : section.getItems()) {
                    if (packs.size() < count) {
                        packs.add(StickerResViewItem.loadStickerRes(item));
                    }
                }
            }
        } catch (Exception e) {
            packs.clear();
        }
        return packs;
    }
}
