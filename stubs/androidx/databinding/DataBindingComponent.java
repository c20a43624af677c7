// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served by the
// registry). Generated bindings only pass it around; this app declares no binding adapters on it.
package androidx.databinding;

public interface DataBindingComponent {
}
