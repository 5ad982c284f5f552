package app.refresh

/** A Customize+ page that reloads its content when the store is shown again. */
interface TabRefresher {
    fun refresh()
}
