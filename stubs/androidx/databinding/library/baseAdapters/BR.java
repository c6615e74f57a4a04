// Stands in for the androidx.databinding runtime (databinding-adapters), which is not served on Maven Central.
package androidx.databinding.library.baseAdapters;

/** The binding resource ids of the adapters library: only _all, the id of "every property changed". */
public class BR {
    public static final int _all = 0;
}
