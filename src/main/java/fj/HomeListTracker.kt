/*
 * Reports the list_page show event for a home list fragment, reading its entry reason from the
 * fragment arguments. The reason is consumed on read, except JUMP_TAG and JUMP_MINE, which stay so
 * later shows report them again.
 */
package fj

import androidx.fragment.app.Fragment
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec

/**
 * 封装首页 list_page show 埋点。
 * 从 Fragment arguments 读取进入原因。
 */
fun trackListPage(fragment: Fragment, pageName: String?) {
    val spec = TrackSpec().apply {
        this.pageName = pageName.orEmpty()
    }
    // 从 arguments 读取进入原因
    val args = fragment.arguments
    var entryType: HomeListEntryType? = null
    if (args != null) {
        val argEntryType = args.getSerializable("extra_home_list_entry_type") as? HomeListEntryType
        val currentEntryType = fragment.arguments?.getSerializable("extra_home_list_entry_type") as? HomeListEntryType
        // JUMP_TAG / JUMP_MINE 保留在 arguments 中，其余读取后移除
        if (currentEntryType != HomeListEntryType.JUMP_TAG && currentEntryType != HomeListEntryType.JUMP_MINE)
            // Removing it means the next show of this fragment falls back to return_list, e.g.
            // open_app then return_list.
            args.remove("extra_home_list_entry_type")
        entryType = argEntryType
    }
    // A missing or non-enum argument also reports return_list.
    spec.putExtra("entry_type", (entryType ?: HomeListEntryType.RETURN_LIST).value)
    val params = buildInstalledBundle(App.getContext())
    params.attachSpec(spec)
    reportEvent(
        "list_page",
        "show",
        params
    )
}
