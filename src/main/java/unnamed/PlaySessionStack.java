/*
 * Keeps a stack of play sessions per Activity in a WeakHashMap, so an Activity's entry can
 * disappear once the Activity is no longer strongly reachable. push and clear choose which
 * Activity's stack becomes currentStack. pop, peek and the top-item queries all read that chosen
 * stack, so a caller must push or clear for the right Activity before querying.
 */
package unnamed;

import android.app.Activity;

import java.util.Stack;
import java.util.WeakHashMap;

public class PlaySessionStack {
	private final String TAG = PlaySessionStack.class.getSimpleName();
	private static PlaySessionStack instance = null;
	private boolean enabled = false;
	
	private WeakHashMap<Activity, Stack<PlaySession>> activityStacks;
	/**
	 * Last stack chosen by push or clear; while it is null every query treats the stack as empty.
	 */
	private Stack<PlaySession> currentStack;
	
	private PlaySessionStack() {
		TraceLogger.logTrace(TAG, "construct");
		activityStacks = new WeakHashMap<Activity, Stack<PlaySession>>();
	}
	
	public static PlaySessionStack getInstance() {
		if (instance == null) {
			synchronized (PlaySessionStack.class) {
				if (instance == null) {
					instance = new PlaySessionStack();
				}
			}
		}
		return instance;
	}
	
	public void push(Activity activity, PlaySession session) {
		TraceLogger.logTrace(TAG, "push " + session);
		
		if (session == null || session.getItem() == null || session.getItem().isInvalid()) {
			return;
		}
		
		currentStack = activityStacks.get(activity);
		
		if (currentStack == null) {
			currentStack = new Stack<PlaySession>();
			activityStacks.put(activity, currentStack);
		}
		
		// A session is pushed only if its URL differs from the current top's URL ignoring letter
		// case; a repeat push of the same video, even with different casing, leaves the stack
		// unchanged.
		if (currentStack.isEmpty() || currentStack.peek() == null
				|| currentStack.peek().getItem() == null 
				|| !currentStack.peek().getItem().getUrl().equalsIgnoreCase(session.getItem().getUrl())) {
			currentStack.push(session);
			logTopItem();
		}
	}
	
	public PlaySession pop() {
		if (currentStack == null || currentStack.isEmpty()) {
			TraceLogger.logTrace(TAG, "pop when stack is empty!");
			return null;
		}
		
		logTopItem();
		return currentStack.pop();
	}

	public PlaySession peek() {
		if (currentStack == null || currentStack.isEmpty()) {
			TraceLogger.logTrace(TAG, "peek when stack is empty!");
			return null;
		}
		return currentStack.peek();
	}

	public void clear(Activity act) {
		currentStack = activityStacks.get(act);
		if (currentStack != null) {
			currentStack.clear();
		}
	}
	
	/**
	 * True only when the given player owns the top session and at least one other session lies
	 * beneath it, so a stack holding a single session yields false.
	 */
	public boolean isTopPlayer(VideoController player) {
		if (currentStack != null) {
			logTopItem();
			return peek() != null && peek().getPlayer() == player
					&& currentStack.size() >= 2;
		}
		return false;
	}
	
	/**
	 * When the top item's tracker is finished, its tracked position is returned (its state code
	 * outside state 1). Otherwise the result is -3.
	 */
	public int getTopPlayPosition() {
		if (currentStack != null) {
			logTopItem();
			if (peek() != null && peek().getItem() != null
					&& peek().getItem().getPlayTracker() != null
					&& peek().getItem().getPlayTracker().isFinished()) {
				return (int) peek().getItem().getPlayTracker().getPosition();
			}
		}
		return -3;
	}
	
	public boolean isTopItem(VideoController player, VideoInfo item) {
		if (currentStack != null) {
			return peek() != null && peek().getPlayer() == player
					&& peek().getItem() == item;
		}
		return false;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public boolean isSingle() {
		return currentStack == null || currentStack.size() <= 1;
	}

	private void logTopItem() {
		PlaySession topSession = peek();
		if (topSession != null) {
			TraceLogger.logTraceWithStack(TAG, topSession.getItem().describe(), true);
		}
	}
}
