package com.quaberia.diy.theme.complete.model

import com.bralerix.model.CustomTheme2

/** The DIY theme on the complete page: the theme and what the editor finished with. */
class TorraZoState(val theme: CustomTheme2, val complete: DiyCompleteTheme)
