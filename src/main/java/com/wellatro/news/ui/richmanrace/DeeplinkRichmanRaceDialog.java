/*
 * Shows a text field, prefilled when an initial text is given, with confirm, close, "click here"
 * and rules controls, and forwards each tap to the Callback passed to the constructor. One shared
 * click listener dispatches by view id. When the callback is null, every tap is ignored. No
 * handler here dismisses the dialog, so the callback decides when to close it, and it receives the
 * dialog instance in onClose and onConfirm for that purpose.
 */
package com.wellatro.news.ui.richmanrace;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

/*
 * 使用deeplink方式参加富豪赛
 */
public class DeeplinkRichmanRaceDialog extends Dialog {
    /**
     * onConfirm receives the field's text exactly as typed at the moment of the tap, so it may be
     * empty or carry surrounding spaces; callers must validate it themselves.
     */
    public interface Callback {
        void onClose(DeeplinkRichmanRaceDialog dialog);

        void onConfirm(DeeplinkRichmanRaceDialog dialog, String inputText);

        void onClickHere();

        void onRules();
    }

    private Callback callback;
    private String initialText;
    private View confirmButton;
    private View closeButton;
    private EditText inputEdit;
    private TextView clickHereText;
    private TextView rulesText;
    /**
     * Shared by all four controls and attached only in onCreate, so inputEdit is already looked up
     * by the time any tap can reach the confirm branch.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The enter and exit calls bracket the whole handler for the tracing library; the exit
            // call still runs when callback is null.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (null != callback) {
                switch (v.getId()) {
                    case R.id.img_deeplink_richmanrace_confirm:
                        String inputText = inputEdit.getText().toString();
                        callback.onConfirm(DeeplinkRichmanRaceDialog.this, inputText);
                        break;
                    case R.id.txt_deeplink_richmanrace_clickhere:
                        callback.onClickHere();
                        break;
                    case R.id.txt_deeplink_richmanrace_rules:
                        callback.onRules();
                        break;
                    case R.id.deeplink_richmanrace_close:
                        callback.onClose(DeeplinkRichmanRaceDialog.this);
                        break;
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public DeeplinkRichmanRaceDialog(@NonNull Context context, String initialText, Callback callback) {
        // The dialog uses the RichmanDialog theme, the same one QuitLoginDialog uses.
        super(context, R.style.RichmanDialog);
        this.initialText = initialText;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deeplink_richmanrace);
        inputEdit = (EditText)findViewById(R.id.edit_deeplink_richmanrace_input);
        confirmButton = findViewById(R.id.img_deeplink_richmanrace_confirm);
        clickHereText = (TextView)findViewById(R.id.txt_deeplink_richmanrace_clickhere);
        rulesText = (TextView)findViewById(R.id.txt_deeplink_richmanrace_rules);
        closeButton = findViewById(R.id.deeplink_richmanrace_close);

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event consumes it, so the editor's default
                // handling for that action does not run; editor actions that arrive with a null
                // event return false and keep their default behaviour.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    return true;
                return false;
            }
        });
        // A null or empty initial text leaves the field with whatever the layout defines.
        if (!TextUtils.isEmpty(initialText))
            inputEdit.setText(initialText);

        // Sets the paint flags of both link-style texts to the underline flag so they read as
        // tappable links.
        rulesText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clickHereText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        rulesText.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        clickHereText.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }
}
