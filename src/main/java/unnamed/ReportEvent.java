package unnamed;

/**
 * The usage-statistics event under the name these callers use; see StatEvent.
 */
public class ReportEvent extends StatEvent {
}
