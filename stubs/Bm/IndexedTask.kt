// Stands in for an outside SDK's indexed task (unidentified compiled code, under the name the sources give
// it): run on a TaskHost's queue, it runs the host's task of that index.
package Bm

import H8.TaskHost

class IndexedTask(@JvmField val index: Int, @JvmField val host: TaskHost) : Runnable {
    override fun run() {
        host.runTask(index)
    }
}
