/*
 * Pairs a display label with the numeric size that selection compares.
 */
package com.daldanex.app.bean;

public class FontSizeBean {

    public String name;

    public int size;
}
