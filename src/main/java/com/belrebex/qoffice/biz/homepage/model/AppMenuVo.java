/*
 * Holds a tab's id, name and display settings; only the ConfigVo has a getter.
 */
package com.belrebex.qoffice.biz.homepage.model;

/**
 * A tab of the office home page.
 */
public class AppMenuVo {

    private long id;
    private String name;
    private ConfigVo configVo;

    public AppMenuVo(long id, String name, ConfigVo configVo) {
        this.id = id;
        this.name = name;
        this.configVo = configVo;
    }

    public ConfigVo getConfigVo() {
        return configVo;
    }
}
