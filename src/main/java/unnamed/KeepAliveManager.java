package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.fetchnews.NewsFetchService;

public class KeepAliveManager {

	private static KeepAliveManager instance;

    private static final String TAG = KeepAliveManager.class.getSimpleName();

	private static String  packageName = "com.wellatro.news.util.keepalive";

    public static KeepAliveManager getInstance() {
        if (instance == null) {
            instance = new KeepAliveManager();
        }
        return instance;
    }

	/** Wakes the app's background work: the news fetch, told the reason as where it came from. */
	public static void warmUp(Context ctx, String reason){
		NewsFetchService.startService(ctx, reason);
	}

    // 进程复活后重新初始化推送
    public static void onServiceResurrection(Context ctx) {
        Logger2.error(TAG, "DoOnServiceResurrection");
        HipuApplication.getInstance().initPush();
	}

	/**
	 * 保存心跳时间间隔和VerifyAccount的间隔
	 */
	public void saveIntervals(int specialNewsInterval, int verifyAccount) {

		// The getters read these same keys and return -1 when nothing was saved. Keep the key
		// strings exactly as they are, or stored values are no longer found.
		PrefHelper.putInt("specialNewsInterval", specialNewsInterval);
		PrefHelper.putInt("syncAcount", verifyAccount);
	}

	public int getSpecialNewsInterval() {
		return PrefHelper.getInt("specialNewsInterval", -1);
	}

	public int getSyncAccount() {
		return PrefHelper.getInt("syncAcount", -1);
	}
}
