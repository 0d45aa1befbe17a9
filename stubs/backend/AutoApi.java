/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the auto module (car-service
 * server under /auto, its H5 pages), the mall (/mall), the point and activity services (/point,
 * /activity), IM (/im), certificate OCR (/ocr), face enrolment (/face) and the violation service
 * the code names literally (v.juhe.cn, reached through the http proxy setting).
 *
 * Tables (seed.json, prefix auto_): users (each linked to a park user by parkUserID; balances are
 * the park user's money_recharge / money_give), cars, brands/series/car types, stores (companys),
 * service kinds and services (with their projects and products), member types, rights packages,
 * the rights users hold, cards, orders, comments, bills, commissions and the rest below.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Store;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Answers the app's car-service, mall, point, activity, IM, OCR, face and violation requests from
 * in-memory tables. register hooks one lambda per method name onto the BackendServer; each lambda
 * reads the request's parameters from Call and reads or changes rows of the shared Store in place.
 * Replies are ok/fail envelopes, or the point, comment, mall and IM envelopes, around shallow
 * copies of rows, so a reply map can change without touching the stored row while its nested lists
 * stay shared. Balance payments go through settle, which writes an auto_pays row, takes the park
 * user's money_recharge before money_give and writes a bill. markPaid then moves the order to
 * state 5; cancelling a balance-paid order gives the money back through giveBalance.
 */
final class AutoApi {

    private AutoApi() {
    }

    // ---------------------------------------------------------------- helpers (also used by DriveApi)

    static Map<String, Object> copy(Map<String, Object> row) {
        return row == null ? null : new LinkedHashMap<>(row);
    }

    static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(copy(r));
        }
        return out;
    }

    static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** One page (numbered from 1) of the rows; rows <= 0 gives them all. */
    static <T> List<T> page(List<T> all, int page, int rows) {
        if (rows <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * rows);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static int maxpage(int total, int rows) {
        return rows <= 0 ? 1 : Math.max(1, (total + rows - 1) / rows);
    }

    static List<Map<String, Object>> jsonList(String json) {
        try {
            json = json == null ? "" : json.trim();
            if (json.startsWith("{")) {
                List<Map<String, Object>> one = new ArrayList<>();
                one.add(jsonObject(json));
                return one;
            }
            List<Map<String, Object>> l = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
            return l == null ? new ArrayList<Map<String, Object>>() : l;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    static Map<String, Object> jsonObject(String json) {
        try {
            Map<String, Object> m = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
            return m == null ? new LinkedHashMap<String, Object>() : m;
        } catch (RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> listOf(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object e : (List<Object>) o) {
                if (e instanceof Map) {
                    out.add((Map<String, Object>) e);
                }
            }
        }
        return out;
    }

    /** The park user's spendable balance (money_recharge + money_give). */
    static double balance(Map<String, Object> parkUser) {
        return parkUser == null ? 0 : num(parkUser.get("money_recharge")) + num(parkUser.get("money_give"));
    }

    /** Takes money from the park user's balance (recharged money first); false when it isn't enough. */
    static boolean takeBalance(Map<String, Object> parkUser, double amount) {
        if (parkUser == null || balance(parkUser) + 1e-6 < amount) {
            return false;
        }
        double recharge = num(parkUser.get("money_recharge"));
        double fromRecharge = Math.min(recharge, amount);
        parkUser.put("money_recharge", round2(recharge - fromRecharge));
        parkUser.put("money_give", round2(num(parkUser.get("money_give")) - (amount - fromRecharge)));
        if (parkUser.containsKey("money")) {
            parkUser.put("money", round2(balance(parkUser)));
        }
        return true;
    }

    static void giveBalance(Map<String, Object> parkUser, double amount) {
        if (parkUser == null) {
            return;
        }
        parkUser.put("money_recharge", round2(num(parkUser.get("money_recharge")) + amount));
        if (parkUser.containsKey("money")) {
            parkUser.put("money", round2(balance(parkUser)));
        }
    }

    static Map<String, Object> autoUser(Store st, Call c) {
        Map<String, Object> u = st.first("auto_users", "userID", c.get("userID"));
        if (u == null && !c.get("userID").isEmpty()) {
            // the membership calls send the park user's ID
            u = st.first("auto_users", "parkUserID", c.get("userID"));
        }
        if (u == null && !c.get("telephone").isEmpty()) {
            u = st.first("auto_users", "telephone", c.get("telephone"));
        }
        if (u == null && !c.get("tel").isEmpty()) {
            u = st.first("auto_users", "telephone", c.get("tel"));
        }
        if (u == null && !c.get("userMobile").isEmpty()) {
            u = st.first("auto_users", "telephone", c.get("userMobile"));
        }
        if (u == null && !c.get("phone").isEmpty()) {
            u = st.first("auto_users", "telephone", c.get("phone"));
        }
        return u;
    }

    /** The car with this plate, written with or without the app's "-" (粤B-12345 is 粤B12345). */
    static Map<String, Object> carByPlate(Store st, String plate) {
        for (Map<String, Object> car : st.table("auto_cars")) {
            if (!plate.isEmpty() && str(car.get("plateNumber")).replace("-", "").equals(plate.replace("-", ""))) {
                return car;
            }
        }
        return null;
    }

    static Map<String, Object> parkUserOf(Store st, Map<String, Object> autoUser) {
        return autoUser == null ? null : st.first("park_users", "userID", autoUser.get("parkUserID"));
    }

    static double[] point(String center) {
        try {
            String[] p = center.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Distance in metres between two lng/lat points. */
    static double meters(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static Map<String, Object> okList(String key, List<?> rows, int total, int rowsPerPage) {
        Map<String, Object> m = ok(key, rows);
        m.put("maxpage", maxpage(total, rowsPerPage));
        return m;
    }

    // ---------------------------------------------------------------- views of stored rows

    static Map<String, Object> companyView(Store st, Map<String, Object> c, String center) {
        Map<String, Object> v = copy(c);
        v.put("commentNum", st.where("auto_comments", "companyID", c.get("companyID")).size());
        double[] p = point(center);
        if (p != null && (p[0] != 0 || p[1] != 0)) {
            double d = meters(p[0], p[1], num(c.get("lng")), num(c.get("lat")));
            v.put("distance", String.format("%.2f", d / 1000));  // km: the app adds the unit
            v.put("meters", d);
        }
        v.put("autoModelsList", companyBrands(st, c, false));
        return v;
    }

    /** The brands a store repairs (its "brands", brand IDs comma-joined), or only its hot ones. */
    static List<Map<String, Object>> companyBrands(Store st, Map<String, Object> c, boolean hot) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : st.table("auto_brands")) {
            if (c != null && ("," + str(c.get("brands")) + ",").contains("," + b.get("autoModelsOID") + ",")
                    && (!hot || "1".equals(str(b.get("hot"))))) {
                out.add(copy(b));
            }
        }
        return out;
    }

    static List<Map<String, Object>> companies(Store st, String name, String center) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.table("auto_companys")) {
            if (!name.isEmpty() && !str(c.get("name")).contains(name) && !str(c.get("address")).contains(name)) {
                continue;
            }
            out.add(companyView(st, c, center));
        }
        out.sort((a, b) -> Double.compare(num(a.get("meters")), num(b.get("meters"))));
        return out;
    }

    /** Whether a store offers a service: its tags name the service's kind (保养, 维修, 美容). */
    static boolean offers(Map<String, Object> company, Map<String, Object> svc) {
        return ("," + company.get("tag") + ",").contains("," + svc.get("serviceTypeName") + ",");
    }

    /** A service priced at one store (its price rate applied to projects and products). */
    static Map<String, Object> serviceAt(Map<String, Object> svc, Map<String, Object> company) {
        Map<String, Object> v = copy(svc);
        double rate = company == null ? 1 : num(company.get("priceRate"));
        List<Map<String, Object>> projects = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> p : listOf(svc.get("projectList"))) {
            Map<String, Object> q = copy(p);
            double m = round2(num(p.get("projectMoney")) * rate);
            q.put("projectMoney_real", m);
            q.put("projectMoney_new", m);
            q.put("projectAmount", m * num(p.get("projectNum")));
            total += m * num(p.get("projectNum"));
            projects.add(q);
        }
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> p : listOf(svc.get("productList"))) {
            Map<String, Object> q = copy(p);
            double m = round2(num(p.get("productMoney")) * rate);
            q.put("productMoney_real", m);
            q.put("productMoney_new", m);
            q.put("productAmount", m * num(p.get("productNum")));
            total += m * num(p.get("productNum"));
            products.add(q);
        }
        v.put("projectList", projects);
        v.put("productList", products);
        v.put("projectInfo", projects);
        v.put("productInfo", products);
        v.put("serviceMoney_real", round2(total));
        if (company != null) {
            Map<String, Object> co = copy(company);
            v.put("company", co);
        }
        return v;
    }

    /** The stores' quotes for one service (M_BusinessMember rows). */
    static List<Map<String, Object>> quotes(Store st, Map<String, Object> svc, String center) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : companies(st, "", center)) {
            Map<String, Object> priced = serviceAt(svc, c);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("businessID", c.get("businessID"));
            b.put("companyID", c.get("companyID"));
            b.put("businessName", c.get("name"));
            b.put("businessLogo", c.get("pic"));
            b.put("address", c.get("address"));
            b.put("distance", c.get("distance"));
            b.put("comment", c.get("comment"));
            b.put("companyNum", 1);
            b.put("serviceMoney", str(svc.get("serviceMoney")));
            b.put("serviceMoney_real", str(priced.get("serviceMoney_real")));
            b.put("serviceInclude", svc.get("content"));
            double t = 0;
            for (Map<String, Object> p : listOf(svc.get("projectList"))) {
                t += num(p.get("needTime"));
            }
            b.put("needTime", str(t));
            b.put("projectList", priced.get("projectList"));
            b.put("productList", priced.get("productList"));
            b.put("PackageGiving", new ArrayList<>());
            out.add(b);
        }
        return out;
    }

    static Map<String, Object> userInfoView(Store st, Map<String, Object> u) {
        Map<String, Object> pu = parkUserOf(st, u);
        if (pu != null) {
            u.put("telephone", pu.get("telephone"));  // the phone follows the park account's changes
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("telephone", u.get("telephone"));
        v.put("userName", u.get("userName"));
        v.put("isMember", u.get("isMember"));
        v.put("isPrivilege", u.get("isPrivilege"));
        v.put("integral", u.get("integral"));
        int cards = 0;
        for (Map<String, Object> c : st.where("auto_cards", "userID", u.get("userID"))) {
            if ("1".equals(str(c.get("state")))) {
                cards++;
            }
        }
        v.put("cardNum", cards);
        v.put("redMoney", u.get("redMoney"));
        v.put("repairID", u.get("repairID"));
        v.put("orderType", u.get("orderType"));
        v.put("businessID", u.get("businessID"));
        v.put("serviceType", u.get("serviceType"));
        return v;
    }

    /** A row of the review form: who or what is reviewed, for the order's user. */
    static Map<String, Object> reviewRow(Map<String, Object> u, Map<String, Object> o, String type, Object lx, Object id, Object name) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("commentType", type);
        a.put("LX", lx);
        a.put("recommentId", id);
        a.put("recommentName", name);
        a.put("UCML_CONTACTOID", id);
        a.put("PersonName", name);
        a.put("HeadPicUrl", "");
        a.put("userName", u == null ? "" : u.get("userName"));
        a.put("telephone", u == null ? "" : u.get("telephone"));
        a.put("plateNumber", o.get("plateNumber"));
        a.put("autoModelsName", o.get("autoModelsName"));
        a.put("orderNum", o.get("orderCode"));
        return a;
    }

    /** The open order of an IM group, named G_{businessID}_{carID}: in service, not cancelled (8) or done (9+). */
    static Map<String, Object> groupOrder(Store st, String groupId) {
        String[] p = groupId.split("_");
        Map<String, Object> found = null;
        for (Map<String, Object> o : st.where("auto_orders", "carID", p.length > 2 ? p[2] : "")) {
            if (str(o.get("businessID")).equals(p[1]) && num(o.get("state")) < 8) {
                found = o;
            }
        }
        return found;
    }

    /** The workstation camera of an order: 1 with its stream while in service (4), else 2. */
    static Map<String, Object> workCheck(Map<String, Object> o) {
        Map<String, Object> m = ok();
        m.put("result", o == null || num(o.get("state")) != 4 ? 2 : 1);
        if (o != null && num(o.get("state")) == 4) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("repairID", o.get("repairID"));
            w.put("companyID", o.get("companyID"));
            w.put("plateNumber", o.get("plateNumber"));
            m.put("workCheckInfo", w);
        }
        return m;
    }

    /** A repair record of an order (its repairRecords), by the record's own repairID. */
    static Map<String, Object> repairRecord(Store st, String repairID) {
        for (Map<String, Object> o : st.table("auto_orders")) {
            for (Map<String, Object> r : listOf(o.get("repairRecords"))) {
                if (str(r.get("repairID")).equals(repairID)) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Keeps an uploaded file's bytes (the store's files, which the server serves) under a new path. */
    static String keep(Store st, Call c, String field) {
        String name = c.get(field).replaceAll("[^A-Za-z0-9._-]", "");
        String path = "upload/" + st.newId() + "_" + (name.isEmpty() ? "image.jpg" : name);
        if (c.files.containsKey(field)) {
            st.files.put(path, c.files.get(field));
        }
        return path;
    }

    static Map<String, Object> rightsTemplate(Store st, Object rightsID) {
        return st.first("auto_rights", "rightsID", rightsID);
    }

    /** A right the user holds, joined with its package. */
    static Map<String, Object> userRightsView(Store st, Map<String, Object> ur) {
        Map<String, Object> t = rightsTemplate(st, ur.get("rightsID"));
        Map<String, Object> v = t == null ? new LinkedHashMap<String, Object>() : copy(t);
        v.putAll(ur);
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> c : st.where("auto_cards", "userRightsID", ur.get("userRightsID"))) {
            cards.add(copy(c));
        }
        if (!cards.isEmpty()) {
            v.put("card", cards);
        }
        v.put("periodDate", str(ur.get("startDate")) + " 至 " + str(ur.get("endDate")));
        return v;
    }

    /** The user's rights as package cards (M_PackageCard). */
    static Map<String, Object> packageView(Store st, Map<String, Object> ur) {
        Map<String, Object> r = userRightsView(st, ur);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("packageID", ur.get("userRightsID"));
        p.put("packageCardID", ur.get("userRightsID"));
        p.put("name", r.get("rightsName"));
        p.put("topic", r.get("rightsName"));
        p.put("bgColour", "#3A7BF6");
        p.put("headColour", "#2F63C9");
        p.put("validityDate", r.get("periodDate"));
        p.put("periodDate", r.get("periodDate"));
        p.put("periodDateNew", r.get("endDate"));
        p.put("startAt", r.get("startDate"));
        p.put("endAt", r.get("endDate"));
        p.put("tagName", r.get("rightsType"));
        p.put("number", ur.get("userRightsID"));
        p.put("needConnect", r.get("needConnect"));
        p.put("limit", r.get("limit"));
        p.put("noLimit", r.get("noLimit"));
        p.put("serviceLimit", r.get("serviceLimit"));
        p.put("instructions", r.get("limit"));
        p.put("plateNumber", ur.get("plateNumber"));
        p.put("carID", ur.get("carID"));
        p.put("state", ur.get("state"));
        p.put("isAllLifeRights", r.get("isAllLifeRights"));
        p.put("serviceID", r.get("serviceID"));
        p.put("shopLimit", "");
        p.put("canRefund", r.get("canRefund"));
        p.put("cardList", st.where("auto_cards", "userRightsID", ur.get("userRightsID")));
        return p;
    }

    /** Gives the user one bought package: the held right and a card per template card. */
    static Map<String, Object> grantRights(Store st, Map<String, Object> u, Map<String, Object> t, String carID, String orderID) {
        Map<String, Object> ur = new LinkedHashMap<>();
        ur.put("userRightsID", "UR" + st.newId());
        ur.put("userID", u.get("userID"));
        ur.put("rightsID", t.get("rightsID"));
        Map<String, Object> car = carID == null || carID.isEmpty() ? null : st.first("auto_cars", "carID", carID);
        ur.put("carID", car == null ? "" : car.get("carID"));
        ur.put("plateNumber", car == null ? "" : car.get("plateNumber"));
        ur.put("state", "1");
        ur.put("startDate", today());
        ur.put("endDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()
                + (long) num(t.get("period")) * 24L * 3600 * 1000)));
        ur.put("orderID", orderID);
        ur.put("payState", 1);
        st.insert("auto_user_rights", ur);
        for (Map<String, Object> tc : listOf(t.get("card"))) {
            Map<String, Object> c = copy(tc);
            c.put("cardID", "CD" + st.newId());
            c.put("cardNum", c.get("cardID"));
            c.put("userID", u.get("userID"));
            c.put("templateID", tc.get("cardID"));
            c.put("userRightsID", ur.get("userRightsID"));
            c.put("rightsID", t.get("rightsID"));
            c.put("state", "1");
            c.put("status", "1");
            c.put("startAt", ur.get("startDate"));
            c.put("endAt", ur.get("endDate"));
            c.put("expirationDate", ur.get("endDate"));
            c.put("remainMoney", c.get("money"));
            c.put("useList", new ArrayList<>());
            st.insert("auto_cards", c);
        }
        return ur;
    }

    static void bill(Store st, Map<String, Object> u, int inCome, double money, int type, String infoID, String note) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("billID", "AB" + st.newId());
        b.put("userID", u.get("userID"));
        b.put("inCome", inCome);
        b.put("money", round2(money));
        b.put("type", type);
        b.put("infoID", infoID);
        b.put("note", note);
        b.put("userMoney", round2(balance(parkUserOf(st, u))));
        b.put("addDatetime", now());
        st.table("auto_bills").add(0, b);
    }

    /**
     * Settles a payment: balance (payWay 1) is taken at once and the payment is marked paid;
     * Alipay (2) and WeChat (3) answer what their apps need and leave it unpaid.
     */
    static Map<String, Object> settle(Store st, Map<String, Object> u, String payID, double amount, int payWay, String note) {
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("payID", payID);
        pay.put("userID", u.get("userID"));
        pay.put("money", round2(amount));
        pay.put("payWay", payWay);
        pay.put("note", note);
        pay.put("paid", 0);
        pay.put("addDatetime", now());
        st.insert("auto_pays", pay);
        Map<String, Object> m = ok();
        m.put("orderID", payID);
        m.put("payID", payID);
        m.put("traderno", payID);
        m.put("payMoney", round2(amount));
        if (payWay == 1 || amount <= 0) {
            if (amount > 0 && !takeBalance(parkUserOf(st, u), amount)) {
                return fail("盈豆余额不足");
            }
            pay.put("paid", 1);
            if (amount > 0) {
                bill(st, u, 0, amount, 1, payID, note);
            }
            m.put("susscess", "1");
            m.put("success", true);
        } else if (payWay == 2) {
            Map<String, Object> ali = new LinkedHashMap<>();
            // The order string is the pay ID and amount after a fixed app_id, with no sign
            // parameter, unlike an Alipay app order string, which the server signs with the
            // merchant's key. The payment is stored with paid 0 and stays unpaid on this path.
            ali.put("signString", "app_id=stand-in&out_trade_no=" + payID + "&total_amount=" + round2(amount));
            m.put("AliPayResults", ali);
            m.put("payStr", ali.get("signString"));
        } else {
            Map<String, Object> wx = new LinkedHashMap<>();
            // appid, partnerid, prepayid, noncestr and sign are fixed or built from the pay ID. In
            // WeChat Pay the prepayid comes from a unified order request, and sign is computed
            // over these fields with the merchant's key. The stored payment keeps paid 0 here.
            wx.put("appid", "wx-stand-in");
            wx.put("partnerid", "0000000000");
            wx.put("prepayid", "wx" + payID);
            wx.put("noncestr", "n" + payID);
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("package", "Sign=WXPay");
            wx.put("signString", "sign-" + payID);
            wx.put("sign", "sign-" + payID);
            m.put("WechatPayResults", wx);
            m.put("wxdata", wx);
        }
        return m;
    }

    static boolean paid(Map<String, Object> reply) {
        return "1".equals(str(reply.get("status"))) && Boolean.TRUE.equals(reply.get("success"));
    }

    static Map<String, Object> orderView(Store st, Map<String, Object> o) {
        Map<String, Object> v = copy(o);
        Map<String, Object> car = st.first("auto_cars", "carID", o.get("carID"));
        if (car != null) {
            v.put("carPic", car.get("pic"));
        }
        List<Map<String, Object>> services = listOf(o.get("chooseServiceList"));
        v.put("serviceList", services);
        v.put("orderServiceList", services);
        List<Map<String, Object>> projects = new ArrayList<>();
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> s : services) {
            projects.addAll(listOf(s.get("projectList")));
            products.addAll(listOf(s.get("productList")));
        }
        v.put("chooseProjectList", projects);
        v.put("chooseProductList", products);
        v.put("orderMoney", o.get("money"));
        return v;
    }

    static Map<String, Object> pointOk(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", true);
        m.put("error", null);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> commentOk(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("State", true);
        m.put("ErrorMsg", "");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Data", data);
        m.put("Data", d);
        return m;
    }

    static List<Map<String, Object>> userCards(Store st, Map<String, Object> u, String state) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (u == null) {
            return out;
        }
        for (Map<String, Object> c : st.where("auto_cards", "userID", u.get("userID"))) {
            if (state.isEmpty() || "-1".equals(state) || state.equals(str(c.get("state")))) {
                out.add(copy(c));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- endpoints

    static void register(BackendServer s) {
        final Store st = s.store;
        registerHome(s, st);
        registerCars(s, st);
        registerStores(s, st);
        registerServices(s, st);
        registerOrders(s, st);
        registerRights(s, st);
        registerCards(s, st);
        registerAccount(s, st);
        registerAgency(s, st);
        registerOutside(s, st);
    }

    private static void registerHome(BackendServer s, final Store st) {
        s.on("auto:first_advert_list", c -> ok("advertList", copies(st.table("auto_adverts"))));
        s.on("auto:hot_company_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> co : companies(st, "", c.get("center"))) {
                if ("1".equals(str(co.get("hot")))) {
                    out.add(co);
                }
            }
            return ok("companyList", out);
        });
        s.on("auto:user_message_list", c -> {
            List<Map<String, Object>> all = copies(st.where("auto_messages", "userID", c.get("userID")));
            return okList("messageList", page(all, c.getInt("page", 1), c.getInt("rows", 0)), all.size(), c.getInt("rows", 0));
        });
        s.on("auto:location_area_list", c -> {
            List<Map<String, Object>> l = new ArrayList<>();
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("areaID", "440300");
            a.put("areaName", "深圳市");
            l.add(a);
            return ok("areaList", l);
        });
        s.on("auto:common_city_list", c -> {
            List<Map<String, Object>> l = new ArrayList<>();
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("name", "深圳市");
            a.put("pinyin", "shenzhen");
            l.add(a);
            return ok("cityList", l);
        });
        s.on("auto:first_service_entrance_list", c -> ok("serviceList", copies(st.table("auto_services"))));
        s.on("auto:appActivity_activityState", c -> {
            Map<String, Object> m = ok();
            m.put("activityState", 0);
            return m;
        });
        s.on("auto:appActivity_ParticipateIn", c -> {
            Map<String, Object> m = ok();
            m.put("participateIn", st.first("auto_activity_joins", "userID", c.get("userID")) == null ? 0 : 1);
            return m;
        });
        s.on("auto:appActivity_receiveCard", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            if (st.first("auto_activity_joins", "userID", u.get("userID")) != null) {
                return fail("您已领取过");
            }
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("userID", u.get("userID"));
            j.put("addDatetime", now());
            st.insert("auto_activity_joins", j);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardID", "CD" + st.newId());
            card.put("userID", u.get("userID"));
            card.put("cardName", "活动洗车券");
            card.put("cardTypeID", 2);
            card.put("cardTypeName", "次卡");
            card.put("count", 1.0);
            card.put("state", "1");
            card.put("activity", 1);
            card.put("startAt", today());
            card.put("endAt", "2026-12-31");
            st.insert("auto_cards", card);
            return ok();
        });
        // 推送消息 and activity pages of the point service
        // the user's reward pushes not yet read (the hub shows one dialog each)
        s.on("point:pushList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : st.where("auto_point_pushes", "phone", c.get("phone"))) {
                if (!"1".equals(str(p.get("readed")))) {
                    out.add(copy(p));
                }
            }
            return pointOk(out);
        });
        s.on("point:readed", c -> {
            for (String id : c.get("ids").split(",")) {
                Map<String, Object> p = st.first("auto_point_pushes", "id", id.trim());
                if (p != null) {
                    p.put("readed", "1");
                }
            }
            return pointOk(null);
        });
        s.on("point:share", c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("earnAt", now());
            d.put("phone", c.get("phone"));
            d.put("pointsNum", 10);
            d.put("userCode", c.get("userCode"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("telephone", c.get("phone"));
            r.put("type", 0);  // 0 earned, 1 used, 2 expired
            r.put("ruleName", "分享");
            r.put("pointsNum", 10);
            r.put("earnAt", d.get("earnAt"));
            st.insert("auto_integrals", r);
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("id", "PU" + st.newId());
            push.put("phone", c.get("phone"));
            push.put("ruleId", "share");
            push.put("pointsNum", 10);
            push.put("readed", "0");
            st.insert("auto_point_pushes", push);
            return pointOk(d);
        });
        s.on("point:count", c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            int earn = 0;
            for (Map<String, Object> r : st.where("auto_integrals", "telephone", c.get("phone"))) {
                earn += (int) num(r.get("pointsNum"));
            }
            d.put("earnNum", earn);
            d.put("consumeNum", 0);
            d.put("expiredNum", 0);
            d.put("useNum", earn);
            return pointOk(d);
        });
        // ".../page/{page}/{rows}": any page size; the rights points (终身权益积分) are kept apart
        s.on("point:page", c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            List<Map<String, Object>> recs = c.path.contains("/recommend/") ? new ArrayList<Map<String, Object>>()
                    : copies(st.where(c.path.contains("/rights/points/") ? "auto_rights_integrals" : "auto_integrals",
                    "telephone", c.get("phone")));
            d.put("records", recs);
            d.put("total", recs.size());
            d.put("pages", 1);
            d.put("current", 1);
            return pointOk(d);
        });
        // activity centre: the page and id go into the path, so its last segment is a number
        s.on("activity:get", c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            if (c.path.contains("/service/tel/get/")) {  // ".../service/tel/get/{type}": the service line of that type
                Map<String, Object> tel = st.first("auto_service_tels", "type", c.method);
                d.put("telephone", tel == null ? "" : tel.get("telephone"));
                return pointOk(d);
            }
            Map<String, Object> a = st.table("auto_activities").isEmpty() ? null : st.table("auto_activities").get(0);
            d.put("title", a == null ? "" : a.get("activityName"));
            d.put("backgroundImg", a == null ? "" : a.get("activityPicture"));
            d.put("contentImg", a == null ? "" : a.get("activityPicture"));
            d.put("contentUrl", a == null ? "" : a.get("activityUrl"));
            return pointOk(d);
        });
        s.on("activity:timeOut", c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isTimeOut", true);
            d.put("promotionDate", "");
            d.put("popUrl", "");
            d.put("popImg", "");
            return pointOk(d);
        });
        s.on("activity:0", c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("content", "邀请好友一起享受汽车服务");
            return pointOk(d);
        });
        // "config/page/{page}/{rows}": any page size
        s.on("activity:page", c -> {
            String[] segs = c.path.split("/");
            int pageNo = segs.length > 1 ? (int) num(segs[segs.length - 2], 1) : 1;
            int rows = (int) num(c.method, 20);
            List<Map<String, Object>> all = copies(st.table("auto_activities"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("records", page(all, pageNo, rows));
            d.put("total", all.size());
            d.put("pages", maxpage(all.size(), rows));
            d.put("current", pageNo);
            return pointOk(d);
        });
    }

    private static void registerCars(BackendServer s, final Store st) {
        s.on("auto:user_default_car", c -> {
            Map<String, Object> m = ok();
            Map<String, Object> def = null;
            for (Map<String, Object> car : st.where("auto_cars", "userID", c.get("userID"))) {
                if (def == null || "1".equals(str(car.get("isDefault")))) {
                    def = car;
                }
            }
            m.put("myCarInfo", def == null ? null : copy(def));
            return m;
        });
        s.on("auto:user_car_list", c -> ok("carList", copies(st.where("auto_cars", "userID", c.get("userID")))));
        s.on("auto:user_car_info", c -> {
            Map<String, Object> car = st.first("auto_cars", "carID", c.get("carID"));
            if (car == null) {
                return fail("车辆不存在");
            }
            Map<String, Object> m = ok("carInfo", copy(car));
            m.put("myCarInfo", copy(car));
            return m;
        });
        s.on("auto:user_car_choose_info", c -> {
            Map<String, Object> car = st.first("auto_cars", "carID", c.get("carID"));
            Map<String, Object> m = ok("carInfo", copy(car));
            m.put("currentCarInfo", copy(car));
            m.put("myCarInfo", copy(car));
            return m;
        });
        s.on("auto:user_car_setDefault", c -> {
            Map<String, Object> car = st.first("auto_cars", "carID", c.get("carID"));
            if (car == null) {
                return fail("车辆不存在");
            }
            for (Map<String, Object> other : st.where("auto_cars", "userID", car.get("userID"))) {
                other.put("isDefault", 0);
            }
            car.put("isDefault", 1);
            return ok();
        });
        s.on("auto:user_car_del", c -> {
            Map<String, Object> car = st.first("auto_cars", "carID", c.get("carID"));
            if (car == null) {
                return fail("车辆不存在");
            }
            st.table("auto_cars").remove(car);
            List<Map<String, Object>> left = st.where("auto_cars", "userID", car.get("userID"));
            if ("1".equals(str(car.get("isDefault"))) && !left.isEmpty()) {
                left.get(0).put("isDefault", 1);
            }
            return ok();
        });
        BackendServer.Handler add = c -> addCar(st, c);
        s.on("auto:user_car_add_hand_app", add);
        s.on("auto:user_car_add_auto_app", add);
        s.on("auto:user_car_add_mer_app", add);
        s.on("auto:user_car_add_hand", add);
        s.on("auto:user_car_add_auto", add);
        s.on("auto:update_user_info", c -> {
            Map<String, Object> car = st.first("auto_cars", "carID", c.get("carID"));
            if (car == null) {
                return fail("车辆不存在");
            }
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!e.getKey().equals("carID") && !e.getKey().equals("userID")) {
                    car.put(e.getKey(), e.getValue());
                }
            }
            fillCarNames(st, car);
            Map<String, Object> m = ok();
            m.put("carID", car.get("carID"));
            return m;
        });
        s.on("auto:update_auto_model", c -> {
            Map<String, Object> car = st.first("auto_cars", "carID", c.get("carID"));
            if (car != null) {
                car.put("autoModelsOID", c.get("autoModelsOID"));
                car.put("carSeriesID", c.get("carSeriesID"));
                car.put("carTypeID", c.get("carTypeID"));
                fillCarNames(st, car);
            }
            return ok();
        });
        s.on("auto:user_member_completion", c -> {
            for (Map<String, Object> car : st.table("auto_cars")) {
                if (str(car.get("userMemberID")).equals(c.get("userMemberID"))) {
                    for (String k : new String[]{"driverMileage", "inspectionTime", "businessInsuranceCompanyID",
                            "businessInsuranceTime", "forceInsuranceCompanyID", "forceInsuranceTime", "isTransfer"}) {
                        car.put(k, c.get(k));
                    }
                }
            }
            return ok("memberTypeList", copies(st.table("auto_member_types")));
        });
        s.on("auto:search_autoModels_list_hot", c -> ok("autoModelsList", copies(st.where("auto_brands", "hot", 1))));
        s.on("auto:company_autoModels_list_hot", c -> ok("autoModelsList",
                companyBrands(st, st.first("auto_companys", "companyID", c.get("companyID")), true)));
        s.on("auto:company_autoModels_list", c -> ok("autoModelsList",
                companyBrands(st, st.first("auto_companys", "companyID", c.get("companyID")), false)));
        s.on("auto:search_autoModels_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : st.table("auto_brands")) {
                if (c.get("name").isEmpty() || str(b.get("name")).contains(c.get("name"))) {
                    out.add(copy(b));
                }
            }
            return ok("autoModelsList", out);
        });
        s.on("auto:autoModels_series_list", c -> ok("seriesList", copies(st.where("auto_series", "autoModelsOID", c.get("autoModelsOID")))));
        s.on("auto:series_year_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> t : st.where("auto_car_types", "carSeriesID", c.get("carSeriesID"))) {
                if (!seen.contains(str(t.get("year")))) {
                    seen.add(str(t.get("year")));
                    Map<String, Object> y = new LinkedHashMap<>();
                    y.put("year", t.get("year"));
                    out.add(y);
                }
            }
            return ok("yearList", out);
        });
        s.on("auto:series_displacement_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.where("auto_car_types", "carSeriesID", c.get("carSeriesID"))) {
                if (c.get("year").isEmpty() || c.get("year").equals(str(t.get("year")))) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("displacementID", t.get("displacementID"));
                    d.put("displacement", t.get("displacement"));
                    out.add(d);
                }
            }
            return ok("displacementList", out);
        });
        s.on("auto:series_type_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.where("auto_car_types", "carSeriesID", c.get("carSeriesID"))) {
                if ((c.get("year").isEmpty() || c.get("year").equals(str(t.get("year"))))
                        && (c.get("displacement").isEmpty() || c.get("displacement").equals(str(t.get("displacement")))
                        || c.get("displacement").equals(str(t.get("displacementID"))))) {
                    out.add(copy(t));
                }
            }
            return ok("carTypeList", out);
        });
        s.on("auto:plate_type_list", c -> ok("plateTypeList", copies(st.table("auto_plate_types"))));
        s.on("auto:insurance_list", c -> ok("insuranceList", copies(st.table("auto_insurances"))));
        s.on("auto:judge_car_isBand", c -> {
            Map<String, Object> car = carByPlate(st, c.get("plateNumber"));
            Map<String, Object> m = ok();
            m.put("isBand", car == null ? "0" : "1");
            if (car != null) {
                Map<String, Object> owner = st.first("auto_users", "userID", car.get("userID"));
                m.put("bandPhone", owner == null ? "" : owner.get("telephone"));
            }
            return m;
        });
        s.on("auto:ValidateVin", c -> {
            Map<String, Object> m = ok();
            boolean valid = c.get("vin").trim().length() == 17;
            m.put("success", valid);
            m.put("status", valid ? 1 : 0);
            m.put("info", valid ? "成功" : "VIN码应为17位");
            return m;
        });
        s.on("auto:scan_car_info", c -> {
            List<Map<String, Object>> l = new ArrayList<>();
            Map<String, Object> t = st.table("auto_car_types").get(0);
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("vin", c.get("vin"));
            car.put("carTypeID", t.get("carTypeID"));
            car.put("carSeriesID", t.get("carSeriesID"));
            fillCarNames(st, car);
            l.add(car);
            return ok("scanCarInfo", l);
        });
        s.on("auto:search_merCarPar_list", c -> ok("merCarParList", new ArrayList<>()));
    }

    static void fillCarNames(Store st, Map<String, Object> car) {
        Map<String, Object> type = st.first("auto_car_types", "carTypeID", car.get("carTypeID"));
        if (type != null) {
            car.put("carTypeName", type.get("name"));
            car.put("typeName", type.get("name"));
            car.put("carSeriesID", type.get("carSeriesID"));
            car.put("autoYear", type.get("year"));
            car.put("autoDisplacement", type.get("displacement"));
        }
        Map<String, Object> series = st.first("auto_series", "carSeriesID", car.get("carSeriesID"));
        if (series != null) {
            car.put("carSeriesName", series.get("name"));
            car.put("autoModelsOID", series.get("autoModelsOID"));
        }
        Map<String, Object> brand = st.first("auto_brands", "autoModelsOID", car.get("autoModelsOID"));
        if (brand != null) {
            car.put("autoModelsName", brand.get("name"));
            car.put("autoModelsPic", brand.get("pic"));
        }
    }

    static Object addCar(Store st, Call c) {
        Map<String, Object> u = autoUser(st, c);
        if (u == null) {
            return fail("用户不存在");
        }
        String plate = c.get("plateNumber");
        if (carByPlate(st, plate) != null) {
            return fail("该车牌已绑定");
        }
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("carID", "C" + st.newId());
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            car.put(e.getKey(), e.getValue());
        }
        car.put("userID", u.get("userID"));
        car.put("telephone", u.get("telephone"));
        car.put("userMemberID", "M" + car.get("carID"));
        car.put("driverMileage", 0.0);
        car.put("isTransfer", 0);
        car.put("pic", c.get("pic"));
        fillCarNames(st, car);
        List<Map<String, Object>> mine = st.where("auto_cars", "userID", u.get("userID"));
        boolean makeDefault = mine.isEmpty() || "1".equals(c.get("isDefault"));
        if (makeDefault) {
            for (Map<String, Object> other : mine) {
                other.put("isDefault", 0);
            }
        }
        car.put("isDefault", makeDefault ? 1 : 0);
        st.insert("auto_cars", car);
        Map<String, Object> m = ok();
        m.put("carID", car.get("carID"));
        return m;
    }

    private static void registerStores(BackendServer s, final Store st) {
        BackendServer.Handler list = c -> {
            List<Map<String, Object>> all = companies(st, c.get("name"), c.get("center"));
            if (!c.get("businessID").isEmpty()) {
                all.removeIf(co -> !c.get("businessID").equals(str(co.get("businessID"))));
            }
            if (c.method.equals("check_company_list") && !c.get("type").isEmpty()) {
                // the stores that take that kind of booking (NJ inspection, BX insurance, JY rescue)
                all.removeIf(co -> !("," + co.get("checkTypes") + ",").contains("," + c.get("type") + ","));
            }
            int rows = c.getInt("rows", 0);
            return okList("companyList", page(all, c.getInt("page", 1), rows), all.size(), rows);
        };
        s.on("auto:first_company_list", list);
        s.on("auto:search_company_list", list);
        s.on("auto:check_company_list", list);
        s.on("auto:search_compony_refit_list", list);
        // the stores that offer the project, each with the price the order takes: the quote of the
        // service's business (beauty_service_list), which the app orders under at any store
        s.on("auto:beauty_compony_list", c -> {
            Map<String, Object> project = null;
            Map<String, Object> sv = null;
            for (Map<String, Object> one : st.table("auto_services")) {
                for (Map<String, Object> p : listOf(one.get("projectList"))) {
                    if (str(p.get("projectGuid")).equals(c.get("projectGuid"))) {
                        project = p;
                        sv = one;
                    }
                }
            }
            Map<String, Object> quoting = null;
            for (Map<String, Object> co : companies(st, "", "")) {
                if (quoting == null && sv != null && offers(co, sv)) {
                    quoting = co;
                }
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> co : companies(st, c.get("name"), c.get("center"))) {
                if (project != null && offers(co, sv)) {
                    co.put("money", round2(num(project.get("projectMoney")) * num(quoting.get("priceRate"))));
                    all.add(co);
                }
            }
            int rows = c.getInt("rows", 0);
            return okList("companyList", page(all, c.getInt("page", 1), rows), all.size(), rows);
        });
        s.on("auto:allLifeRights_service_info", list);
        s.on("auto:car_company_canUse", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> co : jsonList(c.get("companyList"))) {
                Map<String, Object> v = copy(co);
                v.put("canUse", "1");
                out.add(v);
            }
            return ok("companyList", out);
        });
        s.on("auto:company_info", c -> {
            Map<String, Object> co = st.first("auto_companys", "companyID", c.get("companyID"));
            if (co == null) {
                co = st.first("auto_companys", "businessID", c.get("companyID"));
            }
            if (co == null) {
                return fail("门店不存在");
            }
            return ok("companyInfo", companyView(st, co, c.get("center")));
        });
        s.on("auto:search_company_service_list", c -> {
            Map<String, Object> co = st.first("auto_companys", "companyID", c.get("companyID"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> sv : st.table("auto_services")) {
                String search = c.get("search");
                String type = c.get("type");
                if (!search.isEmpty() && !str(sv.get("name")).contains(search)) {
                    continue;
                }
                if (!type.isEmpty() && !"0".equals(type) && !type.equals(str(sv.get("serviceTypeID")))) {
                    continue;
                }
                Map<String, Object> v = serviceAt(sv, co);
                List<Map<String, Object>> own = quotes(st, sv, "");
                own.removeIf(b -> co == null || !str(co.get("companyID")).equals(str(b.get("companyID"))));
                v.put("serviceBusinessList", own);
                all.add(v);
            }
            int rows = c.getInt("rows", 0);
            return okList("serviceList", page(all, c.getInt("page", 1), rows), all.size(), rows);
        });
        // 门店评价 (comment service: State / Data envelope)
        s.on("auto:CommentAll", c -> {
            List<Map<String, Object>> all = new ArrayList<>();
            String id = c.get("reCommentId");
            for (Map<String, Object> cm : st.table("auto_comments")) {
                if (id.isEmpty() || id.equals(str(cm.get("companyID"))) || id.equals(str(cm.get("businessID")))) {
                    all.add(copy(cm));
                }
            }
            int pictures = 0;
            for (Map<String, Object> cm : all) {
                if (!str(cm.get("commentPicture")).isEmpty()) {
                    pictures++;
                }
            }
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> cm : all) {
                if (c.getInt("searchType", 0) != 2 || !str(cm.get("commentPicture")).isEmpty()) {
                    shown.add(cm);
                }
            }
            Map<String, Object> pageObj = new LinkedHashMap<>();
            pageObj.put("Records", page(shown, c.getInt("page", 1), c.getInt("pageSize", 0)));
            pageObj.put("Total", shown.size());
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("CommentPage", pageObj);
            counts.put("TotalNum", all.size());
            counts.put("ReviewNum", all.size() - pictures);
            counts.put("PictureNum", pictures);
            return commentOk(counts);
        });
        s.on("auto:CommentList", c -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> cm : st.table("auto_comments")) {
                if (c.get("orderNum").isEmpty() || c.get("orderNum").equals(str(cm.get("orderNum")))) {
                    all.add(copy(cm));
                }
            }
            Map<String, Object> pageObj = new LinkedHashMap<>();
            pageObj.put("Records", page(all, c.getInt("page", 1), c.getInt("pageSize", 0)));
            pageObj.put("Total", all.size());
            return commentOk(pageObj);
        });
        // the pictures sent, kept and served as the park uploads are (their paths comma-joined)
        s.on("auto:UploadImagesFiles", c -> {
            StringBuilder paths = new StringBuilder();
            for (String field : c.files.keySet()) {
                paths.append(paths.length() == 0 ? "" : ",").append(keep(st, c, field));
            }
            return commentOk(paths.toString());
        });
        s.on("auto:do_upload_pic", c -> {
            Map<String, Object> m = ok();
            m.put("url", keep(st, c, "filename"));
            m.put("detailpic", m.get("url"));
            return m;
        });
        s.on("auto:GetUsersInfo", c -> {
            Map<String, Object> o = st.first("auto_orders", "orderID", c.get("orderID"));
            if (o == null) {
                o = st.first("auto_orders", "orderCode", c.get("orderID"));
            }
            Map<String, Object> u = o == null ? null : st.first("auto_users", "userID", o.get("userID"));
            Map<String, Object> co = o == null ? null : st.first("auto_companys", "companyID", o.get("companyID"));
            // one row each for the order's staff (type 1: JD the service adviser, JS the
            // technician, with the tags), then one for its store (type 2)
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> staff : listOf(o == null ? null : o.get("staffList"))) {
                data.add(reviewRow(u, o, "1", staff.get("LX"), staff.get("staffID"), staff.get("staffName")));
            }
            if (co != null) {
                data.add(reviewRow(u, o, "2", "", co.get("companyID"), co.get("name")));
            }
            Map<String, Object> dic = new LinkedHashMap<>();
            dic.put("DictNum", 1);
            dic.put("DictName", "服务评价");
            List<Map<String, Object>> child = new ArrayList<>();
            int n = 1;
            for (Map<String, Object> l : st.table("auto_labels")) {
                Map<String, Object> ch = new LinkedHashMap<>();
                ch.put("DictNum", n++);
                ch.put("DictName", l.get("labelName"));
                child.add(ch);
            }
            dic.put("ChildDics", child);
            for (Map<String, Object> a : data) {
                if ("1".equals(a.get("commentType"))) {
                    a.put("FatherDic", dic);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("State", true);
            m.put("Data", data);
            return m;
        });
        s.on("auto:CommentAdd", c -> {
            Map<String, Object> o = st.first("auto_orders", "orderCode", c.get("orderNum"));
            if (o == null) {
                o = st.first("auto_orders", "orderID", c.get("orderNum"));
            }
            // strJson holds one comment a row (the staff and the store of the order)
            for (Map<String, Object> row : listOf(new Gson().fromJson(c.get("strJson"), List.class))) {
                Map<String, Object> cm = new LinkedHashMap<>(row);
                cm.put("commentId", "CM" + st.newId());
                cm.put("orderNum", c.get("orderNum"));
                cm.put("businessID", c.get("businessID"));
                cm.put("companyID", c.get("companyID").isEmpty() && o != null ? o.get("companyID") : c.get("companyID"));
                cm.put("serverType", c.get("serverType"));
                cm.put("review", c.getInt("review", 0));
                cm.put("commentAt", now());
                if (o != null) {
                    Map<String, Object> u = st.first("auto_users", "userID", o.get("userID"));
                    if (u != null) {
                        cm.putIfAbsent("userName", u.get("userName"));
                        cm.putIfAbsent("telephone", u.get("telephone"));
                        cm.put("userID", u.get("userID"));
                    }
                    cm.putIfAbsent("plateNumber", o.get("plateNumber"));
                    if (c.getInt("review", 0) == 1) {
                        o.put("cancommentAdd", "0");
                    } else {
                        o.put("state", 10);
                        o.put("cancomment", "0");
                        o.put("cancommentAdd", "1");
                    }
                }
                st.insert("auto_comments", cm);
            }
            return commentOk(1);
        });
        s.on("auto:get_evaluate_lable", c -> ok("lableList", copies(st.table("auto_labels"))));
        s.on("auto:add_user_evaluate", c -> {
            Map<String, Object> o = st.first("auto_orders", "orderID", c.get("orderID"));
            if (o != null) {
                o.put("state", 10);
                o.put("cancomment", "0");
            }
            return ok();
        });
    }

    private static void registerServices(BackendServer s, final Store st) {
        s.on("auto:search_serviceKind_list", c -> ok("serviceKindList", copies(st.table("auto_service_kinds"))));
        BackendServer.Handler search = c -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> sv : st.table("auto_services")) {
                String kind = c.get("serviceKindID").isEmpty() ? c.get("decorateKindID") : c.get("serviceKindID");
                String type = c.get("serviceTypeID");
                String name = c.get("name");
                if (!kind.isEmpty() && !kind.equals(str(sv.get("serviceKindID")))) {
                    continue;
                }
                if (!type.isEmpty() && !"0".equals(type) && !type.equals(str(sv.get("serviceTypeID")))) {
                    continue;
                }
                if (!name.isEmpty() && !str(sv.get("name")).contains(name)) {
                    continue;
                }
                if (c.method.contains("recommend") && !"1".equals(str(sv.get("isRecommend")))) {
                    continue;
                }
                all.add(serviceAt(sv, null));
            }
            int rows = c.getInt("rows", 0);
            return okList("serviceList", page(all, c.getInt("page", 1), rows), all.size(), rows);
        };
        s.on("auto:search_service_list", search);
        s.on("auto:common_service_list", search);
        s.on("auto:service_recommend_list", search);
        s.on("auto:recommend_service_list", search);
        s.on("auto:decorate_service_list", search);
        s.on("auto:decorate_kind_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : st.table("auto_service_kinds")) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("decorateKindID", k.get("serviceKindID"));
                d.put("decorateKindName", k.get("serviceKindName"));
                d.put("pic", k.get("pic"));
                out.add(d);
            }
            return ok("decorateKindList", out);
        });
        s.on("auto:car_service_canUse", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sv : jsonList(c.get("serviceList"))) {
                Map<String, Object> v = copy(sv);
                v.put("canUse", "1");
                out.add(v);
            }
            return ok("serviceList", out);
        });
        s.on("auto:common_service_info", c -> {
            Map<String, Object> sv = st.first("auto_services", "serviceID", c.get("serviceID"));
            if (sv == null) {
                return fail("服务不存在");
            }
            Map<String, Object> v = serviceAt(sv, null);
            v.put("serviceBusinessList", quotes(st, sv, ""));
            return ok("serviceInfo", v);
        });
        BackendServer.Handler quotes = c -> {
            Map<String, Object> sv = st.first("auto_services", "serviceID", c.get("serviceID"));
            if (sv == null && !c.get("rightsID").isEmpty()) {
                Map<String, Object> t = rightsTemplate(st, c.get("rightsID"));
                sv = t == null ? null : st.first("auto_services", "serviceID", t.get("serviceID"));
            }
            if (sv == null) {
                return ok("serviceBusinessList", new ArrayList<>());
            }
            List<Map<String, Object>> all = quotes(st, sv, c.get("lng") + "," + c.get("lat"));
            int rows = c.getInt("rows", 0);
            return okList("serviceBusinessList", page(all, c.getInt("page", 1), rows), all.size(), rows);
        };
        s.on("auto:service_business_ListNew", quotes);
        s.on("auto:rightsService_business_List", quotes);
        s.on("auto:appoint_usableCard_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : userCards(st, autoUser(st, c), "1")) {
                String b = str(card.get("businessID"));
                if (b.isEmpty() || c.get("businessID").isEmpty() || b.equals(c.get("businessID"))) {
                    out.add(card);
                }
            }
            return ok("cardList", out);
        });
        // a tapped card goes on the item it covers (its chooseCardList, its amount lowered by the
        // card's value there); cancel takes it off again. cardMoney is what the tap changed.
        BackendServer.Handler cardCheck = c -> {
            List<Map<String, Object>> projects = jsonList(c.get("chooseProjectList"));
            List<Map<String, Object>> products = jsonList(c.get("chooseProductList"));
            boolean cancel = c.method.endsWith("cancel");
            double cardMoney = 0;
            for (Map<String, Object> card : jsonList(c.get(cancel ? "cardList_cancel" : "cardList_new"))) {
                Map<String, Object> stored = st.first("auto_cards", "cardID", card.get("cardID"));
                Map<String, Object> item = cardItem(stored == null ? card : stored, projects, products, cancel);
                if (item == null) {
                    return fail("该卡券不适用于所选项目");
                }
                String key = projects.contains(item) ? "projectAmount" : "productAmount";
                List<Map<String, Object>> chosen = new ArrayList<>(listOf(item.get("chooseCardList")));
                double m = 0;
                if (cancel) {
                    for (Map<String, Object> a : new ArrayList<>(chosen)) {
                        if (str(a.get("cardID")).equals(str(card.get("cardID")))) {
                            m += num(a.get("cardMoney"));
                            chosen.remove(a);
                        }
                    }
                    item.put(key, round2(num(item.get(key)) + m));
                } else {
                    double value = num((stored == null ? card : stored).get("money"));
                    // a count card covers the item whole
                    m = Math.min(value > 0 ? value : num(item.get(key)), num(item.get(key)));
                    Map<String, Object> a = copy(card);
                    a.put("cardMoney", round2(m));
                    chosen.add(a);
                    item.put(key, round2(num(item.get(key)) - m));
                }
                item.put("chooseCardList", chosen);
                cardMoney += m;
            }
            double amount = num(c.get("amount"), 0);
            Map<String, Object> m = ok();
            m.put("chooseProjectList", projects);
            m.put("chooseProductList", products);
            m.put("applyCardList", jsonList(c.get("applyCardList")));
            m.put("cardMoney", round2(cardMoney));
            m.put("amount", round2(cancel ? amount + cardMoney : amount - cardMoney));
            return m;
        };
        s.on("auto:serviceOrder_card_check", cardCheck);
        s.on("auto:serviceOrder_card_cancel", cardCheck);
        s.on("auto:IntegralConsumeQuery_interface", c -> {
            Map<String, Object> u = autoUser(st, c);
            Map<String, Object> m = ok();
            int points = u == null ? 0 : (int) num(u.get("integral"));
            double want = num(c.get("pointsMoney"), 0);
            double can = Math.min(points / 100.0, want <= 0 ? points / 100.0 : want);
            m.put("pointsNum", (int) Math.round(can * 100));
            m.put("money", round2(can));
            return m;
        });
        s.on("auto:user_order_add", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> o = newOrder(st, u, c);
            double money = num(c.get("money"), 0);
            Map<String, Object> reply = settle(st, u, str(o.get("orderID")), money, c.getInt("payWay", 1),
                    "服务订单 " + o.get("serviceName"));
            if (!"1".equals(str(reply.get("status")))) {
                return reply;
            }
            st.insert("auto_orders", o);
            useCards(st, c.get("chooseCardList"));
            usePoints(u, c);
            if (paid(reply)) {
                markPaid(o, c.getInt("payWay", 1));
            }
            return reply;
        });
        s.on("auto:user_appoint_add", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> o = newOrder(st, u, c);
            o.put("state", 1);
            o.put("payState", 1);
            st.insert("auto_orders", o);
            Map<String, Object> m = ok();
            m.put("appointID", o.get("orderID"));
            m.put("orderID", o.get("orderID"));
            return m;
        });
        s.on("auto:beauty_appoint_add", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> o = newOrder(st, u, c);
            o.put("state", 1);
            o.put("payState", 1);
            st.insert("auto_orders", o);
            Map<String, Object> m = ok();
            m.put("appointID", o.get("orderID"));
            return m;
        });
        // each with the business of the first store that offers it (the order's businessMember)
        s.on("auto:beauty_service_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sv : st.where("auto_services", "serviceKindID", "K3")) {
                Map<String, Object> v = copy(sv);
                for (Map<String, Object> q : quotes(st, sv, "")) {
                    if (!v.containsKey("businessMember") && offers(st.first("auto_companys", "companyID", q.get("companyID")), sv)) {
                        v.put("businessMember", q);
                    }
                }
                out.add(v);
            }
            Map<String, Object> m = ok("serviceList", out);
            m.put("packageList", new ArrayList<>());
            return m;
        });
        s.on("auto:beauty_project_list", c -> {
            Map<String, Object> sv = st.first("auto_services", "serviceID", c.get("serviceID"));
            return ok("projectList", sv == null ? new ArrayList<>() : listOf(sv.get("projectList")));
        });
        s.on("auto:recommend_package_list", c -> ok("packageList", new ArrayList<>()));
        s.on("auto:recommend_package_refit_list", c -> ok("tagList", new ArrayList<>()));
    }

    /**
     * The order item a card goes on: on cancel the one holding it; else the project it names
     * (projectID), a product for a product card (type 10), or the first item left to pay.
     */
    static Map<String, Object> cardItem(Map<String, Object> card, List<Map<String, Object>> projects,
                                        List<Map<String, Object>> products, boolean cancel) {
        List<Map<String, Object>> items = new ArrayList<>(projects);
        items.addAll(products);
        if ((int) num(card.get("cardTypeID")) == 10) {
            items.removeAll(projects);
        }
        String named = str(card.get("projectID"));
        for (Map<String, Object> item : items) {
            boolean fits = named.isEmpty() ? num(item.get(projects.contains(item) ? "projectAmount" : "productAmount")) > 0
                    : named.equals(str(item.get("projectID"))) || named.equals(str(item.get("projectGuid")));
            for (Map<String, Object> held : listOf(item.get("chooseCardList"))) {
                if (cancel && str(held.get("cardID")).equals(str(card.get("cardID")))) {
                    return item;
                }
            }
            if (fits && !cancel) {
                return item;
            }
        }
        return null;
    }

    static Map<String, Object> newOrder(Store st, Map<String, Object> u, Call c) {
        Map<String, Object> o = new LinkedHashMap<>();
        String id = "O" + st.newId();
        o.put("orderID", id);
        o.put("orderCode", "AO" + stamp() + id.substring(1));
        o.put("userID", u.get("userID"));
        Map<String, Object> car = st.first("auto_cars", "carID", c.get("carID"));
        o.put("carID", c.get("carID"));
        o.put("plateNumber", c.get("plateNumber").isEmpty() && car != null ? car.get("plateNumber") : c.get("plateNumber"));
        o.put("autoModelsName", car == null ? "" : str(car.get("autoModelsName")) + " " + str(car.get("carSeriesName")));
        String companyID = c.get("companyID").isEmpty() ? c.get("componyID") : c.get("companyID");
        Map<String, Object> co = st.first("auto_companys", "companyID", companyID);
        if (co == null) {
            co = st.first("auto_companys", "businessID", c.get("businessID"));
        }
        o.put("businessID", co == null ? c.get("businessID") : co.get("businessID"));
        o.put("companyID", co == null ? companyID : co.get("companyID"));
        o.put("companyName", co == null ? "" : co.get("name"));
        o.put("appointDate", c.get("appointDate"));
        o.put("appointTime_begin", c.get("appointTime_begin"));
        o.put("appointTime_end", c.get("appointTime_end"));
        o.put("appointTime", c.get("appointTime_begin") + "-" + c.get("appointTime_end"));
        List<Map<String, Object>> services = jsonList(c.get("chooseServiceList").isEmpty() ? c.get("serviceList") : c.get("chooseServiceList"));
        o.put("chooseServiceList", services);
        o.put("chooseCardList", jsonList(c.get("chooseCardList")));
        StringBuilder names = new StringBuilder();
        int type = 1;
        for (Map<String, Object> sv : services) {
            String n = str(sv.get("name")).isEmpty() ? str(sv.get("serviceName")) : str(sv.get("name"));
            Map<String, Object> stored = st.first("auto_services", "serviceID", sv.get("serviceID"));
            if (n.isEmpty() && stored != null) {
                n = str(stored.get("name"));
            }
            if (stored != null) {
                type = (int) num(stored.get("serviceTypeID"));
            }
            names.append(names.length() == 0 ? "" : "、").append(n);
        }
        o.put("serviceName", names.toString());
        o.put("serviceNum", services.size());
        o.put("serviceType", type);
        o.put("serviceTypeName", type == 2 ? "维修" : type == 3 ? "美容" : "保养");
        double money = num(c.get("money"), 0);
        o.put("money", money);
        o.put("totalMoney", money);
        o.put("realMoney", money);
        o.put("pointsMoney", num(c.get("pointsMoney"), 0));
        o.put("pointsNum", num(c.get("pointsNum"), 0));
        double cardMoney = 0;
        for (Map<String, Object> card : listOf(o.get("chooseCardList"))) {
            cardMoney += num(card.get("cardMoney"));
        }
        o.put("cardMoney", round2(cardMoney));
        o.put("payWay", c.get("payWay"));
        o.put("payType", "");
        o.put("payTime", "");
        o.put("state", 0);
        o.put("payState", 0);
        o.put("orderType", 1);
        o.put("type", 1);
        o.put("canPayOnline", "1");
        o.put("cancomment", "0");
        o.put("cancommentAdd", "0");
        o.put("remark", c.get("remark"));
        o.put("demand", c.get("demand"));
        o.put("note", c.get("note"));
        o.put("tel", u.get("telephone"));
        o.put("createTime", now());
        o.put("repairID", "RP" + id.substring(1));
        o.put("settlementID", "ST" + id.substring(1));
        return o;
    }

    static void markPaid(Map<String, Object> o, int payWay) {
        o.put("payState", 1);
        o.put("state", 5);
        o.put("payWay", String.valueOf(payWay));
        o.put("payType", payWay == 1 ? "盈豆" : payWay == 2 ? "支付宝" : "微信");
        o.put("payTime", now());
    }

    static void useCards(Store st, String cardListJson) {
        for (Map<String, Object> card : jsonList(cardListJson)) {
            Map<String, Object> stored = st.first("auto_cards", "cardID", card.get("cardID"));
            if (stored != null) {
                useCard(stored);
            }
        }
    }

    /** The booked day and time the app sent, kept on a service order or an agency booking. */
    static void appointTime(Map<String, Object> o, Call c) {
        o.put("appointDate", c.get("appointDate"));
        o.put("appointTime_begin", c.get("appointTime_begin"));
        o.put("appointTime_end", c.get("appointTime_end"));
        o.put("appointTime", c.get("appointTime_begin") + "-" + c.get("appointTime_end"));
    }

    /** One use of a card: a count card loses one, a money card (or the last use) is used up. */
    static void useCard(Map<String, Object> stored) {
        double count = num(stored.get("count"));
        if (count > 1 && num(stored.get("money")) <= 0) {
            stored.put("count", count - 1);
        } else {
            stored.put("state", "2");
            stored.put("status", "2");
        }
    }

    static void usePoints(Map<String, Object> u, Call c) {
        int points = (int) num(c.get("pointsNum"), 0);
        if (points > 0) {
            u.put("integral", Math.max(0, (int) num(u.get("integral")) - points));
        }
    }

    private static void registerOrders(BackendServer s, final Store st) {
        s.on("auto:user_order_list", c -> {
            String filter = c.get("state");
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> mine = st.where("auto_orders", "userID", c.get("userID"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> o = mine.get(i);
                int state = (int) num(o.get("state"));
                if (!c.get("carID").isEmpty() && !c.get("carID").startsWith("00000000") && !c.get("carID").equals(str(o.get("carID")))) {
                    continue;
                }
                boolean keep;
                switch (filter) {
                    case "2": // 待支付
                        keep = state == 0 || (state == 6 && num(o.get("payState")) == 0);
                        break;
                    case "1": // 服务中
                        keep = state >= 1 && state <= 5;
                        break;
                    case "3": // 待评价
                        keep = state == 9;
                        break;
                    case "4": // 已完成
                        keep = state == 10 || state == 8;
                        break;
                    default:
                        keep = true;
                }
                if (keep) {
                    all.add(orderView(st, o));
                }
            }
            int rows = c.getInt("rows", 0);
            return okList("orderList", page(all, c.getInt("page", 1), rows), all.size(), rows);
        });
        s.on("auto:user_order_cancel", c -> {
            Map<String, Object> o = st.first("auto_orders", "orderID", c.get("orderID"));
            if (o == null) {
                return fail("订单不存在");
            }
            int state = (int) num(o.get("state"));
            if (state == 4 || state >= 7) {
                return fail("订单当前状态不能取消");
            }
            Map<String, Object> u = st.first("auto_users", "userID", o.get("userID"));
            if (num(o.get("payState")) == 1 && "1".equals(str(o.get("payWay"))) && num(o.get("money")) > 0) {
                giveBalance(parkUserOf(st, u), num(o.get("money")));
                bill(st, u, 1, num(o.get("money")), 2, str(o.get("orderID")), "订单取消退款");
            }
            for (Map<String, Object> card : listOf(o.get("chooseCardList"))) {
                Map<String, Object> stored = st.first("auto_cards", "cardID", card.get("cardID"));
                if (stored != null) {
                    stored.put("state", "1");
                    stored.put("status", "1");
                }
            }
            o.put("state", 8);
            o.put("cancelTime", now());
            return ok();
        });
        BackendServer.Handler time = c -> {
            Map<String, Object> o = st.first("auto_orders", "orderID", c.get("orderID"));
            if (o == null) {
                return fail("订单不存在");
            }
            appointTime(o, c);
            if (num(o.get("state")) == 5 || num(o.get("state")) == 3) {
                o.put("state", 1);
            }
            return ok();
        };
        s.on("auto:add_appoint_time", time);
        s.on("auto:change_appoint_time", time);
        BackendServer.Handler detail = c -> {
            Map<String, Object> o = st.first("auto_orders", "orderID", c.get("orderID"));
            if (o == null) {
                o = st.first("auto_orders", "repairID", c.get("repairID"));
            }
            if (o == null) {
                return fail("订单不存在");
            }
            Map<String, Object> v = orderView(st, o);
            Map<String, Object> m = ok("orderInfo", v);
            m.put("IMOrderInfo", v);
            m.put("serviceList", v.get("serviceList"));
            m.put("cardList", v.get("chooseCardList"));
            Map<String, Object> appoint = new LinkedHashMap<>();
            appoint.put("componyID", o.get("companyID"));
            appoint.put("componyName", o.get("companyName"));
            appoint.put("appointDate", o.get("appointDate"));
            appoint.put("appointTime", o.get("appointTime"));
            appoint.put("customName", "");
            appoint.put("technicianName", "");
            m.put("appointInfo", appoint);
            // the progress: the car taken in (4 on), its repair records (YJ pre-check, XZ added,
            // BG changed items) confirmed or not, the repair under way (4) or done (9 on)
            double state = num(o.get("state"));
            int items = 3;
            for (Map<String, Object> r : listOf(o.get("repairRecords"))) {
                Map<String, Object> info = copy(r);
                info.remove("projectList");
                info.remove("productList");
                m.put(str(r.get("type")).toLowerCase() + "ProjectInfo", info);
                if (num(r.get("projectState")) == ("BG".equals(r.get("type")) ? 0 : 2)) {
                    items = 2;
                }
            }
            Map<String, Object> progress = new LinkedHashMap<>();
            progress.put("repairID", o.get("repairID"));
            progress.put("createTime", o.get("createTime"));
            List<Map<String, Object>> staff = listOf(o.get("staffList"));
            progress.put("createPerson", staff.isEmpty() ? o.get("companyName") : staff.get(0).get("staffName"));
            progress.put("repairState", state >= 9 ? 2 : state == 4 ? 1 : 0);
            progress.put("projectState", state >= 4 ? items : 0);
            progress.put("vehicleState", state >= 4 ? 1 : 0);
            m.put("vehicleInfo", progress);
            Map<String, Object> repair = copy(progress);
            for (Map<String, Object> one : staff) {
                if ("JS".equals(one.get("LX"))) {
                    repair.put("createPerson", one.get("staffName"));  // the technician
                }
            }
            m.put("repairInfo", repair);
            Map<String, Object> steps = copy(v);
            steps.putAll(progress);
            steps.put("payState", state >= 10 ? 3 : state == 9 ? 2 : state == 0 || state == 6 ? 1 : 0);
            m.put("orderState", steps);
            return m;
        };
        s.on("auto:order_detail_appoint", detail);
        s.on("auto:order_detail_repair", detail);
        s.on("auto:order_detail_pay", detail);
        s.on("auto:order_detail_check", detail);
        s.on("auto:order_apply", detail);
        s.on("auto:order_repair_advance", detail);
        s.on("auto:get_orderByIM", c -> {
            Map<String, Object> o = groupOrder(st, c.get("groupID"));
            return ok("IMOrderInfo", o == null ? null : orderView(st, o));
        });
        s.on("auto:appoint_vehicle_info", c -> {
            Map<String, Object> o = st.first("auto_orders", "orderID", c.get("orderID"));
            Map<String, Object> car = o == null ? null : st.first("auto_cars", "carID", o.get("carID"));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("plate_num", o == null ? "" : o.get("plateNumber"));
            v.put("vehicle_type", car == null ? "" : car.get("carTypeName"));
            v.put("owner", car == null ? "" : car.get("ownerName"));
            v.put("use_character", "非营运");
            v.put("vin", car == null ? "" : car.get("vin"));
            v.put("engine_num", car == null ? "" : car.get("engineNumber"));
            v.put("register_date", car == null ? "" : car.get("registerTime"));
            v.put("pics", "");
            v.put("note", "车况良好");
            v.put("customerNote", "");
            return ok("vehicleInfo", v);
        });
        // the items of one repair record to confirm (all on site)
        s.on("auto:custom_project_need_sure", c -> {
            Map<String, Object> r = repairRecord(st, c.get("repairID"));
            Map<String, Object> m = ok("projectList", r == null ? new ArrayList<>() : copies(listOf(r.get("projectList"))));
            m.put("productList", r == null ? new ArrayList<>() : copies(listOf(r.get("productList"))));
            m.put("onlineProjectList", new ArrayList<>());
            m.put("onlineProductList", new ArrayList<>());
            m.put("BusinessOID", c.get("businessID"));
            return m;
        });
        // the customer's answer: items agreed (a change: 7 changed, else 1) or refused (2), and the signature
        s.on("auto:custom_repair_project_sure", c -> {
            Map<String, Object> record = null;
            for (String list : new String[]{"projectList_sure", "productList_sure", "projectList_cancel", "productList_cancel"}) {
                for (Map<String, Object> sent : jsonList(c.get(list))) {
                    Map<String, Object> r = repairRecord(st, str(sent.get("repairID")));
                    for (Map<String, Object> item : r == null ? new ArrayList<Map<String, Object>>()
                            : listOf(r.get(list.startsWith("project") ? "projectList" : "productList"))) {
                        String guid = list.startsWith("project") ? "projectGuid" : "productGuid";
                        if (str(item.get(guid)).equals(str(sent.get(guid)))) {
                            item.put("repairState", list.endsWith("cancel") ? 2 : num(item.get("repairState")) == 6 ? 7 : 1);
                            record = r;
                        }
                    }
                }
            }
            if (record == null) {
                return fail("没有需要确认的项目");
            }
            record.put("projectState", "BG".equals(record.get("type")) ? 1 : 3);
            record.put("signPic", c.get("signPic"));
            return ok();
        });
        s.on("auto:appoint_repair_project_info", c -> {
            for (Map<String, Object> o : st.table("auto_orders")) {
                for (Map<String, Object> r : listOf(o.get("repairRecords"))) {
                    for (Map<String, Object> p : listOf(r.get("projectList"))) {
                        if (str(p.get("projectGuid")).equals(c.get("projectID"))) {
                            Map<String, Object> v = copy(p);
                            v.put("signPic", r.get("signPic"));
                            v.put("appointTime", r.get("createTime"));
                            return ok("projectInfo", v);
                        }
                    }
                }
            }
            return fail("项目不存在");
        });
        s.on("auto:appoint_repair_count_money", c -> ok());
        s.on("auto:appoint_repair_count_sure", c -> ok());
        s.on("auto:workCheck_advance", c -> workCheck(st.first("auto_orders", "orderID", c.get("orderID"))));
        s.on("auto:workCheck_IM", c -> workCheck(groupOrder(st, c.get("groupID"))));
        // 支付
        BackendServer.Handler payOrder = c -> {
            Map<String, Object> u = autoUser(st, c);
            Map<String, Object> o = st.first("auto_orders", "orderID", c.get("orderID"));
            if (o == null || u == null) {
                return fail("订单不存在");
            }
            if (num(o.get("payState")) == 1) {
                return fail("订单已支付");
            }
            double money = c.get("totalMoney").isEmpty() ? num(o.get("money")) : num(c.get("totalMoney"), 0);
            Map<String, Object> reply = settle(st, u, str(o.get("orderID")), money, c.getInt("payWay", 1),
                    "服务订单 " + o.get("serviceName"));
            if (paid(reply)) {
                useCards(st, c.get("cardList"));
                usePoints(u, c);
                markPaid(o, c.getInt("payWay", 1));
                o.put("realMoney", money);
            }
            return reply;
        };
        s.on("auto:pay_user_order_online", payOrder);
        s.on("auto:pay_user_order_offline", payOrder);
        s.on("auto:pay_user_order", c -> {
            Map<String, Object> o = st.first("auto_orders", "orderID", c.get("orderID"));
            if (o == null) {
                return fail("订单不存在");
            }
            Map<String, Object> u = st.first("auto_users", "userID", o.get("userID"));
            Map<String, Object> reply = settle(st, u, str(o.get("orderID")), num(o.get("money")), 1, "服务订单 " + o.get("serviceName"));
            if (paid(reply)) {
                markPaid(o, 1);
            }
            return reply;
        });
        // balance pay of a pending payment (PayPresenter.user_pay_money)
        s.on("auto:pay_money", c -> {
            Map<String, Object> p = st.first("auto_pays", "payID", c.get("payID"));
            Map<String, Object> u = autoUser(st, c);
            if (p == null || u == null) {
                return fail("支付信息不存在");
            }
            if (num(p.get("paid")) == 1) {
                return fail("已支付");
            }
            if (!takeBalance(parkUserOf(st, u), num(p.get("money")))) {
                return fail("盈豆余额不足");
            }
            p.put("paid", 1);
            bill(st, u, 0, num(p.get("money")), 1, str(p.get("payID")), str(p.get("note")));
            Map<String, Object> o = st.first("auto_orders", "orderID", p.get("payID"));
            if (o != null) {
                markPaid(o, 1);
            }
            return ok();
        });
        // Alipay / WeChat: sign strings only; the payments stay unpaid
        s.on("auto:user_pay_alipay", c -> {
            Map<String, Object> m = ok();
            // The same unsigned order string as in settle, without the amount. Nothing is stored
            // and no payment changes.
            m.put("payStr", "app_id=stand-in&out_trade_no=" + c.get("payID"));
            return m;
        });
        s.on("auto:user_pay_weixin", c -> {
            Map<String, Object> wx = new LinkedHashMap<>();
            // Fixed or pay-ID-derived values in place of the prepayid and signature WeChat Pay
            // issues. Nothing is stored, so the is_success handlers below keep answering unpaid
            // for this payID.
            wx.put("appid", "wx-stand-in");
            wx.put("partnerid", "0000000000");
            wx.put("prepayid", "wx" + c.get("payID"));
            wx.put("noncestr", "n" + c.get("payID"));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", "sign-" + c.get("payID"));
            return ok("wxdata", wx);
        });
        BackendServer.Handler isPaid = c -> {
            Map<String, Object> p = st.first("auto_pays", "payID", c.get("traderno"));
            boolean done = p != null && num(p.get("paid")) == 1;
            Map<String, Object> m = ok();
            m.put("susscess", done ? "1" : "0");
            m.put("success", done);
            m.put("resultStatus", done ? "9000" : "6001");
            return m;
        };
        s.on("auto:user_weixin_pay_is_success", isPaid);
        s.on("auto:user_ali_h5_pay_is_success", isPaid);
        BackendServer.Handler h5 = c -> {
            String id = "P" + st.newId();
            Map<String, Object> m = ok();
            m.put("traderno", id);
            m.put("settlementID", c.get("settlementID"));
            m.put("url", AUTO_H5 + "choosePay.html?traderno=" + id);
            return m;
        };
        s.on("auto:order_pay_pre_h5", h5);
        s.on("auto:order_pay_pre_h5_v2", h5);
        s.on("auto:user_member_add_pre_h5_v2", h5);
        s.on("auto:user_member_upgrade_pre_h5_v2", h5);
        s.on("auto:order_pay", detail);
    }

    static final String AUTO_H5 = "/auto/erp/client/";

    private static void registerRights(BackendServer s, final Store st) {
        s.on("auto:rights_more_list", c -> {
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            for (Map<String, Object> r : st.table("auto_rights")) {
                byType.computeIfAbsent(str(r.get("rightsType")), k -> new ArrayList<>()).add(copy(r));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byType.entrySet()) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("rightsType", (int) num(e.getKey()));
                t.put("rightsList", e.getValue());
                t.put("expand", true);
                t.put("showArrow", e.getValue().size() > 2);
                out.add(t);
            }
            return ok("rightsTypeList", out);
        });
        BackendServer.Handler forSale = c -> ok("rightsList", copies(st.table("auto_rights")));
        s.on("auto:rights_member_list", forSale);
        s.on("auto:rights_recommend_list", forSale);
        s.on("auto:rights_mine_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ur : st.where("auto_user_rights", "userID", c.get("userID"))) {
                String car = c.get("carID");
                if (car.isEmpty() || car.startsWith("00000000") || car.equals(str(ur.get("carID"))) || str(ur.get("carID")).isEmpty()) {
                    out.add(userRightsView(st, ur));
                }
            }
            return ok("rightsList", out);
        });
        s.on("auto:rights_needConnect_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ur : st.where("auto_user_rights", "userID", c.get("userID"))) {
                Map<String, Object> v = userRightsView(st, ur);
                boolean sameOrder = c.get("orderID").isEmpty() || c.get("orderID").equals(str(ur.get("orderID")));
                if (num(v.get("needConnect")) == 1 && str(ur.get("carID")).isEmpty() && sameOrder) {
                    out.add(v);
                }
            }
            return ok("rightsList", out);
        });
        s.on("auto:rights_connect_car", c -> {
            int n = 0;
            for (Map<String, Object> con : jsonList(c.get("connectionList"))) {
                Map<String, Object> car = st.first("auto_cars", "carID", con.get("carID"));
                for (Map<String, Object> ur : st.where("auto_user_rights", "userID", con.get("userID"))) {
                    if (str(ur.get("rightsID")).equals(str(con.get("rightsID"))) && str(ur.get("carID")).isEmpty() && car != null) {
                        ur.put("carID", car.get("carID"));
                        ur.put("plateNumber", car.get("plateNumber"));
                        for (Map<String, Object> card : st.where("auto_cards", "userRightsID", ur.get("userRightsID"))) {
                            card.put("carID", car.get("carID"));
                            card.put("limitCar", car.get("plateNumber"));
                        }
                        n++;
                        break;
                    }
                }
            }
            return n > 0 ? ok() : fail("没有可关联的权益");
        });
        s.on("auto:rights_mine_info", c -> {
            for (Map<String, Object> ur : st.where("auto_user_rights", "userID", c.get("userID"))) {
                if (c.get("rightsID").equals(str(ur.get("rightsID"))) || c.get("rightsID").equals(str(ur.get("userRightsID")))) {
                    return ok("rightsInfo", userRightsView(st, ur));
                }
            }
            Map<String, Object> t = rightsTemplate(st, c.get("rightsID"));
            return t == null ? fail("权益不存在") : ok("rightsInfo", copy(t));
        });
        s.on("auto:rights_card_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : userCards(st, autoUser(st, c), c.get("state"))) {
                if (c.get("rightsID").isEmpty() || c.get("rightsID").equals(str(card.get("rightsID")))
                        || c.get("rightsID").equals(str(card.get("userRightsID")))) {
                    out.add(card);
                }
            }
            int rows = c.getInt("rows", 0);
            return okList("cardList", page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("auto:rights_contain_card", c -> {
            Map<String, Object> t = rightsTemplate(st, c.get("rightsID"));
            return ok("cardList", t == null ? new ArrayList<>() : listOf(t.get("card")));
        });
        s.on("auto:rights_card_info", c -> cardInfo(st, c));
        s.on("auto:rights_member_info", c -> {
            Map<String, Object> u = autoUser(st, c);
            Map<String, Object> m = ok();
            m.put("count", u == null ? 0 : st.where("auto_user_rights", "userID", u.get("userID")).size());
            m.put("rightsCard", u == null ? 0 : userCards(st, u, "1").size());
            return m;
        });
        s.on("auto:rights_service_list", c -> {
            Map<String, Object> t = rightsTemplate(st, c.get("rightsID"));
            if (t == null) {
                for (Map<String, Object> ur : st.where("auto_user_rights", "userRightsID", c.get("rightsID"))) {
                    t = rightsTemplate(st, ur.get("rightsID"));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sv : st.table("auto_services")) {
                if (t == null || str(t.get("serviceID")).isEmpty() || str(t.get("serviceID")).equals(str(sv.get("serviceID")))) {
                    out.add(serviceAt(sv, null));
                }
            }
            return ok("serviceList", out);
        });
        // 购买权益: rights is a JSON list (or one object) of M_Rights
        BackendServer.Handler buy = c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> wanted = c.get("rights").isEmpty() ? new ArrayList<Map<String, Object>>() : jsonList(c.get("rights"));
            if (wanted.isEmpty() && !c.get("rightsID").isEmpty()) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("rightsID", c.get("rightsID"));
                one.put("rightsNum", c.get("rightsNum"));
                one.put("price", c.get("price"));
                wanted.add(one);
            }
            double total = 0;
            List<Map<String, Object>> templates = new ArrayList<>();
            for (Map<String, Object> w : wanted) {
                Map<String, Object> t = rightsTemplate(st, w.get("rightsID"));
                if (t == null) {
                    return fail("权益不存在");
                }
                double price = num(t.get(num(u.get("isMember")) == 1 ? "price_member" : "price"));
                if (c.method.equals("buy_special_rights") && !c.get("price").isEmpty()) {
                    price = num(c.get("price"), price);
                }
                total += price - num(w.get("pointsMoney"));
                templates.add(t);
            }
            if (templates.isEmpty()) {
                return fail("请选择权益");
            }
            String payID = "RO" + st.newId();
            Map<String, Object> reply = settle(st, u, payID, round2(total), c.getInt("payWay", 1), "购买权益");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("payID", payID);
            order.put("userID", u.get("userID"));
            order.put("carID", c.get("carID"));
            order.put("rights", templates.size());
            order.put("money", round2(total));
            order.put("paid", paid(reply) ? 1 : 0);
            st.insert("auto_rights_orders", order);
            if (paid(reply)) {
                for (Map<String, Object> t : templates) {
                    grantRights(st, u, t, c.get("carID"), payID);
                }
                usePoints(u, c);
                if (c.method.equals("buy_rights")) {
                    u.put("isMember", 1);
                }
            }
            return reply;
        };
        s.on("auto:buy_rights", buy);
        s.on("auto:buy_common_rights", buy);
        s.on("auto:buy_special_rights", buy);
        s.on("auto:buy_lifeTime_rights", buy);
        s.on("auto:bankPreferentialList", c -> ok("preferentialList", copies(st.table("auto_preferentials"))));
        s.on("auto:allLifeRights_order_sure", c -> {
            Map<String, Object> t = rightsTemplate(st, c.get("rightsID"));
            Map<String, Object> sv = t == null ? null : st.first("auto_services", "serviceID", t.get("serviceID"));
            Map<String, Object> m = ok();
            m.put("serviceName", sv == null ? "" : sv.get("name"));
            m.put("projectList", sv == null ? new ArrayList<>() : listOf(sv.get("projectList")));
            m.put("productList", sv == null ? new ArrayList<>() : listOf(sv.get("productList")));
            m.put("usedCardtList", new ArrayList<>());
            return m;
        });
        s.on("auto:check_buy_lifetimeRights", c -> {
            Map<String, Object> m = ok();
            boolean has = false;
            for (Map<String, Object> ur : st.where("auto_user_rights", "carID", c.get("carID"))) {
                if (str(ur.get("rightsID")).equals(c.get("rightsID"))) {
                    has = true;
                }
            }
            m.put("isbuy", has ? "1" : "0");
            m.put("buyInfo", has ? "该车辆已购买此权益" : "");
            return m;
        });
        s.on("auto:buy_lifetimeRights", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> o = newOrder(st, u, c);
            Map<String, Object> t = rightsTemplate(st, c.get("rightsID"));
            o.put("serviceName", t == null ? "" : t.get("rightsName"));
            o.put("state", 1);
            o.put("payState", 1);
            // the right's card pays the order
            for (Map<String, Object> card : st.where("auto_cards", "rightsID", c.get("rightsID"))) {
                if (card.get("userID").equals(u.get("userID")) && "1".equals(str(card.get("state")))
                        && listOf(o.get("chooseCardList")).isEmpty()) {
                    useCard(card);
                    o.put("chooseCardList", java.util.Collections.singletonList(copy(card)));
                }
            }
            st.insert("auto_orders", o);
            Map<String, Object> m = ok();
            m.put("orderID", o.get("orderID"));
            m.put("businessID", o.get("businessID"));
            return m;
        });
        s.on("auto:get_rights_byPickUpCode", c -> {
            Map<String, Object> code = st.first("auto_pickup_codes", "pickUpCode", c.get("pickUpCode"));
            if (code == null) {
                // the callers read "2" as not found, "0" as no longer valid, "1" as valid
                return ok("result", "2");
            }
            Map<String, Object> t = rightsTemplate(st, code.get("rightsID"));
            Map<String, Object> m = ok();
            m.put("rightsID", code.get("rightsID"));
            m.put("rightsName", t == null ? "" : t.get("rightsName"));
            m.put("tel", code.get("tel"));
            m.put("result", "1".equals(str(code.get("used"))) ? "0" : "1");
            return m;
        });
        s.on("auto:use_pickUpCode", c -> {
            Map<String, Object> code = st.first("auto_pickup_codes", "pickUpCode", c.get("pickUpCode"));
            Map<String, Object> u = autoUser(st, c);
            if (code == null || u == null || "1".equals(str(code.get("used")))) {
                return fail("券码无效");
            }
            Map<String, Object> t = rightsTemplate(st, code.get("rightsID"));
            grantRights(st, u, t, "", "");
            code.put("used", "1");
            Map<String, Object> m = ok();
            m.put("rightsID", code.get("rightsID"));
            // the callers read "2" as used, "1" as failed, "0" as expired, "3" as not found
            m.put("result", "2");
            return m;
        });
        // 会员
        s.on("auto:member_type_list", c -> ok("memberTypeList", copies(st.table("auto_member_types"))));
        s.on("auto:member_type_upgrade_list", c -> {
            Map<String, Object> u = autoUser(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            boolean after = u == null || str(u.get("memberTypeID")).isEmpty();
            for (Map<String, Object> t : st.table("auto_member_types")) {
                if (after) {
                    out.add(copy(t));
                }
                if (u != null && str(t.get("memberTypeID")).equals(str(u.get("memberTypeID")))) {
                    after = true;
                }
            }
            return ok("memberTypeList", out);
        });
        BackendServer.Handler member = c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            u.put("isMember", 1);
            if (!c.get("memberTypeID").isEmpty()) {
                u.put("memberTypeID", c.get("memberTypeID"));
            }
            if (!c.get("businessID").isEmpty()) {
                u.put("businessID", c.get("businessID"));
            }
            return ok();
        };
        s.on("auto:user_member_activate", c -> {
            // 1 activated, 2 no member record for the car, 3 the record is bound to another phone
            Map<String, Object> car = st.first("auto_cars", "carID", c.get("carID"));
            Map<String, Object> owner = car == null ? null : st.first("auto_users", "userID", car.get("userID"));
            Map<String, Object> m = ok();
            if (owner == null) {
                m.put("resultStatus", "2");
            } else if (!str(owner.get("telephone")).equals(c.get("phone"))) {
                m.put("resultStatus", "3");
                m.put("bandPhone", owner.get("telephone"));
            } else {
                owner.put("isMember", 1);
                owner.put("businessID", c.get("businessID"));
                m.put("resultStatus", "1");
            }
            return m;
        });
        s.on("auto:user_member_add", member);
        s.on("auto:user_member_upgrade", member);
        BackendServer.Handler businesses = c -> {
            Map<String, Object> u = autoUser(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> co : st.table("auto_companys")) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("businessID", co.get("businessID"));
                b.put("businessName", co.get("name"));
                b.put("businessLogo", co.get("pic"));
                boolean mine = u != null && str(u.get("businessID")).equals(str(co.get("businessID")));
                b.put("memberNumber", mine ? "VIP" + u.get("userID") : "");
                b.put("memberType", mine ? "会员" : "");
                b.put("memberTypeID", mine ? u.get("memberTypeID") : "");
                b.put("memberCardNum", mine ? userCards(st, u, "1").size() : 0);
                b.put("memberStartDay", mine ? "2024-01-01" : "");
                b.put("memberEndDay", mine ? "2025-12-31" : "");
                b.put("comment", co.get("comment"));
                if (!c.method.equals("business_member_list") || mine) {
                    out.add(b);
                }
            }
            Map<String, Object> m = ok("memberList", out);
            m.put("chooseBusinessList", out);
            return m;
        };
        s.on("auto:business_member_list", businesses);
        s.on("auto:choose_business_list", businesses);
    }

    static Object cardInfo(Store st, Call c) {
        Map<String, Object> card = st.first("auto_cards", "cardID", c.get("cardID"));
        if (card == null) {
            for (Map<String, Object> t : st.table("auto_rights")) {
                for (Map<String, Object> tc : listOf(t.get("card"))) {
                    if (str(tc.get("cardID")).equals(c.get("cardID"))) {
                        card = tc;
                    }
                }
            }
        }
        if (card == null) {
            return fail("卡券不存在");
        }
        Map<String, Object> v = copy(card);
        Map<String, Object> b = st.first("auto_companys", "businessID", card.get("businessID"));
        v.put("businessName", b == null ? "全部门店" : b.get("name"));
        v.putIfAbsent("useList", new ArrayList<>());
        return ok("cardInfo", v);
    }

    private static void registerCards(BackendServer s, final Store st) {
        BackendServer.Handler list = c -> {
            Map<String, Object> u = autoUser(st, c);
            String state = c.get("state").isEmpty() ? c.get("type") : c.get("state");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> card : userCards(st, u, state)) {
                if (!c.get("businessID").isEmpty() && !str(card.get("businessID")).isEmpty()
                        && !c.get("businessID").equals(str(card.get("businessID")))) {
                    continue;
                }
                if (c.method.startsWith("appActivityCard") != "1".equals(str(card.get("activity")))) {
                    continue;
                }
                out.add(card);
            }
            int rows = c.getInt("rows", 0);
            Map<String, Object> m = okList("cardList", page(out, c.getInt("page", 1), rows), out.size(), rows);
            m.put("cards", m.get("cardList"));
            return m;
        };
        s.on("auto:user_card_list", list);
        s.on("auto:business_card_list", list);
        s.on("auto:custom_card_list", list);
        s.on("auto:user_card_receive_list", list);
        s.on("auto:appActivityCard_list", list);
        s.on("auto:get_cards_single", list);
        s.on("auto:user_card_info", c -> cardInfo(st, c));
        s.on("auto:business_card_info", c -> cardInfo(st, c));
        s.on("auto:appActivityCard_info", c -> cardInfo(st, c));
        s.on("auto:custom_card_detail", c -> cardInfo(st, c));
        s.on("auto:get_card_single_info", c -> cardInfo(st, c));
        s.on("auto:get_card_recipient_info", c -> cardInfo(st, c));
        BackendServer.Handler ticket = c -> {
            Map<String, Object> u = autoUser(st, c);
            Map<String, Object> m = ok();
            List<Map<String, Object>> packages = new ArrayList<>();
            int activity = 0;
            int cards = 0;
            if (u != null) {
                for (Map<String, Object> ur : st.where("auto_user_rights", "userID", u.get("userID"))) {
                    packages.add(packageView(st, ur));
                }
                for (Map<String, Object> card : userCards(st, u, "1")) {
                    if ("1".equals(str(card.get("activity")))) {
                        activity++;
                    } else {
                        cards++;
                    }
                }
            }
            m.put("packageNum", packages.size());
            m.put("cardNum", cards);
            m.put("activityCardNum", activity);
            m.put("cardPackageList", packages);
            return m;
        };
        s.on("auto:user_cardTicket_info", ticket);
        s.on("auto:business_cardTicket_info", ticket);
        BackendServer.Handler packages = c -> {
            Map<String, Object> u = autoUser(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            if (u != null) {
                for (Map<String, Object> ur : st.where("auto_user_rights", "userID", u.get("userID"))) {
                    if (c.get("state").isEmpty() || c.get("state").equals(str(ur.get("state")))) {
                        out.add(packageView(st, ur));
                    }
                }
            }
            Map<String, Object> m = ok("packageCardList", out);
            m.put("cardPackageList", out);
            m.put("giftPackages", out);
            return m;
        };
        s.on("auto:user_package_list", packages);
        s.on("auto:business_package_list", packages);
        s.on("auto:user_package_card_list", packages);
        s.on("auto:get_gift_packages", packages);
        BackendServer.Handler pkgInfo = c -> {
            String id = c.get("packageID").isEmpty() ? c.get("packageCardID") : c.get("packageID");
            if (id.isEmpty()) {
                id = c.get("giftPackageID");
            }
            Map<String, Object> ur = st.first("auto_user_rights", "userRightsID", id);
            if (ur == null) {
                return fail("权益不存在");
            }
            Map<String, Object> p = packageView(st, ur);
            Map<String, Object> m = ok("packageCardInfo", p);
            m.put("giftPackage", p);
            m.put("cardPackageInfo", p);
            m.put("cardListPackage", p.get("cardList"));
            return m;
        };
        s.on("auto:user_package_info", pkgInfo);
        s.on("auto:business_package_info", pkgInfo);
        s.on("auto:user_package_card_info", pkgInfo);
        s.on("auto:get_gift_packages_info", pkgInfo);
        s.on("auto:get_card_gift_package_info", pkgInfo);
        BackendServer.Handler count = c -> {
            Map<String, Object> m = ok();
            Map<String, Object> u = autoUser(st, c);
            m.put("count", u == null ? 0 : st.where("auto_user_rights", "userID", u.get("userID")).size());
            return m;
        };
        s.on("auto:get_gift_packages_count", count);
        s.on("auto:get_cards_gift_count", count);
        s.on("auto:get_cards_single_count", count);
        s.on("auto:get_cards_gift_package", c -> {
            Map<String, Object> ur = st.first("auto_user_rights", "userRightsID", c.get("giftPackageID"));
            return ok("cardList", ur == null ? new ArrayList<>() : copies(st.where("auto_cards", "userRightsID", ur.get("userRightsID"))));
        });
        s.on("auto:get_card_projects", c -> ok("projects", new ArrayList<>()));
        s.on("auto:get_card_goods", c -> ok("goods", new ArrayList<>()));
    }

    private static void registerAccount(BackendServer s, final Store st) {
        s.on("auto:search_phone_trader", c -> {
            Map<String, Object> u = st.first("auto_users", "telephone", c.get("telephone"));
            if (u == null) {
                u = st.first("auto_users", "parkUserID", c.get("userID"));
            }
            if (u == null && !c.get("telephone").isEmpty()) {
                // first use of the car-service module: open a member record for this park user
                u = new LinkedHashMap<>();
                u.put("userID", "A" + st.newId());
                u.put("parkUserID", c.get("userID"));
                u.put("telephone", c.get("telephone"));
                Map<String, Object> pu = st.first("park_users", "userID", c.get("userID"));
                u.put("userName", pu == null ? c.get("telephone") : pu.get("userName"));
                u.put("isMember", 0);
                u.put("isPrivilege", 0);
                u.put("integral", 0);
                u.put("redMoney", 0.0);
                u.put("repairID", "");
                u.put("orderType", 0);
                u.put("businessID", "");
                u.put("serviceType", 0);
                u.put("memberTypeID", "");
                u.put("hangMoney", 0.0);
                u.put("withdrawalMoney", 0.0);
                u.put("pullMoney", 0.0);
                u.put("distributionCode", "D" + u.get("userID"));
                u.put("parentCode", "");
                u.put("certificationStatus", "0");
                st.insert("auto_users", u);
            }
            Map<String, Object> m = ok();
            m.put("userID", u == null ? "" : u.get("userID"));
            return m;
        });
        s.on("auto:user_money_info", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> m = ok("userInfo", userInfoView(st, u));
            Map<String, Object> pu = parkUserOf(st, u);
            if (pu != null) {
                m.put("money", round2(balance(pu)));
                m.put("money_recharge", pu.get("money_recharge"));
                m.put("money_give", pu.get("money_give"));
            }
            return m;
        });
        s.on("auto:user_bill_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String ym = c.get("year").isEmpty() ? "" : c.get("year") + "-" + (c.get("month").length() == 1 ? "0" : "") + c.get("month");
            for (Map<String, Object> b : st.where("auto_bills", "userID", c.get("userID"))) {
                // type: -1 all, 1 income, 0 expense (the bill's inCome)
                String type = c.get("type");
                if (!type.isEmpty() && !"-1".equals(type) && !type.equals(str(b.get("inCome")))) {
                    continue;
                }
                if (!ym.isEmpty() && !c.get("month").isEmpty() && !str(b.get("addDatetime")).startsWith(ym)) {
                    continue;
                }
                // as the bill lists read a service bill: its kind (the category, so the note and
                // the H5 detail), the sign (billType 1 is income) and the time
                Map<String, Object> v = copy(b);
                v.put("billKind", b.get("type"));
                v.put("billType", b.get("inCome"));
                v.put("addDatetimeStr", b.get("addDatetime"));
                out.add(v);
            }
            int rows = c.getInt("rows", 0);
            return okList("billList", page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        // 佣金
        s.on("auto:myCommission", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> m = ok();
            m.put("hangMoney", u.get("hangMoney"));
            m.put("withdrawalMoney", u.get("withdrawalMoney"));
            m.put("pullMoney", u.get("pullMoney"));
            m.put("money", round2(num(u.get("hangMoney")) + num(u.get("withdrawalMoney")) + num(u.get("pullMoney"))));
            m.put("distributionCode", u.get("distributionCode"));
            return m;
        });
        s.on("auto:getWithdrawalMoney", c -> {
            Map<String, Object> u = autoUser(st, c);
            Map<String, Object> m = ok();
            m.put("withdrawalMoney", u == null ? 0 : u.get("withdrawalMoney"));
            m.put("withdrawalAccount", u == null ? "" : u.get("aliAccount"));
            return m;
        });
        s.on("auto:myCommissionList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> u = autoUser(st, c);
            // month 0: the whole year
            String ym = c.get("commissionYear") + ("0".equals(c.get("commissionMonth")) ? ""
                    : "-" + (c.get("commissionMonth").length() == 1 ? "0" : "") + c.get("commissionMonth"));
            for (Map<String, Object> r : st.where("auto_commissions", "userID", u == null ? "" : u.get("userID"))) {
                String type = c.get("commissionType");
                if (!type.isEmpty() && !"0".equals(type) && !type.equals(str(r.get("commissionType")))) {
                    continue;
                }
                if (!c.get("commissionYear").isEmpty() && !c.get("commissionMonth").isEmpty()
                        && !str(r.get("commissionTime")).startsWith(ym)) {
                    continue;
                }
                out.add(copy(r));
            }
            int rows = c.getInt("rows", 0);
            return okList("commissionList", page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("auto:myRelationship", c -> {
            Map<String, Object> u = autoUser(st, c);
            List<Map<String, Object>> out = copies(st.where("auto_relationships", "userID", u == null ? "" : u.get("userID")));
            if (u != null) {
                for (Map<String, Object> f : st.where("auto_users", "parentCode", u.get("distributionCode"))) {
                    boolean listed = false;
                    for (Map<String, Object> r : out) {
                        listed |= str(r.get("Tel")).equals(str(f.get("telephone")));
                    }
                    if (!listed) {
                        Map<String, Object> r = new LinkedHashMap<>();
                        r.put("Tel", f.get("telephone"));
                        r.put("CreatedTime", f.containsKey("boundTime") ? f.get("boundTime") : "");
                        out.add(r);
                    }
                }
            }
            int rows = c.getInt("rows", 0);
            return okList("relationshipList", page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("auto:withdrawalAudit", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            if (!"1".equals(str(u.get("certificationStatus")))) {
                return fail("请先完成实名认证");
            }
            double amount = num(c.get("applyAmount"), 0);
            if (amount <= 0 || amount > num(u.get("withdrawalMoney")) + 1e-6) {
                return fail("可提现佣金不足");
            }
            u.put("withdrawalMoney", round2(num(u.get("withdrawalMoney")) - amount));
            u.put("pullMoney", round2(num(u.get("pullMoney")) + amount));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("commissionID", "CO" + st.newId());
            r.put("userID", u.get("userID"));
            r.put("commissionName", "佣金提现");
            r.put("commissionMoney", -amount);
            r.put("commissionTime", now());
            r.put("commissionAccount", c.get("withdrawalAccount"));
            r.put("commissionType", "2");
            r.put("tel", u.get("telephone"));
            st.table("auto_commissions").add(0, r);
            return ok();
        });
        s.on("auto:IsCertificate", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            // status 1: certified, 0: not yet (the app reads the status alone)
            Map<String, Object> m = "1".equals(str(u.get("certificationStatus"))) ? ok() : fail("未实名认证");
            m.put("name", u.get("name"));
            m.put("identityCard", u.get("identityCard"));
            m.put("identityCardUrl", u.get("identityCardUrl"));
            m.put("certificationStatus", u.get("certificationStatus"));
            m.put("tel", u.get("telephone"));
            m.put("aliAccount", u.get("aliAccount"));
            return m;
        });
        s.on("auto:IdentityCertificate", c -> {
            Map<String, Object> u = autoUser(st, c);
            if (u == null) {
                return fail("用户不存在");
            }
            if (c.get("name").isEmpty() || c.get("identitycard").length() < 15) {
                return fail("请填写正确的姓名和身份证号");
            }
            u.put("name", c.get("name"));
            u.put("identityCard", c.get("identitycard"));
            u.put("identityCardUrl", c.get("identitycardUrl"));
            u.put("aliAccount", c.get("aliaccount"));
            u.put("certificationStatus", "1");
            return ok();
        });
        s.on("auto:getdistributionCode", c -> {
            Map<String, Object> u = autoUser(st, c);
            Map<String, Object> m = ok();
            m.put("distributionCode", u == null ? "" : u.get("distributionCode"));
            m.put("url", "/park/htmls/shareAllLifeRights.html?code=" + (u == null ? "" : u.get("distributionCode"))
                    + "&rightsID=" + c.get("rightsID"));
            return m;
        });
        s.on("auto:setDistributionRelationship", c -> {
            Map<String, Object> u = autoUser(st, c);
            Map<String, Object> parent = st.first("auto_users", "distributionCode", c.get("distributionCode"));
            if (u == null || parent == null || parent == u) {
                return fail("邀请码无效");
            }
            if (!str(u.get("parentCode")).isEmpty()) {
                return fail("您已绑定过邀请人");
            }
            u.put("parentCode", c.get("distributionCode"));
            u.put("boundTime", now());
            return ok();
        });
        s.on("auto:subCode", c -> ok());
    }

    private static void registerAgency(BackendServer s, final Store st) {
        s.on("auto:auto_rescue_exist", c -> {
            Map<String, Object> m = ok();
            Map<String, Object> r = null;
            for (Map<String, Object> x : st.where("auto_rescues", "carID", c.get("carID"))) {
                if (num(x.get("state")) < 3) {
                    r = x;
                }
            }
            m.put("rescueID", r == null ? "" : r.get("rescueID"));
            m.put("count", r == null ? 0 : 1);
            return m;
        });
        s.on("auto:auto_rescue_apply", c -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("rescueID", "RS" + st.newId());
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                r.put(e.getKey(), e.getValue());
            }
            Map<String, Object> co = st.first("auto_companys", "companyID", c.get("companyID"));
            if (co == null) {
                return fail("门店不存在");
            }
            r.put("companyID", co.get("companyID"));
            r.put("companyName", co.get("name"));
            r.put("companyLatng", co.get("lng") + "," + co.get("lat"));
            r.put("rescueLatng", c.get("latng"));
            r.put("state", 0);
            st.insert("auto_rescues", r);
            Map<String, Object> m = ok();
            m.put("rescueID", r.get("rescueID"));
            return m;
        });
        s.on("auto:auto_rescue_detail", c -> {
            Map<String, Object> r = st.first("auto_rescues", "rescueID", c.get("rescueID"));
            if (r == null) {
                return fail("救援记录不存在");
            }
            Map<String, Object> m = ok("rescueInfo", copy(r));
            m.put("carInfo", copy(st.first("auto_cars", "carID", r.get("carID"))));
            return m;
        });
        s.on("auto:auto_driver_type", c -> ok("driverType", new ArrayList<>()));
        s.on("auto:common_insurance_list", c -> ok("insuranceList", copies(st.table("auto_insurances"))));
        s.on("auto:get_insuranceType", c -> ok("insuranceTypeList", copies(st.table("auto_insurances"))));
        s.on("auto:insurance_material", c -> {
            Map<String, Object> m = ok();
            m.put("material", "行驶证、身份证、上年度保单");
            return m;
        });
        BackendServer.Handler appoint = c -> {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("orderID", "CK" + st.newId());
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                o.put(e.getKey(), e.getValue());
            }
            boolean insurance = c.method.startsWith("insurance");
            o.put("type", insurance ? "BX" : "NJ");
            o.put("typeName", insurance ? "车险预约" : "年检预约");
            Map<String, Object> co = st.first("auto_companys", "companyID", c.get("companyID"));
            o.put("companyName", co == null ? "" : co.get("name"));
            o.put("appointTime", c.get("appointTime_begin") + "-" + c.get("appointTime_end"));
            o.put("state", 0);
            st.insert("auto_check_orders", o);
            Map<String, Object> m = ok();
            m.put("appointID", o.get("orderID"));
            return m;
        };
        s.on("auto:car_check_add", appoint);
        s.on("auto:insurance_appoint_add", appoint);
        s.on("auto:order_list_check", c -> {
            List<Map<String, Object>> all = copies(st.where("auto_check_orders", "userID", c.get("userID")));
            int rows = c.getInt("rows", 0);
            return okList("checkOrderList", page(all, c.getInt("page", 1), rows), all.size(), rows);
        });
        s.on("auto:change_order_check", c -> {
            Map<String, Object> o = st.first("auto_check_orders", "orderID", c.get("orderID"));
            if (o == null) {
                return fail("预约不存在");
            }
            appointTime(o, c);
            return ok();
        });
        s.on("auto:cancel_order_check", c -> {
            Map<String, Object> o = st.first("auto_check_orders", "orderID", c.get("orderID"));
            if (o == null) {
                return fail("预约不存在");
            }
            o.put("state", 3);
            return ok();
        });
        // violations, on the outside host the code names (reached through the http proxy setting)
        s.on("v.juhe.cn:carPre", c -> {
            Map<String, Object> m = juhe();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("city_code", "GD_SZ");
            r.put("engine", "1");
            r.put("engineno", "6");
            r.put("classa", "1");
            r.put("classno", "6");
            m.put("result", r);
            return m;
        });
        s.on("v.juhe.cn:query", c -> {
            Map<String, Object> m = juhe();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("province", "GD");
            r.put("city", c.get("city"));
            r.put("hphm", c.get("hphm"));
            r.put("hpzl", c.get("hpzl"));
            List<Map<String, Object>> lists = new ArrayList<>();
            for (Map<String, Object> v : st.where("auto_violations", "hphm", c.get("hphm"))) {
                lists.add(copy(v));
            }
            r.put("lists", lists);
            m.put("result", r);
            return m;
        });
    }

    static Map<String, Object> juhe() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultcode", "200");
        m.put("reason", "查询成功");
        m.put("error_code", 0);
        return m;
    }

    private static void registerOutside(BackendServer s, final Store st) {
        // a store's quote sheet (on the merchant server a chat message names)
        s.on("inquiry_getInquiryState", c -> {
            Map<String, Object> q = st.first("auto_inquiries", "inquiryID", c.get("inquiryID"));
            if (q == null) {
                return fail("报价单不存在");
            }
            Map<String, Object> m = ok();
            m.put("inquiryState", str(q.get("inquiryState")));
            return m;
        });
        s.on("inquiry_offerInfo", c -> {
            Map<String, Object> q = st.first("auto_inquiries", "inquiryID", c.get("inquiryID"));
            if (q == null) {
                return fail("报价单不存在");
            }
            Map<String, Object> m = ok();
            m.putAll(q);
            double goods = 0;
            for (Map<String, Object> a : listOf(q.get("accessoriesOfferList"))) {
                goods += num(a.get("price")) * num(a.get("accessoriesNum"));
            }
            double work = 0;
            for (Map<String, Object> p : listOf(q.get("pojectOfferList"))) {
                work += num(p.get("projectMoney")) * num(p.get("projectNum"));
            }
            m.put("totalGoodsAmount", round2(goods));
            m.put("totalProjectAmount", round2(work));
            m.put("totalAmount", round2(goods + work));
            m.put("repairTotalAmount", round2(goods + work + num(q.get("freightAmount")) - num(q.get("repairTotalDeductAmount"))));
            return m;
        });
        s.on("inquiry_carInfo", c -> ok("carInfo", copy(st.first("auto_cars", "carID", c.get("carID")))));
        // confirmType 2 not repaired, 3 confirmed: either way the sheet is answered
        s.on("inquiry_offerConfirm", c -> {
            Map<String, Object> q = st.first("auto_inquiries", "inquiryID", c.get("inquiryID"));
            if (q == null) {
                return fail("报价单不存在");
            }
            q.put("confirmType", c.get("confirmType"));
            q.put("isConfirm", "0");
            return ok();
        });
        // mall
        s.on("mall:GetHXFStoreProductList", c -> mallOk(mallProducts(st, "")));
        s.on("mall:GetRecommendCategoryList", c -> mallOk(copies(st.table("auto_mall_categories"))));
        s.on("mall:GetRecommendProductList", c -> mallOk(page(mallProducts(st, c.get("CategoryId")),
                c.getInt("pageNo", 1), c.getInt("pageSize", 0))));
        s.on("mall:subCode", c -> ok());
        // the mall's answer: "success" and "data", a JSON text whose jumpUrl is the Alipay order
        // string, or for WeChat the JSON text of the pay request
        s.on("mall:GetPayUrl", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            Map<String, Object> jump = new LinkedHashMap<>();
            if (c.get("pmtid").contains("WeiXin")) {
                Map<String, Object> r = new LinkedHashMap<>();
                // The WeChat pay request the mall's jumpUrl carries is built from the ids with a
                // fixed appid and partnerid and a sign that is not computed over the fields, as
                // WeChat Pay's is.
                r.put("appid", "wx-stand-in");
                r.put("partnerid", "0000000000");
                r.put("prepayid", "wx" + c.get("ids"));
                r.put("noncestr", "n" + c.get("ids"));
                r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                r.put("package", "Sign=WXPay");
                r.put("sign", "sign-" + c.get("ids"));
                jump.put("jumpUrl", new Gson().toJson(r));
            } else {
                // An unsigned Alipay order string, unlike the signed one an Alipay app payment
                // needs. No order or payment row is written for the mall.
                jump.put("jumpUrl", "app_id=stand-in&out_trade_no=" + c.get("ids"));
            }
            m.put("data", new Gson().toJson(jump));
            return m;
        });
        // IM accounts and do-not-disturb
        s.on("im:RegisterUser", c -> imOk(c.get("Identifier")));
        s.on("im:SetDisturbStatus", c -> {
            Map<String, Object> row = st.first("im_disturb", "key", c.get("GroupId") + "/" + c.get("Member_Account"));
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("key", c.get("GroupId") + "/" + c.get("Member_Account"));
                st.insert("im_disturb", row);
            }
            row.put("status", c.get("DisturbStatus"));
            return imOk(Boolean.parseBoolean(str(row.get("status"))));
        });
        s.on("im:GetDisturbStatus", c -> {
            Map<String, Object> row = st.first("im_disturb", "key", c.get("GroupId") + "/" + c.get("Member_Account"));
            return imOk(row != null && Boolean.parseBoolean(str(row.get("status"))));
        });
        // certificate OCR: this stand-in reads no photo; it answers with the sample document of
        // that kind and side kept in auto_ocr_samples
        BackendServer.Handler ocr = c -> {
            String side = c.get("configure").contains("back") ? "back" : "face";
            for (Map<String, Object> r : st.where("auto_ocr_samples", "kind", c.method)) {
                if (side.equals(str(r.get("side")))) {
                    Map<String, Object> m = copy(r);
                    m.put("success", true);
                    return m;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", false);
            return m;
        };
        s.on("ocr:vehicle", ocr);
        s.on("ocr:driver_license", ocr);
        s.on("ocr:idcard", ocr);
        s.on("face:reg", c -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", c.get("uid"));
            row.put("group_id", c.get("group_id"));
            row.put("addDatetime", now());
            st.insert("face_users", row);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("error_code", 0);
            m.put("error_msg", "SUCCESS");
            m.put("log_id", Long.parseLong(st.newId()));
            return m;
        });
        s.on("face:verify", c -> {
            boolean known = st.first("face_users", "uid", c.get("uid")) != null;
            Map<String, Object> m = new LinkedHashMap<>();
            // Any uid enrolled through face:reg scores 95 and any other uid fails, and no picture
            // sent with the request is read. A face verification service compares the face in the
            // sent image with the enrolled one.
            m.put("error_code", known ? 0 : 222202);
            m.put("error_msg", known ? "SUCCESS" : "pic not has face");
            List<Object> scores = new ArrayList<>();
            scores.add(known ? 95.0 : 0.0);
            m.put("result", scores);
            return m;
        });
    }

    /** The mall's envelope: "success" and "data" (with the stand-in's own "status"). */
    static Map<String, Object> mallOk(Object data) {
        Map<String, Object> m = ok("data", data);
        m.put("success", true);
        return m;
    }

    /** The mall's products (of one category, or all), each page at the stand-in's own address. */
    static List<Map<String, Object>> mallProducts(Store st, String category) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : st.table("auto_mall_products")) {
            if (category.isEmpty() || category.equals(str(p.get("CategoryId")))) {
                Map<String, Object> v = copy(p);
                v.put("ProductURL", ParkApi.pageUrl(str(p.get("ProductURL")).replaceFirst("^/", "")));
                out.add(v);
            }
        }
        return out;
    }

    static Map<String, Object> imOk(Object results) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", 100);
        m.put("Message", "成功");
        m.put("Results", results);
        return m;
    }
}
