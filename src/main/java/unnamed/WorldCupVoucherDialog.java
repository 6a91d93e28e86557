/*
 * Shows a modal success dialog from a fixed layout and dismisses it when either its close button
 * or its confirm button is tapped. newInstance attaches an empty argument bundle. onCreateDialog
 * removes the title, makes the window background transparent with a 0.8 dim, and allows cancelling
 * by touching outside. showIfAbsent looks up the fragment tag VOUCHER so that a second copy isn't
 * shown while one is already attached.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class WorldCupVoucherDialog extends DialogFragment implements View.OnClickListener {
    public static WorldCupVoucherDialog newInstance() {
        Bundle args = new Bundle();
        WorldCupVoucherDialog fragment = new WorldCupVoucherDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_world_cup_voucher_success_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both buttons route to this fragment's onClick, so both ids must exist in the inflated
        // layout.
        view.findViewById(R.id.closeBtn).setOnClickListener(this);
        view.findViewById(R.id.confirmBtn).setOnClickListener(this);
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Window setup is skipped when the dialog has no window; requestFeature has to run before
        // content is set, which is why it happens here and not in onViewCreated.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.8F);
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public void showIfAbsent(Activity activity) {
        // Returns without showing anything for a null activity, a null fragment manager, or an
        // already attached fragment tagged VOUCHER.
        if (activity == null || activity.getFragmentManager() == null || activity.getFragmentManager().findFragmentByTag("VOUCHER") != null) {
            return;
        }
        show(activity.getFragmentManager(), "VOUCHER");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Close and confirm both just dismiss the dialog; any other id does nothing, and the trace
        // exit still runs.
        switch (v.getId()) {
            case R.id.closeBtn:
            case R.id.confirmBtn:
                close();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void close() {
        dismiss();
    }
}
