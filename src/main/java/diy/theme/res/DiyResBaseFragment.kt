/*
 * Base for grid-list resource pickers. It inflates a layout holding a RecyclerView and a status
 * page, lets subclasses tune the grid and set an adapter through setupRecyclerView, and reports
 * scroll-down and scroll-idle events to the host activity when that activity implements
 * DiyResChangeListener. Its lifecycle overrides are final, so subclasses plug in through
 * onViewReady and saveState. onViewReady runs after the scroll threshold comes from the system
 * hover slop, and saveState runs inside onSaveInstanceState. The listener is picked up on each
 * resume and cleared on destroy.
 */
package diy.theme.res

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.ui.weiget.StatusPageView
import app.binding.StatusListBinding4
import base.BaseBindingFragment
import kotlin.math.abs

abstract class DiyResBaseFragment : BaseBindingFragment<StatusListBinding4>() {

    /**
     * Minimum downward movement in pixels for one onScrolled call to count as scrolling down;
     * onViewCreated replaces the default of 20.
     */
    protected var scrollThreshold = 20

    /**
     * Read only when setupRecyclerView builds the grid manager.
     */
    open val spanCount = 5

    var listener: DiyResChangeListener? = null

    abstract fun onViewReady(savedInstanceState: Bundle?)

    /**
     * Runs before the manager is attached to the list, so span settings made here apply from the
     * first layout.
     */
    open fun configureLayoutManager(layoutManager: GridLayoutManager) {
    }

    /**
     * Needs the binding, so call it from onViewReady or later; each call adds one more scroll
     * listener.
     */
    fun setupRecyclerView(onSetup: (RecyclerView) -> Unit) {
        val context = requireActivity()
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        configureLayoutManager(gridLayoutManager)
        binding.list.apply {
            itemAnimator = null
            layoutManager = gridLayoutManager
            // onSetup runs after the grid manager is set, so an adapter assigned here is laid out
            // in the grid.
            onSetup(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        listener?.onScrollIdle()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Both checks together mean dy must be positive and above the threshold: with
                    // a threshold of 20, dy 25 notifies, while dy 15 or -25 does not.
                    if (abs(dy) > scrollThreshold && dy > 0) {
                        listener?.onScrolledDown()
                    }
                }
            })
        }
    }

    fun setRetryListener(retry: () -> Unit) {
        binding.statusPage.setRetryListener { retry.invoke() }
    }

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StatusListBinding4 {
        val view = inflater.inflate(R.layout.fragment_diy_resource, container, false)
        var id = R.id.recyclerList
        // Each required child is looked up in turn; id keeps the ID of the view being checked, so
        // the exception names the first one that is missing.
        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerList != null) {
            id = R.id.statusPage
            val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, id)
            if (statusPage != null) {
                // The layout root must be a FrameLayout, otherwise this cast throws.
                return StatusListBinding4(view as FrameLayout, recyclerList, statusPage)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    abstract fun saveState(outState: Bundle)

    override fun onDestroy() {
        // Dropping the listener keeps the fragment from holding the activity after destroy.
        listener = null
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        val parent = activity
        // If the activity does not implement the interface, the earlier listener value stays.
        if (parent is DiyResChangeListener) {
            listener = parent
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before onViewReady, so subclass setup sees the scaled value.
        scrollThreshold =
            ViewConfigurationCompat.getScaledHoverSlop(ViewConfiguration.get(requireContext()))
        onViewReady(savedInstanceState)
    }
}
