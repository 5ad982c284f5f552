package com.kika.network.bean;

import java.util.List;

/** A content-server answer holding a list: errorCode 0 means data holds the items. */
public class Result<T> {
    public int errorCode;
    public String errorMsg;
    public List<T> data;
}
