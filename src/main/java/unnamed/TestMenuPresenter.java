/*
 * Drives a debug menu screen. loadItems creates a fresh DebugMenu and seeds it with the static
 * night-mode and network-detect switches. The DebugMenu then fills the static items map through
 * the onDataLoaded callback, which also supplies a secondary command handler. Keys are copied in
 * order into a list, up to and including the hidden test-page entry, and the map and list go to
 * the view to build its rows. onItemClick maps a row back to its action string and tries a first
 * chain of built-in actions, then the secondary handler, then a second chain, and finally treats
 * the value as an activity class name.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.shuwei.WifiScanUtil;
import com.wellatro.news.test.DownloadTestActivity;
import com.wellatro.news.test.HybridSettingActivity;
import com.wellatro.news.test.PayTestActivity;
import com.wellatro.news.test.SwitchButtonTestActivity;
import com.wellatro.news.test.TestActivity;
import com.wellatro.news.test.TestLargeScaleActivity;
import com.wellatro.news.test.TestLocalDNSActivity;
import com.wellatro.news.test.TestUgcVideoUploadActivity;
import com.wellatro.news.test.WoTestActivity;
import com.wellatro.news.test.video.TestVideoActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.UserUpgradeActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashOneActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashTwoActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the main view's presenter and as the callback that receives the menu map from
 * DebugMenu. The view is cast to Context and Activity throughout, so it must be an Activity
 * subclass for those casts to succeed.
 */
public class TestMenuPresenter extends BasePresenter2<MainContract.MainView> implements MenuDataCallback<Map<String, String>>, MainContract.MainPresenter {
    /**
     * Label-to-action map that onDataLoaded replaces wholesale. Being static, it is shared by
     * every presenter instance. Its LinkedHashMap insertion order decides row order and where the
     * secret entry falls.
     */
    private static Map<String, String> items = new LinkedHashMap<>();
    /**
     * Obtained from the DebugMenu in onDataLoaded. onItemClick offers it every action the first
     * chain does not match, so it must be set before the first click that gets that far.
     */
    private DebugCommandHandler secondaryHandler;
    /**
     * Row labels in display order. A row position indexes this list, and the label then indexes
     * items to get the action. loadItems appends to it on each call.
     */
    private ArrayList<String> keys = new ArrayList<>();
    /**
     * Created anew in each loadItems call; onDataLoaded reads the secondary handler from whichever
     * instance is current.
     */
    private DebugMenu dataSource;
    /**
     * Static so the on/off state survives presenter recreation. loadItems passes both switches
     * into the DebugMenu, and the toggle actions flip them.
     */
    private static boolean networkDetectOn = false;
    private static boolean nightModeOn = false;
    /**
     * Counts clicks on the hidden test-page row across all presenter instances; every fifth click
     * opens the password prompt.
     */
    private static int testPageClicks = 0;
    /**
     * Once loadItems stops, this is left positioned just after the hidden test-page key. The keys
     * after it are therefore not in keys; they are handed to the view's password prompt instead.
     */
    private Iterator<String> keyIterator;

    public TestMenuPresenter(MainContract.MainView view) {
        super(view);
    }

    /**
     * Rebuilds the menu: resets the one-shot popup flag, lets the DebugMenu fill items through
     * onDataLoaded, then copies keys. The map iterated is whatever items holds when populateMenu
     * returns.
     */
    @Override
    public void loadItems() {
        richmanShown = false;
        dataSource = new DebugMenu();
        dataSource.setNetworkDetectOn(networkDetectOn);
        dataSource.setNightModeOn(nightModeOn);
        // The presenter passes itself as the callback. onDataLoaded replaces items and fetches
        // secondaryHandler from this same dataSource, which is why dataSource is assigned first.
        dataSource.populateMenu(this);
        keyIterator = items.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            keys.add(key);
            // With keys A, B, secret, C, D, for example, the list holds A, B and secret, and
            // keyIterator still yields C then D. If the secret key is absent, every key is copied
            // and the iterator ends exhausted.
            if (key.equals("Test Page, keep secret please!")) {
                break;
            }
        }
        // Rows come from keys rather than from the map, so keys after the secret entry get no row
        // even though the full map is passed along.
        view.initRecyclerView(items, keys);
    }

    /**
     * Guards the sticky popup event so it is posted at most once between loadItems calls, since
     * loadItems resets it to false.
     */
    private boolean richmanShown;

    /**
     * Resolves the tapped row to its action string and runs the first matching branch. Some
     * branches match exactly and others ignore case, so keep each branch's style when adding one.
     * The action must not be null, because the first test calls equals on it.
     */
    @Override
    public void onItemClick(ItemViewHolder2 holder, int position) {
        // Position indexes keys, and the label indexes items, so the dispatched action is the map
        // value rather than the row label.
        String action = items.get(keys.get(position));
        if (action.equals("log")) {
            // Toggles between levels 2 and 3. Level 2 becomes 3 and is labelled DEBUG; level 3, or
            // any other level, becomes 2 and is labelled VERBOSE.
            if (Logger.getLevel() == 2) {
                Logger.setLevel(3);
                holder.notifyClick("Log Level DEBUG (switch to VERBOSE)");
                view.showToast("Log Level DEBUG");
            } else {
                Logger.setLevel(2);
                holder.notifyClick("Log Level VERBOSE (switch to DEBUG)");
                view.showToast("Log Level VERBOSE");
            }
            // After the level changes, the log configuration is reapplied, and the settings flag
            // records that the level was altered.
            LogConfig.apply();
            DebugSettings.getInstance().setLogChanged(true);
        } else if ("upload Log".equals(action)) {
            view.showToast("start upload log...");
            LogUploader.flush();
        } else if ("OPPO Amazing Card".equals(action)) {
            ArticleNavigator.launchTestOppoList((Activity) view);
        } else if (action.equals("cards")) {
            ArticleNavigator.launchTestNewsList((Activity) view);
        } else if (action.equals("AdvertisementCards")) {
            ArticleNavigator.launchTestAdList((Activity) view);
        } else if (action.equals("adDeleteListLength")) {
            // Asks for an integer and stores it only when OK is pressed with non-empty text;
            // cancel just closes the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder((Context) view);
            alert.setTitle(R.string.test_ad_delete_list_length);
            final EditText input = new EditText((Context) view);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            alert.setView(input);
            alert.setPositiveButton(com.wellatro.ad.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    String text = input.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        try {
                            // Integer.valueOf throws NumberFormatException for text outside int
                            // range, such as 99999999999. The catch logs it and leaves the setting
                            // unchanged.
                            int value = Integer.valueOf(text);
                            AdConfigManager2.getInstance().setDeleteListLength(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            alert.setNegativeButton(com.wellatro.ad.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                    dialog.cancel();
                }
            });
            alert.show();
        } else if ("cAds".equals(action)) {
            // Opens NewsActivity on a fixed document id with the test extra set to true.
            Intent intent = new Intent((Context) view, NewsActivity.class);
            intent.putExtra("docid", "0BEwoy3E");
            intent.putExtra("test", true);
            view.startActivityProxy(intent);
        } else if ("hybrid".equals(action)) {
            Intent intent = new Intent((Context) view, HybridSettingActivity.class);
            view.startActivityProxy(intent);
        } else if ("localdns".equalsIgnoreCase(action)) {
            Intent intent = new Intent((Context) view, TestLocalDNSActivity.class);
            view.startActivityProxy(intent);
        } else if ("largeScale".equalsIgnoreCase(action)) {
            Intent intent = new Intent((Context) view, TestLargeScaleActivity.class);
            view.startActivityProxy(intent);
        } else if ("Richman Switch".equalsIgnoreCase(action)) {
            if (!richmanShown) {
                ForceLxPopupEvent e = new ForceLxPopupEvent();
                e.show = true;
                // postSticky keeps the event for later subscribers, so subscribers that register
                // after this call still receive it.
                EventBus.getDefault().postSticky(e);
                richmanShown = true;
                ToastUtils.showTextToast("财富计划弹窗展示", true);
            }
        } else if ("testNightMode".equalsIgnoreCase(action)) {
            // The new state drives both the row label and the toast. Turning it on schedules the
            // view's delayed callback with code 2 after one second; turning it off removes that
            // callback.
            nightModeOn = !nightModeOn;
            holder.notifyClick("Auto night mode switch is " + (nightModeOn ? "on" : "off"));
            view.showToast("Auto night mode switch is " + (nightModeOn ? "on" : "off"));
            if (nightModeOn) {
                view.postDelayedProxy(2, 1000L);
            } else {
                view.removeCallbackProxy(2);
            }
        } else if ("networkType".equalsIgnoreCase(action)) {
            // Same pattern as night mode, but with callback code 1 scheduled after ten seconds (10
            // * 1000 ms).
            networkDetectOn = !networkDetectOn;
            holder.notifyClick("Network detect turn " + (networkDetectOn ? "on now" : "off now"));
            view.showToast("Network detect turn " + (networkDetectOn ? "on now" : "off now"));
            if (networkDetectOn) {
                view.postDelayedProxy(1, 10 * 1000L);
            } else {
                view.removeCallbackProxy(1);
            }
        } else if ("libImage".equalsIgnoreCase(action)) {
            ListDialog dialog = new ListDialog((Context) view, new String[]{"Origin", "Glide", "Picasso"});
            dialog.setListener(new ListDialog.Listener() {
                @Override
                public void onItemSelected(int position, String value) {
                    switch (position) {
                        case 0:
                            YdNetworkImageView.imageLibrary = YdNetworkImageView.ImageLibrary.ORIGIN;
                            break;
                    }
                    // After any selection, the row label is rebuilt from the current value of
                    // YdNetworkImageView.imageLibrary.
                    holder.notifyClick("Image Library ---" + YdNetworkImageView.imageLibrary.toString());
                }
            });
            dialog.show();
        } else if ("openDoc".equals(action)) {
            AlertDialog.Builder alert = new AlertDialog.Builder((Context) view);
            alert.setTitle(R.string.test_input_doc_id);
            final EditText input = new EditText((Context) view);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            alert.setView(input);
            alert.setPositiveButton(com.wellatro.ad.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Empty text closes the dialog without opening anything. Otherwise the text is
                    // sent as docid to NewsActivity, with the internal-server flag false.
                    String value = input.getText().toString();
                    if (!TextUtils.isEmpty(value)) {
                        Intent intent = new Intent((Context) view, NewsActivity.class);
                        intent.putExtra("docid", value);
                        intent.putExtra("testOpenDocWithInternalServer", false);
                        view.startActivityProxy(intent);
                    }
                }
            });
            alert.setNegativeButton(com.wellatro.ad.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                    dialog.cancel();
                }
            });
            alert.show();
        } else if ("Video AD ratio".equalsIgnoreCase(action)) {
            AlertDialog.Builder alert = new AlertDialog.Builder((Context) view);
            alert.setTitle(R.string.test_input_video_ad_ratio);
            final EditText input = new EditText((Context) view);
            // Accepts decimal numbers; the OK handler then clamps the parsed value into the range
            // 0 to 1.
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            alert.setView(input);
            alert.setPositiveButton(com.wellatro.ad.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    String value = input.getText().toString();
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            float v = Float.parseFloat(value);
                            // Clamping example: 1.5 becomes 1, -0.2 becomes 0, and 0.5 is stored
                            // as is. Text that Float.parseFloat cannot read, such as a lone dot,
                            // shows an error toast instead.
                            if (v > 1) v = 1;
                            if (v < 0) v = 0;
                            RecommendVideoAdsRequest.visibleRatio = v;
                        } catch (Exception e) {
                            ToastUtils.showTextToast("请输入0~1之间的数字", false);
                        }
                    }
                }
            });
            // Here the negative button resets rather than cancels: it restores the ratio to 0.35
            // before closing the dialog.
            alert.setNegativeButton(R.string.test_reset, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Reset to the default ratio.
                    RecommendVideoAdsRequest.visibleRatio = 0.35f;
                    dialog.cancel();
                }
            });
            alert.show();
        } else if (!secondaryHandler.handleCommand(action)) {
            if ("matchFingerPrint".equals(action)) {
                // Clears stored fingerprint data first, then starts and immediately stops the
                // tester, in that order.
                FingerprintManager.getInstance().clear();
                FingerprintTester.getInstance().start();
                FingerprintTester.getInstance().stop();
            } else if ("switchbuttonTest".equals(action)) {
                Intent intent = new Intent((Context) view, SwitchButtonTestActivity.class);
                view.startActivityProxy(intent);
            } else if ("testWXPAY".equals(action)) {
                Intent intent = new Intent((Context) view, PayTestActivity.class);
                intent.putExtra("pay_method_wechat", true);
                view.startActivityProxy(intent);
            } else if ("redDotTest".equalsIgnoreCase(action)) {
                // Shows a badge through the application context with the arguments 10 and true,
                // then confirms with a toast read from resources.
                ShortCutBadgeUtil.showRandomBadge(((Context) view).getApplicationContext(), 10, true);
                view.showToast(((Context) view).getString(R.string.test_show_badger));
            } else if ("testAlipay".equals(action)) {
                Intent intent = new Intent((Context) view, PayTestActivity.class);
                intent.putExtra("pay_method_wechat", false);
                view.startActivityProxy(intent);
            } else if ("testWmpub".equals(action)) {
                AlertDialog.Builder alert = new AlertDialog.Builder((Context) view);
                alert.setTitle(R.string.test_input_website);
                final EditText input = new EditText((Context) view);
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setText("http://mptest.example:3090");
                alert.setView(input);
                // OK opens the entered address in WmPublishWebActivity. The field starts
                // pre-filled, and clearing it makes OK do nothing.
                alert.setPositiveButton(com.wellatro.ad.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        if (!TextUtils.isEmpty(value)) {
                            WmPublishWebActivity.launchActivity((Context) view, value);
                        }
                    }
                });
                alert.setNegativeButton(com.wellatro.ad.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                        dialog.cancel();
                    }
                });
                alert.show();
            } else if ("testkeep".equals(action)) {
                KeepAliveManager.warmUp((Context) view, "testkeep");
            } else if ("scheme".equals(action)) {
                AlertDialog.Builder alert = new AlertDialog.Builder((Context) view);
                final EditText input = new EditText((Context) view);
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setText("wellatro://gallerywall");
                alert.setView(input);

                alert.setPositiveButton(com.wellatro.ad.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        if (!TextUtils.isEmpty(value)) {
                            // The text is parsed into a Uri and sent as an ACTION_VIEW intent, so
                            // whichever activity resolves that scheme handles it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                            view.startActivityProxy(intent);
                        }
                    }
                });
                alert.setNegativeButton(com.wellatro.ad.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.show();
            } else if ("crashReportTest".equals(action)) {
                Intent intent = new Intent();
                // Names the target activity by string with setClassName, so it is resolved when
                // started rather than checked at compile time.
                intent.setClassName((Context) view, "com.bugsnag.android.ndk.test.MainActivity");
                view.startActivityProxy(intent);
            } else if ("downloadTest".equals(action)) {
                Intent intent = new Intent((Context) view, DownloadTestActivity.class);
                view.startActivityProxy(intent);
            } else if ("InterestSelect".equals(action)) {
                String items[] = {"One", "Two", "Three", "Four"};
                ListDialog dialog = new ListDialog((Context) view, items);
                dialog.setListener(new ListDialog.Listener() {
                    @Override
                    public void onItemSelected(int position, String value) {
                        // Positions 0 to 2 start the first to third interest splash activities
                        // through InterestSplashManager.
                        switch (position) {
                            case 0:
                                InterestSplashManager.getInstance().startSplashActivity((Context) view, InterestSplashOneActivity.class);
                                break;
                            case 1:
                                InterestSplashManager.getInstance().startSplashActivity((Context) view, InterestSplashTwoActivity.class);
                                break;
                            case 2:
                                InterestSplashManager.getInstance().startSplashActivity((Context) view, InterestSplashThreeActivity.class);
                                break;
                        }
                    }
                });
                dialog.show();
            } else if ("Wo Test".equals(action)) {
                Intent intent = new Intent((Context) view, WoTestActivity.class);
                view.startActivityProxy(intent);
            } else if ("pluginTest".equals(action)) {
                TestActivity.launchActivity((Context) view, 0);

            } else if ("installVpn".equals(action)) {
                InstallConfigManager.getInstance().install();
            } else if ("launchNormalChannelActivity tvlive".equals(action)) {
                // Checks that the plugin is installed first. When it is, the current night-mode
                // state is packed into a params Bundle and the activity is started through
                // RePlugin under the tvlive plugin name; otherwise a toast is shown.
                if (RePlugin.isPluginInstalled("tvlive")) {
                    Intent intent = new Intent();
                    intent.setClassName(PluginManager.samplePluginPackage, "com.wellatro.news.tvlive.RouterActivity");
                    Bundle params = new Bundle();
                    params.putBoolean("nightmode", NightModeManager.getInstance().isNightMode());
                    intent.putExtra("params", params);
                    RePlugin.startActivity((Context) view, intent, "tvlive", "com.wellatro.news.tvlive.RouterActivity");
                } else {
                    ToastUtils.showTextToast("电视插件未加载！", false);
                }
            } else if ("ABtest api".equals(action)) {
                ExperimentConfig.getInstance().requestAbTest();
            } else if ("miui9Dialog".equals(action)) {
                Miui9Dialog miui9Dialog = Miui9Dialog.create(false);
                // The dialog is null-checked, and the view's type is tested, before the dialog is
                // shown through the activity's fragment manager.
                if (miui9Dialog != null && view instanceof Activity) {
                    miui9Dialog.show(((Activity) view).getFragmentManager(), "MIUI9");
                }
            } else if ("miui9Guide".equals(action)) {
                UserUpgradeActivity.launchActivity((Activity) view);
            } else if ("NEWUITEST_NOV".equals(action)) {
                String items[] = {"1", "2", "3", "4"};
                ListDialog dialog = new ListDialog((Context) view, items);
                dialog.setListener(new ListDialog.Listener() {
                    @Override
                    public void onItemSelected(int position, String value) {
                        // The chosen label, 1 to 4, is parsed into both the experiment value and
                        // the ad style. Card style and padding are refreshed after the value is
                        // set.
                        ExperimentConfig.getInstance().setNewUiTest(Integer.valueOf(value));
                        CardStyleManager.getInstance().refreshStyle();
                        AdStyleManager.getInstance().setStyle(Integer.valueOf(value));
                        PaddingHelper.getInstance().refreshStyle();
                    }
                });
                dialog.show();
            } else if ("HOT_GUIDE".equals(action)) {
                String items[] = {"常驻按钮", "信息流引导浮层", "闪闪的红点", "信息流新闻浮层", "正文页浮层", "下拉跳转推荐", "什么都没有"};
                ListDialog dialog = new ListDialog((Context) view, items);
                dialog.setListener(new ListDialog.Listener() {
                    @Override
                    public void onItemSelected(int position, String value) {
                        // The list position itself, 0 to 6, is stored as the hot mode.
                        ExperimentConfig.getInstance().setApiHotMode(position);
                    }
                });
                dialog.show();
                // The toast runs as soon as the dialog opens, so it reports the mode stored before
                // any selection, used as an index into items.
                ToastUtils.showTextToast("当前bucket：" + items[ExperimentConfig.getInstance().getApiHotMode()], true);
            } else if ("TopInfoBarUI".equals(action)) {
                String items[] = {"0", "1"};
                ListDialog dialog = new ListDialog((Context) view, items);
                dialog.setListener(new ListDialog.Listener() {
                    @Override
                    public void onItemSelected(int position, String value) {
                        // Stores choice 0 or 1, then calls FlagManager.refresh after the value is
                        // set.
                        ExperimentConfig.getInstance().setTopInfoBarUi(Integer.valueOf(value));
                        FlagManager.getInstance().refresh();
                    }
                });
                dialog.show();
            } else if ("WakeThirdService".equals(action)) {
                // This entry intentionally does nothing.
            } else if ("Submodule".equals(action)) {
                TestActivity.launchActivity((Context) view, 1);
            } else if ("bugly applyTinkerPatch".equals(action)) {
                BuglyManager.applyManualPatch((Context) view);
            } else if ("bugly cleanTinkerPatch".equals(action)) {
                BuglyManager.cleanPatch();
            } else if ("bugly checkUpgrade".equals(action)) {
                BuglyManager.checkUpgrade();
            } else if ("sendWifiInfo".equals(action)) {
                WifiScanUtil.sendWifiInfo();
            } else if ("xysdk".equals(action)) {
                // Flips the rewrite flag from its current static value and shows a toast built
                // from the new state.
                boolean enable = !XunleiPluginLoader.rewriteEnabled;
                XunleiPluginLoader.setRewriteEnabled(enable);
                ToastUtil.showToast((Context) getView(), (enable ? "disable" : "enable") + " XYsdk");
            } else if ("showDownloadDialog".equals(action)) {
                DownLoadDialog downLoadDialog = new DownLoadDialog((Context) getView());
                downLoadDialog.show();
                // Progress is set after show(), at 50.
                downLoadDialog.setProgress(50.0f);
            } else if ("toVideoTest".equalsIgnoreCase(action)) {
                ((Context) view).startActivity(new Intent((Context) view, TestVideoActivity.class));
            } else if ("changeSkin".equalsIgnoreCase(action)) {
                // The selected label itself is passed to applySkin as the skin name.
                String items[] = {"Germany", "Spain", "France", "Portugal", "Russia", "Argentina", "Brazil", "England"};
                ListDialog dialog = new ListDialog((Context) view, items);
                dialog.setListener(new ListDialog.Listener() {
                    @Override
                    public void onItemSelected(int position, String value) {
                        SkinManager2.getInstance().applySkin(value);
                    }
                });
                dialog.show();
            } else if ("newsZhibo".equals(action)) {
                Intent intent = new Intent();
                // Sets FLAG_ACTIVITY_NEW_TASK, then starts the plugin activity through RePlugin by
                // plugin name and activity class.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.MainActivity");
                RePlugin.startActivity((Context) getView(), intent, "zhiboplug", "com.wellatro.news.zhiboplug.MainActivity");
            } else if ("扫一扫".equals(action)) {
                ScanLauncher.launch((Activity) getView());
            } else if ("ugc拍摄小视频".equals(action)) {
                UgcPluginLauncher.showUgc((Activity) getView());
            } else if ("ugcUpload".equals(action)) {
                Intent intent = new Intent((Context) view, TestUgcVideoUploadActivity.class);
                ((Context) view).startActivity(intent);
            } else if ("launchThemeKuaishouLandingPage".equals(action)) {
                // Builds a Channel with channelId and fromId set to the same fixed value before
                // launching the landing page.
                Channel channelInfo = new Channel();
                channelInfo.channelId = "t36148";
                channelInfo.fromId = "t36148";
                KuaishouThemeLandingPageActivity.launch((Activity) view, channelInfo);
            } else if ("yidiandianying".equals(action)) {
                Intent intent = new Intent((Context) view, NaviChannelActivity.class);
                intent.putExtra("channelid", "101629969241");
                intent.putExtra("group_from_id", "g231");
                ((Context) view).startActivity(intent);
            } else {
                // Fallback: the action value is taken as a fully qualified activity class name.
                // This lookup repeats the one at the top of the method and yields the same string.
                String className = items.get(keys.get(position));
                // The Login row clears the pending login cache before its activity starts.
                if (keys.get(position).equals("Login")) {
                    LoginCache.getInstance().getPendingCache().clear();
                }
                Intent intent = null;
                try {
                    // Class.forName resolves the name at run time. When it fails, the stack trace
                    // is printed and intent stays null.
                    Class c = Class.forName(className);
                    intent = new Intent((Context) view, c);
                    // Only the Best News row gets the extra source_type with value 2.
                    if (keys.get(position).equals("Best News")) {
                        intent.putExtra("source_type", 2);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // The hidden test page asks for a password on every fifth click.
                if (keys.get(position).equals("Test Page, keep secret please!")) {
                    // Clicks 1 to 4 only increment the counter. Click 5 gives 5 % 5 == 0 and opens
                    // the prompt, and so does click 10. The secret row never starts its own
                    // activity here.
                    testPageClicks++;
                    if (testPageClicks % 5 == 0) {
                        // The view receives the iterator, which still holds the keys that
                        // loadItems left out of the list.
                        view.enterPassword(keyIterator);
                    }
                } else {
                    view.startActivityProxy(intent);
                }
            }
        }
    }

    /**
     * Callback from DebugMenu.populateMenu. It replaces the shared map and takes the secondary
     * handler from the current dataSource, so loadItems must have created dataSource first.
     */
    @Override
    public void onDataLoaded(Map<String, String> itemsValues) {
        items = itemsValues;
        secondaryHandler = dataSource.getDebugMenu();
    }
}
