// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk.v2.translation.data

/** Translated labels: a the label holder (f controller-id label), b, d language texts. */
class TranslationLabelsDto(
    @JvmField var a: String = "",
    @JvmField var b: String = "",
    @JvmField var c: String = "",
    @JvmField var d: String = "",
    @JvmField var e: String = "",
    @JvmField var f: String = "Controller ID",
)

/** The screen-reader texts of the layers, each a plain string field as the callers name it. */
class TranslationAriaLabels(
    @JvmField var d: String? = null, @JvmField var e: String? = null, @JvmField var g: String? = null,
    @JvmField var i: String? = null, @JvmField var l: String? = null, @JvmField var p: String? = null,
    @JvmField var q: String? = null, @JvmField var w: String? = null,
)

/** The legal-basis translations: a labels, c the legal-basis key to text map, u extra texts. */
class LegalBasisLocalization(
    @JvmField var a: TranslationLabelsDto = TranslationLabelsDto(),
    @JvmField var b: TranslationAriaLabels? = null,
    @JvmField var c: Map<String, String>? = null,
    @JvmField var d: String = "",
    @JvmField var u: Map<String, String>? = null,
)
