/*
 * Reads codes, message and success flags from a request status stored by setStatus, which must run
 * before any getter. Missing parts give code 8 or an empty message; isFullyValid needs both
 * results to succeed, isPrimaryValid only the network one.
 */
package unnamed;

public class ResponseStatusHelper {
    private ApiRequestTask status;

    public void setStatus(ApiRequestTask status) {
        this.status = status;
    }

    public int getTopCode() {
        return status.getNetResult() != null ? status.getNetResult().getCode() : 8;
    }

    public int getBottomCode() {
        return status.getResult() != null ? status.getResult().getServerCode() : 8;
    }

    public String getMessage() {
        return status.getResult() != null ? status.getResult().getMessage() : "";
    }

    public boolean isFullyValid() {
        return status.getNetResult().isSuccess() && status.getResult().isSuccess();
    }

    public boolean isPrimaryValid() {
        return status.getNetResult().isSuccess();
    }

}
