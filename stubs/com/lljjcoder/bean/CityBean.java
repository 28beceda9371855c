// Stand-in for CityPicker's city item (com.lljjcoder.bean.CityBean), which no registry serves.
package com.lljjcoder.bean;

public class CityBean extends AreaBean {
    public CityBean(String id, String name) {
        super(id, name);
    }
}
