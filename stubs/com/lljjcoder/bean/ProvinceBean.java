// Stand-in for CityPicker's province item (com.lljjcoder.bean.ProvinceBean), which no registry serves:
// its administrative division code (GB/T 2260) as id, and its name.
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String id;
    private final String name;

    public ProvinceBean(String id, String name) {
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
