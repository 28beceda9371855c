package server;

import com.google.gson.JsonObject;

/**
 * Part of the replacement back end (see XtkServer): version check, SMS codes, sign-up, the
 * sign-in ways (password, SMS code, WeChat with phone binding), password and phone changes,
 * user info, crash reports and the teacher heartbeat.
 */
final class Accounts {
    private Accounts() {
    }

    static void register(final XtkServer s) {
        s.open("/japi/index/version", req -> {
            JsonObject d = new JsonObject();
            boolean newer = compare(s.release.get("appVersion").getAsString(), req.str("version")) > 0;
            d.addProperty("isHadUpdate", newer ? "y" : "n");
            d.addProperty("isMustUpdate", s.release.get("isMustUpdate").getAsString());
            d.addProperty("introduction", s.release.get("introduction").getAsString());
            d.addProperty("appVersion", s.release.get("appVersion").getAsString());
            d.addProperty("appLink", s.release.has("appLink") ? s.release.get("appLink").getAsString() : "");
            d.addProperty("appFileMd5", s.release.has("appFileMd5") ? s.release.get("appFileMd5").getAsString() : "");
            d.addProperty("iosApproveFlag", "0");
            JsonObject settings = s.data.getAsJsonObject("appSettings").deepCopy();
            settings.addProperty("apiHost", s.url());
            d.add("appSettings", settings);
            return d;
        });
        s.open("/japi/index/sms", req -> {
            String phone = req.str("phone");
            String type = req.str("type");
            if (!phone.matches("1\\d{10}")) {
                throw new XtkServer.Fail(400, "手机号格式不正确");
            }
            boolean known = s.userByPhone(phone) != null;
            if ("REGISTER".equals(type) && known) {
                throw new XtkServer.Fail(400, "该手机号已注册");
            }
            if (("FORGET_PASSWORD".equals(type) || "LOGIN".equals(type)) && !known) {
                throw new XtkServer.Fail(400, "该手机号未注册");
            }
            s.sendSms(phone, type);
            return null;
        });
        s.open("/japi/index/signup", req -> {
            String phone = req.str("phone");
            if (s.userByPhone(phone) != null) {
                throw new XtkServer.Fail(400, "该手机号已注册");
            }
            if (req.str("password").length() < 6) {
                throw new XtkServer.Fail(400, "密码不能少于6位");
            }
            s.useSms(phone, "REGISTER", req.str("code"));
            JsonObject u = s.addUser(phone, req.str("password"), req.num("identify", 1) == 2 ? 2 : 1);
            u.addProperty("city_id", req.str("cityId"));
            u.addProperty("invited_by", req.str("invite_code"));
            return s.issueToken(u);
        });
        s.open("/japi/index/login", req -> {
            JsonObject u = s.userByPhone(req.str("phone"));
            if (u == null || !s.checkPassword(u, req.str("password"))) {
                throw new XtkServer.Fail(400, "账号或密码错误");
            }
            return s.issueToken(u);
        });
        s.open("/japi/index/login/mobile", req -> {
            JsonObject u = s.userByPhone(req.str("phone"));
            if (u == null) {
                throw new XtkServer.Fail(400, "该手机号未注册");
            }
            s.useSms(req.str("phone"), "LOGIN", req.str("code"));
            return s.issueToken(u);
        });
        // The WeChat app hands the client a one-time code; here it names the WeChat account.
        s.open("/japi/index/login/app/wechat", req -> {
            String code = req.str("code");
            if (code.isEmpty()) {
                throw new XtkServer.Fail(400, "授权失败");
            }
            Integer uid = s.wechatUsers.get(code);
            if (uid == null) {
                String authId = java.util.UUID.randomUUID().toString().replace("-", "");
                s.wechatAuth.put(authId, code);
                throw new XtkServer.Fail(201, authId);
            }
            return s.issueToken(s.users.get(uid));
        });
        s.open("/japi/index/binding/mobile", req -> {
            String account = s.wechatAuth.get(req.str("authId"));
            if (account == null) {
                throw new XtkServer.Fail(400, "授权已过期，请重新登录");
            }
            String phone = req.str("phone");
            s.useSms(phone, "BINDING", req.str("code"));
            JsonObject u = s.userByPhone(phone);
            if (u == null) {
                u = s.addUser(phone, java.util.UUID.randomUUID().toString(), 1);
            }
            s.wechatAuth.remove(req.str("authId"));
            s.wechatUsers.put(account, u.get("uid").getAsInt());
            return s.issueToken(u);
        });
        s.open("/japi/index/password/forget", req -> {
            JsonObject u = s.userByPhone(req.str("phone"));
            if (u == null) {
                throw new XtkServer.Fail(400, "该手机号未注册");
            }
            checkNewPassword(req);
            s.useSms(req.str("phone"), "FORGET_PASSWORD", req.str("code"));
            s.setPassword(u, req.str("password"));
            return null;
        });
        s.open("/japi/index/app/log", req -> {
            s.appLogs.add(req.params);
            return null;
        });
        s.route("/japi/users/info", req -> req.user);
        s.route("/api/users/change", req -> {
            req.user.addProperty("identify", req.num("changeto", 1) == 2 ? 2 : 1);
            return null;
        });
        s.route("/japi/user/change/password", req -> {
            if (!s.checkPassword(req.user, req.str("oldpassword"))) {
                throw new XtkServer.Fail(400, "原密码错误");
            }
            checkNewPassword(req);
            s.useSms(req.user.get("phone").getAsString(), "CHANGE_PASSWORD", req.str("code"));
            s.setPassword(req.user, req.str("password"));
            return null;
        });
        s.route("/japi/user/change/phone", req -> {
            String phone = req.str("phone");
            if (s.userByPhone(phone) != null) {
                throw new XtkServer.Fail(400, "该手机号已绑定其他账号");
            }
            s.useSms(req.user.get("phone").getAsString(), "UNBINDING", req.str("unbind_code"));
            s.useSms(phone, "BINDING", req.str("code"));
            req.user.addProperty("phone", phone);
            req.user.addProperty("username", phone);
            return null;
        });
        s.route("/japi/heartBeat", req -> {
            s.heartbeats.merge(req.user.get("uid").getAsInt(), 1, Integer::sum);
            return null;
        });
    }

    private static void checkNewPassword(XtkServer.Req req) {
        if (req.str("password").length() < 6) {
            throw new XtkServer.Fail(400, "密码不能少于6位");
        }
        if (!req.str("password").equals(req.str("password_confirmation"))) {
            throw new XtkServer.Fail(400, "两次输入的密码不一致");
        }
    }

    /** Compares dotted version names: positive when a is newer than b. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p - q;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
