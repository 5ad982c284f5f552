package com.bralerix.data.model.keyboard

import com.bralerix.data.model.Multiple

/** The tryout chat's entry to the DIY theme maker. */
class TryoutDiyKeyboard : Multiple {
    override val viewType = 2
}
