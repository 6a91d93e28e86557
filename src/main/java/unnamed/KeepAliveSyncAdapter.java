package unnamed;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class KeepAliveSyncAdapter  extends AbstractThreadedSyncAdapter {

	private static String TAG="KeepAliveAccountSyncAdapter";

	/**
	 * Creates a {@link AbstractThreadedSyncAdapter}.
	 *
	 * @param context           The {@link Context} that this SyncAdapter is running in
	 * @param autoInitialize    If true, then any new accounts that are created on the device
	 *                          get set to sync periodically.
	 * @param allowParallelSyncs If true, then multiple syncs can be in process at the same
	 *                          time. If false, then only a single sync can be active at a time.
	 */
	public KeepAliveSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
		super(context, autoInitialize, allowParallelSyncs);
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
		// A sync run only calls warmUp with reason "account". Nothing is synced and syncResult is
		// left untouched, so no error is reported.
		KeepAliveManager.warmUp(getContext(), "account");
		Logger2.info(TAG, "---onPerformSync----");
	}
}
