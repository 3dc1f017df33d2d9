package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the lljjcoder city picker's JDCityPicker: a plain list dialog per level (province,
 * then city, then district) over the small data file city_data.json beside this class. Picking the
 * last level hands the places to the listener; cancelling the dialog calls onCancel.
 */
public class JDCityPicker {

    private Context context;
    private OnCityItemClickListener listener;
    private JSONArray provinces;

    public void init(Context context) {
        this.context = context;
        if (provinces == null) {
            provinces = load();
        }
    }

    /**
     * Ignored, unlike the library's picker, which takes its show type from this config; this one
     * always walks province, city and district.
     */
    public void setConfig(JDCityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        show("选择省份", names(provinces), which -> {
            JSONObject province = provinces.getJSONObject(which);
            JSONArray cities = province.getJSONArray("city");
            show("选择城市", names(cities), c -> {
                JSONObject city = cities.getJSONObject(c);
                ProvinceBean p = new ProvinceBean(province.getString("name"));
                CityBean cityBean = new CityBean(city.getString("name"));
                JSONArray districts = city.getJSONArray("area");
                show("选择区县", districts.toJavaList(String.class).toArray(new String[0]),
                        d -> selected(p, cityBean, new DistrictBean(districts.getString(d))));
            });
        });
    }

    private interface Pick {
        void on(int which);
    }

    private void show(String title, String[] items, final Pick pick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> pick.on(which))
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    private void selected(ProvinceBean province, CityBean city, DistrictBean district) {
        if (listener != null) {
            listener.onSelected(province, city, district);
        }
    }

    private static String[] names(JSONArray places) {
        String[] names = new String[places.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = places.getJSONObject(i).getString("name");
        }
        return names;
    }

    private static JSONArray load() {
        try (InputStream in = JDCityPicker.class.getResourceAsStream("city_data.json")) {
            if (in == null) {
                throw new IllegalStateException("city_data.json missing beside " + JDCityPicker.class.getName());
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("provinces");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
