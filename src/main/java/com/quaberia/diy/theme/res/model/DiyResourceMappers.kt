package com.quaberia.diy.theme.res.model

import com.kika.kikaguide.moduleBussiness.Lock
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem

/** Every item of the sections, in order; none for no sections. */
fun List<DiyResourceSection>?.getAllItems(): List<DiyResourceItem> =
    this?.flatMap { it.items ?: emptyList() } ?: emptyList()

/** The server's backgrounds of one section, titled groupTitle. */
fun List<DiyResourceItem>.toDiyBackgroundList(groupTitle: String): List<DiyBackgroundItem> =
    mapIndexed { index, it ->
        DiyBackgroundItem(
            it.key ?: "", index, it.icon ?: "", it.title ?: "",
            it.content ?: DiyItemContent(), it.content?.type ?: 0, it.lock ?: Lock.DEFAULT
        ).apply { this.groupTitle = groupTitle }
    }

/** The server's key-press effects (type 1: downloaded as a zip named after the key). */
fun List<DiyResourceItem>.toDiyButtonEffectList(): List<ButtonEffectItem> =
    mapIndexed { index, it ->
        ButtonEffectItem().apply {
            id = index + 1
            type = 1
            key = it.key ?: ""
            name = key
            previewUrl = it.icon ?: ""
            downloadUrl = it.content?.url ?: ""
            lock = it.lock ?: Lock.DEFAULT
        }
    }

/** The server's key-button styles. */
fun List<DiyResourceItem>.toDiyButtonList(): List<DiyButtonItem> =
    map { DiyButtonItem(it.key ?: "", it.title ?: "", it.icon ?: "", it.content?.url ?: "", it.lock ?: Lock.DEFAULT) }
