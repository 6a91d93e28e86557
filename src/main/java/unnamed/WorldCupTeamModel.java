/*
 * Holds a fixed table of 32 teams in eight named groups of four, built when the model is
 * constructed. It also keeps a persisted flag for showing a world cup icon. findTeam looks a team
 * up by id, and selectTeam marks the matching team selected and clears the rest, so the Team
 * objects carry the current selection. getInstance returns one shared model, but the group list is
 * a static field that each construction replaces.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorldCupTeamModel {
    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private volatile static WorldCupTeamModel instance;
    /**
     * Static, yet assigned by the constructor: building another WorldCupTeamModel replaces it with
     * fresh Team objects and drops any selection.
     */
    private static List<TeamGroup> groups = new ArrayList<>();
    public static boolean enabled = false;
    /**
     * 单例模式
     *
     * @return WorldCupTeamModel实例
     */
    public static WorldCupTeamModel getInstance() {
        // The unsynchronized first check keeps later calls lock-free; the second check inside the
        // lock stops two threads from both constructing.
        if (instance == null) {
            synchronized (WorldCupTeamModel.class) {
                if (instance == null) {
                    instance = new WorldCupTeamModel();
                }
            }
        }
        return instance;
    }

    public WorldCupTeamModel() {
        groups = createGroups();
    }

    public boolean isWorldCupIconShown() {
        // Read from preferences under show_worldcup_icon; false until set.
        return PrefHelper.getBoolean("show_worldcup_icon", Boolean.valueOf(false));
    }

    public void setWorldCupIconShown(boolean isShown) {
        // Persists first, then posts WorldCupIconChangedEvent, so subscribers that read
        // isWorldCupIconShown see the new value.
        PrefHelper.putBoolean("show_worldcup_icon", isShown);
        EventBus.getDefault().post(new WorldCupIconChangedEvent());
    }

    public List<TeamGroup> getGroups() {
        return groups;
    }

    private List<TeamGroup> createGroups() {
        // Each row is a display name, a code and a teamId, in group order; createGroups relies on
        // exactly four rows per group.
        String[][] teamArray = new String[][]{
                // A组
                {"俄罗斯", "russia", "e36321"},
                {"沙特阿拉伯", "saudi", "e36276"},
                {"埃及", "egypt", "e36277"},
                {"乌拉圭", "uruguay", "e36335"},
                // B组
                {"葡萄牙", "portugal", "e36336"},
                {"西班牙", "spain", "e36337"},
                {"摩洛哥", "morocco", "e36279"},
                {"伊朗", "iran", "e36280"},
                // C组
                {"法国", "france", "e36338"},
                {"澳大利亚", "australia", "e36339"},
                {"秘鲁", "peru", "e36282"},
                {"丹麦", "denmark", "e36283"},
                // D组
                {"阿根廷", "argentina", "e36340"},
                {"冰岛", "iceland", "e36341"},
                {"克罗地亚", "croatia", "e36343"},
                {"尼日利亚", "nigeria", "e36344"},
                // E组
                {"巴西", "baxi", "e36345"},
                {"瑞士", "switzerland", "e36346"},
                {"哥斯达黎加", "costa_rica", "e36347"},
                {"塞尔维亚", "serbia", "e36289"},
                // F组
                {"德国", "germany", "e36348"},
                {"墨西哥", "mexico", "e36349"},
                {"瑞典", "sweden", "e36350"},
                {"韩国", "korea", "e36351"},
                // G组
                {"比利时", "belgium", "e36352"},
                {"巴拿马", "panama", "e36292"},
                {"突尼斯", "tunisia", "e36293"},
                {"英格兰", "england", "e36353"},
                // H组
                {"波兰", "poland", "e36354"},
                {"塞内加尔", "senegal", "e36294"},
                {"哥伦比亚", "columbia", "e36355"},
                {"日本", "japan", "e36356"}
        };

        String[] groupsName = new String[]{"A组", "B组", "C组", "D组", "E组", "F组", "G组", "H组"};

        List<Team> teamList = new ArrayList<>();
        List<TeamGroup> groupList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < teamArray.length; i++) {
            String[] value = teamArray[i];
            teamList.add(new Team(value[0], value[1], value[2]));
            // Every fourth row closes a group: at i = 3 rows 0–3 become group A, at i = 7 rows 4–7
            // become B, and so on through i = 31 for H. If the row count is not divisible by four,
            // the last rows are left out, and more than 32 rows would run past groupsName.
            if (i != 0 && i % 4 == 3) {
                groupList.add(new TeamGroup(groupsName[index], teamList));
                index++;
                // Reusing teamList is possible because TeamGroup copies the elements into its own
                // list.
                teamList.clear();
            }
        }

        return groupList;
    }

    /**
     * Linear search over all groups; a null, empty or unknown teamId gives null.
     */
    public Team findTeam(String teamId) {
        if (TextUtils.isEmpty(teamId))
            return null;
        int groupSize = groups.size();
        for (int i = 0; i < groupSize; i++) {
            List<Team> teams = groups.get(i).getTeams();
            int teamSize = teams.size();
            for (int j = 0; j < teamSize; j++) {
                if (teamId.equals(teams.get(j).getTeamId())) {
                    return teams.get(j);
                }
            }
        }

        return null;
    }

    /**
     * Sets selected on every team whose id matches and clears it on all others, so an unknown id
     * deselects everything. teamId must not be null, because equals is called on it.
     */
    public void selectTeam(String teamId) {
        int groupSize = groups.size();
        for (int i = 0; i < groupSize; i++) {
            List<Team> teams = groups.get(i).getTeams();
            int teamSize = teams.size();
            for (int j = 0; j < teamSize; j++) {
                if (teamId.equals(teams.get(j).getTeamId())) {
                    teams.get(j).setSelected(true);
                } else {
                    teams.get(j).setSelected(false);
                }
            }
        }
    }

    public static class TeamGroup {
        private String name;
        private List<Team> teams = new ArrayList<>();

        /**
         * Private, so only createGroups makes groups. The references are copied into a new list,
         * so clearing the source list later leaves this group intact.
         */
        private TeamGroup(String name, List<Team> list) {
            this.name = name;
            for (int i = 0; i < list.size(); i++) {
                this.teams.add(list.get(i));
            }
        }

        public String getName() {
            return this.name;
        }

        public List<Team> getTeams() {return this.teams;}

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(name);
            for (int i = 0; i < teams.size(); i++) {
                // Produces the group name followed by {name,code,teamId} for each team, each with
                // a trailing comma.
                builder.append("{" + teams.get(i).name + "," + teams.get(i).code + "," + teams.get(i).teamId + "},");
            }
            return builder.toString();
        }
    }

    public static class Team {
        private String name;
        private String code;
        private String teamId;
        private boolean selected = false;

        public Team(String name, String code, String teamId) {
            this.name = name;
            this.code = code;
            this.teamId = teamId;
        }

        public String getName() {
            return this.name;
        }

        public String getCode() {
            return this.code;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTeamId() {
            return this.teamId;
        }
    }
}
