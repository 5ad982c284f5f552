package navigation

/** The activity that hosts the splash: where to go once the splash is done. */
interface NavigationCallback {
    /** The start intent carried a "data" payload. */
    fun onIntentData(data: String)

    /** The start intent carried no payload. */
    fun onNoIntentData()
}
