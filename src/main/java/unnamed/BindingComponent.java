package unnamed;

/**
 * Hands binding adapters to the generated bindings; the app's bindings use none, so it has no members.
 */
public interface BindingComponent extends DataBindingComponent {
}
