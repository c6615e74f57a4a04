package app.state

import java.util.concurrent.atomic.AtomicReference

/** Keeps the last [HolderState] a flow emitted (PaymentStateCollector case 9); each one replaces the one before. */
class LatestStateHolder {
    val latestState = AtomicReference<HolderState?>(null)
}
