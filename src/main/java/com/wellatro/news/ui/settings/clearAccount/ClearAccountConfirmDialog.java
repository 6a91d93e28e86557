/*
 * Shows a confirmation dialog with cancel and confirm buttons and hands each click to a
 * caller-supplied listener. The listener receives the dialog itself, so the listener decides
 * whether to dismiss it. The views are bound in onCreate, and setListener only stores a field, so
 * the listener can be set before or after the dialog is shown. While no listener is set, both
 * buttons do nothing.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class ClearAccountConfirmDialog
  extends Dialog
  implements DialogInterface.OnDismissListener, View.OnClickListener
{
  private TextView cancelView;
  private TextView confirmView;
  private ConfirmListener listener;
  
  protected ClearAccountConfirmDialog(@NonNull Context context)
  {
    super(context, R.style.SimpleDialog);
  }
  
  @Override
  public void onClick(View view)
  {
    // The enter and exit trace calls bracket the whole switch, so every click gets a matching
    // exit, even for ids that match neither button.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    switch (view.getId())
    {
    case R.id.cancel:
      if (this.listener != null) {
        this.listener.onCancel(this);
      }
      break;
    case R.id.confirm:
      if (this.listener != null) {
        this.listener.onConfirm(this);
      }
      break;
    default:
      break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.clear_account_confirm_dialog);
    this.cancelView = ((TextView)findViewById(R.id.cancel));
    this.confirmView = ((TextView)findViewById(R.id.confirm));
    this.cancelView.setOnClickListener(this);
    this.confirmView.setOnClickListener(this);
    setOnDismissListener(this);
    // With cancelable off, neither the back key nor a touch outside closes the dialog, so the only
    // way out is through the listener callbacks.
    setCancelable(false);
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {}
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
  }
  
  public void setListener(ConfirmListener listener)
  {
    this.listener = listener;
  }
  
  public static abstract interface ConfirmListener
  {
    public abstract void onCancel(Dialog dialog);
    
    public abstract void onConfirm(Dialog dialog);
  }
}
