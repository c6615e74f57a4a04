package tickets

/** Marks the tickets the ticket list shows as new until they are seen. */
class TicketsHelper
