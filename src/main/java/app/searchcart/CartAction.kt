package app.searchcart

/** The search results cart bar's action was tapped while its action is enabled. */
object CartAction
