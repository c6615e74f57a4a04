package tripscount

import android.content.Context

/** Gives the filter screen the context that its trip count texts are read from. */
class TripsCountTextProvider(val context: Context)
