/*
 * Stand-in for the Baidu location SDK (com.baidu.location): takes the device's last known position
 * from Android's LocationManager (GPS, else network) and hands it to the listeners on the main
 * thread, once per start or every scanSpan ms; without a position the fix says why (locType 62).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(this::deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver() {
        if (!started) return;
        BDLocation fix = locate();
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        if (option.scanSpan >= 1000) handler.postDelayed(this::deliver, option.scanSpan);
    }

    private BDLocation locate() {
        BDLocation fix = new BDLocation();
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Location last = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (option.openGps) last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return fix;
        }
        if (last == null) return fix;
        // Coordinates are copied from Android unchanged and option.coorType is never applied,
        // whereas the Baidu SDK returns fixes in the coordinate type that was set, such as gcj02
        // or bd09ll.
        fix.latitude = last.getLatitude();
        fix.longitude = last.getLongitude();
        fix.altitude = last.getAltitude();
        fix.radius = last.getAccuracy();
        fix.speed = last.getSpeed() * 3.6f;
        fix.direction = last.getBearing();
        fix.locType = LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    fix.addrStr = found.get(0).getAddressLine(0);
                }
            } catch (Exception ignored) {
            }
        }
        return fix;
    }
}
