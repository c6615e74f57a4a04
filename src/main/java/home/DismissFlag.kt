package home

import androidx.databinding.ObservableBoolean

/** Set once the home screen's loading overlay is dismissed (ActionHandler case 5). */
class DismissFlag : ObservableBoolean()
