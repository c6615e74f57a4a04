package app.analytics3

/** A request as ApiHelper.requestMethodCompat starts it for an HTTP method (ServiceHub for GET, ComponentHolder otherwise). */
interface Router
