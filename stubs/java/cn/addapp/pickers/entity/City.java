/*
 * Stand-in for android-pickers' City: an area of the address data, known by id and name.
 */
package cn.addapp.pickers.entity;

public class City {
    private String areaId;
    private String areaName;

    public City(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
