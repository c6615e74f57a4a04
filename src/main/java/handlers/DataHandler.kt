package handlers

/** What handles the data a [sources.DataSource] gives. */
interface DataHandler
