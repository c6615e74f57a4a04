// Stand-in for the emoji2 views helper's editable factory (package-private in androidx.emoji2
// .viewsintegration, so not reachable from the app), under the name the sources give it
// (app.textwatch): new editables keep the layout's change watcher working while emoji spans are set.
package app.textwatch

import android.text.Editable
import androidx.emoji2.text.SpannableBuilder

class EditableFactory : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        val watcherClass = changeWatcherClass
        return if (watcherClass != null) SpannableBuilder.create(watcherClass, source) else super.newEditable(source)
    }

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: Editable.Factory? = null

        /** android.text.DynamicLayout's change watcher, when the platform has it. */
        @JvmField
        var changeWatcherClass: Class<*>? = null
    }
}
