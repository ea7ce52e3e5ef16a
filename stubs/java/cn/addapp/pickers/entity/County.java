/*
 * Stand-in for android-pickers' County: an area of the address data, known by id and name.
 */
package cn.addapp.pickers.entity;

public class County {
    private String areaId;
    private String areaName;

    public County(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
