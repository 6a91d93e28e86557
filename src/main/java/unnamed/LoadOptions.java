package unnamed;

/**
 * Options of one load of the network SDK's request path: the value its Result holds until the
 * load has one of its own.
 */
public class LoadOptions {
    private final Object defaultValue;

    public LoadOptions(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
