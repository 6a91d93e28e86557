/*
 * Registers the plugin framework hooks at startup. It picks how plugins obtain host binders, then
 * maps component class names in specific plugins to RePlugin dummy components.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.dummy.DummyActivity;
import com.qihoo360.replugin.component.dummy.DummyReceiver;
import com.qihoo360.replugin.component.dummy.DummyService;

/**
 * Pluging相关的钩子类注册
 *
 */
public class PluginHookRegistry {

	/**
	 * 注册插件相关的钩子
	 */
	public static void registerPluginHooks(Context context) {
		// A value of 1 serves binders from this process. Any other value goes through
		// HostBinderFetcher and its bound service.
		if (HostConfig.hostBinderMode == 1) {
			// Binder共享机制：宿主提供
			RePlugin.registerHostBinder(HostBinderProviderImpl.getInstance());
		} else {
			// Binder共享机制：通过HostBinderService获取
			RePlugin.registerHostBinder(new HostBinderFetcher());
		}

		// Oppo插件的服务钩子
		RePlugin.registerHookingClass("com.coloros.mcssdk.PushService",
				RePlugin.createComponentName("oppoplug", "com.coloros.mcssdk.PushService"), DummyService.class);

		// 华为接收消息的占位广播
		RePlugin.registerHookingClass("com.wellatro.news.push.huawei.HwPushReceiver",
				RePlugin.createComponentName("huaweiplug", "com.wellatro.news.push.huawei.HwPushReceiver"), DummyReceiver.class);
		// A second receiver class in the same plugin, also mapped to DummyReceiver.
		RePlugin.registerHookingClass("com.huawei.hms.support.api.push.PushEventReceiver",
				RePlugin.createComponentName("huaweiplug", "com.huawei.hms.support.api.push.PushEventReceiver"), DummyReceiver.class);

		//tvlive
		RePlugin.registerHookingClass("com.baidu.mobads.AppActivity",
				RePlugin.createComponentName("tvlive", "com.baidu.mobads.AppActivity"), DummyActivity.class);
		// The same plugin hosts two activities, both mapped to DummyActivity, and one service
		// mapped to DummyService.
		RePlugin.registerHookingClass("com.qq.e.ads.ADActivity",
				RePlugin.createComponentName("tvlive", "com.qq.e.ads.ADActivity"), DummyActivity.class);
		RePlugin.registerHookingClass("com.qq.e.comm.DownloadService",
				RePlugin.createComponentName("tvlive", "com.qq.e.comm.DownloadService"), DummyService.class);
	}

}
