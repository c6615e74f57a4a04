package app.tickets

/** Type of the ticket list's entries; it asks for no members (NoOpItem implements it as is). */
interface ListItem
