package com.galvevia.cleanexpert;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    
    public final HttpClient handler;
    
    public final RequestCallback listener;
    
    public ResponseCallback(HttpClient handler, RequestCallback listener) {
        this.handler = handler;
        this.listener = listener;
    }
    
    @Override
    public void onFailure(Call call, IOException e) {
        HttpClient.notifyFailure(handler, listener, e);
    }
    
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json;
        if (response.isSuccessful()) {
            json = response.body().string();
            listener.onSuccess(json);
        } else {
            response.close();
            listener.onError(new HttpException(response.code()));
        }
    }
}
