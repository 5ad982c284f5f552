package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is a view binding. onCreate builds the binding, shows its root, then
 * runs the hooks in order: initViews, initObservers, trackPageShow.
 */
abstract class BindingActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    protected abstract fun createBinding(): VB

    protected open fun initViews() {}

    protected open fun initObservers() {}

    protected open fun trackPageShow() {}

    open fun getPageName(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        initViews()
        initObservers()
        trackPageShow()
    }
}
