/*
 * Handles the submit click on the sticker upload screen. Once both title and description are
 * non-empty, it logs a click event and checks permission. It then shows a waiting dialog and
 * enqueues one multipart upload of all filePaths, and UploadCallback handles the reply. Without
 * permission it relaunches the upload screen with 1 and returns before the dialog or request.
 */
package app.sticker.ui

import android.text.TextUtils
import android.view.View
import com.bralerix.event.app.AppEventLogger
import com.bralerix.request.RequestManager
import com.bralerix.ui.Sticker2UploadStickerActivity
import dialog.WaitingDialogFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import permission.PermissionUtils
import utils.DialogUtils
import java.io.File

class UploadClickListener(private val activity: Sticker2UploadStickerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // An empty title or description makes the click do nothing, not even log the event.
        if (!TextUtils.isEmpty(activity.titleInput.text)
            && !TextUtils.isEmpty(activity.descriptionInput.text)
        ) {
            AppEventLogger.logEvent(
                "sticker_store_upload_sticker",
                "submit_sticker",
                "click",
                null
            )
            if (!PermissionUtils.hasPermission(activity)) {
                Sticker2UploadStickerActivity.launch(activity, 1)
                return
            }
            // The dialog is kept on the activity, where code outside this listener can reach it.
            activity.waitingDialog = WaitingDialogFragment().apply {
                host = activity
            }

            DialogUtils.showDialog(
                activity.supportFragmentManager,
                activity.waitingDialog,
                "sticker2_upload_sticker_waiting_dialog_fragment"
            )
            activity.apply {

                val parts: List<MultipartBody.Part> = filePaths.map {
                    // The part name is the last path segment without its final extension:
                    // /a/b/cat.gif gives cat, and a.b.gif gives a.b. The name .hidden stays whole,
                    // because its first dot is at index 0.
                    var filePostfix = it.substring(it.lastIndexOf("/") + 1)
                    if (filePostfix.indexOf(".") > 0) filePostfix =
                        filePostfix.substring(
                            0,
                            filePostfix.lastIndexOf(".")
                        )
                    MultipartBody.Part.createFormData(
                        "pics",
                        filePostfix,
                        RequestBody.create(
                            "multipart/form-data".toMediaTypeOrNull(),
                            File(it)
                        )
                    )
                }
                // The call is stored on the activity before it is enqueued.
                call = RequestManager.instance.api.uploadStickers(parts)
                call.enqueue(
                    UploadCallback(activity)
                )
            }
        }
    }
}
