/*
 * Binds a list of match cards. Each card shows the competition, both teams' names and logos, the
 * score and a status badge. onBindViewHolder picks one of three looks from statusType (in
 * progress, finished, or anything else) and installs a click listener that first reports the
 * click. For finished matches the tap then opens a news article, and otherwise it opens the live
 * match page. setMatches replaces the whole list and redraws it, and card sizes are fixed once
 * from the screen size.
 */
package unnamed;

import unnamed.MatchCard2.MatchScore;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WorldCupMatchAdapter extends RecyclerView.Adapter<WorldCupMatchAdapter.MatchViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MatchScore> matches = new ArrayList<>();
    /**
     * Uses the shorter screen side, so cards keep the same size in either orientation, with 12 dp
     * taken off that side.
     */
    private final int itemWidth = Math.min(DensityHelper.getScreenWidth(), DensityHelper.getScreenHeight()) - DensityHelper.dpToPx(12f);

    public WorldCupMatchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_worldcup_match_live, parent, false);
        MatchViewHolder holder = new MatchViewHolder(root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
        // Cards are 4/9 of that width and 2/3 of their own width high, with integer division done
        // first. With itemWidth 1068: 1068/9 = 118, times 4 gives 472 wide; then 472/3 = 157,
        // times 2 gives 314 high.
        params.width = (int) (itemWidth / 9 * 4f);
        params.height = (int) (params.width / 3 * 2f);
        holder.root.setLayoutParams(params);
        return holder;
    }

    /**
     * Every branch sets the status text, its colors, its background and a new click listener,
     * because a recycled holder still carries the previous match's listener and styling.
     */
    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        final MatchScore match = matches.get(position);
        holder.matchName.setText(match.gameType);
        holder.hostName.setText(match.homeName);
        holder.hostLogo.setImageUrl(match.homeLogo, 0, false);
        holder.guestName.setText(match.awayName);
        holder.guestLogo.setImageUrl(match.awayLogo, 0, false);
        holder.score.setText(match.homeScore + ":" + match.awayScore);
        // Default score color for the current night-mode setting; the branch for matches that are
        // neither in progress nor finished overrides it.
        holder.score.setTextColor(NightModeManager.getInstance().isNightMode() ? context.getResources().getColor(com.wellatro.ad.R.color.title_text_nt) : context.getResources().getColor(com.wellatro.ad.R.color.title_text));
        // Live match: a tap reports the click and opens the match page through openMatchPage.
        if ("inprogress".equals(match.statusType)) {
            holder.status.setText("直播中");
            holder.status.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.worldcup2018_bg));
            holder.status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_coner33px_d40c1e_stoke1px));
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    reportMatchClick(match);

                    openMatchPage(match);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if ("finished".equals(match.statusType)) {
            // Finished match: a tap opens NewsActivity with matchDocid, which is a different field
            // from the docid used for reporting and for the live page.
            holder.status.setText("战报专题");
            holder.status.setTextColor(Color.parseColor("#006ddd"));
            holder.status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_coner33px_006ddd_stoke1px));
            holder.root.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    reportMatchClick(match);

                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("docid", match.matchDocid);
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // Any other status, including a null one, uses the folder-item score color, and the
            // badge shows the start time from formatMatchTime, which may be empty.
            holder.score.setTextColor(NightModeManager.getInstance().isNightMode() ? context.getResources().getColor(R.color.create_folder_item_nt) : context.getResources().getColor(R.color.create_folder_item));
            holder.status.setText(formatMatchTime(match));
            holder.status.setTextColor(NightModeManager.getInstance().isNightMode() ? context.getResources().getColor(com.wellatro.ad.R.color.title_text_nt) : context.getResources().getColor(com.wellatro.ad.R.color.title_text));
            holder.status.setBackgroundDrawable(NightModeManager.getInstance().isNightMode() ? context.getResources().getDrawable(R.drawable.btn_coner33px_a9b1be_stoke1px) : context.getResources().getDrawable(R.drawable.btn_coner33px_222222_stoke1px));
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    reportMatchClick(match);

                    openMatchPage(match);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Submits one click event carrying the match's docid and both team names; all three branches
     * send the same event.
     */
    private void reportMatchClick(MatchScore match) {
        new ReportEvent.EventBuilder(2502)
                .setPage(3001)
                .setCard(811)
                .setDocId(match.docid)
                .addParam("home_team", match.homeName)
                .addParam("guest_team", match.awayName)
                .submit();
    }

    private String formatMatchTime(MatchScore match) {
        // startDate must match this pattern. A new formatter per call avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = "";
        try {
            // %tR renders the parsed time as 24-hour HH:mm, so a startDate ending in 20:05:00
            // gives 20:05 followed by the suffix below. On a ParseException, time stays empty and
            // the badge is blank with no suffix.
            time = String.format("%tR", simpleDateFormat.parse(match.startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(time)) {
            time = time.concat("开始");
        }
        return time;
    }

    /**
     * Does nothing unless the context is an Activity. If PluginManager.needsUpdate is true for the
     * live plugin, a web page built from zhiboId opens in HipuWebViewActivity. Otherwise the
     * plugin's display activity is started through RePlugin with the docid, and nothing happens
     * when docid is empty.
     */
    private void openMatchPage(MatchScore match) {
        if (context instanceof Activity) {
            if (PluginManager.needsUpdate("zhiboplug", 110)) {
                String url = "https://live.example/splive/page/" + match.zhiboId;
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("webview_toolbar_type", "top");
                intent.putExtra("source_type", 1);
                context.startActivity(intent);
            } else {
                final String docId = match.docid;
                if (!TextUtils.isEmpty(docId)) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("source_type", 11);
                    intent.putExtra("docid", docId);
                    intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
                    RePlugin.startActivity(context, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // matches is null after setMatches(null), and that counts as an empty list.
        return matches == null ? 0 : matches.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up at the next bind; the full
     * refresh redraws every card.
     */
    public void setMatches(List<MatchScore> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }

    /**
     * Caches each card's subviews, looked up once per inflated card.
     */
    static class MatchViewHolder extends RecyclerView.ViewHolder {
        private YdRelativeLayout root;
        private YdTextView matchName;
        private YdNetworkImageView hostLogo;
        private YdTextView hostName;
        private YdTextView score;
        private YdNetworkImageView guestLogo;
        private YdTextView guestName;
        private YdTextView status;

        public MatchViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rlRoot);
            matchName = itemView.findViewById(R.id.tvMatchName);
            hostLogo = itemView.findViewById(R.id.ivHostTeamLogo);
            hostName = itemView.findViewById(R.id.tvHostTeamName);
            score = itemView.findViewById(R.id.tvMatchScore);
            guestLogo = itemView.findViewById(R.id.ivGuestTeamLogo);
            guestName = itemView.findViewById(R.id.tvGuestTeamName);
            status = itemView.findViewById(R.id.tvMatchStatus);
        }
    }
}
