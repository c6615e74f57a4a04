// Stands in for androidx.compose.material (Material 2 for Compose), which no registry serves.
// A plain Checkbox on foundation: a bordered box, filled with the checked color when checked.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** A 20 dp box in a 48 dp touch target; a click hands the flipped state to [onCheckedChange]. */
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checkedColor: Color = Color(0xFF6200EE),
) {
    val toggle = if (onCheckedChange != null) {
        Modifier.toggleable(value = checked, enabled = enabled, role = Role.Checkbox, onValueChange = onCheckedChange)
    } else {
        Modifier
    }
    Box(modifier.then(toggle).minimumInteractiveComponentSize()) {
        Box(
            Modifier.padding(14.dp).size(20.dp)
                .border(2.dp, if (checked) checkedColor else Color.Gray)
                .background(if (checked) checkedColor else Color.Transparent)
        )
    }
}
