/*
 * Shows comments for a news card in a bottom sheet that opens to 80% of the screen height. The
 * comment list fragment and a reply-detail fragment take turns in one container: a launch from the
 * list adds the reply fragment over the hidden list, and back or exit removes it again. Hiding the
 * sheet by any route goes through the sheet callback, which hides this fragment and its children
 * and then notifies the close listener. Visible time is measured between resume and pause,
 * including show/hide changes, and reported to the duration listener. A layout listener keeps the
 * sheet's scroll handling aimed at the scrollable view of whichever child is showing.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.NestedScrollingChild;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import java.lang.ref.WeakReference;

@NBSInstrumented
public class FloatCommentFragment extends BaseFragment2 implements View.OnClickListener{
    private final String TAG = "FloatCommentFragment";
    /**
     * Set in `onViewCreated`; methods that change the sheet state need the view to exist first.
     */
    private BottomSheetBehavior<ViewGroup> bottomSheet;
    private CommentDetailFragment replyFragment;
    private CommentFragment cardFragment;
    private CommentActionController replyListener;
    private BaseCommentController detailHelper;

    private View backView;
    private TextView titleView;
    /**
     * Resume time in milliseconds; 0 means no visible interval is open, which also stops a pause
     * from reporting twice.
     */
    private long lastResumeTime;
    private NewsItem card;
    private PageDurationListener pageDurationListener;
    private CloseListener closeListener;
    private CardSelectListener publishListener;

    /**
     * Held in a field so `onDestroyView` can remove the same instance it added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_float_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        ViewGroup contentView = (ViewGroup) view.findViewById(R.id.root);
        // Example: on a 2000 px screen the sheet content gets 1600 px.
        contentView.getLayoutParams().height = (int) (ScreenUtil.getScreenHeight() * 0.8);
        contentView.requestLayout();
        bottomSheet = BottomSheetBehavior.from(contentView);
        bottomSheet.setHideable(true);
        // Hideable and set to skip the collapsed state, so the sheet moves only between expanded
        // and hidden.
        bottomSheet.setSkipCollapsed(true);
        bottomSheet.setBottomSheetCallback(new BottomSheetListener());
        // Expanding after a post lets the first layout pass run before the behavior animates.
        view.post(new Runnable() {
            @Override
            public void run() {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        view.findViewById(R.id.touch_outside).setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.comment_title);
        backView = view.findViewById(R.id.comment_back);
        backView.setOnClickListener(this);
        View closeView = view.findViewById(R.id.comment_close);
        closeView.setOnClickListener(this);
        // Creates the list only if `openCard` already set a card; otherwise `openCard` adds it
        // later.
        addCardFragment();
        setTitleVisible(false);
    }

    /**
     * Returns whole seconds since the last resume and moves the start forward. Example: resumed at
     * 10,000 ms and called at 12,500 ms gives 2. If no interval is open it returns 0 and changes
     * nothing.
     */
    private long elapsedSeconds() {
        long result = 0L;
        if (this.lastResumeTime != 0L) {
            long now = System.nanoTime() / 1000000L;
            result = (now - this.lastResumeTime) / 1000L;
            this.lastResumeTime = now;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        TraceLogger.logVerbose(TAG, "onVisibleToUser=---isHiden=" + isHidden());
        // A hidden fragment opens no interval, so showing it later through `onHiddenChanged` is
        // what starts timing.
        if (!isHidden()) {
            this.lastResumeTime = System.nanoTime() / 1000000L;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Show/hide does not go through the real lifecycle, so the pause and resume
            // bookkeeping is called directly to keep duration reports in step with what the user
            // sees.
            this.onPause();
        } else {
            this.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports only when a listener is set and an interval is open, then closes the interval so
        // a later pause adds nothing.
        if (this.pageDurationListener != null && this.lastResumeTime != 0L) {
            TraceLogger.logVerbose(TAG, "onPageDuration");
            this.pageDurationListener.onDuration(this.elapsedSeconds(), this.card);
            this.lastResumeTime = 0L;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            // Removes the listener added in `onViewCreated` so it stops firing for a view that is
            // gone.
            view.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    }

    public void setReplyListener(CommentActionController replyListener) {
        this.replyListener = replyListener;
        if (this.replyFragment != null) {
            // Passed on at once if a reply fragment already exists; later reply fragments receive
            // it in `showReplyFragment`.
            this.replyFragment.setPresenter(replyListener);
        }
    }

    public void setDetailHelper(BaseCommentController detailHelper) {
        this.detailHelper = detailHelper;
        if (this.cardFragment != null) {
            this.cardFragment.setPresenter(detailHelper);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // A tap outside and the close button both hide the sheet; the state callback then does
            // the fragment cleanup.
            case R.id.touch_outside:
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.comment_back:
                hideReplyFragment();
                break;
            case R.id.comment_close:
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void openCard(HipuBasedCommentActivity context, NewsItem cardItem) {
        // Reopening the same card object does nothing, so the list and its scroll position are
        // kept.
        if (this.card != cardItem) {
            this.card = cardItem;
            if (this.detailHelper == null) {
                // Falls back to the hosting activity's helper when none was injected through
                // `setDetailHelper`.
                this.detailHelper = context.getCommentDetailHelper();
            }
            this.detailHelper.setPreActionListener(null);
            // A comment launched from the list opens the reply detail inside this sheet.
            this.detailHelper.setLaunchListener(new BaseCommentController.CommentLaunchListener() {
                @Override
                public void onLaunchComment(CommentItem item, CommentItem toComment, NewsItem card, int sourceType) {
                    showReplyFragment(item, toComment, card, sourceType);
                }
            });
            this.detailHelper.setItemId(cardItem.docId);
            this.detailHelper.setCard(cardItem);
            // The list fragment is rebuilt only once the view exists. Otherwise onViewCreated
            // creates it for the new card.
            if (getView() != null) {
                removeCardFragment();
                addCardFragment();
            }
        }
    }

    /**
     * Needs the view to exist, since it uses `bottomSheet` and `cardFragment`.
     */
    public void showFloatComment(FragmentActivity parent) {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        parent.getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        parent.getSupportFragmentManager().beginTransaction().show(this.cardFragment).commitAllowingStateLoss();
        setTitleVisible(false);
    }

    /**
     * Called from the sheet's hidden callback; the reply fragment is removed and not just hidden,
     * so the next show starts at the list.
     */
    public void hideFloatComment() {
        FragmentActivity parent = getActivity();
        parent.getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        if (isReplyAdded()) {
            parent.getSupportFragmentManager().beginTransaction().remove(replyFragment).commitAllowingStateLoss();
        }
        if (cardFragment != null && cardFragment.isAdded()) {
            parent.getSupportFragmentManager().beginTransaction().hide(this.cardFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Returns whether the press was used: first it leaves the reply detail, then it hides the
     * sheet, and when neither is showing it leaves the press to the caller.
     */
    public boolean handleBackPress() {
        if (this.isReplyVisible()==true) {
            this.hideReplyFragment();
        } else
        if (this.isVisible()==true) {
            this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sends the write action to whichever view is showing: the reply fragment if visible,
     * otherwise the list's helper.
     */
    public void writeComment(boolean defInputText) {
        if (this.isReplyVisible()) {
            this.replyFragment.submitComment(defInputText);
        } else {
            if(detailHelper != null){
                this.detailHelper.onWriteComment(defInputText);
            }
        }
    }

    public void setSentListener(BaseCommentController.CommentSentListener listener) {
        // Dropped when no detail helper is set yet, so call it after `setDetailHelper` or
        // `openCard`.
        if(detailHelper != null){
            detailHelper.setSentListener(listener);
        }
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setCommentListener(PageDurationListener listener) {
        this.pageDurationListener = listener;
    }

    private void addCardFragment() {
        if (card == null) {
            return;
        }
        // Uses the fragment's `source` argument, or 1 when the argument or the bundle is missing.
        int sourceType = (getArguments() != null) ? getArguments().getInt("source", 1) : 1;
        this.cardFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        bundle.putInt("source", sourceType);
        this.cardFragment.setArguments(bundle);
        this.cardFragment.setPresenter(this.detailHelper);
        this.cardFragment.setCardListener(new CardUpdateListener() {
            @Override
            public void onCardUpdate(NewsItem item) {
                // Keeps the card updated from the list, such as its comment count, and refreshes
                // the title only while the list is the view in front.
                card = item;
                if (!isReplyVisible()) {
                    updateTitle();
                }
            }
        });
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.comment_container, this.cardFragment).commitAllowingStateLoss();
    }

    private void removeCardFragment() {
        if (this.cardFragment != null) {
            if (this.cardFragment.isAdded()) {
                // Removed from the fragment manager only if it was added, but the field is cleared
                // either way so `addCardFragment` can build a new one.
                getActivity().getSupportFragmentManager().beginTransaction().remove(this.cardFragment).commitAllowingStateLoss();
            }
            this.cardFragment = null;
        }
    }

    private void showReplyFragment(CommentItem parent, CommentItem toComment, NewsItem card, int sourceType) {
        // Only one reply fragment is kept: any previous one is removed before a new one is built.
        if (this.replyFragment != null && this.replyFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this.replyFragment).commitAllowingStateLoss();
        }
        this.replyFragment = new CommentDetailFragment();
        this.replyFragment.setPresenter(this.replyListener);
        this.replyFragment.setInputListener(this.publishListener);
        Bundle bundle = new Bundle();
        // Replying to a particular comment also asks the detail to open its input box at once.
        if (toComment != null) {
            bundle.putSerializable("coment_reply_to_comment", toComment);
            bundle.putBoolean("comment_detail_launch_input_box", true);
        }
        bundle.putInt("coment_source_type", sourceType);
        bundle.putSerializable("newsData", card);
        bundle.putSerializable("comment", parent);
        this.replyFragment.setArguments(bundle);
        this.replyFragment.setExitListener(new CommentDetailFragment.OnExitListener() {
            @Override
            public void onExit() {
                hideReplyFragment();
            }
        });
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.slide_out_left)
                .add(R.id.comment_container, this.replyFragment).hide(this.cardFragment).commitAllowingStateLoss();
        setTitleVisible(true);
    }

    /**
     * Relies on both `replyFragment` and `cardFragment` being set; it removes the reply and shows
     * the list again.
     */
    private void hideReplyFragment() {
        setTitleVisible(false);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(com.wellatro.ad.R.anim.slide_in_left, R.anim.slide_out_right)
                .remove(this.replyFragment).show(this.cardFragment)
                .commitAllowingStateLoss();
    }

    private void setTitleVisible(boolean isCommentVisible) {
        if (isCommentVisible) {
            backView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.comment_detail);
        } else {
            // `INVISIBLE` instead of `GONE` keeps the back button's space, so the title stays
            // where it is.
            backView.setVisibility(View.INVISIBLE);
            updateTitle();
        }
    }

    private void updateTitle() {
        if (card != null && card.commentCount > 0) {
            // Example: a count of 12 shows "12" followed by the fixed suffix; a count of 0 or no
            // card shows the plain comment label.
            titleView.setText(card.commentCount + "条评论");
        } else {
            titleView.setText(getResources().getString(R.string.comment));
        }
    }

    private boolean isReplyVisible() {
        return replyFragment != null && replyFragment.isVisible();
    }

    private boolean isReplyAdded() {
        return replyFragment != null && replyFragment.isAdded();
    }

    public void setPublishListener(CardSelectListener p) {
        this.publishListener = p;
        if (replyFragment != null) {
            replyFragment.setInputListener(p);
        }
    }

    public interface PageDurationListener {
        void onDuration(long duration, NewsItem card);
    }

    public interface CloseListener {
        void onClose();
    }

    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            adjustNestedScroll();
        }

        private void adjustNestedScroll() {
            View child = null;
            // The list takes priority when visible; otherwise the reply view is searched.
            if (cardFragment != null && cardFragment.isVisible()) {
                child = findNestedScrollingChild(cardFragment.getView());
            } else if (isReplyVisible()) {
                child = findNestedScrollingChild(replyFragment.getView());
            }
            if (child != null) {
                try {
                    // Points the behavior's private nested-scrolling reference at the found view,
                    // so dragging the sheet follows the scrollable child that is showing. If the
                    // reflection fails, the error is printed and layout goes on.
                    ReflectUtil.setField(bottomSheet, "mNestedScrollingChildRef", new WeakReference<>(child));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Depth-first search in child order, returning the first `NestedScrollingChild`; null when
         * none is found or the view is null.
         */
        private View findNestedScrollingChild(View view) {
            if (view instanceof NestedScrollingChild) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0, count = group.getChildCount(); i < count; i++) {
                    View result = findNestedScrollingChild(group.getChildAt(i));
                    if (result != null) {
                        return result;
                    }
                }
            }
            return null;
        }
    }

    class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state matters: it runs the hide cleanup and then tells the close
            // listener.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                hideFloatComment();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }
}
