package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's edited channel groups to the server; the answer holds the groups as the
 * server keeps them.
 */
public class GroupEditApi extends ApiRequestTask {

    public interface Callback {
        /**
         * code is the server's result code, 0 when the groups were taken.
         */
        void onResponse(int code, JSONObject object);

        void onError(int code, String message);
    }

    private JSONObject response;
    /** The groups as a JSON array, sent as the form field "groups" of the POST body. */
    private String groups;

    private GroupEditApi(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/update-groups", true);
        isPost = true;
        name = "group-edit";
    }

    @Override
    protected int writeBody(OutputStream stream) {
        try {
            stream.write(("groups=" + URLEncoder.encode(groups, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void handleResult(JSONObject json) {
        response = json;
    }

    public static void updateGroups(List<ChannelGroup2> groups, final Callback callback) {
        JSONArray array = new JSONArray();
        try {
            for (ChannelGroup2 group : groups) {
                array.put(group.toJson(true));
            }
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        GroupEditApi api = new GroupEditApi(new RequestListener() {
            @Override
            public void onCancel() {
                callback.onError(-1, "cancelled");
            }

            @Override
            public void onResponse(RequestResult result) {
                GroupEditApi request = (GroupEditApi) result;
                if (request.getStatus().isOk()) {
                    callback.onResponse(request.getResult().getErrorCode(), request.response);
                } else {
                    callback.onError(request.getStatus().getCode(), request.getResult() != null
                            ? request.getResult().getErrorMessage() : null);
                }
            }
        });
        api.groups = array.toString();
        api.execute();
    }
}
