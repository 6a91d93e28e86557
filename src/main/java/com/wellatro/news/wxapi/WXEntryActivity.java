package com.wellatro.news.wxapi;

import com.wellatro.share2.auth.wechat.BaseWXEntryActivity;

/**
 * The activity that WeChat opens by name (the app's package + ".wxapi.WXEntryActivity") to hand
 * back the result of a login, share or payment; BaseWXEntryActivity relays it.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
