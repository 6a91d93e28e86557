/*
 * Produces the upload token that the next task receives as its param. It first reads a stored
 * value of the form "token__expirySeconds" and completes at once if the expiry is at least 8
 * seconds away. Otherwise it sends a token request, decodes the URL-safe Base64 reply into the
 * same form, stores it and completes with the token part. An unusable reply or a cancel fails the
 * task.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Request a token for publish.
 * 
 * A stored token is used while it is still valid, otherwise a new one is requested.
 */
public class QueryTokenTask extends BaseTask<Void, String> {

    public QueryTokenTask() {
        super();
    }
    
    public QueryTokenTask(BaseTask<String, ?> next) {
        super(next);
    }
    
    @Override
    protected void onStart() {
        // check avaliable token first
        String encodedToken = UserPrefs.getInstance().getJokePublishToken();
        // Stays true unless the stored token was used, and then decides whether a request is sent.
        boolean atLocal = true;
        String token = null;
        if (!TextUtils.isEmpty(encodedToken) && encodedToken.contains("__")) {
            // The value must split into exactly two parts; for example, "abc__5000" yields the
            // token "abc" and an expiry of 5000 seconds.
            String[] decodedToken = encodedToken.split("__");
            if (decodedToken.length == 2) {
                try {
                    // Parsed as an int, so an expiry beyond int range throws NumberFormatException
                    // and the task falls back to a request.
                    long expireSeconds = Integer.valueOf(decodedToken[1]);
                    // use the token only if it stays valid for a few more seconds
                    if (System.currentTimeMillis() / 1000 <= expireSeconds - 8) {
                        token = decodedToken[0];
                        atLocal = false;
                        // The result is set before complete, because complete hands the result to
                        // the next task.
                        setResult(token);
                        setProgress(100);
                        complete();
                    }
                } catch (NumberFormatException e) {
                    // fall back to requesting a new token
                }
            }
        }
        
        if (atLocal) {
            TokenRequest request = new TokenRequest(new RequestListener() {
                @Override
                public void onResponse(RequestResult netRequest) {
                    TokenRequest tokenRequest = (TokenRequest) netRequest;
                    // Both the transport status and the server result must report success.
                    if (tokenRequest.getRequestStatus().isSuccess() && tokenRequest.getResult().isSuccess()) {
                        String comments = tokenRequest.getComments();
                        String encodedToken = new String(Base64.decode(comments, Base64.URL_SAFE));
                        if (!TextUtils.isEmpty(encodedToken) && encodedToken.contains("__")) {
                            String[] decodedToken = encodedToken.split("__");
                            Preconditions.checkState(decodedToken.length == 2, "Decoded token Error!");
                            // The whole decoded string is stored, expiry included, so the next
                            // start can check it again.
                            UserPrefs.getInstance().setJokePublishToken(encodedToken);
                            setResult(decodedToken[0]);
                            setProgress(100);
                            complete();
                            return;
                        }
                        Preconditions.fail("Decoded token can not split!");
                    }
                    // Reached when either status fails or the decoded reply has no "__" separator.
                    fail(null);
                }

                @Override
                public void onCancel() {
                    fail(null);
                }
            });
            request.waitUntilReady();
        }
    }

    @Override
    public String getName() {
        return "QueryTokenTask";
    }
    
    @Override
    protected boolean isResumable() {
        // True only when no token is stored, which happens after an upload clears it; resume then
        // requests a new token instead of skipping this stage.
        String token = UserPrefs.getInstance().getJokePublishToken();
        return TextUtils.isEmpty(token);
    }
    
    @Override
    public int getWeight() {
        // 3 of the publish chain's total weight of 100.
        return 3;
    }
}
