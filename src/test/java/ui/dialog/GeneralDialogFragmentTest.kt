/*
 * Exercises a dialog built through GeneralDialogFragment's companion builder. Its labels must
 * carry the content and positive texts. The missing title must be gone, while the label for the
 * missing negative text keeps its space. A positive click must run the callback once, dismiss the
 * dialog and leave the companion's args empty. A second test recreates the hosting activity and
 * expects the restored dialog to show the same texts.
 */
package ui.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeneralDialogFragmentTest {
    @Test
    fun showsItsTextsAndRunsThePositiveCallbackThenCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var positive = 0
        val dialog = GeneralDialogFragment.builder.content("Delete this theme?").positive("Delete")
            .positiveClick { positive++; true }.build()
        dialog.show(activity.supportFragmentManager, "confirm")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Delete this theme?", dialog.binding.labelThree.text.toString())
        assertEquals("Delete", dialog.binding.labelTwo.text.toString())
        // No title and no negative text: the title is gone, the negative label keeps its space.
        assertEquals(View.GONE, dialog.binding.labelFour.visibility)
        assertEquals(View.INVISIBLE, dialog.binding.labelOne.visibility)

        dialog.binding.labelTwo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, positive)
        assertFalse(dialog.isAdded)
        // args lives in the companion and so outlives any one dialog instance. The test requires
        // it to be empty once the dialog has closed.
        assertTrue(GeneralDialogFragment.args.isEmpty)
    }

    @Test
    fun aRecreatedScreenShowsTheDialogWithItsTexts() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        GeneralDialogFragment.builder.content("Leave without saving?").positive("Leave").build()
            .show(controller.get().supportFragmentManager, "confirm")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity. The dialog found by tag afterwards is a
        // restored instance that must get its texts back without the builder being called again.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("confirm") as GeneralDialogFragment
        assertEquals("Leave without saving?", dialog.binding.labelThree.text.toString())
        assertEquals("Leave", dialog.binding.labelTwo.text.toString())
    }
}
