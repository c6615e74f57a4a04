// Stands in for Material's composite date validator internals under the names the project's merged
// sources give them (app.tracking.TrackingHelper and app.rti.codec.RtiHelper serve as its operators):
// the library's own operator type is package-private, so it can't be implemented from the app.
package com.google.android.material.datepicker

/** A date validator of a composite validator; [y] tells whether it accepts the date. */
interface b_2 : CalendarConstraints.DateValidator {
    fun y(date: Long): Boolean = isValid(date)
}

/** How a composite validator combines its validators' answers for a date ([f]), and its id. */
interface d_2 {
    fun f(date: Long, children: ArrayList<b_2?>): Boolean

    fun getId(): Int
}
