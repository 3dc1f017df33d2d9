package com.garretra.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Paths of the backend stand-in for the home and bidding area. Tables: "requirements" (the tender
 * requirements that suppliers apply for), "tenders" (a supplier's tender on a requirement: quantity
 * asked, quantity granted "auditNum", audit state 0/1 auditing, 2 granted and in supply, 3 refused,
 * 4 completed, signed contract, quantity delivered "commitNum", assigned drivers "driverIds"),
 * "vouchers" (delivery vouchers of a tender, checkState 0 checking, 1 passed, 2 refused) and "news".
 * A tender's id is the "tenderId" of every path.
 */
final class BiddingRoutes {
    static final int AUDITING = 1;
    static final int GRANTED = 2;
    static final int CHECKING = 0;
    static final int REFUSED = 2;
    /** A 1x1 picture that stands in for the photos named by the seed data. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private BiddingRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        // the photos the seed data names by file name are stored and named by their URL
        for (JSONObject item : store.table("news")) {
            item.put("imgUrl", serve(server, item.getString("imgUrl")));
        }
        for (JSONObject voucher : store.table("vouchers")) {
            voucher.put("imgUrl", serve(server, voucher.getString("imgUrl")));
            fillVoucher(store, voucher, store.byId("tenders", voucher.getString("tenderId")));
        }

        server.route("news/list", call -> {
            List<JSONObject> news = new ArrayList<>(store.table("news"));
            news.sort(Comparator.comparing((JSONObject n) -> n.getString("createTime")).reversed());
            return news;
        });

        server.route("tenders/canApplyList", call -> {
            call.user();
            return store.find("requirements", r -> r.getIntValue("releaseState") == 1 && r.getIntValue("canApplyNum") > 0);
        });

        server.route("tenders/save", call -> {
            JSONObject user = call.user();
            if (user.getIntValue("roleId") == DriverRoutes.DRIVER_ROLE) {
                throw new ApiError(403, "司机不能申请招标");
            }
            JSONObject requirement = store.byId("requirements", call.required("requireDetailId"));
            int num = call.integer("num", 0);
            if (num <= 0) {
                throw new ApiError(400, "申请数量必须大于0");
            }
            if (num > requirement.getIntValue("canApplyNum")) {
                throw new ApiError(400, "申请数量超过可申请数量");
            }
            requirement.put("canApplyNum", requirement.getIntValue("canApplyNum") - num);
            JSONObject tender = BackendServer.record("id", String.valueOf(store.nextId()),
                    "requireId", requirement.getString("id"), "supplierId", user.getIntValue("id"),
                    "num", num, "auditNum", 0, "auditState", AUDITING, "commitNum", 0, "signStatus", 0,
                    "driverIds", "", "createTime", BackendServer.now());
            store.insert("tenders", tender);
            return tender(store, tender);
        });

        // a supplier's own tenders, or for a driver the tenders he is assigned to; state -1 is all
        server.route("tenders/listByUserId", call -> {
            JSONObject user = call.user();
            String userId = user.getString("id");
            int state = call.integer("state", -1);
            boolean driver = user.getIntValue("roleId") == DriverRoutes.DRIVER_ROLE;
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject tender : store.table("tenders")) {
                boolean mine = driver ? DriverRoutes.ids(tender.getString("driverIds")).contains(userId)
                        : userId.equals(tender.getString("supplierId"));
                if (mine && (state == -1 || tender.getIntValue("auditState") == state)) {
                    result.add(tender(store, tender));
                }
            }
            result.sort(Comparator.comparing((JSONObject t) -> t.getString("createTime")).reversed());
            return result;
        });

        server.route("tenders/info", call -> tender(store, ownTender(call, call.required("tenderId"))));

        server.route("voucher/listByTenderId", call -> {
            String tenderId = ownTender(call, call.required("tenderId")).getString("id");
            List<JSONObject> vouchers = store.find("vouchers", v -> tenderId.equals(v.getString("tenderId")));
            vouchers.sort(Comparator.comparing((JSONObject v) -> v.getString("createTime")).reversed());
            return vouchers;
        });

        server.route("voucher/info", call -> {
            JSONObject voucher = store.byId("vouchers", call.required("id"));
            ownTender(call, voucher.getString("tenderId"));
            return voucher;
        });

        server.route("voucher/save", BiddingRoutes::saveVoucher);

        server.route("contract/signContract", call -> {
            JSONObject tender = ownTender(call, call.required("tenderId"));
            if (tender.getIntValue("auditState") != GRANTED) {
                throw new ApiError(400, "申请未通过，不能签署合同");
            }
            if (tender.getIntValue("signStatus") == 1) {
                throw new ApiError(400, "合同已签署");
            }
            if (tender.getString("flowId") == null) {
                tender.put("contractId", "HT" + tender.getString("id"));
                tender.put("contractName", requirement(store, tender).getString("goodsName") + "供货合同");
                tender.put("flowId", "F" + store.nextId());
            }
            return contract(call.server, tender);
        });

        // the signing page of the e-sign service that signUrl names: opening it signs the contract
        server.route("contract/sign", call -> {
            String flowId = call.required("flowId");
            JSONObject tender = store.first("tenders", t -> flowId.equals(t.getString("flowId")));
            if (tender == null) {
                throw new ApiError(400, "签署流程不存在");
            }
            tender.put("signStatus", 1);
            tender.put("signTime", BackendServer.now());
            return contract(call.server, tender);
        });

        server.route("contract/getSignContractFileUrl", call -> {
            JSONObject tender = ownTender(call, call.required("tenderId"));
            if (tender.getIntValue("signStatus") != 1) {
                throw new ApiError(400, "合同未签署");
            }
            return call.server.putFile("contract_" + tender.getString("id") + ".pdf",
                    contractPdf(tender(store, tender)));
        });
    }

    /**
     * A new voucher, or a refused one handed in again (its id). A leasing voucher (type 0) gives the
     * number of devices and the lease time; any other gives a delivered quantity, which may not pass
     * the quantity granted and not yet delivered.
     */
    private static Object saveVoucher(Call call) {
        Store store = call.server.store();
        JSONObject tender = ownTender(call, call.required("tenderId"));
        if (tender.getIntValue("auditState") != GRANTED || tender.getIntValue("signStatus") != 1) {
            throw new ApiError(400, "该供货不能上传凭证");
        }
        String id = call.str("id");
        JSONObject voucher = id == null || id.isEmpty() ? null : store.byId("vouchers", id);
        if (voucher != null && voucher.getIntValue("checkState") != REFUSED) {
            throw new ApiError(400, "该凭证不能修改");
        }
        int num = call.integer("num", 0);
        if (num <= 0) {
            throw new ApiError(400, "请输入交付数量");
        }
        String images = call.str("imageUrls");
        if (images == null || images.isEmpty()) {
            throw new ApiError(400, "请上传凭证图片");
        }
        boolean leasing = requirement(store, tender).getIntValue("type") == 0;
        if (leasing) {
            if (call.integer("leasingTime", 0) <= 0) {
                throw new ApiError(400, "请输入租赁时长");
            }
            if (num > tender.getIntValue("auditNum")) {
                throw new ApiError(400, "设备数量大于需求数量");
            }
        } else {
            int earlier = voucher == null ? 0 : voucher.getIntValue("num");
            if (num > tender.getIntValue("auditNum") - tender.getIntValue("commitNum") + earlier) {
                throw new ApiError(400, "交付数量大于剩余数量");
            }
            tender.put("commitNum", tender.getIntValue("commitNum") - earlier + num);
        }
        if (voucher == null) {
            voucher = BackendServer.record("id", String.valueOf(store.nextId()), "tenderId", tender.getString("id"),
                    "createTime", BackendServer.now());
            store.insert("vouchers", voucher);
        }
        voucher.put("num", num);
        voucher.put("des", call.str("des"));
        voucher.put("imgUrl", images);
        voucher.put("leaseTime", leasing ? call.integer("leasingTime", 0) : 0);
        if (call.str("logisticsId") != null) {
            voucher.put("logisticsId", call.integer("logisticsId", 0));
        }
        voucher.put("checkState", CHECKING);
        voucher.remove("refuseReason");
        voucher.put("updateTime", BackendServer.now());
        fillVoucher(store, voucher, tender);
        return voucher;
    }

    /** A tender of the caller's own, or one he is a driver assigned to. */
    private static JSONObject ownTender(Call call, String tenderId) {
        JSONObject user = call.user();
        JSONObject tender = call.server.store().byId("tenders", tenderId);
        boolean mine = user.getIntValue("roleId") == DriverRoutes.DRIVER_ROLE
                ? DriverRoutes.ids(tender.getString("driverIds")).contains(user.getString("id"))
                : user.getString("id").equals(tender.getString("supplierId"));
        if (!mine) {
            throw new ApiError(403, "无权查看该供货");
        }
        return tender;
    }

    private static JSONObject requirement(Store store, JSONObject tender) {
        return store.byId("requirements", tender.getString("requireId"));
    }

    /** A tender as the app reads it: its own fields, its requirement's, its supplier's and its vouchers. */
    private static JSONObject tender(Store store, JSONObject tender) {
        JSONObject requirement = requirement(store, tender);
        JSONObject out = new JSONObject(true);
        for (String field : Arrays.asList("goodsId", "goodsName", "spec", "numUnit", "price", "priceUnit",
                "projectName", "tradeCompany", "traderId", "traderName", "type", "finishTime", "requireName")) {
            out.put(field, requirement.get(field));
        }
        out.putAll(tender);
        out.remove("flowId");
        JSONObject supplier = user(store, tender.getString("supplierId"));
        out.put("supplierName", supplier == null ? null : supplier.getString("name"));
        out.put("supplierPhone", supplier == null ? null : supplier.getString("phone"));
        out.put("supplierArea", supplier == null ? null : supplier.getString("area"));
        out.put("requireDetailEntity", requirement);
        String id = tender.getString("id");
        out.put("voucherEntityList", new JSONArray(new ArrayList<>(
                store.find("vouchers", v -> id.equals(v.getString("tenderId"))))));
        return out;
    }

    /** Gives a voucher the fields the app reads from its tender and requirement. */
    private static void fillVoucher(Store store, JSONObject voucher, JSONObject tender) {
        JSONObject requirement = requirement(store, tender);
        JSONObject supplier = user(store, tender.getString("supplierId"));
        voucher.put("type", requirement.getIntValue("type"));
        voucher.put("numUnit", requirement.getString("numUnit"));
        voucher.put("price", requirement.getDoubleValue("price"));
        voucher.put("priceUnit", requirement.getString("priceUnit"));
        voucher.put("requireId", requirement.getString("id"));
        voucher.put("requireName", requirement.getString("requireName"));
        voucher.put("traderId", requirement.getIntValue("traderId"));
        voucher.put("traderName", requirement.getString("traderName"));
        voucher.put("supplierId", tender.getIntValue("supplierId"));
        voucher.put("supplierName", supplier == null ? null : supplier.getString("name"));
        voucher.put("contractId", tender.getString("contractId"));
        voucher.put("contractName", tender.getString("contractName"));
        voucher.putIfAbsent("settlementState", 0);
        voucher.putIfAbsent("invoiceState", 0);
    }

    /** The contract of a tender as SignContractVo reads it; status 1 once signed. */
    private static JSONObject contract(BackendServer server, JSONObject tender) {
        return BackendServer.record("contractId", tender.getString("contractId"),
                "requireDetailId", tender.getString("requireId"), "tenderId", tender.getString("id"),
                "userAId", server.store().byId("requirements", tender.getString("requireId")).getIntValue("traderId"),
                "userBId", tender.getIntValue("supplierId"), "flowId", tender.getString("flowId"),
                "fileId", tender.getString("contractId"),
                "signUrl", server.baseUrl() + "contract/sign?flowId=" + tender.getString("flowId"),
                "status", tender.getIntValue("signStatus"));
    }

    /** A one-page PDF of the contract, written from the tender's data. */
    private static byte[] contractPdf(JSONObject tender) {
        List<String> lines = Arrays.asList(
                "Supply contract " + tender.getString("contractId"),
                "Tender " + tender.getString("id") + ", requirement " + tender.getString("requireId"),
                "Buyer (trader) id: " + tender.getString("traderId"),
                "Supplier id: " + tender.getString("supplierId") + ", phone " + tender.getString("supplierPhone"),
                "Quantity granted: " + tender.getString("auditNum"),
                "Unit price: " + tender.getString("price"),
                "Delivery until: " + tender.getString("finishTime"),
                "Signed by both parties");
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^ -~]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String title = tender.getString("contractName") + " " + tender.getString("projectName");
        StringBuilder hex = new StringBuilder("FEFF");
        for (byte b : title.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b));
        }
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Title <" + hex + "> /Producer (bidding backend stand-in) >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R /Info 6 0 R >>\nstartxref\n"
                + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    /** Stores the pictures a seed record names by file name and gives their URLs, joined by ",". */
    private static String serve(BackendServer server, String names) {
        if (names == null || names.isEmpty()) {
            return names;
        }
        List<String> urls = new ArrayList<>();
        for (String name : names.split(",")) {
            urls.add(name.startsWith("http") ? name : server.putFile(name, PNG));
        }
        return String.join(",", urls);
    }

    private static JSONObject user(Store store, String id) {
        return store.first("users", u -> String.valueOf(u.get("id")).equals(id));
    }
}
