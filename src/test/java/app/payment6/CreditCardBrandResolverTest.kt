/*
 * Checks CreditCardBrandResolver.findByBrandName. Provider brand names match regardless of case,
 * and mc resolves to MASTER. Null, blank or unrecognised names give null.
 */
package app.payment6

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A saved card shows the brand that the payment provider names, matched case-insensitively. */
class CreditCardBrandResolverTest {

    @Test
    fun brandNamesMatchIgnoringCase() {
        assertEquals(CreditCardBrand.VISA, CreditCardBrandResolver.findByBrandName("VISA"))
        assertEquals(CreditCardBrand.MASTER, CreditCardBrandResolver.findByBrandName("mc"))
        assertEquals(CreditCardBrand.HIPERCARD, CreditCardBrandResolver.findByBrandName("Hipercard"))
    }

    @Test
    fun blankOrUnknownNamesHaveNoBrand() {
        assertNull(CreditCardBrandResolver.findByBrandName(null))
        assertNull(CreditCardBrandResolver.findByBrandName("  "))
        // jcb matches no CreditCardBrand entry, so the result is null rather than a fallback
        // brand.
        assertNull(CreditCardBrandResolver.findByBrandName("jcb"))
    }
}
