package unnamed;

/**
 * The World Cup settings under the name some callers use; everything lives in WorldCupTeamModel.
 */
public class WorldCupData extends WorldCupTeamModel {
}
