package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The contracts the home screen registers its launchers with: kind 3 launches an
 * IntentSenderRequest (the in-app update flow), any other kind starts an Intent for its result.
 * Both give the ActivityResult.
 */
class ResultContract(private val kind: Int) : ActivityResultContract<Any, Any>() {

    override fun createIntent(context: Context, input: Any): Intent =
        if (kind == 3) {
            ActivityResultContracts.StartIntentSenderForResult().createIntent(context, input as IntentSenderRequest)
        } else {
            ActivityResultContracts.StartActivityForResult().createIntent(context, input as Intent)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Any = ActivityResult(resultCode, intent)
}
