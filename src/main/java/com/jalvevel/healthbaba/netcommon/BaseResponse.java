package com.jalvevel.healthbaba.netcommon;

/**
 * The server's answer: code 0 with data, or another code with the message to show.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
