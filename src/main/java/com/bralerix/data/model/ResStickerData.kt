package com.bralerix.data.model

import com.kika.kikaguide.moduleBussiness.Lock

/** A page of sticker categories, or one category's page of sticker packs. */
data class ResStickerData(
    val offset: Int = 0,
    val sections: List<ResStickerSection>? = null
)

data class ResStickerSection(
    val key: String? = null,
    val title: String? = null,
    val items: List<ResStickerItem>? = null
)

/** One sticker pack. */
data class ResStickerItem(
    val key: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val lock: Lock? = null,
    val stickerContent: ResStickerContent? = null
)

data class ResStickerContent(
    val stickerConfigs: List<ResStickerElement>? = null
)

/** One sticker image of a pack. */
data class ResStickerElement(
    val key: String? = null,
    val url: String? = null
)
