/*
 * Immutable place record with an id, coordinates, city, name and address that can travel through a
 * Parcel. The publish request sends it as the writer's location.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceInfo implements Parcelable {
    public static final Parcelable.Creator<PlaceInfo> CREATOR = new Parcelable.Creator<PlaceInfo>() {
        @Override
        public PlaceInfo createFromParcel(Parcel in) {
            return new PlaceInfo(in);
        }

        @Override
        public PlaceInfo[] newArray(int size) {
            return new PlaceInfo[size];
        }
    };

    private final String uid;

    /**
     * Stored as given with no range check. The publish request joins latitude and longitude into
     * one "lat,lng" text value.
     */
    private final double latitude;

    private final double longitude;

    private final String city;

    private final String name;

    private final String address;

    /**
     * Any of the strings may be null, because Parcel string writing and reading carry null through
     * unchanged.
     */
    public PlaceInfo(String uid, double latitude, double longitude, String city, String name, String address) {
        this.uid = uid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.name = name;
        this.address = address;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Must read in the same order writeToParcel writes: uid, latitude, longitude, city, name,
     * address. The two doubles sit between the first and second strings, so moving one field
     * misaligns every field after it.
     */
    protected PlaceInfo(Parcel in) {
        uid = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        city = in.readString();
        name = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(name);
        dest.writeString(address);
    }
}
