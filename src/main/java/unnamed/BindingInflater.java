package unnamed;

/**
 * DataBindingUtil under the name the gallery bindings use.
 */
public class BindingInflater extends DataBindingUtil {
}
