package unnamed;

/**
 * DataBindingComponent under the short name these bindings use.
 */
public interface d extends DataBindingComponent {
}
