/*
 * Shows a non-cancelable, centered dialog whose hint text reports a percentage. startAnimation
 * drives a simulated progress from 0 to 98 over a given duration, each step updating the hint;
 * completeProgress ends that animation and shows 100. The hint view is set only once onViewCreated
 * runs, so earlier progress calls change nothing, and onDestroyView cancels the animator so no
 * further updates arrive after the view is gone.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;

import widget.yidian.com.ugcvideoupload.R;

public class LoadingDialogFragment extends BaseBottomSheetDialogFragment {

    private Activity activity;
    private View rootView;
    private TextView hintView;
    private ValueAnimator animator;

    /**
     * Made non-cancelable from the start so back presses cannot dismiss it; onCreateDialog and
     * onViewCreated repeat this on the dialog itself.
     */
    public static LoadingDialogFragment newInstance() {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    private void checkArguments() {
        if (getArguments() == null) {
            return;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built as a plain Dialog with the fragment's theme; touches outside it do not dismiss it
        // either.
        Dialog bottomSheetDialog = new Dialog(getActivity(), getTheme());
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        return bottomSheetDialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        checkArguments();

        return inflater.inflate(R.layout.fragment_loading_rotate_circle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        hintView = (TextView) rootView.findViewById(R.id.loading_hint);
        getDialog().setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is centered, sized to wrap its content and given a transparent background, so
        // only the inflated layout is visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setOnTouchListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public void startAnimation(long duration) {
        // Stops at 98 so the hint never reaches completion on its own; only completeProgress shows
        // 100.
        ValueAnimator animator = ValueAnimator.ofInt(0, 98);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                TraceLogger.logTrace("LoadingFragment", progress + "");
                setProgress(progress);
            }
        });
        this.animator = animator;
        animator.start();
    }

    public void setProgress(int progress) {
        // Values outside 1 to 100 are ignored, so the animator's first value 0 leaves the text as
        // it was, while 45 shows 视频压缩45%.
        if (hintView != null && progress > 0 && progress <= 100) {
            hintView.setText("视频压缩" + progress + "%");
        }
    }

    public void completeProgress() {
        if (this.animator != null){
            // end jumps a running animator to its final value and notifies listeners, so the hint
            // passes 98 before being set to 100.
            this.animator.end();
        }
        setProgress(100);
    }
}
