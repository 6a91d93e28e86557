/*
 * Pairs a TeamGroup with an int position, held in two public mutable fields.
 */
package unnamed;

public class TeamPosition {
    public int position;
    public WorldCupTeamModel.TeamGroup team;

    public TeamPosition(WorldCupTeamModel.TeamGroup groupTeam, int num) {
        position = num;
        team = groupTeam;
    }
}
