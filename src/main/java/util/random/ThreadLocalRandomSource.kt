package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.BaseRandomSource

/**
 * A random number generator that sources entropy from ThreadLocalRandom.
 *
 * It is not cryptographically secure. Its methods can be used concurrently by multiple threads.
 */
class ThreadLocalRandomSource : BaseRandomSource() {
    /**
     * Each read returns the calling thread's generator, so it should not be shared across threads.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * Results lie in 0 until bound; a bound that is not positive throws.
     */
    override fun nextInt(bound: Int): Int =
        ThreadLocalRandom.current().nextInt(0, bound)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
