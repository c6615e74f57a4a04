// Stands in for the Usercentrics SDK's cookie dialog data (com.usercentrics.*, which no registry serves),
// under the name the sources give it: the service whose stored cookies the dialog lists, and the cookies.
package consent

class CookieDialogData(@JvmField val serviceName: String?, @JvmField val cookies: List<Any?>)
