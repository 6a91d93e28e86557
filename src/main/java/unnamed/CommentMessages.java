/*
 * Maps comment and server error codes to localized strings for the user.
 */
package unnamed;

import com.wellatro.news.R;

public class CommentMessages {
    public static String getCommentErrorMessage(int errorCode) {
        // Codes 161, 164 and 168 get comment-specific text and 33 asks the user to log in again.
        // Code 25 gives an empty string. Every other code falls through to getServerErrorMessage.
        return errorCode == 161 ? ResourceUtils.getString(R.string.comment_failed_by_content) :
                errorCode == 164 ? ResourceUtils.getString(R.string.comment_duplicate) :
                        errorCode == 25 ? "" :
                                errorCode == 33 ? ResourceUtils.getString(R.string.relogin) :
                                        errorCode == 168 ? ResourceUtils.getString(R.string.comment_not_allowed) :
                                                errorCode == 33 ? ResourceUtils.getString(R.string.relogin) : getServerErrorMessage(errorCode);
    }

    public static String getServerErrorMessage(int errorCode) {
        int msgResId;
        // Codes 700 to 704 each get their own message. Any other code, such as 999 or an unmatched
        // comment code, gets the generic server_error string.
        switch (errorCode) {
            case 700:
                msgResId = com.wellatro.ad.R.string.server_failed;
                break;
            case 701:
                msgResId = com.wellatro.ad.R.string.network_timeout;
                break;
            case 702:
                msgResId = com.wellatro.ad.R.string.webservice_issue;
                break;
            case 703:
                msgResId = com.wellatro.ad.R.string.empty_response;
                break;
            case 704:
                msgResId = com.wellatro.ad.R.string.network_error_retry;
                break;
            default:
                msgResId = com.wellatro.ad.R.string.server_error;
        }
        return ResourceUtils.getString(msgResId);
    }

    public static String getNetworkDisconnectedMessage() {
        return ResourceUtils.getString(com.wellatro.ad.R.string.network_disconnected);
    }

    public static String getCommentSuccessMessage() {
        return ResourceUtils.getString(R.string.comment_success);
    }
}
