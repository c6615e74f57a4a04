/*
 * Calls the delegate's onInitializeAccessibilityNodeInfo directly with a TextView and a fresh node
 * info, then compares the node's text with the view's own text.
 */
package app.orderflow

import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** TalkBack reads the confirmed order number character by character, while the screen shows it unchanged. */
@RunWith(RobolectricTestRunner::class)
class FinishPaymentAccessibilityDelegateTest {

    @Test
    fun orderNumberIsSpokenCharacterByCharacter() {
        val orderNumber = TextView(RuntimeEnvironment.getApplication()).apply { text = "PL1" }
        val info = AccessibilityNodeInfoCompat.obtain()
        FinishPaymentAccessibilityDelegate(orderNumber).onInitializeAccessibilityNodeInfo(orderNumber, info)
        // Each character is followed by a space, so PL1 becomes "P L 1 " with a trailing space.
        assertEquals("P L 1 ", info.text.toString())
        // The view's own text is left unchanged.
        assertEquals("PL1", orderNumber.text.toString())
    }
}
