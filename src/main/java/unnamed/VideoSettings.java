/*
 * Process-wide store for player preferences: a continue-play tip flag persisted in private
 * SharedPreferences and an in-memory play mode. init must run before the first getInstance, since
 * the constructor reads the tip flag through the stored Context reference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class VideoSettings {	
	private static VideoSettings instance = null;
	private static WeakReference<Context> contextRef = null;
	
	private SharedPreferences prefs = null;
	
	static final String SP_NAME = "video_settings_sp";
	
	private static final String PREF_SHOW_CONTINUE_PLAY_TIP = "show_continue_tip";

	private boolean showContinueTip;
	private int mode = 1;

	public static void init(Context appContext) {
		contextRef = new WeakReference<Context>(appContext);
	}
	
	public static VideoSettings getInstance() {
		if (null == instance) {
			synchronized (VideoSettings.class) {
				if (null == instance) {
					instance = new VideoSettings();
				}
			}
		}
		return instance;
	}

	private VideoSettings() {
		showContinueTip = readShowContinueTip();
	}

	/**
	 * Opens the preferences lazily; if the Context has been collected it returns false, the tip
	 * then reads as false, and disabling it changes only the in-memory value.
	 */
	private boolean ensurePrefs() {
		if (prefs == null) {
			Context context = contextRef.get();
			if (context == null) {
				return false;
			}
			prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return true;
	}

	public boolean isShowContinueTip() {
		return showContinueTip;
	}
	
	private boolean readShowContinueTip() {
		boolean showTip = false;
		if (ensurePrefs()) {
			showTip = prefs.getBoolean(PREF_SHOW_CONTINUE_PLAY_TIP, true);
		}
		return showTip;
	}

	public void disableContinueTip() {
		showContinueTip = false;
		if (ensurePrefs()) {
			prefs.edit().putBoolean(PREF_SHOW_CONTINUE_PLAY_TIP, false).apply();
		}
	}
	
	/**
	 * Values outside 0 to 2 fall back to 1, so setMode(3) or setMode(-1) both leave mode at 1.
	 */
	public void setMode(int mode) {
		if (mode < 0 || mode > 2) {
			this.mode = 1;
			return;
		}
		this.mode = mode;
	}
	
	public int getMode() {
		return mode;
	}
}
