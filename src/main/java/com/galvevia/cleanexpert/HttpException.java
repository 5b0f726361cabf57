package com.galvevia.cleanexpert;

/**
 * Request Exception
 */
public class HttpException extends Exception {
    
    public int code;
    
    public Throwable cause;
    
    public HttpException(int code) {
        super(new RuntimeException(""));
        this.code = code;
    }
    
    public HttpException(int code, Throwable cause) {
        super(cause);
        this.code = code;
        this.cause = cause;
    }
    
    @Override
    public Throwable getCause() {
        return cause;
    }
}
