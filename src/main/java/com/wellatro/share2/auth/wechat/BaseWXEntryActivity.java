/*
 * Activity with no screen of its own. It receives WeChat SDK callbacks and closes itself right
 * after handing each intent to the SDK. The SDK routes the intent into onReq, which records
 * whether a share targets the timeline or a chat. It also routes it into onResp, which sorts
 * login, payment and share results. Login results go to WechatLoginHelper2. Payment and share
 * results go to empty protected hooks that subclasses override, and a cancel also notifies
 * WechatLoginHelper2.
 */
package com.wellatro.share2.auth.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfigProvider;
import unnamed.SharePlatform;
import unnamed.WechatLoginHelper2;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    protected SharePlatform shareScene = SharePlatform.WEIXIN;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built here and reused by onNewIntent, so onCreate must run first.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfigProvider.getInstance().getConfig().getWechatAppId());
        wxApi.handleIntent(getIntent(), this);
        // finish() comes right after handleIntent, so the activity exists only while the SDK
        // dispatches the callbacks.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        //设置当前是分享到朋友圈还是分享到微信
        if (baseReq instanceof SendMessageToWX.Req) {
            // Any scene other than the timeline, such as a chat or favorites, is treated as
            // WEIXIN.
            if (((SendMessageToWX.Req) baseReq).scene == SendMessageToWX.Req.WXSceneTimeline) {
                shareScene = SharePlatform.PENGYOUQUAN;
            } else {
                shareScene = SharePlatform.WEIXIN;
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        String code = ((SendAuth.Resp) baseResp).code;
                        // A success with an empty code is reported as a failure, and return skips
                        // the token request.
                        if (TextUtils.isEmpty(code)) {
                            WechatLoginHelper2.reportFailure("onResp_code_isNull");
                            WechatLoginHelper2.onCodeFailed(null);
                            return;
                        }
                        WechatLoginHelper2.requestAccessToken(code);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:

                        onAuthCancel();
                        WechatLoginHelper2.onCodeCancelled();
                        break;
                    default:
                        // The error code becomes part of the report key; for example, errCode -4
                        // gives "errcode_-4".
                        WechatLoginHelper2.reportFailure("errcode_" + baseResp.errCode);
                        WechatLoginHelper2.onCodeFailed(null);
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                switch (baseResp.errCode) {
                    // Literal codes are used here: 0 counts as success, -2 as cancel, and anything
                    // else as failure.
                    case 0:
                        onPaySuccess();
                        break;
                    case -2:
                        onPayCancel();
                        WechatLoginHelper2.onCodeCancelled();
                        break;
                    default:
                        onPayFailed();
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                switch (baseResp.errCode) {
                    case 0:
                        onShareSuccess();
                        break;
                    case -2:

                        onShareCancel();
                        WechatLoginHelper2.onCodeCancelled();
                        break;
                    default:
                        onShareFailed();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The empty hooks from here to the end of the class do nothing unless a subclass overrides
     * them.
     */
    protected void onAuthCancel() {
    }

    protected void onShareSuccess() {
    }

    protected void onShareFailed() {
    }

    protected void onShareCancel() {
    }

    protected void onPaySuccess() {
    }

    protected void onPayFailed() {
    }

    protected void onPayCancel() {
    }
}
