package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 与View 剪贴板相关的工具类
 */

public final class ViewClipboardUtils {

    /**
     * Ignores null and only logs an IOException from close, so it can sit in a finally block
     * without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null view is ignored. SHOW_IMPLICIT marks the request as not coming directly from the
     * user.
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Skipped when the input method is not active. HIDE_NOT_ALWAYS leaves the keyboard up if it
     * was opened with SHOW_FORCED.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void copyText(CharSequence charSequence) {
        ClipboardManager cm = (ClipboardManager) AppContextHolder.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip has no label and holds only plain text.
            ClipData cd = ClipData.newPlainText(null, charSequence);
            cm.setPrimaryClip(cd);
        }
    }

    /**
     * Reads only the first clip item. Returns null when there is no clipboard service, no clip, or
     * the item has no text.
     */
    @Nullable
    public static CharSequence getClipboardText() {
        CharSequence content = null;
        ClipboardManager cm = (ClipboardManager) AppContextHolder.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData clip = cm.getPrimaryClip();
            if (clip != null) {
                CharSequence tmp = clip.getItemAt(0).getText();
                if (tmp != null) {
                    content = tmp;
                }
            }
        }
        return content;
    }

    /**
     * The stream is closed even when reading failed; in that case the result is null.
     */
    public static String readAndClose(InputStream inputStream) {
        String ret = readStream(inputStream);
        closeQuietly(inputStream);
        return ret;
    }

    /**
     * Reads to end of stream and decodes the bytes as UTF-8. Returns null for a null stream or on
     * IOException, and any partial data is dropped.
     */
    @Nullable
    public static String readStream(InputStream inputStream) {
        String ret = null;
        if (inputStream != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int k = -1;
            try {
                // read returns -1 at end of stream; otherwise only the first k bytes of b are
                // valid.
                while ((k = inputStream.read(b)) != -1) {
                    bos.write(b, 0, k);
                }
                ret = bos.toString("UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 可以在后台界面调用，这是最安全的
     */
    public static void dismissSafely(Dialog dialog){
        // Dismissing a dialog whose Activity is finishing or destroyed can throw. isDestroyed
        // exists only from API 17, so older devices check isFinishing alone. Any Throwable is
        // logged and dropped.
        if (dialog != null && dialog.isShowing()){
            try {
                // Expects the dialog context to be a ContextWrapper; a ClassCastException lands in
                // the catch.
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if(context instanceof Activity) {
                    Activity activity = (Activity)context;
                    if(!activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            } catch (Throwable t){
                t.printStackTrace();
            }
        }
    }
}
