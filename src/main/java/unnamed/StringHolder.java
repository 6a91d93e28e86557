/*
 * A mutable holder that keeps one String in a public field, which may be null.
 */
package unnamed;

public class StringHolder {
    public String value;

    public StringHolder(String s) {
        value = s;
    }
}
