package com.belvelio.library.net;

import com.belvelio.library.net.listener.impl.UIProgressListener;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the server: its address and a JSON body built with append(key, value). As built,
 * a message goes over the internet as an unencrypted HTTP POST of that JSON.
 */
public class NetMessage {
    private static final AtomicLong ID_SEED = new AtomicLong();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 局域网发送的目标地址和端口
     */
    public String hostIp;
    public int udpPort;
    public int tcpPort;

    private final long id = ID_SEED.incrementAndGet();
    private final String url;
    protected JSONObject body = new JSONObject();
    private String token;
    /**
     * 1 互联网, 2 局域网
     */
    private int sendMethod = 1;
    /**
     * 0 GET, 1 POST, 2 DELETE, 3 PUT
     */
    private int requestMethod = 1;
    /**
     * 局域网传输方式: 0 UDP, 1 TCP
     */
    private int transportType = 1;
    private boolean encryption = false;
    private String requestTag;
    private UIProgressListener uiProgressListener;

    public NetMessage(String url) {
        this.url = url;
    }

    /**
     * Adds one field to the JSON body. A null value removes the field.
     */
    public void append(String key, Object value) throws JSONException {
        body.put(key, value);
    }

    public String getContent() {
        return body.toString();
    }

    public void setContent(String content) throws JSONException {
        body = new JSONObject(content);
    }

    public void setContent(JSONObject content) {
        body = content;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSendMethod() {
        return sendMethod;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public int getTransportType() {
        return transportType;
    }

    public MediaType getMediaType() {
        return JSON;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public UIProgressListener getUiProgressListener() {
        return uiProgressListener;
    }
}
