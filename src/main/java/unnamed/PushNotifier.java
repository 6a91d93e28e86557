/*
 * Turns incoming push payloads into launch intents and system notifications. getNotification asks
 * buildLaunchIntent to route the payload to a screen, derives a request id with computeNotifyId,
 * makes sure the "zxpad" channel exists, then has buildNotification assemble the notification.
 * When an image URL is given and the brand and API allow images, attachBigPicture downloads the
 * image and hands a refreshed notification to the static callback. setCallback must be called for
 * downloaded images to be posted. The remaining statics are brand, type and dialog checks plus
 * channel setup.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.replugin.liveplug.PluginRouterActivity;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

@NBSInstrumented
public class PushNotifier {

    /**
     * Ids of notifications whose big-picture download has started; an id is removed only when its
     * download fails.
     */
    public static Set<Integer> notifyIds = new HashSet<>();
    /**
     * Receives notifications rebuilt after an image download; while this is null, downloaded
     * images are never posted.
     */
    private static NotifyCallback callback = null;

    /**
     * Called once an image is ready, with the id that was passed to buildNotification.
     */
    public interface NotifyCallback {
        void notify(int notifyId, Notification notification);
    }

    /**
     * The payload must be non-null. reportOpenApp and syncIfLoggedIn run even when this ends up
     * returning null. Null means neither the marker nor the push type produced a target, and then
     * no extras are set and no background task is queued.
     */
    public static Intent buildLaunchIntent(Context context, PushPayload pushPayload, int sourceType) {
        HipuApplication.getInstance().reportOpenApp();
        AccountUtils.syncIfLoggedIn();

        PushMeta pushMeta = new PushMeta();

        Log.d("Push", "getLaunchIntent : " + pushPayload.pushType);
        pushMeta.pushId = pushPayload.pushId;
        // sourceType is copied only when meta is present, so a payload without meta yields a
        // PushMeta holding just pushId.
        if (pushPayload.meta != null) {
            pushMeta.type = pushPayload.meta.type;
            pushMeta.docId = pushPayload.meta.docId;
            pushMeta.extraData = pushPayload.meta.extraData;
            pushMeta.channelId = pushPayload.meta.channelId;
            pushMeta.sourceType = sourceType;

            pushMeta.extraF = pushPayload.meta.extraF;
            pushMeta.extraG = pushPayload.meta.extraG;
        }

        // The marker route takes priority; type routing below is tried only when it returns null.
        Intent launchIntent = PushIntentHandler.buildLaunchIntent(context, pushPayload.passThrough);

        if (launchIntent == null) {
            // Matching is case-sensitive, and an unknown type leaves the intent null. The two live
            // types share one router and differ only in the plugin name passed.
            if ("news".equals(pushPayload.pushType)) {
                launchIntent = NewsActivity.generateLaunchIntentForPushNews(context, pushPayload.pushId, pushPayload.content, pushPayload.docType, pushPayload.docSource, pushPayload.docExtra);
            } else if ("topic".equals(pushPayload.pushType)) {
                launchIntent = ArticleNavigator.buildPushNewsListIntent(context, pushPayload.pushId, pushPayload.content, pushMeta);
            } else if ("url".equals(pushPayload.pushType)) {
                launchIntent = HipuWebViewActivity.generateLaunchIntentForUrlPush(context, pushPayload.pushId, pushPayload.content);
            } else if ("channel".equals(pushPayload.pushType)) {
                launchIntent = ArticleNavigator.buildPushChannelIntent(context, pushPayload.pushId, pushPayload.channelName, pushMeta);
            } else if ("comment_reply".equals(pushPayload.pushType)) {
                launchIntent = CommentDetailActivity.generateLaunchIntentForReplyPush(context, pushPayload.pushId, pushPayload.commentId, pushPayload.replyId);
            } else if ("wemedia".equals(pushPayload.pushType)) {
                launchIntent = new WeMediaApplyHelper(context).getApplyIntent(pushPayload.pushId);
            } else if ("news_live".equals(pushPayload.pushType)) {
                launchIntent = PluginRouterActivity.generateLaunchIntentForZhiboPush(context, pushPayload, "zhibo_video");
            } else if ("tuwen_live".equals(pushPayload.pushType)) {
                launchIntent = PluginRouterActivity.generateLaunchIntentForZhiboPush(context, pushPayload, "zhibo_sports");
            } else if ("theme".equals(pushPayload.pushType)) {
                // Can still yield null when meta is missing or its type is not one of the four
                // theme types.
                launchIntent = buildThemeIntent(context, pushPayload);
            }
        }

        if (launchIntent == null) {
            return null;
        }

        // Queued before the intent is returned, so an active immersive video player is released
        // off the calling thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayerManager2.getInstance().isImmersive()) {
                    VideoPlayerManager2.getInstance().releasePresenter();
                }
            }
        });

        // PushIntentHandler reads this push_meta extra back when a marked intent is opened.
        launchIntent.putExtra("push_meta", pushMeta);
        // NEW_TASK is needed because the intent is started outside an activity through a
        // PendingIntent. CLEAR_TOP brings an existing instance of the target to the top instead of
        // stacking another.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Starts random and is replaced by the content hash, or else the title hash. For example,
        // content "abc" gives "abc".hashCode() = 96354. This can differ from computeNotifyId,
        // which prefers pushId plus title.
        int notifyId = new Random(System.currentTimeMillis()).nextInt();
        if (pushPayload.content != null) {
            notifyId = pushPayload.content.hashCode();
        } else if (pushPayload.title != null) {
            notifyId = pushPayload.title.hashCode();
        }
        launchIntent.putExtra("notifyId", notifyId);
        ThemeActionTracer.getInstance().pushEvent(null, ThemeActionTracer.PUSH);

        return launchIntent;
    }

    /**
     * Assembles an auto-cancel notification on the "zxpad" channel with app icons and a delete
     * intent. When images are allowed it also gets a big-picture style whose real image is fetched
     * later. requestUrl is the image URL, and an empty value gives a plain notification.
     */
    private static Notification buildNotification(Context context, int notifyId, String title, String text,
                                                  int hour, boolean playSound, PendingIntent contentIntent, String requestUrl) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(com.wellatro.news.R.drawable.status_icon)
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), com.wellatro.news.R.drawable.push_logo01))
                .setColor(context.getResources().getColor(R.color.navi_bar_bg))
                .setContentText(text)
                .setChannelId("zxpad")
                .setContentIntent(contentIntent);

        // Muting clears the sound; otherwise the device default sound is used.
        if (!playSound) {
            builder.setSound(null);
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }

        // KITKAT_WATCH is API 20, so public lock-screen visibility applies from API 21 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {//为锁屏优化
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        Intent deleteIntent = new Intent(context, HipuService.class);
        deleteIntent.putExtra("delete_id", notifyId);
        deleteIntent.putExtra("service_type", 2000);

        builder.setAutoCancel(true);
        // notifyId as request code gives each notification its own delete PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
        builder.setDeleteIntent(PendingIntent.getService(context, notifyId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        boolean enable_images = true;

        // Big pictures are off on Xiaomi and Oppo brands and below API 23, whatever requestUrl
        // holds.
        if ("xiaomi".equalsIgnoreCase(Build.BRAND)) enable_images = false;
        if ("oppo".equalsIgnoreCase(Build.BRAND)) enable_images = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) enable_images = false;

        if (!TextUtils.isEmpty(requestUrl) && enable_images) {
            // A bundled placeholder is shown until attachBigPicture replaces it with the
            // downloaded image.
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.pic_placeholder))
                    .setBigContentTitle(title)
                    .setSummaryText(text));
        }

        Notification notification;
        // getNotification is the builder call before API 16; build is used from JELLY_BEAN on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.getNotification();
        } else {
            notification = builder.build();
        }

        if (!TextUtils.isEmpty(requestUrl) && enable_images) {
            NotifyCallback currentCallback = callback;
            if (!TextUtils.isEmpty(requestUrl)) {
                // Looks up the big_picture view id, in the flyme package on Meizu and android
                // elsewhere, so the downloaded bitmap can be set into the expanded RemoteViews.
                int bigPictureId = context.getResources().getIdentifier("big_picture",
                        "id", "meizu".equalsIgnoreCase(Build.BRAND) ? "flyme" : "android");
                // Requests a 512 by 256 variant of the image URL.
                String sizedImageUrl = ImageDownloadManager.buildSizedImageUrl(requestUrl, 512, 256);

                // Starts an asynchronous download; the notification returned below still carries
                // the placeholder.
                attachBigPicture(sizedImageUrl, builder, notification, notifyId,
                        notification.bigContentView, bigPictureId, R.drawable.pic_placeholder, title, text);
            }
        }

        return notification;
    }

    /**
     * Returns null when the payload or context is null or when buildLaunchIntent finds no target.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Notification getNotification(Context context, PushPayload pushPayload, String requestUrl) {
        Intent intent;
        if (null == pushPayload
                || null == context
                || null == (intent = buildLaunchIntent(context, pushPayload, 1))) {
            return null;
        }

        Log.d("YdPushUtil", "YdPushUtil- getNotification :" + pushPayload.toString());
        // Used as the request code for both PendingIntents and passed to buildNotification for the
        // delete intent and the image callback.
        int notifyId = computeNotifyId(pushPayload);

        // FLAG_ONE_SHOT lets this PendingIntent fire once; FLAG_UPDATE_CURRENT replaces the extras
        // of an existing one with the same request code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String title = pushPayload.title;

        // An empty title falls back to the app name.
        if (TextUtils.isEmpty(pushPayload.title)) {
            title = context.getString(cn.jiguang.R.string.app_name);
        }

        String text = pushPayload.content;
        // A non-empty requestUrl argument replaces the content text, while the image URL handed to
        // buildNotification comes from pushPayload.notifyTag.
        if (!TextUtils.isEmpty(requestUrl)) {
            text = requestUrl;
        }

        // Sound plays only if it is not muted app-wide, the payload allows it, the hour is 7 to 22
        // inclusive and navType is neither 5 nor 6. For example, hour 23 or hour 6 is silent, and
        // hour 7 may play.
        boolean playSound = !HipuApplication.getInstance().mbMutePushSound
                && pushPayload.soundEnabled
                && !(hour >= 23 || hour <= 6)
                && !isTypeFive(pushPayload.navType)
                && !isTypeSix(pushPayload.navType);

        Notification notification;

        // 创建渠道
        PushNotifier.createChannel(context);

        // 创建通知
        notification = PushNotifier.buildNotification(context, notifyId, title, text, hour, playSound, contentIntent, pushPayload.notifyTag);

        // Type-5 notifications cannot be swiped away while BoxedBooleans.BOXED_FALSE is false.
        if (isTypeFive(pushPayload.navType) && !BoxedBooleans.BOXED_FALSE) {
            notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
        }

        // For other types, clicking goes through HipuService with the whole payload and service
        // type 2001. This replaces the activity PendingIntent built above, which remains only for
        // nav types 5 and 6.
        if (!isTypeFive(pushPayload.navType)
                && !isTypeSix(pushPayload.navType)) {
            //set up click intent
            Intent serviceIntent = new Intent(context, HipuService.class);
            serviceIntent.putExtra("push_data", pushPayload);
            serviceIntent.putExtra("service_type", 2001);

            notification.contentIntent = PendingIntent.getService(context, notifyId, serviceIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        }

        return notification;
    }

    /**
     * Derives a repeatable id so the same push maps to the same notification. comment_reply hashes
     * pushId + commentId + replyId, where a null part becomes the text "null". Other types try
     * pushId+title, then pushId, content and title, in that order; if all are empty the id is 0.
     * Example: pushId "a" with title "b" gives "ab".hashCode() = 3105.
     */
    public static int computeNotifyId(PushPayload pushPayload) {
        if ("comment_reply".equalsIgnoreCase(pushPayload.pushType)) {
            String idBase = pushPayload.pushId + pushPayload.commentId + pushPayload.replyId;
            Log.d("Push", "notify id : " + idBase);
            return idBase.hashCode();
        } else {
            int pushId = 0;
            if (!TextUtils.isEmpty(pushPayload.pushId)) {
                if (!TextUtils.isEmpty(pushPayload.title)) {
                    pushId = (pushPayload.pushId + pushPayload.title).hashCode();
                } else {
                    pushId = pushPayload.pushId.hashCode();
                }
            } else if (!TextUtils.isEmpty(pushPayload.content)) {
                pushId = pushPayload.content.hashCode();
            } else if (!TextUtils.isEmpty(pushPayload.title)) {
                pushId = pushPayload.title.hashCode();
            }

            return pushId;
        }
    }

    /**
     * Static and replaced on each call, so only the latest callback receives image updates.
     */
    public static void setCallback(NotifyCallback cb) {
        callback = cb;
    }

    /**
     * Maps Build.BRAND, ignoring case, to a code; huawei and honor share 0x20, and any unlisted
     * brand gets 0x40.
     */
    public static int getBrandCode() {
        String brand = Build.BRAND;
        if ("huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand)) {
            return 0x20;
        } else if ("meizu".equalsIgnoreCase(brand)) {
            return 0x30;
        } else if ("xiaomi".equalsIgnoreCase(brand)) {
            return 0x10;
        } else if ("nubia".equalsIgnoreCase(brand)) {
            return 0x50;
        } else if ("ZTE".equalsIgnoreCase(brand)) {
            return 0x60;
        } else if ("oppo".equalsIgnoreCase(brand)) {
            return 0x70;
        } else if ("vivo".equalsIgnoreCase(brand)) {
            return 0x80;
        } else if ("samsung".equalsIgnoreCase(brand)) {
            return 0x90;
        }
        return 0x40;
    }

    /**
     * The same nine types buildLaunchIntent routes by type, but matched here ignoring case,
     * whereas buildLaunchIntent compares exactly.
     */
    public static boolean isNavigablePushType(String pushType) {
        return "comment_reply".equalsIgnoreCase(pushType)
                || "url".equalsIgnoreCase(pushType)
                || "channel".equalsIgnoreCase(pushType)
                || "news".equalsIgnoreCase(pushType)
                || "wemedia".equalsIgnoreCase(pushType)
                || "news_live".equalsIgnoreCase(pushType)
                || "tuwen_live".equalsIgnoreCase(pushType)
                || "topic".equalsIgnoreCase(pushType)
                || "theme".equalsIgnoreCase(pushType);
    }

    /**
     * Downloads the image to a temp file, then either sets it into the expanded RemoteViews of the
     * built notification or, when there are none, rebuilds the notification with a big-picture
     * style. Either result goes to the callback under the same id.
     */
    private static void attachBigPicture(final String requestUrl,
                                          final NotificationCompat.Builder builder,
                                          final Notification notification,
                                          final int notifyId, final RemoteViews remoteViews,
                                          @IdRes final int viewId, @DrawableRes int placeHolderId,
                                          final String title, final String text) {
        String dirPath = FileCacheUtils.getImageDir() + "/push_image";
        File dir = new File(dirPath);
        // mkdir creates only the last level, so the image dir must already exist; a failure is
        // only logged and the download still starts.
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                Logger2.log("Push", "Create push temp folder failed.");
            }
        }

        // Recorded before the download starts; only the error listener removes it again.
        notifyIds.add(notifyId);
        final String filePath = buildImagePath(requestUrl);
        new DownloadToFileRequest(requestUrl, new Response.Listener<Void>() {
            @Override
            public void onResponse(Void response) {
                // Without RemoteViews the builder route is used; with them, the already built
                // notification is updated in place.
                boolean bigPic = (null == remoteViews);
                File file = new File(filePath);
                // A missing file means nothing is posted and the placeholder notification stays.
                if (!file.exists()) {
                    return;
                }
                try {
                    Bitmap bigImage = NBSBitmapFactoryInstrumentation.decodeFile(filePath);
                    if (!bigPic) {
                        remoteViews.setImageViewBitmap(viewId, bigImage);
                    } else {
                        builder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigImage)
                                .setBigContentTitle(title)
                                .setSummaryText(text));
                    }

                } catch (Exception ignored) {

                } finally {
                    // The temp file is deleted whether or not decoding worked.
                    file.delete();
                }

                // The callback fires even if decoding failed; in that case the builder route
                // re-posts the placeholder style.
                if (bigPic) {
                    if (callback != null) {
                        Notification newNotification;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            newNotification = builder.getNotification();
                        } else {
                            newNotification = builder.build();
                        }

                        callback.notify(notifyId, newNotification);
                    }
                } else {
                    if (callback != null) {
                        callback.notify(notifyId, notification);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure no update is sent and the id is dropped from notifyIds.
                notifyIds.remove(notifyId);
            }
        }, filePath);
    }

    /**
     * Must match the directory attachBigPicture creates; FileCacheUtils derives the file name from
     * the URL.
     */
    private static String buildImagePath(String requestUrl) {
        String name = FileCacheUtils.buildImageFileName(requestUrl, 4, null);
        String dirPath = FileCacheUtils.getImageDir() + "/push_image";

        return dirPath + "/" + name;
    }

    /**
     * getNotification treats navType 5 as silent, keeps its direct activity click intent, and may
     * make it non-clearable.
     */
    public static boolean isTypeFive(int pushType) {
        return pushType == 5;
    }

    /**
     * getNotification treats navType 6 as silent and keeps its direct activity click intent, but
     * leaves it clearable.
     */
    public static boolean isTypeSix(int pushType) {
        return pushType == 6;
    }

    /**
     * True only when every condition holds, checked in order with short-circuiting. The user has
     * visited the news activity at least twice, the user token is "g181" ignoring case, and the
     * network type is 1. The tip dialog must not have been shown before, the app must allow
     * dialogs, the user must be logged in, and RuleManager must permit dialog type getDialogType()
     * with 1.
     */
    public static boolean shouldShowDialog() {
        return HipuApplication.getInstance().visitNewsActivity >= 2
                && "g181".equalsIgnoreCase(ClientInfoManager.getInstance().userToken)
                && NetworkUtils.getNetworkType() == 1
                && !GlobalPrefs.getInstance().isAlreadyShowPushTipDialog()
                && HipuApplication.getInstance().canShowDialog()
                && AccountManager.getInstance().isLoggedIn()
                && RuleManager.getInstance().canShow(new int[]{getDialogType(), 1});
    }

    /**
     * Reflects the user's app-level notification setting, read through the application context.
     */
    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(ClientInfoManager.getInstance().getApplication()).areNotificationsEnabled();
    }

    /**
     * Exact, case-sensitive match on meta.type, with "topic" counted too; a payload without meta
     * returns false.
     */
    public static boolean isNormalOrListPush(PushPayload pushPayload) {
        return pushPayload.meta != null &&
                ("normal".equals(pushPayload.meta.type)
                        || "list".equals(pushPayload.meta.type)
                        || "topic".equals(pushPayload.meta.type));
    }

    /**
     * Dialog type passed to RuleManager by shouldShowDialog.
     */
    public static int getDialogType() {
        return 2;
    }

    /**
     * Maps a theme push's meta.type to a screen; any other type, or a null payload or meta, gives
     * null. All three targets carry source type 26 and use pushId as the channel or source id.
     */
    public static Intent buildThemeIntent(Context context, PushPayload pushPayload) {
        if (pushPayload == null || pushPayload.meta == null) {
            return null;
        }

        Intent intent = null;
        String type = pushPayload.meta.type;
        if ("all_theme".equals(type) || "shorttext_theme".equals(type)) {//图文频道
            // Both text theme types open the same channel screen, with fromId and channelId both
            // set to pushId.
            Channel channel = new Channel();
            channel.fromId = pushPayload.pushId;
            channel.channelId = channel.fromId;
            channel.name = pushPayload.channelName;
            intent = SimpleThemeChannelActivity.generateIntent(context, channel, 0, 26);
        } else if ("shortvideo_theme".equals(type)) {//短视频频道
            intent = new VineActivityBuilder(context, 2)
                    .withSourceType(26)
                    .fromHome()
                    .withFromId(pushPayload.pushId)
                    .getIntent();
        } else if ("video_theme".equals(type)) {//视频频道
            // An empty NewsItem is sent as the card, so impid and logmeta carry its default
            // values; the channel comes from channelid and from_id.
            NewsItem item = new NewsItem();
            intent = new Intent(context, VideoImmerseActivity.class);
            intent.putExtra("card", item);
            intent.putExtra("pageType", NewsItem.PageType.Video);
            intent.putExtra("fromhot", false);
            intent.putExtra("source_type", 26);
            intent.putExtra("channelid", pushPayload.pushId);
            intent.putExtra("video_live", true);
            intent.putExtra("scroll_to_comment", false);
            intent.putExtra("impid", item.impId);
            intent.putExtra("logmeta", item.logMeta);
            intent.putExtra("immerse_data_source", 2);
            intent.putExtra("immerse_title", pushPayload.channelName);
            intent.putExtra("from_id", pushPayload.pushId);
        }

        return intent;
    }

    /**
     * Recognises the same four types buildThemeIntent handles; a null meta gives false.
     */
    public static boolean isThemePush(PushMeta pushMeta) {
        if (pushMeta != null) {
            String type = pushMeta.type;

            return "all_theme".equals(type)
                    || "shorttext_theme".equals(type)
                    || "shortvideo_theme".equals(type)
                    || "video_theme".equals(type);
        }

        return false;
    }

    /**
     * On API 26+ registers the "zxpad" channel that buildNotification posts to, at default
     * importance and named after the app. Below API 26 channels do not exist and nothing happens.
     * getNotification calls it every time, since re-creating an existing channel id is allowed.
     */
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String appName = context.getString(cn.jiguang.R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel("zxpad",
                    appName, NotificationManager.IMPORTANCE_DEFAULT);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Like createChannel, but for "zxpad_2" with sound, lights and vibration turned off;
     * buildNotification sets "zxpad", not this channel.
     */
    public static void createSilentChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String appName = context.getString(cn.jiguang.R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel("zxpad_2",
                    appName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }

}
