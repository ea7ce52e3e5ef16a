/*
 * Immutable record of a size and a price, optionally with an id, pid, cname and a View. Fields are
 * set only in the constructors and read back through getters.
 */
package com.tordanix.utils;

import android.view.View;

public class Event {
    private String size;//安装规格
    private String cname;
    private String id;
    private String price;//用工项目单价
    private String pid;
    private View view;

    /**
     * Leaves id, pid, cname and view null, so their getters return null for events built this way.
     */
    public Event(String size, String price) {
        this.size = size;
        this.price = price;
    }

    public Event(String size, String price, String id,String pid,String cname,View view) {
        this.size = size;
        this.price = price;
        this.id = id;
        this.cname = cname;
        this.pid = pid;
        this.view=view;
    }

    public String getSize() {
        return size;
    }

    public String getPrice() {
        return price;
    }

    public String getCname() {
        return cname;
    }

    public String getId() {
        return id;
    }


    public String getpId() {
        return pid;
    }

    public View getpView() {
        return view;
    }
}
