package ad

/**
 * A single shared AppLovinAd2 placement bound to the oid "splash".
 */
object SplashAd : AppLovinAd2("splash")
