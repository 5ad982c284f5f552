package com.bralerix.data.model.keyboard

import com.bralerix.data.model.Multiple

/** The tryout chat's first row, with the time it was opened ("HH:mm"). */
class TryoutKeyboardTitle(override val viewType: Int, val time: String) : Multiple
