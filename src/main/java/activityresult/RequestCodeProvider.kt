/*
 * Hands out random request codes from 0x10000 through Integer.MAX_VALUE inclusive.
 */
package activityresult

import kotlin.random.Random

object RequestCodeProvider : () -> Int {
    override fun invoke() = (Random.nextInt(Integer.MAX_VALUE - 0xffff) + 0x10000)
}
