/*
 * Wraps an Android Context and exposes it as a public property.
 */
package app.resource.ids

import android.content.Context

class ResourceContextHolder(val context: Context)
