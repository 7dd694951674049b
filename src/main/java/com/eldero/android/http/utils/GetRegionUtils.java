/*
 * Resolves region codes from the bundled city.json asset and builds three-level province, city and
 * area name lists for a picker. The asset is an array of province objects. Each has a name, a code
 * and an optional sub array of cities, and each city may hold its own sub array of areas.
 * getCityCode walks that tree by exact name. initAreaData fills three static parallel lists, which
 * the getOptions methods search to turn saved names into indices. initAreaData must run before the
 * list getters return non-null. getOptions1, getOptions2 and getOptions3 must be called in that
 * order, because each later one indexes with positions stored by the earlier ones.
 */
package com.eldero.android.http.utils;

import android.content.Context;

import com.eldero.android.complat.AssetsUtils;
import com.eldero.android.complat.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionUtils {

    /**
     * Holds the last code stored by setCityCode; it is empty when that lookup found nothing or
     * failed.
     */
    public static String citycode = "";

    /**
     * 获取城市对应的code，直辖市获取省份和区县
     */
    public static String getCityCode(Context context, String province, String city, String area) {
        // A null or empty province returns before the asset is read.
        if (StringUtils.isEmpty(province)) {
            return "";
        }
        // A malformed asset, or a matched entry missing its sub or code key, raises JSONException;
        // it is caught, so the method then returns an empty string.
        try {
            String json = AssetsUtils.openAssetsFile(context, "city.json");
            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject = getJSONObject(jsonArray, province);
            if (jsonObject == null) {
                return "";
            }
            if (StringUtils.isEmpty(city)) {//省会
                return jsonObject.getString("code");
            }
            // Unmatched lower levels fall back to the deepest match. For example, a found province
            // whose sub has no entry named city gives the province code, and a found city with an
            // unknown area gives the city code.
            JSONArray sub = jsonObject.getJSONArray("sub");
            JSONObject object = getJSONObject(sub, city);
            if (object == null) {//直辖市
                return jsonObject.getString("code");
            }
            if (StringUtils.isEmpty(area)) {//城市
                return object.getString("code");
            }
            JSONArray areas = object.getJSONArray("sub");
            JSONObject areaobj = getJSONObject(areas, area);
            if (areaobj == null) {//直辖市给的区县
                return object.getString("code");
            }
            return areaobj.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Scans linearly and returns the first element whose name equals name exactly, or null when
     * none does. name must be non-null, which getCityCode ensures by checking for empty first. An
     * element that is not an object or has no name throws JSONException.
     */
    private static JSONObject getJSONObject(JSONArray jsonArray, String name) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.getJSONObject(i) != null && (name).equals(jsonArray.getJSONObject(i).getString("name"))) {
                return jsonArray.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Index i of options1Items is a province name, options2Items.get(i) holds that province's city
     * names, and options3Items.get(i).get(j) holds the area names of its city j.
     */
    private static List<String> options1Items;
    private static List<List<String>> options2Items;
    private static List<List<List<String>>> options3Items;
    /**
     * These are shared selected indices; they keep their last value when the lists are null or the
     * given name is empty.
     */
    private static int options1 = 0;
    private static int options2 = 0;
    private static int options3 = 0;

    public static int getOptions1(String province) {
        if (options1Items != null) {
            if (!StringUtils.isEmpty(province)) {
                // lastIndexOf gives -1 for an unknown name, which is clamped below to 0, so an
                // unknown province selects the first entry.
                options1 = options1Items.lastIndexOf(province);
            }
        }
        if (options1 < 0) {
            options1 = 0;
        }
        return options1;
    }

    public static List<String> getOptions1Items() {
        return options1Items;
    }

    public static int getOptions2(String city) {
        if (options2Items != null) {
            if (!StringUtils.isEmpty(city)) {
                // Reads the city list of the province index left by the last getOptions1 call.
                options2 = options2Items.get(options1).lastIndexOf(city);
            }
        }
        if (options2 < 0) {
            options2 = 0;
        }
        return options2;
    }

    public static List<List<String>> getOptions2Items() {
        return options2Items;
    }

    public static int getOptions3(String area) {
        if (options3Items != null) {
            if (!StringUtils.isEmpty(area)) {
                // Depends on both options1 and options2 from the earlier calls.
                options3 = options3Items.get(options1).get(options2).lastIndexOf(area);
            }
        }
        if (options3 < 0) {
            options3 = 0;
        }

        return options3;
    }

    public static List<List<List<String>>> getOptions3Items() {
        return options3Items;
    }

    /**
     * Rebuilds all three lists from scratch on each call. options2Items.get(i) and
     * options3Items.get(i) always have equal length, because every city added to the city list
     * also adds exactly one area list.
     */
    public static void initAreaData(Context context) throws JSONException {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        String json = AssetsUtils.openAssetsFile(context, "city.json");
        JSONArray cityjson = new JSONArray(json);
        for (int i = 0; i < cityjson.length(); i++) {
            JSONObject provinceobj = cityjson.optJSONObject(i);
            if (provinceobj != null) {
                options1Items.add(provinceobj.optString("name"));
                JSONArray allcitys = provinceobj.optJSONArray("sub");
                List<String> allcitylist = new ArrayList<>();
                List<List<String>> allarealist = new ArrayList<>();
                if (allcitys != null) {
                    for (int j = 0; j < allcitys.length(); j++) {
                        JSONObject city = allcitys.optJSONObject(j);
                        if (city != null) {
                            allcitylist.add(city.optString("name"));
                            JSONArray areas = city.optJSONArray("sub");
                            List<String> areaList = new ArrayList<>();
                            if (areas != null) {
                                for (int k = 0; k < areas.length(); k++) {
                                    // Unlike the optJSONObject calls used for provinces and
                                    // cities, getJSONObject throws on a non-object entry, so such
                                    // an area ends the whole build with JSONException.
                                    JSONObject areaobj = areas.getJSONObject(k);
                                    if (areaobj != null) {
                                        areaList.add(areaobj.optString("name"));
                                    }
                                }
                            } else {//直辖市
                                // A city without sub becomes its own single area, so the third
                                // column still has one entry.
                                areaList.add(city.optString("name"));
                            }
                            allarealist.add(areaList);
                        }
                    }
                } else {//直辖市
                    // A province without sub is listed as its own only city, and that same list
                    // object is its area list; for example, province P gives cities [P] and areas
                    // [[P]].
                    allcitylist.add(provinceobj.optString("name"));
                    allarealist.add(allcitylist);
                }
                options2Items.add(allcitylist);
                options3Items.add(allarealist);
            }
        }
    }

    /**
     * Stores the result of getCityCode, including the empty string on any failure, in the shared
     * citycode field.
     */
    public static void setCityCode(Context context, String province, String city, String area) {
        citycode = getCityCode(context, province, city, area);
    }

}
