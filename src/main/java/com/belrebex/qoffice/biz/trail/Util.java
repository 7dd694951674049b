/*
 * Formats elapsed time and finds the bounding box of map points for the trail screens; both
 * methods are static and keep no state.
 */
package com.belrebex.qoffice.biz.trail;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Helpers of the trail screens.
 */
public class Util {

    /**
     * How long ago startTime was: "3天2小时", "2小时5分钟", "5分钟" (at least 1 minute).
     */
    public static String getTimeConsuming(long startTime) {
        // Integer division drops the seconds and the max floors the result at 1. For example, 125
        // minutes gives 2小时5分钟, and 3000 minutes takes the day branch as 2天2小时 (3000/1440 = 2,
        // 3000/60 % 24 = 2).
        long minutes = Math.max(1, (System.currentTimeMillis() - startTime) / 60000);
        if (minutes >= 24 * 60) {
            return (minutes / (24 * 60)) + "天" + (minutes / 60 % 24) + "小时";
        }
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    /**
     * The south-west and north-east corners of the box around the points (nulls for no points).
     */
    public static LatLng[] getBorderPoint(List<LatLng> points) {
        if (points.isEmpty()) {
            return new LatLng[]{null, null};
        }
        // Each bound starts at the far end of its range, so the first point replaces all four; a
        // single point gives two equal corners. points must not be null.
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        return new LatLng[]{new LatLng(south, west), new LatLng(north, east)};
    }
}
