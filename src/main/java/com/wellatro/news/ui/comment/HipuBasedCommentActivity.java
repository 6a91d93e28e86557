/*
 * Base activity for comment screens that owns a CommentActionController and drives sharing, the
 * more-actions sheet and comment writing from the card in mCard. onCreate must run before the
 * other comment methods, because saving, writing, adding comments and setting the list view all
 * call into commentHelper. A pre-action hook copies the latest mCard and mDocId into the
 * controller. Opening the share sheet, the more sheet or the comment dialog sets a shared
 * popup-showing flag and notifies an optional listener; closing the comment dialog clears the
 * flag. Subclasses supply getActionSrc and may override buildCardData, setupToolbarContainer,
 * setupCoverContainer and the hooks that return null.
 */
package com.wellatro.news.ui.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share.WeiboEditActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.AdvertisementCard;
import unnamed.AppConfigProvider;
import unnamed.ArticleActionUtils;
import unnamed.AudioCard;
import unnamed.BaseCommentController;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.CommentActionController;
import unnamed.CommentAdapterCallback;
import unnamed.CommentItem;
import unnamed.FontSettingDialogFragment;
import unnamed.ImageShareContent;
import unnamed.LoginEvent;
import unnamed.NewsItem;
import unnamed.ShareBottomSheetFragment;
import unnamed.ShareContent;
import unnamed.ShareContent2;
import unnamed.SharePlatform;
import unnamed.ShareRequest;
import unnamed.ShareResultListener;
import unnamed.ShareTarget;
import unnamed.StatEvent;
import unnamed.ToastUtils;
import unnamed.ToggleState;

public abstract class HipuBasedCommentActivity extends HipuBaseAppCompatActivity implements BaseCommentController.SendFinishListener {

    public static final int REQUEST_SHARE = 109;
    public static final int REQUEST_CODE_LOGIN = 113;
	public static final int REQUEST_CODE_COMMENT_ACTIVITY = 1010;

    public CommentActionController commentHelper;

	protected ShareBottomSheetFragment actionDialog;

    /**
     * True while a share sheet, more sheet or comment dialog counts as open; written only through
     * applyStatusBarStyle and read by isPopupWindowShow.
     */
    private boolean popupWindowShowing;

    private PopupWindowShowListener popupWindowShowListener;
    public interface PopupWindowShowListener {
        void onPopupWindowChanged(boolean isShowing);
    }

    /**
     * Handed to commentHelper as the item id by the pre-action hook set up in onCreate.
     */
    public String mDocId;

    /**
     * The card this screen is about; when it is null, onMoreClicked and buildCardData stop early.
     */
    public NewsItem mCard;

    public AdvertisementCard mShardAd;

    /**
     * Source type passed on to share sheets and likes; the values 11, 16, 17 and 30 also turn on
     * the social flag in onShareClicked.
     */
    public int mSourceType = 0;

    public CommentActionController getCommentDetailHelper() {
        return commentHelper;
    }

    /**
     * Font settings dialog; it is dismissed when request 202 comes back with RESULT_OK.
     */
    protected FontSettingDialogFragment dialog;

    /**
     * Once setShareWithSid has been called, this stays true for the life of the instance, and
     * onShareClicked then adds the session id to news share URLs.
     */
    private boolean shareWithSid = false;

    public void setShareWithSid() {
        shareWithSid = true;
    }

    public abstract String getActionSrc();

    /**
     * Builds share content for a NewsItem or an ImageShareContent and shows it in a bottom sheet;
     * a finishing activity, a null card or any other type shows nothing.
     */
    public void onShareClicked(View v, Object cardData) {
        if (isFinishing()) {
            return;
        }
        if (cardData == null) {
            return;
        }

        Channel ch = null;
        ShareContent2 shareData = null;

        // The channel is looked up only for news cards; for image content ch stays null.
        NewsItem temp = cardData instanceof NewsItem ? (NewsItem) cardData : null;
        if (temp != null) {
            ch = ChannelGroupManager.getInstance().findChannel(temp.channelId);
        }

        if (cardData instanceof NewsItem) {
            shareData = ShareContent.create((NewsItem) cardData, ch);

            // A news card that has a share status equal to -1 shows a failure toast and returns
            // before any sheet is built.
            if (((NewsItem) cardData).hasShareStatus() && ((NewsItem) cardData).shareStatus == -1) {
                ToastUtils.showToast(getString(R.string.share_fail), true);
                return;
            }

            // A leading JSESSIONID= is stripped from the session id, which is then added as a sid
            // query parameter. For example, sid JSESSIONID=abc with URL /p?x=1 gives
            // /p?x=1&sid=abc, and with /p gives /p?sid=abc.
            if (shareWithSid) {
                String sid = AccountManager.getInstance().getSessionId();
                if (sid != null) {
                    final String SESSION_ID_HEADER = "JSESSIONID=";
                    if (sid.startsWith(SESSION_ID_HEADER)) {
                        sid = sid.substring(SESSION_ID_HEADER.length());
                    }
                    String originalUrl = ((NewsItem) cardData).shareUrl;
                    ((NewsItem) cardData).shareUrl = originalUrl
                            + (originalUrl != null && originalUrl.contains("?") ? "&" : "?") + "sid=" + sid;
                    // shareUrl is set back right after this call, so the card itself keeps its
                    // original URL for later shares.
                    shareData = ShareContent.create((NewsItem) cardData, ch);
                    ((NewsItem) cardData).shareUrl = originalUrl;
                }
            }

            actionDialog = ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                    .setShareData(shareData)
                    .setCardType(116)
                    .setActionSrc(getActionSrc())
                    .setSrcType(mSourceType)
            );
        } else if (cardData instanceof ImageShareContent) {
            // Image content uses the fixed action source select_text and scenario 3 in place of
            // getActionSrc.
            shareData = (ShareContent2) cardData;
            actionDialog = ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                    .setShareData(shareData)
                    .setCardType(116)
                    .setActionSrc("select_text")
                    .setSrcType(mSourceType)
                    .setScenario(3)
            );
        }

        // The sheet is shown, the stat event sent and the popup flag raised only when share data
        // exists.
        if (shareData != null) {
            if (mSourceType == 11 || mSourceType == 17
                    || mSourceType == 16
                    || mSourceType == 30) {
                shareData.setSocialFlag(true);
            }
            actionDialog.show(getSupportFragmentManager(), null);
            new StatEvent.StatEventBuilder(801)
                    .setPosition(34)
                    .setAction("share")
                    .send();
            applyStatusBarStyle(true);
        }
    }

    public void onRefresh(View v) {
    }

    /**
     * Opens the more-actions sheet for mCard. It stops without a sheet when mCard is null or when
     * either ToggleState check shows its toast; the selected check runs first.
     */
    public void onMoreClicked(View v) {
        if (mCard == null) {
            return;
        }
        if (initToolbar()) {
            return;
        }
        if (adjustToolbarForStatusBar()) {
            return;
        }
        // buildCardData can be overridden; a null result skips the sheet, the stat event and the
        // popup flag.
        ShareRequest requestData = buildCardData();
        if (requestData != null) {
            // setupCoverContainer supplies the need-release-video flag, which is true unless a
            // subclass overrides it.
            ShareBottomSheetFragment moreDialog = ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                            .setShareData(requestData)
                            .setCardType(0)
                            .setScenario(2)
                            .setCard(mCard)
                            .setChannelId(mCard.channelId)
                            .setSrcType(mSourceType)
                            .setNeedReleaseVideo(setupCoverContainer())
            );
            moreDialog.show(getSupportFragmentManager(), null);
            // Item ids picked in the sheet are passed to inflateContentLayout.
            moreDialog.setListener(new ShareBottomSheetFragment.ShareItemClickListener() {
                @Override
                public void onAction(int id) {
                    inflateContentLayout(id);
                }
            });
            // Hook whose default sends the more stat event; a subclass override replaces that
            // event.
            setupToolbarContainer();
            applyStatusBarStyle(true);
        }

    }

    /**
     * Returns null when there is no card, which onMoreClicked treats as nothing to show.
     */
    protected ShareRequest buildCardData() {
        if (mCard == null) {
            return null;
        }
        return ShareContent.create(mCard, ChannelGroupManager.getInstance()
                .findChannel(mCard.channelId));
    }

    protected void setupToolbarContainer() {
        new StatEvent.StatEventBuilder(801)
                .setPosition(34)
                .setAction("more")
                .send();
    }

    protected boolean setupCoverContainer() {
        return true;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller must exist before any comment method runs; its dismiss listener clears
		// the popup flag when the comment dialog closes.
		commentHelper = new CommentActionController(this);
        commentHelper.setSource(getActionSrc());
        commentHelper.setSendFinishListener(this);
        commentHelper.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                applyStatusBarStyle(false);
            }
        });
        // When the controller fires its pre-action callback, the current mCard and mDocId are
        // copied into it, so values set after onCreate still reach it.
        commentHelper.setPreActionListener(new BaseCommentController.PreActionListener() {
            @Override
            public void onBeforeAction() {
                commentHelper.setCard(mCard);
                commentHelper.setItemId(mDocId);
            }
        });
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A successful login posts a LoginEvent only when the card is an AudioCard; for other card
		// types it has no effect here.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (resultCode == RESULT_OK) {
				if (mCard instanceof AudioCard) {
					EventBus.getDefault().post(new LoginEvent());
				}
			}
		} else if (requestCode == 202) {
			if (resultCode == RESULT_OK && dialog != null) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * 写完评论之后的保存数据
	 */
	public void saveComment(String key, String value) {
        commentHelper.putExtra(key, value);
	}

    public void onWriteComment(CommentItem commentData, String title,
            String socialType) {
        commentHelper.onWriteComment(commentData, title, socialType, false);
    }

    /**
     * Returns true, after showing a review-failed toast, only when mCard is a ToggleState that is
     * selected; every other case returns false.
     */
    private boolean initToolbar() {
        boolean pass = true;
        if (mCard instanceof ToggleState) {
            if (((ToggleState) mCard).isSelected()) {
                ToastUtils.showStringResToast(R.string.ugc_review_fail_prompt, false);
            } else {
                pass = false;
            }
        } else {
            pass = false;
        }
        return pass;
    }

    /**
     * Returns true, after showing an under-review toast, only when mCard is a ToggleState that is
     * enabled; every other case returns false.
     */
    private boolean adjustToolbarForStatusBar() {
        boolean pass = true;
        if (mCard instanceof ToggleState) {
            if (((ToggleState) mCard).isEnabled()) {
                ToastUtils.showStringResToast(R.string.ugc_under_review_prompt, false);
            } else {
                pass = false;
            }
        } else {
            pass = false;
        }
        return pass;
    }

    public void onWriteComment(View v) {
        // Here the enabled check runs first, the reverse of onMoreClicked, so a card that is both
        // enabled and selected shows only the under-review toast.
        if (adjustToolbarForStatusBar() || initToolbar()) {
            return;
        }
        int vid = v.getId();
        // Only the comment_emoji view opens the writer in emoji mode; any other view id opens
        // plain input.
        boolean emojiMode = vid == R.id.comment_emoji;
        onWriteComment(emojiMode);
    }

	public void onWriteComment(boolean isEmojiMode) {
        commentHelper.onWriteComment(isEmojiMode);
	}

	@Override
	public void onSendFinish(Intent intent) {
	}

    public void launchAddCommentUi(String snippet, String jsonString) {
        showCommentInput(snippet, jsonString, false);
    }

    private void showCommentInput(String contentView, String jsonString,
            boolean isEmojiMode) {
        // The popup flag is raised only when the controller reports that the dialog was shown.
        if (commentHelper.showCommentDialog(contentView, jsonString,
                isEmojiMode)) {
            applyStatusBarStyle(true);
        }
    }

    public boolean isPopupWindowShow() {
        return popupWindowShowing;
    }

    /**
     * Stores the popup state and notifies the listener if one is set; it notifies on every call,
     * even when the state has not changed.
     */
    private void applyStatusBarStyle(boolean isActive) {
        popupWindowShowing = isActive;
        if (popupWindowShowListener != null) {
            popupWindowShowListener.onPopupWindowChanged(isActive);
        }
    }

    public void setOnPopupWindowShowListener(PopupWindowShowListener listener) {
        popupWindowShowListener = listener;
    }

    public void setCommentListView(CommentAdapterCallback view) {
        commentHelper.setParent(view);
    }

    /**
     * Maps a sheet item id to an action. Ids 10 to 13, 15 and 34 pick a share target and share
     * through AppConfigProvider; 14 starts an edit activity with target 0; 30 and 31 both call
     * like; 40 calls onRefresh; 32 and unknown ids do nothing.
     */
    private void inflateContentLayout(int id) {
        SharePlatform type = null;
        boolean hasNew = false;
        switch (id) {
            case 10:
                type = ShareTarget.WECHAT.toSocialMedia();
                hasNew = true;
                break;
            case 11:
                type = ShareTarget.MOMENTS.toSocialMedia();
                hasNew = true;
                break;
            case 12:
                type = ShareTarget.QQ.toSocialMedia();
                hasNew = true;
                break;
            case 13:
                type = ShareTarget.QQ_ZONE.toSocialMedia();
                hasNew = true;
                break;
            case 15:
                type = ShareTarget.DINGDING.toSocialMedia();
                hasNew = true;
                break;
            case 14:
                // Case 14 starts its own activity and leaves hasNew false, so the shared share
                // call below is skipped.
                Intent intent = new Intent(HipuBasedCommentActivity.this, WeiboEditActivity.class);
                intent.putExtra("target", 0);
                NewsItem temp = mCard;
                ShareContent shareRequest = ShareContent.create(temp, ChannelGroupManager.getInstance()
                        .findChannel(temp.channelId));
                intent.putExtra("shareData", shareRequest);
                startActivity(intent);
                break;
            case 34:
                type = ShareTarget.SHARE_COPY_URL_TO_CLIPBOARD.toSocialMedia();
                hasNew = true;
                break;
            case 30:
                ArticleActionUtils.like(this, mCard, "viewName", "mChannelId", mSourceType, null, null, 0);
                break;
            case 31:
                ArticleActionUtils.like(this, mCard, "viewName", "mChannelId", mSourceType, null, null, 0);
                break;
            case 32:
                break;
            case 40:
                onRefresh(null);
                break;
            default:
                break;
        }

        // The share content is rebuilt from mCard and sent with a ShareResultListener for the
        // chosen target.
        if (hasNew) {
            ShareContent shareData = ShareContent.create(mCard, ChannelGroupManager.getInstance()
                    .findChannel(mCard.channelId));

            AppConfigProvider.getInstance().share(HipuBasedCommentActivity.this, shareData, type,
                    new ShareResultListener(this, shareData, type, false, null));
        }
    }

    /**
     * Default hook returning null; subclasses that have a specific theme override it, and
     * getAudioAdInfo below works the same way.
     */
    public Resources.Theme getSpecificTheme() {
        return null;
    }

    public AudioCard.AdInfo getAudioAdInfo() {
        return null;
    }

    /**
     * Breadth-first walk that returns v itself followed by every descendant, level by level. For a
     * root with children A (which holds C) and B, the result is root, A, B, C.
     */
    public List<View> getAllChildrenBFS(View v) {
        List<View> visited = new ArrayList<>();
        List<View> unvisited = new ArrayList<>();
        unvisited.add(v);

        while (!unvisited.isEmpty()) {
            View child = unvisited.remove(0);
            visited.add(child);
            // Views that are not groups are leaves: they are recorded but not expanded.
            if (!(child instanceof ViewGroup)) continue;
            List<View> children = new ArrayList<>();

            ViewGroup group = (ViewGroup) child;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                children.add(group.getChildAt(i));
            }
            unvisited.addAll(children);
        }
        return visited;
    }

    /**
     * The same breadth-first walk, but it stops at the first ViewStub, the root included, and
     * returns false once the whole tree has been visited without finding one.
     */
    public boolean hasViewStub(View v) {
        List<View> unvisited = new ArrayList<>();
        unvisited.add(v);

        while (!unvisited.isEmpty()) {
            View child = unvisited.remove(0);
            if (child instanceof ViewStub) {
                return true;
            }
            if (!(child instanceof ViewGroup)) continue;
            List<View> children = new ArrayList<>();

            ViewGroup group = (ViewGroup) child;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                children.add(group.getChildAt(i));
            }
            unvisited.addAll(children);
        }
        return false;
    }
}
