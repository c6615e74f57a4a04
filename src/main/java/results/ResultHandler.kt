package results

/** Takes the result a background task succeeded with (app.bridge.BridgeHolder, kind 7, hands it on). */
typealias ResultHandler = (Any?) -> Unit
