package unnamed;

/**
 * Switches that turn kinds of ads off. With disableAudioAd set, content ad requests for audio
 * cards are no longer tagged with the audio ad source.
 */
public class AdSwitch {
    public static boolean disableAudioAd;
}
