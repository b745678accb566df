// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: only what this app calls, written from its callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Linked province / city / county wheels. Submit hands the chosen areas to the
 * {@link OnAddressPickListener}; the county is null when hidden or when the city has none.
 */
public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private boolean hideCounty;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    /** Preselects areas by name; a name matches an area whose name starts with it. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, find(provinces, province));
        cityIndex = Math.max(0, find(cities(), city));
        countyIndex = Math.max(0, find(counties(), county));
    }

    private static int find(List<? extends Area> areas, String name) {
        if (name == null) {
            return -1;
        }
        for (int i = 0; i < areas.size(); i++) {
            String areaName = areas.get(i).getAreaName();
            if (areaName != null && areaName.startsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    private List<City> cities() {
        return provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? java.util.Collections.<County>emptyList() : cities.get(cityIndex).getCounties();
    }

    private static String[] names(List<? extends Area> areas) {
        String[] out = new String[areas.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = areas.get(i).getAreaName();
        }
        return out;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        provinceWheel = makeWheel(names(provinces), provinceIndex);
        addWheel(row, provinceWheel, null);
        cityWheel = makeWheel(names(cities()), cityIndex);
        addWheel(row, cityWheel, null);
        if (!hideCounty) {
            countyWheel = makeWheel(names(counties()), countyIndex);
            addWheel(row, countyWheel, null);
        }
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                countyIndex = 0;
                setItems(cityWheel, names(cities()), 0);
                if (countyWheel != null) {
                    setItems(countyWheel, names(counties()), 0);
                }
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                countyIndex = 0;
                if (countyWheel != null) {
                    setItems(countyWheel, names(counties()), 0);
                }
            }
        });
        if (countyWheel != null) {
            countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    countyIndex = newVal;
                }
            });
        }
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(provinceIndex);
        City city = cities().isEmpty() ? null : cities().get(cityIndex);
        County county = hideCounty || counties().isEmpty() ? null : counties().get(countyIndex);
        onAddressPickListener.onAddressPicked(province, city, county);
    }
}
