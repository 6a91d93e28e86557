/*
 * Holds a label, a value and an expected value, and reports whether the value matches the expected
 * one.
 */
package unnamed;

import java.io.Serializable;

public class ChoiceOption implements Serializable {
    public String label;
    public String value;
    public String expected;

    /**
     * True only for a non-null value equal to expected; a null value gives false even when
     * expected is also null.
     */
    public boolean isMatched() {
        return value == null ? false : value.equals(expected);
    }
}
