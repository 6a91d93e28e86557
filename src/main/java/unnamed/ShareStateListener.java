/*
 * Callbacks that name the platform whose share succeeded, failed or was cancelled.
 */
package unnamed;

public interface ShareStateListener {

    void onSuccess(SharePlatform platform);

    void onFailure(SharePlatform platform);

    void onCancel(SharePlatform platform);

}
