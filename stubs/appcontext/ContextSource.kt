// Stands in for Google's data transport creation context (no registry serves the library), under the
// name the sources give it: the app's context the runtime was made with.
package appcontext

import android.content.Context

class ContextSource(@JvmField val context: Context)
