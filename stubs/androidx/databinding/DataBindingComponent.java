// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime, not served by the
// registry). The project's binding adapters are all static, so the component carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}
