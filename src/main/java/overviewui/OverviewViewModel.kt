package overviewui

import androidx.lifecycle.ViewModel

/** An overview: its title and the lines listed under it. */
data class Overview(val title: String, val items: List<String>)

/** The overview a sheet shows; [current] is the latest one set. */
class OverviewState(private var value: Overview) {
    fun current(): Overview = value

    fun set(overview: Overview) {
        value = overview
    }
}

class OverviewViewModel : ViewModel() {
    val overview = OverviewState(Overview("", emptyList()))
}
