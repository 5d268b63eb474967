/*
 * Pairs a content string with a float spacing value.
 */
package com.daldanex.app.bean;

public class FIleStringBean {

    public float space;

    public String content;
}
