/*
 * Sends one block, unblock or block-list call and keeps the block list cached in DataCenter's
 * channel store in step with it. The constructor gives the base class no listener and installs
 * resultHook instead, so resultHook sees every finished request before the caller's callback does.
 * handleResult builds a fresh ChannelProvider from the "blocklist" array. On success, resultHook
 * edits or replaces the cached provider, stores it back and posts an EmptyEvent. One of block,
 * unblock or loadBlockList must set op before sending.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.data.blacklist.BlacklistUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class BlockUserRequest extends ApiRequestTask {

    /**
     * The list parsed from the latest response; it reaches the cache only for the "blocklist" op.
     */
    private ChannelProvider blockList;

    /**
     * Null until a setup method runs; while it is null, resultHook skips every cache change.
     */
    private String op;

    private String utk;

    private final RequestListener resultHook = new RequestListener() {
        @Override
        public void onFinished(RequestResult task) {
            BlockUserRequest request = (BlockUserRequest) task;
            ChannelProvider blockList;
            // The cache changes only when both the transport result and the API result succeed.
            if (request.getNetResult().isSuccess() && request.getResult().isSuccess() && op != null) {
                blockList = DataCenter.getInstance().getChannelStore().getProvider();
                // With nothing cached yet, block and unblock start from an empty provider rather
                // than failing.
                if (blockList == null) {
                    blockList = new ChannelProvider();
                }
                switch (op) {
                    case "block":
                        blockList.addUser(utk);
                        break;
                    case "unblock":
                        blockList.removeUser(utk);
                        break;
                    case "blocklist":
                        // Replaces the cached list wholesale with the parsed one, so an empty
                        // server list clears the cache.
                        blockList = BlockUserRequest.this.blockList;
                        break;
                }
                DataCenter.getInstance().getChannelStore().setProvider(blockList);
                EventBus.getDefault().post(new EmptyEvent());
            } else {
                // Code 652 gets a local message saying the block-list size limit was reached, in
                // place of the server's result.
                if (request.getResult().getCode() == 652) {
                    request.setResult(new ApiResult(652, "操作失败，当前黑名单用户数已达到上限", null, 0));
                }
            }
            // The caller is told after any cache update, on both success and failure.
            if (callback != null) {
                callback.onFinished(request);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }
    };

    private final RequestListener callback;

    public BlockUserRequest(RequestListener callback) {
        // Passing null and then setListener(resultHook) routes completion through the hook, which
        // forwards to this callback.
        super(null);
        this.callback = callback;
        setListener(resultHook);
        apiRequest = new ApiRequest("user/block");
        name = "user/block";
    }

    /**
     * 拉黑
     */
    public void block(String utk) {
        op = "block";
        this.utk = utk;
        apiRequest.addParam("op", op);
        apiRequest.addParam("utk", utk);
    }

    /**
     * 解除拉黑
     */
    public void unblock(String utk) {
        op = "unblock";
        this.utk = utk;
        apiRequest.addParam("op", op);
        apiRequest.addParam("utk", utk);
    }

    /**
     * 加载黑名单
     */
    public void loadBlockList() {
        op = "blocklist";
        apiRequest.addParam("op", op);
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        JSONArray blocklist = jsonObject.optJSONArray("blocklist");
        // A provider is created even when the array is missing or empty, so a "blocklist" call
        // then stores an empty list.
        blockList = new ChannelProvider();
        if (blocklist != null && blocklist.length() > 0) {
            Type type = new TypeToken<ArrayList<BlacklistUser>>() {
            }.getType();
            // The array is turned back into JSON text so that Gson can map it to a list of
            // BlacklistUser through the TypeToken type.
            String json = blocklist instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(blocklist) : blocklist.toString();
            List<BlacklistUser> list = (List<BlacklistUser>) JsonUtil.fromJson(json, type);
            blockList.setUsers(list);
        }
    }
}
