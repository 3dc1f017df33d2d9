package com.garretra.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/** Paths of the backend stand-in for the session: login, the logged-in user's info, logout (table "users"). */
final class SessionRoutes {
    private static final long SESSION_MILLIS = 7L * 24 * 3600 * 1000;

    private SessionRoutes() {
    }

    static void register(BackendServer server) {
        server.route("users/appLogin", call -> {
            String phone = call.required("phone");
            String password = call.required("password");
            JSONObject user = call.server.store().first("users", u -> phone.equals(u.getString("phone")));
            if (user == null || !password.equals(user.getString("password"))) {
                throw new ApiError(400, "手机号或密码错误");
            }
            String token = call.server.store().login(user);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            return BackendServer.record("token", token, "userPhone", phone,
                    "updateTime", format.format(new Date(now)),
                    "expireTime", format.format(new Date(now + SESSION_MILLIS)));
        });
        server.route("users/getUserInfo", call -> {
            JSONObject info = new JSONObject(new LinkedHashMap<>(call.user()));
            info.remove("password");
            return info;
        });
        server.route("users/logout", call -> {
            call.server.store().logout(call.token);
            return null;
        });
    }
}
