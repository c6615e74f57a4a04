/*
 * Wraps an injected Android Context in a single read-only property.
 */
package app.core3

import android.content.Context

import javax.inject.Inject

class AppContextHolder @Inject constructor(val context: Context)
