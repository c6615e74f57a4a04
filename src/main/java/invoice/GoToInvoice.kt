package invoice

/** The checkout's payment card asks to open the invoice address form (InvoiceActivity). */
object GoToInvoice
