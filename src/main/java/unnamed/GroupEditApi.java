package unnamed;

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

    private GroupEditApi(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/update-groups");
        isPost = true;
        name = "group-edit";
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
                System.out.println("DBGW1 cancel");
                callback.onError(-1, "cancelled");
            }

            @Override
            public void onResponse(RequestResult result) {
                GroupEditApi request = (GroupEditApi) result;
                System.out.println("DBGW1 resp " + request.getStatus().getCode() + " " + request.getResult() + " url=" + request.apiRequest.getUrl());
                if (request.getStatus().isOk()) {
                    callback.onResponse(request.getResult().getErrorCode(), request.response);
                } else {
                    callback.onError(request.getStatus().getCode(), request.getResult() != null
                            ? request.getResult().getErrorMessage() : null);
                }
            }
        });
        api.apiRequest.addParam("groups", array.toString());
        api.execute();
    }
}
