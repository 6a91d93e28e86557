package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;

import com.wellatro.news.R;

import unnamed.Account2;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.ToastUtils;
import unnamed.UserInfoRequest;

/**
 * Sends one field of the signed-in user's profile to the server. Once the server took it, the
 * account keeps the value and the editing screen closes; otherwise a network error shows.
 */
public final class ProfileFieldRequest {

    private ProfileFieldRequest() {
    }

    /**
     * @param keep puts the value into the account before it is saved
     */
    public static void send(final Activity activity, final Account2 account, String field, String value,
                            final Runnable keep) {
        UserInfoRequest request = new UserInfoRequest(new RequestListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(RequestResult result) {
                UserInfoRequest done = (UserInfoRequest) result;
                if (done.getResponseState().isSuccess() && done.getResult().isSuccess()) {
                    keep.run();
                    account.save();
                    activity.finish();
                } else {
                    ToastUtils.showStringResToast(R.string.network_error, false);
                }
            }
        });
        request.setToken(account.utk);
        request.setField(field, value);
        request.execute();
    }
}
