/*
 * Plain data holder for one region's CityCode, AdCode, Name and AreaLevel strings, with no
 * behaviour.
 */
package com.obritor.library.model;

public class Region {
    public String CityCode;
    public String AdCode;
    public String Name;
    public String AreaLevel;
}
