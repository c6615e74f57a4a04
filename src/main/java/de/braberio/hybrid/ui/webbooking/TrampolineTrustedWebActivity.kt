package de.braberio.hybrid.ui.webbooking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.base.InjectingActivity
import browser.TrustedWebActivityResolver
import callbacks.ActivityCallback
import com.google.firebase.messaging.y_2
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

    private val resultLauncher = registerForActivityResult(
        ResultContract(2),
        TwaResultCallback(0, this),
    )

    private val activityCallback = ActivityCallback(2, this)

    @Inject
    lateinit var customTabsSession: SharedStateHolder

    @Inject
    lateinit var messagingClient: y_2

    @Inject
    lateinit var fallbackHandler: FormDependencies

    private var uri: Uri? = null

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
        customTabsConnection.applicationContext = applicationContext

        // From here on, this local hides Activity.intent for the rest of onCreate.
        val intent = Intent("android.support.customtabs.action.CustomTabsService")
        // An empty package name leaves the intent without a package.
        if (!TextUtils.isEmpty(twaPackage)) {
            intent.setPackage(twaPackage)
        }
        // BIND_AUTO_CREATE starts the service while it is bound. BIND_WAIVE_PRIORITY keeps this
        // binding from raising the service process's priority.
        bindService(
            intent,
            customTabsConnection,
            BIND_AUTO_CREATE or
                BIND_WAIVE_PRIORITY
        )
    }

    companion object {
        private const val defaultFlags = 0
    }
}
