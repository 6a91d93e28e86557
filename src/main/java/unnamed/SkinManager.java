/*
 * Client-side access to skin data served by the "skinplug" plugin through an ISkinProvider binder.
 * The singleton starts fetching the provider when it is created. Until the provider is set, every
 * lookup returns null or a default. Skin info, channel info and raw bundles are cached per id
 * after their first non-null remote result, and the bundle getters read fixed keys from those
 * bundles. The two isValid methods check decoded values against the -1 and -2 markers.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.ISkinProvider;

import java.util.HashMap;

public class SkinManager {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile SkinManager mInstance;

    /**
     * The three caches only ever hold non-null results, so a failed or null fetch is tried again
     * on the next call.
     */
    private HashMap<String, SkinInfo> skinInfos = new HashMap<>();

    private HashMap<String, SkinChannelInfo> channelInfos = new HashMap<>();

    private HashMap<String, Bundle> skinBundles = new HashMap<>();

    private ISkinProvider skinProvider;
    private Context context;
    /**
     * Set to true when a fetch starts, and reset only after the fetch has run, so overlapping
     * initProvider calls start no second fetch.
     */
    private boolean initializing = false;

    private SkinManager() {
        initProvider();
    }

    public static SkinManager getInstance() {
        if (mInstance == null) {
            synchronized (SkinManager.class) {
                if (mInstance == null) {
                    mInstance = new SkinManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Lets callers retry after a fetch that left skinProvider null.
     */
    public void ensureProvider() {
        if (skinProvider == null) {
            initProvider();
        }
    }

    private void initProvider() {
        if (!initializing) {
            initializing = true;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // A Throwable here is printed and leaves skinProvider null.
                        IBinder b = RePlugin.fetchBinder("skinplug", "SkinPlugin");

                        if (b != null) {
                            skinProvider = ISkinProvider.Stub.asInterface(b);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // The flag is reset through BackgroundExecutor.execute, so a new fetch cannot
                    // start until that task has run.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            initializing = false;
                        }
                    });
                }
            };

            // If the plugin is already in use, the fetch runs inline on the calling thread.
            // Otherwise it runs in the background, and the provider is not available right after
            // this returns.
            if (RePlugin.isPluginUsed("skinplug")) {
                runnable.run();
            } else {
                BackgroundExecutor.executeInBackground(runnable);
            }
        }
    }

    public SkinInfo getSkinInfo(String skinId) {
        // Null for two reasons: the provider is not ready yet, or the remote call returned or
        // threw nothing usable.
        if (skinProvider == null) {
            return null;
        }
        SkinInfo skinInfo = skinInfos.get(skinId);
        if (skinInfo == null) {
            try {
                skinInfo = skinProvider.getSkinInfo(skinId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (skinInfo != null) {
                skinInfos.put(skinId, skinInfo);
            }
        }
        return skinInfo;
    }

    public SkinChannelInfo getChannelInfo(String skinId) {
        if (skinProvider == null) {
            return null;
        }

        SkinChannelInfo channelInfo = channelInfos.get(skinId);
        if (channelInfo == null) {
            try {
                channelInfo = skinProvider.getChannelInfo(skinId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (channelInfo != null) {
                channelInfos.put(skinId, channelInfo);
            }
        }
        return channelInfo;
    }
    
    /**
     * Backs all the keyed getters below. One bundle per id supplies several keys, so it is fetched
     * once and shared.
     */
    private Bundle getSkinBundle(String id){
        if (skinProvider == null) {
            return null;
        }

        Bundle bundle = skinBundles.get(id);
        if (bundle == null) {
            try {
                bundle = skinProvider.getSkinBundle(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bundle != null) {
                skinBundles.put(id, bundle);
            }
        }
        
        return bundle;
    }

    public boolean isSpecialSkin(String skinId){
        Bundle bundle = getSkinBundle(skinId);
        return bundle != null && bundle.getBoolean("is_special_type");
    }

    public String getNormalSkinId(String skinId){
        Bundle bundle = getSkinBundle(skinId);
        // Falls back to "" only when there is no bundle. A bundle without the key gives null.
        return bundle != null ? bundle.getString("corresponding_normal_skinId") : "";
    }

    public int getNaviBgDrawableId(String skinId){
        Bundle bundle = getSkinBundle(skinId);
        // -1 when there is no bundle or no "navi_channel_bg_drawable_id" key.
        return bundle != null ? bundle.getInt("navi_channel_bg_drawable_id",-1) : -1;
    }

    public int getChannelTeamBg(String skinId){
        Bundle bundle = getSkinBundle(skinId);
        return bundle != null ? bundle.getInt("channel_team_bg",-1) : -1;
    }

    public String getSkinName(String skinId){
        Bundle bundle = getSkinBundle(skinId);
        return bundle != null ? bundle.getString("skin_name") : "";
    }

    public String getSkinUrl(String skinId){
        Bundle bundle = getSkinBundle(skinId);
        return bundle != null ? bundle.getString("skin_url") : "";
    }

    public CardSkin getCardSkin(int cardType) {
        CardSkin skin = new CardSkin();
        // The key is built from the card type. For example, cardType 3 reads the bundle "card_3".
        // A new CardSkin is always returned, with imagePath "" when there is no bundle.
        Bundle bundle = getSkinBundle("card_" + cardType);
        skin.imagePath = bundle != null ? bundle.getString("image_path") : "";
        return skin;
    }

    public Context getContext() {
        // The plugin context is cached on first success. A null result is fetched again on the
        // next call.
        return context != null ? context : (context = RePlugin.fetchContext("skinplug"));
    }

    public boolean isValidSkinInfo(SkinInfo skinInfo) {
        // Every color or drawable field must differ from -1. The status bar color goes through the
        // broader isValidValue check instead.
        return skinInfo != null
                && isSet(skinInfo.getTitleColor())
                && isSet(skinInfo.getTextColor())
                && isSet(skinInfo.getTabBg())
                && isSet(skinInfo.getIconColor())
                && isSet(skinInfo.getNaviBg())
                && isSet(skinInfo.getNaviIcon())
                && isSet(skinInfo.getSearchBg())
                && isSet(skinInfo.getDividerColor())
                && isSet(skinInfo.getSelectedColor())
                && isValidValue(skinInfo.getStatusBarColor());
    }

    public boolean isValidChannelInfo(SkinChannelInfo channelInfo) {
        return channelInfo != null
                && isSet(channelInfo.getMainColor())
                && isSet(channelInfo.getTabColor())
                && isSet(channelInfo.getTabIcon())
                && isValidValue(channelInfo.getHeaderAlpha())
                && isValidValue(channelInfo.getFooterAlpha());
    }
    private static boolean isValidValue(int value) {
        // Accepts 0 and above, plus -1 and -2. For example, -3 fails.
        return value >= 0 || value == -2 || value == -1;
    }
    private static boolean isSet(int v) {
        // Only -1 counts as unset, so -2 or any other negative passes.
        return v != -1;
    }
}
