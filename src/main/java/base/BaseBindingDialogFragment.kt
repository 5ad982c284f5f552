package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding

/** A dialog whose view is a view binding, with the hooks of BaseBindingFragment. */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : AppCompatDialogFragment() {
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
        initViews()
        initObservers()
    }
}

/** The dialog base for screens whose binding type is plain ViewBinding. */
typealias BindingDialogFragment = BaseBindingDialogFragment<ViewBinding>

/** The fragment base for screens whose binding type is plain ViewBinding. */
typealias BaseFragment = BaseBindingFragment<ViewBinding>
