package com.tordanix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.regex.Pattern;

/**
 * Base of the older screens. onCreate prepares the location client (not started) and then calls
 * innt() and initContent(), where subclasses set their layout. Each fix is kept in the static
 * LATITUDE, LONGITUDE, CITY and DIZHI and announced through onLocationListener().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 0 until the first fix arrives.
     */
    public static Double LATITUDE = 0.0;
    public static Double LONGITUDE = 0.0;
    public static String CITY;
    public static String DIZHI;

    protected LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
        innt();
        initContent();
    }

    protected void innt() {
    }

    protected void initContent() {
    }

    /**
     * Called after every fix, once the static fields hold it.
     */
    public void onLocationListener() {
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                LATITUDE = bdLocation.getLatitude();
                LONGITUDE = bdLocation.getLongitude();
                CITY = bdLocation.getCity();
                DIZHI = bdLocation.getAddrStr();
                onLocationListener();
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Stops location updates.
     */
    public void setStopMap() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    public <T extends View> T find(int id) {
        return findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            if (netinfo != null && netinfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobile(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }
}
