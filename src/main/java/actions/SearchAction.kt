package actions

/** A search screen's request, by its [code] (ReferenceInvoker kind 3 sends 7 once a search is confirmed). */
class SearchAction(val code: Int)
