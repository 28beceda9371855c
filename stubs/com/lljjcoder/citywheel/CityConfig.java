// Stand-in for CityPicker's settings (com.lljjcoder.citywheel.CityConfig): which wheels to show,
// the confirm text colour and the province and city shown first.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final Builder builder;

    private CityConfig(Builder builder) {
        this.builder = builder;
    }

    public WheelType getWheelType() {
        return builder.wheelType;
    }

    public String getConfirmTextColorStr() {
        return builder.confirmTextColor;
    }

    public String getDefaultProvinceName() {
        return builder.province;
    }

    public String getDefaultCityName() {
        return builder.city;
    }

    public static class Builder {
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private String confirmTextColor;
        private String province;
        private String city;

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
