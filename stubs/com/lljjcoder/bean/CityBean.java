// Stand-in for CityPicker's city item (com.lljjcoder.bean.CityBean), which no registry serves:
// its administrative division code (GB/T 2260) as id, and its name.
package com.lljjcoder.bean;

public class CityBean {
    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
