/*
 * Base for fragments that inflate through a view binding. A subclass supplies createBinding and
 * may override the two setup hooks, which run once the view exists.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is a view binding. onCreateView builds the binding; onViewCreated runs
 * initViews, then initObservers.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected open fun initViews() {}

    protected open fun initObservers() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first, so anything an observer delivers at once finds them ready.
        initViews()
        initObservers()
    }
}
