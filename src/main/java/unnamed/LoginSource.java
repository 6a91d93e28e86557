package unnamed;

import java.util.Locale;

/**
 * Where a login was started from; value (and key) is the lower-case name sent with the login.
 */
public enum LoginSource {
    UNKNOW, COOKIE_FRFRESH, LOGIN_CARD_HOME, LOGIN_CARD_FAVOURITE, USER_PROFILE, COMMENT, ANSWER_LOGIN,
    JOKE_PUBLISH, JOKE_VIEW, MINE_WEMEDIA, WEBVIEW_WEMEDIA, PURCHASE_RECORD, RICH_MAN_RACE, WEB_REQUEST,
    ZHIBO_LOGIN, NAVIBAR_PFOFILE_LOGIN;

    public final String value = name().toLowerCase(Locale.US);

    public String getKey() {
        return value;
    }

    public String getValue() {
        return value;
    }
}
