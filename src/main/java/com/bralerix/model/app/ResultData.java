package com.bralerix.model.app;

/**
 * The envelope of every content-server answer: errorCode 0 means data holds the result.
 */
public class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
}
