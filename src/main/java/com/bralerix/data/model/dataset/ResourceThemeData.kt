package com.bralerix.data.model.dataset

import com.kika.kikaguide.moduleBussiness.Lock
import com.kika.kikaguide.moduleBussiness.theme.model.Theme

/** One keyboard theme looked up by key, with its lock. */
data class ResourceThemeData(
    val theme: Theme? = null,
    val lock: Lock? = null
)
