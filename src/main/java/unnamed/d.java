package unnamed;

/**
 * The binding-adapter holder under the short name these bindings use; see BindingComponent.
 */
public interface d extends BindingComponent {
}
