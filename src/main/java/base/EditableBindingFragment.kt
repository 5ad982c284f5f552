package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.sticker.ui.EditableFragment

/**
 * BaseBindingFragment for a page of My downloads with an edit mode: its view is a view binding,
 * and onViewCreated runs initViews, then initObservers.
 */
abstract class EditableBindingFragment<VB : ViewBinding> : EditableFragment() {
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
