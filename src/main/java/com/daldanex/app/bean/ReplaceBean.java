/*
 * Describes a span by its start position and a count.
 */
package com.daldanex.app.bean;

public class ReplaceBean {

    public int start;

    public int count;
}
