/*
 * A piece of text with start and end offsets and a highlight flag, compared by value over all four
 * fields.
 */
package unnamed;

public class TextRange {
    public String text;
    public int start, end;
    public boolean highlighted;

    /**
     * Ranges default to not highlighted.
     */
    public TextRange(String text, int start, int end) {
        this(text, start, end, false);
    }

    public TextRange(String text, int start, int end, boolean highlighted) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.highlighted = highlighted;
    }

    /**
     * The highlight flag takes part in equality, so the same text and offsets with different flags
     * are unequal; text compares null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TextRange textRange = (TextRange) o;

        if (start != textRange.start) return false;
        if (end != textRange.end) return false;
        if (highlighted != textRange.highlighted) return false;
        return text != null ? text.equals(textRange.text) : textRange.text == null;
    }

    /**
     * Mixes the same four fields as equals, with a null text contributing 0.
     */
    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + start;
        result = 31 * result + end;
        result = 31 * result + (highlighted ? 1 : 0);
        return result;
    }
}
