// Stand-in for CityPicker's picker (com.lljjcoder.style.citypickerview.CityPickerView), which no
// registry serves: a dialog with a wheel (NumberPicker) for provinces, one for their cities and, for
// PRO_CITY_DIS, one for districts, over the regions of CityData, opened at the configured province
// and city. Confirm calls back with the chosen beans; cancel calls back onCancel.
// The data ships with the stand-in, so the host the app hands in at init is not asked for it.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.ICityPlatform;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private List<CityData.Area> provinces;

    public void init(Context context, ICityPlatform platform) {
        this.context = context;
        provinces = CityData.provinces();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shown here as an AlertDialog of NumberPicker wheels in the middle of the screen, whereas the
     * library shows its own wheel view in a popup window at the bottom of the screen.
     */
    public void showCityPicker() {
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker districtWheel = new NumberPicker(context);
        final CityConfig.WheelType type = config.getWheelType();
        LinearLayout wheels = new LinearLayout(context);
        addWheel(wheels, provinceWheel);
        if (type != CityConfig.WheelType.PRO) {
            addWheel(wheels, cityWheel);
        }
        if (type == CityConfig.WheelType.PRO_CITY_DIS) {
            addWheel(wheels, districtWheel);
        }

        // Only the wheel type, the default province and city, and the confirm text colour are read
        // from the config. Its other settings, such as the default district, the title and the
        // cancel text colour, have no effect in this stub, whereas the library applies them.
        int province = indexOf(provinces, config.getDefaultProvinceName());
        fill(provinceWheel, provinces, province);
        fill(cityWheel, provinces.get(province).children,
                indexOf(provinces.get(province).children, config.getDefaultCityName()));
        fill(districtWheel, city(provinceWheel, cityWheel).children, 0);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, provinces.get(newVal).children, 0);
                fill(districtWheel, city(provinceWheel, cityWheel).children, 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtWheel, city(provinceWheel, cityWheel).children, 0);
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CityData.Area p = provinces.get(provinceWheel.getValue());
                        CityData.Area c = city(provinceWheel, cityWheel);
                        CityData.Area d = c.children.get(districtWheel.getValue());
                        listener.onSelected(new ProvinceBean(p.id, p.name),
                                type == CityConfig.WheelType.PRO ? null : new CityBean(c.id, c.name),
                                type == CityConfig.WheelType.PRO_CITY_DIS ? new DistrictBean(d.id, d.name) : null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        if (config.getConfirmTextColorStr() != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getConfirmTextColorStr()));
        }
    }

    private CityData.Area city(NumberPicker provinceWheel, NumberPicker cityWheel) {
        return provinces.get(provinceWheel.getValue()).children.get(cityWheel.getValue());
    }

    private static void addWheel(LinearLayout wheels, NumberPicker wheel) {
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** First area of that name; the first area when there is none. */
    private static int indexOf(List<CityData.Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, List<CityData.Area> areas, int value) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).name;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(value);
    }
}
