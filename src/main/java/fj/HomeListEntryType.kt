package fj

/**
 * Reasons the home list page was entered; value is the string sent as entry_type.
 */
enum class HomeListEntryType(val value: String) {
    OPEN_APP("open_app"),
    SWITCH_BAR("switch_bar"),
    SWITCH_TAB("switch_tab"),
    RETURN_LIST("return_list"),
    JUMP_TAG("jump_tag"),
    JUMP_MINE("jump_mine")
}
