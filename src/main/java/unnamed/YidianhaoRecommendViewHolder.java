package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of recommended we-media accounts: a horizontal list of their names, a tap on one opens
 * it, and "check more" opens the discover page.
 */
public class YidianhaoRecommendViewHolder extends NewsListCardHolder {

    private final Context context;
    private final ChannelAdapter adapter = new ChannelAdapter();

    public YidianhaoRecommendViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        RecyclerView channelList = (RecyclerView) findView(R.id.channel_list);
        channelList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        channelList.setAdapter(adapter);
        findView(R.id.check_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (cardPresenter != null) {
                    cardPresenter.openDiscoverPage();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void bind(NewsItem news) {
        bind(new ListItem2(12, news));
    }

    @Override
    public void refreshView() {
        NewsItem news = getNews();
        adapter.setChannels(news instanceof ChannelList ? ((ChannelList) news).getChannels() : null);
    }

    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Channel> channels = new ArrayList<>();

        void setChannels(List<Channel> list) {
            channels.clear();
            if (list != null) {
                channels.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(context);
            int padding = (int) (ScreenUtil.getDensity() * 8);
            view.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final Channel channel = channels.get(position);
            ((TextView) holder.itemView).setText(channel.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (cardPresenter != null) {
                        cardPresenter.setData(channel);
                        cardPresenter.onCardClicked(position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
