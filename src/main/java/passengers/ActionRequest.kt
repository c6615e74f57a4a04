package passengers

/** Asks the checkout screen to open the passenger editor; payload says whether to show the "passenger info missing" hint first. */
class ActionRequest(val payload: Boolean)
