// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.footer

import consent.label.TextLabel
import consent.model.FooterButton

/** A layer's footer: the powered-by line, the opt-out toggle's label, the toggle state, and its button rows in portrait and landscape. */
class FooterModel(
    @JvmField val poweredBy: TextLabel?,
    @JvmField val optOutLabel: TextLabel?,
    @JvmField val toggleValue: Boolean,
    @JvmField val buttonRows: List<List<FooterButton>>,
    @JvmField val landscapeButtonRows: List<List<FooterButton>>,
)
