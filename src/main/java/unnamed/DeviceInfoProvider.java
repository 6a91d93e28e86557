/*
 * Supplies the device, account, network and screen values that raw logs read through
 * RawLogDeviceInfo. Most identifiers are fetched lazily on first use and cached in fields, and are
 * fetched again whenever the cached value is empty. Network name, network code and channel are
 * captured instead by refreshNetworkInfo, both at construction and whenever a caller refreshes.
 * Values such as screen size, root state, referrer and request time are read fresh on every call.
 */
package unnamed;

import android.text.TextUtils;

public class DeviceInfoProvider implements RawLogDeviceInfo {
    /**
     * -1 marks the user id as not yet loaded. getUserId fills it in, and resetSequenceId forces it
     * to be read again.
     */
    private long sequenceId = -1L;
    private String deviceId;
    private String imei;
    private String androidId;
    private String macAddress;
    private String imsi;
    private String model;
    private String brand;
    private String osRelease;
    private String serialNumber;
    private String networkType;
    private String channel;
    private int networkTypeCode;
    private String oaid;

    public DeviceInfoProvider() {
        refreshNetworkInfo();
    }

    public void resetSequenceId() {
        sequenceId = -1L;
    }

    /**
     * 网络类型：wifi=2，名称含"g"=3，其他=0
     */
    public void refreshNetworkInfo() {
        // The matching is case-sensitive. For example, "4g" gives code 3, while "WIFI" passes
        // neither test and gives 0.
        networkType = NetworkUtils.getNetworkTypeName();
        if (TextUtils.equals(networkType, "wifi")) {
            networkTypeCode = 2;
        } else if (networkType.contains("g")) {
            networkTypeCode = 3; // 2.3.4G
        } else {
            networkTypeCode = 0;
        }

        // getChannel returns this value: the app's distribution channel, captured at refresh time.
        channel = AppChannel.getChannel();
    }

    @Override
    public String getUserId() {
        // The account is read only while the cached value is negative, that is, after construction
        // or after resetSequenceId. An account switch is not picked up until resetSequenceId is
        // called.
        if (sequenceId < 0) {
            sequenceId = AccountManager.getInstance().getCurrentAccount().userId;
        }

        return String.valueOf(sequenceId);
    }

    @Override
    public String getReferrer() {
        return ClientInfoManager.getInstance().getReferrer();
    }

    /**
     * 设备id
     */
    @Override
    public String getDeviceId() {
        // Both null and empty trigger a refetch. An identifier that comes back empty is therefore
        // requested again on every call instead of being cached; the same pattern holds for the
        // other cached getters below.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AppChannel.getDeviceId();
        }

        return deviceId;
    }

    /**
     * imei
     */
    @Override
    public String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = AppChannel.getImei();
        }
        return imei;
    }

    /**
     * androidid
     */
    @Override
    public String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = AppChannel.getAndroidId();
        }

        return androidId;
    }

    /**
     * mac
     */
    @Override
    public String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = DeviceUtil.getMacAddress();
        }
        return macAddress;
    }

    /**
     * imsi
     */
    @Override
    public String getImsi() {
        if (TextUtils.isEmpty(imsi)) {
            imsi = DeviceUtil.getImsi();
        }
        return imsi;
    }

    /**
     * isroot
     */
    @Override
    public String getRootState() {
        // Not cached: each call asks DeviceUtil again.
        return DeviceUtil.getRootState();
    }

    @Override
    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = DeviceUtil.getOaid();
        }
        return oaid;
    }

    @Override
    public long getSourceType() {
        return ClientInfoManager.getInstance().getSourceType();
    }

    @Override
    public int getNetworkTypeCode() {
        return networkTypeCode;
    }

    /**
     * request_time 请求时间
     */
    @Override
    public long getRequestTime() {
        // The request time is the current wall-clock millisecond value passed through
        // ClickThrottle.normalizeTime, not the raw value.
        return ClickThrottle.normalizeTime(System.currentTimeMillis());
    }

    @Override
    public int getReservedFlag() {
        return 0;
    }

    /**
     * cpu核心数
     */
    @Override
    public int getCpuCoreCount() {
        // Counts the processors available to the JVM at the moment of the call, so the value can
        // change between calls.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 设备型号
     */
    @Override
    public String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = android.os.Build.MODEL;
        }

        return model;
    }

    /**
     * 手机品牌
     */
    @Override
    public String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = android.os.Build.BRAND;
        }

        return brand;
    }

    /**
     * 操作系统
     */
    @Override
    public int getOsType() {
        return 0;
    }

    /**
     * 操作系统版本
     */
    @Override
    public String getOsVersion() {
        if (TextUtils.isEmpty(osRelease)) {
            osRelease = android.os.Build.VERSION.RELEASE;
        }

        return osRelease;
    }

    /**
     * 设备宽度
     */
    @Override
    public int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    /**
     * 设备高度
     */
    @Override
    public int getScreenHeight() {
        return ScreenUtil.getScreenHeight();
    }

    /**
     * 屏幕密度
     */
    @Override
    public String getDensity() {
        return String.valueOf(ScreenUtil.getDensity());
    }

    /**
     * 设备序列号
     */
    @Override
    public String getSerialNumber() {
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = DeviceUtil.getSerialNumber();
        }

        return serialNumber;
    }

    /**
     * 网络类型名称
     */
    @Override
    public String getNetworkType() {
        // Returns the name captured at the last refresh. It stays unchanged after a network change
        // until refreshNetworkInfo runs again.
        return networkType;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    /**
     * sim号
     */
    @Override
    public String getSimNumber() {
        // Unlike most identifiers here, the SIM number is not cached; each call goes to
        // DeviceUtil.
        return DeviceUtil.getSimNumber();
    }
}
