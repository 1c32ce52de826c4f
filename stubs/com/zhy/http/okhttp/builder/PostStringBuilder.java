// Stand-in for the zhy okhttputils library: a POST of a string body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST RequestCall from the URL, body text and media type. Unlike the library, it first
 * passes the address through OkHttpUtils.resolve, so a click.server setting redirects the request.
 */
public class PostStringBuilder {
    private String mUrl;
    private String mContent = "";
    private MediaType mMediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        Request request = new Request.Builder()
                .url(OkHttpUtils.resolve(mUrl))
                .post(RequestBody.create(mMediaType, mContent))
                .build();
        return new RequestCall(request);
    }
}
