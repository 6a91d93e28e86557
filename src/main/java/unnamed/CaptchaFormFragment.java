package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * The form of the mobile-number screens: a view on top (made by the screen), the captcha input,
 * the button that asks for a captcha and counts down until another may be asked for, the button
 * that sends the form and a progress bar.
 */
public abstract class CaptchaFormFragment extends BaseFragment2 implements View.OnClickListener {
    EditText captchaInput;
    TextView captchaButton;
    Button actionButton;
    private ProgressBar progressBar;

    CountDownTimer countDownTimer;

    abstract TextView createTopView(Context context);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView topView = createTopView(root.getContext());
        captchaInput = new EditText(root.getContext());
        captchaInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        captchaButton = new Button(root.getContext());
        captchaButton.setText(R.string.fast_login_get_mobile_captcha_hint);
        actionButton = new Button(root.getContext());
        actionButton.setText(R.string.bind_mobile);
        progressBar = new ProgressBar(root.getContext());
        progressBar.setVisibility(View.INVISIBLE);

        root.addView(topView);
        root.addView(captchaInput);
        root.addView(captchaButton);
        root.addView(actionButton);
        root.addView(progressBar);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        captchaButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        countDownTimer = MobileUtils.createCaptchaTimer(captchaButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setLoading(boolean loading) {
        if (captchaInput == null) {
            return;
        }
        captchaInput.setEnabled(!loading);
        actionButton.setEnabled(!loading);
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
