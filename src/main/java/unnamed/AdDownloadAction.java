package unnamed;
public class AdDownloadAction {
}
