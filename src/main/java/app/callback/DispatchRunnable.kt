/*
 * Packs a deferred call into a Runnable: the constructor stores a receiver, one argument and an
 * integer selector, and run() casts both values to the types that selector expects before making
 * the matching call. Each selector's casts must match what the creator passed, because a mismatch
 * throws ClassCastException only when run() executes, not at construction. Most branches are
 * single delegations, but selector 18 handles one received RTSP message inline. It either matches
 * a status-line response to its pending request by CSeq, or answers an incoming request line with
 * 405 Method Not Allowed. Any selector without its own branch delivers a Message to a
 * MessageHandler.
 */
package app.callback

import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.view.View
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.camera.view.CameraController
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import com.applovin.impl.adview.activity.b.a_2
import com.applovin.impl.adview.n_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.impl.sdk.u_2
import com.applovin.impl.sdk.utils.m_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.source.rtsp.d_2
import com.google.android.exoplayer2.source.rtsp.e_2
import com.google.android.exoplayer2.source.rtsp.h_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.collect.l0_2
import com.google.common.collect.m0_2
import com.google.common.collect.s_2
import com.bralerix.ui.detail.WallpaperPreviewFragment
import com.vungle.ads.b_2
import components.LateProvider
import components.NoopProvider
import core.Message
import core.Payload
import dispatch.MessageHandler
import errors.ErrorHandler
import events.ClickEventProcessor
import inject.DependencyProvider
import jobs.Job
import parsing.MalformedDataException
import platform.Checks
import platform.PlatformUtil
import purchase.PurchaseHistoryTracker
import rtspmodel.DescribeResult
import rtspmodel.PlayResult
import rtspmodel.SdpParser
import rtspmodel.SessionTiming
import rtspmodel.TrackTimingParser
import text.LineJoiner
import work.TaskQueue
import work.Worker

/**
 * Runs one of several deferred calls, selected by [kind], on [target] and [arg].
 */
class DispatchRunnable(
    val target: Any?,
    val arg: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Generic element types are erased, so casts such as List<SplitInfo> or List<String> check
     * only the outer type; wrong element types pass the cast and fail later, inside the callee.
     */
    override fun run() {
        // Values 0 to 23 have dedicated branches; every other value, negatives included, takes the
        // else branch.
        when (kind) {
            // Branches 0 to 13 forward target and arg unchanged to a single call, so the cast
            // types are the whole contract for what the creator must supply with those selectors.
            0 -> Camera2CameraControl.c(target as Camera2CameraControl, arg as CallbackToFutureAdapter.Completer<Void?>)
            1 -> ConstantObservable.a(target as ConstantObservable<*>, arg as Observable.Observer<Any>)
            2 -> LiveDataObservable.c(target as LiveDataObservable<*>, arg as CallbackToFutureAdapter.Completer<Any>)
            3 -> CameraController.d(target as CameraController, arg as CameraSelector)
            4 -> LocationManagerCompat.a(target as Consumer<Location>, arg as Location)
            5 -> FragmentStrictMode.a(target as String, arg as Violation)
            6 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                arg as List<SplitInfo>,
            )

            7 -> com.applovin.exoplayer2.d.g_2.a_2.d(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                arg as com.applovin.exoplayer2.d.g_2,
            )

            8 -> a_2.d(target as n_2, arg as Runnable)
            9 -> MaxAdViewImpl.i(target as MaxAdViewImpl, arg as com.applovin.impl.mediation.b.b_2)
            10 -> com.applovin.impl.sdk.n_2.g(target as com.applovin.impl.sdk.n_2, arg as String?)
            11 -> u_2.a(target as u_2, arg as Long?)
            12 -> m_2.q(target as AppLovinAdDisplayListener, arg as AppLovinAd?)
            13 -> m_2.Q(target as AppLovinNativeAdLoadListener, arg as AppLovinError?)
            // The listener must really be a TaskQueue.ListenerAdapter, because onFinished is
            // reached only through that narrower cast.
            14 -> {
                val operation = target as TaskQueue.Listener
                val origin = arg as Worker
                Worker.MODE
                (operation as TaskQueue.ListenerAdapter).onFinished()
            }

            15 -> {
                val switcher = target as PurchaseHistoryTracker
                val onDone = arg as Runnable
                PurchaseHistoryTracker.Companion
                // A new ArrayList copy of purchases is passed, so processPurchases works on a
                // snapshot taken at this moment.
                switcher.processPurchases(ArrayList(switcher.purchases), onDone)
            }

            16 -> {
                val queriedEvent = target as String
                val buttonText = arg as String
                // Target is read as the event and arg as the button text; the third argument is
                // always an empty FloatArray.
                ClickEventProcessor.process(
                    queriedEvent,
                    buttonText,
                    FloatArray(0),
                )
            }
            17 -> {
                androidx.appcompat.view.a_2.f(target)
                throw NullPointerException()
            }

            // Arg is one received message split into lines: the start line first, then header
            // lines up to the first empty string, then body lines.
            18 -> {
                val rtspHandler = target as d_2.b_2
                val rtspResponse = arg as List<String>
                d_2.b(rtspHandler.`this$0`, rtspResponse)
                // The first line is tested against pattern h_2.b; a match is treated as a response
                // and anything else as a request line. The response path matches it a second time
                // to read group 1.
                if (h_2.b.matcher(rtspResponse[0]).matches()) {
                    // Status line: the message is a response to an earlier request.
                    val matcher = h_2.b.matcher(
                        rtspResponse[0],
                    )
                    Checks.checkArgument(matcher.matches())
                    // Group 1 must parse as the numeric status. This statement sits before the try
                    // below, so a NumberFormatException here propagates out of run() instead of
                    // being reported through d_2.a.
                    val status = Integer.parseInt(matcher.group(1)!!)
                    val emptyLineIndex = rtspResponse.indexOf("")
                    Checks.checkArgument(emptyLineIndex > 0)
                    val responseHeadersBuilder = e_2.a_2()
                    responseHeadersBuilder.b(rtspResponse.subList(1, emptyLineIndex))
                    val responseHeaders = e_2(responseHeadersBuilder)
                    val sessionSdp = h_2.h
                    // Body lines after the separator are rejoined into one string using h_2.h as
                    // the joiner.
                    val responseMessageBody = LineJoiner(sessionSdp)
                        .join(rtspResponse.subList(emptyLineIndex + 1, rtspResponse.size))

                    // The !! throws NullPointerException when the response carries no CSeq header.
                    val cSeq = Integer.parseInt(
                        responseHeaders.b("CSeq")!!,
                    )
                    // The CSeq selects the pending request from map g; a response with no pending
                    // entry is ignored entirely.
                    val request = rtspHandler.`this$0`.g[cSeq]
                    if (request != null) {
                        // The entry is removed before handling, so a second response with the same
                        // CSeq finds nothing and is dropped.
                        rtspHandler.`this$0`.g.remove(cSeq)
                        val methodType = request.method
                        // Inside this try, MalformedDataException and IllegalArgumentException
                        // raised while handling are reported to the client through d_2.a rather
                        // than escaping run().
                        try {
                            when (status) {
                                // On 200 the request's method code chooses the follow-up: 1, 3 and
                                // 7 need nothing, 8, 9, 11 and 12 return early, and an unlisted
                                // code throws IllegalStateException, which neither catch handles.
                                200 -> when (methodType) {
                                    1, 3, 7 -> {}
                                    4 -> {
                                        // The Public header's method list becomes set
                                        // publicMethods; an empty set counts as permission to
                                        // continue.
                                        val publicMethods = s_2.n(
                                            h_2.e(
                                                responseHeaders.b("Public"),
                                            ),
                                        )
                                        // When field m is already set, nothing further is sent for
                                        // this response.
                                        if (rtspHandler.`this$0`.m != null) {
                                            return
                                        }
                                        // A request with method code 2, the code whose 200 reply
                                        // is parsed as a DescribeResult, is sent to URI field i
                                        // with session l. This happens only when the server lists
                                        // no methods or lists code 2; otherwise the listener
                                        // receives the unsupported message.
                                        if (publicMethods.isEmpty() || publicMethods.contains(2)) {
                                            val client = rtspHandler.`this$0`
                                            val sender = client.h
                                            val uri = client.i
                                            sender.c(sender.a(2, client.l, m0_2.g, uri))
                                            return
                                        }
                                        (rtspHandler.`this$0`.a as com.google.android.exoplayer2.source.rtsp.f.a_2)
                                            .b("DESCRIBE not supported.", null)
                                    }

                                    2 -> rtspHandler.a(
                                        DescribeResult(status, SdpParser.parse(responseMessageBody)),
                                    )

                                    5 -> rtspHandler.b()
                                    // A missing Range header falls back to SessionTiming.DEFAULT.
                                    // A missing or malformed RTP-Info header yields l0_2.e as the
                                    // track timing instead of failing the play response. A
                                    // malformed Range is not caught here and reaches the outer
                                    // catch.
                                    6 -> {
                                        val range = responseHeaders.b("Range")
                                        val sessionTiming = if (range == null) SessionTiming.DEFAULT else SessionTiming.parse(range)
                                        val trackTimingList = try {
                                            val rtpInfo = responseHeaders.b("RTP-Info")
                                            if (rtpInfo == null) {
                                                s_2.b
                                                l0_2.e
                                            } else {
                                                // Track timings are resolved against the client's
                                                // current URI field i.
                                                TrackTimingParser.parse(rtpInfo, rtspHandler.`this$0`.i)
                                            }
                                        } catch (e: MalformedDataException) {
                                            s_2.b
                                            l0_2.e
                                        }
                                        rtspHandler.c(PlayResult(sessionTiming, trackTimingList))
                                    }
                                    8, 9, 11, 12 -> return
                                    // Session and Transport are both required; a missing one
                                    // raises MalformedDataException, which the outer catch
                                    // reports.
                                    10 -> {
                                        val session = responseHeaders.b("Session")
                                        val transport = responseHeaders.b("Transport")
                                        if (session == null || transport == null) {
                                            throw MalformedDataException.create("Missing mandatory session or transport header", null)
                                        }
                                        val sessionHeader = h_2.f(session)
                                        // Field o must not be -1. It is then set to 1, the parsed
                                        // session's value a is stored in l, and e() is called to
                                        // continue.
                                        Checks.checkState(rtspHandler.`this$0`.o != -1)
                                        val client = rtspHandler.`this$0`
                                        client.o = 1
                                        client.l = sessionHeader.a
                                        client.e()
                                    }
                                    else -> throw IllegalStateException()
                                }

                                // A 401 is retried at most once: only while field k is non-null
                                // and flag q is still false. Because q is set before returning, a
                                // second 401 falls through to the error report.
                                401 -> {
                                    val client = rtspHandler.`this$0`
                                    if (client.k != null && !client.q) {
                                        val authHeaders = responseHeaders.a.g(e_2.a("WWW-Authenticate"))
                                        if (authHeaders.isEmpty()) {
                                            throw MalformedDataException.create("Missing WWW-Authenticate header in a 401 response.", null)
                                        }
                                        // Each WWW-Authenticate value is parsed into field n in
                                        // order. The loop stops at the first value whose type a is
                                        // 2, otherwise n keeps the last one. Example: values [x,
                                        // y] where only y has type 2 leaves n parsed from y.
                                        for (i in 0 until authHeaders.size) {
                                            rtspHandler.`this$0`.n = h_2.h(authHeaders[i])
                                            if (rtspHandler.`this$0`.n.a == 2) {
                                                break
                                            }
                                        }
                                        // h.b() resends, and the early return skips the error
                                        // report below.
                                        rtspHandler.`this$0`.h.b()
                                        rtspHandler.`this$0`.q = true
                                        return
                                    }
                                    d_2.a(
                                        client,
                                        RtspMediaSource.c(h_2.j(methodType) + " " + status),
                                    )
                                }
                                // A redirect resets o to 0 unless it is -1. It then replaces URI
                                // field i and field k from the Location header and sends a fresh
                                // method-2 request to the new URI with session l.
                                301, 302 -> {
                                    val client = rtspHandler.`this$0`
                                    if (client.o != -1) {
                                        client.o = 0
                                    }
                                    val location = responseHeaders.b("Location")
                                    // A redirect without Location is reported to the listener, and
                                    // handling stops here.
                                    if (location == null) {
                                        (rtspHandler.`this$0`.a as com.google.android.exoplayer2.source.rtsp.f.a_2)
                                            .b("Redirection without new location.", null)
                                        return
                                    }
                                    val uri = Uri.parse(location)
                                    rtspHandler.`this$0`.i = h_2.i(uri)
                                    rtspHandler.`this$0`.k = h_2.g(uri)
                                    val redirectedClient = rtspHandler.`this$0`
                                    val sender = redirectedClient.h
                                    val newUri = redirectedClient.i
                                    sender.c(sender.a(2, redirectedClient.l, m0_2.g, newUri))
                                }
                                // When the rejected request used method code 10 and its Transport
                                // header does not contain TCP, the error is built with
                                // RtspMediaSource.d_2; every other 461 uses RtspMediaSource.c.
                                461 -> {
                                    val message = h_2.j(methodType) + " " + status
                                    val transport = request.headers.b("Transport")!!
                                    d_2.a(
                                        rtspHandler.`this$0`,
                                        if (methodType == 10 && !transport.contains("TCP")) {
                                            RtspMediaSource.d_2(message)
                                        } else {
                                            RtspMediaSource.c(message)
                                        },
                                    )
                                }
                                else -> d_2.a(
                                    rtspHandler.`this$0`,
                                    RtspMediaSource.c(h_2.j(methodType) + " " + status),
                                )
                            }
                        } catch (e: MalformedDataException) {
                            d_2.a(
                                rtspHandler.`this$0`,
                                RtspMediaSource.c(e),
                            )
                        } catch (e: IllegalArgumentException) {
                            d_2.a(
                                rtspHandler.`this$0`,
                                RtspMediaSource.c(e),
                            )
                        }
                    }
                } else {
                    // Request line: answer with 405 Method Not Allowed.
                    val sender = rtspHandler.`this$0`.h
                    // The request line must match pattern h_2.a. Headers are then split off
                    // exactly as for responses, at the first empty line after index 0.
                    val requestLineMatcher = h_2.a.matcher(rtspResponse[0])
                    Checks.checkArgument(requestLineMatcher.matches())
                    h_2.d(requestLineMatcher.group(1)!!)
                    Uri.parse(requestLineMatcher.group(2)!!)
                    val emptyLineIndex = rtspResponse.indexOf("")
                    Checks.checkArgument(emptyLineIndex > 0)
                    val headersBuilder = e_2.a_2()
                    headersBuilder.b(rtspResponse.subList(1, emptyLineIndex))
                    val headers = e_2(headersBuilder)
                    val sessionSdp = h_2.h
                    LineJoiner(sessionSdp)
                        .join(rtspResponse.subList(emptyLineIndex + 1, rtspResponse.size))

                    // The incoming CSeq is echoed in the 405 reply, whose headers are built from
                    // client fields c and l together with that number.
                    val sequenceNumber = Integer.parseInt(
                        headers.b("CSeq")!!,
                    )
                    val rtspClient = sender.`this$0`
                    val requestHeaders = e_2.a_2(rtspClient.c, rtspClient.l, sequenceNumber)
                    val responseHeaders = e_2(requestHeaders)
                    h_2.a
                    // The built reply headers must contain CSeq.
                    Checks.checkArgument(
                        responseHeaders.b("CSeq") != null,
                    )
                    val responseMessageBuilder = s_2.a_2<String>()
                    // The start line reads "RTSP/1.0 405 Method Not Allowed". It is followed by
                    // one "name: value" line per header value, so a repeated header produces
                    // several lines.
                    responseMessageBuilder.c(
                        PlatformUtil.format(
                            "%s %s %s",
                            "RTSP/1.0",
                            405,
                            "Method Not Allowed",
                        ),
                    )
                    val headerMap = responseHeaders.a
                    for (fieldName in headerMap.f().k_4()) {
                        for (fieldValue in headerMap.g(fieldName)) {
                            responseMessageBuilder.c(
                                PlatformUtil.format(
                                    "%s: %s",
                                    fieldName,
                                    fieldValue,
                                ),
                            )
                        }
                    }
                    // The two empty strings end the list: the blank line after the headers, then
                    // an empty body, matching the layout that parsing above expects.
                    responseMessageBuilder.c("")
                    responseMessageBuilder.c("")
                    val responseMessage = responseMessageBuilder.e()
                    // The finished lines go first to d_2.b and then to j.b.
                    d_2.b(sender.`this$0`, responseMessage)
                    sender.`this$0`.j.b(
                        responseMessage,
                    )
                    // Counter a stays at least one past any CSeq received here. Example: a at 3
                    // with incoming CSeq 7 becomes 8, while a at 9 stays 9.
                    sender.a = Math.max(sender.a, sequenceNumber + 1)
                }
            }

            19 -> {
                val loader = target as ErrorHandler.Poster
                val error = arg as Exception
                val handler = loader.handler
                PlatformUtil.apiLevel
                handler.handleError(error)
            }
            20 -> {
                val provider = target as LateProvider
                val observer = arg as DependencyProvider
                // A provider accepts one delegate only: if the delegate is no longer
                // NoopProvider.EMPTY, this throws IllegalStateException.
                if (provider.delegate !== NoopProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the provider's lock, the pending handler is taken and cleared and the
                // delegate is installed in one step, so the handler is taken at most once.
                val pendingObserver = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = observer
                    pending
                }
                // onReady runs after the lock is released, so the callback never holds the
                // provider's monitor.
                pendingObserver.onReady(observer)
            }

            21 -> (target as Job).execute()
            22 -> {
                val fragment = target as WallpaperPreviewFragment
                val view = arg as View

                WallpaperPreviewFragment.Companion
                // Nothing happens once the fragment is detached. The parent view is made
                // transparent, and the full system screen height in pixels is passed to o on the
                // object that BottomSheetBehavior.g returns for that parent.
                if (fragment.isAdded) {
                    try {
                        val parent = view.parent as View
                        parent.setBackgroundColor(Color.TRANSPARENT)

                        val behavior = BottomSheetBehavior.g(parent)

                        // Any exception in this block, including a parent that is not a View, is
                        // swallowed.
                        behavior.o(Resources.getSystem().displayMetrics.heightPixels)
                    } catch (e: Exception) {
                        // Failures here are ignored.
                    }
                }
            }
            23 -> b_2.b.b(target as b_2, arg as Payload)
            else -> MessageHandler.deliver(target as MessageHandler, arg as Message)
        }
    }
}
