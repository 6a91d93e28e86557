/*
 * Value object for one quality sample: bandwidth level, signal level and the kind of source, plus
 * the usability test that NetQualityMonitor applies to it.
 */
package unnamed;

public class NetQuality {
  public BandwidthLevel quality;
  public int signalLevel;
  public SampleType sampleType;
  public static final String[] LEVEL_NAMES = {"none", "poor", "moderate", "good", "great"};

  public static NetQuality create(SampleType type, int signalLevel) {
    NetQuality netQuality = new NetQuality();
    // Reads the monitor's current bandwidth at creation, so the sample keeps that moment's value.
    netQuality.quality = BandwidthMonitor.getInstance().getCurrentBandwidthQuality();
    netQuality.signalLevel = signalLevel;
    netQuality.sampleType = type;
    return netQuality;
  }

  public static NetQuality create(SampleType type, BandwidthLevel quality, int signalLevel) {
    NetQuality netQuality = new NetQuality();
    netQuality.quality = quality;
    netQuality.signalLevel = signalLevel;
    netQuality.sampleType = type;
    return netQuality;
  }

  public boolean isUsable() {
    boolean ret;
    if (sampleType == SampleType.UNKNOWN) {
      ret = false;
    } else if (sampleType == SampleType.API) {
      ret = quality == BandwidthLevel.POOR;
    } else if (sampleType == SampleType.VIDEO) {
      ret = quality == BandwidthLevel.POOR;
    } else {
      // WIFI and DATA samples are usable at signal level 0 or 1 whatever the quality, never at 3
      // or more, and at exactly 2 only when quality's ordinal is at most MODERATE's.
      if (signalLevel < 2 || (signalLevel == 2 && quality.ordinal() <= BandwidthLevel.MODERATE.ordinal())) {
        ret = true;
      } else {
        ret = false;
      }
    }
    return ret;
  }

  @Override public String toString() {
    return "NetQuality{" + "signalLevel=" + signalLevel + ", sampleType=" + sampleType + ", connectionQuality=" + quality + '}';
  }
}
