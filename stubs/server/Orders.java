/*
 * Serves the app's order, booking, VIP, teacher-profile, wallet and feedback routes from in-memory
 * JSON records held by XtkServer. Orders stay unpaid until paid() is called, which grants VIP time
 * and adds teacher income to a ledger. Refunds and withdrawals subtract from that ledger.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Part of the replacement back end (see XtkServer): orders and payment (which never pays), bookings, VIP, the teacher profile and approval, the wallet, feedback.
 * The payment providers can't be had: an order is stored unpaid and its reply carries what the app hands to its pay
 * path; only XtkServer.markPaid (tests) pays it, and then paid() applies what the payment buys.
 */
final class Orders {
    /** Activities sold by /japi/order/activity/new: id, kind, title, price. */
    private static final String[][] ACTIVITIES = {{"1", "vip", "VIP会员(一年)", "199.00"}, {"33", "activity", "3+3活动", "33.00"}};
    /** Card-number prefixes of the bank-card lookup: prefix, bank code (BankInfo), card type (DC debit, CC credit). */
    private static final String[][] CARD_BINS = {
            {"622202", "ICBC", "DC"}, {"621226", "ICBC", "DC"}, {"622848", "ABC", "DC"}, {"621661", "BOC", "DC"},
            {"621700", "CCB", "DC"}, {"436742", "CCB", "DC"}, {"621799", "PSBC", "DC"}, {"622262", "COMM", "DC"},
            {"622588", "CMB", "DC"}, {"622575", "CMB", "CC"}, {"622908", "CIB", "DC"}, {"622690", "CITIC", "DC"}};

    private Orders() {
    }

    static void register(final XtkServer s) {
        // ---- orders and payment ----
        s.route("/japi/order/course/new", req -> {
            JsonObject c = s.courses.get(req.num("course_id", -1));
            if (c == null || c.has("deleted")) {
                throw new XtkServer.Fail(400, "课程不存在");
            }
            int type = num(c, "type") == 2 ? 2 : 1;
            JsonObject o = order(s, req, "course", req.num("course_id", -1), num(c, "uid"), str(c, "title"), str(c, "image"), str(c, "price"));
            o.addProperty("type", type);
            return payData(s, o, req.str("payType"));
        });
        s.route("/japi/order/series/new", req -> {
            JsonObject c = s.series.get(req.num("series_id", -1));
            if (c == null) {
                throw new XtkServer.Fail(400, "课包不存在");
            }
            JsonObject o = order(s, req, "series", req.num("series_id", -1), num(c, "uid"), str(c, "title"), str(c, "image"), str(c, "price"));
            o.addProperty("type", 4);
            return payData(s, o, req.str("payType"));
        });
        s.route("/japi/order/activity/new", req -> {
            for (String[] a : ACTIVITIES) {
                if (a[0].equals(req.str("activity_id"))) {
                    JsonObject o = order(s, req, a[1], Integer.parseInt(a[0]), 0, a[2], "", a[3]);
                    o.addProperty("type", 5);
                    return payData(s, o, req.str("payType"));
                }
            }
            throw new XtkServer.Fail(400, "活动不存在");
        });
        s.route("/japi/order/arrange/new", req -> {
            JsonObject slot = s.schedules.get(req.num("schedule_id", -1));
            if (slot == null || num(slot, "uid") != req.num("teacher_uid", -1)) {
                throw new XtkServer.Fail(400, "请选择预约时间");
            }
            if (booking(s, num(slot, "id")) != null) {
                throw new XtkServer.Fail(400, "当前时间段已被预约");
            }
            if (start(slot) * 1000 < System.currentTimeMillis()) {
                throw new XtkServer.Fail(400, "该时间段已过期");
            }
            if (!req.str("phone").matches("1\\d{10}")) {
                throw new XtkServer.Fail(400, "请输入正确的手机号");
            }
            JsonObject teacher = s.users.get(num(slot, "uid"));
            if (teacher == null || teacher.get("uid").getAsInt() == uid(req)) {
                throw new XtkServer.Fail(400, "不能预约该老师");
            }
            JsonObject o = order(s, req, "arrange", num(slot, "id"), num(teacher, "uid"),
                    "预约课 " + str(slot, "date") + " " + str(slot, "code"), str(teacher, "avatar"), str(teacher, "class_price"));
            o.addProperty("type", 3);
            o.addProperty("phone", req.str("phone"));
            o.addProperty("remark", req.str("remark"));
            return payData(s, o, req.str("payType"));
        });
        s.route("/japi/order/detail/pay", req -> {
            JsonObject o = null;
            for (JsonObject x : s.orders) {
                if (num(x, "id") == req.num("id", -1) && num(x, "uid") == uid(req)) {
                    o = x;
                }
            }
            if (o == null) {
                throw new XtkServer.Fail(400, "订单不存在");
            }
            if (num(o, "status") != 0) {
                throw new XtkServer.Fail(400, "订单已支付或已关闭");
            }
            return payData(s, o, req.str("payType"));
        });
        s.route("/japi/order/cancel", req -> {
            JsonObject o = mine(s, req, req.str("outTradeNo"));
            if (num(o, "status") == 0) {
                o.addProperty("status", 9);
                return null;
            }
            String kind = str(o, "kind");
            if (num(o, "status") != 1 || !("arrange".equals(kind) || "course".equals(kind) && num(o, "type") == 1)) {
                throw new XtkServer.Fail(405, "该订单不能退款");
            }
            if (liveStatus(s, o) != 1 && !expired(s, o)) {
                throw new XtkServer.Fail(405, "课程已开始，不能退款");
            }
            o.addProperty("status", 4);
            ledger(s, num(o, "teacher_uid"), 3, 2, "退款-" + str(o, "title"), str(o, "price"));
            return null;
        });
        s.route("/api/order/student", req -> XtkServer.page(list(s, req, false, false, req.str("status")),
                req.num("pagenum", 1), req.num("limit", 10)));
        s.route("/japi/order/studentOrderList", req -> XtkServer.page(list(s, req, false, true, req.str("status")),
                req.num("pageNum", 1), req.num("pageSize", 10)));
        s.route("/api/order/teacher", req -> XtkServer.page(list(s, req, true, false, req.str("status")),
                req.num("pagenum", 1), req.num("limit", 10)));
        s.route("/japi/order/teacherOrderList", req -> XtkServer.page(list(s, req, true, true, req.str("status")),
                req.num("pageNum", 1), req.num("pageSize", 10)));
        XtkServer.Handler detail = req -> {
            for (JsonObject o : s.orders) {
                if (str(o, "no").equals(req.str("no")) && (num(o, "uid") == uid(req) || num(o, "teacher_uid") == uid(req))) {
                    return view(s, o);
                }
            }
            throw new XtkServer.Fail(400, "订单不存在");
        };
        s.route("/api/order/order_detail", detail);
        s.route("/japi/order/orderDetail", detail);
        s.route("/api/arranges", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : XtkServer.newestFirst(s.orders)) {
                if (num(o, "uid") == uid(req) && "arrange".equals(str(o, "kind")) && taken(o)) {
                    list.add(lesson(s, o));
                }
            }
            return XtkServer.page(list, req.num("pagenum", 1), req.num("limit", 10));
        });
        s.route("/api/courses/zhibo", req -> XtkServer.page(bought(s, req, 1), req.num("pagenum", 1), req.num("limit", 10)));
        s.route("/api/courses/lubo", req -> XtkServer.page(bought(s, req, 2), req.num("pagenum", 1), req.num("limit", 10)));
        // The booking screen polls with the id of the slot it booked; that booking alone answers.
        s.route("/api/arrange/detail/ispay", req -> {
            // the lesson's arrange id is its slot's id
            return s.paid(uid(req), "arrange", req.num("id", 0)) ? 1 : 0;
        });
        s.route("/japi/course/arrangeOrderConfirm", req -> confirm(s, req, "arrange"));
        s.route("/japi/course/liveOrderConfirm", req -> confirm(s, req, "course"));
        s.route("/api/activity/33/status", req -> {
            JsonObject d = new JsonObject();
            // the 3+3 screen reads status 1 as not yet paid, any other as paid
            d.addProperty("status", s.paid(uid(req), "activity", 33) ? 2 : 1);
            return d;
        });
        s.route("/japi/saleProxy/proxyBindUser", req -> {
            JsonObject student = req.user;
            JsonObject proxy = s.users.get(req.num("proxyUid", -1));
            boolean known = false;
            for (String[] a : ACTIVITIES) {
                known |= a[0].equals(req.str("activityId"));
            }
            if (req.num("uid", -1) != uid(req) || proxy == null || proxy == student || !known) {
                throw new XtkServer.Fail(400, "二维码无效");
            }
            if (!str(student, "proxy_uid").isEmpty()) {
                throw new XtkServer.Fail(400, "您已绑定过推广人");
            }
            student.addProperty("proxy_uid", req.str("proxyUid"));
            student.addProperty("proxy_activity", req.str("activityId"));
            return null;
        });

        // ---- teacher profile and approval ----
        s.route("/api/teacher/approve/before", req -> {
            JsonObject p = teacher(s, uid(req));
            JsonObject d = new JsonObject();
            d.addProperty("avatar", str(req.user, "avatar"));
            d.addProperty("nickname", str(p, "name"));
            d.addProperty("username", str(p, "name"));
            d.addProperty("cityName", name(s, "cities", str(p, "city_id")));
            d.addProperty("experience", first(p.getAsJsonArray("experiences")));
            d.addProperty("honor", first(p.getAsJsonArray("honors")));
            d.addProperty("instruction", str(p, "desc"));
            d.addProperty("state", num(req.user, "approve"));
            copy(d, p, "subject", "class_id", "no", "identy", "degree", "academy", "degree_pic", "graduation_time");
            return d;
        });
        s.route("/api/teacher/approve", req -> {
            JsonObject p = editable(s, req);
            String city = req.str("city_id").isEmpty() ? str(p, "city_id") : req.str("city_id");
            String missing = str(p, "no").isEmpty() ? "请先完成实名认证"
                    : str(p, "academy").isEmpty() ? "请先添加学历信息"
                    : p.getAsJsonArray("experiences").size() == 0 ? "请先添加教学经历"
                    : req.str("desc").isEmpty() ? "请填写个人介绍"
                    : city.isEmpty() ? "请填写地址"
                    : req.num("subject", 0) == 0 || req.str("class_id").isEmpty() ? "请选择科目年级" : null;
            if (missing != null) {
                throw new XtkServer.Fail(400, missing);
            }
            p.addProperty("city_id", city);
            p.addProperty("desc", req.str("desc"));
            p.addProperty("subject", req.num("subject", 0));
            p.addProperty("class_id", req.str("class_id"));
            StringBuilder grades = new StringBuilder();
            for (String g : req.str("class_id").split(",")) {
                grades.append(grades.length() == 0 ? "" : ",").append(name(s, "grades", g.trim()));
            }
            JsonObject u = req.user;
            u.addProperty("instruction", req.str("desc"));
            u.addProperty("honor_desc", first(p.getAsJsonArray("honors")));
            u.addProperty("academy", str(p, "academy"));
            u.addProperty("subject_name", name(s, "subjects", req.str("subject")));
            u.addProperty("class_name", grades.toString());
            u.addProperty("city_id", city);
            u.addProperty("cityName", name(s, "cities", city));
            if (num(u, "approve") != 3) {
                u.addProperty("approve", 2);
            }
            u.addProperty("updated_at", XtkServer.now());
            return null;
        });
        s.route("/japi/smsToOperator", req -> {
            String sms = "教师" + str(req.user, "nickname") + "(" + str(req.user, "phone") + ")提交了资料审核";
            s.operatorSms.add(sms);
            System.out.println("SMS to operator: " + sms);
            return null;
        });
        s.route("/api/teacher/identy", req -> {
            JsonObject p = editable(s, req);
            if (req.str("name").trim().isEmpty()) {
                throw new XtkServer.Fail(400, "请输入真实姓名");
            }
            if (!req.str("no").matches("\\d{17}[\\dXx]")) {
                throw new XtkServer.Fail(400, "身份证号格式不正确");
            }
            if (req.str("pic").isEmpty()) {
                throw new XtkServer.Fail(400, "请上传证件照片");
            }
            p.addProperty("name", req.str("name").trim());
            p.addProperty("no", req.str("no"));
            p.addProperty("identy", req.str("pic"));
            return null;
        });
        s.route("/api/teacher/honor", req -> addEntry(s, req, "honors", "请填写荣誉名称", "pic", "starttime"));
        s.route("/api/teacher/honor/del", req -> remove(editable(s, req).getAsJsonArray("honors"), req.num("id", -1), "荣誉不存在"));
        s.route("/api/teacher_honor", req -> teacher(s, uid(req)).getAsJsonArray("honors"));
        s.route("/api/teacher/experience", req -> {
            if (req.str("starttime").isEmpty() || req.str("endtime").isEmpty()) {
                throw new XtkServer.Fail(400, "请选择起止时间");
            }
            // an end of 至今 is ongoing, so it is later than any start
            if (!req.str("endtime").equals("至今") && month(req.str("endtime")) < month(req.str("starttime"))) {
                throw new XtkServer.Fail(400, "结束时间不能早于开始时间");
            }
            return addEntry(s, req, "experiences", "请填写教学经历", "starttime", "endtime");
        });
        s.route("/api/teacher/experience/del", req -> remove(editable(s, req).getAsJsonArray("experiences"), req.num("id", -1), "经历不存在"));
        s.route("/api/teacher_experience", req -> teacher(s, uid(req)).getAsJsonArray("experiences"));
        s.route("/api/teacher/education/set", req -> {
            JsonObject p = editable(s, req);
            if (req.str("academy").trim().isEmpty()) {
                throw new XtkServer.Fail(400, "请填写毕业院校");
            }
            if (req.str("degree_pic").isEmpty()) {
                throw new XtkServer.Fail(400, "请上传学历证书");
            }
            p.addProperty("degree", req.num("degree", 0));
            p.addProperty("academy", req.str("academy").trim());
            p.addProperty("degree_pic", req.str("degree_pic"));
            p.addProperty("graduation_time", req.str("graduation_time"));
            return null;
        });

        // ---- wallet ----
        s.route("/api/fund/index", req -> {
            JsonObject d = new JsonObject();
            String today = XtkServer.now().substring(0, 10);
            BigDecimal fresh = BigDecimal.ZERO;
            for (JsonElement e : teacher(s, uid(req)).getAsJsonArray("ledger")) {
                JsonObject x = e.getAsJsonObject();
                if (num(x, "type") == 2 && str(x, "created_at").startsWith(today)) {
                    fresh = fresh.add(money(str(x, "money")));
                }
            }
            d.addProperty("money", balance(s, uid(req)).toPlainString());
            d.addProperty("new", fresh.setScale(2, RoundingMode.HALF_UP).toPlainString());
            return d;
        });
        s.route("/api/fund/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : teacher(s, uid(req)).getAsJsonArray("ledger")) {
                list.add(0, e.getAsJsonObject());
            }
            return XtkServer.page(list, req.num("page", 1), 20);
        });
        s.route("/api/fund/account/list", req -> teacher(s, uid(req)).getAsJsonArray("accounts"));
        s.route("/api/fund/account/add", req -> {
            int type = req.num("type", 0);
            String account = req.str("account").replace(" ", "");
            if (req.str("name").trim().isEmpty()) {
                throw new XtkServer.Fail(400, "请输入姓名");
            }
            if (type == 1 && account.length() < 7) {
                throw new XtkServer.Fail(400, "请输入正确的支付宝账号");
            }
            if (type == 2 && (!luhn(account) || req.str("bank").isEmpty())) {
                throw new XtkServer.Fail(400, "请输入正确的银行卡号");
            }
            if (type != 1 && type != 2) {
                throw new XtkServer.Fail(400, "请选择账号类型");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId());
            a.addProperty("type", type);
            a.addProperty("account", account);
            a.addProperty("bank", type == 2 ? req.str("bank") : "");
            a.addProperty("name", req.str("name").trim());
            a.addProperty("phone", req.str("phone"));
            a.addProperty("no", req.str("no"));
            teacher(s, uid(req)).getAsJsonArray("accounts").add(a);
            return null;
        });
        s.route("/japi/fund/fundApply", req -> {
            JsonObject account = null;
            for (JsonElement e : teacher(s, uid(req)).getAsJsonArray("accounts")) {
                if (num(e.getAsJsonObject(), "id") == req.num("accountId", -1)) {
                    account = e.getAsJsonObject();
                }
            }
            if (account == null) {
                throw new XtkServer.Fail(400, "请选择提现账号");
            }
            BigDecimal amount = money(req.str("money"));
            if (amount.signum() <= 0) {
                throw new XtkServer.Fail(400, "请输入正确的提现金额");
            }
            if (amount.compareTo(balance(s, uid(req))) > 0) {
                throw new XtkServer.Fail(400, "可提现金额不足");
            }
            s.useSms(str(req.user, "phone"), "CASH", req.str("code"));
            JsonObject x = ledger(s, uid(req), 1, 1, "提现", amount.toPlainString());
            x.addProperty("account_id", num(account, "id"));
            return null;
        });
        // The bank-card lookup of an outside host, which the app's host setting sends here.
        s.open("/validateAndCacheCardInfo.json", req -> {
            String card = req.str("cardNo").replace(" ", "");
            JsonObject d = new JsonObject();
            d.addProperty("key", card);
            d.addProperty("stat", "ok");
            d.add("messages", new JsonArray());
            // Only these twelve prefixes are recognised, so any other valid card answers
            // CARD_BIN_NOT_MATCH. The public card lookup this imitates knows the banks' full
            // prefix ranges.
            for (String[] bin : CARD_BINS) {
                if (card.startsWith(bin[0]) && luhn(card)) {
                    d.addProperty("bank", bin[1]);
                    d.addProperty("cardType", bin[2]);
                    d.addProperty("validated", true);
                    return new XtkServer.Raw(d);
                }
            }
            d.addProperty("validated", false);
            JsonObject m = new JsonObject();
            m.addProperty("errorCodes", "CARD_BIN_NOT_MATCH");
            m.addProperty("name", "cardNo");
            d.getAsJsonArray("messages").add(m);
            return new XtkServer.Raw(d);
        });

        // ---- feedback ----
        s.route("/api/suggest/add", req -> {
            if (req.str("desc").trim().isEmpty()) {
                throw new XtkServer.Fail(400, "请输入反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid(req));
            f.addProperty("phone", req.str("phone"));
            f.addProperty("client_type", req.str("client_type"));
            f.addProperty("desc", req.str("desc").trim());
            f.addProperty("version", req.str("version"));
            f.addProperty("created_at", XtkServer.now());
            s.suggestions.add(f);
            return null;
        });
    }

    /** What a paid order buys (called by XtkServer.markPaid): VIP time, the teacher's income; a paid booking holds its slot. */
    static void paid(XtkServer s, JsonObject o) {
        String kind = str(o, "kind");
        if ("vip".equals(kind)) {
            JsonObject u = s.users.get(num(o, "uid"));
            Calendar end = Calendar.getInstance();
            try {
                Date old = new SimpleDateFormat("yyyy-MM-dd").parse(str(u, "vip_endtime"));
                if (old.after(end.getTime())) {
                    end.setTime(old);
                }
            } catch (java.text.ParseException e) {
                // no VIP time yet: a year from today
            }
            end.add(Calendar.YEAR, 1);
            u.addProperty("vip", num(u, "vip") + 1);
            u.addProperty("vip_endtime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        }
        if (num(o, "teacher_uid") > 0) {
            ledger(s, num(o, "teacher_uid"), 2, 2, str(o, "title"), str(o, "price"));
        }
    }

    /** The user's unpaid order for this object, or a new one; price and title as they are now. */
    private static JsonObject order(XtkServer s, XtkServer.Req req, String kind, int objId, int teacherUid,
                                    String title, String image, String price) {
        payCode(req.str("payType"));
        if ("course".equals(kind) || "series".equals(kind) || "activity".equals(kind)) {
            if (s.paid(uid(req), kind, objId)) {
                throw new XtkServer.Fail(400, "您已购买，无需重复购买");
            }
        }
        if (teacherUid == uid(req)) {
            throw new XtkServer.Fail(400, "不能购买自己的课程");
        }
        for (JsonObject o : s.orders) {
            if (num(o, "uid") == uid(req) && kind.equals(str(o, "kind")) && num(o, "obj_id") == objId && num(o, "status") == 0) {
                o.addProperty("price", money(price).toPlainString());
                return o;
            }
        }
        JsonObject o = new JsonObject();
        int id = s.nextId();
        o.addProperty("id", id);
        o.addProperty("no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.addProperty("uid", uid(req));
        o.addProperty("kind", kind);
        o.addProperty("obj_id", objId);
        o.addProperty("teacher_uid", teacherUid);
        o.addProperty("title", title);
        o.addProperty("image", image);
        o.addProperty("price", money(price).toPlainString());
        o.addProperty("status", 0);
        o.addProperty("pay_type", 0);
        o.addProperty("created_at", XtkServer.now());
        o.addProperty("pay_at", "");
        s.orders.add(o);
        return o;
    }

    /** What the app hands to its pay path for this pay way; the payment itself never happens here. */
    private static String payData(XtkServer s, JsonObject o, String payType) {
        int code = payCode(payType);
        o.addProperty("pay_type", code);
        String no = str(o, "no");
        String price = str(o, "price");
        // The Alipay app-pay string here carries no sign_type and is signed with an MD5 of its own
        // text under a fixed app_id, unlike Alipay, which expects an RSA signature made with the
        // merchant's key, so Alipay itself would reject this string.
        if (code == 1) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", no);
            biz.addProperty("total_amount", price);
            biz.addProperty("subject", str(o, "title"));
            String content = "app_id=xtk&biz_content=" + enc(biz.toString()) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&timestamp=" + enc(XtkServer.now()) + "&version=1.0";
            return content + "&sign=" + XtkServer.md5(content.getBytes(StandardCharsets.UTF_8));
        }
        // The prepayid is made up locally from the order number rather than obtained from WeChat
        // Pay's unified order. The sign is an MD5 of the JSON text, unlike WeChat Pay, which signs
        // the sorted key=value pairs together with the merchant key.
        if (code == 2) {
            JsonObject p = new JsonObject();
            p.addProperty("appid", "xtk");
            p.addProperty("partnerid", "xtk");
            p.addProperty("prepayid", "wx" + no);
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("sign", XtkServer.md5(p.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase());
            return p.toString();
        }
        return "xtkpay://" + payType + "/" + no + "?amount=" + price;
    }

    /** The pay way's pay_type: 1 Alipay, 2 WeChat, 4 Alipay QR, 5 WeChat QR. */
    private static int payCode(String payType) {
        int code = java.util.Arrays.asList("ALIPAY_APP", "WXPAY_APP", "", "ALIPAY_SCAN", "WXPAY_SCAN").indexOf(payType) + 1;
        if (payType.isEmpty() || code == 0) {
            throw new XtkServer.Fail(400, "请选择支付方式");
        }
        return code;
    }

    /** Orders as the list screens read them: the user's own (or, for a teacher, those of their courses), course or series. */
    private static List<JsonObject> list(XtkServer s, XtkServer.Req req, boolean asTeacher, boolean series, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : XtkServer.newestFirst(s.orders)) {
            String kind = str(o, "kind");
            boolean fits = series ? "series".equals(kind) : "course".equals(kind) || "arrange".equals(kind);
            boolean all = status.isEmpty() || "5".equals(status) || "-1".equals(status);
            // a teacher's "paid" list keeps the orders since finished or rated
            boolean match = asTeacher && "1".equals(status) ? XtkServer.isPaid(o) : status.equals(str(o, "status"));
            if (fits && num(o, asTeacher ? "teacher_uid" : "uid") == uid(req) && num(o, "status") != 9 && (all || match)) {
                list.add(view(s, o));
            }
        }
        return list;
    }

    /** An order as IndentBean / OrderDeatilsBean / OrderBean read it; avatar and nickname are the buyer's. */
    private static JsonObject view(XtkServer s, JsonObject o) {
        JsonObject v = new JsonObject();
        JsonObject buyer = s.users.get(num(o, "uid"));
        copy(v, o, "id", "no", "type", "status", "title", "image", "price", "created_at", "pay_at", "pay_type");
        v.addProperty("paper_price", str(o, "price"));
        v.addProperty("pay_for_another", num(o, "pay_type") >= 4 ? 1 : 0);
        v.addProperty("avatar", buyer == null ? "" : str(buyer, "avatar"));
        v.addProperty("nickname", buyer == null ? "" : str(buyer, "nickname"));
        return v;
    }

    /** A booked lesson as AppointmentBean reads it. */
    private static JsonObject lesson(XtkServer s, JsonObject o) {
        JsonObject t = s.users.get(num(o, "teacher_uid"));
        JsonObject slot = s.schedules.get(num(o, "obj_id"));
        String[] months = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        String date = slot == null ? "" : str(slot, "date");
        JsonObject v = new JsonObject();
        v.addProperty("id", num(o, "obj_id"));
        copy(v, o, "no", "teacher_uid", "title", "remark", "phone");
        v.addProperty("status", expired(s, o) ? 6 : num(o, "status"));
        v.addProperty("from", 2);
        v.addProperty("live_status", liveStatus(s, o));
        for (String k : new String[]{"avatar", "nickname", "class_name", "subject_name", "edition_name", "instruction"}) {
            v.addProperty(k, t == null ? "" : str(t, k));
        }
        v.addProperty("room", slot == null ? "" : str(slot, "room"));
        v.addProperty("cata_name", "");
        v.addProperty("order_date_m", date.length() == 10 ? months[Integer.parseInt(date.substring(5, 7)) - 1] : "");
        v.addProperty("order_date_d", date.length() == 10 ? String.valueOf(Integer.parseInt(date.substring(8))) : "");
        v.addProperty("order_rangetime", slot == null ? "" : str(slot, "code"));
        return v;
    }

    /** The user's paid live (1) or recorded (2) courses as teacher.Bean.CourseBean reads them. */
    private static List<JsonObject> bought(XtkServer s, XtkServer.Req req, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : XtkServer.newestFirst(s.orders)) {
            if (num(o, "uid") != uid(req) || !"course".equals(str(o, "kind")) || num(o, "type") != type || !taken(o)) {
                continue;
            }
            JsonObject c = s.courses.get(num(o, "obj_id"));
            JsonObject t = s.users.get(num(o, "teacher_uid"));
            JsonObject v = new JsonObject();
            v.addProperty("id", num(o, "obj_id"));
            v.addProperty("course_id", num(o, "obj_id"));
            v.addProperty("no", str(o, "no"));
            v.addProperty("status", expired(s, o) ? 6 : num(o, "status"));
            v.addProperty("from", 1);
            v.addProperty("live_status", String.valueOf(liveStatus(s, o)));
            v.addProperty("title", c == null ? str(o, "title") : str(c, "title"));
            v.addProperty("avatar", t == null ? "" : str(t, "avatar"));
            v.addProperty("nickname", t == null ? "" : str(t, "nickname"));
            long start = c == null ? 0 : seconds(c, "schedule");
            v.addProperty("order_rangetime", start > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(start * 1000)) : "");
            list.add(v);
        }
        return list;
    }

    /** Confirms a taken lesson (orderId: the slot or course id the list shows) after it ended: order status 1 to 2. */
    private static Object confirm(XtkServer s, XtkServer.Req req, String kind) {
        for (JsonObject o : s.orders) {
            if (num(o, "obj_id") == req.num("orderId", -1) && num(o, "uid") == uid(req) && kind.equals(str(o, "kind"))
                    && XtkServer.isPaid(o)) {
                if (num(o, "status") != 1) {
                    throw new XtkServer.Fail(405, "该订单不能确认");
                }
                if (liveStatus(s, o) != 3 || expired(s, o)) {
                    throw new XtkServer.Fail(405, "课程尚未结束");
                }
                o.addProperty("status", 2);
                return null;
            }
        }
        throw new XtkServer.Fail(405, "订单不存在");
    }

    /** A booking's or a live course's class state (XtkServer.classState); 0 for anything else. */
    private static int liveStatus(XtkServer s, JsonObject o) {
        if ("arrange".equals(str(o, "kind"))) {
            JsonObject slot = s.schedules.get(num(o, "obj_id"));
            return slot == null ? 0 : XtkServer.classState(start(slot), num(slot, "status"));
        }
        JsonObject c = s.courses.get(num(o, "obj_id"));
        return c == null || num(c, "type") != 1 ? 0 : XtkServer.classState(seconds(c, "schedule"), num(c, "class_status"));
    }

    /** A paid lesson or live course that is over and that the teacher never held: shown as expired (6), refundable. */
    private static boolean expired(XtkServer s, JsonObject o) {
        if (num(o, "status") != 1 || liveStatus(s, o) != 3) {
            return false;
        }
        JsonObject held = "arrange".equals(str(o, "kind")) ? s.schedules.get(num(o, "obj_id")) : s.courses.get(num(o, "obj_id"));
        return "arrange".equals(str(o, "kind")) ? !held.has("held") : num(held, "class_status") != 2;
    }

    /** The paid order that booked this slot, or null. */
    private static JsonObject booking(XtkServer s, int slotId) {
        for (JsonObject o : s.orders) {
            if ("arrange".equals(str(o, "kind")) && num(o, "obj_id") == slotId && XtkServer.isPaid(o)) {
                return o;
            }
        }
        return null;
    }

    /** Paid (then maybe finished or evaluated) or refunded: what the study lists show. */
    private static boolean taken(JsonObject o) {
        return XtkServer.isPaid(o) || num(o, "status") == 4;
    }

    private static JsonObject mine(XtkServer s, XtkServer.Req req, String no) {
        for (JsonObject o : s.orders) {
            if (str(o, "no").equals(no) && num(o, "uid") == uid(req)) {
                return o;
            }
        }
        throw new XtkServer.Fail(405, "订单不存在");
    }

    /** The teacher's own records, made empty on first use. */
    private static JsonObject teacher(XtkServer s, int uid) {
        JsonObject p = s.teachers.get(uid);
        if (p == null) {
            p = new JsonObject();
            for (String k : new String[]{"name", "no", "identy", "academy", "degree_pic", "graduation_time", "desc", "class_id", "city_id"}) {
                p.addProperty(k, "");
            }
            p.addProperty("degree", 0);
            p.addProperty("subject", 0);
            for (String k : new String[]{"honors", "experiences", "accounts", "ledger"}) {
                p.add(k, new JsonArray());
            }
            s.teachers.put(uid, p);
        }
        return p;
    }

    /** The profile, while it is not under review. */
    private static JsonObject editable(XtkServer s, XtkServer.Req req) {
        if (num(req.user, "approve") == 2) {
            throw new XtkServer.Fail(400, "资料审核中，暂不能修改");
        }
        return teacher(s, uid(req));
    }

    /** Adds an honor or an experience: a new id, desc and the given fields as sent. */
    private static Object addEntry(XtkServer s, XtkServer.Req req, String list, String missing, String... keys) {
        JsonObject p = editable(s, req);
        if (req.str("desc").trim().isEmpty()) {
            throw new XtkServer.Fail(400, missing);
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", s.nextId());
        e.addProperty("desc", req.str("desc").trim());
        for (String k : keys) {
            e.addProperty(k, req.str(k));
        }
        p.getAsJsonArray(list).add(e);
        return null;
    }

    private static Object remove(JsonArray list, int id, String missing) {
        for (int i = 0; i < list.size(); i++) {
            if (num(list.get(i).getAsJsonObject(), "id") == id) {
                list.remove(i);
                return null;
            }
        }
        throw new XtkServer.Fail(400, missing);
    }

    private static JsonObject ledger(XtkServer s, int uid, int type, int status, String title, String money) {
        JsonObject x = new JsonObject();
        x.addProperty("type", type);
        x.addProperty("status", status);
        x.addProperty("title", title);
        x.addProperty("remark", "");
        x.addProperty("money", money(money).toPlainString());
        x.addProperty("created_at", XtkServer.now());
        teacher(s, uid).getAsJsonArray("ledger").add(x);
        return x;
    }

    /** Income less refunds and withdrawals (pending or paid out). */
    private static BigDecimal balance(XtkServer s, int uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : teacher(s, uid).getAsJsonArray("ledger")) {
            JsonObject x = e.getAsJsonObject();
            BigDecimal m = money(str(x, "money"));
            sum = num(x, "type") == 2 ? sum.add(m) : num(x, "type") == 1 && num(x, "status") == 3 ? sum : sum.subtract(m);
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2, RoundingMode.UNNECESSARY);
        }
    }

    private static boolean luhn(String card) {
        if (!card.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** "2019年9月" as a month count, for ordering. */
    private static int month(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\D+(\\d+)").matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) * 12 + Integer.parseInt(m.group(2)) : 0;
    }

    /** A slot's start, epoch seconds. */
    private static long start(JsonObject slot) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(slot, "date") + " " + str(slot, "code").split("-")[0]).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static long seconds(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A reference name from data.json (cities, grades, subjects) by id. */
    private static String name(XtkServer s, String table, String id) {
        if (s.data.has(table)) {
            for (JsonElement e : s.data.getAsJsonArray(table)) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return str(e.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    private static String first(JsonArray list) {
        return list.size() == 0 ? "" : str(list.get(0).getAsJsonObject(), "desc");
    }

    private static int uid(XtkServer.Req req) {
        return req.user.get("uid").getAsInt();
    }

    private static void copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            to.add(k, from.get(k));
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
