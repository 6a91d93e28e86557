/*
 * Choose presenter for picking channels in one category, then syncing the choice with the server
 * and the local channel list. loadItems builds 16 items from three parallel arrays: title,
 * subtitle, and key stored as image url. submitAnswer reports as the base does, then on a
 * background task diffs the items against the category's channels and sends one edit request. On
 * success it rewrites the editable channel list and saves it. The listener is told when saving
 * reports back or when the request fails, and each callback step runs through BackgroundExecutor.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelChoosePresenter extends BaseChoosePresenter {

    /**
     * The three arrays are read in step by index and must each hold at least 16 entries for
     * loadItems.
     */
    private final String[] titles = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    private final String[] subtitles = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    private final String[] keys = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Notified when the channel edit ends, either after saving or on a failed request; it is not
     * called when the category has no channels.
     */
    ChannelFinishListener listener = null;
    private String category;

    public ChannelChoosePresenter(ChooseContract.ChooseView view, String category) {
        super(view);
        this.category = category;
        this.answerKey = "";
    }

    public void loadItems(ArrayList<ShareConfig> shareDatas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        // The count 16 is fixed, so an array shorter than 16 entries would throw here.
        for (int i = 0; i < 16; i++) {
            ShareConfig shareConfig = new ShareConfig();
            shareConfig.setTitle(titles[i]);
            shareConfig.setSubtitle(subtitles[i]);
            shareConfig.setImageUrl(keys[i]);
            items.add(shareConfig);
        }
        this.view.setData(items);
    }

    @Override
    public void submitAnswer(long loadDuration, String question) {
        super.submitAnswer(loadDuration, question);
        BackgroundExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                // Nothing is sent when the category has no channels, and the listener is then
                // never called.
                final List<Channel> channelList = ChannelGroupManager.getInstance().getGroupChannels(category);
                if (channelList == null || channelList.isEmpty()) {
                    return;
                }
                ArrayList<Channel> subscribeChannelList = new ArrayList<>();
                ArrayList<Channel> unscribeChannelList = new ArrayList<>();
                // An unselected item whose key equals a channel's fromId marks that channel for
                // unsubscribing. Each selected item becomes a new Channel with only its name set
                // from the subtitle, whether or not it is already subscribed.
                for (int i = 0; i < items.size(); i++) {
                    ShareConfig item = items.get(i);
                    for (int j = 0; j < channelList.size(); j++) {
                        // Channels without a fromId cannot be matched to an item key and are
                        // skipped.
                        if (channelList.get(j) == null || TextUtils.isEmpty(channelList.get(j).fromId)) {
                            continue;
                        }
                        Channel channel = channelList.get(j);
                        if (channelList.get(j).fromId.equals(items.get(i).getImageUrl())) {
                            if (!item.isEnabled()) {
                                unscribeChannelList.add(channel);
                            }
                        }
                    }
                    if (item.isEnabled()) {
                        Channel channel = new Channel();
                        channel.name = item.getSubtitle();
                        subscribeChannelList.add(channel);
                    }
                }

                EditChannelsRequest task = new EditChannelsRequest(new RequestListener() {
                    @Override
                    public void onFinish(final RequestResult requestResult) {
                        // The result is handled on another background task rather than on the
                        // request callback's thread.
                        BackgroundExecutor.runAsync(new Runnable() {
                            @Override
                            public void run() {
                                EditChannelsRequest task = (EditChannelsRequest) requestResult;
                                // Both the transport status and the API result must succeed;
                                // otherwise no local change is made and only the listener fires.
                                if (task.getRequestStatus().isSuccessful() && task.getApiResult().isSuccessful()) {
                                    List<String> unscribeChannelIdList = task.getRemovedIds();
                                    List<Channel> currentEditableChannels = ChannelGroupManager.getInstance().getEditableChannels(category);
                                    if (unscribeChannelIdList != null) {
                                        // 只要本地有就删除
                                        for (String channelId : unscribeChannelIdList) {
                                            for (Channel channel : currentEditableChannels) {
                                                if (TextUtils.equals(channel.channelId, channelId)) {
                                                    // Removing inside the for-each is followed at once
                                                    // by break, so the iterator is never advanced after
                                                    // the change.
                                                    currentEditableChannels.remove(channel);
                                                    HipuApplication.getInstance().removeNewChannel(channel.channelId);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    List<Channel> subscribeChannelIdList = task.getUpdatedChannels();
                                    if (subscribeChannelIdList != null) {// 只要本地有就删除，新增新的
                                        // Matches by channel id or by fromId and drops the old
                                        // copy, so the updated copy inserted below replaces it
                                        // instead of doubling it.
                                        for (Channel subscribeItem : subscribeChannelIdList) {
                                            for (Channel channel : currentEditableChannels) {
                                                if (TextUtils.equals(subscribeItem.channelId, channel.channelId) || TextUtils.equals(subscribeItem.fromId, channel.fromId)) {
                                                    HipuApplication.getInstance().removeNewChannel(subscribeItem.channelId);
                                                    currentEditableChannels.remove(channel);
                                                    break;
                                                }
                                            }
                                        }
                                        // index counts only channels that pass isNotDuplicate, so
                                        // their new-channel slots are packed from 4 upward. Every
                                        // updated channel is still inserted at i + 4, e.g. three
                                        // channels land at positions 4, 5 and 6 in response order.
                                        int index = 0;
                                        for (int i = 0; i < subscribeChannelIdList.size(); i++) {
                                            Channel channel = subscribeChannelIdList.get(i);
                                            if (isNotDuplicate(channel)) {
                                                HipuApplication.getInstance().addNewChannel(index + 4, channel.channelId);
                                                index++;
                                            }
                                            // List.add requires i + 4 to be at most the current
                                            // size, so the list must already hold at least four
                                            // channels; entries before position 4 keep their
                                            // place.
                                            currentEditableChannels.add(i + 4, channel);
                                        }

                                    }
                                    // Saving happens even when both response lists are null, which
                                    // stores the list unchanged.
                                    saveChannels(currentEditableChannels);
                                } else {
                                    if (listener != null) {
                                        listener.onFinished();
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                task.setParams(subscribeChannelList, unscribeChannelList, "", category);
                task.dispatch();
            }
        });

    }

    /**
     * True when no editable channel in the category shares this channel's name, has its fromId as
     * fromId, or has its fromId as channel id; with no list, any channel counts as new.
     */
    private boolean isNotDuplicate(Channel channel) {
        List<Channel> subscribedChannels = ChannelGroupManager.getInstance().getEditableChannels(category);
        if (subscribedChannels != null) {
            return !subscribedChannels.stream().anyMatch(sc -> TextUtils.equals(channel.name, sc.name) || TextUtils.equals(channel.fromId, sc.fromId) || TextUtils.equals(channel.fromId, sc.channelId));
        }
        return true;
    }

    public void setListener(ChannelFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the channel ids in list order and hands them to the group manager; the listener fires
     * and a ChannelChangedEvent is posted only when that update reports back.
     */
    private void saveChannels(List<Channel> channels) {
        String[] channelIds = new String[channels.size()];
        for (int i = 0; i < channelIds.length; i++) {
            channelIds[i] = channels.get(i).channelId;
        }
        ChannelGroupManager.getInstance().updateChannels(category, channelIds, new ChannelGroupManager.ChannelListListener() {
            @Override
            public void onResult(int index, List<Channel> list) {
                if (listener != null) {
                    listener.onFinished();
                }
                EventBus.getDefault().post(new ChannelChangedEvent());
            }
        });
    }

    public interface ChannelFinishListener {

        void onFinished();

    }

}
