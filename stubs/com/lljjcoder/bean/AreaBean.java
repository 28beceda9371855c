// Part of the CityPicker stand-in (com.lljjcoder.bean), which no registry serves: what a province,
// city and district item share: the administrative division code (GB/T 2260) as id, and the name.
package com.lljjcoder.bean;

class AreaBean {
    private final String id;
    private final String name;

    AreaBean(String id, String name) {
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
