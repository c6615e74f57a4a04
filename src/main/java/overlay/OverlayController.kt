package overlay

/** An overlay window that can be closed (ReferenceInvoker kind 21). */
interface OverlayController {
    fun close()
}
