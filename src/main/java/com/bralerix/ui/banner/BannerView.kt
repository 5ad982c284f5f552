/*
 * Wraps a ViewPager2 in a FrameLayout to show a banner that can loop and auto-advance, with its
 * settings read from XML attributes. Auto-play is a posted Runnable that moves one page forward
 * every loopTime and then posts itself again. Attaching the view and lifting a finger start it,
 * while detaching and touching down stop it. In loop mode the adapter has placeholder pages at
 * both ends. Once scrolling goes idle, the page callback jumps without animation from a
 * placeholder to the matching real page.
 */
package com.bralerix.ui.banner

import app.banner.LoopPagerAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.ikeyboard.theme.cool.dark.girl.R
import java.lang.ref.WeakReference
import kotlin.math.abs
import app.ui.listener.PagerCallback
import app.keyboard.MiscUtils

/**
 * T is the item type and BA the loop adapter. Until setAdapter is called, getItemCount and
 * getRealCount return 0, so auto-play posts nothing.
 */
class BannerView<T, BA : LoopPagerAdapter<T, *>>(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), LifecycleObserver {
    /**
     * The pager gets the same attrs as this layout, and init then forces it to match_parent.
     */
    private val viewPager = ViewPager2(context, attrs)
    private val interpolator = AccelerateDecelerateInterpolator()
    private val autoScrollTask = AutoScrollTask()
    val pageTransformer = CompositePageTransformer()
    private val pageChangeCallback = BannerPageChangeCallback()
    private var autoPlay = true // 是否自动播放
    private var animator: ValueAnimator? = null
    private var loopTime = 3000L
    private var recyclerPadding: Int = 0
    private var infiniteLoop = true // 是否支持循环
    private var downX = 0F
    private var downY = 0F
    private var interceptEnabled = true
    private var intercepting = false
    /**
     * Half the system slop, so a shorter move is enough for onInterceptTouchEvent to keep the
     * gesture from the parent.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop / 2
    private var adapter: BA? = null
    /**
     * In loop mode the start page is 1, because page 0 is the leading placeholder; init sets it to
     * 0 when looping is off.
     */
    private var initialItem = 1
    @JvmField
    var pageChangeListener: PagerCallback? = null

    init {
        viewPager.layoutParams = LayoutParams(-1, -1)
        viewPager.offscreenPageLimit = 2
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        viewPager.setPageTransformer(pageTransformer)
        addView(viewPager)
        // The typed array must be recycled after reading, which happens at the end of this block.
        context.obtainStyledAttributes(attrs, R.styleable.BannerView).run {
            loopTime = getInt(R.styleable.BannerView_loop_time, 3000).toLong()
            autoPlay = getBoolean(R.styleable.BannerView_auto_play, true)
            infiniteLoop = getBoolean(R.styleable.BannerView_infinite_loop, true)
            if (hasValue(R.styleable.BannerView_recycler_padding)) {
                // The default of -1 and the check for a value above 0 mean that a zero or negative
                // dimension leaves the padding untouched.
                recyclerPadding = getDimensionPixelSize(R.styleable.BannerView_recycler_padding, -1)
                if (recyclerPadding > 0) {
                    setRecyclerViewPadding(recyclerPadding)
                }
            }
            if (hasValue(R.styleable.BannerView_page_margin)) {
                val pageMargin =
                    getDimensionPixelSize(R.styleable.BannerView_page_margin, -1)
                if (pageMargin > 0) {
                    // 页间距
                    pageTransformer.addTransformer(MarginPageTransformer(pageMargin))
                }
            }
            recycle()
        }
        // Turning looping off also turns off auto-play, whatever auto_play says, so startAutoPlay
        // posts nothing.
        if (!infiniteLoop) {
            autoPlay = false
        }
        initialItem = if (infiniteLoop) initialItem else 0
    }

    /**
     * Slides by fake drag. The distance is (target − current) × page width, and the page width
     * leaves out the recycler padding on both sides. For example, width 1080 with padding 60,
     * going from 3 to 4, gives 960 px. Each frame drags only by the change since the previous
     * frame, so the drags add up to the full distance.
     */
    private fun animateToPage(position: Int) {
        val width = width - recyclerPadding * 2
        val distance: Int = (position - getCurrentItem()) * width
        val animator = ValueAnimator.ofInt(0, distance)
        animator.addUpdateListener(object :
            ValueAnimator.AnimatorUpdateListener {
            private var previousValue = 0
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val currentValue = animation.animatedValue as Int
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                viewPager.fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
        })
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                // The fake drag must begin before the first update frame calls fakeDragBy.
                // endFakeDrag then lets the pager settle on the nearest page.
                viewPager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                viewPager.endFakeDrag()
            }
        })
        animator.interpolator = interpolator
        animator.duration = 450
        this.animator = animator
        animator.start()
    }

    /**
     * Both branches end with setCurrentItem(index, smooth). Any exception thrown while scrolling
     * is printed and otherwise ignored.
     */
    fun scrollToItem(index: Int, smooth: Boolean) {
        try {
            if (smooth) {
                animateToPage(index)
            } else {
                viewPager.setCurrentItem(index, smooth)
            }
            viewPager.setCurrentItem(index, smooth)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setIntercept(intercept: Boolean) {
        interceptEnabled = intercept
    }

    /**
     * Pads the pager's inner RecyclerView (its first child) along the scroll axis, using padding
     * at the start and paddingOffset at the end. The pager's own padding is kept on the other
     * axis. Turning clipToPadding off lets neighbouring pages draw inside the padded area. Only
     * the start padding is stored, and animateToPage subtracts it twice.
     */
    fun applyPadding(padding: Int, paddingOffset: Int) {

        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        if (viewPager.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(
                viewPager.paddingLeft, padding, viewPager.paddingRight, paddingOffset
            )
        } else {
            recyclerView.setPadding(
                padding, viewPager.paddingTop, paddingOffset, viewPager.paddingBottom
            )
        }
        recyclerView.clipToPadding = false
        recyclerPadding = padding
    }

    private fun stopAutoPlay() {
        if (autoPlay) {
            removeCallbacks(autoScrollTask)
        }
    }

    private fun startAutoPlay() {
        if (autoPlay) {
            // Removing first means repeated starts from attach, touch-up and data changes leave at
            // most one pending task.
            stopAutoPlay()
            postDelayed(autoScrollTask, loopTime)
        }
    }

    fun setRecyclerViewPadding(recyclerPadding: Int) {
        applyPadding(recyclerPadding, recyclerPadding)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoPlay()
    }

    /**
     * 处理与父容器之间的滑动冲突
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 是否支持滑动
        if (!viewPager.isUserInputEnabled || !interceptEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        // DOWN asks the parent not to intercept. MOVE keeps that request only when the move passes
        // touchSlop and runs mostly along the pager's axis. For example, horizontal with slop 8:
        // dx 20 and dy 5 keeps the gesture, while dx 6 releases it. Every path returns super's
        // result; only the parent's flag changes.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = ev.x
                val deltaY = ev.y
                val xDiff = abs(deltaX - downX)
                val yDiff = abs(deltaY - downY)
                intercepting = if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    xDiff > touchSlop && xDiff > yDiff
                } else {
                    yDiff > touchSlop && yDiff > xDiff
                }
                parent.requestDisallowInterceptTouchEvent(intercepting)
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 是否支持滑动
        if (!viewPager.isUserInputEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        // Auto-play pauses while a finger is down. On up or cancel the full loopTime delay starts
        // again.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stopAutoPlay()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                startAutoPlay()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Errors while restoring state are swallowed, and the view keeps its current state.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        try {
            super.onRestoreInstanceState(state)
        } catch (ignore: Exception) {
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(bannerAdapter: BA) {
        adapter = bannerAdapter
        // With looping off, the adapter's loopPadding is set to 0.
        if (!infiniteLoop) {
            bannerAdapter.loopPadding = 0
        }
        // This check runs before the pager registers its own observer, so the data observer is
        // added only to an adapter that had no observers yet. The first scroll, to page 1 in loop
        // mode or 0 otherwise, has no animation.
        if (!bannerAdapter.hasObservers()) {
            this.adapter?.registerAdapterDataObserver(dataObserver)
        }
        viewPager.adapter = this.adapter
        scrollToItem(initialItem, false)
    }

    fun getCurrentItem(): Int {
        return viewPager.currentItem
    }

    fun getViewPager2(): ViewPager2 {
        return viewPager
    }

    /**
     * Only onChanged is overridden, so notifyDataSetChanged toggles auto-play but range
     * notifications do not. A count of 0 or 1 stops it.
     */
    private val dataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (getItemCount() <= 1) {
                    stopAutoPlay()
                } else {
                    startAutoPlay()
                }
            }
        }

    /**
     * This counts pager pages, while getRealCount reports the adapter's dataSize. The idle handler
     * relies on the difference between the two being the placeholder pages.
     */
    fun getItemCount(): Int {
        return adapter?.getItemCount() ?: 0
    }

    fun getRealCount(): Int {
        return adapter?.dataSize ?: 0
    }

    /**
     * Always animates, through the fake-drag path.
     */
    fun setCurrentItem(position: Int) {
        scrollToItem(position, true)
    }

    fun getLoopTime(): Long {
        return loopTime
    }

    /**
     * Takes effect on the next post; a task already pending keeps its old delay.
     */
    fun setLoopTime(loopTime: Long) {
        this.loopTime = loopTime
    }

    fun setPageChangeListener(listener: PagerCallback?) {
        pageChangeListener = listener
    }

    /**
     * Selections are forwarded only while isDragging is set. DRAGGING or SETTLING sets it, and
     * IDLE clears it.
     */
    private inner class BannerPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        private var isDragging = false
        private var lastSelectedPosition = NO_POSITION

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    isDragging = false
                    // For example, with 3 real items on 5 pages, stopping on 0 jumps to 3 and
                    // stopping on 4 jumps to 1.
                    if (lastSelectedPosition != NO_POSITION) {
                        if (infiniteLoop) {
                            // 循环模式下停在首尾的占位页时，无动画跳到对应的真实页
                            if (lastSelectedPosition == 0) {
                                scrollToItem(getRealCount(), false)
                            } else if (lastSelectedPosition == (getItemCount() - 1)) {
                                scrollToItem(1, false)
                            }
                        }
                    }
                }

                ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                    isDragging = true
                }
            }
            // Called on every scroll-state change, including the idle jump above.
            pageChangeListener?.onRefresh()
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            // This runs on every scroll frame, so onRetry can fire many times during one scroll.
            val trulyPosition: Int = MiscUtils.wrapIndex(infiniteLoop, position, getRealCount())
            if (trulyPosition == (getCurrentItem() - 1)){
                pageChangeListener?.onRetry()
            }
        }

        override fun onPageSelected(position: Int) {
            if (isDragging) {
                lastSelectedPosition = position
                val trulyPosition: Int = MiscUtils.wrapIndex(infiniteLoop, position, getRealCount())
                pageChangeListener?.onPageSelected(trulyPosition)
            }
        }
    }

    /**
     * Each run advances one page smoothly and posts itself again, so the chain continues until
     * stopAutoPlay removes it. The next page wraps with modulo, so on 5 pages, page 4 goes to 0.
     * With 0 pages it returns without posting, and only startAutoPlay restarts it.
     */
    private inner class AutoScrollTask internal constructor() : Runnable {
        private val bannerRef: WeakReference<BannerView<T, BA>> = WeakReference(this@BannerView)
        override fun run() {
            val banner = bannerRef.get()
            if (banner != null && banner.autoPlay) {
                val itemCount: Int = banner.getItemCount()
                if (itemCount == 0) {
                    return
                }
                val currentItem = banner.getCurrentItem()
                val nextItem = (currentItem + 1) % itemCount
                banner.setCurrentItem(nextItem)
                banner.postDelayed(banner.autoScrollTask, banner.loopTime)
            }
        }
    }

    companion object {
        private const val NO_POSITION = -1
    }
}
