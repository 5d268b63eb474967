/*
 * Describes one file or template entry, and is Serializable so it can be put into a Bundle.
 */
package com.daldanex.app.bean;

import java.io.Serializable;

public class FileBean implements Serializable,Comparable<FileBean> {

    public String name;

    public String path;

    public long time;

    public int res;

    public boolean isChecked;

    public boolean isOriginal;



    @Override
    public int compareTo(FileBean fileBean) {

        // Arguments are reversed so newest sorts first: time 200 comes before time 100.
        return Long.compare(fileBean.time, this.time);
    }
}
