/*
 * Collects theme-part selections for diy_theme_page and reports them as tracking events through
 * EventTracker.logEvent. reportRsClick logs each click and then calls putReport, which keeps the
 * latest category and title per tab in reportEvents and in one of four title fields. The unlock
 * and apply reports later read that shared state. The join helpers turn the stored entries, either
 * all of them or only those named by a set of tab-type strings, into underscore-joined tab,
 * category and title extras on a TrackSpec. Because the state lives in a singleton, a selection
 * must be stored before the report that should carry it.
 */
package app.torrazo

import com.bralerix.plugin.track.TrackSpec
import fj.EventTracker

object TorraZoTracker {
    /** The tracker under the name the Java dispatch classes read. */
    @JvmField val instance = this

    /**
     * These three values pick the tab key in every tabType switch below, and any other Int falls
     * to the background key.
     */
    const val BUTTON_ROLL_RANDOM = 2
    const val BUTTON_ROLL_STOP = 3
    const val BUTTON_ROLL_SWITCH = 1
    const val CATEGORY_BUTTON_BACKGROUND = "button_background"
    /**
     * Joins tab keys, categories and titles into single extra values.
     */
    const val CATEGORY_DELIMITER = "_"
    const val CATEGORY_SPECIAL_EFFECT = "special_effect"
    const val CATEGORY_TAB_BACKGROUND = "background"
    const val CATEGORY_TAB_SOUND = "sound"
    const val DEFAULT_BUTTON_TITLE = "button_default1"
    const val DEFAULT_EFFECT_TITLE = "animation_default"
    const val DEFAULT_SOUND_TITLE = "sound_off"
    /**
     * Used only by createSpec, for the spec's key, title and tp.
     */
    const val DEFAULT_TITLE = "0"

    @JvmField
    var counter = 0

    /**
     * Keyed by tab key and overwritten by putReport, so it holds at most one entry per tab and at
     * most four in all. Being a HashMap, its iteration order, and so the order of joined tabs,
     * does not follow insertion order.
     */
    @JvmField
    val reportEvents: HashMap<String, ReportEvent> = HashMap()

    @JvmField
    val disabledTypes: HashSet<String> = HashSet(5)

    @JvmField
    val enabledTypes: HashSet<String> = HashSet(5)
    const val PAGE_NAME = "diy_theme_page"
    const val EVENT_RS_CLICK = "rs_click"
    const val EVENT_UNLOCK = "unlock"
    const val EVENT_APPLY = "apply_click"
    const val PARAM_TAB = "tab"
    const val PARAM_CATEGORY = "category"
    const val PARAM_TITLE = "title"
    const val PARAM_TITLE_BACKGROUND = "title_background"
    const val PARAM_TITLE_BUTTON = "title_button"
    const val PARAM_TITLE_EFFECT = "title_effect"
    const val PARAM_TITLE_SOUND = "title_sound"
    const val PARAM_UNLOCK_LIST = "unlock_list"
    const val PARAM_UNLOCK_TYPE = "unlock_type"
    const val PARAM_COST_CNT = "cost_cnt"

    /**
     * createBaseSpec copies the current value into each new spec, so it must be set before any
     * report is built.
     */
    @JvmField
    var pageName = ""

    /**
     * Starts empty, unlike the other three titles, so title_background is left out until a
     * non-empty background title is stored.
     */
    @JvmField
    var backgroundTitle = ""

    @JvmField
    var buttonTitle = DEFAULT_BUTTON_TITLE

    @JvmField
    var effectTitle = DEFAULT_EFFECT_TITLE

    @JvmField
    var soundTitle = DEFAULT_SOUND_TITLE

    /**
     * Unlike createBaseSpec, this takes the page name as an argument and fills key, title and tp
     * with DEFAULT_TITLE.
     */
    @JvmStatic
    fun createSpec(pageName: String): TrackSpec = TrackSpec().apply {
        // The parameter shadows the spec's property and cannot be assigned, so the explicit this
        // is needed to reach the spec's pageName.
        this.pageName = pageName
        key = DEFAULT_TITLE
        title = DEFAULT_TITLE
        tp = DEFAULT_TITLE
    }

    /**
     * Reads the four title fields, not reportEvents, so the result does not depend on any
     * selection set. A title cleared to empty by putReport is skipped.
     */
    fun addTitleExtras(spec: TrackSpec) {
        if (backgroundTitle.isNotEmpty()) {
            spec.putExtra(PARAM_TITLE_BACKGROUND, backgroundTitle)
        }
        if (buttonTitle.isNotEmpty()) {
            spec.putExtra(PARAM_TITLE_BUTTON, buttonTitle)
        }
        if (effectTitle.isNotEmpty()) {
            spec.putExtra(PARAM_TITLE_EFFECT, effectTitle)
        }
        if (soundTitle.isNotEmpty()) {
            spec.putExtra(PARAM_TITLE_SOUND, soundTitle)
        }
    }

    /**
     * Inside apply the bare pageName is the spec's own property, so the qualified receiver is what
     * reads the tracker's field.
     */
    fun createBaseSpec(): TrackSpec = TrackSpec().apply { pageName = this@TorraZoTracker.pageName }

    /**
     * Example: background holding ("a","t1") and sound holding ("","t2") give tab
     * background_sound, category a and title t1_t2, in whatever order the map yields.
     */
    fun buildReportSpec(): TrackSpec {
        return createBaseSpec().apply {
            // With no stored selections, only the page name is set, and return@apply leaves the
            // block, not the function.
            if (reportEvents.isEmpty()) return@apply
            val tabSb = StringBuilder()
            val categorySb = StringBuilder()
            val titleSb = StringBuilder()
            var index = 0
            // The delimiter is left out after the last entry of the map
            for ((key, value) in reportEvents) {
                val hasNext = index != reportEvents.size - 1
                tabSb.append(key)
                if (hasNext) tabSb.append(CATEGORY_DELIMITER)
                // Categories and titles may be empty and skipped, so their delimiter goes before
                // each entry after the first instead of being decided by position.
                if (value.category.isNotEmpty()) {
                    if (categorySb.isNotEmpty()) categorySb.append(CATEGORY_DELIMITER)
                    categorySb.append(value.category)
                }
                if (value.title.isNotEmpty()) {
                    if (titleSb.isNotEmpty()) titleSb.append(CATEGORY_DELIMITER)
                    titleSb.append(value.title)
                }
                index++
            }
            // trim removes only surrounding whitespace, not delimiters.
            putExtra(PARAM_TAB, tabSb.trim().toString())
            putExtra(PARAM_CATEGORY, categorySb.trim().toString())
            putExtra(PARAM_TITLE, titleSb.trim().toString())
        }
    }

    /**
     * A null category or title is stored as empty, so it drops out of the joined extras; a null
     * title also empties the matching title field.
     */
    fun putReport(tabType: Int, category: String?, title: String?) {
        val map = reportEvents
        val safeCategory = category ?: ""
        val safeTitle = title ?: ""

        val key = when (tabType) {
            BUTTON_ROLL_SWITCH -> CATEGORY_BUTTON_BACKGROUND
            BUTTON_ROLL_RANDOM -> CATEGORY_SPECIAL_EFFECT
            BUTTON_ROLL_STOP -> CATEGORY_TAB_SOUND
            else -> CATEGORY_TAB_BACKGROUND
        }

        // Replaces any earlier entry for the same tab.
        map[key] = ReportEvent(safeCategory, safeTitle)

        when (tabType) {
            BUTTON_ROLL_SWITCH -> buttonTitle = safeTitle
            BUTTON_ROLL_RANDOM -> effectTitle = safeTitle
            BUTTON_ROLL_STOP -> soundTitle = safeTitle
            else -> backgroundTitle = safeTitle
        }
    }

    /**
     * This event carries only this click's tab, category and title, not the joined state.
     */
    fun reportRsClick(tabType: Int, category: String?, title: String?) {
        val spec = createBaseSpec()
        val tab = when (tabType) {
            BUTTON_ROLL_SWITCH -> CATEGORY_BUTTON_BACKGROUND
            BUTTON_ROLL_RANDOM -> CATEGORY_SPECIAL_EFFECT
            BUTTON_ROLL_STOP -> CATEGORY_TAB_SOUND
            else -> CATEGORY_TAB_BACKGROUND
        }
        spec.putExtra(PARAM_TAB, tab)
        // The category is omitted when null or empty, while the title is always set, as empty when
        // null.
        if (!category.isNullOrEmpty()) {
            spec.putExtra(PARAM_CATEGORY, category)
        }
        spec.setTitle(title ?: "")
        EventTracker.logEvent(PAGE_NAME, EVENT_RS_CLICK, spec)
        // The choice is stored after logging, so later unlock and apply reports include it.
        putReport(tabType, category, title)
    }

    /**
     * Carries the joined titles as well as tabs and categories. unlock_type is the number as text,
     * and cost_cnt is "0" only when unlockType is 1, otherwise "1".
     */
    fun reportUnlockEvent(unlockType: Int) {
        val spec = buildReportSpec()
        spec.putExtra(PARAM_UNLOCK_LIST, "ad")
        spec.putExtra(PARAM_UNLOCK_TYPE, unlockType.toString())
        spec.putExtra(PARAM_COST_CNT, if (unlockType == 1) "0" else "1")
        EventTracker.logEvent(PAGE_NAME, EVENT_UNLOCK, spec)
    }

    /**
     * Same unlock extras as reportUnlockEvent, but the joined part is tab and category only, with
     * no titles.
     */
    fun reportUnlockAd(unlockType: Int) {
        val spec = createBaseSpec()
        spec.putExtra(PARAM_UNLOCK_LIST, "ad")
        spec.putExtra(PARAM_UNLOCK_TYPE, unlockType.toString())
        spec.putExtra(PARAM_COST_CNT, if (unlockType == 1) "0" else "1")
        withTabExtras(spec) { EventTracker.logEvent(PAGE_NAME, EVENT_UNLOCK, spec) }
    }

    /**
     * Limits the joined tabs and categories to the given types, falling back to all stored tabs
     * when the set is empty.
     */
    fun reportUnlockSet(unlockType: Int, unlockedSet: Set<String>) {
        val spec = createBaseSpec()
        spec.putExtra(PARAM_UNLOCK_LIST, "ad")
        spec.putExtra(PARAM_UNLOCK_TYPE, unlockType.toString())
        spec.putExtra(PARAM_COST_CNT, if (unlockType == 1) "0" else "1")
        withSelectedTabExtras(spec, unlockedSet) { EventTracker.logEvent(PAGE_NAME, EVENT_UNLOCK, spec) }
    }

    /**
     * Runs onComplete synchronously on the same spec in both branches. With an empty map no extras
     * are added; otherwise tab and category are always put, the category possibly as an empty
     * string.
     */
    fun withTabExtras(spec: TrackSpec, onComplete: ((TrackSpec) -> Unit)) {
        if (reportEvents.isEmpty()) {
            onComplete(spec)
            return
        }
        val tabSb = StringBuilder()
        val categorySb = StringBuilder()
        var index = 0
        for ((key, value) in reportEvents) {
            val hasNext = index != reportEvents.size - 1
            tabSb.append(key)
            if (hasNext) tabSb.append(CATEGORY_DELIMITER)
            if (value.category.isNotEmpty()) {
                if (categorySb.isNotEmpty()) categorySb.append(CATEGORY_DELIMITER)
                categorySb.append(value.category)
            }
            index++
        }
        spec.putExtra(PARAM_TAB, tabSb.trim().toString())
        spec.putExtra(PARAM_CATEGORY, categorySb.trim().toString())
        onComplete(spec)
        return
    }

    /**
     * Uses the same joining as buildReportSpec, but on the caller's spec and with a callback.
     */
    fun withReportExtras(spec: TrackSpec, onComplete: ((TrackSpec) -> Unit)) {
        if (reportEvents.isEmpty()) {
            onComplete(spec)
            return
        }
        val tabSb = StringBuilder()
        val categorySb = StringBuilder()
        val titleSb = StringBuilder()
        var index = 0
        for ((key, value) in reportEvents) {
            val hasNext = index != reportEvents.size - 1
            tabSb.append(key)
            if (hasNext) tabSb.append(CATEGORY_DELIMITER)
            if (value.category.isNotEmpty()) {
                if (categorySb.isNotEmpty()) categorySb.append(CATEGORY_DELIMITER)
                categorySb.append(value.category)
            }
            if (value.title.isNotEmpty()) {
                if (titleSb.isNotEmpty()) titleSb.append(CATEGORY_DELIMITER)
                titleSb.append(value.title)
            }
            index++
        }
        spec.putExtra(PARAM_TAB, tabSb.trim().toString())
        spec.putExtra(PARAM_CATEGORY, categorySb.trim().toString())
        spec.putExtra(PARAM_TITLE, titleSb.trim().toString())
        onComplete(spec)
        return
    }

    /**
     * Walks the set rather than the map, so the order follows the set. Each string must parse as
     * an Int, or toInt throws NumberFormatException, and values other than 1, 2 or 3 count as
     * background.
     */
    fun withSelectedTabExtras(spec: TrackSpec, selected: Set<String>, onComplete: ((TrackSpec) -> Unit)) {
        if (selected.isEmpty()) {
            withTabExtras(spec, onComplete)
            return
        }
        val tabSb = StringBuilder()
        val categorySb = StringBuilder()
        for (type in selected) {
            val tabType = type.toInt()
            val key = when (tabType) {
                BUTTON_ROLL_SWITCH -> CATEGORY_BUTTON_BACKGROUND
                BUTTON_ROLL_RANDOM -> CATEGORY_SPECIAL_EFFECT
                BUTTON_ROLL_STOP -> CATEGORY_TAB_SOUND
                else -> CATEGORY_TAB_BACKGROUND
            }
            // Types with no stored selection are skipped. If none match, tab and category are put
            // as empty strings.
            val value = reportEvents[key] ?: continue
            // Skipped types make position unreliable, so the delimiter goes before each appended
            // key after the first.
            if (tabSb.isNotEmpty()) tabSb.append(CATEGORY_DELIMITER)
            tabSb.append(key)
            if (value.category.isNotEmpty()) {
                if (categorySb.isNotEmpty()) categorySb.append(CATEGORY_DELIMITER)
                categorySb.append(value.category)
            }
        }
        spec.putExtra(PARAM_TAB, tabSb.trim().toString())
        spec.putExtra(PARAM_CATEGORY, categorySb.trim().toString())
        onComplete(spec)
        return
    }

    /**
     * The title-carrying counterpart of withSelectedTabExtras, falling back to withReportExtras
     * when the set is empty.
     */
    fun withSelectedExtras(spec: TrackSpec, selected: Set<String>, onComplete: ((TrackSpec) -> Unit)) {
        if (selected.isEmpty()) {
            withReportExtras(spec, onComplete)
            return
        }
        val tabSb = StringBuilder()
        val categorySb = StringBuilder()
        val titleSb = StringBuilder()
        for (type in selected) {
            val tabType = type.toInt()
            val key = when (tabType) {
                BUTTON_ROLL_SWITCH -> CATEGORY_BUTTON_BACKGROUND
                BUTTON_ROLL_RANDOM -> CATEGORY_SPECIAL_EFFECT
                BUTTON_ROLL_STOP -> CATEGORY_TAB_SOUND
                else -> CATEGORY_TAB_BACKGROUND
            }
            val value = reportEvents[key] ?: continue
            if (tabSb.isNotEmpty()) tabSb.append(CATEGORY_DELIMITER)
            tabSb.append(key)
            if (value.category.isNotEmpty()) {
                if (categorySb.isNotEmpty()) categorySb.append(CATEGORY_DELIMITER)
                categorySb.append(value.category)
            }
            if (value.title.isNotEmpty()) {
                if (titleSb.isNotEmpty()) titleSb.append(CATEGORY_DELIMITER)
                titleSb.append(value.title)
            }
        }
        spec.putExtra(PARAM_TAB, tabSb.trim().toString())
        spec.putExtra(PARAM_CATEGORY, categorySb.trim().toString())
        spec.putExtra(PARAM_TITLE, titleSb.trim().toString())
        onComplete(spec)
        return
    }

    /** Logs the part-save page's show with the unlock extras already in the spec and each part's title. */
    fun titleLabelForSave(spec: TrackSpec) {
        addTitleExtras(spec)
        EventTracker.logEvent(PAGE_NAME, "show", spec)
    }

    /**
     * The joined tab, category and title come only from types in unlockedSet. They are omitted
     * entirely unless both the map and the set are non-empty, with no fall-back to all tabs. The
     * unlock extras and per-part titles are added in every case.
     */
    fun reportApply(unlockType: Int, unlockedSet: Set<String>) {
        val spec = createBaseSpec()
        if (reportEvents.isNotEmpty() && unlockedSet.isNotEmpty()) {
            val tabSb = StringBuilder()
            val categorySb = StringBuilder()
            val titleSb = StringBuilder()
            for (type in unlockedSet) {
                val tabType = type.toInt()
                val key = when (tabType) {
                    BUTTON_ROLL_SWITCH -> CATEGORY_BUTTON_BACKGROUND
                    BUTTON_ROLL_RANDOM -> CATEGORY_SPECIAL_EFFECT
                    BUTTON_ROLL_STOP -> CATEGORY_TAB_SOUND
                    else -> CATEGORY_TAB_BACKGROUND
                }
                // Unlocked types with no stored selection add nothing to the joined values.
                val value = reportEvents[key]
                if (value != null) {
                    if (tabSb.isNotEmpty()) tabSb.append(CATEGORY_DELIMITER)
                    tabSb.append(key)
                    if (value.category.isNotEmpty()) {
                        if (categorySb.isNotEmpty()) categorySb.append(CATEGORY_DELIMITER)
                        categorySb.append(value.category)
                    }
                    if (value.title.isNotEmpty()) {
                        if (titleSb.isNotEmpty()) titleSb.append(CATEGORY_DELIMITER)
                        titleSb.append(value.title)
                    }
                }
            }
            spec.putExtra(PARAM_TAB, tabSb.trim().toString())
            spec.putExtra(PARAM_CATEGORY, categorySb.trim().toString())
            spec.putExtra(PARAM_TITLE, titleSb.trim().toString())
        }
        spec.putExtra(PARAM_UNLOCK_LIST, "ad")
        spec.putExtra(PARAM_UNLOCK_TYPE, unlockType.toString())
        spec.putExtra(PARAM_COST_CNT, if (unlockType == 1) "0" else "1")
        // These per-part titles come from the title fields and are not filtered by unlockedSet.
        addTitleExtras(spec)
        EventTracker.logEvent(PAGE_NAME, EVENT_APPLY, spec)
    }
}
