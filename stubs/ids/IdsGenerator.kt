// Stands in for an outside SDK's id generator under the name the sources give it (app.dispatch7.
// MultiplexHandler keeps one); no registry serves it. Ids are random UUIDs.
package ids

import java.util.UUID

open class IdsGenerator {
    open fun generateId(): String = UUID.randomUUID().toString()
}
