/*
 * Wraps a target object, an argument and an integer selector in one Runnable, so a single class
 * can carry many small deferred actions. When it runs, the code casts both objects to the types
 * the chosen branch expects and acts on them. Most branches pass the pair to one static helper. A
 * few carry their own logic: matching an EditText's text against metadata rules and merging the
 * matches into a shared user-data map, restarting an indexing timer, adding to a lazily filled set
 * under its lock, replaying recorded events, and loading a resized, blurred image. If kind does
 * not agree with the runtime types of target and argument, the cast in that branch throws
 * ClassCastException.
 */
package androidx.profileinstaller

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.util.Consumer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.QueryInterceptorDatabase
import app.callback.DispatchRunnable2
import callbacks.ConsumerDispatcher
import com.applovin.exoplayer2.d.g_2
import com.applovin.exoplayer2.m.n_2
import com.applovin.impl.adview.b_2
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.utils.m_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.bumptech.glide.Glide
import com.bumptech.glide.i_2
import com.facebook.appevents.t_2
import com.facebook.internal.q_2
import com.google.android.exoplayer2.drm.e_2
import com.bralerix.ui.detail.WallpaperPreviewFragment
import components.LazySet
import dispatch.EventDispatcher
import events.EventRecorder
import hierarchy.ViewHierarchy
import indexing.ViewIndexer
import inject.Provider
import britenix.FragmentBritenixListBinding
import britenix.BritenixCategoryPage
import britenix.BritenixGroupPage
import britenix.BritenixListPage
import britenix.BritenixSection
import loading.LoadTask
import matcher.IndicatorMatcher
import metadata.MetadataRule
import metadata.ViewObserver
import sdk.SdkExecutors
import sections.SectionBinder
import tasks.PendingTask
import transformations.BlurTransformation
import transformations.ResizeTransformation
import tryout.StyleThemeResult
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Runs one of several small deferred tasks, selected by [kind], on [target] with [argument].
 */
class f(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    /**
     * Selects the action by kind. Values 0 to 25 have their own branches, and any other value,
     * negative ones included, falls to the final else branch.
     */
    public override fun run() {
        when (kind) {
            0 -> {
                // Branches 0 through 11 each cast target and argument to the parameter types of a
                // single static call and forward them unchanged, with no checks of their own.
                ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
            }
            1 -> {
                `MultiInstanceInvalidationClient$callback$1`.d(target as MultiInstanceInvalidationClient, argument as Array<String>)
            }
            2 -> {
                QueryInterceptorDatabase.t(target as QueryInterceptorDatabase, argument as String)
            }
            3 -> {
                g_2.a_2.f(target as g_2.a_2, argument as g_2)
            }
            4 -> {
                n_2.a_2.g(target as n_2.a_2, argument as com.applovin.exoplayer2.c.e_2)
            }
            5 -> {
                b_2.v(target as b_2, argument as WebView)
            }
            6 -> {
                com.applovin.impl.mediation.d.a_2.a(
                    target as com.applovin.impl.mediation.d.a_2,
                    argument as com.applovin.impl.mediation.b.f
                )
            }
            7 -> {
                com.applovin.impl.mediation.d.f.i(target as com.applovin.impl.mediation.d.f, argument as MaxErrorImpl)
            }
            8 -> {
                com.applovin.impl.mediation.debugger.ui.b.a_2.b(
                    target as com.applovin.impl.mediation.debugger.ui.b.a_2,
                    argument as Context
                )
            }
            9 -> {
                com.applovin.impl.sdk.a.b_2.a(target as com.applovin.impl.sdk.a.b_2, argument as WebView)
            }
            10 -> {
                com.applovin.impl.sdk.utils.f.a(target as com.applovin.impl.sdk.utils.f, argument as Runnable)
            }
            11 -> {
                m_2.F(target as AppLovinAdDisplayListener, argument as AppLovinAd)
            }
            12 -> {
                // Only an EditText is scanned. For any other view this branch does nothing, and
                // the observer is not touched.
                val view: View = target as View
                val observer: ViewObserver = argument as ViewObserver
                if (view is EditText) {
                    // The text is trimmed and lowercased in the default locale before any check,
                    // so all later matching and de-duplication work on that normalized form.
                    val inOnDeviceManager: String = view.text.toString().trim()
                    val lowerCase: String = inOnDeviceManager.lowercase(Locale.getDefault())
                    // Empty text, text longer than 100 characters, and text already in
                    // processedTexts are skipped. For example, "Foo " and later "foo" both
                    // normalize to "foo", so the second is ignored. The text is recorded before
                    // any rule matches, so it is never scanned again even if nothing matched.
                    if (lowerCase.isNotEmpty() && !observer.processedTexts.contains(lowerCase) && lowerCase.length <= 100) {
                        observer.processedTexts.add(lowerCase)
                        val log: HashMap<String, String> = HashMap()
                        val arrayList: ArrayList<String> = ArrayList()
                        // Collects the view's own indicators: its hierarchy text, its tag, its
                        // content description and its resource entry name, when each is present.
                        arrayList.add(ViewHierarchy.getText(view))
                        val tag: Any? = view.getTag()
                        if (tag != null) {
                            arrayList.add(tag.toString())
                        }
                        val contentDescription: CharSequence? = view.getContentDescription()
                        if (contentDescription != null) {
                            arrayList.add(contentDescription.toString())
                        }
                        try {
                            if (view.id != -1) {
                                // getResourceName returns "package:type/entry". Splitting on "/"
                                // gives two parts for a normal name, and the entry is kept. For
                                // example, "pkg:id/email_field" adds "email_field".
                                val resourceName: String = view.resources.getResourceName(view.id)
                                val parts: Array<String> = Regex("/").split(resourceName).toTypedArray()
                                if (parts.size == 2) {
                                    arrayList.add(parts[1])
                                }
                            }
                        } catch (e: Resources.NotFoundException) {
                            // the id has no resource name; skip it
                        }
                        // Drops empty indicators and those longer than 100 characters, and
                        // lowercases the rest so they compare with the rule keywords on equal
                        // terms.
                        val arrayList2: ArrayList<String> = ArrayList()
                        for (obj: String in arrayList) {
                            if (obj.isNotEmpty() && obj.length <= 100) {
                                arrayList2.add(obj.lowercase(Locale.getDefault()))
                            }
                        }
                        // indicators of the sibling views, collected only when first needed
                        var list: ArrayList<String>? = null
                        // Loops over a HashSet copy of MetadataRule.rules, so iteration order is
                        // unspecified and later changes to the shared collection do not affect
                        // this loop.
                        for (rule2: MetadataRule in HashSet(MetadataRule.rules)) {
                            var lowerCase2: String
                            // For the rule named "r2", every character except digits and dots is
                            // removed before matching. For example, "$1,234.50" becomes "1234.50".
                            // All other rules see the normalized text as is.
                            if ("r2" == rule2.name) {
                                val smartCompose: String = Pattern.compile("[^\\d.]").matcher(lowerCase).replaceAll("")
                                lowerCase2 = smartCompose
                            }
                            else {
                                lowerCase2 = lowerCase
                            }
                            // An empty rule pattern applies no regex filter. Otherwise matches()
                            // requires the whole value to fit the pattern, not just a part of it.
                            if (rule2.rule.length > 0) {
                                if (!Pattern.compile(rule2.rule).matcher(lowerCase2).matches()) continue
                            }
                            // The view's own indicators are tried first. The sibling indicators
                            // are used only when these do not match the rule's keywords.
                            if (IndicatorMatcher.matchesIndicator(arrayList2, ArrayList(rule2.keywords)))  {
                                ViewObserver.Companion.putUserData(log, rule2.name, lowerCase2)
                            }
                            else {
                                // Sibling indicators are gathered once, on the first rule that
                                // needs them, and reused for every later rule. The view itself is
                                // excluded by identity. If the parent is not a ViewGroup, the list
                                // stays empty.
                                if (list == null) {
                                    list = ArrayList()
                                    val parent: ViewParent? = view.getParent()
                                    if (parent is ViewGroup) {
                                        for (view2: View in ViewHierarchy.getChildren(parent)) {
                                            if (view !== view2) {
                                                list.addAll(IndicatorMatcher.getAroundViewIndicators(view2))
                                            }
                                        }
                                    }
                                }
                                if (IndicatorMatcher.matchesIndicator(list, ArrayList(rule2.keywords))) {
                                    ViewObserver.Companion.putUserData(log, rule2.name, lowerCase2)
                                }
                            }
                        }
                        // Before anything is merged, store.a() is called whenever the flag t_2.c
                        // is not set.
                        val store: t_2 = t_2.a
                        if (!t_2.c.get()) {
                            store.a()
                        }
                        // Each matched rule name and value is normalized again. The value is
                        // trimmed of characters at or below a space and lowercased, then checked
                        // by rule name.
                        for ((str, value) in log) {
                            var cleanUpEmpty: String = value.trim { it <= ' ' }.lowercase(Locale.getDefault())
                            if ("em" == str) {
                                // An "em" value that fails Patterns.EMAIL_ADDRESS is logged and
                                // replaced with an empty string, and that empty string is still
                                // processed below.
                                if (!Patterns.EMAIL_ADDRESS.matcher(cleanUpEmpty).matches()) {
                                    Log.e("t", "Setting email failure: this is not a valid email address")
                                    cleanUpEmpty = ""
                                }
                            }
                            else if ("ph" == str) {
                                // A "ph" value keeps only its digits. For example, "+1 (555) 010"
                                // becomes "1555010".
                                cleanUpEmpty = Pattern.compile("[^0-9]").matcher(cleanUpEmpty).replaceAll("")
                            }
                            else if ("ge" == str) {
                                // A "ge" value is cut to its first character, and only "f" or "m"
                                // is kept. For example, "Female" becomes "f", while "x" or an
                                // empty value becomes "".
                                var substring: String = if (cleanUpEmpty.length > 0) cleanUpEmpty.substring(0, 1) else ""
                                if ("f" != substring) {
                                    if ("m" != substring) {
                                        Log.e("t", "Setting gender failure: the supported value for gender is f or m")
                                        substring = ""
                                    }
                                }
                                cleanUpEmpty = substring
                            }
                            // The value stored for each key is the result of q_2.E on the
                            // normalized value, not the raw text.
                            val hashFunction: String = q_2.E(cleanUpEmpty)
                            val internalUserData: ConcurrentHashMap<String, String> = t_2.e
                            // Existing entries hold comma-separated lists. If the new result is
                            // already in the list, the key is left as it is.
                            if (internalUserData.containsKey(str)) {
                                val previous: String? = internalUserData.get(str)
                                val values: Array<String> =
                                    if (previous == null) arrayOf() else Regex(",").split(previous).toTypedArray()
                                val set: MutableSet<String> = hashSetOf(*values)
                                if (set.contains(hashFunction)) {
                                    continue
                                }
                                val sb: StringBuilder = StringBuilder()
                                if (values.size == 0) {
                                    sb.append(hashFunction)
                                }
                                else if (values.size >= 5) {
                                    // keep at most five values, dropping the oldest
                                    var index: Int = 1
                                    // With five or more stored values, values 1 to 4 are kept and
                                    // the new one is appended. For example, "a,b,c,d,e" plus "f"
                                    // becomes "b,c,d,e,f".
                                    while (index < 5) {
                                        sb.append(values[index])
                                        sb.append(",")
                                        ++index
                                    }
                                    sb.append(hashFunction)
                                    set.remove(values[0])
                                }
                                else {
                                    androidx.appcompat.view.a_2.i(sb, previous, ",", hashFunction)
                                }
                                t_2.e.put(str, sb.toString())
                            }
                            else {
                                // The first value for a key is stored alone, with no comma.
                                internalUserData.put(str, hashFunction)
                            }
                        }
                        // The whole shared map, not just this view's entries, goes through q_2.A
                        // and is handed to the SDK executor under the fixed key string.
                        val json: String = q_2.A(t_2.e)
                        SdkExecutors.getExecutor().execute(DispatchRunnable2("com.facebook.appevents.UserDataStore.internalUserData", json, 7))
                    }
                }
            }
            13 -> {
                val indexer: ViewIndexer = target as ViewIndexer
                val moss: TimerTask = argument as TimerTask
                // Branch 13 cancels any running indexing timer before creating a new one, so an
                // indexer keeps at most one schedule at a time. It also clears lastIndexedState
                // before the restart.
                try {
                    val currentTimer: Timer? = indexer.indexingTimer
                    if (currentTimer != null) {
                        currentTimer.cancel()
                    }
                    indexer.lastIndexedState = null
                    val timer: Timer = Timer()
                    // The task runs at once and then every 1000 ms at a fixed rate. A TimerTask
                    // that was already scheduled or cancelled makes Timer throw
                    // IllegalStateException, which the catch below logs, and indexingTimer is then
                    // left unassigned.
                    timer.scheduleAtFixedRate(moss, 0L, 1000L)
                    indexer.indexingTimer = timer
                }
                catch (e: Exception) {
                    android.util.Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
                }
            }
            14 -> {
                (target as LoadTask.Callback).task.onError(argument as Exception?)
            }
            15 -> {
                val jdbc: e_2 = argument as e_2
                val eventData: e_2.a_2 = target as e_2.a_2
                jdbc.x(eventData.a, eventData.b)
            }
            16 -> {
                Objects.requireNonNull(target as EventDispatcher.ListenerEntry?)
                throw NullPointerException()
            }
            17 -> {
                val lazySet: LazySet = target as LazySet
                val provider: Provider = argument as Provider
                // The null check on actualSet and the following add happen under the set's own
                // lock. Before actualSet exists, providers are queued. After that, each provider
                // is resolved at once and its value is added.
                synchronized(lazySet) {
                    if (lazySet.actualSet == null) {
                        lazySet.providers.add(provider)
                    }
                    else {
                        lazySet.actualSet!!.add(provider.get())
                    }
                }
            }
            18 -> {
                val recorder: EventRecorder = target as EventRecorder
                // Each map is turned into a JSONObject, parsed and recorded. If one event throws,
                // its stack trace is printed and the remaining events are still recorded.
                for (map: HashMap<Any?, Any?> in argument as List<HashMap<Any?, Any?>>) {
                    try {
                        recorder.recordEvent(recorder.parseEvent(JSONObject(map)), true, "")
                    }
                    catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
            19 -> {
                (target as PendingTask).execute()
            }
            // The preview fragment is dismissed before its listener is told the result, and only
            // while it is still added. The position passed on may be null.
            20 -> {
                val fragment: WallpaperPreviewFragment = target as WallpaperPreviewFragment
                val position: Int? = argument as Int?
                if (fragment.isAdded) {
                    fragment.dismissAllowingStateLoss()
                    val listener: WallpaperPreviewFragment.OnResultListener? = fragment.listener
                    if (listener != null) {
                        listener.onResult(position)
                    }
                }
            }
            21 -> {
                val imageView: AppCompatImageView = target as AppCompatImageView
                val result: StyleThemeResult = argument as StyleThemeResult
                val context: Context = imageView.context
                val activity: Activity? = context as? Activity
                // The image is loaded only when the view's context is an Activity that is neither
                // finishing nor destroyed. A non-Activity context skips the load.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // Width and height are read when the task runs and passed to the resize
                    // transformation, ahead of the blur.
                    val width: Int = imageView.width
                    val height: Int = imageView.height
                    (Glide.j(imageView).f(result.image).I(ResizeTransformation(width, height), BlurTransformation()) as i_2).T(imageView)
                }
            }
            22 -> {
                // Branches 22 to 24 pass the same binding type to the onBindingReady of three page
                // classes, and branch 25 passes a section to its binder.
                BritenixListPage.onBindingReady(target as BritenixListPage, argument as FragmentBritenixListBinding)
            }
            23 -> {
                BritenixCategoryPage.onBindingReady(target as BritenixCategoryPage, argument as FragmentBritenixListBinding)
            }
            24 -> {
                BritenixGroupPage.Companion.onBindingReady(target as BritenixGroupPage, argument as FragmentBritenixListBinding)
            }
            25 -> {
                SectionBinder.onSectionReady(target as BritenixSection, argument as SectionBinder)
            }
            else -> {
                // The else branch is reached for any kind not listed above, so a wrong kind lands
                // here and fails on these casts.
                ConsumerDispatcher.dispatch(target as ConsumerDispatcher, argument as Consumer<Any?>)
            }
        }
    }
}
