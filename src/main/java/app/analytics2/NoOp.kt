package app.analytics2

/** A link that only opens the app (the stations link): nothing is resolved for it. */
object NoOp : DeeplinkAction()
