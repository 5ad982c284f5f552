/*
 * Function object that builds a ThemeListFragment from a category key and a tab name.
 */
package app.zalnovex

// 创建分类 Fragment 的回调
object FragmentCreator
    : (String, String) -> ThemeListFragment {
    override fun invoke(
        apiKey: String,
        tabName: String
    ): ThemeListFragment {
        return ThemeListFragment.newInstance(apiKey, tabName)
    }
}
