package com.garretra.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Paths of the backend stand-in for the account area: SMS codes, register, find and reset password,
 * the bank list, real-name authentication and the app update check. SMS codes are kept in the table
 * "smsCodes" ({phone, type, code}) and printed to stdout, as an SMS gateway would deliver them.
 */
final class AccountRoutes {
    /** Kinds of SMS code: the app's register screen asks for 0, find password for 1; real-name sends its own. */
    static final String REGISTER = "0";
    static final String FIND_PASSWORD = "1";
    static final String REAL_NAME = "2";

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // the update files named by the seeded releases
        for (JSONObject release : store.table("apkVersions")) {
            if (release.getString("url") == null) {
                String name = "bidding-" + release.getString("versionName") + ".apk";
                release.put("url", server.putFile(name, ("apk " + release.getString("versionName")).getBytes(StandardCharsets.UTF_8)));
            }
        }

        server.route("smsCaptcha/getSmsCode", call -> {
            String phone = call.required("phone");
            String type = call.required("type");
            boolean registered = userByPhone(store, phone) != null;
            if (REGISTER.equals(type) && registered) {
                throw new ApiError(400, "该手机号已注册");
            }
            if (FIND_PASSWORD.equals(type) && !registered) {
                throw new ApiError(400, "该手机号未注册");
            }
            sendCode(store, phone, type);
            return null;
        });

        server.route("users/register", call -> {
            String phone = call.required("phone");
            String password = call.required("password");
            checkCode(store, phone, REGISTER, call.required("smsCode"));
            if (userByPhone(store, phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            JSONObject user = BackendServer.record("phone", phone, "password", password, "roleId", 1, "state", 0);
            store.insert("users", user);
            return user.get("id");
        });

        server.route("users/findBackPwd", call -> {
            String phone = call.required("phone");
            if (userByPhone(store, phone) == null) {
                throw new ApiError(400, "该手机号未注册");
            }
            checkCode(store, phone, FIND_PASSWORD, call.required("smsCode"));
            return null;
        });

        server.route("users/resetPwd", call -> {
            String phone = call.required("phone");
            String password = call.required("password");
            JSONObject user = userByPhone(store, phone);
            if (user == null) {
                throw new ApiError(400, "该手机号未注册");
            }
            checkCode(store, phone, FIND_PASSWORD, call.required("smsCode"));
            user.put("password", password);
            useCode(store, phone, FIND_PASSWORD);
            return null;
        });

        server.route("users/getBankList", call -> bankNames(store));

        server.route("realNameAuth/supplierRealName1", call -> {
            call.user();
            String phone = call.required("phone");
            call.required("name");
            idCard(call.required("idCardNumbers"));
            bankAccount(call.required("bankNum"));
            sendCode(store, phone, REAL_NAME);
            return null;
        });

        server.route("realNameAuth/supplierRealName2", call -> {
            JSONObject user = call.user();
            String phone = call.required("phone");
            checkCode(store, phone, REAL_NAME, call.required("smsCode"));
            String bankName = call.required("bankName");
            if (!bankNames(store).contains(bankName)) {
                throw new ApiError(400, "不支持的银行: " + bankName);
            }
            String bankAccount = call.required("bankAccount");
            if (Boolean.parseBoolean(call.str("verifyBankNum"))) {
                bankAccount(bankAccount);
            }
            user.put("name", call.required("name"));
            user.put("idCardNumbers", idCard(call.required("idCardNumbers")));
            user.put("area", call.required("area"));
            user.put("bankName", bankName);
            user.put("bankAddress", call.required("bankAddress"));
            user.put("bankAccount", bankAccount);
            user.put("idCardImgUrl", call.str("idCardImgUrl") == null ? "" : call.str("idCardImgUrl"));
            user.put("state", 1);
            useCode(store, phone, REAL_NAME);
            return null;
        });

        // The newest release (the app compares it with the installed version and says when there is
        // no new one).
        server.route("apkUpdate/checkVersion", call -> store.table("apkVersions").stream()
                .max(Comparator.comparingInt(r -> r.getIntValue("version"))).orElse(null));
    }

    private static JSONObject userByPhone(Store store, String phone) {
        return store.first("users", u -> phone.equals(u.getString("phone")));
    }

    private static List<String> bankNames(Store store) {
        return store.table("banks").stream().map(b -> b.getString("name")).collect(Collectors.toList());
    }

    private static void sendCode(Store store, String phone, String type) {
        useCode(store, phone, type);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.insert("smsCodes", BackendServer.record("phone", phone, "type", type, "code", code));
        System.out.println("[SMS to " + phone + "] 您的验证码是 " + code);
    }

    private static void checkCode(Store store, String phone, String type, String code) {
        JSONObject sent = store.first("smsCodes", r -> phone.equals(r.getString("phone")) && type.equals(r.getString("type")));
        if (sent == null || !sent.getString("code").equals(code.trim())) {
            throw new ApiError(400, "验证码错误");
        }
    }

    private static void useCode(Store store, String phone, String type) {
        store.table("smsCodes").removeIf(r -> phone.equals(r.getString("phone")) && type.equals(r.getString("type")));
    }

    private static String idCard(String number) {
        if (!number.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(400, "身份证号格式不正确");
        }
        return number;
    }

    private static String bankAccount(String number) {
        if (!number.matches("\\d{12,19}")) {
            throw new ApiError(400, "银行卡号格式不正确");
        }
        return number;
    }
}
