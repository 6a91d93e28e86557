/*
 * Binds a list of navigation images that open a destination when tapped. Items of type world_cup
 * lead to a team channel. If the item has a target id, that team is saved as the user's choice and
 * launched directly. Without one, a team picker is shown first and the saved choice is used. All
 * other items go to a shared TabClickHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.worldcup.WorldCupTeamChannelActivity;
import com.wellatro.news.ui.worldcup.widget.SelectTeamDialog;

import java.util.ArrayList;
import java.util.List;

public class WorldCupNavAdapter extends RecyclerView.Adapter<WorldCupNavAdapter.NavViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<NavigationItem> navItems = new ArrayList<>();
    private TabClickHandler clickHandler = new TabClickHandler("recTabs");

    public WorldCupNavAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_worldcup_navigation, parent, false);
        return new NavViewHolder(root);
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        final NavigationItem item = navItems.get(position);
        holder.logo.setCustomizedImageSize(DensityHelper.dpToPx(64f), DensityHelper.dpToPx(58f));
        holder.logo.setImageUrl(item.image, 5, true);
        // A new listener is set on each bind because holders are recycled; it captures the item at
        // this position.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if ("world_cup".equals(item.type)) {
                    // channelId and fromId both start as the item's targetId, and the dialog path
                    // overwrites them with the picked team id.
                    final ChannelInfo channelInfo = new ChannelInfo();
                    channelInfo.channelId = item.targetId;
                    channelInfo.fromId = item.targetId;
                    if (TextUtils.isEmpty(item.targetId)) {
                        SelectTeamDialog dialog = new SelectTeamDialog(context);
                        dialog.setOnTeamSelectedListener(new SelectTeamDialog.OnTeamSelectedListener() {
                            @Override
                            public void onTeamSelected() {
                                // Reads the chosen team id back from user data, not from the
                                // dialog callback.
                                String teamId = DataCenter.getInstance().getUserData().getWorldCupTeamId();
                                channelInfo.channelId = teamId;
                                channelInfo.fromId = teamId;
                                // Both launches cast the context, so this adapter must be built
                                // with an Activity context or the cast throws.
                                WorldCupTeamChannelActivity.launch((Activity) context, channelInfo);
                            }
                        });
                        dialog.show();
                    } else {
                        DataCenter.getInstance().getUserData().setWorldCupTeamId(item.targetId);
                        WorldCupTeamChannelActivity.launch((Activity)context, channelInfo);
                    }
                    // The event is reported as soon as the tap is handled, before any team is
                    // picked in the dialog.
                    new ReportEvent.EventBuilder(2502)
                            .setPage(3001)
                            .setCard(805)
                            .submit();
                } else {
                    clickHandler.onClick(context, item, 35);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Adopts worldCupItem.items as it is. A null list gives a count of zero, but worldCupItem
     * itself must be non-null.
     */
    public void setNavItems(WorldCupItem worldCupItem) {
        navItems = worldCupItem.items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return navItems == null ? 0 : navItems.size();
    }

    /**
     * Holds the single image view each navigation cell has.
     */
    static class NavViewHolder extends RecyclerView.ViewHolder {
        private YdNetworkImageView logo;

        public NavViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivNavigationlogo);
        }
    }
}
