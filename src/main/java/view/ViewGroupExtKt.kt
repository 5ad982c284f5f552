/*
 * Inflates a layout using this group for layout params, without attaching it.
 */
package view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate2(@LayoutRes layoutResId: Int): View {
  return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
