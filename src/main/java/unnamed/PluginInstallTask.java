package unnamed;

import android.os.AsyncTask;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;

/**
 * Installs a downloaded plugin file off the main thread. Once installed, the plugin's download is
 * reported finished; a file that fails to install is dropped so the next start downloads it again.
 */
class PluginInstallTask extends AsyncTask<Void, Void, PluginInfo> {
    private final PluginDownloadListener listener;
    private final File file;

    PluginInstallTask(PluginDownloadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    protected PluginInfo doInBackground(Void... params) {
        return RePlugin.install(file.getAbsolutePath());
    }

    @Override
    protected void onPostExecute(PluginInfo info) {
        if (info != null) {
            listener.pluginManager.logMessage("installed: " + listener.plugin.packageName);
            PluginDownloader.notifyFinished(listener.plugin.name);
        } else {
            listener.pluginManager.logMessage("install failed: " + listener.plugin.packageName);
            listener.pluginManager.downloadedPlugins.remove(file.getAbsolutePath());
            file.delete();
        }
    }
}
