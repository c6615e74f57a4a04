package checkoutform

/** A checkout form control with a custom action (ReferenceInvoker kinds 26 and 27 run it through [handle]). */
interface CustomActionController {
    fun onCustomAction()

    companion object {
        @JvmStatic
        fun handle(controller: CustomActionController) = controller.onCustomAction()
    }
}
