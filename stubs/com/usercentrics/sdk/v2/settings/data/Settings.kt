// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk.v2.settings.data

/** The banner's texts, each a plain string field as the callers name it. */
class UsercentricsLabels(
    @JvmField var a: String = "",
    @JvmField var b: String = "",
    @JvmField var c: String = "",
    @JvmField var d: String = "",
    @JvmField var e: String = "",
    @JvmField var f: String = "",
    @JvmField var g: String = "",
    @JvmField var h: String = "",
    @JvmField var i: String = "",
    @JvmField var j: String = "",
    @JvmField var k: String = "",
    @JvmField var l: String = "",
    @JvmField var m: String = "",
    @JvmField var n: String = "",
    @JvmField var o: String = "",
    @JvmField var p: String = "",
    @JvmField var q: String = "",
    @JvmField var r: String = "",
    @JvmField var s: String = "",
    @JvmField var t: String = "",
    @JvmField var u: String = "",
    @JvmField var v: String = "",
    @JvmField var w: String = "",
    @JvmField var x: String = "",
    @JvmField var y: String = "",
    @JvmField var z: String = "",
    @JvmField var A: String = "",
    @JvmField var B: String = "",
    @JvmField var C: String = "",
    @JvmField var D: String = "",
    @JvmField var E: String = "",
    @JvmField var F: String = "",
    @JvmField var G: String = "",
    @JvmField var H: String = "",
    @JvmField var I: String = "",
    @JvmField var J: String = "",
    @JvmField var K: String = "",
    @JvmField var L: String = "",
    @JvmField var M: String = "",
    @JvmField var N: String = "",
    @JvmField var O: String = "",
    @JvmField var P: String = "",
    @JvmField var Q: String = "",
    @JvmField var R: String = "",
    @JvmField var S: String = "",
    @JvmField var T: String = "",
    @JvmField var U: String = "",
    @JvmField var V: String = "",
    @JvmField var W: String = "",
    @JvmField var X: String = "",
    @JvmField var Y: String = "",
    @JvmField var Z: String = "",
    @JvmField var a0: String = "",
    @JvmField var b0: String = "",
    @JvmField var c0: String = "",
    @JvmField var d0: String = "",
    @JvmField var e0: String = "",
    @JvmField var f0: String = "",
    @JvmField var g0: String = "",
    @JvmField var h0: String = "",
    @JvmField var i0: String = "",
    @JvmField var j0: String = "",
    @JvmField var k0: String = "",
    @JvmField var l0: String = "",
    @JvmField var l0_3: String = "",
    @JvmField var m0: String = "",
    @JvmField var n0: String = "",
    @JvmField var o0: String = "",
    @JvmField var p0: String = "",
    @JvmField var q0: String = "",
    @JvmField var r0: String = "",
    @JvmField var s0: String = "",
    @JvmField var t0: String = "",
    @JvmField var u0: String = "",
    @JvmField var v0: String = "",
    @JvmField var w0: String = "",
    @JvmField var x0: String = "",
    @JvmField var y0: String = "",
    @JvmField var z0: String = "",
    @JvmField var A0: String = "",
    @JvmField var B0: String = "",
    @JvmField var C0: String = "",
    @JvmField var D0: String = "",
    @JvmField var E0: String = "",
    @JvmField var F0: String = "",
    @JvmField var G0: String = "",
    @JvmField var H0: String = "",
    @JvmField var I0: String = "",
    @JvmField var J0: String = "",
    @JvmField var K0: String = "",
    @JvmField var L0: String = "",
    @JvmField var M0: String = "",
    @JvmField var N0: String = "",
    @JvmField var O0: String = "",
    @JvmField var P0: String = "",
    @JvmField var Q0: String = "",
    @JvmField var R0: String = "",
    @JvmField var S0: String = "",
    @JvmField var T0: String = "",
    @JvmField var U0: String = "",
    @JvmField var V0: String = "",
    @JvmField var W0: String = "",
    @JvmField var X0: String = "",
    @JvmField var Y0: String = "",
    @JvmField var Z0: String = "",
)

/** Second-layer options: c hides service details, d shows category toggles. */
class SecondLayer(
    @JvmField var a: String = "",
    @JvmField var b: String = "",
    @JvmField var c: Boolean = false,
    @JvmField var d: Boolean = true,
    @JvmField var e: Boolean? = null,
)

/** The colours the settings give the layers, each a "#rrggbb" text or empty for the default. */
class UsercentricsCustomizationColor(
    @JvmField var a: String = "", @JvmField var b: String = "", @JvmField var c: String = "", @JvmField var d: String = "",
    @JvmField var e: String = "", @JvmField var f: String = "", @JvmField var g: String = "", @JvmField var i: String = "",
    @JvmField var j: String = "", @JvmField var k: String = "", @JvmField var l: String = "", @JvmField var m: String = "",
    @JvmField var n: String = "", @JvmField var o: String = "", @JvmField var p: String = "", @JvmField var q: String = "",
    @JvmField var r: String = "", @JvmField var s: String = "", @JvmField var t: String = "", @JvmField var u: String = "",
    @JvmField var v: String = "",
)

/** The layers' font: a its name, b its size. */
class UsercentricsCustomizationFont(@JvmField var a: String? = null, @JvmField var b: Int? = null)

/** The layers' customization: a the logo URL, b/c the layer's and buttons' corner radius, d the overlay opacity, e the font, f the colours, g the logo's alternative text. */
class UsercentricsCustomization(
    @JvmField var a: String? = null,
    @JvmField var b: Int? = null,
    @JvmField var c: Int? = null,
    @JvmField var d: String? = null,
    @JvmField var e: UsercentricsCustomizationFont? = null,
    @JvmField var f: UsercentricsCustomizationColor? = null,
    @JvmField var g: String? = null,
)

/** A service's template as the settings list it: a its id, c its version, b whether it is consented by default, e its category, h its sub-services, k whether it is hidden. */
class UsercentricsServiceTemplate(
    @JvmField var a: String = "",
    @JvmField var b: Boolean? = null,
    @JvmField var c: String = "",
    @JvmField var e: String? = null,
    @JvmField var h: List<UsercentricsServiceTemplate> = emptyList(),
    @JvmField var k: Boolean = false,
)

/** First-layer options: a the logo URL, d the close option. */
class FirstLayer(
    @JvmField var a: String? = null,
    @JvmField var b: Boolean? = null,
    @JvmField var c: Boolean? = null,
    @JvmField var d: Any? = null,
)

/** CCPA options: a opt-out label, b save label, e description, f manage label, g layout, m hides the opt-out toggle, n title, o/p description flag and text, q hides the language selector. */
class CCPASettings(
    @JvmField var a: String = "",
    @JvmField var b: String = "",
    @JvmField var c: Boolean = false,
    @JvmField var d: Int = 365,
    @JvmField var e: String = "",
    @JvmField var f: String = "",
    @JvmField var g: String? = null,
    @JvmField var m: Boolean = false,
    @JvmField var n: String? = null,
    @JvmField var o: Boolean = false,
    @JvmField var p: String? = null,
    @JvmField var q: Boolean = false,
)

/** A service category: a slug, b label, c description, d essential. */
class UsercentricsCategory(
    @JvmField var a: String = "",
    @JvmField var b: String = "",
    @JvmField var c: String? = null,
    @JvmField var d: Boolean = false,
)

/** TCF 2 options; the flags the callers read, with plain defaults. */
class TCF2Settings(
    @JvmField var a: String = "",
    @JvmField var o: String = "",
    @JvmField var p: String = "",
    @JvmField var y: Boolean = false,
    @JvmField var z: Boolean = false,
    @JvmField var A: Boolean = false,
    @JvmField var U: Boolean = false,
    @JvmField var f0: Boolean = false,
    @JvmField var g0: List<Int> = emptyList(),
    @JvmField var i: String = "",
)

/** The consent settings as the SDK delivers them, a plain holder. */
class UsercentricsSettings(
    @JvmField var a: UsercentricsLabels = UsercentricsLabels(),
    @JvmField var b: SecondLayer = SecondLayer(),
    @JvmField var c: String = "en",
    @JvmField var d: String = "en",
    @JvmField var e: String? = null,
    @JvmField var f: String? = null,
    @JvmField var j: String = "",
    @JvmField var l: Boolean = true,
    @JvmField var m: String = "",
    @JvmField var n: Boolean = false,
    @JvmField var o: String = "",
    @JvmField var q: List<String> = emptyList(),
    @JvmField var r: List<String> = emptyList(),
    @JvmField var s: CCPASettings? = null,
    @JvmField var t: TCF2Settings? = null,
    @JvmField var u: UsercentricsCustomization? = null,
    @JvmField var v: FirstLayer? = null,
    @JvmField var y: Boolean = false,
    @JvmField var z: String = "",
    @JvmField var A: String? = null,
    @JvmField var B: Int? = null,
    @JvmField var C: ConsentFramework? = null,
    @JvmField var E_2: List<UsercentricsServiceTemplate> = emptyList(),
    @JvmField var F: List<UsercentricsCategory>? = null,
    @JvmField var additionalConsent: String = "",
)

/** The consent framework the settings follow. */
enum class ConsentFramework { TCF2, CCPA }

enum class ConsentDisclosureType { COOKIE, WEB, APP }

/** One stored item a service discloses: a identifier, b type, c name, d max age, e cookie refresh, f purposes, g domain. */
class ConsentDisclosure(
    @JvmField val a: String? = null,
    @JvmField val b: ConsentDisclosureType? = null,
    @JvmField val c: String? = null,
    @JvmField val d: Long? = null,
    @JvmField val e: Boolean = false,
    @JvmField val f: List<Int> = emptyList(),
    @JvmField val g: String? = null,
)

class ConsentDisclosureObject(@JvmField val a: List<ConsentDisclosure> = emptyList())

/** A service template of the settings: its id and version, and what the consent banner tells of it. */
interface ServiceTemplate {
    val templateId: String
    val version: String
    val description: String? get() = null
    val isDeactivated: Boolean? get() = null
    val categorySlug: String? get() = null
    val isAutoUpdateAllowed: Boolean? get() = null
}

/** A consent template: a its id, b its version, j its legal-basis keys, k whether it is hidden. */
open class ServiceConsentTemplate(
    @JvmField val a: String = "",
    @JvmField val b: String = "",
    @JvmField val j: List<String>? = null,
    @JvmField val k: Boolean = false,
) : ServiceTemplate {
    override val templateId: String get() = a
    override val version: String get() = b
}

/** One service as the settings describe it; fields in declaration order (a = template id, b = version). */
class UsercentricsService(
    @JvmField val a: String?, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: String?,
    @JvmField val e: String?, @JvmField val f: List<String>, @JvmField val g: String?, @JvmField val h: String?,
    @JvmField val i: String?, @JvmField val j: String?, @JvmField val k: List<String>, @JvmField val l: List<String>,
    @JvmField val m: List<String>, @JvmField val n: List<String>, @JvmField val o: List<String>, @JvmField val p: List<String>,
    @JvmField val q: List<String>, @JvmField val r: String?, @JvmField val s: String?, @JvmField val t: String?,
    @JvmField val u: String?, @JvmField val v: String?, @JvmField val w: String?, @JvmField val x: String,
    @JvmField val y: String?, @JvmField val z: String?, @JvmField val A: String?, @JvmField val B: String?,
    @JvmField val C: String?, @JvmField val D: String?, @JvmField val E: String?, @JvmField val F: String?,
    @JvmField val G: String?, @JvmField val H: String?, @JvmField val I: String?, @JvmField val J: String?,
    @JvmField val K: Long?, @JvmField val L: Boolean?, @JvmField val M: String?, @JvmField val N: ConsentDisclosureObject?,
    @JvmField val O: String?, @JvmField val P: Boolean?, @JvmField val Q: String?, @JvmField val R: Boolean?,
    @JvmField val S: String?, @JvmField val T: String?, @JvmField val U: Boolean,
)
