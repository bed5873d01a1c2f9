/*
 * Builds two dialogs with AlertDialogBuilder in a Robolectric activity: a non-cancelable one whose
 * layout is set straight through params, which must show and dismiss, and one whose positive
 * button click must reach its listener with BUTTON_POSITIVE.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import no.miberio.meltator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertDialogBuilderTest {
    @Test
    fun progressDialogAndButtons() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before any dialog is built, so the builder resolves the app's dialog
        // styles from the activity.
        activity.setTheme(R.style.Theme_MeltaTor)
        val builder = AlertDialogBuilder(activity)
        builder.params.mCancelable = false
        builder.params.mViewLayoutResId = R.layout.progress_layout
        val progress = builder.create()
        progress.show()
        assertTrue(progress.isShowing)
        progress.dismiss()

        var clicked = -1
        val dialog = AlertDialogBuilder(activity).setPositiveButton("OK", DialogInterface.OnClickListener { _, which -> clicked = which }).create()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked)
    }
}
