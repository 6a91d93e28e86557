/*
 * Shows the comment detail as a fragment that slides into a container of the host activity and
 * slides out when it is closed or swiped away. show builds the arguments and replaces the
 * container's fragment. onCreateView wraps the parent's comment view in a frame with a title and a
 * close button. While the fragment is up, the activity's own swipe-back is off; onBack turns it
 * back on, removes the fragment and hides the container shortly after.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.SwipeBackLayout;

@NBSInstrumented
public class CommentDetailFragment2 extends CommentDetailFragment implements View.OnClickListener, SwipeBackLayout.OnSwipeBackListener {
    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    /**
     * The container may have been left hidden by an earlier onBack, so it is shown again before
     * the transaction, and replace drops any fragment already in it. A non-null replyTo also sets
     * the flag that opens the input box; without it neither reply key is put in the arguments.
     * commitAllowingStateLoss lets this run even after the activity has saved its state.
     */
    public static void show(FragmentActivity fragmentActivity, int containerId, String tag, CommentItem comment, CommentItem replyTo, NewsItem news, int sourceType) {
        fragmentActivity.findViewById(containerId).setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        if (replyTo != null) {
            bundle.putSerializable("coment_reply_to_comment", replyTo);
            bundle.putBoolean("comment_detail_launch_input_box", true);
        }

        bundle.putInt("coment_source_type", sourceType);
        bundle.putSerializable("newsData", news);
        bundle.putSerializable("comment", comment);
        CommentDetailFragment2 cdf = new CommentDetailFragment2();
        cdf.setArguments(bundle);
        fragmentActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, com.wellatro.news.R.anim.slide_out_right).replace(containerId, cdf, tag).commitAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent's view is built first and then added to comment_container of the outer
        // layout, and the outer layout becomes this fragment's root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View actualRootView = inflater.inflate(com.wellatro.news.R.layout.fragment_news_video_comment, container, false);
        ((ViewGroup)actualRootView.findViewById(com.wellatro.news.R.id.comment_container)).addView(rootView);
        return actualRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = this.getActivity();
        view.findViewById(com.wellatro.news.R.id.comment_close).setOnClickListener(this);
        ((TextView)view.findViewById(com.wellatro.news.R.id.title)).setText(com.wellatro.news.R.string.comment_detail);
        this.swipeBackLayout = (SwipeBackLayout)view.findViewById(R.id.swipe_back_view);
        this.swipeBackLayout.setOnSwipeBackListener(this);
        // Finishing the activity on swipe is off, so a swipe only reaches onSwipeBack and removes
        // this fragment. The activity's own swipe-back is also disabled until onBack turns it on
        // again.
        this.swipeBackLayout.setEnableFinishActivity(false);
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity)this.activity).setSwipeBackEnable(false);
        }

        // An exit requested by the parent fragment takes the same animated path as the close
        // button.
        this.setExitListener(new CommentDetailFragment.OnExitListener() {
            @Override
            public void onExit() {
                CommentDetailFragment2.this.onBack(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch(v.getId()) {
            case com.wellatro.news.R.id.comment_close:
                this.onBack(true);
                break;
            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Relies on the activity cached in onViewCreated. The close button and the exit listener pass
     * true and get the slide animations; a swipe passes false, so the removal has no custom
     * animation.
     */
    public void onBack(boolean remove) {
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        if (remove) {
            ft.setCustomAnimations(R.anim.slide_in_left, com.wellatro.news.R.anim.slide_out_right);
        }

        ft.remove(this).commitAllowingStateLoss();
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity)this.activity).setSwipeBackEnable(true);
        }

        // getId is the id of the container the fragment was added to, so this finds the view that
        // show made visible. It is hidden by a task delayed 300 ms rather than at once, so the
        // removal plays in a visible container.
        final int id = this.getId();
        final View containerView = this.activity.findViewById(id);
        if (containerView != null) {
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    containerView.setVisibility(View.GONE);
                }
            }, 300L);
        }

    }

    @Override
    public void onSwipeBack() {
        this.onBack(false);
    }
}
