package app.diy.background

import com.quaberia.diy.theme.res.model.DiyItemContent

/** The full image's URL of a DIY background (content.url on the server). */
internal val DiyItemContent.resourceURL: String?
    get() = url
