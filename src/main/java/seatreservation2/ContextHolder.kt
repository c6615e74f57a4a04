/*
 * Wraps an Android Context in one holder object that is passed as a dependency.
 */
package seatreservation2

import android.content.Context

class ContextHolder(val context: Context)
