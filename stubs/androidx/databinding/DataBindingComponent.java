// Stands in for the androidx.databinding runtime (databinding-runtime), which is not served on Maven Central.
package androidx.databinding;

/** The component that generated bindings receive; the app declares no binding adapters on it. */
public interface DataBindingComponent {
}
