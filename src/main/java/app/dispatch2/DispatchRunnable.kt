/*
 * DispatchRunnable packs many small deferred actions into one Runnable: the constructor stores an
 * integer kind and an untyped target, and run() casts the target to the type that kind expects and
 * acts on it. Most kinds are one-step UI or lifecycle actions such as starting an animation,
 * pressing back, focusing a field or dismissing a dialog or popup. Kind 16 turns a queued graph
 * request into JSON events, keeps them in the shared CapiWebRequests.transformedEvents buffer, and
 * posts up to ten of them over HttpURLConnection before handing the reply to a DispatchCallback.
 * Kind 17 builds device info and asks a graph endpoint whether app indexing is on, updating shared
 * AppIndexing state. Each caller must pair a kind with a target of the matching type, or the cast
 * throws ClassCastException when run() executes.
 */
package app.dispatch2

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.f_2
import androidx.emoji2.text.i_2
import appevents.EventQueue
import appevents.FlushReason
import appevents.PendingEvent
import bindings.EmailPromptBinding
import bindings.PhonePromptBinding
import callbacks.DispatchCallback
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFc1zSDK
import com.appsflyer.internal.AFf1bSDK
import com.braze.ui.BrazeFeedFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import common.CheckTask
import common.FeatureGate
import common.PendingWork
import conversions.CapiDataField
import conversions.CapiEventType
import conversions.CapiTransformer
import conversions.CapiWebRequests
import conversions.CommonField
import conversions.CustomEventField
import conversions.CustomEventMapping
import conversions.CustomEventSection
import endicons.AnimatedIconDelegate
import endicons.DropdownIconDelegate
import executors.SerialExecutor
import graph.ApiRequest
import graph.GraphUtils
import graph.Identifiers
import graph.LogBehavior
import graph.SdkContext
import indexing.AppIndexing
import indexing.IndexingTask
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import jobs.JobQueue
import json.JsonUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import privacy.SensitiveData
import prompts.PromptDialog
import scheduling.DelayedCallback
import screens.DialogScreen
import sheets.SettleTracker
import suggestions.ViewObserver
import suggestions.ViewUtils
import widget.TooltipPopup
import tracking.Screen
import tracking.TrackingParam
import windows.WindowUtils
import workers.QueuedTask

/**
 * Nothing is checked at construction; kind only picks a branch in run(), and target is cast inside
 * that branch, so a wrong pairing fails later, on whatever thread runs this.
 */
class DispatchRunnable(@JvmField val kind: Int,
                       @JvmField val target: Any?) : Runnable {

  override fun run() {
    // A kind without its own branch, such as 26, a negative value or anything above 28, falls to
    // the else branch and must carry a DropdownIconDelegate.
    when (kind) {
      0 -> {
        val screen = target as AnimationScreen
        // The !! throws NullPointerException if the screen's binding has already been cleared when
        // this runs.
        screen.binding!!.animationView.e()
      }
      1 -> {
        val binding = target as EmailPromptBinding
        // The progress cap of 0.5 is set before e() is called, so the call works on half the
        // animation; kind 2 does the same for the phone prompt.
        binding.animationView.setMaxProgress(0.5f)
        binding.animationView.e()
      }
      2 -> {
        val binding = target as PhonePromptBinding
        binding.animationView.setMaxProgress(0.5f)
        binding.animationView.e()
      }
      3 -> {
        val viewModel = target as PurchaseSuccessViewModel
        viewModel.contentReady.l(true)
      }
      4 -> {
        val viewModel = target as BrowseBucketViewModel
        // bucketType is read once into a local so the null check and the tracking call see the
        // same value; with no bucket type nothing is tracked.
        val bucketRef = viewModel.bucketType
        if (bucketRef != null) {
          viewModel.tracker.trackScreenEvent(Screen.SCREEN_DISCOVER_BUCKET, TrackingParam.TYPE, bucketRef)
        }
      }
      5 -> QueuedTask.execute(target as QueuedTask)
      6 -> {
        val activity = target as AutoRefundActivity
        // Going through the dispatcher lets any enabled back callbacks run instead of the activity
        // finishing directly; kind 9 does the same for the web view.
        activity.onBackPressedDispatcher.onBackPressed()
      }
      7 -> {
        val activity = target as OrderListActivity
        activity.refreshOrders()
      }
      8 -> {
        val activity = target as AddVoucherActivity
        (activity.binding.codeInput as EditText).requestFocus()
        val manager = activity.getSystemService("input_method") as InputMethodManager
        manager.showSoftInput(activity.binding.codeInput as EditText, 1)
      }
      9 -> {
        val activity = target as WebViewActivity
        activity.onBackPressedDispatcher.onBackPressed()
      }
      10 -> {
        val callback = target as DelayedCallback
        callback.onTimerElapsed()
      }
      11 -> {
        val screen = target as DialogScreen
        // The safe call does nothing when no dialog is attached.
        screen.dialog?.dismiss()
      }
      12 -> AFa1dSDK.a(target as AFc1zSDK)
      13 -> AFf1bSDK.a(target as AFf1bSDK)
      14 -> BrazeFeedFragment.r(target as BrazeFeedFragment)
      15 -> {
        val reason = target as FlushReason
        EventQueue.flush(reason)
      }
      16 -> {
        val request = target as ApiRequest
        var paramPair: List<String>?
        val pathBuilder = request.graphPath
        paramPair = if (pathBuilder == null) {
          null
        } else {
          pathBuilder.split("/")
        }
        val log: LogBehavior = LogBehavior.DEVELOPER_ERRORS
        if (paramPair == null || paramPair.size != 2) {
          // A graph path that does not split into exactly two parts is logged and dropped
          i_2.H(log, "CAPITransformerWebRequests",
              "\n GraphPathComponents Error when logging: \n%s", request
          )
          return
        }

        val host: String
        try {
          // Fails when the credentials have not been initialized yet
          val credentials = CapiWebRequests.credentials
          // A failure here returns before anything is parsed or buffered, so the request's events
          // are dropped.
          host = credentials.baseUrl + "/capi/" + credentials.datasetId + "/events"
        } catch (ue: UninitializedPropertyAccessException) {
          i_2.H(log, "CAPITransformerWebRequests",
              "\n Credentials not initialized Error when logging: \n%s", ue)
          return
        }

        var parameters = request.parameters
        val logFull: LogBehavior = LogBehavior.APP_EVENTS
        // A request without parameters yields null here, so nothing is buffered or sent.
        val collectedStrings: List<Map<String, Any?>>? =
            if (parameters != null) {
              // The parameters are copied into a mutable map and the payload is added under
              // "custom_events"; the !! throws if the payload is null.
              val formatMap = JsonUtils.convertToMap(parameters).toMutableMap()
              formatMap["custom_events"] = request.payload!!
              // The "key : value" lines are built only for the log call below.
              val stringBuilder = StringBuilder()
              for (key in formatMap.keys) {
                stringBuilder.append(key).append(" : ").append(formatMap[key])
                    .append(System.getProperty("line.separator"))
              }
              i_2.H(logFull, "CAPITransformerWebRequests",
                  "\nGraph Request data: \n\n%s \n\n", stringBuilder
              )
              val userData = LinkedHashMap<String, Any>()
              val appData = LinkedHashMap<String, Any>()
              val customEvents =
                  ArrayList<Map<String, Any>>()
              val other = LinkedHashMap<String, Any>()
              // Check for standard appEvent Types
              val eventName: String = formatMap["event"] as String
              // Only "MOBILE_APP_INSTALL" and "CUSTOM_APP_EVENTS" are transformed; any other name
              // becomes OTHER, which skips the loop and makes eventsResult null, so nothing is
              // sent.
              val eventType: CapiEventType =
                  when {
                    eventName == "MOBILE_APP_INSTALL" -> CapiEventType.MOBILE_APP_INSTALL
                    eventName == "CUSTOM_APP_EVENTS" -> CapiEventType.CUSTOM
                    else -> CapiEventType.OTHER
                  }
              if (eventType != CapiEventType.OTHER) {
                // Transform the event parameters based on the mapping setup
                for ((key, value) in formatMap.entries) {
                  // Each key is matched against the raw values of CapiDataField by a linear
                  // search; a key that matches a field without an entry in topLevelFields is
                  // dropped.
                  val baseEvent: CapiDataField? =
                      CapiDataField.values().find { it.rawValue == key }
                  if (baseEvent != null) {
                    val mapping = CapiTransformer.topLevelFields[baseEvent]
                    if (mapping != null) {
                      // section ordinal 0 holds user data, 1 holds app data
                      when (mapping.section.ordinal) {
                        0 -> {
                          // USER_DATA arrives as a JSON object string whose entries are merged
                          // flat into userData; a parse failure is logged and the rest of the
                          // event still goes on.
                          if (baseEvent == CapiDataField.USER_DATA) {
                            try {
                              val conversionsValues: Map<String, Any> =
                                  JsonUtils.convertToMap(JSONObject(value as String))
                              userData.putAll(conversionsValues)
                            } catch (e: JSONException) {
                              i_2.H(logFull,
                                  "AppEventsConversionsAPITransformer",
                                  "\n transformEvents JSONException: \n%s\n%s", value, e)
                            }
                          } else {
                            // Other user-data keys are renamed to the mapped field's raw value,
                            // and the value is stored unchanged.
                            val conversionsKeyRef =
                                CapiTransformer.topLevelFields[baseEvent]?.field?.rawValue
                            if (conversionsKeyRef != null) {
                              userData[conversionsKeyRef] =
                                  value
                            }
                          }
                        }
                        1 -> {
                          // App-data keys are renamed the same way but land in appData.
                          val conversionsKeyRef =
                              CapiTransformer.topLevelFields[baseEvent]?.field?.rawValue
                          if (conversionsKeyRef != null) {
                            appData[conversionsKeyRef] =
                                value
                          }
                        }
                      }
                    }
                  } else {
                    // Keys with no CapiDataField match go two ways: a string "custom_events" on a
                    // CUSTOM event is parsed into separate events, while anything else is kept
                    // only if it matches a CommonField raw value.
                    val isAppEvent = key == "custom_events"
                    val valueIsOfTypeString = value is String
                    if (eventType == CapiEventType.CUSTOM &&
                        isAppEvent && valueIsOfTypeString) {
                      val keyValue: String = value as String
                      var lists: ArrayList<Map<String, Any>>? = null
                      val mappedList = ArrayList<Any?>()
                      try {
                        // The payload is a JSON array whose elements are themselves JSON object
                        // strings, so each element is parsed a second time into a map.
                        val jsonArray = JSONArray(keyValue)
                        @Suppress("UNCHECKED_CAST") val jsonStrings =
                            JsonUtils.convertToList(jsonArray) as ArrayList<String>
                        for (jsonString in jsonStrings) {
                          val parsableMap: Map<String, Any> =
                              JsonUtils.convertToMap(
                                  JSONObject(jsonString))
                          mappedList.add(parsableMap)
                        }
                        if (mappedList.isNotEmpty()) {

                          lists = ArrayList()
                          @Suppress("UNCHECKED_CAST") val eventMaps =
                              mappedList as ArrayList<Map<String, Any?>>
                          // Each parsed event becomes one parameters map; keys with no
                          // CustomEventField, or with a field missing from customEventFields, are
                          // skipped.
                          for (it: Map<String, Any?> in eventMaps) {
                            val eventParameters2 =
                                LinkedHashMap<String, Any>()
                            val parameters =
                                LinkedHashMap<String, Any>()
                            for (key2: String in it.keys) {
                              val customEvent: CustomEventField? =
                                  CustomEventField.values().find { eventKey ->
                                    eventKey.rawValue == key2
                                  }
                              val customEventRef: CustomEventMapping? =
                                  customEvent?.let { field -> CapiTransformer.customEventFields[field] }
                              if (customEvent == null || customEventRef == null) {
                                // no mapping
                                continue
                              }

                              val typeOfCustomEvent: CustomEventSection? =
                                  customEventRef.section
                              // A null section marks a top-level event field; only EVENT_NAME and
                              // EVENT_TIME are handled there and other fields are ignored.
                              if (typeOfCustomEvent ==
                                  null) {
                                val conversionsParamKey =
                                    customEventRef.field.rawValue
                                try {
                                  when (customEvent) {
                                    CustomEventField.EVENT_NAME -> {
                                      if (it[key2] as String? != null) {
                                        var name =
                                            it[key2] as String
                                        val eventNameMap = CapiTransformer.standardEvents
                                        // A name found in standardEvents is swapped for the mapped
                                        // raw value, or for an empty string if that lookup yields
                                        // null; unknown names pass through unchanged.
                                        if (eventNameMap.containsKey(name)) {
                                          name = eventNameMap[name]?.rawValue
                                              ?: ""
                                        }
                                        parameters[conversionsParamKey] =
                                            name
                                      }
                                    }
                                    CustomEventField.EVENT_TIME -> {
                                      // The time must be an Int; a Long or string throws
                                      // ClassCastException, which the catch below logs, and the
                                      // field is left out of that event.
                                      val customEventValue: Int? =
                                          it[key2] as Int?
                                      if (customEventValue !=
                                          null) {
                                        val parsedCustomEventValue =
                                            CapiTransformer.transformValue(customEventValue, key2)
                                        parameters[conversionsParamKey] =
                                            parsedCustomEventValue!!
                                      }
                                    }
                                    else -> {
                                    }
                                  }
                                } catch (e: ClassCastException) {
                                  i_2.H(logFull,
                                      "AppEventsConversionsAPITransformer",
                                      "\n transformEvents ClassCastException: \n %s ",
                                      e.stackTraceToString())
                                }
                              } else if (typeOfCustomEvent == CustomEventSection.CUSTOM_DATA) {
                                // CUSTOM_DATA fields collect in eventParameters2; the !! on the
                                // value and on the transformed result throw NullPointerException
                                // if either is null, and nothing here catches it.
                                val conversionsParamKey =
                                    customEventRef.field.rawValue
                                val customEventValue: Any = it[key2]!!
                                val parsedCustomEventValue =
                                    CapiTransformer.transformValue(customEventValue, key2)
                                eventParameters2[conversionsParamKey] =
                                    parsedCustomEventValue!!
                              }
                            }
                            // custom_data is attached only when at least one field mapped, while
                            // every event map is added to lists even if it ended up empty.
                            if (eventParameters2.isNotEmpty()) {
                              parameters["custom_data"] =
                                  eventParameters2
                            }
                            lists.add(parameters)
                          }
                        }
                      } catch (e: JSONException) {
                        i_2.H(logFull,
                            "AppEventsConversionsAPITransformer",
                            "\n transformEvents JSONException: \n%s\n%s",
                            keyValue as Any?, e)
                      }

                      lists?.let { customEvents.addAll(it) }
                    } else {
                      val custom = CommonField.values().find { eventKey ->
                            eventKey.rawValue == key
                          }
                      if (custom != null) {
                        // Common fields keep their original key rather than a renamed one.
                        other[key] = value
                      }
                    }
                  }
                }
              }

              val eventsResult =
                  if (eventType != CapiEventType.OTHER) {
                    // install_timestamp becomes event_time; an install event without it yields
                    // null, so nothing is buffered or sent.
                    val eventTime = formatMap["install_timestamp"]

                    val eventParameters =
                        LinkedHashMap<String, Any?>()
                    // Entries from other are added last, so a key in other with the same name
                    // replaces action_source, user_data or app_data.
                    eventParameters["action_source"] = "app"
                    eventParameters["user_data"] = userData
                    eventParameters["app_data"] = appData
                    eventParameters.putAll(other)

                    when (eventType) {
                      CapiEventType.MOBILE_APP_INSTALL ->
                        eventTime?.let {
                          val eventParametersMutable =
                              LinkedHashMap<String, Any?>()
                          eventParametersMutable.putAll(eventParameters)
                          eventParametersMutable["event_name"] = "MobileAppInstall"
                          eventParametersMutable["event_time"] = eventTime
                          listOf(eventParametersMutable)
                        }
                      // Each custom event gets its own copy of the shared fields with its own
                      // entries laid on top, so its keys win on a clash; three custom events give
                      // three maps, each holding action_source, user_data and app_data.
                      CapiEventType.CUSTOM ->
                        if (customEvents.isNotEmpty()) {
                          val customEventList =
                              ArrayList<Map<String, Any?>>()
                          for (customEvent in customEvents) {
                            val customEventMutable =
                                LinkedHashMap<String, Any?>()
                            customEventMutable.putAll(eventParameters)
                            customEventMutable.putAll(customEvent)
                            customEventList.add(customEventMutable)
                          }
                          customEventList
                        } else null
                      else -> null
                    }
                  } else null
              eventsResult
            } else null

        if (collectedStrings != null) {
          // Keep at most 1000 events by dropping the oldest ones
          CapiWebRequests.transformedEvents.addAll(collectedStrings)
          // For example, 995 buffered events plus 10 new ones make 1005, so the 5 oldest are
          // dropped and 1000 remain.
          val numberOfEventsToRemove = Math.max(0, CapiWebRequests.transformedEvents.size - 1000)
          if (numberOfEventsToRemove > 0) {
            @Suppress("UNCHECKED_CAST")
            CapiWebRequests.transformedEvents =
                CapiWebRequests.transformedEvents.drop(numberOfEventsToRemove) as MutableList<Map<String, Any?>>
          }

          // At most 10 events are sent per request
          val eventsToProcessSize =
              Math.min(CapiWebRequests.transformedEvents.size, 10)
          val eventList = CapiWebRequests.transformedEvents
          // The batch is copied with toList before the clear, because subList is a live view and
          // clearing it would empty an uncopied batch as well.
          val cleanedEvents =
              eventList.subList(0,
                  eventsToProcessSize).toList()
          CapiWebRequests.transformedEvents.subList(0, eventsToProcessSize).clear()
          val jsonArray = JSONArray(cleanedEvents)
          // credentials was already read to build host, so this read reaches an initialized value.
          val convertedmap = mutableMapOf<String, Any?>(
              "data" to jsonArray,
              "accessKey" to CapiWebRequests.credentials.accessKey)
          val convertedJSON = JSONObject(convertedmap)
          i_2.H(logFull, "CAPITransformerWebRequests",
              "\nTransformed_CAPI_JSON:\n" +
                  "URL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
              host, request, convertedJSON.toString(2))

          val graphPathJson: String = convertedJSON.toString()
          val headers = mapOf("Content-Type" to "application/json")

          // The callback holds the same batch that is sent, and later receives the response text
          // and status code.
          val sendDataCallback: DispatchCallback = DispatchCallback(15, cleanedEvents)
          try {
            // create connection
            val connection: HttpURLConnection =
                (URL(host).openConnection() as HttpURLConnection).apply {
                  this.requestMethod = "POST"
                  for (key in headers.keys) {
                    this.setRequestProperty(key, headers[key] as String?)
                  }
                  // With the method set to POST this is true, which lets getOutputStream be opened
                  // for the body.
                  this.doOutput = this.requestMethod == "POST" ||
                      this.requestMethod == "PUT"
                  // The connect timeout is 60000 milliseconds, that is 60 seconds.
                  this.connectTimeout = 60000
                }

            // write body (if post or put)
            val outputStream =
                BufferedOutputStream(connection.outputStream)
            val bodyWriter =
                BufferedWriter(OutputStreamWriter(
                    outputStream, "UTF-8"))
            // The body is written as UTF-8 JSON and the streams are closed before responseCode is
            // read, since reading the code completes the request.
            bodyWriter.write(graphPathJson)
            bodyWriter.flush()
            bodyWriter.close()
            outputStream.close()

            val returnCode = connection.responseCode

            // read result
            val responseString = StringBuilder()


            // The body is read only for codes listed in acceptedCodes; any other code leaves the
            // response string empty.
            if (CapiWebRequests.acceptedCodes.contains(connection.responseCode)) {
              BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                  responseString.append(line)
                }
              }
            }

            val response: String = responseString.toString()

            i_2.H(logFull, "CAPITransformerWebRequests",
                "\nResponse Received: \n%s\n%s", response, connection.responseCode)
            // The callback gets the response text, empty for unaccepted codes, together with the
            // status code.
            sendDataCallback.invoke(response, returnCode)
          } catch (e: UnknownHostException) {
            // an unknown host is reported to the callback as a 503 connectivity failure
            i_2.H(logFull, "CAPITransformerWebRequests",
                "Connection failed, retrying: \n%s", e.toString())
            // UnknownHostException is a subclass of IOException, so it must be caught before the
            // general case; it reaches the callback as a null response with status 503.
            sendDataCallback.invoke(null, 503)
          } catch (e: IOException) {
            // Other I/O failures are only logged, and the callback is not invoked for this batch.
            i_2.H(log, "CAPITransformerWebRequests",
                "Send to server failed: \n%s", e.toString())
          }
        }
      }
      17 -> {
        val applicationId = target as String
        val publishParams = Bundle()
        // The extinfo array holds, in order, the model, the advertiser id, a fixed "0", an
        // emulator flag and the locale, with empty strings for a missing model or advertiser id.
        val attributionIdentifiers =
            Identifiers.forContext(SdkContext.appContext())
        val extInfoParam = JSONArray()
        // model, advertiser id, a fixed "0", emulator flag and locale
        extInfoParam
            .put(Build.MODEL?.let {
              it
            } ?: "")
            .put(attributionIdentifiers?.advertiserId()?.let {
              it
            } ?: "").put("0")
            .put(if (Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.BRAND.startsWith("generic") &&
                Build.DEVICE.startsWith("generic") ||
                "google_sdk" == Build.PRODUCT) "1" else "0"
            ).put(
                (try {
                  // Any exception reading the app's configured locale falls back to the default
                  // locale; language "en" with country "US" gives "en_US".
                  SdkContext.appContext().resources.configuration.locale
                } catch (e: Exception) {
                  null
                } ?: Locale.getDefault()).let { locale ->
                  locale.language + "_" + locale.country
                }
            )
        val extInfo = extInfoParam.toString()
        // One device session id is created and reused for later checks until indexing is found to
        // be off.
        if (AppIndexing.deviceSessionId == null) {
          AppIndexing.deviceSessionId = UUID.randomUUID().toString()
        }
        publishParams.putString("device_session_id",
            AppIndexing.deviceSessionId!!)
        publishParams.putString("extinfo", extInfo)
        // The graph path is "<applicationId>/app_indexing_session", formatted with Locale.US.
        val request = GraphUtils.newPostRequest(
            String.format(Locale.US, "%s/app_indexing_session",
                applicationId), publishParams, null)
        val graphRequest = request
        val response = graphRequest.executeAndWait()
        val res = response.jsonObject
        // A null JSON body or a missing "is_app_indexing_enabled" counts as disabled.
        val appIndexing = res?.optBoolean("is_app_indexing_enabled", false) ?: false
        AppIndexing.appIndexingEnabled.set(appIndexing)
        // When disabled, the session id is cleared so the next check creates a fresh one; when
        // enabled, the view indexer is scheduled if one exists.
        if (!AppIndexing.appIndexingEnabled.get()) {
          AppIndexing.deviceSessionId = null
        } else {
          AppIndexing.viewIndexer?.schedule()
        }
        // checkingSession is cleared only once the whole check has run.
        AppIndexing.checkingSession = false
      }
      18 -> {
        val task = target as IndexingTask
        task.perform()
      }
      19 -> {
        val observer = target as ViewObserver
        try {
          // The activity is held through a reference that can return null; if it does, or there is
          // no root view, the scan does nothing.
          val rootView: View? =
              WindowUtils.getRootView(observer.activityRef.get())
          val activity: Activity? = observer.activityRef.get()
          if (rootView == null || activity == null) {
            return
          }
          val viewTree = ViewUtils.childViews(rootView)
          for (view in viewTree) {
            // Views flagged as sensitive are skipped before their text is read.
            if (SensitiveData.isSensitive(view)) {
              continue
            }
            val text: String = ViewUtils.textOf(view)
            // Only text of 1 to 300 characters is matched, so an empty label or a 301-character
            // text is skipped.
            if (text.isNotEmpty() &&
                text.length <= 300) {
              val activityName: String =
                  activity.localClassName
              GraphUtils.matchView(view, rootView, activityName)
            }
          }
        } catch (e: Exception) {
        }
      }
      20 -> PendingWork.process(target as PendingWork)
      21 -> {
        val task = target as CheckTask
        // The gate is checked on this thread and its result goes straight to the task's callback.
        val result = FeatureGate.isEnabled(task.key)
        task.callback.onResult(result)
      }
      22 -> {
        // Only the cast runs here, so a target of another type throws ClassCastException.
        target as PendingEvent
      }
      23 -> {
        val dialog = target as PromptDialog
        dialog.onTimeout()
      }
      24 -> {
        val popup = target as TooltipPopup
        // The scroll listener is removed only if the anchor view is still reachable; the popup
        // window is dismissed either way when one exists.
        val anchor: View? = popup.anchorViewRef.get()
        if (anchor != null) {
          val observer: ViewTreeObserver? =
              anchor.viewTreeObserver
          observer?.removeOnScrollChangedListener(popup.scrollListener)
        }
        popup.popupWindow?.dismiss()
      }
      25 -> {
        val queue = target as JobQueue
        // The queue is wrapped with f_2 and submitted to the queue's executor, which must be a
        // SerialExecutor or the cast throws.
        val task = f_2(24, queue)
        (queue.executor as SerialExecutor).submit(task)
      }
      27 -> settleSheet()
      28 -> {
        val delegate = target as AnimatedIconDelegate
        delegate.animateIcon(true)
      }
      else -> {
        val delegate = target as DropdownIconDelegate
        // isPopupShowing is read once so the icon update and the stored flag agree.
        val showing = delegate.autoCompleteView.isPopupShowing
        delegate.updateEndIcon(showing)
        delegate.popupShowing = showing
      }
    }
  }

  // Keeps settling the side sheet while the drag helper is still moving it
  private fun settleSheet() {
    // settlePosted is cleared before either call below, so the calls made here see no settle pass
    // pending.
    val tracker = target as SettleTracker
    tracker.settlePosted = false
    val sheetBehavior = tracker.behavior as SideSheetBehavior<*>
    // When the result of i?.g() is true, settling goes on toward targetState; otherwise, when h
    // equals 2, t is called with targetState, and in any other case nothing happens.
    if (sheetBehavior.i?.g() == true) {
      tracker.continueSettling(tracker.targetState)
    }
    else if (sheetBehavior.h == 2) {
      sheetBehavior.t(tracker.targetState)
    }

  }
}
