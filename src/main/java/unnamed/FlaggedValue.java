/*
 * Pairs a string value with an enabled switch, both read and set through accessors.
 */
package unnamed;

public class FlaggedValue {
    /**
     * "0" applies only with the no-argument constructor; the two-argument constructor and setValue
     * store whatever they are given, null included.
     */
    private String value = "0";
    private boolean enabled;

    public FlaggedValue() {
        //Do nothing.
    }

    public FlaggedValue(String value,
                        boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
