package app.zalnovex

import app.binding.HomeFragmentBinding

class ResetPagerAction(val host: HomeKeyboardFragment) : () -> Unit {

    override fun invoke() {
        // Does nothing once the view is destroyed.
        val binding = if (host.view != null) host.binding else null
        binding?.viewPager2?.currentItem = 0
    }
}
