package unnamed;

/**
 * The binding-adapter holder under the name these bindings use; see BindingComponent.
 */
public interface DataBindingComponent extends BindingComponent {
}
