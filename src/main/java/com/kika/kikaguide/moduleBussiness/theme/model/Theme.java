package com.kika.kikaguide.moduleBussiness.theme.model;

import com.kika.kikaguide.moduleBussiness.Lock;

import java.io.Serializable;

/**
 * A keyboard theme as the content server describes it; android_raw_zip_url is its pack archive.
 */
public class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public String icon;
    public String preview;
    public String previewCompress;
    public String pushIcon;
    public String android_raw_zip_url;
    public boolean vip;
    public Lock lock;
}
