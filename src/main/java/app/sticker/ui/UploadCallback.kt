/*
 * Receives the upload call's result and first dismisses the waiting dialog if there is one. It
 * then either shows a success toast and finishes the screen, or shows a failure toast.
 */
package app.sticker.ui

import android.widget.Toast
import com.bralerix.model.app.ResultData
import com.bralerix.ui.Sticker2UploadStickerActivity
import com.ikeyboard.theme.cool.dark.girl.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The upload's answer: the waiting dialog goes, then the screen closes or says what failed. */
class UploadCallback(private val activity: Sticker2UploadStickerActivity) : Callback<ResultData<Any>> {

    override fun onResponse(call: Call<ResultData<Any>>, response: Response<ResultData<Any>>) {
        activity.waitingDialog?.dismissAllowingStateLoss()
        // Success needs both an HTTP 2xx status and a body whose errorCode is 0; a missing body
        // counts as failure.
        if (response.isSuccessful && response.body()?.errorCode == 0) {
            Toast.makeText(activity, R.string.sticker2_upload_done, Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            Toast.makeText(activity, R.string.sticker2_upload_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<ResultData<Any>>, t: Throwable) {
        activity.waitingDialog?.dismissAllowingStateLoss()
        // A cancelled call ends silently, without the network-error toast.
        if (!call.isCanceled) {
            Toast.makeText(activity, R.string.connection_error_network, Toast.LENGTH_SHORT).show()
        }
    }
}
