/*
 * Renders a themed keyboard preview from an inflated layout and restyles it from a CustomTheme2.
 * Construction looks up every child view, wraps them in MultiTextLayoutBinding, groups them into
 * role lists (letter labels, hint tags, space bar, function labels, icons, dividers, key
 * containers, edge and bottom-row views) and records a drawable resource for each icon id. The
 * styling methods walk those lists. setKeyBorderStyle and setDefaultButtonStyle first call
 * applyKeyMargins, which clears several backgrounds, and then assign key backgrounds, the divider
 * colour and the popup style, while setKbTextColor recolours labels and icons. EffectHandler reads
 * currentButtonEffect and frameCounter on the main looper to play a button effect over a random
 * letter key, and viewBitmap snapshots the whole preview.
 */
package com.quaberia.diy.theme.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.applovin.impl.a.a.b.a.d_2
import com.ikeyboard.theme.cool.dark.girl.R
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.bralerix.model.CustomTheme2
import app.binding.MultiTextLayoutBinding
import util.ThemeUtils
import effect.FeatureFlags
import app.keyboard.MiscUtils.hide
import app.keyboard.MiscUtils.show
import java.io.FileInputStream
import java.util.Random
import ui.wallpaper2.UiMetrics
import util.ColorUtil
import display.ScreenUtils as ScreenUtil

/**
 * attr may be null when the view is built in code; onFinishInflate runs only when this view is
 * itself inflated from XML.
 */
class KeyboardViewLayout(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField val binding: MultiTextLayoutBinding
    /**
     * Counts the runs of the current effect burst and is shared with EffectHandler, which resets
     * it to 0 after every third run; a message that returns early because the preview is hidden or
     * no effect is set leaves the count unchanged.
     */
    var frameCounter = 0
    /**
     * Bound to the main looper, so effect messages run on the UI thread that owns these views.
     */
    val effectHandler: EffectHandler
    /**
     * The 27 letter labels tv1 to tv27 in order; EffectHandler picks its target key by index into
     * this list, so its size sets the range of keys that can show an effect.
     */
    private val adTextViews: ArrayList<AppCompatTextView>
    /**
     * The ten hint tags tag1 to tag10, coloured with the theme's hint label colour rather than the
     * main text colour.
     */
    private val adValueViews: ArrayList<AppCompatTextView>
    /**
     * Holds only function5, which gets the hint colour, its own margin pass and, in border style
     * 2, the space key background.
     */
    private val spaceKeyViews: ArrayList<AppCompatTextView>
    /**
     * function3, function4 and function6, coloured with the main text colour.
     */
    val functionTextViews: ArrayList<AppCompatTextView>
    /**
     * Both dividers; setDividerColor shows them and border styles 1 and 2 hide them again.
     */
    private val dividerViews: ArrayList<View>
    /**
     * Each entry's view id is a key in iconDrawableIds, which setKbTextColor needs in order to
     * find the drawable it tints for that view.
     */
    val iconViews: ArrayList<AppCompatImageView>
    /**
     * Key containers 1 to 10, labels tv11 to tv26 and function5; these receive a per-key
     * background in border styles 1 and 2.
     */
    private val keyViews: ArrayList<View>
    /**
     * Icon containers and function labels; cleared to transparent in applyKeyMargins and given
     * function key backgrounds only in border style 2.
     */
    private val functionKeyViews: ArrayList<View>
    /**
     * Left-edge views; applyKeyMargins doubles their left margin after the general lists have set
     * it.
     */
    private val leftEdgeViews: ArrayList<View>
    /**
     * Right-edge views; applyKeyMargins doubles their right margin after the general lists have
     * set it.
     */
    private val rightEdgeViews: ArrayList<View>
    /**
     * Bottom-row views; applyKeyMargins gives them a doubled bottom margin.
     */
    private val bottomRowViews: ArrayList<View>
    /** The key-label lists under the names the part-save page reads: letter keys, hint labels, space bar, icon drawables. */
    val keyTextViews get() = adTextViews
    val hintTextViews get() = adValueViews
    val secondaryTextViews get() = spaceKeyViews
    val iconResIds get() = iconDrawableIds
    /**
     * Maps an icon view id to the drawable resource that is tinted for it; filled once in init and
     * only read afterwards.
     */
    private val iconDrawableIds: SparseIntArray
    /**
     * The effect EffectHandler plays; while it is null each message returns without drawing,
     * counting or rescheduling.
     */
    @JvmField var currentButtonEffect: ButtonEffectItem? = null
    @JvmField var type = DEFAULT_VALUE
    /**
     * One listener instance is shared by every view in the role lists and by the inner layout.
     */
    private val clickListener =
        d_2(this, 4)

    init {
        // Inflated with attachToRoot false and added by hand, so root is the layout's own top
        // view, and the later cast to ConstraintLayout depends on that layout's root element.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_keyboard_view_layout, this, false)
        this@KeyboardViewLayout.addView(root)
        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
        val addition = requireView<FrameLayout>(R.id.addition)
        val backgroundImage = requireView<AppCompatImageView>(R.id.background)
        val divider1 = requireView<View>(R.id.divider_1)
        val divider2 = requireView<View>(R.id.divider_2)
        val flKbToolbar = requireView<FrameLayout>(R.id.flKbToolbar)
        val function3 = requireView<AppCompatTextView>(R.id.function3)
        val function4 = requireView<AppCompatTextView>(R.id.function4)
        val function5 = requireView<AppCompatTextView>(R.id.function5)
        val function6 = requireView<AppCompatTextView>(R.id.function6)
        // Looked up only so that a layout without this view fails at construction; the reference
        // itself is not kept.
        requireView<AppCompatImageView>(R.id.gesture_line)
        val icon1 = requireView<AppCompatImageView>(R.id.icon1)
        val icon4 = requireView<AppCompatImageView>(R.id.icon4)
        val icon5 = requireView<AppCompatImageView>(R.id.icon5)
        val icon6 = requireView<AppCompatImageView>(R.id.icon6)
        val icon8 = requireView<AppCompatImageView>(R.id.icon8)
        val iconContainer4 = requireView<FrameLayout>(R.id.icon_container4)
        val iconContainer5 = requireView<FrameLayout>(R.id.icon_container5)
        val iconContainer6 = requireView<FrameLayout>(R.id.icon_container6)
        val iconContainer8 = requireView<FrameLayout>(R.id.icon_container8)
        val rootLayout = root as ConstraintLayout
        val keyTagContainer1 = requireView<FrameLayout>(R.id.key_tag_container1)
        val keyTagContainer10 = requireView<FrameLayout>(R.id.key_tag_container10)
        val keyTagContainer2 = requireView<FrameLayout>(R.id.key_tag_container2)
        val keyTagContainer3 = requireView<FrameLayout>(R.id.key_tag_container3)
        val keyTagContainer4 = requireView<FrameLayout>(R.id.key_tag_container4)
        val keyTagContainer5 = requireView<FrameLayout>(R.id.key_tag_container5)
        val keyTagContainer6 = requireView<FrameLayout>(R.id.key_tag_container6)
        val keyTagContainer7 = requireView<FrameLayout>(R.id.key_tag_container7)
        val keyTagContainer8 = requireView<FrameLayout>(R.id.key_tag_container8)
        val keyTagContainer9 = requireView<FrameLayout>(R.id.key_tag_container9)
        val layoutButtonAnimator = requireView<RelativeLayout>(R.id.layout_button_animator)
        val layoutFunction = requireView<LinearLayout>(R.id.layout_function)
        val popup = requireView<FrameLayout>(R.id.popup)
        val popupContent = requireView<FrameLayout>(R.id.popup_content)
        // Looked up only to require its presence; the reference is not kept.
        requireView<LinearLayout>(R.id.previewKeyboard)
        val tag1 = requireView<AppCompatTextView>(R.id.tag1)
        val tag10 = requireView<AppCompatTextView>(R.id.tag10)
        val tag2 = requireView<AppCompatTextView>(R.id.tag2)
        val tag3 = requireView<AppCompatTextView>(R.id.tag3)
        val tag4 = requireView<AppCompatTextView>(R.id.tag4)
        val tag5 = requireView<AppCompatTextView>(R.id.tag5)
        val tag6 = requireView<AppCompatTextView>(R.id.tag6)
        val tag7 = requireView<AppCompatTextView>(R.id.tag7)
        val tag8 = requireView<AppCompatTextView>(R.id.tag8)
        val tag9 = requireView<AppCompatTextView>(R.id.tag9)
        val tv1 = requireView<AppCompatTextView>(R.id.tv1)
        val tv10 = requireView<AppCompatTextView>(R.id.tv10)
        val tv11 = requireView<AppCompatTextView>(R.id.tv11)
        val tv12 = requireView<AppCompatTextView>(R.id.tv12)
        val tv13 = requireView<AppCompatTextView>(R.id.tv13)
        val tv14 = requireView<AppCompatTextView>(R.id.tv14)
        val tv15 = requireView<AppCompatTextView>(R.id.tv15)
        val tv16 = requireView<AppCompatTextView>(R.id.tv16)
        val tv17 = requireView<AppCompatTextView>(R.id.tv17)
        val tv18 = requireView<AppCompatTextView>(R.id.tv18)
        val tv19 = requireView<AppCompatTextView>(R.id.tv19)
        val tv2 = requireView<AppCompatTextView>(R.id.tv2)
        val tv20 = requireView<AppCompatTextView>(R.id.tv20)
        val tv21 = requireView<AppCompatTextView>(R.id.tv21)
        val tv22 = requireView<AppCompatTextView>(R.id.tv22)
        val tv23 = requireView<AppCompatTextView>(R.id.tv23)
        val tv24 = requireView<AppCompatTextView>(R.id.tv24)
        val tv25 = requireView<AppCompatTextView>(R.id.tv25)
        val tv26 = requireView<AppCompatTextView>(R.id.tv26)
        val tv27 = requireView<AppCompatTextView>(R.id.tv27)
        val tv3 = requireView<AppCompatTextView>(R.id.tv3)
        val tv4 = requireView<AppCompatTextView>(R.id.tv4)
        val tv5 = requireView<AppCompatTextView>(R.id.tv5)
        val tv6 = requireView<AppCompatTextView>(R.id.tv6)
        val tv7 = requireView<AppCompatTextView>(R.id.tv7)
        val tv8 = requireView<AppCompatTextView>(R.id.tv8)
        val tv9 = requireView<AppCompatTextView>(R.id.tv9)
        // Arguments are positional, so their order must match the MultiTextLayoutBinding
        // constructor exactly; rootLayout is passed in two positions.
        binding = MultiTextLayoutBinding(
            rootLayout, addition, backgroundImage, divider1,
            divider2, flKbToolbar, function3, function4, function5,
            function6, icon1, icon4, icon5, icon6,
            icon8, iconContainer4, iconContainer5, iconContainer6,
            iconContainer8, rootLayout, keyTagContainer1, keyTagContainer10,
            keyTagContainer2, keyTagContainer3, keyTagContainer4, keyTagContainer5,
            keyTagContainer6, keyTagContainer7, keyTagContainer8, keyTagContainer9,
            layoutButtonAnimator, layoutFunction, popup, popupContent,
            tag1, tag10, tag2, tag3, tag4,
            tag5, tag6, tag7, tag8, tag9,
            tv1, tv10, tv11, tv12, tv13,
            tv14, tv15, tv16, tv17, tv18,
            tv19, tv2, tv20, tv21, tv22,
            tv23, tv24, tv25, tv26, tv27,
            tv3, tv4, tv5, tv6, tv7,
            tv8, tv9
        )
        adTextViews = arrayListOf(
            tv1, tv2, tv3,
            tv4, tv5, tv6, tv7
            , tv8, tv9, tv10, tv11, tv12
            , tv13, tv14, tv15, tv16, tv17
            , tv18, tv19, tv20, tv21, tv22
            , tv23, tv24, tv25, tv26, tv27
        )
        adValueViews = arrayListOf(
            tag1, tag2, tag3,
            tag4, tag5, tag6
            , tag7, tag8, tag9
            , tag10
        )
        spaceKeyViews = arrayListOf(function5)
        functionTextViews = arrayListOf(function3, function4, function6)
        dividerViews = arrayListOf(divider1, divider2)
        iconViews = arrayListOf(
            icon1,
            icon6,
            icon8,
            icon4,
            icon5
        )
        keyViews = arrayListOf(
            keyTagContainer1, keyTagContainer2, keyTagContainer3,
            keyTagContainer4, keyTagContainer5, keyTagContainer6,
            keyTagContainer7, keyTagContainer8, keyTagContainer9,
            keyTagContainer10, tv11, tv12,
            tv13, tv14, tv15, tv16,
            tv17, tv18, tv19, tv20, tv21,
            tv22, tv23, tv24, tv25, tv26,
            function5
        )
        functionKeyViews = arrayListOf(
            iconContainer4, iconContainer5, function3,
            iconContainer6, function4, function6,
            iconContainer8
        )
        // The edge and bottom-row lists overlap the key and function lists, for example function3
        // is in functionKeyViews, leftEdgeViews and bottomRowViews, so applyKeyMargins must
        // process these lists after the general ones.
        leftEdgeViews = arrayListOf(
            keyTagContainer1, tv11,
            iconContainer4, function3
        )
        rightEdgeViews = arrayListOf(
            keyTagContainer10, tv19, iconContainer5,
            iconContainer8
        )
        bottomRowViews = arrayListOf(
            function3, iconContainer6, function4,
            function5, function6, iconContainer8
        )
        iconDrawableIds = SparseIntArray()
        effectHandler = EffectHandler(Looper.getMainLooper())
        // A view that sits in several lists gets setOnClickListener once per list, and each call
        // just sets the same listener again.
        val allViews = arrayOf<List<View>>(
            adTextViews,
            adValueViews, spaceKeyViews, functionTextViews, iconViews,
            dividerViews, keyViews, functionKeyViews, leftEdgeViews,
            rightEdgeViews, bottomRowViews
        )
        for (viewList in allViews) {
            for (view in viewList) {
                view.setOnClickListener(clickListener)
            }
        }
        binding.innerLayout.setOnClickListener(clickListener)
        // Icon id to drawable pairs. An icon view without an entry would read 0 from
        // SparseIntArray.get in setKbTextColor.
        iconDrawableIds.put(
            R.id.icon1,
            R.drawable.diy_more_option_button
        )
        iconDrawableIds.put(
            R.id.icon6,
            R.drawable.sym_keyboard_smiley_purple
        )
        iconDrawableIds.put(
            R.id.icon8,
            R.drawable.sym_keyboard_return_purple
        )
        iconDrawableIds.put(
            R.id.icon4,
            R.drawable.sym_keyboard_shift_locked_purple
        )
        iconDrawableIds.put(
            R.id.icon5,
            R.drawable.sym_keyboard_delete_purple
        )
        iconDrawableIds.put(
            R.id.gesture_line,
            R.drawable.ic_generic_custom_theme_gesture_line
        )
    }

    /**
     * Makes the dividers and linearPanel visible in the given colour; border styles 1 and 2 undo
     * this by hiding the dividers and clearing linearPanel.
     */
    private fun setDividerColor(@ColorInt color: Int) {
        for (divider in dividerViews) {
            divider.setBackgroundColor(color)
            divider.visibility = View.VISIBLE
        }
        binding.linearPanel.setBackgroundColor(color)
        show(binding.linearPanel)
    }

    /**
     * Reads one dimension as the base margin and applies it list by list in a fixed order, so
     * later loops override earlier ones for shared views. With a margin of 4 px, keyTagContainer1
     * gets left and right 4 from keyViews and then left 8 from leftEdgeViews, while function3 ends
     * with left 8, right 4 and bottom 8. It also clears the backgrounds of function, edge and
     * bottom-row views, so callers must set backgrounds after calling it.
     */
    fun applyKeyMargins() {
        val margin =
            resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        for (view in keyViews) {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = layoutParams
                marginLayoutParams.leftMargin = margin
                marginLayoutParams.rightMargin = margin
            }
            // Reassigning layoutParams makes the view request a new layout; changing the margins
            // on the object alone would not.
            view.layoutParams = layoutParams
        }
        for (view in functionKeyViews) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = layoutParams
                marginLayoutParams.leftMargin = margin
                marginLayoutParams.rightMargin = margin
            }
            view.layoutParams = layoutParams
        }
        for (view in spaceKeyViews) {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = layoutParams
                marginLayoutParams.leftMargin = margin
                marginLayoutParams.rightMargin = margin
            }
            view.layoutParams = layoutParams
        }
        for (view in leftEdgeViews) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = layoutParams
                marginLayoutParams.leftMargin = margin * 2
            }
            view.layoutParams = layoutParams
        }
        for (view in rightEdgeViews) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = layoutParams
                marginLayoutParams.rightMargin = margin * 2
            }
            view.layoutParams = layoutParams
        }
        for (view in bottomRowViews) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = layoutParams
                marginLayoutParams.bottomMargin = margin * 2
            }
            view.layoutParams = layoutParams
        }
        // Widths are fixed fractions of UiMetrics.density truncated toward zero; topWidth is used
        // for both topFrame and bottomFrame, and each cast below expects a LinearLayout parent or
        // throws ClassCastException.
        val density = UiMetrics.density
        val topWidth = (0.15f * density).toInt()
        val function3Width = (0.12f * density).toInt()
        val bottomWidth = (0.075f * density).toInt()
        val topFrameParams =
            binding.topFrame.layoutParams as LinearLayout.LayoutParams
        topFrameParams.width = topWidth
        binding.topFrame.layoutParams = topFrameParams
        val bottomFrameParams =
            binding.bottomFrame.layoutParams as LinearLayout.LayoutParams
        bottomFrameParams.width = topWidth
        binding.bottomFrame.layoutParams = bottomFrameParams
        val function3Params =
            binding.titleText.layoutParams as LinearLayout.LayoutParams
        function3Params.width = function3Width
        binding.titleText.layoutParams = function3Params
        val function5Params =
            binding.startFrame.layoutParams as LinearLayout.LayoutParams
        function5Params.width = bottomWidth
        binding.startFrame.layoutParams = function5Params
    }

    /**
     * Forces the theme's popup colour to alpha 255 and writes it back into the theme, so the
     * caller's theme object keeps the change. It then sizes the popup for flat or raised buttons
     * and picks sidePanel's background by the old or new button style.
     */
    fun applyPopupStyle(context: Context, theme: CustomTheme2) {
        theme.popupBackgroundColor =
            ColorUtil.withAlpha(
                255,
                theme.popupBackgroundColor
            )
        setPopupLayoutParams(theme.getButtonInfo().isFlat())
        // The old style recolours this view's own copy of the resource drawable. Only ShapeDrawable and
        // GradientDrawable are recoloured; any other type keeps the resource's own colour.
        if (theme.getButtonInfo().isOldStyle()) {
            binding.sidePanel.setBackgroundResource(R.drawable.keyboard_key_popup_background)
            // background may be null, in which case neither type check matches and null is
            // assigned back.
            val background = binding.sidePanel.background?.mutate()
            if (background is ShapeDrawable) {
                val shapeDrawable = background
                shapeDrawable.paint.color =
                    theme.popupBackgroundColor
            } else if (background is GradientDrawable) {
                val gradientDrawable = background
                gradientDrawable.setColor(theme.popupBackgroundColor)
            }
            binding.sidePanel.background = background
        } else {
            // The new style takes its whole popup drawable from the theme instead of recolouring
            // the resource.
            binding.sidePanel.background = theme.createPopupDrawable(context)
        }
    }

    /**
     * RGB_565 has no alpha channel, so the snapshot first fills with iconImage's background or
     * white and then draws the whole view on top. Before layout, width or height is 0,
     * Bitmap.createBitmap throws IllegalArgumentException, and the catch returns null.
     */
    val viewBitmap: Bitmap?
        get() {
            try {
                val bitmap =
                    Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.RGB_565
                    )
                val canvas = Canvas(bitmap)
                val background = binding.iconImage.background
                if (background != null) {
                    background.draw(canvas)
                } else {
                    canvas.drawColor(Color.WHITE)
                }
                draw(canvas)
                return bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

    /**
     * Defaults the popup to the flat-button height and hides contentFrame once the view is
     * inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setPopupLayoutParams(true)
        hide(binding.contentFrame)
    }

    /**
     * Gives the same result as border style 0: transparent key and function key backgrounds,
     * visible dividers in dividerColor with keyBorderOpacity as alpha, then the popup style. A
     * null theme is ignored.
     */
    fun setDefaultButtonStyle(theme: CustomTheme2?) {
        if (theme == null) {
            return
        }
        val alpha = theme.keyBorderOpacity
        val dividerColor = theme.dividerColor
        val context = context.applicationContext
        applyKeyMargins()
        for (view in keyViews) {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        for (view in functionKeyViews) {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        setDividerColor(ColorUtil.withAlpha(alpha, dividerColor))
        applyPopupStyle(context, theme)
    }

    /**
     * The main text colour goes to the letter and function labels and tints the icons; the hint
     * colour goes to the hint tags and the space bar label. Each call tints every icon again from
     * the resource id stored for that view's id.
     */
    fun setKbTextColor(theme: CustomTheme2) {
        val textColor = theme.textColor
        for (view in adTextViews) {
            view.setTextColor(textColor)
        }
        for (view in functionTextViews) {
            view.setTextColor(textColor)
        }
        for (view in iconViews) {
            // SparseIntArray.get returns 0 when the id has no entry.
            val resId = iconDrawableIds.get(view.id)
            view.setImageBitmap(ColorUtil.tintBitmap(resources, resId, textColor))
        }
        val hintLabelColor = theme.hintLabelColor
        for (view in adValueViews) {
            view.setTextColor(hintLabelColor)
        }
        for (view in spaceKeyViews) {
            view.setTextColor(hintLabelColor)
        }
    }

    /**
     * Style 0 draws dividers instead of key shapes, style 1 gives each letter key its own
     * background, and style 2 also gives function keys and the space bar their own. Any other
     * value leaves only what applyKeyMargins did and still applies the popup style.
     */
    fun setKeyBorderStyle(theme: CustomTheme2) {
        val keyBorderStyle = theme.getKeyBorderStyle()
        val keyBorderOpacity = theme.keyBorderOpacity
        val dividerColor = theme.dividerColor
        val context = context.applicationContext
        // Must run before the branches, because it clears backgrounds that they set.
        applyKeyMargins()
        when (keyBorderStyle) {
            0 -> {
                for (view in keyViews) {
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
                for (view in functionKeyViews) {
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
                setDividerColor(ColorUtil.withAlpha(keyBorderOpacity, dividerColor))
            }

            1 -> {
                for (divider in dividerViews) {
                    divider.visibility = View.INVISIBLE
                }
                // Clearing linearPanel removes the divider colour setDividerColor may have painted
                // there earlier.
                binding.linearPanel.setBackgroundColor(Color.TRANSPARENT)
                for (view in keyViews) {
                    view.background = theme.createKeyBackground(context)
                }
                for (view in functionKeyViews) {
                    view.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            2 -> {
                for (divider in dividerViews) {
                    divider.visibility = View.INVISIBLE
                }
                binding.linearPanel.setBackgroundColor(Color.TRANSPARENT)
                for (view in keyViews) {
                    view.background = theme.createKeyBackground(context)
                }
                for (view in functionKeyViews) {
                    view.background = theme.createFunctionKeyBackground(context)
                }
                // function5 is also in keyViews, so this replaces the key background it received
                // in the loop above.
                for (view in spaceKeyViews) {
                    view.background = theme.createSpaceKeyBackground(context)
                }
            }
        }
        applyPopupStyle(context, theme)
    }

    /**
     * Sizes the popup from the screen width and key height. With a 1080 px wide screen and 16 dp =
     * 48 px, the width is (1080 − 96) / 9 = 109 by integer division, the right margin is 48 + 109
     * = 157, and the bottom margin is two key heights plus 10 dp.
     */
    fun setPopupLayoutParams(isFlat: Boolean) {
        val popupMargin = ThemeUtils.dpToPx(context, 16f)
        val popupSpacing = ThemeUtils.dpToPx(context, 10f)
        // The popup is one ninth of the usable keyboard width, shifted in by one key
        val popupWidth = (ScreenUtil.screenWidth(context) - popupMargin * 2) / 9
        val popupMarginRight = popupMargin + popupWidth
        val popupHeight =
            context.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_height)
        // Flat and raised buttons read separate dimension resources for sidePanel's height.
        val sidePanelHeight: Int
        if (isFlat) {
            sidePanelHeight =
                context.getResources()
                    .getDimensionPixelSize(R.dimen.custom_keyboard_popup_content_height_flat)
        } else {
            sidePanelHeight =
                context.getResources()
                    .getDimensionPixelSize(R.dimen.custom_keyboard_popup_content_height_normal)
        }
        val bottomPanelMargin = popupHeight * 2 + popupSpacing
        // The cast expects bottomPanel's parent to be a FrameLayout.
        var layoutParams =
            binding.bottomPanel.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = popupWidth
        layoutParams.rightMargin = popupMarginRight
        layoutParams.bottomMargin = bottomPanelMargin
        binding.bottomPanel.layoutParams = layoutParams
        // The sidePanel and infoLabel params are changed in place and then reassigned so that the
        // new heights take effect.
        var sidePanelLayoutParams = binding.sidePanel.layoutParams
        sidePanelLayoutParams.height = sidePanelHeight
        binding.sidePanel.layoutParams = sidePanelLayoutParams
        sidePanelLayoutParams = binding.infoLabel.layoutParams
        sidePanelLayoutParams.height = popupHeight
        binding.infoLabel.layoutParams = sidePanelLayoutParams
    }

    /**
     * A null bitmap clears the image; viewBitmap draws iconImage's background, not this image, as
     * its base.
     */
    fun setKbBackground(bitmap: Bitmap?) {
        binding.iconImage.setImageBitmap(bitmap)
    }

    fun setKbBackgroundDrawable(drawable: Drawable?) {
        binding.iconImage.setImageDrawable(drawable)
    }

    /**
     * Each message plays the effect once and reschedules itself within a burst. A hidden preview
     * or a null effect returns before counting or rescheduling, which ends the burst.
     */
    inner class EffectHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (binding.rootLayout.visibility != View.VISIBLE) {
                return
            }
            try {
                val effectItem = currentButtonEffect ?: return
                // Pick a key from the middle half of the letter keys
                val index = Random().nextInt(adTextViews.size / 2) +
                    adTextViews.size / 4
                FeatureFlags.showEffect(
                    binding.relativePanel, effectItem.effectType,
                    FileInputStream(effectItem.imageFile()).use {
                        BitmapFactory.decodeStream(it)
                    }, adTextViews[index]
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Repeat the effect three times, half a second apart
            frameCounter++
            if (frameCounter % 3 == 0) {
                frameCounter = 0
            } else {
                sendEmptyMessageDelayed(0, 500)
            }
        }
    }
}
