package com.fenrono.oem.base.exception;

import java.io.IOException;

/**
 * 业务错误码异常; 在 OkHttp 拦截器中抛出, 所以是 IOException
 */
public class BizCodeException extends IOException {

    private int code;

    public BizCodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
