package home

import androidx.databinding.ObservableBoolean

/** Turns off the home screen's loading indicator once its [DismissFlag] is set (ActionHandler case 5). */
class HomeLoadingObserver(val viewModel: Loading) {
    class Loading {
        val loading = ObservableBoolean(true)
    }
}
