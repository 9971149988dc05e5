/*
 * Packs many unrelated callbacks into one class: the kind fixed at construction chooses what each
 * interface method does, so one number means different things per method (kind 0 is a curve in
 * applyGamma but an executor in createService). onFeatureToggle holds most of the logic. Kinds 12
 * to 28 react to a feature being switched on by installing handlers, parsing parameter rules from
 * the app's settings, or gathering stored reports and sending them. Kind 12 fans out by loading
 * features whose callbacks are new instances of kinds 27, 28 and 29. createService returns
 * executors, registrar-built services, or a publisher tied to a lazily created VersionRegistry.
 */
package app.colorspace

import android.util.Log

import androidx.appcompat.widget.h4_2
import androidx.emoji2.text.i_2

import anr.AnrDetector
import anr.AnrHandler

import background.BackgroundTask

import bridge.BridgeCallback

import callbacks.SettingsListener

import collections.ListSorting

import com.app.tgtg.R
import com.google.android.gms.internal.measurement.k3_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar

import compare.ReportComparator

import component.ComponentFactory

import core.AppSettings
import core.CrashReportHelper
import core.Feature
import core.FeatureCallback
import app.util2.FeatureManager
import core.ReportFileFilter
import core.SettingsManager

import crash.CrashHandler

import deprecated.DeprecatedParams
import deprecated.DeprecatedRule

import errorreport.ErrorReport

import errors.Throwables

import executor.SharedExecutor

import filter.EventFilter

import instrument.ShieldReport

import integrity.EventProcessor

import java.io.File
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import mapping.MapFunction

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import reports.ReportFiles

import restrictive.ParamRule
import restrictive.RestrictiveParams

import sdk.ApiRequest
import sdk.BatchTask
import sdk.CheckoutFragment
import sdk.CollectionSettings
import sdk.HttpMethod
import sdk.LoggingCategory
import sdk.RequestBatch
import sdk.RequestCallback
import sdk.RequestFactory

import selection.SelectionListener
import selection.SelectionSource

import sessions.AutoLogger

import shield.CrashShield

import tasks.FailureListener

import util.SdkUtils

import validation.TextValidator

import versioninfo.VersionEntry
import versioninfo.VersionPublisher
import versioninfo.VersionRegistry

/**
 * kind is the only field; every effect goes through shared objects such as CheckoutFragment,
 * SettingsManager and FeatureManager.
 */
class SdkCallbackDispatcher(@JvmField val kind: Int) :
    DoubleFunction, MapFunction, FailureListener, SelectionListener, FeatureCallback, ComponentFactory {
    /**
     * Kinds 0 and 1 are a piecewise curve and its exact inverse, and any other kind returns d
     * unchanged. Both work on the magnitude and restore the sign with copySign, so -x maps to
     * minus the image of x.
     */
    override fun applyGamma(d: Double): Double {
        when (this.kind) {
            0 -> {
                val magnitude = if (d < 0.0) -d else d
                // Below the threshold the curve is linear; above it, a power of 1/2.4 is shifted
                // and scaled. Example: 0.001 gives 0.001/0.0774 ≈ 0.0129. For -0.5, pow(0.5,
                // 0.4167) ≈ 0.7492, minus 0.0521 is 0.6971, over 0.9479 is ≈ 0.7354, so the result
                // is -0.7354.
                return Math.copySign(
                    if (magnitude >= 0.0031308049535603718)
                        (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else magnitude / 0.07739938080495357,
                    d
                )
            }

            1 -> {
                val magnitude = if (d < 0.0) -d else d
                // Reverses kind 0 step by step. 0.04045 is kind 0's output at its threshold
                // (0.0031308/0.0774). The linear part multiplies by 0.0774 instead of dividing,
                // and the power part undoes the shift and scale before raising to 2.4. Example:
                // 0.02 gives about 0.00155.
                return Math.copySign(
                    if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else 0.07739938080495357 * magnitude,
                    d
                )
            }

            else -> return d
        }
    }

    override fun mapEmailError(input: Any): Any {
        val s: String = input as String
        // Returns a string resource id for an invalid address and -1 otherwise, so callers must
        // treat -1 as no error; kind is not consulted here.
        return if (TextValidator.isInvalidEmail(s)) R.string.privacy_request_data_error_enter_valid_email else -1
    }

    @Throws(JSONException::class)
    override fun onFeatureToggle(spec: Boolean) {
        // Shared index: only kinds 23 and 28 use it, and each starts it from 0.
        var i = 0
        // Only kind 26 acts when spec is false; every other branch returns without effect. Any
        // kind without its own branch, such as 17 or 29, falls to the else branch and starts ANR
        // detection.
        when (this.kind) {
            12 -> {
                // Both conditions are required. The three loaded features run branch 27, branch 28
                // and the else branch below as new instances.
                if (spec && CollectionSettings.isEnabled()) {
                    FeatureManager.loadFeature(SdkCallbackDispatcher(27), Feature.CrashReport)
                    FeatureManager.loadFeature(SdkCallbackDispatcher(28), Feature.ErrorReport)
                    FeatureManager.loadFeature(SdkCallbackDispatcher(29), Feature.AnrReport)
                    return
                }
                return
            }

            13 -> {
                if (spec) {
                    // The listener is added before the asynchronous load begins, so it is already
                    // registered when that load starts.
                    SettingsManager.callbacks.add(SettingsListener())
                    SettingsManager.loadSettingsAsync()
                    return
                }
                return
            }

            14 -> {
                if (spec) {
                    CheckoutFragment.firstToggle = true
                    return
                }
                return
            }

            15 -> {
                if (spec) {
                    CheckoutFragment.secondToggle = true
                    return
                }
                return
            }

            16 -> {
                if (spec) {
                    CheckoutFragment.thirdToggle = true
                    return
                }
                return
            }

            18 -> {
                if (spec) {
                    try {
                        // The work runs on the executor; any exception from obtaining the executor
                        // or submitting the task is swallowed.
                        CheckoutFragment.getExecutor().execute(BackgroundTask(7))
                    } catch (ignored: Exception) {
                    }
                    return
                }
                return
            }

            19 -> {
                if (spec) {
                    // The flag is set before parsing, so it stays true even when settings are
                    // missing, the JSON is empty or parsing fails.
                    RestrictiveParams.enabled = true
                    try {
                        val settings: AppSettings =
                            SettingsManager.querySettings(CheckoutFragment.getAppId(), false) ?: return
                        val rulesJson: String? = settings.paramRulesJson
                        // Returning here leaves rules and eventNames from any earlier run
                        // untouched; they are cleared only once a non-empty string is found.
                        if (rulesJson == null || rulesJson.length == 0) return
                        val jsonObject = JSONObject(rulesJson)
                        val list = RestrictiveParams.rules
                        list.clear()
                        val list2 = RestrictiveParams.eventNames
                        list2.clear()
                        val keys: Iterator<String> = jsonObject.keys()
                        while (keys.hasNext()) {
                            val next = keys.next()
                            // getJSONObject throws for a non-object value, and the outer catch
                            // then ends parsing with the lists holding only the keys read so far.
                            val jsonObject3: JSONObject? = jsonObject.getJSONObject(next)
                            if (jsonObject3 != null) {
                                val optJSONObject = jsonObject3.optJSONObject("restrictive_param")
                                val rule = ParamRule(next, HashMap<String, String>())
                                if (optJSONObject != null) {
                                    rule.params = SdkUtils.toStringMap(optJSONObject)
                                    list.add(rule)
                                }
                                // A key goes into eventNames whenever process_event_name is
                                // present, even if it had no restrictive_param and so was not
                                // added to rules.
                                if (jsonObject3.has("process_event_name")) {
                                    list2.add(rule.eventName)
                                }
                            }
                        }

                    } catch (ignored: Exception) {
                    }
                    return
                }
                return
            }

            20 -> {
                if (spec) {
                    try {
                        CheckoutFragment.getExecutor().execute(BackgroundTask(13))
                    } catch (ignored: Exception) {
                    }
                    return
                }
                return
            }

            21 -> {
                if (spec) {
                    DeprecatedParams.enabled = true
                    // Parsing runs under DeprecatedParams.lock, so two toggles of this kind cannot
                    // interleave their rebuilds.
                    synchronized(DeprecatedParams.lock) {
                        try {
                            val settings: AppSettings? = SettingsManager.querySettings(CheckoutFragment.getAppId(), false)
                            if (settings != null) {
                                val rulesJson: String? = settings.paramRulesJson
                                if (rulesJson != null && rulesJson.length > 0) {
                                    val rulesObject = JSONObject(rulesJson)
                                    // Only rules is cleared here; deprecatedEvents is only
                                    // appended to, so a key seen on an earlier run stays in it.
                                    DeprecatedParams.rules.clear()
                                    val keys: Iterator<String> = rulesObject.keys()
                                    while (keys.hasNext()) {
                                        val next2 = keys.next()
                                        val jSONObject: JSONObject? =
                                            rulesObject.getJSONObject(next2)
                                        if (jSONObject != null) {
                                            // Each key becomes either a deprecated event or a
                                            // parameter rule, never both; a rule with no
                                            // deprecated_param array keeps an empty list.
                                            if (jSONObject.optBoolean("is_deprecated_event")) {
                                                DeprecatedParams.deprecatedEvents.add(next2)
                                            } else {
                                                val optJSONArray: JSONArray? =
                                                    jSONObject.optJSONArray("deprecated_param")
                                                val rule = DeprecatedRule(
                                                    next2,
                                                    ArrayList<String>()
                                                )
                                                if (optJSONArray != null) {
                                                    rule.params = SdkUtils.toStringList(optJSONArray)
                                                }
                                                DeprecatedParams.rules.add(rule)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                    return
                }
                return
            }

            22 -> {
                if (spec) {
                    EventProcessor.enabled.set(true)
                    EventProcessor.initialize()
                    return
                }
                return
            }

            23 -> {
                if (spec) {
                    EventFilter.enabled = true
                    val settings = SettingsManager.querySettings(CheckoutFragment.getAppId(), false)
                    // With no settings the flag is still set, but EventFilter.events keeps its
                    // previous value.
                    if (settings != null) {
                        val jSONArray: JSONArray? = settings.eventNameList
                        val eventNames: HashSet<String>?
                        if (jSONArray == null || jSONArray.length() == 0) {
                            // A missing or empty list gives null here, so the default events below
                            // are used instead.
                            eventNames = null
                        } else {
                            eventNames = HashSet<String>()
                            val length = jSONArray.length()
                            if (length > 0) {
                                // Copies indices 0 to length-1, and the length check above keeps
                                // getString from running on an empty array. Example: a length of 3
                                // adds indices 0, 1 and 2, then breaks when next reaches 3.
                                while (true) {
                                    val next = i + 1
                                    eventNames.add(jSONArray.getString(i))
                                    if (next >= length) {
                                        break
                                    }
                                    i = next
                                }
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        EventFilter.events = eventNames ?: EventFilter.defaultEvents.value as HashSet<String>
                    }
                    return
                }
                return
            }

            24 -> {
                if (spec) {
                    val settings = SettingsManager.querySettings(CheckoutFragment.getAppId(), false)
                    if (settings != null) {
                        // k3_2.f is replaced only when settings exist. With no settings, the value
                        // already there decides whether k3_2.e is set, and k3_2.e is never cleared
                        // here.
                        k3_2.f = settings.extraRules
                    }
                    if (k3_2.f != null) {
                        k3_2.e = true
                        return
                    }
                    return
                }
                return
            }

            25 -> {
                if (spec) {
                    val category = LoggingCategory.APP_EVENTS
                    try {
                        val callback = BridgeCallback(0)
                        // Builds a GET request for appId + /cloudbridge_settings, with
                        // BridgeCallback(0) passed as its callback.
                        val request = ApiRequest(
                            null,
                            CheckoutFragment.getAppId() + "/cloudbridge_settings",
                            null,
                            HttpMethod.GET,
                            callback
                        )
                        i_2.H(
                            category,
                            "pj.b1",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        // Only JSONException is caught; any other exception from building or
                        // executing the request propagates to the caller.
                        request.execute()
                    } catch (exception: JSONException) {
                        i_2.H(
                            category, "pj.b1",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            Throwables.describe(exception)
                        )
                    }
                    return
                }
                return
            }

            26 -> {
                // Stores spec directly, so switching the feature off also clears the flag.
                AutoLogger.active.set(spec)
                return
            }

            27 -> {
                if (spec) {
                    // Installation is guarded by CrashHandler.lock and instance, so repeated
                    // toggles only log a warning instead of wrapping the handler twice. The new
                    // handler wraps the previous default handler, which may be null.
                    synchronized(CrashHandler.lock) {
                        if (CollectionSettings.isEnabled()) {
                            CrashReportHelper.sendExistingReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w(CrashHandler.tag, "Already enabled!")
                        } else {
                            val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? =
                                Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.isFeatureEnabled(Feature.CrashShield)) {
                        CrashShield.enabled = true
                        // Shield reports are read only when collection is enabled and reporting is
                        // not blocked; a missing directory or a null listFiles result yields no
                        // files.
                        if (CollectionSettings.isEnabled() && !SdkUtils.isReportingBlocked()) {
                            val file: File? = ReportFiles.getReportDir()
                            val listFiles: Array<File> =
                                if (file == null) arrayOf() else file.listFiles(ReportFileFilter(2))
                                    ?: arrayOf()
                            val requests: MutableList<ApiRequest> = ArrayList<ApiRequest>()
                            for (reportFile in listFiles) {
                                val report = ShieldReport(reportFile)
                                // Each valid report becomes one POST to appId/instruments with its
                                // text under crash_shield; a report whose JSON cannot be built is
                                // skipped.
                                if (report.isValid()) {
                                    val jSONObject2 = JSONObject()
                                    try {
                                        jSONObject2.put("crash_shield", report.toString())
                                        val format: String =
                                            String.format("%s/instruments", CheckoutFragment.getAppId())
                                        requests.add(
                                            RequestFactory.newPostRequest(
                                                null,
                                                format,
                                                jSONObject2,
                                                RequestCallback(3, report)
                                            )
                                        )
                                    } catch (ignored: JSONException) {
                                    }
                                }
                            }
                            // All requests go out as one batch on the shared executor, and only
                            // when at least one request was built.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                k3_2.o(batch)
                                BatchTask(batch).executeOnExecutor(
                                    CheckoutFragment.getExecutor(),
                                    *arrayOfNulls<Void>(0)
                                )
                            }
                        }
                    }
                    FeatureManager.isFeatureEnabled(Feature.ThreadCheck)
                    return
                }
                return
            }

            28 -> {
                if (spec) {
                    if (CollectionSettings.isEnabled() && !SdkUtils.isReportingBlocked()) {
                        val reportDir: File? = ReportFiles.getReportDir()
                        val listFiles2: Array<File> =
                            if (reportDir == null) arrayOf() else reportDir.listFiles(ReportFileFilter(4))
                                ?: arrayOf()
                        val reports: MutableList<ErrorReport> = ArrayList<ErrorReport>()
                        for (reportFile in listFiles2) {
                            val report = ErrorReport(reportFile)
                            // Reports lacking a message or a timestamp are dropped before sorting.
                            if (!(report.message == null || report.timestamp == null)) {
                                reports.add(report)
                            }
                        }
                        ListSorting.sort(reports, ReportComparator(9))
                        val jSONArray2 = JSONArray()
                        // At most 1000 reports are sent at once
                        while (i < reports.size && i < 1000) {
                            jSONArray2.put(reports[i])
                            i++
                        }
                        // The callback receives the whole list, not just the entries sent. For
                        // example, with 1500 reports the array holds the first 1000 after sorting,
                        // while RequestCallback gets all 1500.
                        ReportFiles.sendReports("error_reports", jSONArray2, RequestCallback(4, reports))
                    }
                    return
                }
                return
            }

            else -> {
                if (spec) {
                    // started.getAndSet lets this body run only once per process, even across
                    // repeated toggles, and the class lock serializes callers.
                    synchronized(AnrHandler::class.java) {
                        if (!AnrHandler.started.getAndSet(true)) {
                            if (CollectionSettings.isEnabled()) {
                                AnrHandler.sendPendingReports()
                            }
                            // Runs checkTask immediately and then 500 ms after each run finishes,
                            // since a fixed delay counts from the end of the previous run.
                            AnrDetector.scheduler.scheduleWithFixedDelay(
                                AnrDetector.checkTask,
                                0,
                                500,
                                TimeUnit.MILLISECONDS
                            )
                        }
                    }
                    return
                }
                return
            }
        }
    }

    override fun onError(error: Exception) {
        // Failures are ignored.
    }

    override fun createService(container: h4_2): Any {
        return when (this.kind) {
            // Kinds 0 to 3 return existing executors; the three registrar values are cast to
            // ScheduledExecutorService.
            0 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            1 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            2 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            3 -> SharedExecutor.INSTANCE

            // Kinds 4 to 7 delegate to the matching registrar, passing the container.
            4 -> TransportRegistrar.a(container)
            5 -> FirebaseDynamicLinkRegistrar.a(container)
            6 -> FirebaseInstallationsRegistrar.a(container)
            7 -> FirebaseMessagingRegistrar.a(container)
            else -> {
                // Any other kind returns a VersionPublisher built from the result of container.j
                // and the shared VersionRegistry.
                val entries = container.j(VersionEntry::class.java)
                var registry = VersionRegistry.instance
                // Double-checked creation: the second read under the class lock keeps two threads
                // from each installing their own registry.
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                VersionPublisher(entries, registry)
            }
        }
    }

    override fun onUpdate(source: SelectionSource, value: Int) {
        // Selection updates are ignored.
    }

}
