package com.bralerix.plugin.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The key grid drawn over a keyboard preview's background: rows of 10, 9, 7 keys and a space bar
 * row, as translucent rounded keys.
 */
open class KeyboardView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val keyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x55, 0xFF, 0xFF, 0xFF) }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowHeight = height / ROWS.size.toFloat()
        val keyWidth = width / 10f
        val gap = keyWidth * 0.08f
        val radius = keyWidth * 0.12f
        ROWS.forEachIndexed { row, widths ->
            var left = (width - widths.sum() * keyWidth) / 2
            for (keys in widths) {
                rect.set(left + gap, row * rowHeight + gap, left + keys * keyWidth - gap, (row + 1) * rowHeight - gap)
                canvas.drawRoundRect(rect, radius, radius, keyPaint)
                left += keys * keyWidth
            }
        }
    }

    private companion object {
        /** Each row's keys, by how many key widths each takes. */
        val ROWS = listOf(
            FloatArray(10) { 1f },
            FloatArray(9) { 1f },
            floatArrayOf(1.5f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1.5f),
            floatArrayOf(1.5f, 1f, 5f, 1f, 1.5f),
        )
    }
}
