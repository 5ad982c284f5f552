package app.zalnovex

import app.binding.HomeFragmentBinding

class ResetPagerAction(val host: HomeKeyboardFragment) : () -> Unit {

    override fun invoke() {
        // Nullable cast, so this does nothing once the binding is cleared.
        val binding = host._binding as HomeFragmentBinding?
        binding?.viewPager?.currentItem = 0
    }
}
