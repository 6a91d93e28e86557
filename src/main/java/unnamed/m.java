package unnamed;

/**
 * TextViewBindingAdapter under the short name these bindings use.
 */
public class m extends TextViewBindingAdapter {
}
