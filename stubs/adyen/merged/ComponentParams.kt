// Stands in for the Adyen checkout SDK's component params (com.adyen.checkout, not served) under the
// obfuscated name the merged sources give them: [a] the common params, whose [a_2.e] is the amount.
package B4

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.internal.ui.model.ComponentParams

class j_2(@JvmField val a: a_2) : ComponentParams

class a_2(@JvmField val e: Amount?)
