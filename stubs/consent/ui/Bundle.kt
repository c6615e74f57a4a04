// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.bundle

/** Up to three parts of a layer; [kind] tells which: the dependencies (labels, SDK deps, consent handler) or a second layer (header, footer, tabs). */
class SectionBundle(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int)
