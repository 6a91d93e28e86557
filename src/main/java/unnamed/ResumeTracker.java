package unnamed;

public class ResumeTracker {
}
