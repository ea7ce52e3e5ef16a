/*
 * Holds a named place: its name, address text, uid and coordinates, all set in the constructor and
 * read through getters only.
 */
package com.tordanix.gongzuo.entries;

public class SSDZ {

    private String name;
    private String adress;
    private String uid;
    /**
     * Coordinates are doubles here, unlike the String coordinates of the other records, so no
     * parsing is needed before use.
     */
    private double latitude;
    private double longitude;

    public SSDZ(String name, String adress, String uid, double latitude, double longitude) {
        this.name = name;
        this.adress = adress;
        this.uid = uid;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAdress() {
        return adress;
    }

    public String getUid() {
        return uid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
