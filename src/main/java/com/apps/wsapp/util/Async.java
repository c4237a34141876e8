/*
 * Sends POST requests through one shared asynchronous HTTP client, to a URL built from the server
 * base address plus a path.
 */
package com.apps.wsapp.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 与服务器的网络请求
 */
public class Async {
    // 服务器的基础地址是设置项：系统属性 wsapp.server，默认是本机
    public static final String SERVER_PROPERTY = "wsapp.server";
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        // The property is read on every call, so changing it redirects later requests. Path is
        // appended directly, so the base must end in "/".
        client.post(System.getProperty(SERVER_PROPERTY, "http://localhost:8080/") + path, params, handler);
    }
}
