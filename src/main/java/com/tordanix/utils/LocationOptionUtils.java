package com.tordanix.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/*
* 百度地图定位
* */
public class LocationOptionUtils {

/**
 * Each call builds and starts its own client, which stops after its first fix with a city; that
 * fix overwrites the shared Constant fields.
 */
public static void initLocationOption(final Context context) {
    Log.e("--------------","initLocationOption");
    final LocationClient locationClient = new LocationClient(context);

    //声明LocationClientOption对象
    LocationClientOption option = new LocationClientOption();
    //注册监听函数
    locationClient.registerLocationListener(new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix, or a failed one without a city, only clears isLocationFinish and leaves
            // the earlier coordinates and address in Constant; the client goes on until a fix.
            if (bdLocation != null && bdLocation.getCity() != null) {
                locationClient.stop();
                Log.e("--------------",String.valueOf(bdLocation.getAddrStr()));

                Constant.isLocationFinish = true;
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                Log.e("LocationOptionUtils=", String.valueOf(latitude));
                Log.e("LocationOptionUtils=", String.valueOf(longitude));
                String country = bdLocation.getCountry();
                String province = bdLocation.getProvince();
                Constant.latitude = String.valueOf(latitude);
                Constant.longitude = String.valueOf(longitude);
                // The city is stored both as the located address and as the main pager's chosen
                // city.
                Constant.locationAddress = bdLocation.getCity();
                Constant.mainPagerChooseCity = bdLocation.getCity();
                Log.e("LocationOptionUtils=", String.valueOf(bdLocation.getCity()));
                Log.e("LocationOptionUtils=", String.valueOf(bdLocation.getCity()));
                // 查询结果形如 "省份编码_..."，取下划线前的省份编码
                String provinceCodeData = DataBaseUtils.queryCityData(context, "china.db", bdLocation.getCity());
                // Keeps the text before the first underscore, so a result "A_B" gives "A"; without
                // an underscore the whole result is kept.
                String proCode = provinceCodeData.split("_")[0];
                Constant.mainLocationProCode = proCode;

                Constant.locationAddressProvince = bdLocation.getProvince();
                Constant.locationAddressCity = bdLocation.getCity();
                Constant.locationAddressArea = bdLocation.getDistrict();
                Constant.locationAddressStreet = bdLocation.getStreet();
            } else {
                Constant.isLocationFinish = false;
            }
        }
    });

    //可选，设置定位模式
    //LocationMode.Hight_Accuracy：高精度；
    //LocationMode. Battery_Saving：低功耗；
    //LocationMode. Device_Sensors：仅使用设备；
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

    //可选，设置返回经纬度坐标类型
    //gcj02：国测局坐标；
    //bd09ll：百度经纬度坐标；
    //bd09：百度墨卡托坐标；
    option.setCoorType("gcj02");

    //可选，设置发起定位请求的间隔，int类型，单位ms
    int span = 1000;
    // A nonzero span makes the client report repeatedly, here every 1000 ms.
    option.setScanSpan(span);

    //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
    option.setLocationNotify(true);

    //可选，定位SDK内部是一个service，并放到了独立进程。
    //设置是否在stop的时候杀死这个进程
    option.setIgnoreKillProcess(true);

    //可选，设置是否收集Crash信息
    option.SetIgnoreCacheException(false);

    //可选，设置是否需要位置语义化描述
    option.setIsNeedLocationDescribe(true);

    //可选，设置是否需要当前位置POI信息
    option.setIsNeedLocationPoiList(true);

    //可选，设置是否使用gps
    option.setOpenGps(true);

    //可选，设置是否需要海拔信息
    option.setIsNeedAltitude(false);

    //开启自动回调定位模式
    //参数：
    //autoNotifyMinTimeInterval:自动回调定位模式的最小时间间隔，单位毫秒
    //autoNotifyMinDistanceInterval:自动回调定位模式的最小距离间隔，单位米
    //autoNotifyMaxInterval:自动回调定位模式的最大时间间隔，单位毫秒
    option.setOpenAutoNotifyMode();
    // In the order listed above: at least 3000 ms and 1 m between automatic callbacks, with a 1 ms
    // maximum interval.
    option.setOpenAutoNotifyMode(3000, 1, 1);

    //可选，是否需要地址信息
    //如果开发者需要获得当前点的地址信息，此处必须为true
    option.setIsNeedAddress(true);

    //可选，设置是否需要位置语义化结果，可以在BDLocation. getLocationDescribe里得到
    option.setIsNeedLocationDescribe(true);

    //可选，设置是否使用传感器
    option.setNeedDeviceDirect(false);

    //设置locationClientOption
    locationClient.setLocOption(option);

    //开始定位
    locationClient.start();
}
}
