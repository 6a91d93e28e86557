/*
 * Shows a plain text item. bind sets the text. onClick opens the item's URL in a web view activity
 * and passes logMeta and impId along. dispatchSelectedText hands the current text selection to a
 * Handler, and the font-size listener rescales the text from a base size captured once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

@NBSInstrumented
public class JikeTextViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener, DisplayUtil.FontSizeListener {
    private static final String TAG = JikeTextViewHolder.class.getSimpleName();

    /**
     * The base size in dp, read from the layout's text size the first time. Every later change
     * rescales from it, so scaling never compounds.
     */
    @Dimension(unit = Dimension.DP)
    private float baseFontSize;

    private NewsArticle item;
    private TextView contentView;

    public JikeTextViewHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        DisplayUtil.addFontSizeListener(this);
        onFontSizeChange();
    }

    public void bind(NewsArticle newsItem) {
        if (newsItem == null) {
            return;
        }
        item = newsItem;
        contentView.setText(item.content);
    }

    /**
     * An empty or null link leaves without starting anything. Otherwise the bound item's logMeta
     * and impId go along as extras.
     */
    private void openSourceLink(String linkSource) {
        Log.v(TAG, "show source linkage:" + linkSource);

        if (TextUtils.isEmpty(linkSource)) {
            return;
        }

        Context context = itemView.getContext();

        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", linkSource);
        intent.putExtra("logmeta", item.logMeta);
        intent.putExtra("impid", item.impId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (item != null) {
            openSourceLink(item.url);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void dispatchSelectedText(Handler mHandler) {
        int startSelection = contentView.getSelectionStart();
        int endSelection = contentView.getSelectionEnd();
        // -1 from either end means there is no selection, so no message is sent.
        if ((startSelection != -1) && (endSelection != -1)) {
            CharSequence selectedText = contentView.getText().
                subSequence(contentView.getSelectionStart(),
                    contentView.getSelectionEnd());
            Message message = mHandler.obtainMessage();
            message.obj = selectedText.toString();
            // dispatchMessage handles the message at once on the calling thread instead of
            // queueing it.
            mHandler.dispatchMessage(message);
        }
    }

    @Override
    public void onFontSizeChange() {
        if (baseFontSize == 0) {
            baseFontSize = ScreenUtil.pxToDp(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(baseFontSize));
    }
}
