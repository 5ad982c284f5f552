package app.diy.background

/** The end of the background list came into view: the next page is fetched. */
internal fun BackgroundFragment.onExposed() = viewModel.loadMore()

/** The end came into view after the last page: there is nothing left to fetch. */
internal fun BackgroundFragment.onUnExposed() = Unit
