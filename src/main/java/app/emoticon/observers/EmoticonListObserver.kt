/*
 * When the observed list has items, gives the list container a gray rounded background and shows
 * the items through a new TextFaceAdapter. A null or empty list leaves both untouched.
 */
package app.emoticon.observers

import adapter.TextFaceAdapter
import com.ikeyboard.theme.cool.dark.girl.R
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity

class EmoticonListObserver(private val activity: EmoticonContentActivity) : Function1<ArrayList<*>?, Unit> {

    override fun invoke(name: ArrayList<*>?) {
        if (!name.isNullOrEmpty()) {
            activity.requireBinding().layoutList.setBackgroundResource(R.drawable.bg_gray_corners_12dp)
            activity.requireBinding().emoticonList.adapter = TextFaceAdapter(activity, name)
        }
    }
}
