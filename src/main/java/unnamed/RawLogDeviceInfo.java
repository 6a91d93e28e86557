package unnamed;

/**
 * Device, user and network values attached to raw log records.
 */
public interface RawLogDeviceInfo {
    String getUserId();

    String getReferrer();

    String getDeviceId();

    String getImei();

    String getAndroidId();

    String getMacAddress();

    String getImsi();

    String getRootState();

    String getOaid();

    long getSourceType();

    int getNetworkTypeCode();

    long getRequestTime();

    int getReservedFlag();

    int getCpuCoreCount();

    String getModel();

    String getBrand();

    int getOsType();

    String getOsVersion();

    int getScreenWidth();

    int getScreenHeight();

    String getDensity();

    String getSerialNumber();

    String getNetworkType();

    String getChannel();

    String getSimNumber();
}
