/*
 * Loads a plugin through RePlugin and calls its SDK by reflection, naming the class and a static
 * method, to initialize it and to rewrite playback URLs.
 */
package unnamed;

import com.qihoo360.replugin.RePlugin;

public class XunleiPluginLoader {
	public static boolean rewriteEnabled;
	private static boolean pluginLoaded;
	private static ClassLoader pluginLoader;
	
	/**
	 * Returns -1 if the plugin is not installed or if fetching its class loader or the init call
	 * fails. The class loader is cached after the first fetch, and pluginLoaded stays true only
	 * when the init call returns normally, in which case its integer result is passed back.
	 */
	public static int initSdk() {
		if (!isPluginInstalled()) {
			return -1;
		}
		
		if (pluginLoader == null) {
			pluginLoader = RePlugin.fetchClassLoader("xunleiplug");
		}
		
		if (pluginLoader != null) {
			try {
                pluginLoaded = true;
				return ((Integer) ReflectUtil.invokeStaticMethod(pluginLoader,
						"com.onething.xyvod.XYVodSDK", "INIT", new Class[0])).intValue();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		
		pluginLoaded = false;
		return -1;
	}

    /**
     * Rewrites only after a successful initSdk and while rewriteEnabled is false; any reflection
     * failure returns the URL unchanged.
     */
    public static String rewriteUrl(String url) {
        if (pluginLoaded && !rewriteEnabled) {
			if (pluginLoader == null) {
				pluginLoader = RePlugin.fetchClassLoader("xunleiplug");
			}
			if (pluginLoader != null) {
				try {
					url = (String) ReflectUtil.invokeStaticMethod(pluginLoader,
							"com.onething.xyvod.XYVodSDK", "URL_REWRITE", new Class[] { String.class },
							url);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
        }
        return url;
    }

	public static boolean isPluginInstalled() {
		return RePlugin.isPluginInstalled("xunleiplug");
	}

	public static void setRewriteEnabled(boolean rewriteEnabled) {
		XunleiPluginLoader.rewriteEnabled = rewriteEnabled;
	}
}
