/*
 * Handles the plugin's share requests by passing the Bundle and type to ShareTransferActivity, and
 * saves two plugin values into preferences.
 */
package com.wellatro.news.replugin.export.imp;

import android.os.Bundle;
import android.os.RemoteException;

import com.wellatro.news.plugexport.IShare;
import com.wellatro.news.ui.share.ShareTransferActivity;

import unnamed.PrefHelper;

public class ShareImp extends IShare.Stub {
    @Override
    public void share(int type, Bundle bundle) throws RemoteException {
        // A null bundle is ignored, so no share screen opens.
        if (bundle != null) {
            ShareTransferActivity.share(bundle, type);
        }
    }

    @Override
    public void savePluginData(int plugType, Bundle pluginData) throws RemoteException {
        if (pluginData != null) {
            // A missing key reads as null, which is still written, so each call overwrites both
            // preference entries.
            String millionaireInviteCode = pluginData.getString("millionaire_invite_code");
            String millionaireHuajiaoUid = pluginData.getString("millionaire_huajiao_uid");
            PrefHelper.put("millionaire_invite_code", millionaireInviteCode);
            PrefHelper.put("millionaire_huajiao_uid", millionaireHuajiaoUid);
        }
    }
}
