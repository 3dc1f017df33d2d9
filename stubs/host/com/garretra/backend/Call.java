package com.garretra.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request to the backend stand-in: its token header, parameters (query, JSON body or multipart form fields) and the URLs of its uploaded files. */
public class Call {
    public final BackendServer server;
    public final String token;
    public final Map<String, Object> params = new LinkedHashMap<>();
    private final List<String> fileUrls = new ArrayList<>();

    Call(BackendServer server, String token) {
        this.server = server;
        this.token = token;
    }

    /** URLs under which the uploaded files of this call are served back. */
    public List<String> fileUrls() {
        return fileUrls;
    }

    /** A parameter as text, or null when absent. */
    public String str(String name) {
        Object v = params.get(name);
        if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())) {
            return String.valueOf(((Number) v).longValue());
        }
        return v == null ? null : String.valueOf(v);
    }

    /** A parameter that must be there: a refusal with code 400 otherwise. */
    public String required(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(400, "缺少参数: " + name);
        }
        return v;
    }

    public int integer(String name, int fallback) {
        String v = str(name);
        return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
    }

    /** The user that the token header names; 401 when the token is unknown. */
    public JSONObject user() {
        JSONObject user = server.store().userByToken(token);
        if (user == null) {
            throw new ApiError(401, "登录已过期，请重新登录");
        }
        return user;
    }
}
