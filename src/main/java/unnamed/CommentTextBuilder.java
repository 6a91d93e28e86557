/*
 * Builds the styled text shown for comments and replies, and prepares comment trees before
 * display. prepareComments walks a list, and prepareComment recurses into each reply so that flags
 * and user info are set on every node. buildCommentText and buildReplyText then read those fields
 * (nickname, isMine, badge flags, badgeIcon) to append colored names, image-span badges and
 * emotion-replaced content into a SpannableStringBuilder. Preparing comes first because
 * appendBadges draws the author badge only when that step has set showAuthorBadge.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.List;

public class CommentTextBuilder {
    private static final String TAG = CommentTextBuilder.class.getSimpleName();

    /**
     * Counts above 9999 are shown in units of ten thousand, using integer division plus a suffix
     * character: 25000 gives "2" and the suffix, while 9999 stays "9999".
     */
    public static String formatCount(int inputCount) {
        if (inputCount > 9999) {
            return String.format("%d\u4e07", inputCount / 10000);
        } else {
            return String.valueOf(inputCount);
        }
    }

    public static CharSequence buildCommentText(@NonNull CommentItem item, float emotionTextSize) {
        final SpannableStringBuilder span = new SpannableStringBuilder();
        final Resources res = HipuApplication.getInstanceApplication().getResources();
        // The name and the ": " separator are appended as one string, so the separator shares the
        // name color.
        appendColoredText(res, span, item.nickname + ": ", R.color.name_color);
        CharSequence text = EmotionHelper.replaceEmotionText(item.content, emotionTextSize);
        span.append(text);
        return span;
    }

    public static CharSequence buildReplyText(CommentItem item, CommentItem cmtAnchor, float emotionTextSize) {
        final CharSequence ret;
        final CommentItem parent = item.parent;
        // NO_PARENT is compared by identity, and such items get an empty result instead of reply
        // text.
        if (parent == CommentItem.NO_PARENT) {
            Logger2.warn(TAG, "No reply parent" + item);
            ret = "";
        } else {
            final Resources res = HipuApplication.getInstanceApplication().getResources();
            String me = res.getString(R.string.comment_me);
            // PART-1：Reply for
            final String name = item.isMine ? me : item.nickname;
            SpannableStringBuilder replyText = new SpannableStringBuilder();
            appendColoredText(res, replyText, name, R.color.name_color);
            appendBadges(res, replyText, item);

            // PART-2：Reply to
            if (parent != null && parent != cmtAnchor) {
                // The reply-to part is skipped when parent is null or is the anchor comment, so
                // direct replies to the anchor show only the author's name.
                String parentName = parent.isMine ? me : parent.nickname;
                replyText.append(res.getString(R.string.comment_reply));
                appendColoredText(res, replyText, parentName, R.color.name_color);
                appendBadges(res, replyText, parent);
            }

            // PART-3：Rest of comment content.
            replyText.append(res.getString(R.string.comment_colon));
            replyText.append(" ");
            CharSequence text = EmotionHelper.replaceEmotionText(item.content, emotionTextSize);
            replyText.append(text);
            ret = replyText;
        }
        return ret;
    }

    private static void appendColoredText(Resources res, SpannableStringBuilder cs, String str, int resColor) {
        // The span range comes from the builder length before appending, so only this string is
        // colored: appending "Ann" to a 5-character builder colors 5 to 8.
        int start = cs.length();
        cs.append(str);
        cs.setSpan(new ForegroundColorSpan(res.getColor(resColor)), start, start + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Each badge is a placeholder character covered by a CenteredImageSpan, appended after the name.
     * With no flag or icon set, nothing is appended.
     */
    private static void appendBadges(Resources res, SpannableStringBuilder cs, CommentItem item) {
        if (!item.showAuthorBadge && !item.showOtherBadge && !item.hasIcon()) {
            return;
        }

        // Badges
        if (item.hasIcon()) {
            // A single space reserves the character that the image span replaces; index is that
            // space's position.
            String empty = " ";
            cs.append(empty);
            int index = cs.length() - 1;
            Drawable icon = res.getDrawable(IconResolver.getIconRes(item.badgeIcon));
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            CenteredImageSpan image = new CenteredImageSpan(icon);
            cs.setSpan(image, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Other label: nothing is appended.
        if (item.showOtherBadge) {
        }

        // Author label.
        int resBadge = -1;
        if (item.showAuthorBadge) {
            resBadge = R.drawable.author2;
        }
        if (resBadge != -1) {
            // Two spaces are appended but only the last is covered by the image, leaving the first
            // as a visible gap before the badge.
            cs.append("  ");
            int index = cs.length() - 1;
            Drawable icon = res.getDrawable(resBadge);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            CenteredImageSpan image = new CenteredImageSpan(icon);
            cs.setSpan(image, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void prepareComments(List<CommentItem> comments) {
        if (comments == null || comments.size() < 1) {
            return;
        }
        for (CommentItem item : comments) {
            prepareComment(item);
        }
    }

    public static void prepareComment(CommentItem comment) {
        if (comment == null) {
            return;
        }

        // Author and other flags are set only for comments with a nickname; applyUserInfo runs
        // either way.
        if (!TextUtils.isEmpty(comment.nickname)) {
            applyAuthorFlags(comment);
            applyUserInfo(comment);
        } else {
            applyUserInfo(comment);
        }

        // Prepare for children.
        if (comment.replies != null) {

            // Recursion reaches every reply depth, using one stack frame per level of the chain.
            for (CommentItem item : comment.replies) {
                prepareComment(item);
            }
        }
    }

    private static void applyAuthorFlags(CommentItem comment) {
        comment.nickname = comment.nickname;
        // Exactly one of the two badge flags ends up true, chosen by isAuthor.
        if (comment.isAuthor) {
            comment.showAuthorBadge = true;
            comment.showOtherBadge = false;
        } else {
            comment.showAuthorBadge = false;
            comment.showOtherBadge = true;
        }
    }

    private static void applyUserInfo(CommentItem comment) {
        if (!TextUtils.isEmpty(comment.nickname)) {
            comment.nickname = comment.nickname;
        }
        // For the viewer's own comments, profileImage and nickname are overwritten from
        // Account2.load(); the nickname is replaced only when accountType is non-zero.
        if (comment.isMine) {
            if (!TextUtils.isEmpty(comment.profileImage)) {
                comment.profileImage = Account2.load().profileUrl;
            }
            if (!TextUtils.isEmpty(comment.nickname)) {
                int accType = Account2.load().accountType;
                if (accType != 0) {
                    comment.nickname = Account2.load().nickname;
                }
            }
        }
    }
}
