package matrix

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.A_2
import kotlinx.coroutines.delay

/** Waits briefly, then smoothly scrolls to the row after [i]. */
suspend fun scrollAfterDelay(context: Context, i: Int, layoutManager: LinearLayoutManager) {
    // Runs in the caller's scope, so cancelling that scope drops the scroll before it starts.
    delay(400)
    val scroller = A_2(context, 1)
    // Targets the next row, so i = 2 targets position 3.
    scroller.setTargetPosition(i + 1)
    layoutManager.startSmoothScroll(scroller)
}
