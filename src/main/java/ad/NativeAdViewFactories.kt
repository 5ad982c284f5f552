/*
 * Builds FACTORIES, a list of two ad providers, and holds the renderer and layout-id objects that
 * go with them. On first access the init block merges eight per-module AdLayoutRegistry maps keyed
 * by String. The NativeAdRenderer map is paired with AdRevenueReporter and wrapped in an
 * AdMapProvider. The AdViewIdsFactory map is paired with AdRevenueTracker and wrapped in a
 * MaxAdFactory. Each nested renderer object takes a parent ViewGroup, gets a root view from g0_2.b
 * for one fixed layout, checks the required children in a set order, and returns a holder around a
 * binding of the found views, or throws naming the first child it could not find. The nested
 * provider objects return a fresh layout-id object on each create call, and the typealiases at the
 * end give them second names.
 */
package ad

import ad.AdMapProvider
import android.util.ArrayMap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.applovin.impl.adview.g0_2
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.ikeyboard.theme.cool.dark.girl.R
import nativead.NativeAdRenderer
import nativead.NativeAdBinding
import f1.ViewIdsRegistry
import app.ads.max.MaxAdFactory
import nativead2.AdViewIds
import nativead2.AdViewIdsFactory
import app.ads.view.BannerDiyLayoutProvider
import app.ads.view.KeyboardFeedLayoutProvider
import app.ads.view.NativeBanner2LayoutProvider
import app.ads.view.NativeBanner3LayoutProvider
import app.ads.view.NativeBanner4LayoutProvider
import app.ads.view.WallpaperDetailBannerLayoutProvider
import app.ads.view.SetUpDialogLayoutProvider
import app.ads.view.StickerFeedBannerConfig
import app.ads.view.StickerPreviewBannerConfig
import app.ads.view.NativeDefaultLayoutProvider
import app.ads.view.Native2LayoutProvider
import app.ads.view.Native3LayoutProvider
import app.ads.view.Native5LayoutProvider
import app.ads.view.Native6LayoutProvider
import app.ads.view.NativeBannerViewHolder
import app.ads.view.CardNativeAdViewHolderA
import app.ads.view.CardNativeAdViewHolderB
import app.ads.view.CardNativeAdViewHolderC
import app.ads.view.CardNativeAdViewHolderD
import app.ads.view.CardNativeAdViewHolderE
import app.ads.view.CardNativeAdViewHolderF
import app.ads.view.NativeBannerViewHolderA
import app.ads.view.NativeBannerViewHolderB
import app.ads.view.NativeBannerViewHolderC
import app.ads.view.NativeAdTextHolder
import app.ads.view.NativeAdCardHolder
import app.ads.view.NativeAdBannerHolder
import app.ads.view.NativeAdCompactHolder
import app.binding.NativeAdTextBinding
import app.binding.NativeAdListBinding
import app.binding.NativeAdCardBinding
import app.binding.NativeAdGridBinding
import app.binding.NativeAdCardBinding2
import app.binding.NativeAdBannerBinding
import app.binding.NativeAdItemBinding
import app.binding.NativeAdCardBinding3
import app.binding.NativeAdItemBinding2
import app.binding.NativeAdSmallBinding
import app.binding.NativeAdBannerBinding2
import app.binding.NativeAdCompactBinding
import app.binding.NativeAdMediaBinding
import app.binding.NativeAdPlainBinding
import ad.provider.AdProvider

/**
 * A Kotlin object, so its init block runs once, on first access to the object, and FACTORIES is
 * then shared by every reader.
 */
object NativeAdViewFactories {

    /**
     * Assigned exactly once, in init, and holds exactly two entries: mapProvider first, then
     * maxFactory.
     */
    val FACTORIES: List<AdProvider>

    /**
     * Both maps are filled before either provider is built. Every AdLayoutRegistry must already
     * hold its entries when this runs, because putAll copies what is in a map at that moment.
     * Entries added to a registry afterwards never reach these merged maps.
     */
    init {
        // ArrayMap keeps one value per key, so when two registries use the same String key, the
        // registry merged later wins. For example, a key present in both app.analytics.events and
        // analytics ends up with the analytics renderer, because that putAll runs last.
        val renderers = ArrayMap<String, NativeAdRenderer>()
        renderers.putAll(app.analytics.events.AdLayoutRegistry.renderers)
        renderers.putAll(ui.wallpaper2.AdLayoutRegistry.renderers)
        renderers.putAll(app.tracking.events.AdLayoutRegistry.renderers)
        renderers.putAll(analytics.sd.AdLayoutRegistry.renderers)
        renderers.putAll(app.state.AdLayoutRegistry.renderers)
        renderers.putAll(theme.tracking.AdLayoutRegistry.renderers)
        renderers.putAll(app.diy.ads.AdLayoutRegistry.renderers)
        renderers.putAll(analytics.AdLayoutRegistry.renderers)
        // The merged renderer map and AdRevenueReporter are the only inputs to j_2, and its result
        // is the sole argument that AdMapProvider receives.
        val rendererConfig = com.facebook.internal.j_2(renderers, AdRevenueReporter)
        val mapProvider = AdMapProvider(rendererConfig)

        // Merged in the same registry order as the renderer map above, so duplicate keys resolve
        // the same way: the last registry listed supplies the factory.
        val viewIdsFactories = ArrayMap<String, AdViewIdsFactory>()
        viewIdsFactories.putAll(app.analytics.events.AdLayoutRegistry.viewIdsFactories)
        viewIdsFactories.putAll(ui.wallpaper2.AdLayoutRegistry.viewIdsFactories)
        viewIdsFactories.putAll(app.tracking.events.AdLayoutRegistry.viewIdsFactories)
        viewIdsFactories.putAll(analytics.sd.AdLayoutRegistry.viewIdsFactories)
        viewIdsFactories.putAll(app.state.AdLayoutRegistry.viewIdsFactories)
        viewIdsFactories.putAll(theme.tracking.AdLayoutRegistry.viewIdsFactories)
        viewIdsFactories.putAll(app.diy.ads.AdLayoutRegistry.viewIdsFactories)
        viewIdsFactories.putAll(analytics.AdLayoutRegistry.viewIdsFactories)
        // The id factories are paired with AdRevenueTracker, not with the AdRevenueReporter used
        // for the renderer map, so the two revenue objects reach different providers.
        val viewIdsRegistry = ViewIdsRegistry(viewIdsFactories, AdRevenueTracker)
        val maxFactory = MaxAdFactory(viewIdsRegistry)

        // mapProvider comes first, so code that walks FACTORIES in list order reaches the
        // renderer-map provider before maxFactory.
        FACTORIES = listOf(mapProvider, maxFactory)
    }

    /* ── Layouts with a media view ─────────────────────────── */

    object WithMediaFactory : NativeAdRenderer {
        /**
         * Looks up the root's children in a fixed order: ad_button, adChoice, ad_desc, ad_icon,
         * ad_title, clMediaView, container, media_view, rlAd. Before each lookup it stores that id
         * in missingId, so a null result drops out of the nested ifs to the throw below with that
         * id. It returns CardNativeAdViewHolderF only when all nine are found. adChoice,
         * clMediaView and rlAd are checked for presence but never stored.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            // The returned view is the root searched by every findChildViewById call below, and it
            // must be a CardView for the cast further down.
            val view = g0_2.b(parent, "parent", R.layout.native_ad_with_media, parent, false)
            // Starts at ad_button because that is the first lookup, so a layout without the button
            // fails with a message naming ad_button.
            var missingId = R.id.ad_button
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.ad_button)
            if (button != null) {
                missingId = R.id.adChoice
                // adChoice is required even though the binding never receives it. The result is
                // only compared with null, so a layout without it fails.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                    missingId = R.id.ad_desc
                    val descView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_desc)
                    if (descView != null) {
                        missingId = R.id.ad_icon
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ad_icon)
                        if (iconView != null) {
                            // The cast runs only after button, adChoice, desc and icon are found.
                            // A layout missing one of those throws the NullPointerException below
                            // first. A complete layout whose root is not a CardView throws
                            // ClassCastException here instead.
                            val cardView = view as CardView
                            missingId = R.id.ad_title
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_title)
                            if (titleView != null) {
                                missingId = R.id.clMediaView
                                // clMediaView is a presence check only. This layout requires it
                                // before container, where most of the other media layouts check
                                // mediaGroup after container.
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clMediaView) != null) {
                                    missingId = R.id.container
                                    val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.container)
                                    if (adView != null) {
                                        missingId = R.id.media_view
                                        val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media_view)
                                        if (mediaView != null) {
                                            missingId = R.id.rlAd
                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAd) != null) {
                                                // The argument order here is card, button, desc,
                                                // icon, title, adView, media. The other media
                                                // layouts pass title before icon and desc, so moving
                                                // code between them means reordering these
                                                // arguments.
                                                val binding = NativeAdMediaBinding(
                                                    cardView, button, descView, iconView, titleView, adView, mediaView
                                                )
                                                return CardNativeAdViewHolderF(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId always holds the id of the single lookup that returned null, because every
            // successful lookup moves it on to the next id. getResourceName gives the full
            // package:type/entry form, so a missing ad_title produces a message ending in
            // :id/ad_title.
            val resourceName = view.resources.getResourceName(missingId)
            // Only the first missing view is reported. If ad_desc and ad_title are both absent,
            // the message names ad_desc, because the checks stop at the first null.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        /**
         * The lifecycle hooks do nothing here. setUp, show, hide, pause and resume all return
         * Unit, so calling them in any order or more than once has no effect on this renderer.
         */
        override fun setUp() = Unit
        override fun show() = Unit
        /**
         * Fixed at CENTER_CROP. Every renderer object in this file returns this same value.
         */
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object KeyboardFeedFactory : NativeAdRenderer {
        /**
         * Same lookup pattern as WithMediaFactory, on native_ad_keyboard_feed. It requires
         * mediaGroup instead of clMediaView and checks it after container. The order is ad_button,
         * adChoice, ad_desc, ad_icon, ad_title, container, mediaGroup, media_view, rlAd.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_keyboard_feed, parent, false)
            var missingId = R.id.ad_button
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.ad_button)
            if (button != null) {
                missingId = R.id.adChoice
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                    missingId = R.id.ad_desc
                    val descView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_desc)
                    if (descView != null) {
                        missingId = R.id.ad_icon
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ad_icon)
                        if (iconView != null) {
                            // A root that is not a CardView fails here only after the four earlier
                            // lookups succeed, as in WithMediaFactory.
                            val cardView = view as CardView
                            missingId = R.id.ad_title
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_title)
                            if (titleView != null) {
                                missingId = R.id.container
                                val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.container)
                                if (adView != null) {
                                    missingId = R.id.mediaGroup
                                    // mediaGroup is required but not kept. It is only looked up as
                                    // a ConstraintLayout and compared with null.
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mediaGroup) != null) {
                                        missingId = R.id.media_view
                                        val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media_view)
                                        if (mediaView != null) {
                                            missingId = R.id.rlAd
                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAd) != null) {
                                                // The binding takes card, button, title, icon, desc,
                                                // adView, media, the order shared by every media
                                                // layout except WithMediaFactory.
                                                val binding = NativeAdCardBinding2(
                                                    cardView, button, titleView, iconView, descView, adView, mediaView
                                                )
                                                // The holder is returned as a NativeAdBinding, so
                                                // callers see it only through that interface.
                                                return CardNativeAdViewHolderA(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. For example, a layout lacking mediaGroup
            // gives a message naming mediaGroup, because the container lookup succeeded and moved
            // missingId on.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        /**
         * No-op lifecycle hooks, the same as in every renderer here.
         */
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object WithMedia2Factory : NativeAdRenderer {
        /**
         * The only media renderer here that requires neither clMediaView nor mediaGroup. It does
         * eight lookups in the order ad_button, adChoice, ad_desc, ad_icon, ad_title, container,
         * media_view, rlAd on native_ad_with_media2.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_with_media2, parent, false)
            var missingId = R.id.ad_button
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.ad_button)
            if (button != null) {
                missingId = R.id.adChoice
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                    missingId = R.id.ad_desc
                    val descView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_desc)
                    if (descView != null) {
                        missingId = R.id.ad_icon
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ad_icon)
                        if (iconView != null) {
                            // Same CardView cast as the other media layouts, done after ad_icon is
                            // found and before ad_title is looked up.
                            val cardView = view as CardView
                            missingId = R.id.ad_title
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_title)
                            if (titleView != null) {
                                missingId = R.id.container
                                val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.container)
                                if (adView != null) {
                                    missingId = R.id.media_view
                                    val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media_view)
                                    if (mediaView != null) {
                                        missingId = R.id.rlAd
                                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAd) != null) {
                                            // NativeAdItemBinding gets the seven stored views.
                                            // adChoice and rlAd only pass presence checks.
                                            val binding = NativeAdItemBinding(
                                                cardView, button, titleView, iconView, descView, adView, mediaView
                                            )
                                            // DiyDetailFactory, near the end of this object, is
                                            // another name for this renderer.
                                            return CardNativeAdViewHolderB(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The message names the first of the eight ids whose lookup returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object WithMedia3Factory : NativeAdRenderer {
        /**
         * Same nine lookups in the same order as KeyboardFeedFactory, with mediaGroup after
         * container, on native_ad_with_media3. Only the layout, NativeAdCardBinding3 and
         * CardNativeAdViewHolderC differ.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_with_media3, parent, false)
            var missingId = R.id.ad_button
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.ad_button)
            if (button != null) {
                missingId = R.id.adChoice
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                    missingId = R.id.ad_desc
                    val descView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_desc)
                    if (descView != null) {
                        missingId = R.id.ad_icon
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ad_icon)
                        if (iconView != null) {
                            val cardView = view as CardView
                            missingId = R.id.ad_title
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_title)
                            if (titleView != null) {
                                missingId = R.id.container
                                val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.container)
                                if (adView != null) {
                                    missingId = R.id.mediaGroup
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mediaGroup) != null) {
                                        missingId = R.id.media_view
                                        val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media_view)
                                        if (mediaView != null) {
                                            missingId = R.id.rlAd
                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAd) != null) {
                                                // The arguments follow the card, button, title,
                                                // icon, desc, adView, media order.
                                                val binding = NativeAdCardBinding3(
                                                    cardView, button, titleView, iconView, descView, adView, mediaView
                                                )
                                                return CardNativeAdViewHolderC(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, if only media_view is missing, seven lookups succeed and the message
            // names media_view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object WithMedia5Factory : NativeAdRenderer {
        /**
         * Same nine lookups and order as WithMedia3Factory, on native_ad_with_media5. It produces
         * NativeAdItemBinding2 inside CardNativeAdViewHolderD.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_with_media5, parent, false)
            var missingId = R.id.ad_button
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.ad_button)
            if (button != null) {
                missingId = R.id.adChoice
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                    missingId = R.id.ad_desc
                    val descView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_desc)
                    if (descView != null) {
                        missingId = R.id.ad_icon
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ad_icon)
                        if (iconView != null) {
                            // The root must be a CardView. This cast fails before ad_title is even
                            // looked up.
                            val cardView = view as CardView
                            missingId = R.id.ad_title
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_title)
                            if (titleView != null) {
                                missingId = R.id.container
                                val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.container)
                                if (adView != null) {
                                    missingId = R.id.mediaGroup
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mediaGroup) != null) {
                                        missingId = R.id.media_view
                                        val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media_view)
                                        if (mediaView != null) {
                                            missingId = R.id.rlAd
                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAd) != null) {
                                                // Seven views go in, in the shared title-before-icon
                                                // order. mediaGroup, adChoice and rlAd are left out.
                                                val binding = NativeAdItemBinding2(
                                                    cardView, button, titleView, iconView, descView, adView, mediaView
                                                )
                                                return CardNativeAdViewHolderD(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If rlAd is the only missing child, all eight earlier lookups succeed and the message
            // names rlAd.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object WithMedia6Factory : NativeAdRenderer {
        /**
         * Same nine lookups and order as WithMedia3Factory, on native_ad_with_media6. It produces
         * NativeAdSmallBinding inside CardNativeAdViewHolderE.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_with_media6, parent, false)
            var missingId = R.id.ad_button
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.ad_button)
            if (button != null) {
                missingId = R.id.adChoice
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                    missingId = R.id.ad_desc
                    val descView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_desc)
                    if (descView != null) {
                        missingId = R.id.ad_icon
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ad_icon)
                        if (iconView != null) {
                            val cardView = view as CardView
                            missingId = R.id.ad_title
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_title)
                            if (titleView != null) {
                                missingId = R.id.container
                                val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.container)
                                if (adView != null) {
                                    missingId = R.id.mediaGroup
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mediaGroup) != null) {
                                        missingId = R.id.media_view
                                        val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media_view)
                                        if (mediaView != null) {
                                            missingId = R.id.rlAd
                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAd) != null) {
                                                // The arguments follow the card, button, title,
                                                // icon, desc, adView, media order shared with the
                                                // other mediaGroup layouts.
                                                val binding = NativeAdSmallBinding(
                                                    cardView, button, titleView, iconView, descView, adView, mediaView
                                                )
                                                return CardNativeAdViewHolderE(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reports the first missing id in lookup order, as in the other media renderers.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    /* ── Other layouts ─────────────────────────────────────── */

    object WithoutMedia2Factory : NativeAdRenderer {
        /**
         * Pattern for layouts without a media view: the root itself must be the NativeAdView, and
         * the lookups run adChoice, bodyTV, ctaTV, iconIV, titleTV. The cast on the root comes
         * right after adChoice is found, so a missing adChoice is reported before the root type is
         * checked. adChoice is again required but not kept.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_without_media2, parent, false)
            var missingId = R.id.adChoice
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                // A root that is not a NativeAdView throws ClassCastException here, not the
                // NullPointerException below.
                val adView = view as NativeAdView
                missingId = R.id.bodyTV
                val bodyView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.bodyTV)
                if (bodyView != null) {
                    missingId = R.id.ctaTV
                    val ctaView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ctaTV)
                    if (ctaView != null) {
                        missingId = R.id.iconIV
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconIV)
                        if (iconView != null) {
                            missingId = R.id.titleTV
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleTV)
                            if (titleView != null) {
                                // The root goes in twice, once as the binding's root and once as
                                // its ad view, because it is the same object. The order here is
                                // root, adView, body, cta, icon, title, unlike the title, body,
                                // icon, cta order the other banner bindings use.
                                val binding = NativeAdPlainBinding(adView, adView, bodyView, ctaView, iconView, titleView)
                                return NativeBannerViewHolderA(binding)
                            }
                        }
                    }
                }
            }
            // For example, a layout with every child except ctaTV reaches this point with
            // missingId set to ctaTV, because adChoice and bodyTV were found first.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object WithoutMedia3Factory : NativeAdRenderer {
        /**
         * Same five lookups and root cast as WithoutMedia2Factory, on native_ad_without_media3.
         * Only the binding's argument order and the holder class differ.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_without_media3, parent, false)
            var missingId = R.id.adChoice
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                val adView = view as NativeAdView
                missingId = R.id.bodyTV
                val bodyView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.bodyTV)
                if (bodyView != null) {
                    missingId = R.id.ctaTV
                    val ctaView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ctaTV)
                    if (ctaView != null) {
                        missingId = R.id.iconIV
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconIV)
                        if (iconView != null) {
                            missingId = R.id.titleTV
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleTV)
                            if (titleView != null) {
                                // The order here is root, adView, title, body, icon, cta, with the
                                // root again filling both of the first two slots.
                                val binding = NativeAdBannerBinding2(adView, adView, titleView, bodyView, iconView, ctaView)
                                return NativeBannerViewHolderB(binding)
                            }
                        }
                    }
                }
            }
            // Names the first of adChoice, bodyTV, ctaTV, iconIV and titleTV that was not found.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object WithoutMedia4Factory : NativeAdRenderer {
        /**
         * Adds a required iconCard CardView between ctaTV and iconIV, so the order is adChoice,
         * bodyTV, ctaTV, iconCard, iconIV, titleTV. iconCard is a presence check only.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_without_media4, parent, false)
            var missingId = R.id.adChoice
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                val adView = view as NativeAdView
                missingId = R.id.bodyTV
                val bodyView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.bodyTV)
                if (bodyView != null) {
                    missingId = R.id.ctaTV
                    val ctaView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ctaTV)
                    if (ctaView != null) {
                        missingId = R.id.iconCard
                        // If iconCard is absent, the message names iconCard even when iconIV is
                        // also absent, because checking stops here.
                        if (ViewBindings.findChildViewById<CardView>(view, R.id.iconCard) != null) {
                            missingId = R.id.iconIV
                            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconIV)
                            if (iconView != null) {
                                missingId = R.id.titleTV
                                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleTV)
                                if (titleView != null) {
                                    // The order is root, adView, title, body, icon, cta. iconCard
                                    // does not reach the binding.
                                    val binding = NativeAdCompactBinding(adView, adView, titleView, bodyView, iconView, ctaView)
                                    return NativeBannerViewHolderC(binding)
                                }
                            }
                        }
                    }
                }
            }
            // Same failure path, now over six ids instead of five.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object WallpaperDetailFactory : NativeAdRenderer {
        /**
         * Like WithoutMedia4Factory, but its extra CardView, iconTvContainer, is checked after
         * iconIV instead of before it. The order is adChoice, bodyTV, ctaTV, iconIV,
         * iconTvContainer, titleTV.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_without_media_wallpaper_detail, parent, false)
            var missingId = R.id.adChoice
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                val adView = view as NativeAdView
                missingId = R.id.bodyTV
                val bodyView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.bodyTV)
                if (bodyView != null) {
                    missingId = R.id.ctaTV
                    val ctaView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ctaTV)
                    if (ctaView != null) {
                        missingId = R.id.iconIV
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconIV)
                        if (iconView != null) {
                            missingId = R.id.iconTvContainer
                            // Presence check only. Moving it before iconIV would change which id
                            // is named when both are missing.
                            if (ViewBindings.findChildViewById<CardView>(view, R.id.iconTvContainer) != null) {
                                missingId = R.id.titleTV
                                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleTV)
                                if (titleView != null) {
                                    // NativeAdTextBinding, wrapped in NativeAdTextHolder, in the
                                    // order root, adView, title, body, icon, cta.
                                    val binding = NativeAdTextBinding(adView, adView, titleView, bodyView, iconView, ctaView)
                                    return NativeAdTextHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            // For example, with iconTvContainer missing, the four earlier lookups succeed and the
            // message names iconTvContainer.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object SetUpDialogFactory : NativeAdRenderer {
        /**
         * The media-layout pattern again, on native_ad_set_up_dialog. It has a CardView root and
         * the nine lookups in KeyboardFeedFactory's order, with mediaGroup after container. It
         * returns NativeAdCardHolder over NativeAdBannerBinding.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.native_ad_set_up_dialog, parent, false)
            var missingId = R.id.ad_button
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.ad_button)
            if (button != null) {
                missingId = R.id.adChoice
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                    missingId = R.id.ad_desc
                    val descView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_desc)
                    if (descView != null) {
                        missingId = R.id.ad_icon
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ad_icon)
                        if (iconView != null) {
                            // A non-CardView root fails here, after the first four lookups succeed
                            // and before ad_title is looked up.
                            val cardView = view as CardView
                            missingId = R.id.ad_title
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ad_title)
                            if (titleView != null) {
                                missingId = R.id.container
                                val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.container)
                                if (adView != null) {
                                    missingId = R.id.mediaGroup
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mediaGroup) != null) {
                                        missingId = R.id.media_view
                                        val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media_view)
                                        if (mediaView != null) {
                                            missingId = R.id.rlAd
                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAd) != null) {
                                                // The binding receives card, button, title, icon,
                                                // desc, adView, media. mediaGroup, adChoice and rlAd
                                                // are required but not passed.
                                                val binding = NativeAdBannerBinding(
                                                    cardView, button, titleView, iconView, descView, adView, mediaView
                                                )
                                                return NativeAdCardHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Names the first of the nine ids whose lookup returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object AdmobBannerStickerFeedFactory : NativeAdRenderer {
        /**
         * Same six lookups as AdmobBannerDiyFactory, with iconContainer before iconIV, on
         * admob_native_banner_sticker_feed. It returns NativeAdCardBinding wrapped in
         * NativeAdBannerHolder.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.admob_native_banner_sticker_feed, parent, false)
            var missingId = R.id.adChoice
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                val adView = view as NativeAdView
                missingId = R.id.bodyTV
                val bodyView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.bodyTV)
                if (bodyView != null) {
                    missingId = R.id.ctaTV
                    val ctaView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ctaTV)
                    if (ctaView != null) {
                        missingId = R.id.iconContainer
                        // iconContainer is only checked for presence. It shares the role iconCard
                        // has in WithoutMedia4Factory, under a different id.
                        if (ViewBindings.findChildViewById<CardView>(view, R.id.iconContainer) != null) {
                            missingId = R.id.iconIV
                            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconIV)
                            if (iconView != null) {
                                missingId = R.id.titleTV
                                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleTV)
                                if (titleView != null) {
                                    // The order is root, adView, title, body, icon, cta, with the
                                    // root passed twice.
                                    val binding = NativeAdCardBinding(adView, adView, titleView, bodyView, iconView, ctaView)
                                    return NativeAdBannerHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            // If iconContainer and titleTV are both missing, only iconContainer is named.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object AdmobBannerStickerPreviewFactory : NativeAdRenderer {
        /**
         * Five lookups with no icon container, in the same order as WithoutMedia2Factory:
         * adChoice, bodyTV, ctaTV, iconIV, titleTV.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.admob_native_banner_sticker_preview, parent, false)
            var missingId = R.id.adChoice
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                val adView = view as NativeAdView
                missingId = R.id.bodyTV
                val bodyView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.bodyTV)
                if (bodyView != null) {
                    missingId = R.id.ctaTV
                    val ctaView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ctaTV)
                    if (ctaView != null) {
                        missingId = R.id.iconIV
                        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconIV)
                        if (iconView != null) {
                            missingId = R.id.titleTV
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleTV)
                            if (titleView != null) {
                                // NativeAdGridBinding in NativeAdCompactHolder, in the title,
                                // body, icon, cta order after the doubled root.
                                val binding = NativeAdGridBinding(adView, adView, titleView, bodyView, iconView, ctaView)
                                return NativeAdCompactHolder(binding)
                            }
                        }
                    }
                }
            }
            // Names the first of the five ids whose lookup returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    object AdmobBannerDiyFactory : NativeAdRenderer {
        /**
         * Same six lookups and order as AdmobBannerStickerFeedFactory, on
         * admob_native_banner_diy_theme.
         */
        override fun inflate(parent: ViewGroup): NativeAdBinding {
            val view = g0_2.b(parent, "parent", R.layout.admob_native_banner_diy_theme, parent, false)
            var missingId = R.id.adChoice
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.adChoice) != null) {
                val adView = view as NativeAdView
                missingId = R.id.bodyTV
                val bodyView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.bodyTV)
                if (bodyView != null) {
                    missingId = R.id.ctaTV
                    val ctaView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.ctaTV)
                    if (ctaView != null) {
                        missingId = R.id.iconContainer
                        // Required before iconIV. A missing iconContainer is reported even if the
                        // icon itself exists.
                        if (ViewBindings.findChildViewById<CardView>(view, R.id.iconContainer) != null) {
                            missingId = R.id.iconIV
                            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconIV)
                            if (iconView != null) {
                                missingId = R.id.titleTV
                                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleTV)
                                if (titleView != null) {
                                    // NativeAdListBinding in NativeBannerViewHolder, in the order
                                    // root, adView, title, body, icon, cta.
                                    val binding = NativeAdListBinding(adView, adView, titleView, bodyView, iconView, ctaView)
                                    return NativeBannerViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            // Same failure path as the other banner renderers.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        /**
         * No-op hooks. Nothing here holds state between inflate and these calls.
         */
        override fun setUp() = Unit
        override fun show() = Unit
        override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        override fun hide() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
    }

    // Provider implementations
    object ProviderOne : AdViewIdsFactory {
        /**
         * Each call builds a new BannerDiyLayoutProvider and nothing is cached, so two create
         * calls give two distinct objects.
         */
        override fun create(): AdViewIds = BannerDiyLayoutProvider()
    }

    object ProviderTwo : AdViewIdsFactory {
        /**
         * Returns a new KeyboardFeedLayoutProvider per call. KeyboardFeedProvider below is another
         * name for this object.
         */
        override fun create(): AdViewIds = KeyboardFeedLayoutProvider()
    }

    object ProviderThree : AdViewIdsFactory {
        /**
         * Returns a new NativeBanner2LayoutProvider per call. It is aliased below as
         * WithoutMedia2Provider.
         */
        override fun create(): AdViewIds = NativeBanner2LayoutProvider()
    }

    object ProviderFour : AdViewIdsFactory {
        /**
         * Returns a new NativeBanner3LayoutProvider on every call.
         */
        override fun create(): AdViewIds = NativeBanner3LayoutProvider()
    }

    object ProviderFive : AdViewIdsFactory {
        /**
         * Returns a new NativeBanner4LayoutProvider per call. It is aliased below as
         * WithoutMedia4Provider.
         */
        override fun create(): AdViewIds = NativeBanner4LayoutProvider()
    }

    object ProviderSix : AdViewIdsFactory {
        /**
         * Returns a new WallpaperDetailBannerLayoutProvider on every call.
         */
        override fun create(): AdViewIds = WallpaperDetailBannerLayoutProvider()
    }

    object ProviderSeven : AdViewIdsFactory {
        /**
         * Returns a new SetUpDialogLayoutProvider per call. It is aliased below as
         * SetUpDialogProvider.
         */
        override fun create(): AdViewIds = SetUpDialogLayoutProvider()
    }

    object ProviderEight : AdViewIdsFactory {
        /**
         * Returns a new StickerFeedBannerConfig per call. It is aliased below as FeedNabProvider.
         */
        override fun create(): AdViewIds = StickerFeedBannerConfig()
    }

    object ProviderNine : AdViewIdsFactory {
        /**
         * Returns a new StickerPreviewBannerConfig per call. It is aliased below as
         * PreviewNabProvider.
         */
        override fun create(): AdViewIds = StickerPreviewBannerConfig()
    }

    object ProviderTen : AdViewIdsFactory {
        /**
         * Returns a new NativeDefaultLayoutProvider per call. It is aliased below as
         * WithMediaProvider.
         */
        override fun create(): AdViewIds = NativeDefaultLayoutProvider()
    }

    object ProviderEleven : AdViewIdsFactory {
        /**
         * Returns a new Native2LayoutProvider per call. It is aliased below as DiyDetailProvider,
         * next to DiyDetailFactory, which names WithMedia2Factory.
         */
        override fun create(): AdViewIds = Native2LayoutProvider()
    }

    object ProviderTwelve : AdViewIdsFactory {
        /**
         * Returns a new Native3LayoutProvider per call. It is aliased below as DetailNaProvider.
         */
        override fun create(): AdViewIds = Native3LayoutProvider()
    }

    object ProviderThirteen : AdViewIdsFactory {
        /**
         * Two aliases below name this object, WithMedia5Provider and UnlockNaProvider, so both
         * yield Native5LayoutProvider instances.
         */
        override fun create(): AdViewIds = Native5LayoutProvider()
    }

    object ProviderFourteen : AdViewIdsFactory {
        /**
         * Two aliases below name this object, WithMedia6Provider and MineNaProvider, so both yield
         * Native6LayoutProvider instances.
         */
        override fun create(): AdViewIds = Native6LayoutProvider()
    }

    /* The names the module registries use for the pairs above, one renderer and one provider a layout;
       aliases of the nested objects, so that reading one does not start this object's init (which reads
       the registries back) while a placement is still being initialised. */
    typealias WithMediaProvider = ProviderTen
    /**
     * UnlockNaProvider also names ProviderThirteen. Retargeting this alias alone leaves
     * UnlockNaProvider on Native5LayoutProvider.
     */
    typealias WithMedia5Provider = ProviderThirteen
    /**
     * MineNaProvider also names ProviderFourteen, so the two names change together only if
     * ProviderFourteen itself changes.
     */
    typealias WithMedia6Provider = ProviderFourteen
    typealias WithoutMedia2Provider = ProviderThree
    typealias WithoutMedia4Provider = ProviderFive
    typealias KeyboardFeedProvider = ProviderTwo
    typealias SetUpDialogProvider = ProviderSeven
    /**
     * Points at ProviderTwelve, whose create returns Native3LayoutProvider.
     */
    typealias DetailNaProvider = ProviderTwelve
    /**
     * Same target as WithMedia5Provider above.
     */
    typealias UnlockNaProvider = ProviderThirteen
    /**
     * Same target as WithMedia6Provider above.
     */
    typealias MineNaProvider = ProviderFourteen
    typealias FeedNabProvider = ProviderEight
    typealias PreviewNabProvider = ProviderNine
    /**
     * The only alias here that names a renderer rather than a provider. It stands for
     * WithMedia2Factory.
     */
    typealias DiyDetailFactory = WithMedia2Factory
    /**
     * Pairs with DiyDetailFactory above and resolves to ProviderEleven, which creates
     * Native2LayoutProvider.
     */
    typealias DiyDetailProvider = ProviderEleven
}
