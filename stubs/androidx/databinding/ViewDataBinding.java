package androidx.databinding;

/**
 * Replacement for androidx data binding's ViewDataBinding (not served): the type that mappers hand
 * back; this app has no bindings.
 */
public abstract class ViewDataBinding {
}
