/*
 * Holds watermark settings as plain data: four WaterSetting slots, one global and one per module,
 * each with an on flag and a list of WaterSettingConfig text parts. These classes have no setters
 * or constructors, so every field stays null or false unless set from outside them.
 */
package com.belrebex.core.common.jsbridge.model;

import java.util.List;

/**
 * Watermark settings of the organisation: one for everything, or one per module (contacts, IM,
 * files). Each says whether it is on and which parts make up the text.
 */
public class WaterSettingModel {

    /**
     * A slot that was never set is null, so isOpen cannot be called on it.
     */
    private WaterSetting global;
    private WaterSetting businessList;
    private WaterSetting im;
    private WaterSetting file;

    public WaterSetting getGlobal() {
        return global;
    }

    public WaterSetting getBusinessList() {
        return businessList;
    }

    public WaterSetting getIm() {
        return im;
    }

    public WaterSetting getFile() {
        return file;
    }

    public static class WaterSetting {
        private boolean open;
        /**
         * Null until set, like every field here.
         */
        private List<WaterSettingConfig> config;

        public boolean isOpen() {
            return open;
        }

        public List<WaterSettingConfig> getConfig() {
            return config;
        }
    }

    /**
     * One part of the text: key "username", "mobile", "account", or "custom" with its value.
     */
    public static class WaterSettingConfig {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
