package androidx.databinding;

/**
 * Replacement for androidx data binding's DataBindingComponent (not served).
 */
public interface DataBindingComponent {
}
