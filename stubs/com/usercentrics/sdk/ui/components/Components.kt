// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.Job

/** A plain text view. */
open class UCTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)

/** An image view that shows the images handed to it; f is its pending image load, if any. */
open class UCImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    /** A fetched image: its bytes and response headers. */
    class CachedImage(@JvmField val data: ByteArray, @JvmField val headers: Map<String, String>)

    @JvmField var f: Job? = null
    /** The image downloader the view uses; the stand-in keeps whatever is set. */
    @JvmField var downloader: Any? = null
    private val cache = HashMap<String, CachedImage>()

    companion object {
        @JvmStatic fun b(view: UCImageView): Any? = view.downloader
        @JvmStatic fun d(view: UCImageView, url: String): CachedImage? = view.cache[url]
        /** SVG bytes: the stand-in draws no SVG and keeps the bytes cached only. */
        @JvmStatic fun f(view: UCImageView, url: String, bytes: ByteArray) {
            view.cache[url] = CachedImage(bytes, mapOf("content-type" to "image/svg+xml"))
        }
        /** Raster bytes: decoded and shown. */
        @JvmStatic fun e(view: UCImageView, url: String, bytes: ByteArray) {
            view.cache[url] = CachedImage(bytes, emptyMap())
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { view.setImageBitmap(it) }
        }
    }
}

/** A switch. */
open class UCToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs)

/** A button: a row showing its text. */
open class UCButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val text: UCTextView = UCTextView(context).also { addView(it) }
    fun setText(value: CharSequence?) { text.text = value }
}

/** Shows the controller id: a label and its value. */
open class UCControllerId @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val label: UCTextView = UCTextView(context).also { addView(it) }
    @JvmField val value: UCTextView = UCTextView(context).also { addView(it) }
    fun bind(labelText: CharSequence?, id: CharSequence?) { label.text = labelText; value.text = id }
    /** Shows the id as it was after the copied feedback; the stand-in shows no feedback, so it only rebinds the value. */
    fun t() { value.text = value.text }

    /** The copy's clip label as the SDK holds it: [labelState].b is a [ControllerIdLabel] of the label's text. */
    @JvmField val labelState = LabelState()
    /** The id that the copy puts on the clipboard. */
    val text: CharSequence get() = value.text

    inner class LabelState {
        val b: Any get() = ControllerIdLabel(label.text.toString())
    }
}

/** The controller id's clip label. */
class ControllerIdLabel(@JvmField val value: String)
