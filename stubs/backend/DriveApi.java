/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the drive module (car rental
 * server under /drive, its H5 pages), answered in its own envelope: "Status" (100 = success),
 * "Message" and "Results".
 *
 * Tables (seed.json, prefix drive_): rental points, car types (with their billing rules), cars,
 * users (keyed by CustomerInfoOID, the park user id: certification, deposits, identity), deposit
 * amounts and records, coupons, activities, ads, system settings, messages, invoices, orders, car
 * commands, bills, areas, violations, companies (members and invitations, use-car applications),
 * breach-fee rates. Order states follow the app's lists: 1 预定中, 2 租赁中, 3 待支付, 4 已取消,
 * 6 已完成, 7 待评价.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Store;

import static backend.AutoApi.copies;
import static backend.AutoApi.copy;
import static backend.AutoApi.meters;
import static backend.AutoApi.now;
import static backend.AutoApi.num;
import static backend.AutoApi.page;
import static backend.AutoApi.round2;
import static backend.AutoApi.str;

final class DriveApi {

    private DriveApi() {
    }

    static Map<String, Object> okd(Object results) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", 100);
        m.put("Message", "成功");
        m.put("Results", results);
        return m;
    }

    static Map<String, Object> okd(Object results, int total, int rows) {
        Map<String, Object> m = okd(results);
        m.put("MaxPage", AutoApi.maxpage(total, rows));
        m.put("totalCount", total);
        return m;
    }

    static Map<String, Object> faild(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", 101);
        m.put("Message", message);
        m.put("Results", null);
        return m;
    }

    static Map<String, Object> state(int auditState, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("AuditState", auditState);
        r.put("AuditMsg", msg);
        return okd(r);
    }

    static String uid(Call c) {
        String id = c.get("CustomerInfoOID");
        if (id.isEmpty()) {
            id = c.get("UserID");
        }
        if (id.isEmpty()) {
            id = c.get("Userid");
        }
        return id.isEmpty() ? c.get("userID") : id;
    }

    /** The rental record of the user, opened on first use for a park user. */
    static Map<String, Object> user(Store st, String id) {
        Map<String, Object> u = st.first("drive_users", "CustomerInfoOID", id);
        if (u == null && !id.isEmpty() && st.first("park_users", "userID", id) != null) {
            Map<String, Object> pu = st.first("park_users", "userID", id);
            u = new LinkedHashMap<>();
            u.put("CustomerInfoOID", id);
            u.put("AuditState", 0);
            u.put("AuditMsg", "");
            u.put("RealName", "");
            u.put("IDCard", "");
            u.put("UserName", pu.get("userName"));
            u.put("Mobile", pu.get("telephone"));
            u.put("TimeSharingDeposit", 0.0);
            u.put("TimeSharingDepositState", "0");
            u.put("ShortDeposit", 0.0);
            u.put("OtherDepositsState", "0");
            u.put("LongRentDeposit", 0.0);
            u.put("LongRentDepositState", "0");
            u.put("IsFacerecognition", 0);
            u.put("UserSIdentity", 1);
            st.insert("drive_users", u);
        }
        return u;
    }

    static Map<String, Object> pointView(Store st, Map<String, Object> p, String lng, String lat) {
        Map<String, Object> v = copy(p);
        int n = 0;
        for (Map<String, Object> car : st.where("drive_cars", "NetConfOID", p.get("NetConfOID"))) {
            if (num(car.get("State")) == 0) {
                n++;
            }
        }
        v.put("CarCount", n);
        double x = num(lng, 0);
        double y = num(lat, 0);
        if (x != 0 || y != 0) {
            v.put("Distance", Math.round(meters(x, y, num(p.get("NetLongitude")), num(p.get("NetLatitude")))));
        }
        return v;
    }

    static Map<String, Object> rule(Store st, String carType, String leaseType) {
        Map<String, Object> t = st.first("drive_car_types", "CarTypeOID", carType);
        if (t == null) {
            t = st.table("drive_car_types").get(0);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        String lt = leaseType.isEmpty() ? "1" : leaseType;
        r.put("BillingRulesOID", t.get("CarTypeOID") + "-" + lt);
        r.put("LeaseType", lt);
        for (String k : new String[]{"NoPaySinglePrice", "NoPayHourPrice", "NoPayTopPrice", "StartPrice", "DayTop",
                "DrivingPrice", "StopPrice", "MileageCharging", "MinuteBilling", "DailyRents", "MonthlyRent"}) {
            r.put(k, t.get(k));
        }
        return r;
    }

    static Date parse(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s.trim());
            } catch (ParseException | RuntimeException ignored) {
                // next form
            }
        }
        return null;
    }

    static String seconds(String time) {
        Date d = parse(time);
        return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    /** The bill of a rental from its type's rules: minutes for hourly rent, days or months otherwise. */
    static Map<String, Object> bill(Store st, String carType, String leaseType, String begin, String end,
                                    double reliefTime, boolean noPaySingle) {
        Map<String, Object> r = rule(st, carType, leaseType);
        Date b = parse(begin);
        Date e = end.isEmpty() ? new Date() : parse(end);
        if (b == null) {
            b = new Date();
        }
        if (e == null || e.before(b)) {
            e = b;
        }
        double minutes = Math.ceil((e.getTime() - b.getTime()) / 60000.0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("BillingRulesOID", r.get("BillingRulesOID"));
        m.put("BeginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(b));
        m.put("EndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(e));
        double total;
        String lt = str(r.get("LeaseType"));
        if ("1".equals(lt)) {
            double charged = Math.max(0, minutes - reliefTime);
            double days = Math.floor(charged / 1440);
            double rest = charged - days * 1440;
            double dayTop = num(r.get("DayTop"));
            double restCharge = Math.min(rest * num(r.get("MinuteBilling")), dayTop);
            total = Math.max(num(r.get("StartPrice")), days * dayTop + restCharge);
            m.put("MinuteCharge", round2(restCharge));
            m.put("DayTopCharge", round2(days * dayTop));
            m.put("StartCharge", num(r.get("StartPrice")));
            m.put("MinuteChargeStr", num(r.get("MinuteBilling")) + "元/分钟");
            m.put("DayTop", dayTop);
            m.put("ReliefTime", Math.min(reliefTime, minutes));
            if (noPaySingle) {
                total += num(r.get("NoPaySinglePrice"));
                m.put("NoPaySingleCharge", num(r.get("NoPaySinglePrice")));
            }
        } else if ("3".equals(lt)) {
            double months = Math.max(1, Math.ceil(minutes / (1440 * 30)));
            total = months * num(r.get("MonthlyRent"));
            m.put("MonthCharge", total);
            m.put("MonthChargeStr", num(r.get("MonthlyRent")) + "元/月");
        } else {
            double days = Math.max(1, Math.ceil(minutes / 1440));
            total = days * num(r.get("DailyRents"));
            m.put("DayCharge", total);
            m.put("DayChargeStr", num(r.get("DailyRents")) + "元/天");
        }
        m.put("TotalTime", minutes);
        m.put("TotalKilometres", 0.0);
        m.put("ReliefKilometres", 0.0);
        m.put("MileageCharge", 0.0);
        m.put("MileageChargeStr", num(r.get("MileageCharging")) + "元/公里");
        m.put("Totalmileage", "0");
        m.put("Total", round2(total));
        m.put("ReliefTotal", 0.0);
        m.put("StartEndTimeStr", m.get("BeginTime") + " 至 " + m.get("EndTime"));
        return m;
    }

    static Map<String, Object> carView(Store st, Map<String, Object> car) {
        return car == null ? null : copy(car);
    }

    static Map<String, Object> orderView(Store st, Map<String, Object> o) {
        Map<String, Object> v = copy(o);
        Map<String, Object> g = st.first("drive_points", "NetConfOID", o.get("GetCarPointOID"));
        Map<String, Object> b = st.first("drive_points", "NetConfOID", o.get("BackCarPointOID"));
        v.put("GetCarPoint", g == null ? null : pointView(st, g, "", ""));
        v.put("BackCarPoint", b == null ? null : pointView(st, b, "", ""));
        Map<String, Object> car = st.first("drive_cars", "CarID", o.get("CarID"));
        Map<String, Object> type = st.first("drive_car_types", "CarTypeOID", o.get("CarType"));
        Map<String, Object> info = car != null ? copy(car) : type == null ? null : copy(type);
        v.put("CarTypeInfo", info);
        int status = (int) num(o.get("OrderStatus"));
        if (status == 2 && "1".equals(str(o.get("LeaseType")))) {
            v.put("CalculateBillingResult", bill(st, str(o.get("CarType")), "1", str(o.get("GetCarTime")), "", 0, false));
        } else if (status == 1 || status == 2) {
            // a booked rental, waiting for pick-up or in use: the bill of its booked term (its rules are sent back at pick-up and return)
            v.put("CalculateBillingResult", bill(st, str(o.get("CarType")), str(o.get("LeaseType")), str(o.get("BeginTime")), str(o.get("EndTime")), 0, false));
        }
        Date begin = parse(str(o.get("GetCarTime")));
        if (begin != null && status == 2) {
            v.put("TotalUsingTime", Math.ceil((System.currentTimeMillis() - begin.getTime()) / 60000.0));
            v.put("Time", System.currentTimeMillis() - begin.getTime());
        }
        Date end = parse(str(o.get("EndTime")));
        if (end != null) {
            v.put("TotalRemainingTime", Math.max(0, Math.ceil((end.getTime() - System.currentTimeMillis()) / 60000.0)));
        }
        v.put("IsLease", Boolean.TRUE.equals(o.get("IsLease")));
        return v;
    }

    /**
     * The breach fee of cancelling a paid booking: its rent times the rate for 24 hours or more
     * before pick-up (Over24HourPercent) or for less (NoOver24HourPercent).
     */
    static double breakContract(Store st, Map<String, Object> o) {
        Map<String, Object> rates = st.table("drive_cancel_config").get(0);
        Date begin = parse(str(o.get("BeginTime")));
        boolean early = begin != null && begin.getTime() - System.currentTimeMillis() >= 24L * 3600 * 1000;
        double rate = num(rates.get(early ? "Over24HourPercent" : "NoOver24HourPercent"));
        return num(o.get("PayStatus")) == 1 ? round2(num(o.get("ActualPayment")) * rate) : 0.0;
    }

    static void freeCar(Store st, Map<String, Object> o, String pointID) {
        Map<String, Object> car = st.first("drive_cars", "CarID", o.get("CarID"));
        if (car == null) {
            return;
        }
        car.put("State", 0);
        car.put("OrderID", "");
        Map<String, Object> p = st.first("drive_points", "NetConfOID", pointID.isEmpty() ? o.get("BackCarPointOID") : pointID);
        if (p != null) {
            car.put("NetConfOID", p.get("NetConfOID"));
            car.put("NetName", p.get("NetName"));
            car.put("Longitude", num(p.get("NetLongitude")));
            car.put("Latitude", num(p.get("NetLatitude")));
        }
    }

    static void takeCar(Store st, Map<String, Object> o) {
        Map<String, Object> car = st.first("drive_cars", "CarID", o.get("CarID"));
        if (car != null) {
            car.put("State", 1);
            car.put("OrderID", o.get("OrderID"));
        }
    }

    static void useCoupon(Store st, String cardID) {
        Map<String, Object> cv = st.first("drive_card_vouchers", "CardObjOID", cardID);
        if (cv != null) {
            cv.put("CardState", "1");
            cv.put("CardStateName", "已使用");
            cv.put("UseTime", now());
        }
    }

    /** After an order is paid: upfront rent waits for pick-up, a settled return waits for a review. */
    static void orderPaid(Store st, Map<String, Object> o, int payType) {
        o.put("PayStatus", 1);
        o.put("PayType", payType);
        o.put("TradingTime", now());
        o.put("PaidNum", "1");
        if (num(o.get("Returned")) == 1) {
            o.put("OrderStatus", 7);
        } else if (num(o.get("OrderStatus")) == 3) {
            o.put("OrderStatus", 1);
        }
        Map<String, Object> last = st.first("drive_orders", "OrderID", o.get("LastOrderID"));
        if (last != null) {
            Date end = parse(str(last.get("EndTime")));
            if (end != null) {
                last.put("EndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        new Date(end.getTime() + (long) num(o.get("UseDayTotal")) * 24L * 3600 * 1000)));
                last.put("BackTime", last.get("EndTime"));
            }
            o.put("OrderStatus", 6);
        }
        useCoupon(st, str(o.get("CardID")));
    }

    static void driveBill(Store st, String userID, double money, String note, String orderID) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("billID", "DB" + st.newId());
        b.put("CustomerInfoOID", userID);
        b.put("inCome", 0);
        b.put("money", round2(money));
        b.put("type", 20);
        b.put("infoID", orderID);
        b.put("note", note);
        b.put("addDatetime", now());
        st.table("drive_bills").add(0, b);
    }

    static Map<String, Object> newOrder(Store st, Call c, String status) {
        Map<String, Object> o = new LinkedHashMap<>();
        String id = "DO" + st.newId();
        o.put("OrderID", id);
        o.put("OrderNo", "HXJ" + AutoApi.stamp() + id.substring(2));
        o.put("CustomerInfoOID", uid(c));
        Map<String, Object> car = st.first("drive_cars", "CarID", c.get("CarID"));
        if (car == null && !c.get("PlateNumber").isEmpty()) {
            car = st.first("drive_cars", "LicensePlateNo", c.get("PlateNumber"));
        }
        String carType = c.get("CarType").isEmpty() && car != null ? str(car.get("CarTypeOID")) : c.get("CarType");
        Map<String, Object> type = st.first("drive_car_types", "CarTypeOID", carType);
        o.put("CarID", car == null ? "" : car.get("CarID"));
        o.put("PlateNumber", car == null ? "" : car.get("LicensePlateNo"));
        o.put("CarType", carType);
        o.put("OrderName", type == null ? "" : type.get("CarTypeName"));
        String lease = c.get("LeaseholdType").isEmpty() ? c.get("LeaseType") : c.get("LeaseholdType");
        o.put("LeaseType", (int) num(lease.isEmpty() ? "1" : lease, 1));
        o.put("UseType", c.getInt("UseType", 0));
        o.put("OrderType", 1);
        o.put("OrderStatus", Integer.parseInt(status));
        o.put("PayStatus", 0);
        o.put("PayType", 0);
        o.put("GetCarPointOID", c.get("GetCarPoint").isEmpty() && car != null ? car.get("NetConfOID") : c.get("GetCarPoint"));
        o.put("BackCarPointOID", c.get("BackCarPoint").isEmpty() ? o.get("GetCarPointOID") : c.get("BackCarPoint"));
        // times as the app reads them (yyyy-MM-dd HH:mm:ss), whatever form was sent
        String begin = c.get("BeginTime").isEmpty() ? now() : seconds(c.get("BeginTime"));
        o.put("BeginTime", begin);
        o.put("GetCarTime", seconds(c.get("GetCarTime")));
        int days = c.getInt("UseDayTotal", 0);
        o.put("UseDayTotal", days);
        Date b = parse(begin);
        o.put("EndTime", b == null || days <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                new Date(b.getTime() + ("3".equals(lease) ? 30L : 1L) * days * 24L * 3600 * 1000)));
        o.put("BackTime", o.get("EndTime"));
        o.put("OrderTime", now());
        o.put("TradingTime", "");
        o.put("Total", num(c.get("Total"), 0));
        o.put("ActualPayment", num(c.get("ActualPayment"), num(c.get("Total"), 0)));
        o.put("Preferential", round2(num(c.get("Total"), 0) - num(c.get("ActualPayment"), num(c.get("Total"), 0))));
        o.put("OrderAmount", num(c.get("Total"), 0));
        o.put("BreakContract", 0.0);
        o.put("CardID", c.get("CardID"));
        o.put("BillingRulesOID", c.get("BillingRulesID"));
        o.put("NoPay", "true".equals(c.get("NoPay")));
        o.put("IsChargingLine", "true".equals(c.get("IsChargingLine")));
        o.put("HaveCarManPic", c.get("CarManPic").isEmpty() ? 0 : 1);
        o.put("CarManPic", c.get("CarManPic"));
        o.put("ReturnPic", "");
        o.put("Returned", 0);
        o.put("EvaluatedNum", "0");
        o.put("PaidNum", "0");
        o.put("PaymentCode", "1");
        o.put("LastOrderID", c.get("LastOrderID"));
        return o;
    }

    static void register(BackendServer s) {
        final Store st = s.store;
        registerMap(s, st);
        registerOrders(s, st);
        registerUser(s, st);
        registerMore(s, st);
    }

    private static void registerMap(BackendServer s, final Store st) {
        BackendServer.Handler points = c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String name = c.get("NetPointname");
            for (Map<String, Object> p : st.table("drive_points")) {
                if (!name.isEmpty() && !str(p.get("NetName")).contains(name) && !str(p.get("NetAddress")).contains(name)) {
                    continue;
                }
                if (!c.get("Area").isEmpty() && !str(p.get("Area")).contains(c.get("Area")) && !c.get("Area").contains(str(p.get("Area")))) {
                    continue;
                }
                out.add(pointView(st, p, c.get("Longitude"), c.get("Latitude")));
            }
            out.sort((a, b) -> Double.compare(num(a.get("Distance")), num(b.get("Distance"))));
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        };
        s.on("drive:NetConfigs", points);
        s.on("drive:NetConfigsForSearch", points);
        s.on("drive:IsInNetPoint", c -> {
            // from the position the car reports: inside the chosen point (isArea), else the point
            // it stands in (offered instead), else none (a blank point)
            Map<String, Object> car = st.first("drive_cars", "CarID", c.get("CarID"));
            if (car == null) {
                return faild("车辆不存在");
            }
            Map<String, Object> in = null;
            for (Map<String, Object> p : st.table("drive_points")) {
                double d = meters(num(car.get("Longitude")), num(car.get("Latitude")), num(p.get("NetLongitude")), num(p.get("NetLatitude")));
                if (d <= 500 && (in == null || c.get("NetConfOID").equals(str(p.get("NetConfOID"))))) {
                    in = p;
                }
            }
            Map<String, Object> v = in == null ? new LinkedHashMap<String, Object>() : pointView(st, in, "", "");
            v.put("isArea", in != null && c.get("NetConfOID").equals(str(in.get("NetConfOID"))));
            return okd(v);
        });
        s.on("drive:CarTypes", c -> okd(copies(st.table("drive_car_types"))));
        s.on("drive:Cars", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String lease = c.get("LeaseType");
            for (Map<String, Object> car : st.table("drive_cars")) {
                if (num(car.get("State")) != 0) {
                    continue;
                }
                if (!c.get("NetConfOID").isEmpty() && !c.get("NetConfOID").equals(str(car.get("NetConfOID")))) {
                    continue;
                }
                if (!lease.isEmpty() && !"0".equals(lease) && !str(car.get("LeaseTypes")).contains(lease)) {
                    continue;
                }
                out.add(carView(st, car));
            }
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("drive:Car", c -> {
            Map<String, Object> car = st.first("drive_cars", "CarID", c.get("CarID"));
            if (car == null && !c.get("NetConfOID").isEmpty()) {
                for (Map<String, Object> x : st.where("drive_cars", "NetConfOID", c.get("NetConfOID"))) {
                    if (car == null && num(x.get("State")) == 0) {
                        car = x;
                    }
                }
            }
            return car == null ? faild("车辆不存在") : okd(carView(st, car));
        });
        s.on("drive:LicensePlateNoCar", c -> {
            String plate = c.get("LicensePlateNo").replace(" ", "");
            for (Map<String, Object> car : st.table("drive_cars")) {
                if (str(car.get("LicensePlateNo")).replace(" ", "").equalsIgnoreCase(plate)) {
                    return num(car.get("State")) == 0 ? okd(carView(st, car)) : faild("该车辆正在使用中");
                }
            }
            return faild("未找到该车辆");
        });
        s.on("drive:Endorsement", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : st.where("drive_violations", "CustomerInfoOID", uid(c))) {
                if (c.get("DealState").isEmpty() || "-1".equals(c.get("DealState")) || c.get("DealState").equals(str(v.get("DealState")))) {
                    out.add(copy(v));
                }
            }
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("drive:Citys", c -> okd(copies(st.table("drive_areas"))));
        s.on("drive:SysConfs", c -> okd(copies(st.table("drive_sysconfs"))));
        s.on("drive:AdvertisingConfigs", c -> okd(copies(st.table("drive_ads"))));
    }

    private static void registerOrders(BackendServer s, final Store st) {
        s.on("drive:Order_BillingRules", c -> okd(rule(st, c.get("CarType"), c.get("LeaseType"))));
        s.on("drive:Order_CalculateBillingRules", c -> {
            String carType = c.get("CarType");
            String begin = c.get("BeginTime");
            if (carType.isEmpty() || begin.isEmpty()) {
                // hourly return: the car and the start come from the order in use
                for (Map<String, Object> o : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                    if (num(o.get("OrderStatus")) == 2 && (c.get("CarOID").isEmpty() || c.get("CarOID").equals(str(o.get("CarID"))))) {
                        carType = carType.isEmpty() ? str(o.get("CarType")) : carType;
                        begin = begin.isEmpty() ? str(o.get("GetCarTime")) : begin;
                    }
                }
            }
            if (carType.isEmpty()) {
                Map<String, Object> car = st.first("drive_cars", "CarID", c.get("CarOID"));
                carType = car == null ? "" : str(car.get("CarTypeOID"));
            }
            return okd(bill(st, carType, c.get("LeaseType"), begin, c.get("EndTime"),
                    num(c.get("ReliefTime"), 0), "true".equals(c.get("IsNoPaySingle"))));
        });
        s.on("drive:Order_add", c -> {
            Map<String, Object> u = user(st, uid(c));
            if (u == null) {
                return faild("用户不存在");
            }
            for (Map<String, Object> o : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                int status = (int) num(o.get("OrderStatus"));
                if (status == 2 || (status == 3 && num(o.get("Returned")) == 1)) {
                    return faild("您有进行中或未支付的订单");
                }
            }
            Map<String, Object> car = st.first("drive_cars", "CarID", c.get("CarID"));
            if (car != null && num(car.get("State")) != 0) {
                return faild("该车辆已被租用");
            }
            boolean hourly = "1".equals(c.get("LeaseholdType"));
            double pay = num(c.get("ActualPayment"), num(c.get("Total"), 0));
            Map<String, Object> o = newOrder(st, c, hourly ? "2" : pay > 0 ? "3" : "1");
            if (hourly) {
                o.put("GetCarTime", now());
                o.put("BeginTime", o.get("GetCarTime"));
            }
            st.insert("drive_orders", o);
            if (car != null) {
                takeCar(st, o);
            }
            if (!hourly && pay <= 0) {
                useCoupon(st, c.get("CardID"));
            }
            return okd(orderView(st, o));
        });
        s.on("drive:Appointment_Order_add", c -> {
            // an hourly rent-now, as Order_add makes it: the rent runs from pick-up
            boolean hourly = "1".equals(c.get("LeaseholdType"));
            Map<String, Object> o = newOrder(st, c, hourly ? "2" : "1");
            if (hourly) {
                o.put("GetCarTime", now());
                o.put("BeginTime", o.get("GetCarTime"));
            }
            st.insert("drive_orders", o);
            takeCar(st, o);
            return okd(orderView(st, o));
        });
        s.on("drive:Renewal_Order", c -> {
            Map<String, Object> last = st.first("drive_orders", "OrderID", c.get("LastOrderID"));
            if (last == null) {
                return faild("原订单不存在");
            }
            Map<String, Object> o = newOrder(st, c, "3");
            o.put("CarID", last.get("CarID"));
            o.put("PlateNumber", last.get("PlateNumber"));
            o.put("BeginTime", last.get("EndTime"));
            o.put("GetCarTime", last.get("EndTime"));
            st.insert("drive_orders", o);
            if (num(o.get("ActualPayment")) <= 0) {
                orderPaid(st, o, 0);
            }
            return okd(orderView(st, o));
        });
        s.on("drive:Order_Edit", c -> {
            Map<String, Object> o = st.first("drive_orders", "OrderID", c.get("OrderID"));
            if (o == null) {
                return faild("订单不存在");
            }
            if (!c.get("CarManPic").isEmpty()) {
                o.put("CarManPic", c.get("CarManPic"));
                o.put("HaveCarManPic", 1);
            }
            if (!c.get("PlateNumber").isEmpty() && str(o.get("CarID")).isEmpty()) {
                Map<String, Object> car = st.first("drive_cars", "LicensePlateNo", c.get("PlateNumber"));
                if (car != null) {
                    o.put("CarID", car.get("CarID"));
                    o.put("PlateNumber", car.get("LicensePlateNo"));
                    takeCar(st, o);
                }
            }
            if (!c.get("BackCarPoint").isEmpty()) {
                o.put("BackCarPointOID", c.get("BackCarPoint"));
            }
            boolean settle = !c.get("Total").isEmpty() && !c.get("BackTime").isEmpty() && num(o.get("OrderStatus")) == 2;
            if (settle) {
                message(st, str(o.get("CustomerInfoOID")), "您的订单" + o.get("OrderNo") + "已还车", str(o.get("OrderID")), 202);
            }
            if (settle && num(o.get("PayStatus")) == 1) {
                // return of a prepaid rental: its booked term is paid, the order waits for a review
                o.put("BackTime", now());
                o.put("Returned", 1);
                o.put("OrderStatus", 7);
                freeCar(st, o, c.get("BackCarPoint"));
            } else if (settle) {
                // return of the car: the bill is fixed and waits for payment
                double total = num(c.get("Total"), 0);
                double pay = num(c.get("ActualPayment"), total);
                o.put("BackTime", c.get("BackTime"));
                o.put("EndTime", c.get("BackTime"));
                o.put("Total", total);
                o.put("OrderAmount", total);
                o.put("ActualPayment", pay);
                o.put("Preferential", round2(total - pay));
                o.put("CardID", c.get("CardID"));
                o.put("BillingRulesOID", c.get("BillingRulesID"));
                o.put("Returned", 1);
                o.put("OrderStatus", pay > 0 ? 3 : 7);
                freeCar(st, o, c.get("BackCarPoint"));
                if (pay <= 0) {
                    orderPaid(st, o, 0);
                }
            } else if (c.getInt("UserGetType", 0) == 1 || num(o.get("OrderStatus")) == 1) {
                // pick-up: the rent starts
                if (num(o.get("OrderStatus")) == 1) {
                    o.put("OrderStatus", 2);
                    o.put("GetCarTime", c.get("GetCarTime").isEmpty() ? now() : c.get("GetCarTime"));
                    takeCar(st, o);
                }
            }
            return okd(orderView(st, o));
        });
        s.on("drive:Order_SetReturnPic", c -> {
            Map<String, Object> o = null;
            for (Map<String, Object> x : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                if (num(x.get("OrderStatus")) == 2) {
                    o = x;
                }
            }
            if (o == null) {
                o = st.first("drive_orders", "OrderID", c.get("OrderID"));
            }
            if (o == null) {
                return faild("没有进行中的订单");
            }
            o.put("ReturnPic", c.get("ReturnPic").isEmpty() ? c.get("Pics") : c.get("ReturnPic"));
            if (!c.get("BackCarPoint").isEmpty()) {
                o.put("BackCarPointOID", c.get("BackCarPoint"));
            }
            return okd(null);
        });
        s.on("drive:Order_Edit_BackCarPoint", c -> {
            Map<String, Object> o = st.first("drive_orders", "OrderID", c.get("OrderID"));
            if (o == null) {
                return faild("订单不存在");
            }
            o.put("BackCarPointOID", c.get("BackCarPoint"));
            return okd(null);
        });
        s.on("drive:Order_InConsumption", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                int status = (int) num(o.get("OrderStatus"));
                if (status == 1 || status == 2 || status == 5) {
                    out.add(orderView(st, o));
                }
            }
            return okd(out);
        });
        s.on("drive:Appointment_Orders", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                if (num(o.get("OrderStatus")) == 1) {
                    out.add(orderView(st, o));
                }
            }
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("drive:Order_Cancel_Info", c -> {
            Map<String, Object> o = st.first("drive_orders", "OrderID", c.get("OrderID"));
            if (o == null) {
                return faild("订单不存在");
            }
            Map<String, Object> v = orderView(st, o);
            Map<String, Object> rates = st.table("drive_cancel_config").get(0);
            v.put("Over24HourPercent", rates.get("Over24HourPercent"));
            v.put("NoOver24HourPercent", rates.get("NoOver24HourPercent"));
            v.put("BreakContract", breakContract(st, o));
            return okd(v);
        });
        s.on("drive:Order_Cancel", c -> {
            Map<String, Object> o = st.first("drive_orders", "OrderID", c.get("OrderID"));
            if (o == null) {
                return faild("订单不存在");
            }
            if (num(o.get("OrderStatus")) != 1 && num(o.get("OrderStatus")) != 3) {
                return faild("订单当前状态不能取消");
            }
            o.put("BreakContract", breakContract(st, o));
            if (num(o.get("PayStatus")) == 1 && num(o.get("PayType")) == 3) {
                // paid from the balance: the money goes back, less the breach fee
                AutoApi.giveBalance(st.first("park_users", "userID", o.get("CustomerInfoOID")),
                        round2(num(o.get("ActualPayment")) - num(o.get("BreakContract"))));
            }
            Map<String, Object> cv = st.first("drive_card_vouchers", "CardObjOID", o.get("CardID"));
            if (cv != null && "1".equals(str(cv.get("CardState")))) {
                cv.put("CardState", "0");
                cv.put("CardStateName", "未使用");
            }
            o.put("OrderStatus", 4);
            o.put("CancelTime", now());
            freeCar(st, o, str(o.get("GetCarPointOID")));
            return okd(null);
        });
        s.on("drive:AssessStarts", c -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("AppExperienceList", stars(new String[]{"车辆脏乱", "车况较差", "一般", "车况良好", "车辆整洁,车况良好"}));
            r.put("SiteExperienceList", stars(new String[]{"网点难找", "车位不足", "一般", "网点好找", "网点好找,停车方便"}));
            return okd(r);
        });
        s.on("drive:Assess_Order_add", c -> {
            Map<String, Object> o = st.first("drive_orders", "OrderID", c.get("CarOrderID"));
            if (o == null) {
                return faild("订单不存在");
            }
            Map<String, Object> e = new LinkedHashMap<>();
            for (Map.Entry<String, String> p : c.params.entrySet()) {
                e.put(p.getKey(), p.getValue());
            }
            o.put("Evaluation", e);
            o.put("EvaluatedNum", "1");
            o.put("OrderStatus", 6);
            return okd(null);
        });
        // pay: Alipay and WeChat answer what their apps need; the order stays unpaid
        BackendServer.Handler outside = c -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("payID", "DP" + st.newId());
            p.put("OrderNo", c.get("OrderNo"));
            p.put("OrderType", c.get("OrderType"));
            p.put("DepositType", c.get("DepositType"));
            p.put("Total", num(c.get("Total"), 0));
            p.put("CustomerInfoOID", uid(c));
            p.put("paid", 0);
            p.put("way", c.path.contains("AliPay") ? "alipay" : "wechat");
            st.insert("drive_pays", p);
            Map<String, Object> r = new LinkedHashMap<>();
            if (c.path.contains("AliPay")) {
                // The order string is built from a fixed app id, the trade number and the amount,
                // with no signature. A real Alipay app-pay order string carries a sign field that
                // the merchant server computes, and it puts the trade number and amount inside
                // biz_content.
                r.put("signString", "app_id=stand-in&out_trade_no=" + c.get("OrderNo") + "&total_amount=" + c.get("Total"));
            } else {
                // The app and merchant ids are fixed, and the prepay id is made from the local pay
                // id without calling WeChat Pay's unified order. The sign is a plain tag rather
                // than a hash of the fields. In real WeChat Pay, prepayid comes from that order
                // call and sign is computed over these fields with the merchant key.
                r.put("appid", "wx-stand-in");
                r.put("partnerid", "0000000000");
                r.put("prepayid", "wx" + p.get("payID"));
                r.put("noncestr", "n" + p.get("payID"));
                r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                r.put("package", "Sign=WXPay");
                r.put("sign", "sign-" + p.get("payID"));
            }
            return okd(r);
        };
        s.on("drive:AppPay", outside);
        s.on("drive:HXGAppPay", outside);
        BackendServer.Handler company = c -> {
            Map<String, Object> o = st.first("drive_orders", "OrderID", c.get("OrderID"));
            Map<String, Object> co = companyOf(st, uid(c));
            if (o == null) {
                return faild("订单不存在");
            }
            if (co == null) {
                return faild("您不是企业用户");
            }
            String key = c.method.equals("Company_Wallet_Pay") ? "AccountBalance" : "Duration";
            double money = num(c.get("Money"), num(o.get("ActualPayment")));
            if (num(co.get(key)) + 1e-6 < money) {
                return faild("企业余额不足");
            }
            co.put(key, round2(num(co.get(key)) - money));
            orderPaid(st, o, c.method.equals("Company_Wallet_Pay") ? 4 : 5);
            return okd(null);
        };
        s.on("drive:Company_Wallet_Pay", company);
        s.on("drive:Company_Duration_Pay", company);
    }

    /** One entry a star count (1 to 5 stars, in order): the tags offered for it, comma-separated, in Value. */
    static List<Map<String, Object>> stars(String[] texts) {
        List<Map<String, Object>> l = new ArrayList<>();
        int i = 1;
        for (String t : texts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Text", (i++) + "星");
            m.put("Value", t);
            m.put("Selected", false);
            l.add(m);
        }
        return l;
    }

    /** The company the user belongs to or applied for (AuditState as M_Company: 0 waiting, 1 passed, 2 refused). */
    static Map<String, Object> companyOf(Store st, String userID) {
        for (Map<String, Object> co : st.table("drive_companies")) {
            if (listed(co.get("Members"), userID) || userID.equals(str(co.get("CustomerInfoOID")))) {
                return co;
            }
        }
        return null;
    }

    /** The company that invited the user and waits for an answer. */
    static Map<String, Object> invitedTo(Store st, String userID) {
        for (Map<String, Object> co : st.table("drive_companies")) {
            if (listed(co.get("Invited"), userID)) {
                return co;
            }
        }
        return null;
    }

    /** Whether a comma-separated list of user ids holds the id. */
    static boolean listed(Object list, String id) {
        return !id.isEmpty() && ("," + str(list) + ",").contains("," + id + ",");
    }

    static String unlisted(Object list, String id) {
        return ("," + str(list) + ",").replace("," + id + ",", ",").replaceAll("^,+|,+$", "");
    }

    /** The company with the user's link to it (BigCustomerMapOID: the company's id and the user's). */
    static Map<String, Object> companyView(Map<String, Object> co, String userID) {
        Map<String, Object> v = copy(co);
        v.put("BigCustomerMapOID", co.get("BigCustomerMOID") + "-" + userID);
        return v;
    }

    /**
     * A rental order paid from the park balance (park:user_pay_money_hxj, which takes the money in
     * ParkApi): marks the order paid and adds the rental bill. False when there is no such order.
     */
    static boolean paidFromBalance(Store st, String orderID, double money) {
        Map<String, Object> o = st.first("drive_orders", "OrderID", orderID);
        if (o == null) {
            return false;
        }
        orderPaid(st, o, 3);
        driveBill(st, str(o.get("CustomerInfoOID")), money, "租车订单 " + o.get("OrderNo"), orderID);
        return true;
    }

    private static void registerUser(BackendServer s, final Store st) {
        s.on("drive:IS_Certification", c -> {
            Map<String, Object> u = user(st, uid(c));
            return u == null ? faild("用户不存在") : okd(copy(u));
        });
        s.on("drive:UserCertification", c -> {
            Map<String, Object> u = user(st, uid(c));
            if (u == null) {
                return faild("用户不存在");
            }
            if (c.get("RealName").isEmpty() || c.get("IDCard").length() < 15) {
                return faild("请填写真实姓名和身份证号");
            }
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!e.getKey().equals("CustomerInfoOID") && !e.getValue().isEmpty()) {
                    u.put(e.getKey(), e.getValue());
                }
            }
            // no one reviews here: complete papers pass at once
            boolean complete = !c.get("IDCardPositive").isEmpty() && !c.get("DriverIDPositive").isEmpty();
            u.put("AuditState", complete ? 2 : 1);
            u.put("AuditMsg", complete ? "审核通过" : "审核中");
            if (complete) {
                message(st, uid(c), "您的实名认证已通过审核", "", 101);
            }
            return okd(null);
        });
        // the picture is kept and served back (BackendServer), at the URL answered
        BackendServer.Handler upload = c -> okd(ParkApi.pageUrl(AutoApi.keep(st, c, "filename")));
        for (String m : new String[]{"UploadImageIDCard", "UploadImageHandheldIDCard", "UploadImageDrivingLicense1",
                "UploadImageDrivingLicense2", "UploadImageEvaluate", "UploadImagePCar", "BIDCard", "Blicense"}) {
            s.on("drive:" + m, upload);
        }
        s.on("drive:User_Facerecognition", c -> {
            Map<String, Object> u = user(st, uid(c));
            if (u == null) {
                return faild("用户不存在");
            }
            u.put("IsFacerecognition", c.getInt("IsFacerecognition", 1));
            return okd(null);
        });
        s.on("drive:Is_Facerecognition", c -> {
            Map<String, Object> u = user(st, uid(c));
            return state(u == null ? 0 : (int) num(u.get("IsFacerecognition")), "");
        });
        s.on("drive:User_Single_Verification", c -> {
            Map<String, Object> u = user(st, uid(c));
            if (u == null) {
                return faild("用户不存在");
            }
            int audit = (int) num(u.get("AuditState"));
            if (audit == 0) {
                return state(11, "未提交审核");
            }
            if (audit == 1) {
                return state(12, "审核中");
            }
            if (audit == 3) {
                return state(14, str(u.get("AuditMsg")));
            }
            for (Map<String, Object> o : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                if (num(o.get("OrderStatus")) == 3 && num(o.get("Returned")) == 1) {
                    return state(5, "有未支付订单");
                }
            }
            for (Map<String, Object> v : st.where("drive_violations", "CustomerInfoOID", uid(c))) {
                if ("0".equals(str(v.get("DealState")))) {
                    return state(6, "有未处理违章");
                }
            }
            if (num(u.get("IsFacerecognition")) == 0) {
                return state(15, "未录入人脸");
            }
            return state(0, "验证通过");
        });
        s.on("drive:User_HaveDeposit", c -> {
            Map<String, Object> u = user(st, uid(c));
            if (u == null) {
                return faild("用户不存在");
            }
            String key = depositStateKey(c.get("LeaseType"));
            return state("1".equals(str(u.get(key))) ? 1 : 0, "");
        });
        s.on("drive:IS_LeasefreeDeposit", c -> state(0, "不免押金"));
        s.on("drive:User_Deposits", c -> {
            Map<String, Object> u = user(st, uid(c));
            return u == null ? faild("用户不存在") : okd(deposit(u));
        });
        s.on("drive:User_Deposit_Pay", c -> {
            // the configured amounts, the hourly one while unpaid, and what remains of the long/short
            // one; payment itself goes to Alipay or WeChat (OrderType 1 / 3)
            Map<String, Object> u = user(st, uid(c));
            if (u == null) {
                return faild("用户不存在");
            }
            Map<String, Object> cfg = st.table("drive_deposit_config").get(0);
            Map<String, Object> d = deposit(u);
            d.put("TimeSharingDeposit", "1".equals(str(u.get("TimeSharingDepositState"))) ? 0.0 : cfg.get("TimeSharingDeposit"));
            d.put("LongRentDepositSurplus", round2(Math.max(0, num(cfg.get("LongRentDeposit")) - num(d.get("LongRentDeposit")))));
            d.put("ShortDeposit", cfg.get("ShortDeposit"));
            d.put("LongRentDeposit", cfg.get("LongRentDeposit"));
            d.put("OtherDeposit", cfg.get("OtherDeposit"));
            d.put("DepositAmount", num(d.get("TimeSharingDeposit")));
            return okd(d);
        });
        s.on("drive:User_Deposit_Remove", c -> {
            Map<String, Object> u = user(st, uid(c));
            if (u == null) {
                return faild("用户不存在");
            }
            for (Map<String, Object> o : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                int status = (int) num(o.get("OrderStatus"));
                if (status == 1 || status == 2 || status == 3) {
                    return faild("您有未完成的订单，暂不能退押金");
                }
            }
            String type = c.get("DepositType");
            String stateKey = "2".equals(type) ? "OtherDepositsState" : "3".equals(type) ? "LongRentDepositState" : "TimeSharingDepositState";
            String amountKey = "2".equals(type) ? "ShortDeposit" : "3".equals(type) ? "LongRentDeposit" : "TimeSharingDeposit";
            double amount = num(u.get(amountKey));
            if (!"1".equals(str(u.get(stateKey))) || amount <= 0) {
                return faild("没有可退的押金");
            }
            u.put(stateKey, "0");
            u.put(amountKey, 0.0);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("RecordID", "DR" + st.newId());
            r.put("CustomerInfoOID", uid(c));
            r.put("DepositType", type.isEmpty() ? "1" : type);
            r.put("DepositStatus", "0"); // the app's codes (M_Deposit): 0 refunded, 3 paid
            r.put("DepositAmount", -amount);
            r.put("AddDate", AutoApi.today());
            r.put("AddTime", now());
            st.table("drive_deposit_records").add(0, r);
            return okd(deposit(u));
        });
        s.on("drive:User_Deposit_List", c -> {
            List<Map<String, Object>> out = copies(st.where("drive_deposit_records", "CustomerInfoOID", uid(c)));
            return okd(out);
        });
        s.on("drive:User_Order", c -> {
            Map<String, Object> o = st.first("drive_orders", "OrderID", c.get("OrderID"));
            return o == null ? faild("订单不存在") : okd(orderView(st, o));
        });
        s.on("drive:User_OrderState", c -> {
            Map<String, Object> cur = null;
            for (Map<String, Object> o : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                int status = (int) num(o.get("OrderStatus"));
                if (status == 1 || status == 2 || status == 3 || status == 5) {
                    cur = o;
                }
            }
            return okd(cur == null ? new LinkedHashMap<String, Object>() : orderView(st, cur));
        });
        s.on("drive:User_Orders", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> mine = st.where("drive_orders", "CustomerInfoOID", uid(c));
            String status = c.get("OrderStatus");
            String lease = c.get("LeaseType");
            Date from = parse(c.get("Begintime"));
            Date to = parse(c.get("Endtime"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> o = mine.get(i);
                if (!status.isEmpty() && !"0".equals(status) && !status.equals(str(o.get("OrderStatus")))
                        && !("2".equals(status) && "5".equals(str(o.get("OrderStatus"))))) {
                    continue;
                }
                if (!lease.isEmpty() && !"0".equals(lease) && !lease.equals(str(o.get("LeaseType")))) {
                    continue;
                }
                Date t = parse(str(o.get("OrderTime")));
                if (t != null && ((from != null && t.before(from)) || (to != null && t.after(new Date(to.getTime() + 24L * 3600 * 1000))))) {
                    continue;
                }
                out.add(orderView(st, o));
            }
            int rows = c.getInt("Rows", 0);
            return okd(page(out, c.getInt("Page", 1), rows), out.size(), rows);
        });
        s.on("drive:user_bill_list", c -> {
            // BillType 1 = the parking bills (park user's money records), 2 = rental; type 0 income /
            // 1 expense (-1 all); year and month pick the month
            List<Map<String, Object>> out = new ArrayList<>();
            String month = String.format("%04d-%02d", c.getInt("year", 0), c.getInt("month", 0));
            boolean park = c.getInt("BillType", 2) == 1;
            for (Map<String, Object> b : copies(park ? st.where("park_bills", "userID", uid(c))
                    : st.where("drive_bills", "CustomerInfoOID", uid(c)))) {
                if ((c.getInt("type", -1) < 0 || (int) num(b.get("inCome")) == c.getInt("type", -1))
                        && (c.getInt("year", 0) <= 0 || str(b.get("addDatetime")).startsWith(month))) {
                    out.add(park ? 0 : out.size(), b); // newest first
                }
            }
            int rows = c.getInt("rows", 0);
            Map<String, Object> m = okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
            m.put("billList", m.get("Results"));
            return m;
        });
        s.on("drive:UserSIdentityQuery", c -> {
            // as M_Company: the identity, the user's link and use-car audit, the company in CompanyInfo
            Map<String, Object> u = user(st, uid(c));
            Map<String, Object> co = companyOf(st, uid(c));
            boolean member = co != null && num(co.get("AuditState")) == 1;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("UserSIdentity", u == null || !member ? 1 : (int) num(u.get("UserSIdentity")));
            r.put("ISenterprise", member);
            r.put("CustomerIdentity", member ? 2 : 1);
            r.put("BigCustomerMapOID", member ? co.get("BigCustomerMOID") + "-" + uid(c) : "");
            r.put("IsCompanyUseCarAudit", member && Boolean.TRUE.equals(co.get("IsCompanyUseCarAudit")));
            // the user's last use-car application: -1 none or cancelled, 0 waiting, 1 passed, 2 refused
            Map<String, Object> a = null;
            for (Map<String, Object> x : st.where("drive_use_car_audits", "CustomerInfoOID", uid(c))) {
                a = x;
            }
            int audit = a == null ? -1 : (int) num(a.get("AuditState"));
            r.put("UserUseCarAudit", audit == 3 ? -1 : audit);
            r.put("BigCustomerUseCarAuditOID", a == null ? "" : a.get("BigCustomerUseCarAuditOID"));
            r.put("CompanyInfo", member ? companyView(co, uid(c)) : null);
            return okd(r);
        });
        s.on("drive:UserSIdentityChange", c -> {
            Map<String, Object> u = user(st, uid(c));
            if (u == null) {
                return faild("用户不存在");
            }
            if (c.getInt("UserSIdentity", 1) == 2 && companyOf(st, uid(c)) == null) {
                return faild("您还不是企业用户");
            }
            u.put("UserSIdentity", c.getInt("UserSIdentity", 1));
            return okd(null);
        });
        s.on("drive:User_Company_State", c -> {
            // the app's codes (MapFragment, MsgFragment, CompanyCarActivity): 0 not applied, 1 invited,
            // 2 member using the company identity, 3 member as a person, 4 applied, 5 refused, 6 not verified
            Map<String, Object> u = user(st, uid(c));
            Map<String, Object> co = companyOf(st, uid(c));
            int audit = co == null ? -1 : (int) num(co.get("AuditState"));
            int state;
            String msg;
            if (u == null || num(u.get("AuditState")) != 2) {
                state = 6;
                msg = "未实名认证";
            } else if (audit == 1) {
                state = num(u.get("UserSIdentity")) == 2 ? 2 : 3;
                msg = state == 2 ? "企事业身份" : "个人身份";
            } else if (co != null) {
                state = audit == 2 ? 5 : 4;
                msg = audit == 2 ? str(co.get("AuditOpinion")) : "审核中";
            } else {
                state = invitedTo(st, uid(c)) != null ? 1 : 0;
                msg = state == 1 ? "企事业邀请待确认" : "";
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("State", state);
            r.put("Message", msg);
            r.put("NeedToPay", 0.0);
            return okd(r);
        });
    }

    static String depositStateKey(String leaseType) {
        return "2".equals(leaseType) ? "OtherDepositsState" : "3".equals(leaseType) ? "LongRentDepositState" : "TimeSharingDepositState";
    }

    static Map<String, Object> deposit(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("TimeSharingDeposit", u.get("TimeSharingDeposit"));
        d.put("TimeSharingDepositState", u.get("TimeSharingDepositState"));
        d.put("ShortDeposit", u.get("ShortDeposit"));
        d.put("OtherDepositsState", u.get("OtherDepositsState"));
        // the day deposit held: a short-rent deposit paid counts toward the long/short one
        d.put("LongRentDeposit", round2(num(u.get("ShortDeposit")) + num(u.get("LongRentDeposit"))));
        d.put("LongRentDepositState", num(u.get("LongRentDeposit")) > 0 ? u.get("LongRentDepositState") : u.get("OtherDepositsState"));
        d.put("LongRentDepositSurplus", u.get("LongRentDeposit"));
        d.put("OtherDeposit", 0.0);
        d.put("DepositAmount", round2(num(u.get("TimeSharingDeposit")) + num(u.get("ShortDeposit")) + num(u.get("LongRentDeposit"))));
        d.put("DepositStatus", "1".equals(str(u.get("TimeSharingDepositState"))) ? "3" : "-1");
        d.put("AuditState", u.get("AuditState"));
        return d;
    }

    /** A message to the user; its type is one of the app's codes (MsgFragment): 101 verified, 202 order, 401 company invitation... */
    static void message(Store st, String userID, String text, String orderID, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("MessagePushOID", "MG" + st.newId());
        m.put("CustomerInfoOID", userID);
        m.put("MessageType", String.valueOf(type / 100));
        m.put("SYS_Created", now());
        m.put("State", false);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("Text", text);
        content.put("TopMessageType", String.valueOf(type / 100));
        content.put("ChildMessageType", String.valueOf(type));
        content.put("OrderID", orderID);
        // the app reads the content from ContentText, a JSON text (M_Message.getMessageContent)
        m.put("ContentText", new com.google.gson.Gson().toJson(content));
        m.put("messageContent", content);
        st.table("drive_messages").add(0, m);
    }

    private static void registerMore(BackendServer s, final Store st) {
        // 车控: every command succeeds and is recorded; lock and unlock change the car's lock state
        s.on("drive:Command", c -> {
            Map<String, Object> car = st.first("drive_cars", "CarSN", c.get("SN"));
            if (car == null) {
                return faild("车辆不存在");
            }
            Map<String, Object> cmd = new LinkedHashMap<>();
            cmd.put("CommandID", "CC" + st.newId());
            cmd.put("SN", c.get("SN"));
            cmd.put("CarID", car.get("CarID"));
            cmd.put("Value", c.get("Value"));
            cmd.put("Time", now());
            st.insert("drive_commands", cmd);
            if ("S101".equals(c.get("Value"))) {
                car.put("Locked", 0);
            } else if ("501".equals(c.get("Value"))) {
                car.put("Locked", 1);
            }
            return okd(null);
        });
        // 优惠券
        s.on("drive:CardVouchers", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String status = c.get("Status");
            String use = c.get("UseConditions");
            for (Map<String, Object> cv : st.where("drive_card_vouchers", "UserID", uid(c))) {
                boolean usable = "0".equals(str(cv.get("CardState")));
                if ("1".equals(status) && !usable || "2".equals(status) && usable) {
                    continue;
                }
                if (usable && !use.isEmpty() && !"0".equals(use) && !use.equals(str(cv.get("UseConditions")))) {
                    continue;
                }
                out.add(copy(cv));
            }
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("drive:CardVoucher", c -> {
            Map<String, Object> cv = st.first("drive_card_vouchers", "CardObjOID", c.get("CardVoucherID"));
            return cv == null ? faild("优惠券不存在") : okd(copy(cv));
        });
        s.on("drive:GetCardVoucher", c -> {
            Map<String, Object> model = null;
            Map<String, Object> act = null;
            for (Map<String, Object> a : st.table("drive_activities")) {
                Object cm = a.get("CardModel");
                if (cm instanceof Map && str(((Map<?, ?>) cm).get("CardModelOID")).equals(c.get("CardModelID"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) cm;
                    model = m;
                    act = a;
                }
            }
            if (model == null) {
                return faild("优惠券不存在");
            }
            for (Map<String, Object> cv : st.where("drive_card_vouchers", "UserID", uid(c))) {
                if (str(model.get("CardModelOID")).equals(str(cv.get("CardModelOID")))) {
                    return faild("您已领取过该优惠券");
                }
            }
            if (num(act.get("CardNum")) <= 0) {
                return faild("优惠券已领完");
            }
            act.put("CardNum", (int) num(act.get("CardNum")) - 1);
            Map<String, Object> cv = new LinkedHashMap<>();
            cv.put("CardObjOID", "CV" + st.newId());
            cv.put("UserID", uid(c));
            cv.put("CardModelOID", model.get("CardModelOID"));
            cv.put("CardName", model.get("CardName"));
            cv.put("CardType", model.get("CardType"));
            cv.put("PreferentialResults", model.get("PreferentialResults"));
            cv.put("UseConditions", model.get("UseConditions"));
            cv.put("ApplicationScope", act.get("ApplicationScope"));
            cv.put("ValidityStartTime", model.get("ValidityStartTime"));
            cv.put("ValidityEndTime", model.get("ValidityEndTime"));
            cv.put("RecipientsChannel", "活动领取");
            cv.put("CardState", "0");
            cv.put("CardStateName", "未使用");
            cv.put("UseTime", "");
            cv.put("UseWay", "");
            st.insert("drive_card_vouchers", cv);
            return okd(copy(cv));
        });
        // 活动
        s.on("drive:Activitys", c -> {
            List<Map<String, Object>> out = copies(st.table("drive_activities"));
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("drive:Activity", c -> {
            Map<String, Object> a = st.first("drive_activities", "ActivityMOID", c.get("ActivityMOID"));
            if (a == null) {
                return faild("活动不存在");
            }
            Map<String, Object> v = copy(a);
            boolean got = false;
            Object cm = a.get("CardModel");
            for (Map<String, Object> cv : st.where("drive_card_vouchers", "UserID", uid(c))) {
                got |= cm instanceof Map && str(((Map<?, ?>) cm).get("CardModelOID")).equals(str(cv.get("CardModelOID")));
            }
            v.put("AlreadyUsed", got);
            return okd(v);
        });
        // 发票
        s.on("drive:Invoicess", c -> {
            List<Map<String, Object>> out = copies(st.where("drive_invoices", "CustomerInfoOID", uid(c)));
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("drive:Invoices_add", c -> {
            if (c.get("InvoicesTitle").isEmpty() || num(c.get("InvoiceValue"), 0) <= 0) {
                return faild("请填写发票抬头和金额");
            }
            double invoiced = 0;
            for (Map<String, Object> i : st.where("drive_invoices", "CustomerInfoOID", uid(c))) {
                invoiced += num(i.get("InvoiceValue"));
            }
            double paid = 0;
            for (Map<String, Object> o : st.where("drive_orders", "CustomerInfoOID", uid(c))) {
                if (num(o.get("PayStatus")) == 1) {
                    paid += num(o.get("ActualPayment"));
                }
            }
            if (num(c.get("InvoiceValue"), 0) > paid - invoiced + 1e-6) {
                return faild("开票金额超过可开票金额");
            }
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("InvoicesMOID", "IV" + st.newId());
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                i.put(e.getKey(), e.getValue());
            }
            i.put("CustomerInfoOID", uid(c));
            i.put("InvoiceType", c.getInt("InvoiceType", 1));
            i.put("InvoiceValue", num(c.get("InvoiceValue"), 0));
            i.put("InvoiceStatus", 1);
            i.put("SYS_Created", now());
            i.put("ShippingType", "");
            i.put("MailingNumber", "");
            st.table("drive_invoices").add(0, i);
            return okd(null);
        });
        // 消息
        s.on("drive:Messages", c -> {
            List<Map<String, Object>> out = copies(st.where("drive_messages", "CustomerInfoOID", uid(c)));
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("drive:MessageSetRead", c -> {
            Map<String, Object> m = st.first("drive_messages", "MessagePushOID", c.get("MessagePushOID"));
            if (m != null) {
                m.put("State", true);
            }
            return okd(null);
        });
        // 企业
        s.on("drive:Company_Certification", c -> {
            if (companyOf(st, uid(c)) != null) {
                return faild("已提交企业认证");
            }
            Map<String, Object> co = new LinkedHashMap<>();
            co.put("BigCustomerMOID", "BC" + st.newId());
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                co.put(e.getKey(), e.getValue());
            }
            co.put("Members", uid(c));
            co.put("Invited", "");
            co.put("BigCustomerAdmin", uid(c));
            co.put("AuditState", 0);
            co.put("ConfirmState", 1);
            co.put("AuditOpinion", "审核中");
            co.put("AccountBalance", 0.0);
            co.put("Duration", 0.0);
            co.put("DepositBalance", 0.0);
            co.put("PersonCount", 1);
            co.put("UserCarNum", 0);
            co.put("State", 1);
            st.insert("drive_companies", co);
            return okd(null);
        });
        s.on("drive:Company_AuditSituatio", c -> {
            Map<String, Object> co = companyOf(st, uid(c));
            return okd(co == null ? new LinkedHashMap<String, Object>() : copy(co));
        });
        s.on("drive:Company_User_Invited", c -> {
            Map<String, Object> co = invitedTo(st, uid(c));
            return okd(co == null ? new LinkedHashMap<String, Object>() : companyView(co, uid(c)));
        });
        // the user's link to the company: joined or refused (an invitation), or left
        BackendServer.Handler link = c -> {
            String[] m = c.get("BigCustomerMapOID").split("-", 2);
            Map<String, Object> co = st.first("drive_companies", "BigCustomerMOID", m[0]);
            Map<String, Object> u = m.length < 2 ? null : user(st, m[1]);
            boolean invite = c.method.endsWith("_Invited");
            if (co == null || u == null || !listed(co.get(invite ? "Invited" : "Members"), m[1])) {
                return faild(invite ? "邀请不存在" : "您不是该企事业成员");
            }
            co.put(invite ? "Invited" : "Members", unlisted(co.get(invite ? "Invited" : "Members"), m[1]));
            boolean join = c.method.equals("Company_User_Confirm_Invited");
            if (join) {
                co.put("Members", str(co.get("Members")).isEmpty() ? m[1] : co.get("Members") + "," + m[1]);
            }
            if (join || !invite) {
                co.put("PersonCount", (int) num(co.get("PersonCount")) + (join ? 1 : -1));
                u.put("UserSIdentity", join ? 2 : 1);
            }
            return okd(null);
        };
        s.on("drive:Company_User_Confirm_Invited", link);
        s.on("drive:Company_User_Cancel_Invited", link);
        s.on("drive:Company_User_Exit", link);
        s.on("drive:Company_Deposit_Be_Paid", c -> {
            Map<String, Object> r = new LinkedHashMap<>();
            Map<String, Object> co = st.first("drive_companies", "BigCustomerMOID", c.get("BigCustomerMOID"));
            r.put("State", co != null && num(co.get("DepositBalance")) > 0 ? 1 : 0);
            r.put("Message", "");
            r.put("NeedToPay", co == null ? 0.0 : Math.max(0, 5000 - num(co.get("DepositBalance"))));
            return okd(r);
        });
        s.on("drive:BigCustomerUseCarAuditList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.where("drive_use_car_audits", "CustomerInfoOID", uid(c))) {
                // -2 (no choice) and -1 are all; else the app's codes: 0 waiting, 1 passed, 2 refused, 3 cancelled
                if (num(c.get("AuditState"), -1) < 0 || c.get("AuditState").equals(str(a.get("AuditState")))) {
                    out.add(copy(a));
                }
            }
            int rows = c.getInt("rows", 0);
            return okd(page(out, c.getInt("page", 1), rows), out.size(), rows);
        });
        s.on("drive:BigCustomerUseCarAuditAdd", c -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("BigCustomerUseCarAuditOID", "UA" + st.newId());
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                a.put(e.getKey(), e.getValue());
            }
            a.put("ApplyTimeStr", now());
            a.put("AuditState", 0);
            a.put("AuditStateStr", "0");
            a.put("AuditOpinion", "");
            st.insert("drive_use_car_audits", a);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("State", 1);
            r.put("Message", "已提交");
            r.put("NeedToPay", 0.0);
            return okd(r);
        });
        s.on("drive:BigCustomerUseCarAuditCancle", c -> {
            Map<String, Object> a = st.first("drive_use_car_audits", "BigCustomerUseCarAuditOID", c.get("BigCustomerUseCarAuditOID"));
            if (a != null) {
                a.put("AuditState", 3);
                a.put("AuditStateStr", "3");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("State", 1);
            r.put("Message", "已取消");
            r.put("NeedToPay", 0.0);
            return okd(r);
        });
        s.on("drive:GetVehicleType", c -> okd(copies(st.table("drive_vehicle_types"))));
    }
}
