/*
 * Implements three unrelated callbacks over one set of five untyped fields, and each role casts
 * those fields to the types it needs. As an activity-result callback, it handles the notification
 * permission answer, records an accepted or rejected consent event, and then runs the listener or
 * hands it on. As a task continuation, it turns the installation ID and token tasks into a
 * remote-config fetch task. As an authorization callback, it passes a successful authorization to
 * UrlCallback through BraintreeClient.getConfiguration. Each instance must be built with values
 * that fit its role, or the casts throw ClassCastException.
 */
package app.notification2

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import app.analytics.ConsentStatus as Decision
import app.analytics.PaymentAnalyticsEvent
import app.buttons.NotificationPermissionHelper
import app.consent.flow2.ConsentRunner
import functions.ZeroArgFunction
import com.google.firebase.installations.InstallationTokenResult as TokenResult
import app.permission.ListenerAdapter
import configfetch.FetchHandler as RemoteConfigFetcher
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Task as TaskImpl
import com.google.android.gms.tasks.Tasks
import app.yc.FlexboxHelper
import com.braintreepayments.api.Authorization
import com.braintreepayments.api.AuthorizationCallback
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.HttpResponseCallback
import com.google.firebase.messaging.K_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.util.Date
import java.util.HashMap

/**
 * Holds the captured values for one of several callbacks; what each value means
 * depends on which callback is invoked.
 */
class CallbackHolder(
    val context: Any?,
    val listener: Any?,
    val url: Any?,
    val activity: Any?,
    val params: Any?
) : AuthorizationCallback, Continuation<Any?, Any?>, ActivityResultCallback<Any?> {
    /**
     * Typed constructor for the permission-result role; it maps its arguments onto the fields that
     * onActivityResult casts back.
     */
    constructor(
        context: FlexboxHelper,
        url: String,
        listener: ZeroArgFunction,
        activity: ComponentActivity,
        params: FragmentManager
    ) : this(context as Any?, listener as Any?, url as Any?, activity as Any?, params as Any?)

    /**
     * Receives the permission answer as a Boolean; url serves as the request key stamped on the
     * analytics event.
     */
    override fun onActivityResult(granted: Any?) {
        val isGranted = granted as Boolean
        val requestKey = this.url as String
        val helper = this.context as FlexboxHelper
        val listener = this.listener as ZeroArgFunction
        
        if (isGranted) {
            val consentRunner = helper.extra3 as ConsentRunner
            consentRunner.applyAll(
                PaymentAnalyticsEvent(Decision.ACCEPTED, requestKey)
            )
            listener.invoke()
        } else {
            val consentRunner = helper.extra3 as ConsentRunner
            consentRunner.applyAll(
                PaymentAnalyticsEvent(Decision.REJECTED, requestKey)
            )
            val activity = this.activity as ComponentActivity
            // On denial, the rationale check decides the path: if Android says a rationale should
            // be shown, the listener goes to the permission dialog wrapped in ListenerAdapter
            // instead of being called now; otherwise it is called directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                val fn = ListenerAdapter(listener, 7)
                val notifHelper = helper.extra2 as NotificationPermissionHelper
                val manager = this.params as FragmentManager
                NotificationPermissionHelper.showNotificationPermissionDialog(
                    notifHelper,
                    manager,
                    activity,
                    requestKey,
                    fn
                )
            } else {
                listener.invoke()
            }
        }
    }

    /**
     * Both prerequisite tasks are read from the fields, not awaited; an incomplete task reports
     * isSuccessful as false and so takes the matching failure branch.
     */
    override fun then(task: Task<Any?>): Any? {
        val systemTime = this.activity as Date?
        val tokenMap = this.params as HashMap<*, *>?
        val configManager = this.context as RemoteConfigFetcher
        val instanceIdTask = this.listener as TaskImpl<*>
        var result: Task<*>
        // The ID is checked before the token, so when both are unsuccessful the error names the ID.
        if (!instanceIdTask.isSuccessful) {
            result = Tasks.forException<Any>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    instanceIdTask.exception
                )
            )
        } else {
            val tokenTask = this.url as TaskImpl<*>
            if (!tokenTask.isSuccessful) {
                result = Tasks.forException<Any>(
                    FirebaseRemoteConfigClientException(
                        "Firebase Installations failed to get installation auth token for fetch.",
                        tokenTask.exception
                    )
                )
            } else {
                val instanceId = instanceIdTask.result as String?
                val tokenResult = tokenTask.result as TokenResult
                val authToken = tokenResult.token
                try {
                    val response = configManager.fetch(instanceId, authToken, systemTime, tokenMap)
                    // A nonzero status is returned as the finished result; only status 0 starts a
                    // second fetch of the response body, and that outcome is mapped on the
                    // fetcher's executor.
                    if (response.status != 0) {
                        result = Tasks.forResult<Any>(response)
                    } else {
                        result = configManager.client.fetchTask(response.body).continueWith(
                            configManager.executor,
                            K_2(8, response)
                        )
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    result = Tasks.forException<Any>(e)
                }
            }
        }
        return result
    }

    /**
     * The fields here are the client, the final callback, the cart ID, the request key and the
     * token map.
     */
    override fun onAuthorizationResult(successResponse: Authorization?, error: Exception?) {
        val paymentStore = this.context as BraintreeClient
        val tokenCallback = this.listener as HttpResponseCallback
        val cartId = this.url as String
        val requestKey = this.activity as String?
        val tokens = this.params as Map<*, *>?
        
        if (successResponse != null) {
            val urlCallback = UrlCallback(paymentStore, cartId, requestKey, successResponse, tokens, tokenCallback)
            paymentStore.getConfiguration(urlCallback)
        } else {
            // With no authorization, the error is forwarded with a null response and no
            // configuration request is made.
            tokenCallback.onResult(null, error)
        }
    }
}
