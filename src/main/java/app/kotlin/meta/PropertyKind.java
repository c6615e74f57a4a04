package app.kotlin.meta;

public enum PropertyKind {
    PROPERTY,
    BACKING_FIELD,
    DELEGATE_FIELD;

    /**
     * Built once from values() when the class is initialised.
     */
    private static final Tr.a_2 $ENTRIES = cs.a_2.m(values());
}
