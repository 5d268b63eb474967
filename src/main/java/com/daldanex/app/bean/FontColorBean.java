/*
 * Holds one packed ARGB color int for a swatch.
 */
package com.daldanex.app.bean;

public class FontColorBean {

    /** 颜色值 */
    public int color;
}
