package de.braberio.hybrid.ui.webbooking

import android.net.Uri
import android.os.Bundle
import app.base.InjectingActivity
import browser.TrustedWebActivityResolver
import callbacks.ActivityCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.os.BundleCompat
import connection.TwaResultCallback
import connection.TwaServiceConnection
import activityresult.ResultContract
import javax.inject.Inject
import app.logging.Logger
import app.core.shared.SharedStateHolder
import app.wiring.FormDependencies

// Trampoline activity that binds to the Custom Tabs service of the TWA provider
class TrampolineTrustedWebActivity : InjectingActivity() {

    @Inject
    lateinit var getTwaProvider: TrustedWebActivityResolver

    val resultLauncher = registerForActivityResult(
        ResultContract(2),
        TwaResultCallback(0, this),
    )

    val activityCallback = ActivityCallback(2, this)

    @Inject
    lateinit var customTabsSession: SharedStateHolder

    @Inject
    lateinit var messagingClient: CustomTabsSession

    @Inject
    lateinit var fallbackHandler: FormDependencies

    var uri: Uri? = null

    /**
     * The launching intent must carry a Uri under "URI_PARAM", and the resolver must return a
     * package. Otherwise onCreate throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uri = intent.extras?.let { BundleCompat.getParcelable(it, "URI_PARAM", Uri::class.java) }!!
        val twaPackage = getTwaProvider.resolveTwaPackage()!!

        Logger.log("Binding to $twaPackage")

        val customTabsConnection = TwaServiceConnection(this)
        // The library's bind hands the connection the application context first, then binds to the
        // package's Custom Tabs service (action android.support.customtabs.action.CustomTabsService,
        // no package when the name is empty) with BIND_AUTO_CREATE, which starts the service while
        // it is bound, and BIND_WAIVE_PRIORITY, which keeps the binding from raising the service
        // process's priority.
        CustomTabsClient.bindCustomTabsService(this, twaPackage, customTabsConnection)
    }

    companion object {
        private const val defaultFlags = 0
    }
}
