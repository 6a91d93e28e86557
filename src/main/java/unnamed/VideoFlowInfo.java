package unnamed;

/**
 * The data a video takes at one definition (its quality name, as VideoInfo.quality): the size of
 * the stream in bytes, which the mobile data tip shows in MB.
 */
public class VideoFlowInfo {
    public String definition;
    /** Bytes; 0 or less when unknown. */
    public long size;

    public VideoFlowInfo(String definition, long size) {
        this.definition = definition;
        this.size = size;
    }
}
