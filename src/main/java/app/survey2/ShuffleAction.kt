package app.survey2

import java.util.Collections

/** Shuffles the given list in place. */
object ShuffleAction : (MutableList<*>) -> Unit {
  /**
   * Uses the default random source, so the order differs between calls.
   */
  override fun invoke(answers: MutableList<*>) = Collections.shuffle(answers)
}
