package unnamed;

/**
 * DataBindingUtil under the short name these bindings use.
 */
public class e extends DataBindingUtil {
}
