package com.galvevia.cleanexpert;

/**
 * 请求回调函数
 */
public interface RequestCallback {
    
    /**
     * 成功
     *
     * @param json 响应内容
     */
    void onSuccess(String json);
    
    /**
     * 错误回调
     *
     * @param throwable {@link HttpException}
     */
    void onError(HttpException throwable);
}
