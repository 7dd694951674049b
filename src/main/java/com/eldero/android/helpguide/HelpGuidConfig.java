package com.eldero.android.helpguide;

/**
 * 描述 : 帮助引导页配置
 */
public class HelpGuidConfig {
    /**
     * 引导页图片，不配置此项则调取项目内部drawable图
     */
    public static int[] guidImges;
}
