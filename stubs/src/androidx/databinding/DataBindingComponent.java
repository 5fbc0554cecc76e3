// Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime is not
// served here): the component interface the generated mappers take. The app declares no binding
// adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
