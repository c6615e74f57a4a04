package app.ui.reference

/** A receiver whose bound handle() kinds 0 to 2 of [ReferenceInvoker] invoke. */
interface ActionHandler {
    fun handle()
}
