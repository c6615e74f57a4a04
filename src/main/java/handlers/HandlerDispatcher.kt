package handlers

import android.os.Handler
import android.os.Looper

/** Posts work onto the main thread through [handler]. */
class HandlerDispatcher(val handler: Handler = Handler(Looper.getMainLooper()))
