/* Stand-in for the Baidu location SDK (com.baidu.location): one fix (or the reason there is none). */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61, TypeCriteriaException = 62, TypeNetWorkException = 63,
            TypeOffLineLocation = 66, TypeNetWorkLocation = 161, TypeServerError = 167;
    /** What the SDK reports as latitude/longitude when it has no fix. */
    static final double NONE = 4.9E-324;

    double latitude = NONE, longitude = NONE, altitude;
    float radius, speed, direction;
    int locType = TypeCriteriaException;
    String time, addrStr, provider;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Always 0 in this stub, whereas the Baidu SDK reports how many satellites a GPS fix used.
     */
    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** 0: unknown operator. */
    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return addrStr;
    }

    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }
}
