package com.garretra.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the backend stand-in for the "My" area: password change, the supplier's settlements
 * (table "settlements", seed/my.json) and feedback (table "feedback").
 */
final class MyRoutes {
    private MyRoutes() {
    }

    static void register(BackendServer server) {
        server.route("users/modifyPwd", MyRoutes::modifyPassword);
        server.route("costSettlement/getToBeSettleListBySupplier", MyRoutes::settlements);
        server.route("ws/ops/feedback", MyRoutes::feedback);
    }

    /** The logged-in user changes their own password: the old one must match. */
    private static Object modifyPassword(Call call) {
        JSONObject user = call.user();
        String oldPwd = call.required("oldPwd");
        String newPwd = call.required("newPwd");
        if (!call.required("phone").equals(user.getString("phone"))) {
            throw new ApiError(403, "只能修改当前账号的密码");
        }
        if (!oldPwd.equals(user.getString("password"))) {
            throw new ApiError(400, "原密码错误");
        }
        user.put("password", newPwd);
        return null;
    }

    /**
     * The logged-in supplier's settlements in the asked state (0 to be settled, 2 settled), each with
     * its vouchers and their total.
     */
    private static Object settlements(Call call) {
        String phone = call.user().getString("phone");
        int state = call.integer("state", 0);
        Store store = call.server.store();
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject settlement : store.find("settlements",
                s -> phone.equals(s.getString("supplierPhone")) && s.getIntValue("state") == state)) {
            JSONArray vouchers = settlement.getJSONArray("voucherEntities");
            double total = 0;
            for (int i = 0; i < vouchers.size(); i++) {
                total += amount(vouchers.getJSONObject(i));
            }
            result.add(BackendServer.record("projectName", settlement.getString("projectName"),
                    "requireId", settlement.getString("requireId"),
                    "totalMoney", total,
                    "voucherEntities", vouchers));
        }
        return result;
    }

    /** A leasing voucher (type 0) is paid per lease time too. */
    private static double amount(JSONObject voucher) {
        double amount = voucher.getDoubleValue("price") * voucher.getIntValue("num");
        return voucher.getIntValue("type") == 0 ? amount * voucher.getIntValue("leaseTime") : amount;
    }

    private static Object feedback(Call call) {
        String content = call.required("content");
        JSONObject user = call.server.store().userByToken(call.token);
        String telephone = call.str("telephone");
        if ((telephone == null || telephone.isEmpty()) && user != null) {
            telephone = user.getString("phone");
        }
        call.server.store().insert("feedback", BackendServer.record("content", content,
                "telephone", telephone,
                "createTime", BackendServer.now()));
        return null;
    }
}
