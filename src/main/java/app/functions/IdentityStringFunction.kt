package app.functions

/*
 * Identity function for strings.
 */
object IdentityStringFunction : Function1<String, String> {
    /**
     * Returns the argument itself, for use wherever a (String) -> String is expected.
     */
    override fun invoke(s: String) = s
}
