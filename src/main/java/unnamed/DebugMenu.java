/*
 * Builds the label-to-action map for a debug menu and passes it to a callback. The map is static
 * and keyed by display label, and its insertion order is the order the menu shows. Entries whose
 * key equals their value and match a section title act as section headers for
 * SectionRecyclerAdapter. Some labels read the static flags and the Logger2 level, so they only
 * change on the next populateMenu call. When the callback is a TestMenuPresenter, a DebugPanel is
 * also built on the presenter's view.
 */
package unnamed;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DebugMenu {
    /**
     * Shared by every DebugMenu instance. As a LinkedHashMap it keeps insertion order, and putting
     * an existing label again replaces the value but keeps the label's first position.
     */
    private static Map<String, String> debugItems = new LinkedHashMap<>();
    private DebugPanel debugMenu;

    /**
     * Only read while labels are built, so a setter call shows in the menu after the next
     * populateMenu.
     */
    private static boolean networkDetectOn = false;
    private static boolean nightModeOn = false;

    public void populateMenu(MenuDataCallback<Map<String, String>> callback) {
        // Needed because the map is static and some labels change between calls. Without it,
        // switching networkDetectOn from false to true would leave both the "off now" and "on now"
        // entries.
        debugItems.clear();

        //============== 新闻卡片相关 ==============
        debugItems.put("新闻卡片相关","新闻卡片相关");
        // Header rows above use the same string as key and value. That string must equal an entry
        // of SectionRecyclerAdapter.headerTitles to render as a header.
        debugItems.put("OPPO Amazing Card", "OPPO Amazing Card");

        debugItems.put("News List Cards", "cards");
        debugItems.put("News List AdvertisementCards","AdvertisementCards");
        debugItems.put("Content Ads", "cAds");

        debugItems.put("Open doc", "openDoc");

        debugItems.put("NEWUITEST_NOV", "NEWUITEST_NOV");
        debugItems.put("HOT_GUIDE", "HOT_GUIDE");
        debugItems.put("TopInfoBarUI", "TopInfoBarUI");

        //============== 网络相关 ==============
        debugItems.put("网络相关","网络相关");
        debugItems.put("Switch Server", "localdns");
        debugItems.put("Gateway to the Mistery", "scheme");
        // The label flips with the flag, but the value stays "networkType", so code that acts on
        // values sees one action.
        debugItems.put("Network detect turn " + (networkDetectOn ? "on now" : "off now"), "networkType");
        debugItems.put("DownloadTinkerPatch", "tinker");

        debugItems.put("Push Test", "com.wellatro.news.test.TestPushActivity");
        debugItems.put("Download Test", "downloadTest");
        //============== 各种信息 ==============
        debugItems.put("各种信息","各种信息");
        debugItems.put("Internal Version Info", "com.wellatro.news.test.InternalVersionInfoActivity");
        debugItems.put("Test Screen Resolution", "com.wellatro.news.test.TestScreenActivity");
        debugItems.put("Test Crash Report", "crashReportTest");

        debugItems.put("Wo Test", "Wo Test");
        debugItems.put("Interest Select", "InterestSelect");

        //============== 广告相关 ==============
        debugItems.put("广告相关","广告相关");
        debugItems.put("Video AD ratio", "Video AD ratio");
        debugItems.put("ad delete list length", "adDeleteListLength");

        //============== 测试页面 ==============
        debugItems.put("Test Page, keep secret please!", "com.wellatro.news.test.MainTestActivity");

        // Level 2 gives the VERBOSE label, and any other level gives the DEBUG label. Both map to
        // the same "log" value.
        if (Logger2.getLevel() == 2) {
            this.debugItems.put("Log Level VERBOSE (switch to DEBUG)", "log");
        } else {
            this.debugItems.put("Log Level DEBUG (switch to VERBOSE)", "log");
        }
        this.debugItems.put("upload Log", "upload Log");

        // Only a TestMenuPresenter exposes a view here, and that view is cast to Activity, so a
        // non-Activity view throws ClassCastException.
        if (callback instanceof TestMenuPresenter) {
            debugMenu = new DebugPanel((Activity) ((TestMenuPresenter) callback).getView());
            // setItems runs at this point, before the plugin, other and last sections are put into
            // the map.
            debugMenu.setItems(debugItems);
        }

        //============== 插件相关 ==============
        debugItems.put("插件相关","插件相关");
        debugItems.put("launchNormalChannelActivity tvlive", "launchNormalChannelActivity tvlive");
        debugItems.put("pluginTest", "pluginTest");
        debugItems.put("newsZhibo", "newsZhibo");
        debugItems.put("扫一扫", "扫一扫");
        debugItems.put("ugc拍摄小视频", "ugc拍摄小视频");

        //============== 其他 ==============
        debugItems.put("其他","其他");
        debugItems.put("launchThemeKuaishouLandingPage", "launchThemeKuaishouLandingPage");
        debugItems.put("yidiandianying", "yidiandianying");
        debugItems.put("xysdk", "xysdk");
        debugItems.put("launchNormalChannelActivity Richman Dialog", "Richman Switch");
        debugItems.put("Large Scale Testing", "largeScale");
        debugItems.put("Fetch Match FingerPrint", "matchFingerPrint");
        debugItems.put("Test keep", "testkeep");
        debugItems.put("WmPublishAct", "testWmpub");
        debugItems.put("toVideoTest", "toVideoTest");
        debugItems.put("ABtest api", "ABtest api");
        // Same pattern as the network label: the text follows nightModeOn and the value
        // "testNightMode" stays fixed.
        debugItems.put("Auto night mode switch is " + (nightModeOn ? "on" : "off"), "testNightMode");
        debugItems.put("Hybrid App settings", "hybrid");
        debugItems.put("Translucent System Bar Test", "com.wellatro.news.test.TestTranslucentStatusBarActivity");
        debugItems.put("redDotTest", "redDotTest");


        debugItems.put("switchbuttonTest", "switchbuttonTest");

        debugItems.put("miui9Dialog", "miui9Dialog");
        debugItems.put("miui9Guide", "miui9Guide");
        debugItems.put("WakeThirdService", "WakeThirdService");
        debugItems.put("sendWifiInfo","sendWifiInfo");
        debugItems.put("Submodule","Submodule");
        debugItems.put("showLiveStream","showLiveStream");
        debugItems.put("showDownloadDialog","showDownloadDialog");
        debugItems.put("changeSkin","changeSkin");
        debugItems.put("ugcUpload","ugcUpload");
        //============== Bugly相关 ==============
        debugItems.put("Bugly 相关","Bugly 相关");
        debugItems.put("bugly applyTinkerPatch","bugly applyTinkerPatch");
        debugItems.put("bugly cleanTinkerPatch","bugly cleanTinkerPatch");
        debugItems.put("bugly checkUpgrade","bugly checkUpgrade");

        // The callback receives the static map object itself, so a later populateMenu clears and
        // refills what it was given.
        callback.onDataLoaded(debugItems);
    }

    /**
     * Writes a static field, so the change applies to every instance's next populateMenu.
     */
    public void setNetworkDetectOn(boolean networkDetectOn) {
        DebugMenu.networkDetectOn = networkDetectOn;
    }

    public void setNightModeOn(boolean nightModeOn) {
        DebugMenu.nightModeOn = nightModeOn;
    }

    /**
     * Returns null until populateMenu has run with a TestMenuPresenter callback.
     */
    public DebugPanel getDebugMenu() {
        return debugMenu;
    }
}
