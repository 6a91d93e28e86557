/*
 * Static helpers around the account held by AccountManager: a guest test, the current user id,
 * binding comment authors into views, and loading the profile photo. setProfileImage first looks
 * for a cached file at the path FileCacheUtils derives from the profile URL and decodes it through
 * decodeCachedBitmap, which deletes unreadable files. On a miss it calls downloadProfileImage,
 * which writes to that same path and posts a ProfileRefreshEvent so listeners can run
 * setProfileImage again. cacheAvatar copies a local avatar file into the cache slot for a new URL
 * through copyFile and copyStream, which check the byte count against the source length.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class AccountUtils2 {

    public static String TAG = "AccountUtils";

    /**
     * A user counts as a guest when no account exists, the username carries the HG_ prefix, or the
     * profile URL is empty; a null username alone does not make a guest.
     */
    public static boolean isGuest() {
        Account2 account = AccountManager.getInstance().getAccount();
        return account == null || (account.username != null && account.username.startsWith("HG_")) || TextUtils.isEmpty(account.profileUrl);
    }

    /**
     * Returns the account's utk, or an empty string when there is no account or no utk, so callers
     * such as isCurrentUser can call equals on the result without a null check.
     */
    public static String getUserId() {
        String utk = "";

        Account2 account = AccountManager.getInstance().getAccount();
        if (account != null && account.utk != null) {
            utk = account.utk;
        }

        return utk;
    }

    /**
     * Assumes an account exists; setProfileImage reaches this only after its own null check. The
     * file lands at the same cache path setProfileImage reads, and the posted event lets the UI
     * repeat that read. No event is posted unless onResponse runs.
     */
    private static void downloadProfileImage() {
        Account2 accoutnt = AccountManager.getInstance().getAccount();
        String photoUrl = accoutnt.profileUrl;
        Logger2.debug(TAG, "downloadProfileImage url = " + photoUrl);
        final String targetFilePath = FileCacheUtils.getImagePath(photoUrl, 0, null);

        new DownloadToFileRequest(photoUrl, new Response.Listener<Void>() {
            @Override
            public void onResponse(Void response) {
                onFileDownloaded(response);
            }

            public void onFileDownloaded(Void response) {
                EventBus.getDefault().post(new ProfileRefreshEvent());
            }
        }, null, targetFilePath);
    }

    /**
     * True only when the item has an author and that author's utk equals the current user id.
     */
    public static boolean isCurrentUser(AuthorHolder item) {
        String utk = getUserId();
        UserInfo user = item.getAuthor();

        return user != null && utk.equals(user.utk);
    }

    /**
     * With an author, the nickname and the author's profile image are shown; without one, the
     * description falls back from commentText to fallbackText and the icon uses comment.imageUrl.
     * A null comment leaves both views untouched.
     */
    public static void bindUserInfo(final YdNetworkImageView userIcon, TextView descriptionView, CommentCard comment) {
        if (comment != null) {
            if (comment.getAuthor() != null) {
                if (descriptionView != null) {
                    if (!TextUtils.isEmpty(comment.getAuthor().nickname)) {
                        descriptionView.setText(comment.getAuthor().nickname);
                        descriptionView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the view's space in the layout, unlike GONE.
                        descriptionView.setVisibility(View.INVISIBLE);
                    }

                }

                if (userIcon != null) {
                    if (!TextUtils.isEmpty(comment.getAuthor().profile)) {
                        // Only profile values starting with "http" are drawn as a circle; other
                        // values are still loaded, just not rounded.
                        boolean circle = comment.getAuthor().profile.startsWith("http");
                        userIcon.setImageUrl(comment.getAuthor().profile, 4, circle);
                    }
                }
            } else {
                if (descriptionView != null) {
                    if (!TextUtils.isEmpty(comment.commentText)) {
                        descriptionView.setVisibility(View.VISIBLE);
                        descriptionView.setText(comment.commentText);
                    } else if (!TextUtils.isEmpty(comment.fallbackText)) {
                        descriptionView.setVisibility(View.VISIBLE);
                        descriptionView.setText(comment.fallbackText);
                    } else {
                        descriptionView.setVisibility(View.INVISIBLE);
                    }
                }

                if (userIcon != null) {
                    // In this branch the URL is passed even when empty, and it is never drawn as a
                    // circle.
                    userIcon.setImageUrl(comment.imageUrl, 4, false);
                }
            }
        }
    }

    /**
     * Guests get one of two default drawables, picked by the ad config channel check. Signed-in
     * users get the cached photo cropped to a circle; if no usable cache exists, the view is left
     * unchanged and a download starts, whose completion event can lead to a second call.
     */
    public static void setProfileImage(ImageView userImg) {
        if (userImg == null) {
            return;
        }

        if (isGuest()) {
            if (AdConfigManager.getInstance().isXiaomiChannel()) {
                userImg.setImageResource(R.drawable.profile_xiaomi_default);
            } else {
                userImg.setImageResource(R.drawable.profile_default);
            }
        } else {
            Account2 account = AccountManager.getInstance().getAccount();
            // The account is read again here, so it gets its own null check before profileUrl is
            // used.
            if (account == null) {
                return;
            }
            String photoUrl = account.profileUrl;
            Bitmap bitmap = null;
            // This is the same path downloadProfileImage writes to, so a finished download is
            // found on the next call.
            String targetFilePath = FileCacheUtils.getImagePath(photoUrl, 0, null);
            if (new File(targetFilePath).exists()) {
                bitmap = decodeCachedBitmap(targetFilePath);
            }
            if (bitmap == null) {
                downloadProfileImage();
            } else {
                Logger2.debug(TAG, "setProfileImage has cache");
                applyBitmap(userImg, bitmap);
            }
        }
    }

    public static String getAvatarPath() {
        return getCacheDir() + "/avatar.jpg";
    }

    public static String getCacheDir() {
        return getCacheDirPath();
    }

    /**
     * On API 9 and up, the external cache is chosen when media is mounted or external storage is
     * not removable; isExternalStorageRemovable exists only from API 9, so older versions use the
     * mounted check alone. Either cache getter can return null, and the resulting
     * NullPointerException is caught, leaving the path empty.
     */
    private static String getCacheDirPath() {
        Context context = HipuApplication.getInstanceApplication().getBaseContext();
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ?
                        context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
            } catch (NullPointerException e) {

            }


        } else {
            try {
                path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
            } catch (NullPointerException e) {

            }
        }
        return path;
    }

    /**
     * Returns null when the file cannot be decoded or decoding throws; in both cases the file is
     * deleted so the next call downloads a fresh copy instead of failing on the same file again.
     */
    private static Bitmap decodeCachedBitmap(String targetFilePath) {
        Bitmap bitmap = null;
        try {
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(targetFilePath);
            if (bitmap == null) {
                new File(targetFilePath).delete();
            }
        } catch (Exception e) {
            new File(targetFilePath).delete();
        }
        return bitmap;
    }

    private static void applyBitmap(ImageView userImg, Bitmap bitmap) {
        if (userImg == null || bitmap == null) {
            return;
        }
        // The view receives the circle-cropped copy made by BitmapUtils.toCircle, not the decoded
        // bitmap itself.
        userImg.setImageBitmap(BitmapUtils.toCircle(bitmap));
    }


    //如果头像的url与本地不同
    public static void cacheAvatar(String url) {
        // Copies the local avatar into the cache slot for the new URL, so setProfileImage finds it
        // without downloading. An empty URL, or one equal to the stored profile URL, returns
        // early; the account must be non-null because its profileUrl is read. Copy errors are
        // printed and dropped.
        Account2 account = AccountManager.getInstance().getAccount();

        if (TextUtils.isEmpty(url) || url.equals(account.profileUrl)) {//路径相同，不同重新下载
            return;
        }

        try {
            copyFile(AccountUtils2.getAvatarPath(), FileCacheUtils.getImagePath(url, 0, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when either path is empty or the source is not a readable regular file. Creates
     * the target's missing parent directories, then copies; if the output cannot be opened the
     * input is closed before rethrowing, and a failed copy deletes the partial target before
     * rethrowing.
     */
    public static void copyFile(String src, String target) throws IOException {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(target)) {
            return;
        }

        File srcFile = new File(src);
        File targetFile = new File(target);

        if (srcFile.exists() && srcFile.isFile() && srcFile.canRead()) {

            if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }

            // copyStream closes both streams in its finally block, through their buffered
            // wrappers, so no close follows it here.
            final FileInputStream inputStream = new FileInputStream(src);
            final FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(target);
            } catch (IOException e) {
                inputStream.close();
                throw e;
            }
            try {
                copyStream(inputStream, outputStream, srcFile.length());
            } catch (IOException e) {
                if (targetFile != null && targetFile.exists()) {
                    targetFile.delete();
                }
                throw e;
            }
        }
    }

    /**
     * @param inputStream input stream
     * @param outputStream output stream
     * @param expect length
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream, long expect) throws IOException {
        // Counts the copied bytes and throws when expect is positive and the total differs. For
        // example, a 10000-byte source is read in chunks of 4096, 4096 and 1808; any total other
        // than 10000 raises "copy is not completed". An expect of 0 skips the check.
        if (inputStream == null || outputStream == null) {
            return;
        }
        BufferedInputStream in = new BufferedInputStream(inputStream);
        BufferedOutputStream out = new BufferedOutputStream(outputStream);
        try {
            byte[] bytes = new byte[4096];
            int bytesRead;
            int fsize = 0;
            while ((bytesRead = in.read(bytes)) != -1) {
                out.write(bytes, 0, bytesRead);
                fsize += bytesRead;
            }
            // The flush comes before the length check; on a mismatch, copyFile then deletes the
            // written target.
            out.flush();
            if (expect > 0 && fsize != expect) {
                throw new IOException("copy is not completed");
            }

        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

}
