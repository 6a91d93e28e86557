/*
 * Mutable holder for an enabled flag, a message and a detail, which default to off and null. Each
 * setter returns this, so calls can be chained.
 */
package unnamed;

public class TaskOptions {
    private boolean enabled = false;
    private String message = null;
    private String detail = null;

    public boolean isEnabled() {
        return enabled;
    }

    public TaskOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public TaskOptions setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    public TaskOptions setDetail(String detail) {
        this.detail = detail;
        return this;
    }
}
