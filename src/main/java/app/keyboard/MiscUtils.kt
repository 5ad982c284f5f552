/*
 * Static helpers for list pruning, serializer write-mode choice, ad-config normalization, stream
 * compression and reading, iteration, image downsampling, permissions, random ranges, media
 * formats, views and sharing. The object also implements three callback interfaces with fixed
 * answers: the referrer callbacks do nothing, the constructor returns a new set, and the ad gate
 * allows every display. The helpers do not depend on one another, except writeModeOf, which
 * resolves map keys through carrierDescriptor. Shared state is limited to the reflected class
 * cached in unityPlayer and the float-mode values cached in the settings service.
 */
package app.keyboard

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaFormat
import android.util.Log
import androidx.core.content.ContextCompat
import elvirio.AdDisplayGate
import com.google.gson.Gson
import com.google.gson.internal.ObjectConstructor
import com.kk.adpack.config.AdConfig
import com.kk.adpack.config.AdId
import com.kk.adpack.config.AdUnit
import appcontext.AppContextHolder
import descriptors.Descriptor
import descriptors.PolymorphicKind
import descriptors.PrimitiveKind
import descriptors.SerialKind
import descriptors.StructureKind
import display.ScreenUtils
import errors.invalidKeyKindException
import filters.Predicate
import format.SerializerContext
import geometry.Span
import helpers.capturedClass
import modules.EventPipeline
import prefs.Preferences
import referrer.InstallReferrerListener
import referrer.InstallReferrerResponse
import referrer.Route
import service.dispatch.ServiceManager as ServiceLocator
import service.dispatch.ServiceType
import settings.ServiceSettings as SettingsService
import app.animation.util.Utils as StreamUtils
import tags.ResultTag
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.NoSuchElementException
import java.util.TreeSet
import java.util.zip.DeflaterOutputStream
import kotlin.random.Random

object MiscUtils : ObjectConstructor<Any>, InstallReferrerListener, AdDisplayGate {

    /**
     * Set on the first sendMessageToUnity call and reused after that; reading it earlier throws,
     * because it is lateinit.
     */
    lateinit var unityPlayer: Class<*>

    /**
     * Marker values exposed as static fields for Java callers; each tag carries its own name as
     * its label.
     */
    @JvmField
    val EMPTY = ResultTag("EMPTY")

    @JvmField
    val OFFER_SUCCESS = ResultTag("OFFER_SUCCESS")

    @JvmField
    val OFFER_FAILED = ResultTag("OFFER_FAILED")

    @JvmField
    val POLL_FAILED = ResultTag("POLL_FAILED")

    @JvmField
    val ENQUEUE_FAILED = ResultTag("ENQUEUE_FAILED")

    @JvmField
    val ON_CLOSE_HANDLER_INVOKED = ResultTag("ON_CLOSE_HANDLER_INVOKED")

    /**
     * Removes the elements after [from] that match [predicate], then every element in [to, from).
     */
    @JvmStatic
    fun removeRemainingIf(list: MutableList<Any?>, predicate: Predicate<Any?>, to: Int, from: Int) {
        // Walks down from the end so each removal leaves the indices still to visit unchanged; the
        // element at from itself is neither tested nor removed. Example: [a,b,c,d,e] with to=1,
        // from=3 tests only e, then removes c and b.
        for (index in list.size - 1 downTo from + 1) {
            if (predicate.apply(list[index])) {
                list.removeAt(index)
            }
        }
        // Also descends so each removeAt hits the intended element; nothing is removed when to >=
        // from.
        for (index in from - 1 downTo to) {
            list.removeAt(index)
        }
    }

    /**
     * Returns the write mode for [desc]: 4 polymorphic, 2 list (or map with structured keys),
     * 3 map with primitive or enum keys, 1 otherwise.
     */
    @JvmStatic
    fun SerializerContext.writeModeOf(desc: Descriptor): Int {
        val kind = desc.kind
        if (kind is PolymorphicKind) {
            return 4
        }
        if (kind == StructureKind.LIST) {
            return 2
        }
        if (kind != StructureKind.MAP) {
            return 1
        }
        // A map's key is element 0 of its descriptor, unwrapped first so a contextual or inline
        // key is judged by its underlying kind.
        val keyDescriptor = desc.elementDescriptor(0).carrierDescriptor(module)
        val keyKind = keyDescriptor.kind
        if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
            return 3
        }
        // When structured keys are allowed, the map is written like a list (2).
        if (!configuration.allowStructuredMapKeys) {
            throw invalidKeyKindException(keyDescriptor)
        }
        return 2
    }

    /**
     * Parses the ad config and normalizes its ad ids: a missing format falls back to the position's,
     * the stored format is reduced modulo 10, and a missing source is "MAX" for formats of 10 and above,
     * "AdMob" otherwise.
     */
    @JvmStatic
    fun adConfigFromJson(gson: Gson, json: String?): AdConfig? {
        // A parse failure or a null result returns null before any normalization.
        val config = try {
            gson.fromJson(json, AdConfig::class.java)
        } catch (e: Exception) {
            Log.e("AdPack:", "adConfigFromJson: ", e)
            null
        } ?: return null
        // Rebuilds the positions through copy; null positions, groups and ids stay null in place,
        // so group order and size are kept.
        val adPositions = config.adPositions?.map { position ->
            position?.let {
                val format = it.format
                it.copy(ads = it.ads?.map { group ->
                    group?.map { id ->
                        val adFormat = id?.format ?: format
                        // Example: position format 12 and an id with no format or source give
                        // adFormat 12, the source for 10 and above, and stored format 2.
                        if (id == null || adFormat == null) {
                            null
                        } else {
                            // The default source is chosen from the unreduced format, so this
                            // branch depends on information that the % 10 below discards.
                            val source = id.source ?: if (adFormat >= 10) "MAX" else "AdMob"
                            AdId(adFormat % 10, id.value, id.priority, source)
                        }
                    }
                })
            }
        }
        return config.copy(adPositions = adPositions)
    }

    /**
     * Resolves contextual and inline descriptors to the descriptor that carries the data.
     */
    @JvmStatic
    fun Descriptor.carrierDescriptor(module: EventPipeline): Descriptor {
        // Looks up the serializer registered in the module for the captured class; with no class
        // or no serializer, the descriptor itself is returned.
        if (kind == SerialKind.CONTEXTUAL) {
            val contextualDescriptor =
                capturedClass(this)?.let { module.contextualSerializer(it, emptyList())?.descriptor }
            return contextualDescriptor?.carrierDescriptor(module) ?: this
        } else if (isInline) {
            // An inline descriptor wraps exactly one element, so it is unwrapped recursively until
            // neither case applies.
            return elementDescriptor(0).carrierDescriptor(module)
        }
        return this
    }

    /**
     * Null is ignored and only IOException is swallowed; other exceptions still propagate.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Null input gives null; write or read failures also return null instead of throwing.
     */
    @JvmStatic
    fun deflate(data: ByteArray?): ByteArray? {
        if (data == null) {
            return null
        }
        val stream = ByteArrayOutputStream()
        val deflaterStream: OutputStream = DeflaterOutputStream(stream)
        // The finally block closes the deflater stream, which finishes compression into stream, so
        // the bytes must be read only after this block.
        try {
            deflaterStream.write(data)
        } catch (e: Exception) {
            return null
        } finally {
            StreamUtils.closeQuietly(deflaterStream)
        }
        try {
            return stream.toByteArray()
        } catch (e: Exception) {
            return null
        } finally {
            StreamUtils.closeQuietly(stream)
        }
    }

    /**
     * Looks only at the first element; an empty iterable yields defaultValue.
     */
    @JvmStatic
    fun <T> firstOrDefault(iterable: Iterable<T>, defaultValue: T): T {
        val iterator = iterable.iterator()
        return if (iterator.hasNext()) iterator.next() else defaultValue
    }

    /**
     * Lists are read by index; other iterables are walked to the end, and an empty one throws
     * NoSuchElementException from next(), matching the list branch.
     */
    @JvmStatic
    fun <T> lastElement(iterable: Iterable<T>): T {
        if (iterable is List<T>) {
            if (iterable.isEmpty()) {
                throw NoSuchElementException()
            }
            return iterable[iterable.size - 1]
        }
        val iterator = iterable.iterator()
        var element: T
        do {
            element = iterator.next()
        } while (iterator.hasNext())
        return element
    }

    /**
     * Gives the largest power of two not above the smaller integer ratio, and at least 1. Example:
     * actual 1000x800 and target 300x300 give min(2, 3)=2, so the result is 2; a target larger
     * than the image gives ratio 0 and so 1.
     */
    @JvmStatic
    fun webpSampleSize(actualWidth: Int, actualHeight: Int, targetWidth: Int, targetHeight: Int): Int {
        val exactSampleSize = Math.min(actualHeight / targetHeight, actualWidth / targetWidth)
        val sampleSize = Math.max(1, if (exactSampleSize == 0) 0 else Integer.highestOneBit(exactSampleSize))
        if (Log.isLoggable("Utils", Log.VERBOSE) && sampleSize > 1) {
            Log.v(
                "Utils",
                "Downsampling WEBP, sampleSize: $sampleSize, target dimens: [${targetWidth}x$targetHeight], " +
                        "actual dimens: [${actualWidth}x$actualHeight]"
            )
        }
        return sampleSize
    }

    /**
     * Determines if a list of permissions have all been granted or not.
     *
     * @param context to perform the permission checks against.
     * @param permissions to check.
     * @return true if all permissions are granted, false otherwise.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // Stops at the first denied permission; an empty array returns true.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Reads 16 KiB chunks until end of stream; on IOException the partial data is discarded and
     * null is returned. The input stream is left open for the caller.
     */
    @JvmStatic
    fun readBytes(stream: InputStream): ByteArray? {
        val output = ByteArrayOutputStream(16384)
        try {
            val buffer = ByteArray(16384)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.flush()
        } catch (e: IOException) {
            if (Log.isLoggable("Utils", Log.WARN)) {
                Log.w("Utils", "Error reading data from stream", e)
            }
            return null
        }
        return output.toByteArray()
    }

    /**
     * Whether the floating keyboard is on for the current orientation; the preference is cached
     * in the setting service, where -1 means not read yet.
     */
    @JvmStatic
    fun isFloatKeyboardMode(): Boolean {
        // Each orientation has its own cached value, where -1 means unread; the first read stores
        // 1 or 0, so later preference changes are not seen until the cache is set back to -1.
        val settings = ServiceLocator.getService(ServiceType.SERVICE_SETTING) as SettingsService
        if (ScreenUtils.isPortrait(AppContextHolder.instance().appContext())) {
            val mode = settings.floatModePortrait
            if (mode == -1) {
                val enabled = if (Preferences.getBoolean("pref_float_keyboard_mode_port", false)) 1 else 0
                settings.floatModePortrait = enabled
                return enabled != 0
            }
            return mode > 0
        } else {
            val mode = settings.floatModeLandscape
            if (mode == -1) {
                val enabled = if (Preferences.getBoolean("pref_float_keyboard_mode_land", false)) 1 else 0
                settings.floatModeLandscape = enabled
                return enabled != 0
            }
            return mode > 0
        }
    }

    /**
     * Messages are dropped unless the level is loggable for this tag; logWarn does the same at
     * WARN.
     */
    @JvmStatic
    fun logVerbose(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
            Log.v("InstallReferrerClient", message)
        }
    }

    @JvmStatic
    fun logWarn(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
            Log.w("InstallReferrerClient", message)
        }
    }

    /**
     * nextInt(from, until) excludes the upper bound, so last+1 is used; when last is Int.MAX_VALUE
     * that would overflow, so the range is shifted down by one and 1 is added back. Example: 5..9
     * calls nextInt(5, 10); the full Int range uses plain nextInt().
     */
    @JvmStatic
    fun randomIn(range: IntRange): Int {
        val random = Random.Default
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot get random in empty range: $range")
        }
        return if (range.last < Int.MAX_VALUE) {
            random.nextInt(range.first, range.last + 1)
        } else if (range.first > Int.MIN_VALUE) {
            random.nextInt(range.first - 1, range.last) + 1
        } else {
            random.nextInt()
        }
    }

    /**
     * The class is looked up once and cached, and the method is looked up on every call; any
     * failure, including a missing class, is logged and swallowed.
     */
    @JvmStatic
    fun sendMessageToUnity(methodName: String?, message: String?) {
        try {
            if (!::unityPlayer.isInitialized) {
                unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
            }
            val sendMessage = unityPlayer.getMethod(
                "UnitySendMessage",
                String::class.java,
                String::class.java,
                String::class.java
            )
            sendMessage.invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, message)
        } catch (e: Exception) {
            Log.e("en.j", "Failed to send message to Unity", e)
        }
    }

    /**
     * Keys are csd-0, csd-1 and so on, in list order; wrap shares each array and does not copy it.
     */
    @JvmStatic
    fun setCsdBuffers(format: MediaFormat, csdBuffers: List<ByteArray>) {
        for (i in csdBuffers.indices) {
            format.setByteBuffer("csd-$i", ByteBuffer.wrap(csdBuffers[i]))
        }
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE.
     */
    @JvmStatic
    fun hide(view: android.view.View) {
        view.setVisibility(android.view.View.GONE)
    }

    @JvmStatic
    fun show(view: android.view.View) {
        view.setVisibility(android.view.View.VISIBLE)
    }

    /** Opens the system share sheet with a plain text. */
    @JvmStatic
    fun share(context: Context, text: String?) {
        // The chooser gets a null title.
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
        context.startActivity(android.content.Intent.createChooser(send, null))
    }

    /**
     * Maps an index in a list padded at both ends to a real index when prepend is true. Example
     * with size 3: indices 0..4 map to 2, 0, 1, 2, 0.
     */
    @JvmStatic
    fun wrapIndex(prepend: Boolean, index: Int, size: Int): Int {
        return if (!prepend) {
            index
        } else if (index == 0) {
            size - 1
        } else if (index == size + 1) {
            0
        } else {
            index - 1
        }
    }

    /**
     * A shared nonzero group decides alone, with positive meaning overlap; otherwise each extent's
     * mask must intersect the other's category. Example: mask 1 and category 2 against mask 2 and
     * category 1 gives true.
     */
    fun overlaps(span1: Span, span2: Span): Boolean {
        val extent1 = span1.extent
        val extent2 = span2.extent
        if (extent1.group == extent2.group && extent1.group != 0) {
            return extent1.group > 0
        }
        return (extent1.mask and extent2.category) != 0 &&
                (extent1.category and extent2.mask) != 0
    }

    /**
     * Reads the 32 bits as unsigned: -1 becomes 4294967295.
     */
    @JvmStatic
    fun Int.unsignedIntToLong(): Long {
        return this.toLong() and 0xFFFFFFFFL
    }

    /**
     * Keeps only the low 32 bits, so 4294967295L becomes -1 and higher bits are dropped.
     */
    @JvmStatic
    fun Long.longToUnsignedInt(): Int {
        return (this and 0x00000000FFFFFFFF).toInt()
    }

    /**
     * -1 means unset and leaves the key absent from the format.
     */
    @JvmStatic
    fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
        if (value != -1) {
            format.setInteger(key, value)
        }
    }

    override fun onResponse(route: Route?, response: InstallReferrerResponse) {
    }

    override fun onFinished() {
    }

    /**
     * Returns a new, empty TreeSet on each call; with no comparator, its elements must be mutually
     * Comparable.
     */
    override fun construct(): Any {
        return TreeSet<Any>()
    }

    /**
     * Allows display whatever units are loaded or loading.
     */
    override fun canDisplay(loadedAdUnit: AdUnit, loadingAdUnits: List<AdUnit>): Boolean {
        return true
    }
}
