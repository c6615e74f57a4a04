/*
 * When invoked, returns the BrazeUser of the given Braze instance.
 */
package bo.app

import com.braze.Braze
import com.braze.BrazeUser

internal class b0_2(private val braze: Braze) {
    operator fun invoke(): BrazeUser {
        return braze.brazeUser
    }
}
