/*
 * A process-wide holder of search trace state: a stack of search words whose top mirrors the
 * current word, the label of the current search entry, and event ids assigned per object hash. A
 * single pending id waits to be claimed by the next object that has no id yet. Apart from building
 * the instance, nothing here is synchronized.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

public class SearchTraceUtil {
	public static final String TAG = "SearchActionTraceUtil";
	private static volatile SearchTraceUtil instance;

	private boolean dirty = false;
	private String pendingEventId = null;
	private String curEventId = null;
	private LinkedList<String> searchHistory = new LinkedList<String>();
	private String curSearchWord = null;
	private String curSearchEntry = "channel_navibar";
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, String> eventIdMap = new HashMap<Integer, String>();
	private LinkedList<String> eventIdList = new LinkedList<String>();

	@SuppressLint("UseSparseArrays")
	private SearchTraceUtil() {}

	public static SearchTraceUtil getInstance() {
		if (instance == null) {
			synchronized(SearchTraceUtil.class) {
				if (instance == null) {
					instance = new SearchTraceUtil();
				}
			}
		}
		return instance;
	}

	// 管理search question
	public void pushCurrentSearch() {
		// May push null. Example: current "a", push gives [a, a]; setCurrentWord("b") gives [a,
		// b]; popSearch gives [a] with current "a".
		searchHistory.add(curSearchWord);
	}

	public void popSearch() {
		searchHistory.pollLast();
		curSearchWord = searchHistory.peekLast();
	}

	public void setCurrentWord(String word) {
		// Empty words and repeats of the current word are ignored; otherwise the top entry is
		// replaced, not stacked.
		if (!TextUtils.isEmpty(word) && !TextUtils.equals(curSearchWord, word)) {
			curSearchWord = word;

			searchHistory.pollLast();
			searchHistory.add(word);
			dirty = false;
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public String getCurrentWord() {
		return curSearchWord;
	}

	// 管理search entry
	public String getCurSearchEntry() {
		// A null or empty entry reads as the default "channel_navibar".
		String tmp = TextUtils.isEmpty(curSearchEntry) ? "channel_navibar" : curSearchEntry;
		TraceLogger.logTrace(TAG, "NewsListApi-getCurSearchEntry: curSearchEntry-" + tmp + "\n ");
		return tmp;
	}

	public void setCurSearchEntry(String str) {
		curSearchEntry = str;
		TraceLogger.logTrace(TAG, "setCurSearchEntry: curSearchEntry-" + curSearchEntry + "\n ");
	}

	// 还没有pending id时先创建一个，返回是否新建
	public boolean createPendingEventId() {
		boolean ret = false;
		if (TextUtils.isEmpty(pendingEventId)) {
			pendingEventId = generateEventId();
			ret = true;
		}
		TraceLogger.logTrace(TAG, "createPendingEventId: result-" + ret + "; pendingEventId-" + pendingEventId + "\n ");
		return ret;
	}

	public String getPendingEventId() {
		TraceLogger.logTrace(TAG, "NewsListApi-getPendingEventId: pendingEventId-" + pendingEventId + "\n ");
		return pendingEventId;
	}

	// 按对象的hashCode取得或分配eventId，优先使用pendingEventId
	public String addEventId(Object obj) {
		String eventId = null;
		if (obj == null) {
			return eventId;
		}

		int key = obj.hashCode();
		eventId = eventIdMap.get(key);
		if (TextUtils.isEmpty(eventId)) {
			// 之前没有生成过eventId
			// 如果pendingEventId没有用上，则获取pendingEventId
			if (!TextUtils.isEmpty(pendingEventId)) {
				eventId = pendingEventId;
				eventIdMap.put(key, eventId);
				pendingEventId = null;
			} else {
				eventId = generateEventId();
				eventIdMap.put(key, eventId);
			}
			// eventIdList更新
			eventIdList.remove(eventId);
			eventIdList.addLast(eventId);

			TraceLogger.logTrace(TAG, "addEventId-map-put-success: key-" + key + "; value-" + eventId);
			TraceLogger.logTrace(TAG, "addEventId-list-add-success: key-" + key + "; value-" + eventId);
		}
		// Also runs for an object already mapped, so returning to an earlier object makes its id
		// current again.
		if (!TextUtils.isEmpty(eventId) && !TextUtils.equals(eventId, curEventId)) {
			curEventId = eventId;
		}
		TraceLogger.logTrace(TAG, "addEventId: curEventId-" + curEventId + "\n ");
		return curEventId;
	}

	public String getCurEventId() {
		TraceLogger.logTrace(TAG, "NewsListApi-getCurEventId: curEventId-" + curEventId + "\n ");
		return curEventId;
	}

	// 生成eventId的方法
	private String generateEventId() {
		// The user id and a random UUID joined with no separator.
		return String.valueOf(DataCenter.getInstance().getAccount().userId) + UUID.randomUUID().toString();
	}
}
