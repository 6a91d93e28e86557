package unnamed;

public abstract class ApiException extends Exception {

    /**
     * Title and description start as empty strings, so the getters return "" until a setter is
     * called.
     */
    private String title = "";
    private String description = "";
    private boolean retryable;
    private String message;

    public ApiException(String message) {
        super(message);
        // Only setRetryable can turn this off after construction.
        this.retryable = true; // retryable by default unless added false
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isRetryable() {
        return retryable;
    }

    /**
     * The text that a page shows for the error: the description that ErrorMessageTransformer2
     * gives it, else the message it was made with.
     */
    public String getErrorMessage() {
        return description == null || description.isEmpty() ? message : description;
    }
}
