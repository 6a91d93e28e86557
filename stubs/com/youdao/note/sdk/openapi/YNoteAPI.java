// Stand-in for the Youdao Note share SDK (not served). Youdao Note can't be reached here: it counts
// as not installed and no note is ever written.
package com.youdao.note.sdk.openapi;

import android.content.Context;

public class YNoteAPI {

    public YNoteAPI(Context context) {
    }

    public boolean isYNoteAppInstalled() {
        return false;
    }

    /**
     * Writes a note with the picture when imageUrl is set; false when not written.
     */
    public boolean sendNote(String title, String content, String imageUrl) {
        return false;
    }
}
