/*
 * Holds an image string and a name, set once in the constructor and read only through getters.
 */
package com.tordanix.gongzuo.entries;

public class FJBZ {

    private String image;
    private String name;

    public FJBZ(String image, String name) {
        this.image = image;
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
