/*
 * Wires four shortcut views inside a list row to a ShortcutClickListener, so that each tap calls
 * one of the listener's four callbacks. The listener is stored once in the constructor and read at
 * click time through the outer instance, so a null listener turns every tap into a no-op. Each
 * click handler wraps its work in NBSEventTraceEngine enter and exit calls, and exit runs on both
 * the early-return path and the normal path.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

public class ShortcutViewHolder extends RecyclerView.ViewHolder {
    private ShortcutClickListener listener;
    private View appButton;
    private View stockButton;
    private View bookButton;
    private View topicButton;

    /**
     * Callbacks that a host implements, one per shortcut view, each called with no arguments.
     */
    public interface ShortcutClickListener {
        void openAppStore();

        void openMyStock();

        void openBooks();

        void openTopic();
    }

    public ShortcutViewHolder(View itemView, ShortcutClickListener listener) {
        super(itemView);
        this.listener = listener;
        // The lookup result is dereferenced at once, so the inflated row must contain this id or
        // the constructor throws a NullPointerException.
        appButton = itemView.findViewById(R.id.yingyonghao);
        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Exit still runs before the early return so that enter and exit calls to the
                // trace engine stay paired.
                if (ShortcutViewHolder.this.listener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                ShortcutViewHolder.this.listener.openAppStore();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        stockButton = itemView.findViewById(R.id.mystock);
        stockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (ShortcutViewHolder.this.listener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                ShortcutViewHolder.this.listener.openMyStock();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        bookButton = itemView.findViewById(R.id.books);
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (ShortcutViewHolder.this.listener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                ShortcutViewHolder.this.listener.openBooks();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        topicButton = itemView.findViewById(R.id.topic);
        topicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (ShortcutViewHolder.this.listener == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                ShortcutViewHolder.this.listener.openTopic();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
