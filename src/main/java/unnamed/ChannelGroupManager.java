/*
 * Keeps the app's channel groups in step with the server: a single shared instance sends
 * channel-list, group, subscribe, unsubscribe and edit requests, and its response callbacks patch
 * the groups held by the DataCenter's ChannelStore before telling registered listeners.
 * fetchChannelList starts the channel-list request, and groupRequestPending stops a second one
 * from starting while it runs. The request's callback checks the default "g181" group, retries
 * through retryCount, and on success applyChannelList replaces the stored groups, updates red-dot
 * badges and notifies. GroupListListener hears list-level changes and GroupChangeListener hears a
 * result code plus a group. Most lookups resolve a group token, falling back to "g181" when it is
 * empty, and then query the store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ChannelGroupManager {
	
	/**
	 * Tag for the warning and debug log calls in subscribeChannels and the interest-group helpers.
	 */
	private final static String logTag = ChannelGroupManager.class.getSimpleName();
	
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a reference to a
	 * partly built instance.
	 */
	private volatile static ChannelGroupManager instance;

	/**
	 * A concurrent queue lets the notify methods iterate with weakly consistent iterators, so a
	 * listener added or removed during notification does not throw
	 * ConcurrentModificationException. Listeners are called in registration order.
	 */
	private final AbstractCollection<GroupListListener> groupListListeners = new LinkedBlockingQueue<>();
	private final AbstractCollection<GroupChangeListener> groupChangeListeners = new LinkedBlockingQueue<>();

	/**
	 * Private so getInstance is the only way to obtain the manager.
	 */
	private ChannelGroupManager() {
	}

	public void addGroupListListener(GroupListListener listener) {
		// The queue itself accepts duplicates; this check keeps each listener registered at most
		// once.
		if (!groupListListeners.contains(listener)) {
			groupListListeners.add(listener);
		}
	}

	public void removeGroupListListener(GroupListListener listener) {
		groupListListeners.remove(listener);
	}

	public static ChannelGroupManager getInstance() {
		// The first null check avoids locking once the instance exists; the second, under the
		// class lock, stops two racing threads from each creating one.
		if (null == instance) {
			synchronized (ChannelGroupManager.class) {
				if (null == instance) {
					instance = new ChannelGroupManager();
				}
			}
		}
		return instance;
	}

	public void notifyGroupListChanged() {
		// Listeners run on the calling thread, which for the request callbacks below is whichever
		// thread delivers the response.
		for (final GroupListListener listener : groupListListeners) {
			listener.onGroupListChanged();
		}
	}

	/**
	 * True from the moment fetchChannelList executes a request until getInfoCallback clears it in
	 * onResponse or onCancel; while it is true, further fetchChannelList calls do nothing.
	 */
	private volatile boolean groupRequestPending;
	/**
	 * Retries left after an invalid channel list. Starting at 4, failures step it 4→3→2→1→0, each
	 * step sending a new request, so one round makes at most five requests before the failure
	 * report.
	 */
	private final AtomicInteger retryCount = new AtomicInteger(4);

	/**
	 * A single callback shared by every channel-list request; it reads and updates
	 * groupRequestPending and retryCount.
	 */
	private final RequestListener getInfoCallback = new RequestListener() {

		@Override
		public void onResponse(final RequestResult result) {
			// Only ChannelListRequest results are handled; any other result type is ignored.
			if (result instanceof ChannelListRequest) {
				final ChannelListRequest channelListReq = (ChannelListRequest) result;
				boolean valid = false;
				// A list counts as valid only when transport status and API result are both OK and
				// checkGroupChannels accepts the groups, meaning the default group is present and
				// passes isValidGroup.
				if (channelListReq.getStatus().isOk() && channelListReq.getResult().isOk()) {
					if (checkGroupChannels(channelListReq.getGroups(), "get_info")) {
						valid = true;
						ChannelUtils.recordEvent(ChannelUtils.EventType.CHN_LIST_UPDATE);

					}
				}
				if (valid) {
					DataCenter.getInstance().channelsStale = false;
					// A successful list gives the next failure round its full four retries again.
					retryCount.set(4);
					applyChannelList(channelListReq);
					// Cleared only after applyChannelList, so a fetchChannelList call made by a
					// listener during that notification is ignored.
					groupRequestPending = false;
				} else {
					// Cleared before the retry, because fetchChannelList would otherwise see a
					// pending request and drop it.
					groupRequestPending = false;
					if (retryCount.get() > 0) {
						retryCount.decrementAndGet();
						fetchChannelList();
					} else {
						/* retries used up, report failure. */
						final StatEvent.StatEventBuilder event = new StatEvent.StatEventBuilder(3722);
						// Status code 0 with a non-zero API error code is tagged "APIResult", and
						// a non-zero status code is tagged "Result". When both are zero, for
						// example because the groups failed checkGroupChannels, no error params
						// are added.
						if (channelListReq.getStatus().getCode() == 0
								&& channelListReq.getResult().getErrorCode() != 0) {
							event.addParam("error_code", channelListReq.getResult().getErrorCode());
							event.addParam("error_type", "APIResult");
						} else if (channelListReq.getStatus().getCode() != 0) {
							event.addParam("error_code", channelListReq.getStatus().getCode());
							event.addParam("error_type", "Result");
						}
						// If the stored default group is still valid, listeners get the same code
						// applyChannelList uses for an unchanged tab and keep the old data.
						// Otherwise an analytics event is logged and a different code is sent.
						if (hasValidDefaultGroup()) {
							notifyGroupChanged(-345784564, null);
							event.addParam("response_code", -345784564);
						} else {
							HashMap<String, String> map = new HashMap<>();
							ChannelStore store = DataCenter.getInstance().getChannelStore();
							// The "userid" value is the store's lastUpdate, which
							// subscribeChannels sets to the account's userId when it creates a
							// store.
							map.put("userid", String.valueOf(store.lastUpdate));
							Analytics.logEvent(HipuApplication.getInstanceApplication().getApplicationContext(),
									"invalidGroupData", map);
							notifyGroupChanged(-345784563, null);
							event.addParam("response_code", -345784563);
						}
						event.send();
					}
				}
			}
		}

		@Override
		public void onCancel() {
			// Clearing the flag lets the next fetchChannelList start a new request; retryCount is
			// left as it was.
			groupRequestPending = false;
		}
	};

	public void resetRetryCount() {
		// With no request in flight, this restores the full four retries. With one in flight and
		// retries used up, it grants exactly one more, so a failure of that request retries once
		// instead of reporting.
		if (!groupRequestPending) {
			retryCount.set(4);
		} else if (retryCount.get() < 1) {
			retryCount.incrementAndGet();
		}
	}

	/**
	 * Synchronized so the pending check and the flag update happen as one step for concurrent
	 * callers of this method.
	 */
	public synchronized void fetchChannelList() {
		if (!groupRequestPending) {
			final ChannelListRequest request = new ChannelListRequest(getInfoCallback);
			request.execute();
			groupRequestPending = true;
		}
	}

	/**
	 * Stores the new groups, then decides which group listeners should switch to and whether its
	 * tabs changed. That choice picks the code passed to notifyGroupChanged: 0 when the tabs
	 * changed, otherwise the "unchanged" code.
	 */
	private void applyChannelList(final ChannelListRequest req) {
		LinkedList<ChannelGroup2> groups = req.getGroups();
		if (groups != null && !groups.isEmpty()) {
			ChannelGroup2 selectGroup;
			boolean notifyTabChange;
			// The group currently shown is looked up by the client's userToken.
			ChannelGroup2 curGroup = DataCenter.getInstance().getChannelStore()
					.findChannel(ClientInfoManager.getInstance().userToken);
			if (null == curGroup) {
				// With no current group, the first server group is selected and treated as a tab
				// change.
				selectGroup = groups.get(0);
				notifyTabChange = true;
			} else {
				selectGroup = curGroup;
				notifyTabChange = false;
				ChannelGroup2 newGroup = null;
				// The current group is matched to a new one by name; null entries in the server
				// list are skipped.
				for (ChannelGroup2 group : groups) {
					if (group == null) {
						continue;
					}
					if (TextUtils.equals(curGroup.name, group.name)) {
						newGroup = group;
						break;
					}
				}
				// A null channel list, channel id or channel name throws a NullPointerException
				// here. The current group then stays selected, and notifyTabChange keeps the value
				// it held when the exception was thrown, which is false if the comparison threw.
				try {
				if (newGroup == null) {
					// The current group no longer exists on the server, so selection falls back to
					// the first group.
					selectGroup = groups.get(0);
					notifyTabChange = true;
				} else {
				
					// Channels are compared position by position, ignoring case in both id and
					// name. Example: current [a,b,c] and new [a,x,c] puts b in changeChannels,
					// deletes b's cached news and sets notifyTabChange. A size difference forces a
					// tab change without deleting any cache.
					if (newGroup.channels.size() == curGroup.channels.size()) {
						// 分组大小一样，检测是否某个频道id变了，被开关过
							Collection<Channel> changeChannels = new ArrayList<>();
						for (int i = 0; i < curGroup.channels.size(); i++) {
							final Channel newChannel = newGroup.channels.get(i);
							final Channel curChannel = curGroup.channels.get(i);
							if (!(newChannel.channelId.equalsIgnoreCase(curChannel.channelId)
									&& newChannel.name.equalsIgnoreCase(curChannel.name))) {
									changeChannels.add(curChannel);
							}
						}
							notifyTabChange = !changeChannels.isEmpty();
							if (notifyTabChange) {
								for (Channel channel : changeChannels) {
									ChannelNewsCache.deleteChannelCache(channel.channelId);
								}
							}
					} else {
						notifyTabChange = true;
					}
				}
				} catch (NullPointerException ne) {
					// incomplete group data: keep the current group
				}
			}

			// 更新频道列表数据
			DataCenter.getInstance().getChannelStore().setChannels(groups);
			// 新频道上小红点
			updateRedDots(groups);
			// 更新栏数据 根据id找不到频道switch到第一个频道
			notifyGroupChanged(notifyTabChange ? 0 : -345784564, selectGroup);
			// The store keeps the raw response JSON alongside the parsed groups.
			DataCenter.getInstance().getChannelStore().setJsonData(req.getRawJson());
			// Flags that the user's channel list has been fetched.
			HipuApplication.getInstance().mbUserChannelFetched = true;
			// refreshChannels runs on the background executor rather than on the thread delivering
			// the response.
			BackgroundExecutor.execute(new Runnable() {

				@Override
				public void run() {
					DataCenter.getInstance().refreshChannels();
				}
			});

		}
		// Runs whether or not the response held any groups.
		notifyGroupListChanged();
	}

	public ChannelGroup2 getGroup(final String groupId) {
		// Looks up by id token only; getChannelList also tries the extra channels.
		return DataCenter.getInstance().getChannelStore().findChannel(groupId);
	}

	/**
	 * The id of the group that an app of that id opens, or else of that name; null when there is
	 * none.
	 */
	public String findGroupId(final String appName, final String appId) {
		// Two passes, so an id match anywhere beats a name match. If group A is named appName and
		// a later group B has fromId equal to appId, B wins. An empty appId skips the first pass,
		// and an empty appName skips the second.
		for (final ChannelGroup2 group : getGroups()) {
			if (!TextUtils.isEmpty(appId) && (appId.equals(group.fromId) || appId.equals(group.key))) {
				return group.key;
			}
		}
		for (final ChannelGroup2 group : getGroups()) {
			if (!TextUtils.isEmpty(appName) && appName.equals(group.name)) {
				return group.key;
			}
		}
		return null;
	}

	public String getGroupName(final String id) {
		final ChannelGroup2 channel = getGroup(id);
		// Returns the id itself when no group matches, so callers still get a label.
		return channel != null ? channel.name : id;
	}

	@Nullable
	public ChannelGroup2 findGroupContainingChannel(final String fromId) {
		// A null or empty fromId returns null without touching the store.
		if (TextUtils.isEmpty(fromId)) {
			return null;
		}
		final ChannelStore channelStore = DataCenter.getInstance().getChannelStore();
		final List<ChannelGroup2> channels = channelStore.getChannels();
		if (channels == null) {
			return null;
		}
		for (final ChannelGroup2 channel : channels) {
			// Each group's channels are fetched by its name through getChannelList, which returns
			// a copy, or null when neither lookup finds the group.
			final List<Channel> list = ChannelGroupManager.getInstance().getChannels(channel.name);
			if (list == null) {
				continue;
			}
			for (final Channel item : list) {
				// Matching is delegated to the store's matchesId, so the first group holding any
				// matching channel is returned.
				if (containsChannel(fromId, item)) {
					return channel;
				}
			}
		}
		return null;
	}

	/**
	 * Shorthand for creating or updating without deletions, with the group-list notification
	 * enabled.
	 */
	public void createOrUpdateGroup(final String groupId, final String name, final List<Channel> channels,
			final GroupResultListener listener) {
		createOrUpdateGroup(groupId, name, channels, null, listener, true);
	}

	public void createOrUpdateGroup(final String groupId, final String name, final List<Channel> items,
			final List<String> deleteIds, final GroupResultListener listener) {
		createOrUpdateGroup(groupId, name, items, deleteIds, listener, true);
	}

	public void createOrUpdateGroup(final String groupId, final String name, final List<Channel> items,
			final List<String> deleteIds, final GroupResultListener listener, final boolean startFetch) {
		// When both id and name are empty, nothing is sent and the listener is never called.
		if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(name)) {
			// Missing params: group id and name.
			return;
		}
		final GroupRequest request = new GroupRequest(createGroupCallback(listener, startFetch));
		if (items != null) {
			int channelIndex = 0;
			// Both arrays are sized to items.size(). Channels with an id fill channelIds and those
			// without fill itemNames, so each array has trailing null slots. Example: one channel
			// with id "c1" and one with only a name "n" give channelIds ["c1", null] and itemNames
			// ["n", null].
			final String[] channelIds = new String[items.size()];
			int nameIndex = 0;
			final String[] itemNames = new String[items.size()];
			String[] tmp = null;
			// tmp stays null without deletions; otherwise empty ids are skipped, leaving null
			// slots at its end.
			if (deleteIds != null && !deleteIds.isEmpty()) {
				tmp = new String[deleteIds.size()];
				int index = 0;
				for (String deleted : deleteIds) {
					if (!TextUtils.isEmpty(deleted)) {
						tmp[index++] = deleted;
					}
				}
			}
			for (final Channel item : items) {
				if (TextUtils.isEmpty(item.channelId)) {
					itemNames[nameIndex++] = item.name;
				} else {
					channelIds[channelIndex++] = item.channelId;
				}
			}

			request.send(groupId, name, channelIds, itemNames, tmp);
		} else {
			// With no items, deleteIds is ignored as well.
			request.send(groupId, name, null, null, null);
		}
		request.execute();
	}

	/**
	 * Subscribes the given channels into the group identified by label.
	 */
	public void subscribeChannels(final String label, final String fromId, final int position,
			final ChannelResultListener listener, final int wemediaStatus, final int pendingIntent, final Channel... channels) {

		// No channels: the listener gets code 1 with a blank Channel and nothing is sent.
		if (channels == null || channels.length == 0) {
			if (listener != null)
				listener.onResult(1, new Channel());
			return;
		}

		ChannelGroup2 group = null;

		// For "g181" the group lookup is skipped, so group stays null and the request title
		// becomes the label itself.
		if (!"g181".equals(label)) {
			group = DataCenter.getInstance().getChannelStore().findChannel(label);
			// A label naming no group, or a group that is not bookable, is logged, shown in a
			// toast and reported to the listener as code 5.
			if (group == null || !group.bookable) {
				String msg = group == null ? "group == null" : "group is not bookable : " + label;
				Logger2.logWarning(logTag, msg);
				ToastUtils.showTextToast("看起来,订阅频道在这里好像不工作~", false);
				if (listener != null)
					listener.onResult(5, new Channel());
				return;
			}
		}

		// With no store, a logged-in account (userId above 0) is required. A new empty store whose
		// lastUpdate holds that userId is then installed; otherwise the listener gets code 1.
		if (DataCenter.getInstance().getChannelStore() == null) {
			final Account2 account = DataCenter.getInstance().getAccount();
			if (account == null || account.userId <= 0) {
				if (listener != null)
					listener.onResult(1, new Channel());
				return;
			}
			final ChannelStore channelStore = new ChannelStore();
			channelStore.lastUpdate = account.userId;
			DataCenter.getInstance().setChannelStore(channelStore);
		}

		final Collection<String> ids = new ArrayList<>();
		// Each channel contributes its channelId, or its fromId when the channelId is empty. Null
		// channels, and channels with both empty, add nothing.
		for (final Channel channel : channels) {
			if (channel == null) {
				continue;
			}
			if (!TextUtils.isEmpty(channel.channelId)) {
				ids.add(channel.channelId);
			} else if (!TextUtils.isEmpty(channel.fromId)) {
				ids.add(channel.fromId);
			}
		}
		if (!ids.isEmpty()) {
			final SubscribeRequest req = new SubscribeRequest(subscribeCallback(listener));

			String[] tmp = new String[ids.size()];
			ids.toArray(tmp);
			String title;
			// The group's name is the request title; the label is used when no group was looked up
			// or its name is empty.
			if (group == null || TextUtils.isEmpty(group.name)) {
				title = label;
			} else {
				title = group.name;
			}
			req.setParams(tmp, fromId, title, position);
			// wemediaStatus is sent as the request priority and pendingIntent as its flag.
			req.setPriority(wemediaStatus);
			req.setFlag(pendingIntent);
			req.execute();
		} else if (channels[0] != null && !TextUtils.isEmpty(channels[0].name)) {
			// no ids: subscribe by channel name
			final SubscribeRequest req = new SubscribeRequest(subscribeCallback(listener));
			// This fallback uses only the first channel's name and the raw label, and sets no
			// flag. When no channel has an id and the first has no name, nothing is sent and the
			// listener is never called.
			req.setNameParams(channels[0].name, "", fromId, label, position);
			req.setPriority(wemediaStatus);
			req.execute();
		}
	}

	/**
	 * The observer is held through a weak reference, so a pending request does not keep it
	 * reachable; once it is collected, the result is dropped.
	 */
	private RequestListener createGroupCallback(final GroupResultListener observer, final boolean startFetch) {
		return new RequestListener() {

			private final WeakReference<GroupResultListener> observerRef = new WeakReference<>(
					observer);

			@Override
			public void onCancel() {
			}

			@Override
			public void onResponse(final RequestResult result) {
				final GroupRequest req = (GroupRequest) result;
				final GroupResultListener observer = observerRef.get();
				// On success with a group, the group is inserted at position -1 in the store. A
				// "group"-type group is also added to the store's groups, and its info is applied
				// to the "g181" group.
				if (result.getStatus().isOk() && req.getResult().isOk()) {
					final ChannelGroup2 group = req.getGroup();
					if (group != null) {
						DataCenter.getInstance().getChannelStore().insertChannel(group, -1);
						if ("group".equalsIgnoreCase(group.groupType)) {
							DataCenter.getInstance().getChannelStore().addGroup(group);
							// update g181's groups
							final ChannelGroup2 stockGroup = DataCenter.getInstance().getChannelStore()
									.findAnyChannel("g181");
							if (stockGroup != null) {
								stockGroup.applyGroupInfo(ChannelGroup.fromGroupInfo(group));
							}
						}
						// apply changes immediately
						fetchChannelList();
						if (startFetch) {
							notifyGroupListChanged();
						}
						if (observer != null) {
							observer.onResult(0, group);
						}
					} else {
						if (observer != null) {
							// A successful response with no group passes the API error code and
							// null.
							observer.onResult(req.getResult().getErrorCode(), null);
						}
					}
				} else {
					// Transport failure gives -1; an API failure gives the server's error code.
					final int rc = result.getStatus().isOk() ? req.getResult().getErrorCode() : -1;
					if (observer != null) {
						observer.onResult(rc, null);
					}
				}
			}
		};
	}

	public void fetchGroupChannels(final String fromId, final String[] channelIds,
			final ChannelListListener listener) {
		// The fromId doubles as the store token used to find the group to update in
		// fetchGroupCallback.
		final FetchGroupRequest req = new FetchGroupRequest(fetchGroupCallback(fromId, listener));
		req.setParams(fromId, channelIds);
		req.execute();
	}

	public void loadChannelsByIds(final String[] channelIds, final ChannelsResultListener listener) {
		loadChannelsByIds(channelIds, listener, true);
	}

	public void loadChannelsByIds(final String[] channelIds, final ChannelsResultListener listener, final boolean startFetch) {
		// A null or empty id array sends nothing, and the listener is never called.
		if (channelIds == null || channelIds.length == 0) {
			return;
		}
		final ChannelsByIdRequest request = new ChannelsByIdRequest(loadChannelsCallback(listener, startFetch));
		request.setIds(channelIds);
		request.execute();
	}

	/**
	 * fetchGroup controls only the list-level notification. The listener is held weakly, as in
	 * createGroupCallback.
	 */
	private RequestListener loadChannelsCallback(final ChannelsResultListener listener, final boolean fetchGroup) {
		final WeakReference<ChannelsResultListener> ref = new WeakReference<>(listener);
		return new RequestListener() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onResponse(final RequestResult result) {
				final ChannelsByIdRequest req = (ChannelsByIdRequest) result;
				final ChannelsResultListener observer = ref.get();
				if (result.getStatus().isOk() && req.getResult().isOk()) {
					getGroups().size();
					final List<String> itemIds = req.getChannelIds();
					if (itemIds != null && !itemIds.isEmpty()) {
						// Each id the server returns is removed from the store as a channel and as
						// a group, and from the "g181" group. Empty ids are skipped. The list is
						// refetched once afterwards, and only when ids came back.
						for (final String itemId : itemIds) {
							if (TextUtils.isEmpty(itemId)) {
								continue;
							}

							DataCenter.getInstance().getChannelStore().removeChannel(itemId, (String) null);
							DataCenter.getInstance().getChannelStore().removeGroup(itemId, (String) null);
							final ChannelGroup2 stock = DataCenter.getInstance().getChannelStore()
									.findChannel("g181");
							if (stock != null) {
								stock.removeChannel(itemId);
							}
						}
						fetchChannelList();
					}
					if (fetchGroup) {
						notifyGroupListChanged();
					}
					if (observer != null) {
						observer.onResult(0, null);
					}
				} else {
					if (observer != null) {
						observer.onResult(req.getResult().getErrorCode(), null);
					}
				}
			}
		};
	}

	public void addChangeListener(final GroupChangeListener observer) {
		// As with list listeners, this check keeps each change listener registered at most once.
		if (!groupChangeListeners.contains(observer)) {
			groupChangeListeners.add(observer);
		}
	}

	public void removeChangeListener(final GroupChangeListener observer) {
		groupChangeListeners.remove(observer);
	}

	public List<Channel> getChannels(final String groupId) {
		// Returns a copy from getChannelList, or null when the group is unknown.
		return getChannelList(groupId);
	}

	public List<Channel> getBookableChannels(final String groupId) {
		// Keeps only channels that Channel.isStockChannel accepts. The result is a new list and is
		// empty, never null, when the group is missing.
		final ChannelGroup2 group = DataCenter.getInstance().getChannelStore().findChannel(groupId);
		final List<Channel> channels = new ArrayList<>();
		if (group != null) {
			for (final Channel channel : group.channels) {
				if (Channel.isStockChannel(channel)) {
					channels.add(channel);
				}
			}
		}
		return channels;
	}

	public List<Channel> getSelectableChannels(final String groupId) {
		// Same shape as getBookableChannels, but filters with Channel.isMediaChannel.
		final ChannelGroup2 group = DataCenter.getInstance().getChannelStore().findChannel(groupId);
		final List<Channel> channels = new ArrayList<>();
		if (group != null) {
			for (final Channel channel : group.channels) {
				if (Channel.isMediaChannel(channel)) {
					channels.add(channel);
				}
			}
		}
		return channels;
	}

	@Nullable
	public List<Channel> getGroupChannels(final String groupId) {
		// Unlike getChannelList, this uses no extra-channel fallback and returns getChannels
		// rather than a copy.
		final ChannelGroup2 group = DataCenter.getInstance().getChannelStore().findChannel(groupId);
		return group != null ? group.getChannels() : null;
	}

	@Nullable
	public ArrayList<Channel> getChannelList(final String groupId) {
		// Tries the normal groups first, then the store's extra channels. The cast assumes
		// getChannelsCopy returns an ArrayList.
		ChannelGroup2 named = DataCenter.getInstance().getChannelStore().findChannel(groupId);
		if (named == null) {
			named = DataCenter.getInstance().getChannelStore().findExtraChannel(groupId);
		}
		return named == null ? null : (ArrayList<Channel>) named.getChannelsCopy();
	}

	public List<Channel> getChannelsOf(String groupId) {
		return getChannelList(groupId);
	}

	public void notifyGroupChanged(final int rc, final ChannelGroup2 newGroup) {
		// Codes seen here include 0, transport status codes and the two fixed codes from the
		// channel-list callback; group may be null.
		for (final GroupChangeListener observer : groupChangeListeners) {
			observer.onGroupChanged(rc, newGroup);
		}
	}

	public void subscribeChannel(final Channel channel, final String fromId,
			final ChannelResultListener listener) {
		// Subscribes into "g181" at position Integer.MAX_VALUE.
		subscribeChannel("g181", channel, fromId, Integer.MAX_VALUE, listener);
	}

	public void subscribeChannel(final String label, final Channel channel, final String fromId,
			final int position, final ChannelResultListener listener) {
		// Stock channels are sent with priority -1 and others with 1. The position becomes 0
		// whenever the label names a group known to the store's findGroup; pendingIntent is always
		// 0 here.
		final int wemediaStatus = Channel.isStockChannel(channel) ? -1 : 1;
		subscribeChannels(label, fromId,
				(!TextUtils.isEmpty(label) && DataCenter.getInstance().getChannelStore().findGroup(label) != null)
						? 0 : position,
				listener, wemediaStatus, 0, channel);
	}

	public ApiRequestTask unsubscribeChannel(final String token, final Channel channel,
			final ResultCodeListener listener) {
		if (!TextUtils.isEmpty(token)) {
			final ChannelGroup2 groupRef = getInstance().getGroup(token);
			if (groupRef != null && groupRef.hasChannel(channel.fromId)) {
			}
		}
		// The request sends only the channel id; the token is used only in the lookup above.
		final UnsubscribeRequest request = new UnsubscribeRequest(new RequestListener() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onResponse(final RequestResult result) {
				boolean ok = false;
				UnsubscribeRequest req = null;
				// Counts as success only when status and API result are OK and the server returned
				// at least one deleted id.
				if (result instanceof UnsubscribeRequest) {
					req = (UnsubscribeRequest) result;
					ok = req.getStatus().isOk() && req.getResult().isOk();
					if (ok) {
						final String[] deletedIds = req.getResultIds();
						if (deletedIds != null && deletedIds.length > 0) {
							ok = true;
						} else {
							ok = false;
						}
					}
				}
				if (ok) {
					// Interest groups go through removeChannelFromGroup, which also clears the
					// new-channel mark. Other groups drop the first channel whose channelId equals
					// the unsubscribed one. Listeners then get the transport status code.
					final String groupId = req.getGroupId();
					final ChannelGroup2 groupRef = getGroup(groupId);
					if (groupRef != null) {
						final List<Channel> items = groupRef.channels;
						if (ChannelGroup2.isInterestGroup(groupRef)) {
							// 兴趣卡片
							removeChannelFromGroup(channel, groupRef);
						} else {
							for (final Iterator<Channel> iter = items.iterator(); iter
									.hasNext(); ) {
								final Channel item = iter.next();
								if (item != null
										&& item.channelId != null
										&& item.channelId
												.equals(channel.channelId)) {
									iter.remove();
									break;
								}
							}
						}
						notifyGroupChanged(result.getStatus().getCode(),
								groupRef);
					}
				}
				// The listener is called for every UnsubscribeRequest response, even when ok is
				// false, and so must not be null. The channel list is then refetched.
				if (req != null) {
					final int errorCode = req.getResult().getErrorCode();
					listener.onResult(errorCode);
					// refresh local channel storage
					fetchChannelList();
				}
			}
		});
		request.setChannelId(channel.channelId);
		request.execute();
		return request;
	}

	/**
	 * Sends edits for a group; on success the cached group is updated in place before the listener
	 * hears the server's result.
	 */
	public ApiRequestTask editChannels(final List<Channel> updates,
			final List<Channel> deleted, final String newname, final String groupId,
			final ChannelEditListener listener) {
		final EditChannelsRequest req = new EditChannelsRequest(
				new RequestListener() {

					@Override
					public void onCancel() {
					}

					@Override
					public void onResponse(final RequestResult result) {
						final EditChannelsRequest req = (EditChannelsRequest) result;
						if (req.getStatus().isOk() && req.getResult().isOk()) {
							final ChannelGroup2 changedGroup = getGroup(groupId);
							// A missing group returns here, so the listener is not called in that
							// case.
							if (changedGroup == null) {
								return;
							}
							// Each removed id drops the first channel with that channelId and
							// clears its new-channel mark.
							final List<String> ids = req.getRemovedIds();
							if (ids != null) {
								for (final String id : ids) {
									for (final Iterator<Channel> iter = changedGroup.channels
											.iterator(); iter.hasNext(); ) {
										final Channel item = iter.next();
										if (TextUtils.equals(item.channelId, id)) {
											iter.remove();
											// 删除的频道id从新频道集合清除
											HipuApplication.getInstance().removeNewChannel(item.channelId);
											break;
										}
									}
								}
							}
							// An updated channel matches by name, by fromId, or by its fromId
							// equal to the cached channelId. Only the first match takes the
							// server-assigned channelId, and the new-channel mark moves from the
							// old id to the new one.
							final List<Channel> item = req.getUpdatedChannels();
							if (item != null) {
								for (final Channel channel : item) {
									for (final Iterator<Channel> iter = changedGroup.channels
											.iterator(); iter.hasNext(); ) {
										final Channel itemm = iter.next();
										if (TextUtils.equals(channel.name, itemm.name)
												|| TextUtils.equals(channel.fromId, itemm.fromId)
												|| TextUtils.equals(channel.fromId, itemm.channelId)) {
											// 从新频道集合删除正式id
											HipuApplication.getInstance().removeNewChannel(itemm.channelId);
											// 新频道集合加入后台更新的id
											HipuApplication.getInstance().addNewChannel(channel.channelId);
											itemm.channelId = channel.channelId;
											break;
										}
									}
								}
							}
							// Listeners are told only when the server returned updates or the
							// caller passed deletions. The caller's deleted list is checked, not
							// the server's removed ids.
							if ((item != null && !item.isEmpty())
									|| (deleted != null && !deleted.isEmpty())) {
								notifyGroupChanged(result.getStatus().getCode(),
										changedGroup);
							}
						}
						// Reached both on success and on failure, so the listener must not be
						// null.
						listener.onEdited(req.getUpdatedChannels(),
								req.getRemovedIds(), req.getResult().getErrorCode());
					}
				});
		req.setParams(updates, deleted, newname, groupId);
		req.execute();
		return req;
	}

	public static boolean isSelectableChannel(final Channel channel) {
		// Null is never selectable. An empty name is always selectable; otherwise the two reserved
		// names are excluded.
		if (channel == null) {
			return false;
		}
		return TextUtils.isEmpty(channel.name) || !(channel.name.equals("一点号") || TextUtils.equals(channel.name, "推荐"));
	}

	/**
	 * token is the fromId given to fetchGroupChannels and is used as the store lookup key.
	 */
	private RequestListener fetchGroupCallback(final String token,
			final ChannelListListener listener) {
		return new RequestListener() {

			private final WeakReference<ChannelListListener> observerRef = new WeakReference<>(
					listener);

			@Override
			public void onCancel() {
			}

			@Override
			public void onResponse(final RequestResult result) {
				final FetchGroupRequest req = (FetchGroupRequest) result;
				final ChannelListListener observer = observerRef.get();
				if (result.getStatus().isOk() && req.getResult().isOk()) {
					final List<Channel> channels = req.getChannels();
					final ChannelStore channelStore = DataCenter.getInstance().getChannelStore();
					final ChannelGroup2 group = channelStore.findChannel(token);
					if (group != null) {
						// merge from cache copy
						if (channels != null) {
							// For each cached channel, the first fetched channel with the same
							// fromId has its items replaced by the cached ones, so already loaded
							// items carry over.
							for (final Channel cacheCopy : group.channels) {
								for (final Channel copy : channels) {
									if (TextUtils.equals(cacheCopy.fromId, copy.fromId)) {
										copy.items.clear();
										copy.items.addAll(cacheCopy.items);
										break;
									}
								}
							}
						}
						if (channels != null) {
							// An interest group is emptied and refilled through
							// addChannelsToGroup, which also marks the channels as new. Other
							// groups take the fetched list as is.
							if (ChannelGroup2.isInterestGroup(group)) {
								// 兴趣卡片
								group.channels.clear();
								addChannelsToGroup(channels, token);
							} else {
								group.channels.clear();
								group.channels.addAll(channels);
							}

						}
					}
					// apply changes immediately
					fetchChannelList();
					if (observer != null) {
						observer.onResult(0, channels);
					}
					notifyGroupChanged(0, group);
					notifyGroupListChanged();
				} else {
					if (observer != null) {
						observer.onResult(req.getResult().getErrorCode(), null);
					}
				}
			}
		};
	}

	/**
	 * Unlike the other callbacks, this one holds the listener strongly.
	 */
	private RequestListener subscribeCallback(final ChannelResultListener listener) {

		return new RequestListener() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onResponse(final RequestResult result) {
				if (result instanceof SubscribeRequest) {
					final SubscribeRequest req = (SubscribeRequest) result;
					final int errorCode = req.getResult().getErrorCode();
					final ChannelResultListener observer = listener;
					// True when the client's current user token is "g181".
					final boolean wemediaGroup = "g181"
							.equalsIgnoreCase(ClientInfoManager.getInstance().userToken);
					final String token = req.getGroupId();

					// Looked up before any changes, so its absence below refers to the state
					// before this response.
					final Channel moreEntry = DataCenter.getInstance().getChannelStore().findMoreEntry("g181");

					if (errorCode == 0) {
						final LinkedList<Channel> channels = req.getChannels();
						// Error code 0 with no channels counts as failure: a toast is shown and
						// the listener gets -1.
						if (channels == null || channels.isEmpty()) {
							ToastUtils.showStringResToast(R.string.create_channel_failed, false);
							if (observer != null) {
								observer.onResult(-1, null);
							}
							return;
						}
						final ChannelGroup2 group = DataCenter.getInstance().getChannelStore().findChannel(token);
						boolean changed = false;
						boolean newWemedia = false;
						if (group != null) {
							// Every returned channel is marked new. A media channel sets
							// newWemedia and any other sets changed; both flags stay set for the
							// rest of the loop.
							for (int i = 0; i < channels.size(); i++) {
								final Channel channel = channels.get(i);
								if (channel == null) {
									continue;
								}

								HipuApplication.getInstance().addNewChannel(channel.channelId);

								if (Channel.isMediaChannel(channel)) {
									newWemedia = true;
								} else {
									changed = true;
								}
								boolean added = false;
								// A channel already counts as present when either its channelId or
								// its fromId equals one in the group.
								for (final Iterator<Channel> iterator = group.channels.iterator(); iterator
										.hasNext(); ) {
									final Channel item = iterator.next();
									if (!TextUtils.equals(item.channelId, channel.channelId)
											&& !TextUtils.equals(item.fromId,
											channel.fromId)) {
										continue;
									}
									added = true;
									break;
								}
								if (!added) {
									if (ChannelGroup2.isInterestGroup(group)) {
										addChannelToGroup(channel, group);
									} else {
										// Once newWemedia is set, later non-media channels in the
										// same response are also appended at the end.
										if (newWemedia) {
											group.channels.add(channel);
										} else {
											// insertAt is honoured only when 0 ≤ insertAt < size.
											// With five channels, insertAt 2 inserts at index 2,
											// while insertAt 5 or -1 appends.
											if (channel.insertAt >= 0
													&& channel.insertAt < group.channels.size()) {
												// 指定位置插入
												group.channels.add(channel.insertAt, channel);
											} else {
												group.channels.add(channel);

											}
										}
									}
								}
							}

							// The list is refetched for non-media changes, or for media additions
							// when no more-entry existed.
							if (changed || (newWemedia && (moreEntry == null))) {
								fetchChannelList();
							}
						}

						if (observer != null) {
							// The listener gets the first returned channel even when the group was
							// not found locally.
							observer.onResult(0, channels.get(0));
						}
						if (newWemedia) {
							if (!HipuApplication.getInstance().isInYidianhaoChannel) {
								ToastUtils.showTextToast("关注成功\n在［关注］中可以找到Ta哦！", true);
							}

							if (moreEntry != null) {
								// The more-entry is marked new so it too shows as new.
								HipuApplication.getInstance().addNewChannel(moreEntry.channelId);
							}

						}
						if (changed || (wemediaGroup && newWemedia)) {
							// No group-change notification while isInYidianhaoChannel is set.
							if (!HipuApplication.getInstance().isInYidianhaoChannel) {
								notifyGroupChanged(0, group);
							}
						}
					} else {
						if (observer != null) {
							observer.onResult(errorCode, null);
						}
					}
				}
			}
		};
	}

	public void updateGroups(final List<ChannelGroup2> groups, final GroupUpdateListener listener) {
		// A null or empty list sends nothing and never calls the listener.
		if (groups != null && !groups.isEmpty()) {
			GroupEditApi.updateGroups(groups, new GroupEditApi.Callback() {

				@Override
				public void onResponse(final int code, final JSONObject object) {
					// A non-zero code or an empty parse shows a toast without calling the
					// listener. Only the first parsed group reaches onGroupUpdated, but every
					// parsed group is notified.
					if (code != 0) {
						ToastUtils.showTextToast("分组修改失败", false);
					} else {
						final List<ChannelGroup2> updated = GroupParser.parseGroups(object, false);
						if (updated != null && !updated.isEmpty()) {
							if (listener != null) {
								listener.onGroupUpdated(updated.get(0));
							}
							for (final ChannelGroup2 group : updated) {
								notifyGroupChanged(0, group);
							}
						} else {
							ToastUtils.showTextToast("分组修改失败", false);
						}
					}
				}

				@Override
				public void onError(final int code, final String message) {
					// Transport-level errors go to onUpdateFailed without a toast.
					if (listener != null) {
						listener.onUpdateFailed(code);
					}
				}
			});
		}
	}

	public void addDefaultTabs() {
		// Adds the two built-in groups only when the store returns a non-null empty list. Icons
		// are stored as the decimal string of drawable resource ids.
		final List<ChannelGroup2> groups = DataCenter.getInstance().getChannelStore().getChannels();
		if (groups != null && groups.isEmpty()) {
			final ChannelGroup2 homeGroup = new ChannelGroup2();
			homeGroup.name = "g181";
			homeGroup.id = "g181";
			homeGroup.code = "g181";
			homeGroup.title = "晨光新闻";
			homeGroup.icon = String.valueOf(R.drawable.tab_home);
			homeGroup.iconSelected = String.valueOf(R.drawable.tab_home_h);
			DataCenter.getInstance().getChannelStore().putChannel(homeGroup);
			final ChannelGroup2 videoGroup = new ChannelGroup2();
			videoGroup.name = "g184";
			videoGroup.id = "g184";
			videoGroup.code = "g184";
			videoGroup.title = "视频";
			videoGroup.icon = String.valueOf(R.drawable.tab_video);
			videoGroup.iconSelected = String.valueOf(R.drawable.tab_video_h);
			DataCenter.getInstance().getChannelStore().putChannel(videoGroup);
		}
	}

	public boolean hasGroups() {
		// Counts only "group"-type entries, so a store holding only tabs reports false.
		return !getGroups().isEmpty();
	}

	public boolean hasSubscribedChannels() {
		// The current group is the one getCurrentGroup resolves from the session id or user token.
		final ChannelGroup2 group = getCurrentGroup();
		return group != null && !group.channels.isEmpty();
	}

	/**
	 * Falls back to the default tabs when the stored groups are missing or invalid, otherwise
	 * restarts fetching the channel list. Returns whether a fetch was started.
	 */
	public boolean ensureChannelList(final boolean force) {
		// With no store, nothing happens and false is returned. force always fetches. Otherwise an
		// empty store or an invalid default group adds the default tabs, notifies and then
		// fetches, and a valid store does nothing. addDefaultTabs changes nothing when the store
		// already has groups.
		boolean fetch = true;
		if (DataCenter.getInstance().getChannelStore() == null) {
			fetch = false;
		} else {
			if (!force) {
				if (DataCenter.getInstance().getChannelStore().channelCount() < 1) {
					getInstance().addDefaultTabs();
					notifyGroupListChanged();
				} else if (!getInstance().hasValidDefaultGroup()) {
					getInstance().addDefaultTabs();
					notifyGroupListChanged();
				} else {
					fetch = false;
				}
			}
			if (fetch) {
				// Resetting first gives the new round its full retries, or one more when a request
				// is already in flight.
				getInstance().resetRetryCount();
				getInstance().fetchChannelList();
			}
		}
		return fetch;
	}

	public String getCurrentGroupToken() {
		// Uses the session id, unlike isSubscribed and the find methods, which use the user token.
		return TextUtils.isEmpty(ClientInfoManager.getInstance().sessionId) ? "g181"
				: ClientInfoManager.getInstance().sessionId;
	}

	public boolean isSubscribed(final Channel channel) {
		final String token = ClientInfoManager.getInstance().userToken;
		// An empty user token falls back to "g181".
		return isSubscribed(channel, TextUtils.isEmpty(token) ? "g181" : token);
	}

	public boolean isSubscribed(final Channel channel, final String groupToken) {
		if (channel == null) {
			return false;
		}
		// Stock, media and themed channels are always checked against "g181", whatever groupToken
		// says. The two reserved names always count as subscribed.
		if (Channel.isStockChannel(channel)) {
			return DataCenter.getInstance().getChannelStore().containsHeaderEntry(channel, "g181");
		}
		if (Channel.isMediaChannel(channel)) {
			return DataCenter.getInstance().getChannelStore().containsGroupEntry(channel, "g181");
		}
		if (Channel.hasThemeType(channel)) {
			return DataCenter.getInstance().getChannelStore().containsKindEntry(channel, "g181");
		}
		if (!TextUtils.isEmpty(channel.name)
				&& (TextUtils.equals(channel.name, "一点号") || TextUtils.equals(channel.name, "推荐"))) {
			return true;
		}
		return DataCenter.getInstance().getChannelStore().containsEntry(channel, groupToken);
	}

	public boolean isCardSubscribed(final ChannelCard card) {
		// Mirrors isSubscribed for a card's channel, minus the theme-type and reserved-name
		// checks.
		boolean subscribed;
		if (card == null) {
			subscribed = false;
		} else if (Channel.isStockChannel(card.channel)) {
			subscribed = DataCenter.getInstance().getChannelStore().containsHeaderEntry(card.channel, "g181");
		} else if (Channel.isMediaChannel(card.channel)) {
			subscribed = DataCenter.getInstance().getChannelStore().containsGroupEntry(card.channel, "g181");
		} else {
			final String token = ClientInfoManager.getInstance().userToken;
			final String groupToken = TextUtils.isEmpty(token) ? "g181" : token;
			subscribed = DataCenter.getInstance().getChannelStore().containsEntry(card.channel, groupToken);
		}
		return subscribed;
	}

	public boolean containsChannel(final String fromId, final Channel channel) {
		return DataCenter.getInstance().getChannelStore().matchesId(fromId, channel);
	}

	public Channel findSubscribedChannel(final String channelId) {
		final String token = ClientInfoManager.getInstance().userToken;
		// "u32999" is always looked up in "g181".
		final String groupToken = TextUtils.isEmpty(token) || "u32999".equalsIgnoreCase(channelId) ? "g181" : token;
		final ChannelStore store = DataCenter.getInstance().getChannelStore();
		Channel channel = store.findEntryById(channelId, groupToken);
		if (channel == null) {
			// When the chosen group lacks the channel, every stored group is scanned by id and the
			// first hit wins.
			for (final ChannelGroup2 group : store.getChannels()) {
				channel = store.findEntryById(channelId, group.id);
				if (channel != null) {
					break;
				}
			}
		}
		return channel;
	}

	/**
	 * The forms below are the names callers use for the methods they call.
	 */
	public Channel findChannel(final String channelId) {
		return findSubscribedChannel(channelId);
	}

	/**
	 * The position a channel subscribed into the group takes: after its current channels.
	 */
	public int getChannelStatus(final String groupId) {
		// Example: a group with three channels returns 3. An unknown group returns 0.
		final List<Channel> channels = getGroupChannels(groupId);
		return channels != null ? channels.size() : 0;
	}

	public List<Channel> getEditableChannels(final String groupId) {
		// Returns the group's own list from getGroupChannels, or null.
		return getGroupChannels(groupId);
	}

	public void updateChannels(final String groupId, final String[] channelIds,
			final ChannelListListener listener) {
		// Same as fetchGroupChannels, with groupId as the fromId.
		fetchGroupChannels(groupId, channelIds, listener);
	}

	public void refreshGroups(final boolean force) {
		// Same as ensureChannelList; its return value is discarded.
		ensureChannelList(force);
	}

	public void dispatchGroupLoaded(final int rc, final ChannelGroup2 group) {
		notifyGroupChanged(rc, group);
	}

	public String getCurrentGroupId() {
		return getCurrentGroupToken();
	}

	/**
	 * The default group's channel of all followed we-media accounts ("-994"; the we-media feed,
	 * the follow tab and the followed list show it), else its first channel; null while it has
	 * none.
	 */
	public Channel getDefaultChannel() {
		// Returns the first channel that Channel.hasAllChannelId accepts, else the first channel.
		// A missing or empty default group gives null.
		final ChannelGroup2 group = getDefaultGroup();
		if (group == null || group.channels.isEmpty()) {
			return null;
		}
		for (Channel channel : group.channels) {
			if (Channel.hasAllChannelId(channel)) {
				return channel;
			}
		}
		return group.channels.get(0);
	}

	public Channel findChannelInGroup(final String channelId, final String groupToken) {
		// An empty token falls back to "g181".
		final String token = TextUtils.isEmpty(groupToken) ? "g181" : groupToken;
		return DataCenter.getInstance().getChannelStore().findEntryById(channelId, token);
	}

	public Channel findStockChannel(final String channelId) {
		final String token = ClientInfoManager.getInstance().userToken;
		final String groupToken = TextUtils.isEmpty(token) ? "g181" : token;
		// Same lookup as findSpecialChannel; findMediaChannel differs only in calling
		// findGroupEntry.
		return DataCenter.getInstance().getChannelStore().findEntryById(channelId, groupToken);
	}

	public Channel findMediaChannel(final String channelId) {
		final String token = ClientInfoManager.getInstance().userToken;
		final String groupToken = TextUtils.isEmpty(token) ? "g181" : token;
		return DataCenter.getInstance().getChannelStore().findGroupEntry(channelId, groupToken);
	}

	public Channel findSpecialChannel(final String channelId) {
		final String token = ClientInfoManager.getInstance().userToken;
		final String groupToken = TextUtils.isEmpty(token) ? "g181" : token;
		return DataCenter.getInstance().getChannelStore().findEntryById(channelId, groupToken);
	}

	public Channel getMoreEntry() {
		// The more-entry of the "g181" group, as subscribeCallback uses it.
		return DataCenter.getInstance().getChannelStore().findMoreEntry("g181");
	}

	public boolean isStockChannelSubscribed(final Channel channel) {
		// Null is never subscribed.
		return channel != null && DataCenter.getInstance().getChannelStore().containsHeaderEntry(channel, "g181");
	}

	public void addChannelsToGroup(final List<Channel> channels, final String groupId) {
		// Needs a non-empty id and at least one channel. A group that is not an interest group
		// only gets a debug log. Otherwise channels are inserted from index 1, and each one's
		// channelId, or fromId when the channelId is empty, is marked new.
		if (!TextUtils.isEmpty(groupId) && channels != null && channels.size() >= 1) {
			final ChannelGroup2 group = DataCenter.getInstance().getChannelStore().findChannel(groupId);
			if (!ChannelGroup2.isInterestGroup(group)) {
				DebugLog.logDebug(logTag, "group is not interest group, please check it");
			} else {
				group.insertChannels(1, channels);
				for (final Channel channel : channels) {
					String id;
					if (channel == null) {
						id = null;
					} else if (TextUtils.isEmpty(channel.channelId)) {
						id = channel.fromId;
					} else {
						id = channel.channelId;
					}
					if (!TextUtils.isEmpty(id)) {
						HipuApplication.getInstance().addNewChannel(id);
					}
				}
			}
		}
	}

	public void removeChannelsFromGroup(final List<String> channelIds, final String groupId) {
		// Mirrors addChannelsToGroup: removes the ids from an interest group and clears each
		// non-empty id's new mark.
		if (!TextUtils.isEmpty(groupId) && channelIds != null && channelIds.size() >= 1) {
			final ChannelGroup2 group = DataCenter.getInstance().getChannelStore().findChannel(groupId);
			if (!ChannelGroup2.isInterestGroup(group)) {
				DebugLog.logDebug(logTag, "group is not interest group, please check it");
			} else {
				group.removeChannels(channelIds);
				for (final String id : channelIds) {
					if (!TextUtils.isEmpty(id)) {
						HipuApplication.getInstance().removeNewChannel(id);
					}
				}
			}
		}
	}

	public void addChannelToGroup(final Channel channel, final ChannelGroup2 group) {
		// Single-channel form of addChannelsToGroup, also inserting at index 1.
		if (group != null && channel != null) {
			if (!ChannelGroup2.isInterestGroup(group)) {
				DebugLog.logDebug(logTag, "group is not interest group, please check it");
			} else {
				group.insertChannel(1, channel);
				final String id = TextUtils.isEmpty(channel.channelId) ? channel.fromId : channel.channelId;
				if (!TextUtils.isEmpty(id)) {
					HipuApplication.getInstance().addNewChannel(id);
				}
			}
		}
	}

	public void removeChannelFromGroup(final Channel channel, final ChannelGroup2 group) {
		// Removal uses channelId only, while the new mark cleared falls back to fromId when
		// channelId is empty.
		if (group != null && channel != null) {
			if (!ChannelGroup2.isInterestGroup(group)) {
				DebugLog.logDebug(logTag, "group is not interest group, please check it");
			} else {
				group.removeChannel(channel.channelId);
				final String id = TextUtils.isEmpty(channel.channelId) ? channel.fromId : channel.channelId;
				if (!TextUtils.isEmpty(id)) {
					HipuApplication.getInstance().removeNewChannel(id);
				}
			}
		}
	}

	public List<String> getGroupTitles() {
		// Titles of "group"-type entries, in store order.
		final List<String> titles = new ArrayList<>();
		for (final ChannelGroup2 group : DataCenter.getInstance().getChannelStore().getChannels()) {
			if ("group".equalsIgnoreCase(group.groupType)) {
				titles.add(group.title);
			}
		}
		return titles;
	}

	public List<ChannelGroup2> getGroups() {
		// A fresh list on every call, so callers may change it without touching the store.
		final List<ChannelGroup2> groups = new ArrayList<>();
		for (final ChannelGroup2 group : DataCenter.getInstance().getChannelStore().getChannels()) {
			if ("group".equalsIgnoreCase(group.groupType)) {
				groups.add(group);
			}
		}
		return groups;
	}

	/**
	 * Fills groups with the non-empty user groups and emptyGroupNames with the names of the empty
	 * ones, both in reverse order.
	 */
	public void splitGroups(final List<ChannelGroup2> groups, final List<String> emptyGroupNames) {
		// Both lists are cleared first and filled walking the store from last to first. Example:
		// "group" entries [A with 2 channels, B with none, C with 1] give groups [C, A] and
		// emptyGroupNames [B].
		if (groups != null && emptyGroupNames != null) {
			emptyGroupNames.clear();
			groups.clear();
			final List<ChannelGroup2> all = DataCenter.getInstance().getChannelStore().getChannels();
			new ArrayList<>();
			for (int i = all.size() - 1; i >= 0; i--) {
				if ("group".equalsIgnoreCase(all.get(i).groupType)) {
					if (all.get(i).channels != null && all.get(i).channels.size() >= 1) {
						groups.add(all.get(i));
					} else {
						emptyGroupNames.add(all.get(i).name);
					}
				}
			}
		}
	}

	public ChannelGroup2 getCurrentGroup() {
		// The session id's group wins; otherwise the user token's group is used.
		final ChannelGroup2 group = getGroup(ClientInfoManager.getInstance().sessionId);
		return group == null ? getGroup(ClientInfoManager.getInstance().userToken) : group;
	}

	public ChannelGroup2 getDefaultGroup() {
		return getGroup("g181");
	}

	public boolean containsDefaultGroup() {
		return getDefaultGroup() != null;
	}

	public boolean hasValidDefaultGroup() {
		// Checks the stored "g181" group, not a freshly fetched one.
		return isValidGroup(DataCenter.getInstance().getChannelStore().findChannel("g181"));
	}

	/**
	 * Each failure reason is sent as stat event 3722, with source as the param key. An invalid
	 * default group that still has channels returns false without an event.
	 */
	public boolean checkGroupChannels(final List<ChannelGroup2> groups, final String source) {
		if (groups == null || groups.isEmpty()) {
			final StatEvent.StatEventBuilder event = new StatEvent.StatEventBuilder(3722);
			event.addParam(source, "group_empty");
			event.send();
			return false;
		}
		ChannelGroup2 defaultGroup = null;
		for (final ChannelGroup2 group : groups) {
			// The default group is found by id or by name.
			if (group != null && ("g181".equals(group.id) || "g181".equals(group.name))) {
				defaultGroup = group;
				break;
			}
		}
		if (defaultGroup == null) {
			final StatEvent.StatEventBuilder event = new StatEvent.StatEventBuilder(3722);
			event.addParam(source, "no_g181");
			event.send();
			return false;
		}
		final boolean valid = isValidGroup(defaultGroup);
		if (!valid && (defaultGroup.channels == null || defaultGroup.channels.isEmpty())) {
			final StatEvent.StatEventBuilder event = new StatEvent.StatEventBuilder(3722);
			event.addParam(source, "channel_list_empty");
			event.send();
		}
		return valid;
	}

	// a valid group has enough channels and contains the "-999" placeholder channel
	private boolean isValidGroup(final ChannelGroup2 group) {
		if (group == null || group.channels == null || group.channels.size() == 0) {
			return false;
		}
		// The minimum depends on the store, not on the group passed in: 2 channels once a "g181"
		// group is stored, otherwise 1. A fresh list whose default group holds only "-999" passes
		// on the first fetch but fails once a default group is stored.
		final boolean enoughChannels = group.channels.size() >= (containsDefaultGroup() ? 2 : 1);
		boolean hasPlaceholder = false;
		for (int i = 0; i < group.channels.size(); i++) {
			final Channel channel = group.channels.get(i);
			if (channel != null && "-999".equals(channel.channelId)) {
				hasPlaceholder = true;
				break;
			}
		}
		return enoughChannels && hasPlaceholder;
	}

	public boolean hasSelectableDefaultChannels() {
		// True when the default group holds at least one media channel.
		final List<Channel> channels = getInstance().getSelectableChannels("g181");
		return channels != null && !channels.isEmpty();
	}

	public int getGroupFlag(final String groupId) {
		// Always 0, whatever the id.
		return 0;
	}

	// Marks channels with a still valid "reddot" badge as new and keeps their expiry times in preferences.
	private void updateRedDots(final LinkedList<ChannelGroup2> groups) {
		if (groups != null && !groups.isEmpty()) {
			// Seconds since the epoch; highlightEnd and the stored values are compared in
			// seconds.
			final long now = System.currentTimeMillis() / 1000L;
			// Maps channelId to highlightEnd for channels marked "reddot" whose end is still in
			// the future.
			final Map<String, Long> newDots = new HashMap<>();
			for (final ChannelGroup2 group : groups) {
				for (final Channel channel : group.channels) {
					if ("reddot".equalsIgnoreCase(channel.highlight) && channel.highlightEnd > now) {
						newDots.put(channel.channelId, channel.highlightEnd);
					}
				}
			}
			if (!newDots.isEmpty()) {
				final SharedPreferences preferences = HipuApplication.getInstanceApplication()
						.getSharedPreferences("reddot_from_get_info", Context.MODE_PRIVATE);
				// Saved values are read back through toString; unparsable or already expired
				// entries are dropped.
				final Map<String, ?> all = preferences.getAll();
				final Map<String, Long> savedDots = new HashMap<>();
				if (all != null) {
					for (final Map.Entry<String, ?> entry : all.entrySet()) {
						long expireTime = 0L;
						try {
							expireTime = Long.valueOf(entry.getValue().toString());
						} catch (NumberFormatException e) {
							// invalid entry is treated as expired
						}
						if (expireTime >= now) {
							savedDots.put(entry.getKey(), expireTime);
						}
					}
				}
				// With nothing saved, every new dot is marked new. Otherwise only ids not already
				// saved are marked, so a dot seen before is not marked again.
				if (savedDots.isEmpty()) {
					savedDots.putAll(newDots);
					for (final String id : savedDots.keySet()) {
						HipuApplication.getInstance().addNewChannel(id);
					}
				} else {
					final Collection<String> ids = new HashSet<>(newDots.keySet());
					ids.removeAll(savedDots.keySet());
					for (final String id : ids) {
						HipuApplication.getInstance().addNewChannel(id);
					}
					// Equal sizes with no saved key missing from the new set mean identical keys,
					// so the write is skipped. Example: saved {a,b} and new {a,b} returns here.
					// Saved {a,b} and new {a,c} marks c and writes {a,b,c}.
					if (savedDots.size() == newDots.size()) {
						ids.clear();
						ids.addAll(savedDots.keySet());
						ids.removeAll(newDots.keySet());
						if (ids.isEmpty()) {
							return;
						}
					}
					savedDots.putAll(newDots);
				}
				final SharedPreferences.Editor editor = preferences.edit();
				// Clearing before rewriting removes expired and unparsable entries from the
				// preferences file.
				editor.clear();
				for (final Map.Entry<String, Long> entry : savedDots.entrySet()) {
					editor.putLong(entry.getKey(), entry.getValue());
				}
				editor.apply();
			}
		}
	}

	public boolean isPlaceholderChannelSelected() {
		// Compares the current channel id from AppSettings with "-999", ignoring case.
		return "-999".equalsIgnoreCase(AppSettings.getInstance().getCurrentChannelId());
	}

	/**
	 * updateGroups calls onGroupUpdated with the first parsed group, and onUpdateFailed only on
	 * transport errors.
	 */
	public interface GroupUpdateListener {
		void onUpdateFailed(int code);

		void onGroupUpdated(ChannelGroup2 group);
	}

	/**
	 * loadChannelsCallback always passes null as the message, with 0 on success or the API error
	 * code.
	 */
	public interface ChannelsResultListener {
		void onResult(int code, String message);
	}

	/**
	 * Codes are 0, a transport status code, or one of the two fixed codes sent by the channel-list
	 * callback.
	 */
	public interface GroupChangeListener {
		void onGroupChanged(int code, ChannelGroup2 group);
	}

	public interface ChannelEditListener {
		void onEdited(List<Channel> updated, List<String> removedIds, int code);
	}

	/**
	 * Receives the API result's error code from unsubscribeChannel.
	 */
	public interface ResultCodeListener {
		void onResult(int code);
	}

	/**
	 * Codes are 0, 1, 5, -1 or the server's error code; failures pass a blank Channel or null.
	 */
	public interface ChannelResultListener {
		void onResult(int code, Channel channel);
	}

	public interface GroupListListener {
		void onGroupListChanged();
	}

	/**
	 * 0 comes with the created group; -1 means transport failure, and any other code is the
	 * server's error.
	 */
	public interface GroupResultListener {
		void onResult(int code, ChannelGroup2 group);
	}

	/**
	 * 0 comes with the fetched channels; any other code comes with null.
	 */
	public interface ChannelListListener {
		void onResult(int code, List<Channel> channels);
	}
}
