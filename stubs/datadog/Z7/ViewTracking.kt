// Stands in for the Datadog Android SDK's view tracking strategy (its class Z7.l_2), which no registry
// serves: names a tracked view by its activity's class name.
package Z7

import android.app.Activity

open class l_2 {
    open fun viewName(activity: Activity): String = activity.javaClass.name
}
