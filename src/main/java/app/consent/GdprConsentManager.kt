package app.consent

import android.app.Activity
import android.preference.PreferenceManager
import android.util.Log
import ads.AdsInitializer
import appcontext.AppContextHolder
import com.facebook.appevents.i_2
import r7.b_2
import r7.c
import r7.d_2
import r7.e_2
import r7.f
import analytics.Analytics
import prefs.PrefReader
import java.lang.ref.WeakReference

/**
 * Runs a consent flow for an activity that implements GdprConsentHost and reports a consent result
 * back to it. requestConsent resets the shared state and starts a consent-info update with success
 * and failure listeners, then either reports at once or defers the report. The success listener
 * either reports itself or passes a ConsentFormDismissListener to f.b, whose callback stores the
 * ad permission, may start ads and analytics, and reports. The object's fields are shared by every
 * request and callback, and each callback holds the activity weakly and stops if it is gone,
 * finishing or destroyed.
 */
object GdprConsentManager {

    // Set once a consent result has been handed to the host activity; later
    // results are dropped unless requestType == 3.
    private var formShowing: Boolean = false

    /** A consent request is under way: from requestConsent until its answer has come. */
    var isRequesting = false

    /** The consent form is on screen. */
    var isDialogShowing = false

    /**
     * Implemented by activities that take part in the consent flow.
     */
    interface GdprConsentHost {
        /** Value checked against the limit above which the form is not loaded right away */
        fun getWaitTime(): Int
        
        /** Callback when consent status is received */
        fun onConsentStatus(consent: Boolean)

        /** The consent form is about to be shown. */
        fun onConsentRequired() {}
    }

    /**
     * Last value read from canRequestAds(), kept between calls so that a later type-2 request can
     * report without a new update.
     */
    private var canRequestAds = false
    /**
     * Cleared on each full request, and set when a type-1 request takes the form path.
     */
    private var formLoading = false
    /**
     * True when requestConsent could not report at once and left the report to the success
     * listener.
     */
    private var loadPending = false

    /**
     * Reports to the host instead of displaying anything: types other than 3 get true, and type 3
     * gets true only when the privacy-options status is REQUIRED, so a null consentInformation
     * gives false.
     */
    fun showConsentForm(activity: Activity, consentInformation: c?, requestType: Int) {
        if (requestType != 3 && formShowing) return
        if (!activity.isFinishing && !activity.isDestroyed) {
            val consent = requestType != 3 ||
                consentInformation?.privacyOptionsRequirementStatus == c.c_2.REQUIRED
            formShowing = true
            (activity as? GdprConsentHost)?.onConsentStatus(consent)
        }
    }

    fun requestConsent(listener: GdprConsentHost, requestType: Int) {
        val activity = listener as? Activity ?: return

        formShowing = false
        // For example, a type-2 call made after an earlier call read canRequestAds as true reports
        // true at once and starts no update.
        if (requestType == 2 && canRequestAds) {
            showConsentForm(activity, consentInformation = null, requestType = requestType)
            return
        }
        formLoading = false
        formShowing = false
        loadPending = false
        val params =
            d_2.a_2().apply { a = false }.a()
        val consentInformation = f.a(activity)
        // isRequesting stays true until a listener clears it, and a listener that exits early
        // because the activity is gone leaves it set.
        isRequesting = true
        consentInformation.requestConsentInfoUpdate(
            activity, params,
            ConsentInfoSuccessListener(activity, consentInformation, requestType),
            ConsentInfoFailureListener(activity, consentInformation, requestType)
        )
        // If ads are already allowed here, the host hears true at once; otherwise loadPending
        // hands the report to the success listener.
        canRequestAds = consentInformation.canRequestAds()
        if (canRequestAds) {
            showConsentForm(activity, consentInformation, requestType)
        } else {
            loadPending = true
        }

        if (i_2.J) {
            Log.d("GDPR", "step 0 -> -> canRequest: $canRequestAds")
        }
    }

    class ConsentInfoSuccessListener(activity: Activity, consentInformation: c, requestType: Int) :
        c.b_2 {
        private val activityRef = WeakReference(activity)
        private val consentInfoRef = WeakReference(consentInformation)
        private val requestType: Int

        init {
            this.requestType = requestType
        }

        /**
         * Exits without clearing isRequesting if the activity or consent object was collected, or
         * if the activity is finishing or destroyed.
         */
        override fun onConsentInfoUpdateSuccess() {

            val activity = activityRef.get() ?: return
            val consentInformation = consentInfoRef.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) return

            canRequestAds = consentInformation.canRequestAds()
            isRequesting = false

            if (i_2.J) {
                Log.d("GDPR", "step 1 success canRequest: $canRequestAds")
            }

            if (canRequestAds) {
                // With ads allowed, this reports only for a deferred report or for type 3, since
                // in other cases requestConsent has already reported true.
                if (loadPending || requestType == 3) {
                    showConsentForm(activity, consentInformation, requestType)
                    loadPending = false
                }
            } else {
                // True when isAgree is missing or false; it is passed on to the dismiss listener,
                // which stores the permission only in that case.
                val notAgreed =
                    !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isAgree", false)
                if (notAgreed) {
                    if (i_2.J) Log.d("GDPR", "step 1 no show privacy")
                    PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext()).edit()
                        .putBoolean("can_show_privacy", false).apply()
                }
                // Type 1 checks the host's wait time: 81 skips the form and delivers only a
                // deferred report, while 80, or no host (0), loads the form.
                if (requestType == 1) {
                    if (((activity as? GdprConsentHost)?.getWaitTime() ?: 0) > 80) {
                        if (i_2.J) Log.d("GDPR", "step 1 GDPR wait out time")

                        if (loadPending) {

                            showConsentForm(activity, consentInformation, requestType)
                            loadPending = false
                        }
                    } else {
                        if (i_2.J) Log.d("GDPR", "step 1 GDPR load and show form")
                        loadPending = false
                        formLoading = true
                        isDialogShowing = true
                        (activity as? GdprConsentHost)?.onConsentRequired()

                        f.b(
                            activity,
                            ConsentFormDismissListener(
                                activity,
                                consentInformation,
                                notAgreed,
                                requestType
                            )
                        )
                    }
                } else {
                    // Other types go down the form path whenever ads are not allowed, with no
                    // wait-time check.
                    isDialogShowing = true
                    (activity as? GdprConsentHost)?.onConsentRequired()
                    f.b(
                        activity,
                        ConsentFormDismissListener(
                            activity,
                            consentInformation,
                            notAgreed,
                            requestType
                        )
                    )
                }
            }
        }
    }

    /**
     * Ends the form path: clears isDialogShowing, refreshes the permission and reports to the
     * host; formError is used only for logging.
     */
    class ConsentFormDismissListener(
        activity: Activity,
        consentInformation: c,
        private val notAgreed: Boolean,
        private val requestType: Int
    ) : b_2.a_2 {
        private val activityRef = WeakReference(activity)
        private val consentInfoRef = WeakReference(consentInformation)

        override fun onConsentFormDismissed(formError: e_2?) {
            val activity = activityRef.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) return

            val consentInformation = consentInfoRef.get() ?: return
            isDialogShowing = false
            canRequestAds = consentInformation.canRequestAds()
            if (i_2.J) {
                Log.d(
                    "GDPR", "step 2 info-> " + String.format(
                        "%s: %s , canRequest: ",
                        formError?.a,
                        formError?.b
                        ) + canRequestAds
                )
            }
            // Only when isAgree was unset at success time: PrefReader gets the new value, and a
            // grant starts AdsInitializer with the application context and notifies Analytics.
            if (notAgreed) {
                PrefReader.canRequestAds = canRequestAds
                if (canRequestAds) {
                    AdsInitializer.initialize(AppContextHolder.getInstance().getContext())
                    Analytics.onConsentGranted()
                }
            }

            // Type 3 always reports, true only for a REQUIRED privacy-options status; other types
            // report true only if nothing was reported since the request began.
            if (requestType == 3 || !formShowing) {
                if (activity.isFinishing || activity.isDestroyed) return
                val consent = if (requestType == 3) {
                    consentInformation.privacyOptionsRequirementStatus == c.c_2.REQUIRED
                } else {
                    true
                }
                formShowing = true
                (activity as? GdprConsentHost)?.onConsentStatus(consent)
            }
        }
    }

    /**
     * On a failed update, clears isRequesting and loadPending unless the activity or consent
     * object is gone or the activity is finishing or destroyed.
     */
    class ConsentInfoFailureListener(
        activity: Activity,
        consentInformation: c?,
        private val requestType: Int
    ) : c.a_2 {
        private val activityRef = WeakReference(activity)
        private val consentInfoRef = WeakReference(consentInformation)

        override fun onConsentInfoUpdateFailure(requestConsentError: e_2) {
            val activity = activityRef.get() ?: return
            val consentInformation = consentInfoRef.get() ?: return

            if (activity.isFinishing || activity.isDestroyed) return
            isRequesting = false

            // Consent gathering failed.
            if (i_2.J) {
                Log.e(
                    "GDPR", "step 2 fail info " + String.format(
                        "%s: %s",
                        requestConsentError.a,
                        requestConsentError.b
                    )
                )
            }

            // The condition holds only for types other than 3 that have no report yet, so consent
            // is always true here and a failed type-3 request reports nothing.
            if (requestType != 3 && (requestType == 3 || !formShowing) &&
                !activity.isFinishing && !activity.isDestroyed
            ) {
                val consent = requestType != 3 ||
                    consentInformation.privacyOptionsRequirementStatus == c.c_2.REQUIRED
                formShowing = true
                (activity as? GdprConsentHost)?.onConsentStatus(consent)
            }

            loadPending = false
        }
    }
}
