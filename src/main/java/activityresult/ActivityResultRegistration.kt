/*
 * Pairs an activity-result contract with the callback that receives its output.
 */
package activityresult

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ActivityResultRegistration(val contract: ActivityResultContract<*, *>, val callback: ActivityResultCallback<*>)
