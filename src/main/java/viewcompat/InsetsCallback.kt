package viewcompat

/**
 * Marks a holder that can stand for a view's keyboard control (app.dispatch7.MultiplexHandler,
 * kind 28, whose delegate is the control of its API level); it asks for no member of its own.
 */
interface InsetsCallback
