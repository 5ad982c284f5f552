package sticker2

import com.bralerix.data.model.ResStickerItem
import com.bralerix.data.model.StickerSizeInfo
import com.bralerix.model.Sticker2
import store.StickerStore

/** The pack as the sticker store keeps it: one sticker per config, with the measured size. */
fun ResStickerItem.toStickerGroup(sizeInfo: StickerSizeInfo): Sticker2.StickerGroup {
    val group = StickerStore.SizedStickerGroup(sizeInfo.width, sizeInfo.height, sizeInfo.size)
    group.key = key
    group.name = title
    group.icon = icon
    group.stickers = stickerContent?.stickerConfigs.orEmpty().map { element ->
        Sticker2().apply {
            key = element.key
            image = Sticker2.Image().apply {
                url = element.url
                preview = element.url
            }
        }
    }
    return group
}
