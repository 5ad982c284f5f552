package referrer

/** Where a referrer query was made. */
class Route(val name: String)

/** What a referrer query answered. */
class InstallReferrerResponse(val referrer: String?)

interface InstallReferrerListener {
    fun onResponse(route: Route?, response: InstallReferrerResponse)

    fun onFinished()
}
