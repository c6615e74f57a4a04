package material

/** Takes one piece of text (app.dispatch2.CallbackDispatcher, kind 27, hands it on). */
typealias StringHandler = (String) -> Unit
