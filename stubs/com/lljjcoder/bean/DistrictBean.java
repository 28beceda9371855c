// Stand-in for CityPicker's district item (com.lljjcoder.bean.DistrictBean), which no registry serves.
package com.lljjcoder.bean;

public class DistrictBean extends AreaBean {
    public DistrictBean(String id, String name) {
        super(id, name);
    }
}
