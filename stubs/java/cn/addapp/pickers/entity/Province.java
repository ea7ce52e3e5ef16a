/*
 * Stand-in for android-pickers' Province: an area of the address data, known by id and name.
 */
package cn.addapp.pickers.entity;

public class Province {
    private String areaId;
    private String areaName;

    public Province(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
