package sources

/** A source of data that a [handlers.DataHandler] reads; MultiplexHandler's kind 19 holds it. */
interface DataSource
