/*
 * Gives fragments and activities an ApplicationViewModelFactory bound to their Application, and
 * lets AndroidViewModels load resources with any exception turned into "" or null.
 */
package app.util.viewmodel

import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider

fun Fragment.factoryForFragment(): ViewModelProvider.Factory = run {
    // requireActivity throws if the fragment is not attached, so call this only after the fragment
    // has been attached.
    ApplicationViewModelFactory(application = requireActivity().application)
}

fun AndroidViewModel.getStringSafe(resId: Int): String {
    return try {
        // A missing or invalid resId yields an empty string instead of throwing.
        getApplication<Application>().getString(resId)
    } catch (e: Exception) {
        ""
    }
}

fun Activity.factoryForActivity(): ViewModelProvider.Factory = run {
    ApplicationViewModelFactory(application = application)
}

fun AndroidViewModel.getDrawableSafe(@DrawableRes drawableId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(getApplication<Application>(), drawableId)
    } catch (e: Exception) {
        null
    }
}
