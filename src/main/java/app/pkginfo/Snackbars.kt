package app.pkginfo

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A long snackbar with text under this view, as ChipBindingAdapter.makeSnackbar; the caller shows it. */
fun View.makeSnackbar(text: CharSequence): Snackbar = ChipBindingAdapter.makeSnackbar(this, text)
