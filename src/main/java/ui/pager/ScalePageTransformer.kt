/*
 * Shrinks ViewPager2 pages linearly toward mMinScale as they leave the centre. It also moves the
 * horizontal pivot so each neighbour shrinks toward the edge facing the current page.
 */
package ui.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {
    var mMinScale = 0.7f

    override fun transformPage(view: View, position: Float) {
        val pageWidth: Int = view.width
        // 设置所有页面的中心并垂直居中
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        // Pages fully off to the left shrink about their right edge, which keeps them next to the
        // visible page.
        if (position < -1f) {
            view.pivotX = pageWidth.toFloat()
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        } else if (position <= 1f) {
            if (position < 0) {
                // With mMinScale 0.7 and position -0.5, the scale is 0.5*0.3+0.7 = 0.85 and the
                // pivot is at 0.75 of the width.
                val scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (0.5f + 0.5f * -position)
            } else {
                // 缩放
                val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // view.pivotX 调整前后两个页面的位置
                view.pivotX = pageWidth * (0.5f * (1 - position))
            }
        } else {
            // Pages beyond the right side shrink about their left edge.
            view.pivotX = 0f
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }
}
