/*
 * Injectable holder of an HtmlLinkifier that item models use to build labels.
 */
package consent6

import app.links2.HtmlLinkifier
import javax.inject.Inject

class ConsentLabelFormatter @Inject constructor(
    val safeUrlSpanParser: HtmlLinkifier
)
