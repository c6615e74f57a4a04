/*
 * Holds a ConnectionDetailsStore given at construction and exposes it.
 */
package app.connection

import app.connectiondetails.ConnectionDetailsStore

class ConnectionDetailsHolder(val connectionDetailsStore: ConnectionDetailsStore)
