package result

/**
 * What starting a web component payment or submitting its Adyen action details gives:
 * webpayment.WebComponentSuccess or webpayment.WebComponentError.
 */
abstract class WebComponentResponse
