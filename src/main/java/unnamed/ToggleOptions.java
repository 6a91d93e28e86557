/*
 * Immutable single-flag options object made with Builder; the flag stays false unless
 * setEnabled(true) is called before build.
 */
package unnamed;

public class ToggleOptions {

    private boolean enabled;

    private ToggleOptions(Builder builder) {
        enabled = builder.enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Builder {
        private boolean enabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ToggleOptions build() {
            return new ToggleOptions(this);
        }
    }
}
