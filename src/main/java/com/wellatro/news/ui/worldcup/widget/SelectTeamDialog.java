package com.wellatro.news.ui.worldcup.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChooseTeamRequest;
import unnamed.DataCenter;
import unnamed.WorldCupTeamModel;

/**
 * Lets the user choose the world cup team to follow, from the teams of all groups; the choice is
 * kept and sent to the server (wc/choose-team).
 */
public class SelectTeamDialog extends Dialog {

    public interface OnTeamSelectedListener {
        void onTeamSelected();
    }

    private OnTeamSelectedListener listener;

    public SelectTeamDialog(Context context) {
        super(context);
        final List<WorldCupTeamModel.Team> teams = new ArrayList<>();
        for (WorldCupTeamModel.TeamGroup group : WorldCupTeamModel.getInstance().getGroups()) {
            teams.addAll(group.getTeams());
        }
        List<String> names = new ArrayList<>();
        for (WorldCupTeamModel.Team team : teams) {
            names.add(team.getName());
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            WorldCupTeamModel.getInstance().selectTeam(teams.get(position).getTeamId());
            DataCenter.getInstance().getUserData().setWorldCupTeamId(teams.get(position).getTeamId());
            ChooseTeamRequest request = new ChooseTeamRequest(null);
            request.setTeam(teams.get(position).getTeamId());
            request.dispatch();
            dismiss();
            if (listener != null) {
                listener.onTeamSelected();
            }
        });
        setContentView(list);
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        this.listener = listener;
    }
}
