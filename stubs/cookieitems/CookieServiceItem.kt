// Stands in for the Usercentrics SDK's second-layer service row (com.usercentrics.*, which no registry
// serves), under the name the sources give it: one service of a cookie list, by its id.
package cookieitems

class CookieServiceItem(@JvmField val id: String?, @JvmField val name: String = "") {
    override fun toString(): String = name
}
