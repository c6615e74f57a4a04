package app.state

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.Observable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.event.ConsumableEvent
import app.event.ConsumableEventObserver
import org.json.JSONObject

/**
 * Reads optional values out of JSON objects (absent and JSON null both give null), and observes
 * LiveData for a lifecycle owner.
 */
object JsonUtils2 {

    @JvmStatic
    fun stringOrNull(key: String, json: JSONObject): String? =
        if (json.has(key) && !json.isNull(key)) json.getString(key) else null

    @JvmStatic
    fun readString(key: String, json: JSONObject): String? = stringOrNull(key, json)

    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = stringOrNull(key, json)

    /** The string under [key], or [default] when the object is null or has no such value. */
    @JvmStatic
    fun getStringOrDefault(json: JSONObject?, key: String, default: String): String =
        json?.let { stringOrNull(key, it) } ?: default

    @JvmStatic
    fun booleanOrNull(key: String, json: JSONObject): Boolean? =
        if (json.has(key) && !json.isNull(key)) json.getBoolean(key) else null

    /** A JSON array of strings; null when the key is absent or JSON null. */
    @JvmStatic
    fun optStringList(key: String, json: JSONObject): List<String>? {
        val array = json.optJSONArray(key) ?: return null
        return List(array.length()) { array.getString(it) }
    }

    @JvmStatic
    fun readStringList(key: String, json: JSONObject): List<String>? = optStringList(key, json)

    /** The "values" JSON array of ints; null when the key is absent or JSON null. */
    @JvmStatic
    fun optValues(json: JSONObject): List<Int>? {
        val array = json.optJSONArray("values") ?: return null
        return List(array.length()) { array.getInt(it) }
    }

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, onChanged: (T) -> Unit) {
        liveData.observe(owner, Observer { onChanged(it) })
    }

    @JvmStatic
    fun <T> observeState(owner: LifecycleOwner, liveData: LiveData<T>, onChanged: (T) -> Unit) {
        observe(owner, liveData, onChanged)
    }

    /** Each event reaches onEvent once; handled events and null content are skipped. */
    @JvmStatic
    fun <T> observeEvents(owner: LifecycleOwner, liveData: LiveData<ConsumableEvent<T>>, onEvent: (T) -> Unit) {
        liveData.observe(owner, ConsumableEventObserver(onEvent))
    }

    @JvmStatic
    fun <T> observeEvent(owner: LifecycleOwner, liveData: LiveData<ConsumableEvent<T>>, onEvent: (T) -> Unit) {
        observeEvents(owner, liveData, onEvent)
    }

    /** Calls [onChange] with [observable] each time one of its properties changes. */
    @JvmStatic
    fun <T : Observable> addCallback(observable: T, onChange: (T) -> Any?) {
        observable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onChange(observable)
            }
        })
    }

    @JvmStatic
    fun <T : Observable> addPropertyCallback(observable: T, onChange: (T) -> Any?) {
        addCallback(observable, onChange)
    }

    /** Shows [text] in [view], or hides the view (GONE) when there is no text to show. */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    /** The width of the window's display area in pixels. */
    @JvmStatic
    fun getScreenWidth(windowManager: WindowManager): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.width()
        } else {
            DisplayMetrics().also {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(it)
            }.widthPixels
        }
}
