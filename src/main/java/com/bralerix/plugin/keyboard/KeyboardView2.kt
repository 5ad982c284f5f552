package com.bralerix.plugin.keyboard

import android.content.Context
import android.util.AttributeSet

/** The key grid of the tryout screen's keyboard preview. */
class KeyboardView2(context: Context, attrs: AttributeSet?) : KeyboardView(context, attrs)
