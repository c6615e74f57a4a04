/*
 * Holds an HtmlLinkifier for the terms text; it has no behaviour of its own.
 */
package app.terms

import app.links2.HtmlLinkifier

class TermsLinkFormatter(
    val safeUrlSpanParser: app.links2.HtmlLinkifier
) {

}
