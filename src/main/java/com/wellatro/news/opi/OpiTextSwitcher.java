package com.wellatro.news.opi;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Makes the text views that the search hint switcher rolls between.
 */
public class OpiTextSwitcher {
    public static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }
}
