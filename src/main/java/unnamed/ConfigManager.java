package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.webapp.WebAppUpdateService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings of the web pages that the app hosts: the hosts whose pages may use the JS bridge and
 * the page loaded after an article, both read from the web app package that WebAppUpdateService
 * downloads ("config.json": {"load_url": ..., "whitelist": [...], "summary": ...}).
 */
public class ConfigManager {
    private static final String TAG = "ConfigManager";
    private static final String PACKAGE_FILE = "webapp.zip";
    private static volatile ConfigManager instance;

    /**
     * What the installed web app package says of itself.
     */
    public String summary;
    /** The version of the installed web app package, "" without one. */
    private String packVersion = "";
    private final Config config = new Config();
    private final Whitelist whitelist = new Whitelist();

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                    instance.load(new File(HipuApplication.getInstance().getFilesDir(), PACKAGE_FILE));
                }
            }
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public Whitelist getWhitelist() {
        return whitelist;
    }

    public String getPackVersion() {
        return packVersion;
    }

    /** The id of the installed web app package, which the open-app log sends as "hid". */
    public String getHid() {
        return packVersion;
    }

    /**
     * The web app package that the server offers ({"hid", "url", "md5"}): a package other than
     * the installed one is fetched by WebAppUpdateService.
     */
    public void saveHbPack(JSONObject pack) {
        if (pack == null || TextUtils.isEmpty(pack.optString("url")) || packVersion.equals(pack.optString("hid"))) {
            return;
        }
        Context context = HipuApplication.getInstance();
        context.startService(new Intent(context, WebAppUpdateService.class)
                .putExtra("download_url", pack.optString("url"))
                .putExtra("md5", pack.optString("md5")));
    }

    /**
     * Downloads a web app package, keeps it when its MD5 matches and reads its settings.
     */
    public void download(String downloadUrl, String md5Checksum) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        File dir = HipuApplication.getInstance().getFilesDir();
        File tmp = new File(dir, PACKAGE_FILE + ".tmp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try {
                InputStream in = connection.getInputStream();
                try {
                    OutputStream out = new FileOutputStream(tmp);
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            digest.update(buffer, 0, n);
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            if (md5Checksum != null && !md5Checksum.equalsIgnoreCase(hex.toString())) {
                Logger2.warn(TAG, "MD5 mismatch for " + downloadUrl);
                tmp.delete();
                return;
            }
            File target = new File(dir, PACKAGE_FILE);
            if (tmp.renameTo(target)) {
                load(target);
            }
        } catch (Exception e) {
            Logger2.warn(TAG, "download failed: " + e);
            tmp.delete();
        }
    }

    private synchronized void load(File file) {
        List<String> allowed = new ArrayList<>();
        allowed.add("news.example");
        for (String host : ApiRequest.getApiHosts()) {
            allowed.add(host);
        }
        if (!file.exists()) {
            whitelist.setHosts(allowed);
            return;
        }
        try {
            ZipFile zip = new ZipFile(file);
            try {
                ZipEntry entry = zip.getEntry("config.json");
                if (entry != null) {
                    InputStream in = zip.getInputStream(entry);
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                    in.close();
                    JSONObject json = new JSONObject(text.toString("UTF-8"));
                    config.loadUrl = json.optString("load_url", null);
                    summary = json.optString("summary", null);
                    packVersion = json.optString("version", "");
                    JSONArray hosts = json.optJSONArray("whitelist");
                    for (int i = 0; hosts != null && i < hosts.length(); i++) {
                        allowed.add(hosts.getString(i));
                    }
                }
            } finally {
                zip.close();
            }
        } catch (Exception e) {
            Logger2.warn(TAG, "bad web app package: " + e);
        }
        whitelist.setHosts(allowed);
    }

    public static class Config {
        String loadUrl;

        public String getLoadUrl() {
            return loadUrl;
        }
    }

    /**
     * Hosts (and their sub-domains) whose pages may call the app.
     */
    public static class Whitelist {
        final List<String> hosts = new ArrayList<>();

        private synchronized void setHosts(List<String> list) {
            hosts.clear();
            hosts.addAll(list);
        }

        public boolean isAllowed(String url) {
            String host = url == null ? null : Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            synchronized (this) {
                for (String allowed : hosts) {
                    if (host.equals(allowed) || host.endsWith("." + allowed)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
