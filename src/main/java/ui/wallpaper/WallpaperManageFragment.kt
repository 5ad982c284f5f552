/*
 * Shows the user's saved wallpapers in a three-column grid with an ad slot, an empty-state panel
 * and a find-more link. Data flows from WallpaperManageViewModel: onStart reloads the wallpapers,
 * and each visibleItems emission replaces the adapter's list wholesale. Edit mode and deletion
 * both work on wallpaperItems: edit mode flips hasDelete on every item, and deletion publishes a
 * filtered copy before removing the wallpaper through WallpaperRepository.
 */
package ui.wallpaper

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerListBinding
import app.remoteconfig.DefaultCoroutineScope
import base.EditableBindingFragment
import com.bralerix.ui.main.MainActivity
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.data.model.wallpaper.Wallpaper
import kotlinx.coroutines.launch
import repository.WallpaperRepository
import ui.wallpaper2.MineWpNa

class WallpaperManageFragment : EditableBindingFragment<RecyclerListBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel: WallpaperManageViewModel by viewModels()

    /**
     * viewModel is read only inside the click callback, so the lazy viewModels() lookup runs after
     * the fragment is attached.
     */
    private val adapter = object : WallpaperAdapter() {
        // Removes the wallpaper from the list and deletes it in the background
        override fun onDeleteWallpaper(wallpaper: Wallpaper) {
            // Nothing happens while wallpaperItems has no value.
            viewModel.wallpaperItems.value?.let { oldItems ->
                val newItems = oldItems.toMutableList()
                // Removes every entry whose wallpaper key matches, working on a copy so the
                // published list is swapped and not mutated.
                newItems.removeAll(WallpaperKeyMatcher(wallpaper))
                viewModel.wallpaperItems.value = newItems
                viewModel.mutableEmpty.value = newItems.isEmpty()
                // The stored wallpaper is deleted on DefaultCoroutineScope only after the list and
                // empty flag are updated.
                DefaultCoroutineScope.launch { WallpaperRepository.deleteWallpaper(wallpaper) }
            }
        }
    }

    /**
     * Flags are changed in place on the current items.
     */
    override fun setEditMode(showDelete: Boolean) {
        viewModel.wallpaperItems.value?.let {
            it.forEach { item ->
                item.hasDelete = showDelete
            }
            // Assigning the same list again re-notifies the LiveData's observers, which carries
            // the changed flags to the screen.
            viewModel.wallpaperItems.value = it
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding {
        val root = inflater.inflate(R.layout.fragment_wallpaper_management, container, false)
        // Checks the required views in layout order; missingId names the first one absent in the
        // exception below.
        var missingId = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.adContainer)
        if (adContainer != null) {
            missingId = R.id.llEmpty
            val llEmpty = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llEmpty)
            if (llEmpty != null) {
                missingId = R.id.llFindMore
                val llFindMore = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llFindMore)
                if (llFindMore != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                    if (recyclerView != null) {
                        missingId = R.id.tvFindMore
                        // Only the presence of tvFindMore is required; it is not passed to the
                        // binding.
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.tvFindMore) != null) {
                            return RecyclerListBinding(
                                root as ConstraintLayout,
                                adContainer,
                                llEmpty,
                                llFindMore,
                                recyclerView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // The ad is shown in adContainer when observers are set up, before any data arrives.
        MineWpNa.show(binding.adContainer, requireActivity())
        viewModel.isEmpty.observe(viewLifecycleOwner) { isEmpty ->
            binding.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        viewModel.visibleItems.observe(viewLifecycleOwner) { list ->
            adapter.items.clear()
            adapter.items.addAll(list)
            // A full refresh rebinds every card, so hasDelete changes and removals both appear.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        binding.recyclerView.run {
            // Three columns; the fixed-size hint relies on item changes not resizing the
            // RecyclerView itself.
            layoutManager = GridLayoutManager(requireActivity(), 3)
            setHasFixedSize(true)
            adapter = this@WallpaperManageFragment.adapter
        }
        binding.llFindMore.setOnClickListener {
            val activity = requireActivity()
            // A MineActivity host switches menus; in the main screen the wallpaper tab opens.
            if (activity is MineActivity) {
                activity.changeMenu(DrawerMenuType.THEME, false)
            } else {
                startActivity(Intent(activity, MainActivity::class.java).putExtra("extra_main_tab", 1))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is reloaded whenever the fragment becomes visible
        // again, for example after returning from the preview.
        viewModel.viewModelScope.launch { viewModel.loadWallpapers() }
    }
}
