package terms

/** The terms section's error event: the terms were not accepted; [messageRes] is the text to show. */
class TermsErrorMessage(val messageRes: Int)
