/*
 * Lays out teams for selection as a fixed two rows, each row showing four consecutive teams in
 * four group views. setItems replaces the list and redraws it. Row n reads items 4n to 4n+3, so
 * the list must hold at least eight teams when rows bind, or get throws. Only the last row
 * receives extra top and bottom padding.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.worldcup.widget.WorldCupGroupView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class WorldCupSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<WorldCupTeamModel.Team> items;

    public WorldCupSelectAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<WorldCupTeamModel.Team> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_worldcup_select_main_team, parent, false);
        return new SelectTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTeams((SelectTeamViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows whatever the size of items; the index arithmetic in bindTeams depends
        // on this count.
        return 2;
    }

    /**
     * Repeats the inflation in onCreateViewHolder; none of this adapter's overridden methods call
     * it.
     */
    public SelectTeamViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_worldcup_select_main_team, parent, false);
        return new SelectTeamViewHolder(view);
    }

    public void bindTeams(SelectTeamViewHolder holder, final int position) {
        // The last row, position 1, gets 7dp top and 19dp bottom padding; this padding is set only
        // here and never reset.
        if (position == getItemCount() - 1) {
            holder.root.setPadding(0, DensityHelper.dpToPx(7.0F), 0, DensityHelper.dpToPx(19.0F));
        }

        // Row 0 takes items 0 to 3 and row 1 takes items 4 to 7.
        holder.groupFirst.setData(items.get(position * 4 + 0));
        holder.groupSecond.setData(items.get(position * 4 + 1));
        holder.groupThird.setData(items.get(position * 4 + 2));
        holder.groupFourth.setData(items.get(position * 4 + 3));
    }


    /**
     * Holds one row's root layout and its four group views, all looked up once when the holder is
     * created.
     */
    static class SelectTeamViewHolder extends BaseViewHolder {
        private YdRelativeLayout root;
        private WorldCupGroupView groupFirst;
        private WorldCupGroupView groupSecond;
        private WorldCupGroupView groupThird;
        private WorldCupGroupView groupFourth;

        public SelectTeamViewHolder(View view) {
            super(view);

            root = (YdRelativeLayout) view.findViewById(R.id.rlRoot);
            groupFirst = (WorldCupGroupView) view.findViewById(R.id.groupFirst);
            groupSecond = (WorldCupGroupView) view.findViewById(R.id.groupSecond);
            groupThird = (WorldCupGroupView) view.findViewById(R.id.groupThird);
            groupFourth = (WorldCupGroupView) view.findViewById(R.id.groupFourth);
        }
    }
}
