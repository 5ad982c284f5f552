/*
 * Checks the hook order of BindingActivity with a minimal subclass whose binding is a bare
 * FrameLayout. HookScreen records each hook's name in calls, and the test compares that list after
 * Robolectric runs the activity through setup.
 */
package base

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingActivityTest {
    class FrameBinding(private val frame: FrameLayout) : ViewBinding {
        override fun getRoot(): View = frame
    }

    class HookScreen : BindingActivity<FrameBinding>() {
        val calls = mutableListOf<String>()

        override fun createBinding(): FrameBinding {
            calls += "createBinding"
            return FrameBinding(FrameLayout(this))
        }

        override fun initViews() {
            // Records whether the root already has a parent. That proves the binding was set as
            // the content view before initViews runs.
            calls += "initViews:" + (binding.root.parent != null)
        }

        override fun initObservers() {
            calls += "initObservers"
        }

        override fun trackPageShow() {
            calls += "trackPageShow"
        }
    }

    @Test
    fun inflatesItsBindingAndRunsItsHooksInOrder() {
        val screen = Robolectric.buildActivity(HookScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("createBinding", "initViews:true", "initObservers", "trackPageShow"), screen.calls)
        // The binding's root must be the very view placed as the first child of the content frame.
        assertSame(screen.binding.root, screen.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0))
    }
}
