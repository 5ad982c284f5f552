package com.bralerix.data.model.partner

/** The partner (AppLuck) placement answer: an entry icon and the page it opens. */
data class AppLuckResult(
    val code: Int = 0,
    val msg: String? = null,
    val data: AppLuckEntry? = null
)

data class AppLuckEntry(
    val sk: String? = null,
    val link: String? = null,
    val creative: AppLuckCreative? = null
)

data class AppLuckCreative(
    val src: String? = null
)
