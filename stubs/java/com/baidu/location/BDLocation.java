// Stand-in for the Baidu Location SDK (com.baidu.location): one position fix, as the stand-in
// LocationClient reports it.
package com.baidu.location;

/**
 * Holds one position fix whose coordinates and address parts are set once through the
 * package-private constructor and are then only read.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String street;
    private final String coorType;

    BDLocation(double latitude, double longitude, String province, String city, String cityCode,
               String district, String street, String coorType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.coorType = coorType;
    }

    /**
     * Always 61 (GPS) in this stub, whereas the Baidu SDK reports the actual result type of the
     * fix.
     */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 10f;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getCountry() {
        return "中国";
    }

    public String getCountryCode() {
        return "0";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return "";
    }

    public String getAddrStr() {
        return getCountry() + province + (province.equals(city) ? "" : city) + district + street;
    }

    public String getLocationDescribe() {
        return "在" + street + "附近";
    }
}
