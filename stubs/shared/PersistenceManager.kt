// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the store of the surveys already shown, handed to app.support.ComponentHelper's survey loader.
package shared

/** Keeps which surveys were shown and answered; nothing reads it beyond holding it here. */
class PersistenceManager
