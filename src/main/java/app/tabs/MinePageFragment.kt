/*
 * Hosts a tabbed pager of eight pages and tracks which page is current, for edit mode and for
 * analytics. createBinding builds the view binding by hand. initViews fills the page list and
 * wires the adapter, the TabLayoutMediator and the listeners, and pageChangeListener keeps
 * currentFragment in step with the pager. getPageType maps currentFragment to a short label, which
 * is used for the show event and for trackPageView. setEditMode passes the mode to currentFragment
 * and locks swiping and tab scrolling while editing, and onStop always leaves edit mode.
 */
package app.tabs

import app.ui.click.ClickHandler
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding2
import app.keyboard.TabTextStyleListener
import app.keyboard.TabUtils
import app.sticker.ui.EditableFragment
import analytics.MineTaNaEvent
import base.BaseBindingFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.event.app.AppEventLogger
import com.bralerix.widget.CustomTabLayout
import zallerio.ZalleRioFragment2
import sound.category.SoundGroupFragment
import sticker.ui.DiyFragment
import sticker.ui.StickerFragment
import sticker.ui.ThemeFragment
import talletor.management.TalleTorManagementFragment
import textface.TextFaceFragment2
import fj.HomeListTracker
import ui.wallpaper.WallpaperManageFragment

class MinePageFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Target of setEditMode; it starts as the theme page and is reassigned on every page change.
     */
    @JvmField var currentFragment: EditableFragment? = null
    @JvmField var pageVisible = false
    lateinit var fragmentAdapter: MineFragmentAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * The same list instance is given to MineFragmentAdapter, and its order fixes the tab
     * positions 0 to 7 that pageChangeListener indexes into.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Views are looked up in turn, and missingId holds the id currently sought so the exception
     * names the first absent view. For example, if editContent and tabLayout exist but
     * toolbar_title does not, the message names toolbar_title.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.my_fragment, group, false)
        var missingId = R.id.editContent
        val editContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.editContent)
        if (editContent != null) {
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<CustomTabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                missingId = R.id.toolbar_title
                // toolbar_title must be present even though it is not passed to TabPagerBinding2.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.toolbar_title) != null) {
                    missingId = R.id.viewPager2
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                    if (viewPager != null) {
                        // The cast requires the layout root to be a LinearLayout.
                        return TabPagerBinding2(view as LinearLayout, editContent, tabLayout, viewPager)
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val binding = binding as TabPagerBinding2
        // Toggles the edit mode of the current page
        binding.titleText.setOnClickListener(ClickHandler(this, 11))
        val themeFragment = ThemeFragment()
        val stickerFragment = StickerFragment()
        // The source type is stored on this fragment's own arguments, which are created first if
        // absent.
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putInt("extra_source_type", 2)
        stickerFragment.setEditMode(false)
        // Clearing first keeps the list at eight entries if initViews runs again for a new view.
        fragments.clear()
        fragments.add(themeFragment)
        val bundle = Bundle()
        val wallpaperFragment = WallpaperManageFragment()
        wallpaperFragment.arguments = bundle
        fragments.add(wallpaperFragment)
        fragments.add(DiyFragment())
        fragments.add(stickerFragment)
        fragments.add(ZalleRioFragment2())
        fragments.add(TalleTorManagementFragment())
        fragments.add(SoundGroupFragment())
        fragments.add(TextFaceFragment2())
        // Set to the page at position 0 so that edit mode has a target before any page change is
        // reported.
        currentFragment = themeFragment
        fragmentAdapter = MineFragmentAdapter(this, fragments)
        binding.viewPager.adapter = fragmentAdapter
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabConfigStrategy(this)
        )
        binding.tabLayout.apply {
            val colorPair = TabUtils.tabTextColorPair
            addOnTabSelectedListener(TabTextStyleListener(this, colorPair))
        }
        // The text-style listener is registered before attach populates the tabs.
        tabLayoutMediator.attach()
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.tabLayout.addOnTabSelectedListener(MineTabSelectedListener(this))
        activity?.let { MineTaNaEvent.Primary.instance.load(it, null) }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The as? cast leaves currentFragment null for a page that is not an EditableFragment,
            // and edit-mode calls then do nothing.
            currentFragment = fragments[position] as? EditableFragment
            getPageType()?.apply {
                // A null or empty label logs nothing.
                if (!TextUtils.isEmpty(this)) {
                    AppEventLogger.logEvent("download_page", this, "show", null)
                }
            }
        }
    }

    /**
     * The cast to Fragment? lets the when test concrete page classes; any page not listed yields
     * null.
     */
    fun getPageType(): String? = when (currentFragment as Fragment?) {
        is ThemeFragment -> "theme"
        is StickerFragment -> "sticker"
        is DiyFragment -> "diy"
        is ZalleRioFragment2 -> "zallerio"
        is TalleTorManagementFragment -> "talletor"
        is SoundGroupFragment -> "sound"
        is WallpaperManageFragment -> "wallpaper"
        is TextFaceFragment2 -> "textface"
        else -> null
    }

    fun trackPageView() {
        val binding = binding as? TabPagerBinding2 ?: return
        // Tracking waits until the mediator has produced tabs; a null page type becomes an empty
        // suffix, giving mine_page_.
        if (binding.tabLayout.tabCount > 0) {
            val pageType = getPageType() ?: ""
            HomeListTracker.trackListPage(this, "mine_page_$pageType")
        }
    }

    fun setEditMode(isEditMode: Boolean) {
        val binding = binding as TabPagerBinding2
        val title: String
        val color: Int
        if (isEditMode) {
            title = resources.getString(R.string.menu_done)
            color = R.color.actionMenuTextColor
            currentFragment?.setEditMode(true)
            // Swiping and tab scrolling stay off while editing, so the page being edited cannot
            // change under it.
            binding.viewPager.isUserInputEnabled = false
            binding.tabLayout.setScroll(false)
        } else {
            title = getString(R.string.menu_edit)
            color = R.color.my_download_edit_text_color
            currentFragment?.setEditMode(false)
            binding.viewPager.isUserInputEnabled = true
            binding.tabLayout.setScroll(true)
        }
        binding.titleText.text = title
        // color holds a resource id, which is resolved against the activity here.
        binding.titleText.setTextColor(ContextCompat.getColor(requireActivity(), color))
    }

    override fun onStop() {
        super.onStop()
        pageVisible = false
        // Leaving the screen always resets edit mode, so the title returns to the edit label.
        setEditMode(false)
    }

    fun onVisibilityChanged(visible: Boolean) {
        // Only a change to visible triggers tracking; hiding does nothing.
        if (visible) trackPageView()
    }

    companion object
}
