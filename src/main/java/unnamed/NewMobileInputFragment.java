package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

/**
 * The second step of changing the mobile number: the new number. A valid number is handed to the
 * host WeMediaChangeMobileActivity, which goes on to verify it.
 */
public class NewMobileInputFragment extends BaseFragment2 implements View.OnClickListener {
    private EditText mobileInput;
    private Button nextButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mobileInput = new EditText(root.getContext());
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        mobileInput.setHint(R.string.change_mobile_new_hint);
        nextButton = new Button(root.getContext());
        nextButton.setText(R.string.change_mobile_next);
        nextButton.setOnClickListener(this);
        root.addView(mobileInput);
        root.addView(nextButton);
        return root;
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileInput.getText().toString().replaceAll(MobileUtils.SEPARATOR_PATTERN, "");
        if (mobile.isEmpty()) {
            ToastUtils.showStringResToast(R.string.mobile_is_empty, false);
        } else if (!MobileUtils.isMobileNumber(mobile)) {
            ToastUtils.showStringResToast(R.string.mobile_wrong, false);
        } else if (getActivity() instanceof WeMediaChangeMobileActivity) {
            WeMediaChangeMobileActivity activity = (WeMediaChangeMobileActivity) getActivity();
            activity.setNewPhone(mobile);
            activity.moveTo(2);
        }
    }
}
