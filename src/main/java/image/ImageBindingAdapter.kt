package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import imageadapters.ImageBindingAdapters

/** The image binding adapter that the bindings call to show an image from its address. */
object ImageBindingAdapter {

    /**
     * Loads [url] into [view], showing [placeholder] until it arrives and when it fails; a null or
     * blank address shows the placeholder alone.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        if (url.isNullOrBlank()) {
            view.setImageDrawable(placeholder)
            return
        }
        val request = picasso(view).load(url)
        if (placeholder != null) request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }

    /**
     * Picasso's singleton, which its context provider (PicassoProvider, in the manifest) makes it
     * able to build; where the host has run no content provider, it is built from the view's context.
     */
    private fun picasso(view: ImageView): Picasso =
        try {
            Picasso.get()
        } catch (e: IllegalStateException) {
            synchronized(this) {
                runCatching { Picasso.get() }.getOrElse {
                    Picasso.Builder(view.context.applicationContext).build().also { Picasso.setSingletonInstance(it) }
                }
            }
        }

    /** Shows the drawable [imageRes]; 0 clears the image. */
    @JvmStatic
    fun setImageResource(view: ImageView, imageRes: Int) {
        ImageBindingAdapters.setImage(view, imageRes)
    }
}
