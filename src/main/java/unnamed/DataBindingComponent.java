package unnamed;

/**
 * The binding-adapter holder as the bindings take it; BindingComponent is the one they are handed.
 */
public interface DataBindingComponent {
}
