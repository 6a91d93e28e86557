/*
 * RecyclerView adapter that shows a flat list as titled sections. A row whose text equals one of
 * headerTitles is type 1 and uses the header layout. Every other row is type 2, uses the content
 * layout and takes clicks. Each row view stores its holder under a tag id, so onClick can find the
 * holder and report its adapter position to the child listener. Content holders also get this
 * adapter as their item listener, which rebinds whatever data notifyClick passes.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

public class SectionRecyclerAdapter<Data> extends RecyclerView.Adapter<ItemViewHolder2>
        implements View.OnClickListener, ItemClickListener<Data> {

    /**
     * These strings must match the header keys DebugMenu puts into its map for those rows to
     * render as headers.
     */
    private static final String headerTitles[] = new String[]{"新闻卡片相关", "网络相关", "各种信息", "广告相关","插件相关","其他","Bugly 相关"};
    private List<Data> items;
    private Context context;
    private OnChildClickListener childClickListener;

    public SectionRecyclerAdapter(List<Data> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder2 viewHolder;
        // Header holders get no click listener, so tapping a header reports nothing.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_recyclerview_header, parent, false);
            viewHolder = new SectionRecyclerAdapter.HeaderViewHolder(view);
            view.setTag(R.id.tag_test_recycler_holder, viewHolder);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_recyclerview, parent, false);
            viewHolder = new SectionRecyclerAdapter.ContentViewHolder(view);
            view.setTag(R.id.tag_test_recycler_holder, viewHolder);
            view.setOnClickListener(this);
            viewHolder.setListener(this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder2 holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Compares each item's toString with every title on each call. For example, "pluginTest"
     * returns 2 and "其他" returns 1.
     */
    @Override
    public int getItemViewType(int position) {
        for(String title:headerTitles){
            if(TextUtils.equals(title,items.get(position).toString())){
                return 1;
            }
        }
        return 2;
    }

    @Override
    public void onClick(View v) {
        // Reads back the holder stored in onCreateViewHolder. Only content views get this
        // listener, so the tag is always a content holder.
        ItemViewHolder2<Data> holder = (ItemViewHolder2<Data>) v.getTag(R.id.tag_test_recycler_holder);
        if (childClickListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item left the
            // adapter before layout, and that value is passed on unchanged.
            int pos = holder.getAdapterPosition();
            childClickListener.onChildClick(holder, pos);
        }
    }

    @Override
    public void onItemClick(Data data, ItemViewHolder2 view) {
        view.setData(data);
    }

    /**
     * Until this is set, clicks on content rows are dropped.
     */
    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public interface OnChildClickListener<Data> {
        void onChildClick(ItemViewHolder2 holder, Data data);
    }

    class ContentViewHolder extends ItemViewHolder2<String> {

        TextView titleView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_main_recyclerview);
        }

        @Override
        public void bindData(String data) {
            setTitle(data);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

    class HeaderViewHolder extends ItemViewHolder2<String> {

        TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_main_recyclerview_header);
        }

        @Override
        public void bindData(String data) {
            setTitle(data);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }
}
