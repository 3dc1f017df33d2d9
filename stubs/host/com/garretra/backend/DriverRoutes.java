package com.garretra.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Paths of the backend stand-in for the driver area. Drivers are users with roleId 80 (table
 * "users"); the suppliers a driver works for are the ids in his "connectSupplier" ("1,3"). A tender's
 * assigned drivers are the ids in its "driverIds". Legs of a delivery are the records of table
 * "logistics": a driver signs in (state 0), then signs out (state 1) or hands over to another driver
 * (state 2), which opens the next leg (isHalfWay 1, parentLogisticsId = the leg before) for that
 * driver to sign in.
 */
final class DriverRoutes {
    static final int DRIVER_ROLE = 80;
    static final int SIGNED_IN = 0;
    static final int DELIVERED = 1;
    static final int HANDED_OVER = 2;

    private DriverRoutes() {
    }

    static void register(BackendServer server) {
        server.route("logistics/signIn", DriverRoutes::signIn);
        server.route("logistics/signOut", call -> signOut(call, DELIVERED));
        server.route("logistics/middleTransport", DriverRoutes::middleTransport);
        server.route("logistics/getAllLogistics", DriverRoutes::chain);
        server.route("logistics/getDriverLogistics", call -> {
            String me = call.user().getString("id");
            String tenderId = call.required("tenderId");
            return call.server.store().find("logistics",
                    l -> tenderId.equals(l.getString("tenderId")) && me.equals(l.getString("driverId")));
        });
        server.route("logistics/getTenderLogistics", call -> {
            call.user();
            String tenderId = call.required("tenderId");
            return call.server.store().find("logistics",
                    l -> tenderId.equals(l.getString("tenderId")) && l.getIntValue("state") == DELIVERED);
        });
        server.route("driver/getDriverList", DriverRoutes::driverList);
        server.route("driver/addDriverUser", DriverRoutes::addDriver);
        server.route("driver/updateDriverUser", DriverRoutes::updateDriver);
        server.route("driver/assignDriver", DriverRoutes::assignDriver);
        server.route("driver/disConnectDriver", call -> {
            String supplierId = call.user().getString("id");
            JSONObject driver = driver(call, call.required("driverId"));
            Set<String> suppliers = ids(driver.getString("connectSupplier"));
            if (!suppliers.remove(supplierId)) {
                throw new ApiError(400, "该司机未关联本供应商");
            }
            driver.put("connectSupplier", String.join(",", suppliers));
            return null;
        });
        server.route("driver/connectSuppliers", call -> {
            JSONObject me = call.user();
            Set<String> chosen = ids(call.str("supplierIds"));
            for (String id : chosen) {
                if (supplier(call.server.store(), id) == null) {
                    throw new ApiError(400, "供应商不存在: " + id);
                }
            }
            me.put("connectSupplier", String.join(",", chosen));
            return null;
        });
        server.route("driver/getSupplierUsers", call -> {
            call.user();
            String filter = call.str("supplierIds");
            Set<String> wanted = ids(filter);
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject user : call.server.store().find("users", u -> u.getIntValue("roleId") != DRIVER_ROLE)) {
                if (filter == null || wanted.contains(user.getString("id"))) {
                    result.add(BackendServer.record("id", user.getString("id"),
                            "name", name(user), "phone", user.getString("phone")));
                }
            }
            return result;
        });
    }

    /** Starts a leg: the one opened for this driver by a hand-over, or a new one when logisticsId is 0. */
    private static Object signIn(Call call) {
        JSONObject me = call.user();
        String tenderId = call.required("tenderId");
        call.required("signImageUrls");
        call.required("signInCoordinate");
        Store store = call.server.store();
        int logisticsId = call.integer("logisticsId", 0);
        JSONObject leg;
        if (logisticsId == 0) {
            JSONObject tender = store.byId("tenders", tenderId);
            if (!ids(tender.getString("driverIds")).contains(me.getString("id"))) {
                throw new ApiError(403, "您未被指派到该项目");
            }
            leg = store.insert("logistics", BackendServer.record("tenderId", tenderId,
                    "driverId", me.getString("id"), "driverName", me.getString("name"), "driverPhone", me.getString("phone"),
                    "isHalfWay", 0, "signInImageUrls", "", "signOutImageUrls", ""));
        } else {
            leg = ownLeg(call, logisticsId);
            if (leg.getString("signInTime") != null) {
                throw new ApiError(400, "已签到");
            }
        }
        leg.put("state", SIGNED_IN);
        leg.put("signInImageUrls", call.str("signImageUrls"));
        leg.put("signInAddress", call.str("signInAddress"));
        leg.put("signInCoordinate", call.str("signInCoordinate"));
        leg.put("signInTime", BackendServer.now());
        return leg;
    }

    /** Ends the driver's signed-in leg in the given state. */
    private static Object signOut(Call call, int state) {
        JSONObject leg = ownLeg(call, call.integer("logisticsId", 0));
        call.required("signImageUrls");
        call.required("signOutCoordinate");
        if (leg.getString("signInTime") == null || leg.getIntValue("state") != SIGNED_IN) {
            throw new ApiError(400, "该运单未在运输中");
        }
        leg.put("state", state);
        leg.put("signOutImageUrls", call.str("signImageUrls"));
        leg.put("signOutAddress", call.str("signOutAddress"));
        leg.put("signOutCoordinate", call.str("signOutCoordinate"));
        leg.put("signOutTime", BackendServer.now());
        return true;
    }

    /** Hands the goods over: the leg ends and the next driver's leg opens, waiting for his sign-in. */
    private static Object middleTransport(Call call) {
        JSONObject next = driver(call, call.required("middleTransportDriver"));
        if (next.getString("id").equals(call.user().getString("id"))) {
            throw new ApiError(400, "不能转运给自己");
        }
        signOut(call, HANDED_OVER);
        JSONObject leg = ownLeg(call, call.integer("logisticsId", 0));
        call.server.store().insert("logistics", BackendServer.record("tenderId", leg.getString("tenderId"),
                "driverId", next.getString("id"), "driverName", next.getString("name"), "driverPhone", next.getString("phone"),
                "state", SIGNED_IN, "isHalfWay", 1, "parentLogisticsId", leg.getIntValue("id"),
                "signInImageUrls", "", "signOutImageUrls", ""));
        return true;
    }

    /** All legs of the delivery that a leg belongs to, from the first to the last. */
    private static Object chain(Call call) {
        call.user();
        Store store = call.server.store();
        JSONObject leg = store.byId("logistics", call.required("logisticsId"));
        while (leg.getInteger("parentLogisticsId") != null) {
            leg = store.byId("logistics", leg.getInteger("parentLogisticsId"));
        }
        List<JSONObject> legs = new ArrayList<>();
        while (leg != null) {
            legs.add(leg);
            int id = leg.getIntValue("id");
            leg = store.first("logistics", l -> l.getInteger("parentLogisticsId") != null && l.getIntValue("parentLogisticsId") == id);
        }
        return legs;
    }

    /** The drivers of a supplier (the caller when none is named; for a driver, those of his suppliers). */
    private static Object driverList(Call call) {
        JSONObject me = call.user();
        Set<String> suppliers = new LinkedHashSet<>();
        if (call.str("supplierId") != null) {
            suppliers.add(call.str("supplierId"));
        } else if (me.getIntValue("roleId") == DRIVER_ROLE) {
            suppliers.addAll(ids(me.getString("connectSupplier")));
        } else {
            suppliers.add(me.getString("id"));
        }
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject user : call.server.store().find("users", u -> u.getIntValue("roleId") == DRIVER_ROLE)) {
            Set<String> linked = ids(user.getString("connectSupplier"));
            linked.retainAll(suppliers);
            if (!linked.isEmpty()) {
                result.add(driverInfo(user));
            }
        }
        return result;
    }

    /** A supplier adds a new driver account, linked to him; the password is the phone's last six digits. */
    private static Object addDriver(Call call) {
        JSONObject me = call.user();
        String phone = call.required("phone");
        String name = call.required("name");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        Store store = call.server.store();
        if (store.first("users", u -> phone.equals(u.getString("phone"))) != null) {
            throw new ApiError(400, "该手机号已注册");
        }
        JSONObject driver = BackendServer.record("phone", phone, "password", phone.substring(5), "roleId", DRIVER_ROLE,
                "state", 1, "name", name, "connectSupplier", me.getString("id"), "createUserId", me.getIntValue("id"),
                "agencyId", 0, "inputMoney", 0, "outputMoney", 0, "invoiceMoney", 0);
        copyProofs(call, driver);
        store.insert("users", driver);
        return driverInfo(driver);
    }

    /** A driver edits his own data (no id, or his own), or a supplier one of his drivers. */
    private static Object updateDriver(Call call) {
        JSONObject me = call.user();
        String id = call.str("id");
        JSONObject driver = id == null || id.equals(me.getString("id")) ? me : driver(call, id);
        if (driver != me && !ids(driver.getString("connectSupplier")).contains(me.getString("id"))) {
            throw new ApiError(403, "无权修改该司机");
        }
        if (call.str("name") != null && !call.str("name").isEmpty()) {
            driver.put("name", call.str("name"));
        }
        copyProofs(call, driver);
        return driverInfo(driver);
    }

    /** Adds drivers ("3,5") to a tender of the calling supplier. */
    private static Object assignDriver(Call call) {
        JSONObject me = call.user();
        JSONObject tender = call.server.store().byId("tenders", call.required("tenderId"));
        Set<String> assigned = ids(tender.getString("driverIds"));
        for (String id : ids(call.required("driverId"))) {
            JSONObject driver = driver(call, id);
            if (!ids(driver.getString("connectSupplier")).contains(me.getString("id"))) {
                throw new ApiError(400, "该司机未关联本供应商: " + id);
            }
            assigned.add(id);
        }
        tender.put("driverIds", String.join(",", assigned));
        return null;
    }

    private static void copyProofs(Call call, JSONObject driver) {
        for (String field : Arrays.asList("idCardImgUrl", "driverLicense", "drivingLicense", "rodePermit", "otherProof")) {
            if (call.str(field) != null) {
                driver.put(field, call.str(field));
            }
        }
    }

    private static JSONObject driverInfo(JSONObject user) {
        return BackendServer.record("id", user.getString("id"), "name", user.getString("name"), "phone", user.getString("phone"),
                "idCardImgUrl", user.getString("idCardImgUrl"), "driverLicense", user.getString("driverLicense"),
                "drivingLicense", user.getString("drivingLicense"), "rodePermit", user.getString("rodePermit"),
                "otherProof", user.getString("otherProof"));
    }

    private static JSONObject driver(Call call, String id) {
        JSONObject user = call.server.store().first("users",
                u -> id.equals(u.getString("id")) && u.getIntValue("roleId") == DRIVER_ROLE);
        if (user == null) {
            throw new ApiError(400, "司机不存在: " + id);
        }
        return user;
    }

    private static JSONObject supplier(Store store, String id) {
        return store.first("users", u -> id.equals(u.getString("id")) && u.getIntValue("roleId") != DRIVER_ROLE);
    }

    /** A leg of the calling driver. */
    private static JSONObject ownLeg(Call call, int logisticsId) {
        JSONObject leg = call.server.store().byId("logistics", logisticsId);
        if (!call.user().getString("id").equals(leg.getString("driverId"))) {
            throw new ApiError(403, "不是您的运单");
        }
        return leg;
    }

    private static String name(JSONObject user) {
        String company = user.getString("companyName");
        return company == null || company.isEmpty() ? user.getString("name") : company;
    }

    /** The ids of a comma-joined list, in order, without blanks. */
    static Set<String> ids(String joined) {
        Set<String> ids = new LinkedHashSet<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }
}
