/*
 * Supplies BaseRandomSource with Random instances taken from a Pool.
 */
package random

import pool.Pool
import java.util.Random

internal class RandomSource: BaseRandomSource() {
  private val randomPool: Pool<Random> = Pool(8)

  override fun getRandom(): Random = randomPool.get()
}
