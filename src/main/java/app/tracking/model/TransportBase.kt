package app.tracking.model

/** What a tracked vehicle is; UnknownTransport where the backend does not say. */
abstract class TransportBase
