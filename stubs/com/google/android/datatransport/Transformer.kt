// Stands in for Google's data transport library (com.google.android.datatransport), which no registry
// serves: the function that turns an event into the bytes a transport sends.
package com.google.android.datatransport

fun interface Transformer<T, U> {
    fun apply(input: T): U
}
