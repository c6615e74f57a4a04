// Stands in for an outside library's task scheduler (its obfuscated class), under the name the sources
// give it: the scheduled futures still pending, by key.
package scheduling

import java.util.concurrent.Future

class Scheduler {
    @JvmField
    val pending = HashMap<String, Future<*>>()
}
