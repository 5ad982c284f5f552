package background

import com.applovin.mediation.MaxAd

/** Holds the MAX revenue listener that MaxAdFactory is given; paid MAX ads report to it by oid. */
object BackgroundViewModel {
    @JvmField
    var britenixListViewModel: ((String, MaxAd) -> Unit)? = null
}
