package unnamed;

import org.json.JSONObject;

/**
 * Uploads the signed-in user's new avatar picture; the answer gives the address of the stored
 * picture.
 */
public class AvatarUploadRequest extends UploadRequest {

    public AvatarUploadRequest(String filePath, UploadCallback callback) {
        super(filePath, "pic", callback);
    }

    @Override
    protected String parseResponse(JSONObject rsp) {
        return rsp.optString("url");
    }

    @Override
    protected String getUploadUrl() {
        return ApiRequest.getHost() + "user/upload-profile-image";
    }
}
