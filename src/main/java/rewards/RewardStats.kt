package rewards

import com.bralerix.plugin.manager.App

/** Counts the rewards the user has earned (AppLuck unlocks), kept across launches. */
object RewardStats {
    private const val KEY = "reward_count"

    fun record() {
        val prefs = App.getContext().getSharedPreferences("reward_stats", 0)
        prefs.edit().putInt(KEY, prefs.getInt(KEY, 0) + 1).apply()
    }
}
