package com.bralerix.tortaren

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.callback.CallbackDispatcher
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import keyboard.KeyboardEnabledChecker
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActionPanelBinding
import app.binding.ThemeGridBinding
import app.button.theme.ApplyStatusViewUpdater
import app.button.theme.DividerColorApplier
import app.button.theme.ExitHandler
import app.button.theme.FunctionKeyColorApplier
import app.button.theme.FunctionKeyDrawableApplier
import app.button.theme.KeyBackgroundApplier
import app.button.theme.KeyColorApplier
import app.button.theme.LabelColorApplier
import app.button.theme.PreviewBackgroundApplier
import app.button.theme.PreviewBitmapApplier
import app.button.theme.TextColorApplier
import app.diy.background.BlurProcessor
import app.diy.background.blurBitmapCoroutine
import app.themeeditor.ThemeApplyViewModel
import app.themeeditor.ThemeApplyViewModelFactory
import app.torrazo.TorraZoTracker
import base.BindingActivity
import com.ikeyboard.theme.cool.dark.girl.R
import fj.EventTracker

/**
 * The DIY theme's last page (diy_finish_page), opened with the finished theme as extra key_theme
 * (CustomTheme2): the keyboard drawn from the theme, and Apply, which stores the theme with the
 * user's DIY themes (My downloads → DIY) and makes it the keyboard's. Without a theme it closes.
 */
class TorraZoSaveActivity : BindingActivity<ActionPanelBinding>() {

    val viewModel: ThemeApplyViewModel by viewModels { ThemeApplyViewModelFactory(intent) }
    /** The unlock state a reward marks: the apply view model's purchase. */
    val rewardViewModel: ThemeApplyViewModel get() = viewModel
    lateinit var previewHolder: PreviewHolder
    /** Keyboard setup, opened by Apply while the keyboard is not set up (CallbackDispatcher, case 15). */
    @Suppress("UNCHECKED_CAST")
    private val setupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 15) as ActivityResultCallback<ActivityResult>)

    override fun createBinding(): ActionPanelBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_finish, null)
        fun <T : View> find(id: Int): T = view.findViewById<T>(id)!!
        val cells = listOf(
            R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4, R.id.cell5, R.id.cell6, R.id.cell7, R.id.cell8,
            R.id.cell9, R.id.cell10, R.id.cell11, R.id.cell12, R.id.cell13, R.id.cell14, R.id.cell15, R.id.cell16
        ).map { find<FrameLayout>(it) }
        val grid = ThemeGridBinding(
            find(R.id.actionRow), find(R.id.headerFrame), find(R.id.dividerTop), find(R.id.dividerBottom),
            cells[0], cells[1], cells[2], cells[3], cells[4], cells[5], cells[6], cells[7],
            cells[8], cells[9], cells[10], cells[11], cells[12], cells[13], cells[14], cells[15]
        )
        return ActionPanelBinding(
            view as ConstraintLayout, find(R.id.container), find(R.id.overlay), find(R.id.fab), find(R.id.image),
            find(R.id.progress), grid, find(R.id.roundContainer), find(R.id.titleText), find(R.id.subtitleText),
            find(R.id.divider)
        )
    }

    override fun initViews() {
        previewHolder = PreviewHolder(binding)
        binding.overlay.setOnClickListener { apply() }
        binding.titleText.setOnClickListener { apply() }
        binding.fab.setOnClickListener { finish() }
    }

    override fun initObservers() {
        val background = PreviewBitmapApplier(this)
        val strip = PreviewBackgroundApplier(this)
        val text = TextColorApplier(this)
        val hint = LabelColorApplier(this)
        val divider = DividerColorApplier(this)
        val functionKeyColor = FunctionKeyColorApplier(this)
        val keyColor = KeyColorApplier(this)
        val keyDrawable = KeyBackgroundApplier(this)
        val functionKeyDrawable = FunctionKeyDrawableApplier(this)
        viewModel.themeMissing.observe(this, ExitHandler(this))
        viewModel.keyboardBackground.observe(this) { background(it as Drawable?) }
        viewModel.themePreview.observe(this) { strip(it as Drawable?) }
        viewModel.textColor.observe(this) { text(it as Int?) }
        viewModel.hintColor.observe(this) { hint(it as Int?) }
        viewModel.dividerColor.observe(this) { divider(it as Int?) }
        // Styles 0 and 1 make the function keys plain (dividerVisible 0); the border colour comes
        // before the key drawables so that style 1's drawn keys win over its zero border colour.
        viewModel.dividerVisible.observe(this) { functionKeyColor(it as Int?) }
        viewModel.keyBorderColor.observe(this) { keyColor(it as Int?) }
        viewModel.keyBackground.observe(this) { keyDrawable(it as Drawable?) }
        viewModel.functionKeyBackground.observe(this) { functionKeyDrawable(it as Drawable?) }
        viewModel.action.observe(this, ApplyStatusViewUpdater(this))
    }

    override fun trackPageShow() {
        EventTracker.logEvent("diy_finish_page", "show", TorraZoTracker.createSpec("diy_finish_page"))
    }

    override fun getPageName() = "diy_finish_page"

    private fun apply() {
        viewModel.applyTheme()
        if (KeyboardEnabledChecker.isSetupRequired(this)) {
            setupLauncher.launch(SetupKeyboardActivity.newIntent(this, null))
        }
    }

    /** A theme that could not be read closes the page. */
    fun handleExit(exit: Boolean) {
        if (exit) finish()
    }

    /** Redraws the preview's background from the picture it was given, blurred and darkened. */
    fun applyBlurAndBrightness(blur: Float, brightness: Int) {
        val source = previewHolder.source ?: return
        binding.image.setImageBitmap(blurBitmapCoroutine(brightness, BlurProcessor(), source, blur, this))
    }

    /** The preview keyboard's views, by the part of the theme that colours them. */
    class PreviewHolder(private val binding: ActionPanelBinding) {
        private val grid = binding.actionRow
        private val letterCells = listOf(
            grid.cellFirst, grid.cellSecond, grid.cellThird, grid.cellFourth, grid.cellFifth, grid.cellSixth,
            grid.cellSeventh, grid.cellEighth, grid.cellTenth, grid.cellEleventh, grid.cellFourteenth, grid.cellFifteenth
        )
        val keys: List<View> = letterCells
        val functionKeys: List<View> = listOf(grid.cellNinth, grid.cellTwelfth, grid.cellThirteenth, grid.cellSixteenth)
        val textViews: List<TextView> = letterCells.map { it.getChildAt(0) as TextView }
        /** The hint labels of the top row. */
        val labels: List<TextView> = letterCells.take(4).map { it.getChildAt(1) as TextView }
        val textFunctionKeys: List<TextView> = listOf(grid.cellThirteenth.getChildAt(0) as TextView)
        val iconFunctionKeys: List<ImageView> =
            listOf(grid.cellNinth, grid.cellTwelfth, grid.cellSixteenth).map { it.getChildAt(0) as ImageView }
        val titleView: TextView = (grid.headerFrame as ViewGroup).getChildAt(0) as TextView
        val dividers: List<View> = listOf(grid.dividerTop, grid.dividerBottom)
        val divider: View = binding.divider
        /** The background picture last shown, before any blur. */
        var source: Bitmap? = null

        fun setBitmap(bitmap: Bitmap) {
            source = bitmap
            binding.image.setImageBitmap(bitmap)
        }
    }
}
