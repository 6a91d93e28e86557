/*
 * Asks the user whether to continue or abandon a login or binding flow and reports the answer
 * through QuitListener.onQuit. Abandoning reports true, while the continue button and the back key
 * report false. Each path calls the listener before the dialog is dismissed. bindMode only chooses
 * which of two tip strings is shown.
 */
package com.wellatro.news.ui.richmanrace;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

/**
 * 放弃登录或绑定的确认对话框
 */
public class QuitLoginDialog extends Dialog {
    /**
     * bForce is true only when the abandon button is tapped.
     */
    public interface QuitListener {
        void onQuit(boolean bForce);
    }

    private QuitListener listener;
    private View continueButton;
    private View abandonButton;
    /**
     * Kept so onCreate can look up the tip strings from resources.
     */
    private Context context;
    private TextView tipText;
    private boolean bindMode;

    public QuitLoginDialog(@NonNull Context context, boolean bindMode, @NonNull QuitListener listener) {
        super(context, R.style.RichmanDialog);
        this.context = context;
        this.listener = listener;
        this.bindMode = bindMode;
    }

    @Override
    public void onBackPressed() {
        // The back key counts as "continue", so it reports false, not an abandon.
        if (null != listener)
            listener.onQuit(false);
        dismiss();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit_login);

        continueButton = findViewById(R.id.img_dlg_quitlogin_continue);
        abandonButton = findViewById(R.id.img_dlg_quitlogin_abandon);
        tipText = (TextView)findViewById(R.id.txt_dlg_quitloginbind_tip);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != listener)
                    listener.onQuit(false);
                QuitLoginDialog.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        abandonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != listener)
                    listener.onQuit(true);
                QuitLoginDialog.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Chooses the binding tip when bindMode is true and the login tip otherwise; this is read
        // once, in onCreate.
        tipText.setText(bindMode ? context.getResources().getString(R.string.richman_quitdlg_bind_tip) :
                context.getResources().getString(R.string.richman_quitdlg_login_tip));
    }
}
