/*
 * Replaces the account's old mobile number, read from the fragment arguments, with a new one and
 * reports back to MobileBindFragment. bindMobile validates the input with toasts, sets loading and
 * sends AccountApi.changeMobile. BindResultCallback clears loading and advances on success. On
 * code 246 it opens two dialogs in turn, and the last one repeats bindMobile with the stored
 * number and captcha and force set to true. cancelBinding sends a cancel request, and
 * RequestCallback passes its outcome to fragment.onBindResult.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.lang.ref.WeakReference;

/**
 * to handle mobile binding.
 * <p> contains information about old mobile and new mobile.</>
 */
public class MobileBindPresenter {
    private final MobileBindFragment fragment;
    private boolean loading;
    /**
     * Read once from the old_phone argument; stays null when the fragment has no arguments.
     */
    private String oldPhone;

    /**
     * mobile and captcha keep the last accepted input so the abandon dialog can resend the same
     * request with force set.
     */
    private String mobile;
    private String captcha;

    public MobileBindPresenter(MobileBindFragment fragment) {
        this.fragment = fragment;

        Bundle args = fragment.getArguments();
        if (args != null) {
            oldPhone = args.getString("old_phone");
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The outcome reaches the fragment as onBindResult, with false for a finished request and true
     * for a cancel.
     */
    public void cancelBinding() {
        AccountApi.cancelBindingRequest(new RequestCallback(this));
    }

    /**
     * 绑定新手机号
     */
    public boolean bindMobile(String mobile, String captcha, boolean force) {
        boolean started = false;
        // Checks run in order and stop at the first failure, each with its own toast: empty
        // number, malformed number, then empty captcha. loading stays untouched when any check
        // fails.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showTextToast(ResourceUtil.getString(R.string.mobile_is_empty), false);
        } else if (!MobileUtils.isMobileNumber(mobile)) {
            ToastUtils.showTextToast(ResourceUtil.getString(R.string.mobile_wrong), false);
        } else if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showTextToast("验证码不可为空", false);
        } else {
            loading = true;

            this.mobile = mobile;
            // Only the outgoing number gets the country code. this.mobile keeps the bare input, so
            // a forced retry through bindMobile adds the prefix once.
            String newPhone = MobileUtils.COUNTRY_CODE + mobile;
            this.captcha = captcha;
            AccountApi.changeMobile(MobileUtils.COUNTRY_CODE + oldPhone, newPhone, captcha, force,
                    new BindResultCallback(this));
            started = true;
        }

        return started;
    }

    static final class BindResultCallback implements AccountApi.ResponseListener<String> {
        private final WeakReference<MobileBindPresenter> presenterRef;

        BindResultCallback(MobileBindPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onSuccess(int code, String response) {
            MobileBindPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            // Success also passes its code and response to MobileUtils.showApiError before the
            // fragment moves on.
            MobileUtils.showApiError(code, response);
            presenter.loading = false;
            presenter.fragment.setLoading(false);
            presenter.fragment.goNext();
        }

        @Override
        public void onError(final int code, final String message) {
            MobileBindPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // Cleared before any message or dialog, so the fragment leaves its loading state on
            // every failure.
            presenter.loading = false;
            presenter.fragment.setLoading(false);

            // the mobile is already bound to another account
            if (code == 246) {
                // For this code, the message argument is used as the number inserted into the
                // dialog text.
                showBindingConflictDialog(presenter.fragment.getActivity(), message);
            } else {
                MobileUtils.showApiError(code, message);
            }
        }

        /**
         * First of two dialogs: the left button only dismisses, and the right one opens
         * showAbandonDialog with the same number.
         */
        private void showBindingConflictDialog(final Context context, final String boundMobile) {
            new SimpleDialog.Builder()
                    .setContent(ResourceUtil.getString(R.string.mobile_value_binding_account, boundMobile))
                    .setLeftButtonText(ResourceUtil.getString(R.string.cancle_mobile_bind))
                    .setRightButtonText(ResourceUtil.getString(R.string.abandon_old_account))
                    .setContentMaxLines(Integer.MAX_VALUE)
                    .setListener(new SimpleDialog.ButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dialog.dismiss();
                            showAbandonDialog(context, boundMobile);
                        }
                    }).create(context).show();
        }

        private void showAbandonDialog(final Context context, String boundMobile) {
            new SimpleDialog.Builder()
                    .setContent(ResourceUtil.getString(R.string.confirm_abandon_old_account, boundMobile))
                    .setLeftButtonText(ResourceUtil.getString(R.string.cancle_mobile_bind))
                    .setRightButtonText(ResourceUtil.getString(R.string.bind_mobile))
                    .setContentMaxLines(Integer.MAX_VALUE)
                    .setListener(new SimpleDialog.ButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dialog.dismiss();
                            MobileBindPresenter presenter = presenterRef.get();
                            if (presenter == null) {
                                return;
                            }

                            // Repeats the last request with force true; the fragment shows loading
                            // only if bindMobile accepted the stored input.
                            if (presenter.bindMobile(presenter.mobile, presenter.captcha, true)) {
                                presenter.fragment.setLoading(true);
                            }
                        }
                    }).create(context).show();
        }
    }

    static final class RequestCallback implements RequestListener {
        private final WeakReference<MobileBindPresenter> presenterRef;

        private RequestCallback(MobileBindPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onResult(RequestResult result) {
            MobileBindPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            // The result is cast to ApiRequestTask for the code and, when the code is 0, to
            // ResponseData for the message; either cast throws if the object is not of that type.
            ApiRequestTask task = (ApiRequestTask) result;
            int code = task.getResult().getCode();
            String message = (code == 0) ? ((ResponseData) result).getMessage() : null;
            presenter.fragment.onBindResult(false, code, message);
        }

        @Override
        public void onCancel() {
            MobileBindPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }

            // A cancel is reported as cancelled, with code -1 and no message.
            presenter.fragment.onBindResult(true, -1, null);
        }
    }
}
