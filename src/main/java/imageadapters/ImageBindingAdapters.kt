package imageadapters

import android.widget.ImageView

/** The image binding adapters that the bindings call. */
object ImageBindingAdapters {

    /** Shows the drawable [imageRes]; 0 (or null) clears the image. */
    @JvmStatic
    fun setImage(view: ImageView, imageRes: Int?) {
        if (imageRes != null && imageRes != 0) view.setImageResource(imageRes) else view.setImageDrawable(null)
    }
}
