// Stand-in for CityPicker's province item (com.lljjcoder.bean.ProvinceBean), which no registry serves.
package com.lljjcoder.bean;

public class ProvinceBean extends AreaBean {
    public ProvinceBean(String id, String name) {
        super(id, name);
    }
}
