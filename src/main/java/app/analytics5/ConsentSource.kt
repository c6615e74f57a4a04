package app.analytics5

/**
 * Where the state of one analytics consent type came from; [code] is the one character that
 * stands for it in the stored consent string (a leading "1", then one code per [ConsentType]).
 */
enum class ConsentSource(val code: Char) {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4');

    companion object {
        @JvmStatic
        fun codeOf(source: ConsentSource): Char = source.code
    }
}
