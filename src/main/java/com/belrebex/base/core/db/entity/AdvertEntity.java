/*
 * Immutable holder of one advert's picture address, action, skip flag and display seconds, all set
 * once through the constructor.
 */
package com.belrebex.base.core.db.entity;

/**
 * A stored advert (a splash picture when its position is 0) of one organisation.
 */
public class AdvertEntity {

    /**
     * The picture to load; like action, it is kept exactly as given and only read back.
     */
    private String imgUrl;
    private String action;
    /**
     * 0: the countdown label can be tapped to skip the advert.
     */
    private int over;
    /**
     * Seconds the splash advert stays on screen.
     */
    private int splashScreenTime;

    public AdvertEntity(String imgUrl, String action, int over, int splashScreenTime) {
        this.imgUrl = imgUrl;
        this.action = action;
        this.over = over;
        this.splashScreenTime = splashScreenTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAction() {
        return action;
    }

    public int getOver() {
        return over;
    }

    public int getSplashScreenTime() {
        return splashScreenTime;
    }
}
