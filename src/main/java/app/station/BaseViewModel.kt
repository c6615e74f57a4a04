package app.station

import androidx.lifecycle.ViewModel

/** The view models of the stop lists. */
abstract class BaseViewModel : ViewModel()
