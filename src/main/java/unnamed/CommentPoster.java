/*
 * Validates and sends the text typed into a CommentDialog, and handles the login and phone-binding
 * steps a send can require. Its state comes from the dialog's arguments, read once in the
 * constructor, so those arguments must be set before it is built. submitComment trims and checks
 * the text and sends a tourist to login first. sendComment then picks one of three request routes
 * by the topic flag and reply id. On success the dialog gets result code 111 with the posted
 * comment, which BaseCommentController's result listener handles; failures show a toast or start
 * phone binding.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.LightMobileBindActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentPoster {
    private final CommentDialog dialog;
    private FragmentActivity activity;
    private NewsItem card;
    private String docId;
    private String replyId;
    private String actionSrc;
    private String commentFrom;
    private boolean isTopic;
    private String defaultComment;
    private String hint;
    private String requestId;

    private final int maxLength = 360;
    private String content;

    public CommentPoster(CommentDialog dialog) {
        this.dialog = dialog;
        // If the dialog has no arguments, every field stays null, including activity.
        readArguments();
    }

    private void readArguments() {
        Bundle arguments = dialog.getArguments();
        if (arguments != null) {
            activity = dialog.getActivity();
            card = (NewsItem) arguments.getSerializable("card");
            docId = arguments.getString("docId");
            CommentItem comment = (CommentItem) arguments.getSerializable("comment");
            if (comment != null) {
                replyId = comment.id;
            }

            actionSrc = arguments.getString("actionSrc");
            commentFrom = arguments.getString("commentFrom");
            isTopic = arguments.getBoolean("isTopic");
            defaultComment = arguments.getString("default_comment");
            hint = arguments.getString("hint");
            requestId = arguments.getString("requestId");
        }
    }

    public static boolean  shouldShowWemediaName(Account2 account) {
        // Always false for government accounts. For other accounts the stored preference decides,
        // with true as the default.
        return !account.getIsGov() && HipuApplication.getInstanceApplication().getSharedPreferences("comment", Context.MODE_PRIVATE).getBoolean("should_show_wemedia_name", true);
    }

    public static void setShouldShowWemediaName(boolean shouldShowWemediaName) {
        // apply() writes the preference asynchronously.
        HipuApplication.getInstanceApplication().getSharedPreferences("comment", Context.MODE_PRIVATE).edit().putBoolean("should_show_wemedia_name", shouldShowWemediaName).apply();
    }

    public String getDefaultComment() {
        return defaultComment;
    }

    public String getHint() {
        return hint;
    }

    /**
     * The draft is also saved through the host activity under requestId, but only when the host is
     * a HipuBasedCommentActivity.
     */
    public void setDefaultComment(String comment) {
        this.defaultComment = comment;
        if (activity instanceof HipuBasedCommentActivity) {
            ((HipuBasedCommentActivity) activity).saveComment(requestId, defaultComment);
        }
    }

    public void submitComment(String b) {
        this.content = b;
        if (isContentValid()) {
            // Account type 0 marks a tourist. It is reported with 0, the dialog closes and login
            // opens with request code 113; signed-in users are reported with 1 and the comment is
            // sent directly.
            if (AccountManager.getInstance().getAccount().accountType == 0) {
                StatsReporter2.report(27, 32, card, commentFrom, null,
                        0, null, 0,
                        ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                dialog.dismiss();
                MobileLoginActivity.launchActivityWithListener(dialog.getActivity(), loginListener, 113, LoginSource.COMMENT);
             } else {
                StatsReporter2.report(27, 32, card, commentFrom, null,
                        1, null, 0,
                        ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                sendComment();
            }
        }
    }

    private boolean isContentValid() {
        boolean result = true;
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showStringResToast(R.string.comment_content_empty, false);
            result = false;
        } else {
            // content is trimmed in place, so "  hi  " is sent as "hi". Empty or whitespace-only
            // text shows the empty-content toast and returns false.
            content = content.trim();
            if (content.trim().length() < 1) {
                ToastUtils.showStringResToast(R.string.comment_content_empty, false);
                result = false;
            } else {
                String s = content.replace("\r", " ");
                if (s.trim().length() < 1) {
                    ToastUtils.showStringResToast(R.string.comment_content_empty, false);
                    result = false;
                }
            }
        }
        return result;
    }

    private final ActivityResultHandler loginListener = new ActivityResultHandler() {
        @Override
        public void onFinishWithIntent(Intent data) {
            sendComment();
        }

        @Override
        public void onFinish() {
            // A login that finishes without an intent shows the dialog again after 100 ms. At 500
            // ms it sends only if the account is no longer a tourist.
            Handler handler = new Handler(activity.getMainLooper());
            showDialogDelayed(handler);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Account2 account = AccountManager.getInstance().getAccount();
                    if (account.accountType != 0) {
                        sendComment();
                    }
                }
            }, 500);
        }
    };

    private ChannelObserver<SearchResult> createSubmitCallback() {
        return new ChannelObserver<SearchResult>() {
            @Override
            public void onNext(SearchResult result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable throwable) {
                // EmptyException closes the dialog and starts phone binding. A successful bind
                // retries the send.
                if (throwable instanceof EmptyException) {
                    new StatEvent.StatEventBuilder(3229).report();
                    dialog.dismiss();
                    launchMobileBind();
                } else if (throwable instanceof CodedException) {
                    CodedException ce = (CodedException) throwable;
                    // The message is taken from the exception, else looked up by its code, else
                    // the network-disconnected text is used. Throwables of any other type show
                    // nothing.
                    String msg = ce.message;
                    if (TextUtils.isEmpty(msg)) {
                        msg = CommentMessages.getCommentErrorMessage(ce.code);
                    }
                    if (TextUtils.isEmpty(msg)) {
                        msg =  CommentMessages.getNetworkDisconnectedMessage();
                    }
                    ToastUtils.showTextToast(msg, false);
                }
            }

            public void handleResult(SearchResult result) {
                ToastUtils.showTextToast(CommentMessages.getCommentSuccessMessage(), true);
                ((HipuBasedCommentActivity) activity).saveComment(requestId, "");
                Intent intent = new Intent();
                intent.putExtra("comment", result.doc);
                intent.putExtra("web_requestId", requestId);
                intent.putExtra("replyId", replyId);

                ContentValues values = new ContentValues();
                values.put("docid", docId);
                Analytics.logEvent(activity, "sentCommSuccess", actionSrc);

                // Code 111 with RESULT_OK is what BaseCommentController's result listener checks
                // before adding the comment.
                dialog.setResult(111, Activity.RESULT_OK, intent);
                dialog.dismiss();
            }
        };
    }

    private void sendComment() {
        if (activity != null && activity.isFinishing()) {

        }
        // The submitting state is set before any route is taken.
        dialog.setSubmitting(true);

        // Three routes: a topic always goes through SearchListPresenter with the reply target and
        // caching on. A top-level comment goes through DocDetailAction without a target. A reply
        // goes through SearchListPresenter with the target but without caching.
        if (isTopic) {
            SearchListPresenter presenter = new SearchListPresenter(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
            CommentItem target = new CommentItem();
            target.id = replyId;
            SearchRequest request = SearchRequest.builder()
                    .setItem(card)
                    .setKeyword(content)
                    .setTarget(target)
                    .setSource(dialog.getSourceComment())
                    .setNeedCache(true)
                    .build();
            presenter.execute(request, createSubmitCallback());
        } else {
            if (TextUtils.isEmpty(replyId)) {
                DocDetailAction action = new DocDetailAction(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
                SearchRequest request = SearchRequest.builder()
                        .setItem(card)
                        .setKeyword(content)
                        .setSource(dialog.getSourceComment())
                        .build();
                action.execute(request, createSubmitCallback());
            } else {
                CommentItem target = new CommentItem();
                target.id = replyId;
                SearchRequest request = SearchRequest.builder()
                        .setItem(card)
                        .setKeyword(content)
                        .setTarget(target)
                        .setSource(dialog.getSourceComment())
                        .build();
                SearchListPresenter presenter = new SearchListPresenter(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
                presenter.execute(request, createSubmitCallback());
            }
        }
    }

    private LifecycleOwner getLifecycleOwner() {
        // Prefers the dialog as lifecycle owner and falls back to the activity only when the
        // dialog is null.
        return dialog != null ? dialog : activity;
    }

    private void launchMobileBind() {
        LightMobileBindActivity.launchWithListener(activity, LoginSource.COMMENT,
                new LightMobileBindActivity.Listener() {
                    @Override
                    public void onBindSuccess() {
                        // A successful bind is reported and then the send is retried. A cancelled
                        // bind only shows the dialog again.
                        new StatEvent.StatEventBuilder(3231).report();
                        sendComment();
                    }

                    @Override
                    public void onBindCancel() {
                        Handler handler = new Handler(activity.getMainLooper());
                        showDialogDelayed(handler);
                    }
                });
    }

    private void showDialogDelayed(Handler handler) {
        // Shows the dialog again after 100 ms, but only while the activity is present and not
        // finishing.
        if (activity != null && !activity.isFinishing() && handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.show(activity.getSupportFragmentManager(), null);
                }
            }, 100);
        }
    }
}
