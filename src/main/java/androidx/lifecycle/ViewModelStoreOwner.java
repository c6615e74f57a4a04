package androidx.lifecycle;

/**
 * The <code>ViewModelStoreOwner</code> interface defines the contract for classes
 * that are responsible for holding a <code>ViewModelStore</code>.
 * Implementing this interface indicates that the class provides access to its
 * associated <code>ViewModelStore</code>.
 */
public interface ViewModelStoreOwner {

    /**
     * Returns the <code>ViewModelStore</code> associated with the implementing class.
     *
     * @return The <code>ViewModelStore</code> instance of this class.
     */
    public ViewModelStore getViewModelStore();
}
