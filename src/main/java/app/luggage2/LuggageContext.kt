package app.luggage2

import android.content.Context

/**
 * LuggageContext is a class that holds a reference to the context.
 */
class LuggageContext(val context: Context)
