/*
 * Immutable holder of an int, a string and a flag, built through Builder. Builder setters return
 * the builder for chaining. Fields never set keep the Java defaults of 0, null and false, and
 * build copies the builder's current values into a new instance.
 */
package unnamed;

public class Options {

    private int value;
    private String text;
    private boolean flag;

    private Options(Builder builder) {
        this.value = builder.value;
        this.text = builder.text;
        this.flag = builder.flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public static final class Builder {
        private int value;
        private String text;
        private boolean flag;

        public Builder setValue(int value) {
            this.value = value;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Options build() {
            return new Options(this);
        }
    }
}
