package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.emotion.Emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * The box in which a comment or a reply is written; CommentPoster sends what it holds. A text left
 * unsent is kept as the draft of its request id. The emoji button shows or hides the panel of
 * EmotionHelper's emotions (shown from the start in emoji mode); a tap on one puts it in the text,
 * the delete key takes the last emotion or letter out.
 */
public class CommentDialog extends DialogFragment {

    /**
     * Receives the comment that was posted (request code 111, the comment as "comment").
     */
    public interface ResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    private DialogInterface.OnDismissListener dismissListener;
    private ResultListener resultListener;
    private CommentPoster poster;
    private EditText input;
    private View sendButton;
    private boolean sent;

    public static CommentDialog create(boolean emojiMode, NewsItem card, String docId, String savedText,
                                       String replyText, CommentItem replyComment, String actionSrc,
                                       String requestId, String commentFrom, boolean isTourist,
                                       boolean isTopic) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("card", card);
        arguments.putString("docId", docId);
        arguments.putSerializable("comment", replyComment);
        arguments.putString("actionSrc", actionSrc);
        arguments.putString("commentFrom", commentFrom);
        arguments.putBoolean("isTopic", isTopic);
        arguments.putString("default_comment", savedText);
        arguments.putString("hint", replyText);
        arguments.putString("requestId", requestId);
        arguments.putBoolean("emojiMode", emojiMode);
        CommentDialog dialog = new CommentDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        poster = new CommentPoster(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_input, container, false);
        input = (EditText) view.findViewById(R.id.comment_input);
        sendButton = view.findViewById(R.id.comment_send);
        input.setText(poster.getDefaultComment());
        input.setHint(poster.getHint());
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poster.submitComment(input.getText().toString());
            }
        });
        final GridView emotions = (GridView) view.findViewById(R.id.comment_emotions);
        emotions.setAdapter(new EmotionAdapter(getContext()));
        emotions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                Emotion emotion = (Emotion) parent.getItemAtPosition(position);
                if (emotion == Emotion.DEL) {
                    EmotionHelper.deleteEmotion(input);
                } else if (emotion != Emotion.NULL) {
                    EmotionHelper.insertEmotion(input, emotion);
                }
            }
        });
        emotions.setVisibility(getArguments().getBoolean("emojiMode") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.comment_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emotions.setVisibility(emotions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        sent = false;
        setSubmitting(false);
        return view;
    }

    /**
     * The emotions of every group, page by page as EmotionPageList lays them out: each page ends
     * with the delete key and the last one is filled up with empty places.
     */
    private static class EmotionAdapter extends BaseArrayAdapter<Emotion> {
        private final List<Integer> resTypes = new ArrayList<>();

        EmotionAdapter(Context context) {
            // Seven across, as the panel lays them out: a page (20 emotions and the delete key)
            // fills three rows.
            super(context, 7);
            for (EmotionPageList.EmotionPage page : new EmotionPageList().getPages()) {
                for (Emotion emotion : page.group.getEmotions()) {
                    items.add(emotion);
                    resTypes.add(page.group.getResType());
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            Emotion emotion = items.get(position);
            view.setImageDrawable(emotion == Emotion.NULL ? null
                    : EmotionHelper.getEmotionDrawable(resTypes.get(position), emotion, true));
            view.setContentDescription(emotion.getDesc());
            return view;
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * The comment this one replies to, or null for a comment on the document.
     */
    public CommentItem getSourceComment() {
        return getArguments() == null ? null : (CommentItem) getArguments().getSerializable("comment");
    }

    public void setSubmitting(boolean submitting) {
        if (sendButton != null) {
            sendButton.setEnabled(!submitting);
            input.setEnabled(!submitting);
        }
    }

    public void setResult(int requestCode, int resultCode, Intent data) {
        sent = true;
        if (resultListener != null) {
            resultListener.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!sent && input != null) {
            poster.setDefaultComment(input.getText().toString());
        }
        setSubmitting(false);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
