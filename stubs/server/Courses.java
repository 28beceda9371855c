package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the replacement back end (see XtkServer): syllabus and reference data, courses and series, lists, search, details, collections, comments, follows, schedules, courseware and downloads, classroom sign-in and members.
 */
public final class Courses {
    /** A live lesson lasts 55 minutes, as the create screen shows it. */
    private static final int LESSON_SECONDS = 55 * 60;

    private final XtkServer s;
    private final Map<Integer, JsonObject> books = new HashMap<>();
    private final Map<Integer, JsonObject> units = new HashMap<>();
    private final Map<Integer, JsonObject> chapters = new HashMap<>();
    /** Courseware by id: id, uid, course_id or arrange_id, title, url, download_num. */
    private final Map<Integer, JsonObject> wares = new LinkedHashMap<>();
    /** uid, type (course or series), obj_id. */
    private final List<JsonObject> collects = new ArrayList<>();
    /** uid, to_id. */
    private final List<JsonObject> follows = new ArrayList<>();
    /** Course comments: id, course_id, uid, star, content, created_at, reply. */
    private final List<JsonObject> courseComments = new ArrayList<>();
    /** Comments on a teacher: id, teacher_uid, uid, obj_id, comment_type (1 good, 2 middle, 3 bad), content, reply. */
    private final List<JsonObject> teacherComments = new ArrayList<>();
    /** uid, ware_id. */
    private final List<JsonObject> downloads = new ArrayList<>();
    /** Who signed in to each classroom, by room. */
    private final Map<String, Set<Integer>> rooms = new HashMap<>();
    private final Map<Integer, String> signins = new HashMap<>();
    private final String secret = UUID.randomUUID().toString();

    private Courses(XtkServer s) {
        this.s = s;
        for (JsonElement b : s.data.getAsJsonArray("books")) {
            books.put(b.getAsJsonObject().get("id").getAsInt(), b.getAsJsonObject());
            for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units")) {
                JsonObject unit = u.getAsJsonObject();
                units.put(unit.get("id").getAsInt(), unit);
                for (JsonElement c : unit.getAsJsonArray("children")) {
                    JsonObject chapter = c.getAsJsonObject();
                    chapter.addProperty("unit", unit.get("id").getAsInt());
                    chapters.put(chapter.get("id").getAsInt(), chapter);
                }
            }
        }
    }

    static void register(final XtkServer s) {
        new Courses(s).routes();
    }

    /** A series of recorded courses; no app screen makes one, so tests and the operator do. */
    public static JsonObject addSeries(XtkServer s, int teacherUid, String title, String price, int... courseIds) {
        synchronized (s) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.nextId());
            o.addProperty("uid", teacherUid);
            o.addProperty("type", "outline");
            o.addProperty("title", title);
            o.addProperty("image", "");
            o.addProperty("description", title);
            o.addProperty("price", price);
            o.addProperty("recommend", 0);
            o.addProperty("createdAtStr", XtkServer.now().substring(0, 10));
            JsonArray ids = new JsonArray();
            for (int id : courseIds) {
                ids.add(id);
            }
            o.add("courses", ids);
            s.series.put(o.get("id").getAsInt(), o);
            return o;
        }
    }

    private void routes() {
        // ---- reference data ----
        s.route("/japi/syllabus/getTree", req -> {
            JsonObject d = new JsonObject();
            if (req.str("edition_id").isEmpty()) {
                d.add("children", tree());
                return d;
            }
            JsonArray list = new JsonArray();
            JsonObject book = books.get(req.num("edition_id", 0));
            if (book != null) {
                JsonObject g = find("grades", book.get("grade").getAsInt());
                JsonObject gb = new JsonObject();
                gb.addProperty("id", g.get("id").getAsInt());
                gb.addProperty("name", g.get("name").getAsString());
                gb.addProperty("type", g.get("stage").getAsString());
                gb.addProperty("check", false);
                list.add(gb);
            }
            d.add("list", list);
            return d;
        });
        s.route("/japi/syllabus/getChapterTree", req -> {
            JsonObject d = new JsonObject();
            d.add("children", unitsOf(req.num("editionId", 0)));
            return d;
        });
        s.route("/api/subjectcatalogues", req -> {
            JsonObject d = new JsonObject();
            d.add("list", unitsOf(req.num("edition_id", 0)));
            return d;
        });
        s.route("/japi/index/banners", req -> s.data.getAsJsonArray("banners"));
        s.route("/api/teacher/class_subject", req -> {
            JsonObject d = new JsonObject();
            JsonArray middle = new JsonArray();
            JsonArray high = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("grades")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                ("high".equals(g.remove("stage").getAsString()) ? high : middle).add(g);
            }
            JsonArray subjects = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("subjects")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("check", false);
                subjects.add(o);
            }
            d.add("middle", middle);
            d.add("high", high);
            d.add("subject", subjects);
            return d;
        });

        // ---- teachers make and manage courses ----
        s.route("/api/course/addlive", req -> save(req, 1, null).get("id").getAsInt());
        s.route("/api/course/editlive", req -> save(req, 1, own(req, req.num("course_id", 0))).get("id").getAsInt());
        s.route("/api/course/addlubo", req -> saved(save(req, 2, null)));
        s.route("/api/course/editlubo", req -> saved(save(req, 2, own(req, req.num("course_id", 0)))));
        s.route("/api/course/dellive", req -> {
            own(req, req.num("course_id", 0)).addProperty("deleted", true);
            return null;
        });
        s.route("/api/course/dellubo", req -> {
            own(req, req.num("course_id", 0)).addProperty("deleted", true);
            return null;
        });
        s.route("/api/course/livelist", req -> page(req, teacherCourses(req, 1, true)));
        s.route("/api/course/lubolist", req -> page(req, teacherCourses(req, 2, false)));
        s.route("/api/live/today", req -> {
            JsonArray list = new JsonArray();
            String today = XtkServer.now().substring(0, 10);
            for (JsonObject v : teacherCourses(req, 1, true)) {
                if (date(v.get("schedule").getAsLong()).startsWith(today)) {
                    v.addProperty("imageType", list.size() % 3 + 1);
                    list.add(v);
                }
            }
            return list;
        });
        s.route("/api/course/ordered", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : XtkServer.newestFirst(s.orders)) {
                JsonObject sc = "arrange".equals(o.get("kind").getAsString()) && !str(o, "pay_at").isEmpty()
                        ? s.schedules.get(o.get("obj_id").getAsInt()) : null;
                if (sc != null && sc.get("uid").getAsInt() == uid(req)) {
                    list.add(arrangeView(sc, o));
                }
            }
            return page(req, list);
        });
        s.route("/japi/course/liveToVedio", req -> {
            own(req, req.num("courseId", 0)).addProperty("existVedio", true);
            return null;
        });
        s.route("/japi/course/updateReviewStatus", req -> {
            own(req, req.num("courseId", 0)).addProperty("ableToReview", "y".equals(req.str("status")) ? "y" : "n");
            return null;
        });
        s.route("/japi/course/updateCourseStatus", req -> {
            own(req, req.num("courseId", 0)).addProperty("class_status", req.num("status", 1));
            return null;
        });
        s.route("/japi/course/updateArrangeStatus", req -> {
            JsonObject sc = ownSchedule(req, req.num("courseId", 0));
            sc.addProperty("status", req.num("status", 1));
            if (req.num("status", 1) == 8) {
                sc.addProperty("held", true);
            }
            return null;
        });
        s.route("/api/screencap/re", req -> {
            JsonObject c = byRoom(req.str("room"));
            if (c == null || c.get("uid").getAsInt() != uid(req)) {
                throw new XtkServer.Fail(400, "课程不存在");
            }
            c.addProperty("recording", true);
            return null;
        });
        s.route("/api/screencap/open", req -> {
            req.user.addProperty("screencap", true);
            return null;
        });

        // ---- students find courses ----
        s.route("/japi/course/coursedetail", req -> view(course(req.num("courseId", 0)), uid(req)));
        // the course's video to play; a course with no video yet has only its page
        s.route("/japi/course/japi/getSignLinkUrl", req -> {
            JsonObject v = view(course(req.num("courseId", 0)), 0);
            return str(v, "url").isEmpty() ? str(v, "share_url") : str(v, "url");
        });
        s.route("/api/course/cata_list/{id}", req -> page(req, where(visible(0, uid(req)), "cata_id", req.num("id", 0))));
        s.route("/api/live/index", req -> page(req, seconds(visible(1, uid(req)))));
        s.route("/api/lubo/index", req -> page(req, visible(2, uid(req))));
        s.route("/japi/course/recommendList", req -> page(req, visible(0, uid(req))));
        s.route("/api/course/test_focus_list", req -> {
            // Exam focus: the courses students buy most.
            List<JsonObject> list = visible(0, uid(req));
            list.sort(Comparator.comparingInt((JsonObject v) -> v.get("sales").getAsInt()).reversed());
            JsonObject d = page(req, list);
            d.add("data", d.get("list"));
            return d;
        });
        s.route("/japi/course/search", req -> {
            String key = req.str("keyword").trim();
            if (key.matches(".*%[0-9A-Fa-f]{2}.*")) {
                // the app encodes the keyword itself before the query string is built
                key = java.net.URLDecoder.decode(key, "UTF-8");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : visible(0, uid(req))) {
                if (v.get("title").getAsString().contains(key) || v.get("nickname").getAsString().contains(key)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", String.valueOf(v.get("type").getAsInt()));
                    o.addProperty("courseId", v.get("id").getAsInt());
                    o.addProperty("status", v.get("status").getAsInt());
                    o.addProperty("startTime", v.get("schedule_starttime").getAsString());
                    o.addProperty("scheduleStartTime", v.get("schedule_starttime").getAsString());
                    o.addProperty("collect", v.get("is_collect").getAsInt() == 1);
                    list.add(hit(o, v, v.get("avatar").getAsString(), v.get("nickname").getAsString()));
                }
            }
            for (JsonObject v : seriesList(0, uid(req))) {
                JsonObject t = v.getAsJsonObject("teacherDto");
                if (v.get("title").getAsString().contains(key) || t.get("nickname").getAsString().contains(key)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", "3");
                    o.addProperty("seriesId", v.get("id").getAsInt());
                    o.addProperty("collect", v.get("isCollect").getAsBoolean());
                    list.add(hit(o, v, t.get("avatar").getAsString(), t.get("nickname").getAsString()));
                }
            }
            return page(req, list);
        });

        // ---- series ----
        s.route("/japi/series/findSeriesById", req -> seriesView(series(req.num("seriesId", 0)), uid(req)));
        s.route("/japi/series/listSeriesCourses", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : series(req.num("seriesId", 0)).getAsJsonArray("courses")) {
                JsonObject c = s.courses.get(id.getAsInt());
                if (c != null && !c.has("deleted")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("courseId", c.get("id").getAsInt());
                    o.addProperty("title", c.get("title").getAsString());
                    list.add(o);
                }
            }
            return page(req, list);
        });
        s.route("/japi/series/recommendSeries", req -> page(req, seriesList(0, uid(req))));
        s.route("/japi/series/teacherSeriesList", req -> page(req, seriesList(req.num("teacherId", -1), uid(req))));
        s.route("/japi/series/studentSeriesList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : seriesList(0, uid(req))) {
                if (v.get("isPay").getAsBoolean()) {
                    list.add(v);
                }
            }
            return page(req, list);
        });

        // ---- collections ----
        s.route("/japi/series/collect", req -> {
            String type = kind(req.str("type"));
            int id = req.num("objId", 0);
            if ("series".equals(type)) {
                series(id);
            } else {
                course(id);
            }
            keep(collects, uid(req), "obj_id", id, type);
            return null;
        });
        s.route("/japi/series/cancelCollect", req -> {
            collects.remove(record(collects, uid(req), "obj_id", req.num("objId", 0), kind(req.str("type"))));
            return null;
        });
        s.route("/japi/series/collectList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : XtkServer.newestFirst(collects)) {
                if (o.get("uid").getAsInt() != uid(req)) {
                    continue;
                }
                JsonObject c = new JsonObject();
                int id = o.get("obj_id").getAsInt();
                c.addProperty("objId", id);
                if ("series".equals(o.get("type").getAsString())) {
                    JsonObject v = seriesView(s.series.get(id), uid(req));
                    JsonObject t = v.getAsJsonObject("teacherDto");
                    c.addProperty("type", "3");
                    c.addProperty("className", "");
                    c.addProperty("avatar", t.get("avatar").getAsString());
                    c.addProperty("nickname", t.get("nickname").getAsString());
                    c.addProperty("honor", t.get("honorDesc").getAsString());
                    copy(c, v, "title", "price", "sales");
                } else if (!s.courses.get(id).has("deleted")) {
                    JsonObject v = view(s.courses.get(id), uid(req));
                    c.addProperty("type", String.valueOf(v.get("type").getAsInt()));
                    c.addProperty("className", v.get("class_name").getAsString());
                    copy(c, v, "title", "price", "sales", "avatar", "nickname", "honor");
                } else {
                    continue;
                }
                list.add(c);
            }
            return page(req, list);
        });

        // ---- teachers as students see them ----
        s.route("/japi/user/onlineTeachers", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : teachers()) {
                list.add(card(u, uid(req)));
            }
            list.sort(Comparator.comparingInt((JsonObject c) -> -s.heartbeats.getOrDefault(c.get("uid").getAsInt(), 0)));
            return page(req, list);
        });
        s.route("/api/arrange/teacher/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : teachers()) {
                if (!freeSlots(u.get("uid").getAsInt()).isEmpty()) {
                    list.add(card(u, uid(req)));
                }
            }
            return page(req, list);
        });
        s.route("/api/attention/teacher", req -> {
            JsonObject u = teacher(req.num("uid", 0));
            JsonObject a = new JsonObject();
            copy(a, u, "avatar", "nickname", "honor", "instruction", "class_hour", "class_price");
            a.add("honor_desc", split(u, "honor_desc"));
            a.add("subject_name", split(u, "subject_name"));
            a.add("class_name", split(u, "class_name"));
            a.addProperty("address", str(u, "cityName"));
            a.addProperty("positive_rate", num(u, "positive_ratio"));
            a.addProperty("is_attention", record(follows, uid(req), "to_id", u.get("uid").getAsInt(), null) == null ? 0 : 1);
            return a;
        });
        s.route("/api/attention/to_attention", req -> {
            keep(follows, uid(req), "to_id", teacher(req.num("to_id", 0)).get("uid").getAsInt(), null);
            return null;
        });
        s.route("/api/attention/cancel_attention", req -> {
            follows.remove(record(follows, uid(req), "to_id", req.num("to_id", 0), null));
            return null;
        });
        s.route("/api/attention/teachers", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : XtkServer.newestFirst(follows)) {
                if (f.get("uid").getAsInt() == uid(req)) {
                    list.add(card(s.users.get(f.get("to_id").getAsInt()), uid(req)));
                }
            }
            return page(req, list);
        });
        s.route("/api/attention/teachercourse/{id}", req -> page(req, where(visible(0, uid(req)), "uid", req.num("id", 0))));

        // ---- comments ----
        s.route("/api/course/comment/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            int stars = 0;
            for (JsonObject c : XtkServer.newestFirst(courseComments)) {
                if (c.get("course_id").getAsInt() == req.num("course_id", 0)) {
                    JsonObject u = s.users.get(c.get("uid").getAsInt());
                    JsonObject e = c.deepCopy();
                    copy(e, u, "avatar", "nickname");
                    e.addProperty("clsss_name", str(u, "class_name"));
                    list.add(e);
                    stars += c.get("star").getAsInt();
                }
            }
            JsonObject d = page(req, list);
            d.addProperty("star", list.isEmpty() ? 5 : Math.round((float) stars / list.size()));
            return d;
        });
        s.route("/api/course/comment/add", req -> {
            course(req.num("course_id", 0));
            if (req.str("contents").trim().isEmpty()) {
                throw new XtkServer.Fail(400, "请输入评价内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId());
            c.addProperty("course_id", req.num("course_id", 0));
            c.addProperty("uid", uid(req));
            c.addProperty("star", Math.max(1, Math.min(5, Math.round(req.str("star").matches("\\d+(\\.\\d+)?") ? Float.parseFloat(req.str("star")) : 5))));
            c.addProperty("content", req.str("contents").trim());
            c.addProperty("created_at", XtkServer.now());
            c.add("reply", new JsonArray());
            courseComments.add(c);
            return null;
        });
        s.route("/api/add_teacher_comment", req -> {
            int objId = req.num("id", 0);
            JsonObject c = s.courses.get(objId);
            JsonObject sc = s.schedules.get(objId);
            int teacherUid = c != null ? c.get("uid").getAsInt() : sc != null ? sc.get("uid").getAsInt() : 0;
            if (teacherUid == 0) {
                throw new XtkServer.Fail(400, "课程不存在");
            }
            for (JsonObject o : teacherComments) {
                if (o.get("uid").getAsInt() == uid(req) && o.get("obj_id").getAsInt() == objId) {
                    throw new XtkServer.Fail(405, "您已经评价过了");
                }
            }
            JsonObject taken = null;
            for (JsonObject o : s.orders) {
                if (o.get("uid").getAsInt() == uid(req) && o.get("obj_id").getAsInt() == objId && XtkServer.isPaid(o)) {
                    taken = o;
                }
            }
            if (taken == null) {
                throw new XtkServer.Fail(405, "上过课才能评价老师");
            }
            if (req.str("content").trim().isEmpty()) {
                throw new XtkServer.Fail(405, "请输入评价内容");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s.nextId());
            o.addProperty("teacher_uid", teacherUid);
            o.addProperty("uid", uid(req));
            o.addProperty("obj_id", objId);
            o.addProperty("from", req.str("from"));
            o.addProperty("comment_type", Math.max(1, Math.min(3, req.num("type", 1))));
            o.addProperty("content", req.str("content").trim());
            o.addProperty("comment_time", XtkServer.now());
            o.add("reply", new JsonArray());
            teacherComments.add(o);
            taken.addProperty("status", 7);
            s.users.get(teacherUid).addProperty("positive_ratio", assess(teacherUid, 0).get("positive_ratio").getAsInt());
            return null;
        });
        s.route("/api/reply/add_reply", req -> {
            if (req.str("content").trim().isEmpty()) {
                throw new XtkServer.Fail(400, "请输入回复内容");
            }
            JsonObject target = null;
            for (JsonObject c : req.num("type", 1) == 2 ? courseComments : teacherComments) {
                if (c.get("id").getAsInt() == req.num("comment_id", 0)) {
                    target = c;
                }
            }
            int owner = target == null ? 0 : target.has("teacher_uid") ? target.get("teacher_uid").getAsInt()
                    : course(target.get("course_id").getAsInt()).get("uid").getAsInt();
            if (owner != uid(req)) {
                throw new XtkServer.Fail(400, "评论不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("nickname", str(req.user, "nickname"));
            r.addProperty("content", req.str("content").trim());
            target.getAsJsonArray("reply").add(r);
            return null;
        });
        s.route("/api/teachercomment/{id}", req -> {
            JsonObject all = assess(req.num("id", 0), req.num("type", 0));
            JsonObject d = page(req, toList(all.getAsJsonArray("list")));
            for (String k : new String[]{"positive_ratio", "total_comments", "total_comments1", "total_comments2", "total_comments3"}) {
                d.add(k, all.get(k));
            }
            return d;
        });
        s.route("/api/teacher/current/comments", req -> {
            JsonObject all = assess(uid(req), 0);
            JsonObject d = page(req, toList(all.getAsJsonArray("list")));
            JsonArray counts = new JsonArray();
            for (int t = 0; t <= 3; t++) {
                JsonObject c = new JsonObject();
                c.addProperty("type", t);
                c.addProperty("num", all.get(t == 0 ? "total_comments" : "total_comments" + t).getAsInt());
                counts.add(c);
            }
            d.add("type_count", counts);
            d.add("positive_ratio", all.get("positive_ratio"));
            return d;
        });

        // ---- the user's own settings ----
        s.route("/japi/signin", req -> {
            String today = XtkServer.now().substring(0, 10);
            if (today.equals(signins.get(uid(req)))) {
                throw new XtkServer.Fail(400, "今天已经签到过了");
            }
            signins.put(uid(req), today);
            req.user.addProperty("sign", 1);
            req.user.addProperty("integral", num(req.user, "integral") + 1);
            return null;
        });
        s.route("/api/users/edite_login_user", req -> {
            String field = req.str("field_name");
            String value = req.str(field).trim();
            if ("class_id".equals(field)) {
                req.user.addProperty("class_name", find("grades", toInt(value)).get("name").getAsString());
            } else if ("city_id".equals(field)) {
                JsonObject city = find("cities", value);
                req.user.addProperty("cityName", city == null ? value : city.get("name").getAsString());
            } else if ("gender".equals(field)) {
                req.user.addProperty("gender", "2".equals(value) ? 2 : 1);
                return null;
            } else if (!"nickname".equals(field) && !"school".equals(field) && !"avatar".equals(field)) {
                throw new XtkServer.Fail(400, "不能修改该项");
            }
            if (value.isEmpty()) {
                throw new XtkServer.Fail(400, "内容不能为空");
            }
            req.user.addProperty(field, value);
            req.user.addProperty("updated_at", XtkServer.now());
            return null;
        });
        s.route("/api/users/hidden", req -> {
            req.user.addProperty("hidden", req.num("hidden", 0) == 1 ? 1 : 0);
            return null;
        });
        s.route("/api/user/teacher/classprice/modify", req -> {
            try {
                if (Double.parseDouble(req.str("class_price")) < 0) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException e) {
                throw new XtkServer.Fail(400, "请输入正确的课时费");
            }
            req.user.addProperty("class_price", req.str("class_price"));
            return null;
        });

        // ---- classroom ----
        s.route("/api/opensign", req -> {
            if (req.str("cid").isEmpty()) {
                return sign(req, null);
            }
            return sign(req, own(req, req.num("cid", 0)).get("room").getAsString());
        });
        s.route("/api/joinsign", req -> {
            JsonObject c = course(req.num(req.str("course_id").isEmpty() ? "cid" : "course_id", 0));
            if (c.get("uid").getAsInt() != uid(req) && !s.paid(uid(req), "course", c.get("id").getAsInt())
                    && Double.parseDouble(c.get("price").getAsString()) > 0) {
                throw new XtkServer.Fail(400, "请先购买课程");
            }
            return sign(req, c.get("room").getAsString());
        });
        s.route("/api/arrange/opensign", req -> sign(req, ownSchedule(req, req.num("arrange_id", 0)).get("room").getAsString()));
        s.route("/api/arrange/joinsign", req -> sign(req, bookedBy(req, req.num("arrange_id", 0)).get("room").getAsString()));
        s.route("/japi/course/room/member/list", req -> {
            JsonArray list = new JsonArray();
            for (int uid : rooms.getOrDefault(req.str("room"), new LinkedHashSet<>())) {
                list.add(roomUser(uid));
            }
            return list;
        });
        s.route("/japi/course/room/user", req -> {
            JsonArray list = new JsonArray();
            for (String id : req.str("userids").split(",")) {
                if (s.users.containsKey(toInt(id))) {
                    list.add(roomUser(toInt(id)));
                }
            }
            return list;
        });

        // ---- courseware, uploads and downloads ----
        s.route("/api/course/warelist", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : XtkServer.newestFirst(new ArrayList<>(wares.values()))) {
                if (w.get("uid").getAsInt() == uid(req)) {
                    list.add(ware(w));
                }
            }
            return page(req, list);
        });
        s.route("/api/course/warelist/single", req -> waresOf("course_id", req.num("course_id", 0), true));
        s.route("/api/arrange/courseware/list", req -> waresOf("arrange_id", req.num("arrange_id", 0), true));
        s.route("/api/course/delware", req -> {
            JsonObject w = wares.get(req.num("courseware_id", 0));
            if (w == null || w.get("uid").getAsInt() != uid(req)) {
                throw new XtkServer.Fail(400, "课件不存在");
            }
            wares.remove(w.get("id").getAsInt());
            return null;
        });
        s.route("/japi/index/jupload", req -> {
            if (req.files.containsKey("file")) {
                return s.keepFile(req.fileNames.get("file"), req.files.get("file"));
            }
            if (req.str("file").isEmpty()) {
                throw new XtkServer.Fail(400, "请选择文件");
            }
            if (!req.str("arrange_id").isEmpty()) {
                addWare(req, "arrange_id", ownSchedule(req, req.num("arrange_id", 0)).get("id").getAsInt(),
                        req.str("title").isEmpty() ? name(req.str("file")) : req.str("title"), req.str("file"));
            }
            return req.str("file");
        });
        s.route("/api/download", req -> {
            JsonObject w = wares.get(req.num("courseware_id", 0));
            if (w == null) {
                throw new XtkServer.Fail(400, "课件不存在");
            }
            w.addProperty("download_num", w.get("download_num").getAsInt() + 1);
            keep(downloads, uid(req), "ware_id", w.get("id").getAsInt(), null);
            return null;
        });
        s.route("/api/download/my", req -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject d : XtkServer.newestFirst(downloads)) {
                JsonObject w = wares.get(d.get("ware_id").getAsInt());
                if (d.get("uid").getAsInt() != uid(req) || w == null) {
                    continue;
                }
                JsonObject c = s.courses.get(w.has("course_id") ? w.get("course_id").getAsInt() : 0);
                String title = c != null ? c.get("title").getAsString() : "预约课程";
                JsonObject g = groups.computeIfAbsent(title, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("course_title", k);
                    o.add("children", new JsonArray());
                    return o;
                });
                JsonObject f = new JsonObject();
                f.addProperty("name", w.get("title").getAsString());
                f.addProperty("path", w.get("url").getAsString());
                f.addProperty("id", w.get("id").getAsInt());
                g.getAsJsonArray("children").add(f);
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            return list;
        });
        s.route("/api/download/del", req -> {
            downloads.remove(record(downloads, uid(req), "ware_id", req.num("courseware_id", 0), null));
            return null;
        });

        // ---- a teacher's students and calendar ----
        s.route("/api/course/tstudent", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (int uid : students(uid(req))) {
                JsonObject u = s.users.get(uid);
                JsonObject o = new JsonObject();
                o.addProperty("student_id", uid);
                o.addProperty("class_id", num(u, "class_id"));
                copy(o, u, "avatar", "nickname");
                o.addProperty("check", false);
                list.add(o);
            }
            return "1".equals(req.str("all")) ? XtkServer.page(list, 1, Math.max(1, list.size())) : page(req, list);
        });
        s.route("/api/course/inform", req -> {
            JsonObject c = own(req, req.num("course_id", 0));
            JsonArray informed = c.has("informed") ? c.getAsJsonArray("informed") : new JsonArray();
            Set<Integer> mine = students(uid(req));
            for (String id : req.str("student").split(",")) {
                if (mine.contains(toInt(id))) {
                    informed.add(toInt(id));
                }
            }
            if (informed.size() == 0) {
                throw new XtkServer.Fail(400, "请选择学生");
            }
            c.add("informed", informed);
            return null;
        });
        s.route("/japi/user/myStudentCount", req -> students(uid(req)).size());
        s.route("/api/teacherschedule", req -> {
            JsonArray list = new JsonArray();
            String day = req.str("date");
            for (JsonElement slot : s.data.getAsJsonArray("timeSlots")) {
                String code = slot.getAsString();
                JsonObject sc = schedule(uid(req), day, code);
                JsonObject o = new JsonObject();
                o.addProperty("id", sc == null ? 0 : sc.get("id").getAsInt());
                o.addProperty("code", code);
                o.addProperty("type", sc != null ? (booking(sc) != null ? 1 : 0) : liveAt(uid(req), day, code) ? 2 : 3);
                o.addProperty("check", false);
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return d;
        });
        s.route("/api/get_teacher_schedule/{id}", req -> {
            JsonArray list = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            for (JsonObject sc : s.schedules.values()) {
                if (sc.get("uid").getAsInt() == req.num("id", 0) && sc.get("date").getAsString().equals(req.str("date"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", sc.get("id").getAsInt());
                    o.addProperty("code", sc.get("code").getAsString());
                    o.addProperty("type", booking(sc) != null ? 1 : start(sc) <= now ? 2 : 0);
                    o.addProperty("check", false);
                    list.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return d;
        });
        s.route("/api/schedule/set", req -> {
            int added = 0;
            for (String part : req.str("date").split(",")) {
                // yyyyMMddHHmm-HHmm, e.g. 202612170800-0900
                if (!part.trim().matches("\\d{12}-\\d{4}")) {
                    continue;
                }
                String p = part.trim();
                String day = p.substring(0, 4) + "-" + p.substring(4, 6) + "-" + p.substring(6, 8);
                String code = p.substring(8, 10) + ":" + p.substring(10, 12) + "-" + p.substring(13, 15) + ":" + p.substring(15, 17);
                if (schedule(uid(req), day, code) == null) {
                    JsonObject sc = new JsonObject();
                    sc.addProperty("id", s.nextId());
                    sc.addProperty("uid", uid(req));
                    sc.addProperty("date", day);
                    sc.addProperty("code", code);
                    sc.addProperty("room", String.valueOf(s.nextId()));
                    sc.addProperty("status", 1);
                    s.schedules.put(sc.get("id").getAsInt(), sc);
                }
                added++;
            }
            if (added == 0) {
                throw new XtkServer.Fail(400, "请选择时间段");
            }
            return null;
        });
        s.route("/api/schedule/cancel", req -> {
            for (String id : req.str("id").split(",")) {
                JsonObject sc = ownSchedule(req, toInt(id));
                if (booking(sc) != null) {
                    throw new XtkServer.Fail(400, "该时间段已被预约，不能取消");
                }
                s.schedules.remove(sc.get("id").getAsInt());
            }
            return null;
        });
    }

    // ---- syllabus ----

    /** Grades, each with its subjects, each with the editions (textbooks) that have units. */
    private JsonArray tree() {
        JsonArray grades = new JsonArray();
        for (JsonElement ge : s.data.getAsJsonArray("grades")) {
            JsonObject g = ge.getAsJsonObject();
            JsonObject go = new JsonObject();
            go.addProperty("id", g.get("id").getAsInt());
            go.addProperty("name", g.get("name").getAsString());
            go.addProperty("index", "");
            go.addProperty("suffix", "");
            JsonArray subjects = new JsonArray();
            for (JsonElement se : s.data.getAsJsonArray("subjects")) {
                JsonObject so = se.getAsJsonObject().deepCopy();
                so.addProperty("index", "");
                JsonArray editions = new JsonArray();
                for (JsonObject b : books.values()) {
                    if (b.get("grade").getAsInt() == g.get("id").getAsInt() && b.get("subject").getAsInt() == so.get("id").getAsInt()) {
                        JsonObject eo = new JsonObject();
                        eo.addProperty("id", b.get("id").getAsInt());
                        eo.addProperty("name", find("editions", b.get("edition").getAsInt()).get("name").getAsString());
                        eo.addProperty("existCourse", hasCourse("edition_id", b.get("id").getAsInt()));
                        editions.add(eo);
                    }
                }
                so.add("children", editions);
                so.addProperty("existCourse", editions.size() > 0 ? "y" : "n");
                if (editions.size() > 0) {
                    subjects.add(so);
                }
            }
            go.add("children", subjects);
            grades.add(go);
        }
        return grades;
    }

    private JsonArray unitsOf(int bookId) {
        JsonArray list = new JsonArray();
        JsonObject book = books.get(bookId);
        if (book == null) {
            return list;
        }
        for (JsonElement ue : book.getAsJsonArray("units")) {
            JsonObject u = ue.getAsJsonObject().deepCopy();
            u.addProperty("suffix", "");
            for (JsonElement ce : u.getAsJsonArray("children")) {
                JsonObject c = ce.getAsJsonObject();
                c.remove("unit");
                c.addProperty("existCourse", hasCourse("cata_id", c.get("id").getAsInt()));
            }
            list.add(u);
        }
        return list;
    }

    private String hasCourse(String key, int id) {
        for (JsonObject c : s.courses.values()) {
            if (!c.has("deleted") && c.get("open").getAsInt() == 1 && c.get(key).getAsInt() == id) {
                return "y";
            }
        }
        return "n";
    }

    private JsonObject find(String list, Object id) {
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(String.valueOf(id))) {
                return e.getAsJsonObject();
            }
        }
        return list.equals("cities") ? null : fail("请选择正确的" + ("grades".equals(list) ? "年级" : "教材"));
    }

    // ---- courses ----

    private JsonObject save(XtkServer.Req req, int type, JsonObject c) {
        if (req.str("title").trim().isEmpty()) {
            throw new XtkServer.Fail(400, "请输入课程名称");
        }
        JsonObject chapter = chapters.get(req.num("cata_id", 0));
        JsonObject book = books.get(req.num("edition_id", 0));
        if (book == null || chapter == null || !containsUnit(book, chapter.get("unit").getAsInt())) {
            throw new XtkServer.Fail(400, "请选择课程大纲和章节");
        }
        double price;
        try {
            price = Double.parseDouble(req.str("price"));
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (price < 0) {
            throw new XtkServer.Fail(400, "请输入正确的价格");
        }
        long schedule = 0;
        if (type == 1) {
            try {
                schedule = Long.parseLong(req.str("schedule"));
            } catch (NumberFormatException e) {
                schedule = 0;
            }
            if (schedule <= 0) {
                throw new XtkServer.Fail(400, "请选择上课时间");
            }
        }
        JsonArray list;
        try {
            JsonElement sent = req.params.get("courseware");
            sent = sent != null && sent.isJsonPrimitive() ? JsonParser.parseString(sent.getAsString()) : sent;
            list = sent == null || sent.isJsonNull() ? null : sent.getAsJsonArray();
        } catch (RuntimeException e) {
            throw new XtkServer.Fail(400, "课件格式不正确");
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", s.nextId());
            c.addProperty("uid", uid(req));
            c.addProperty("type", type);
            c.addProperty("room", String.valueOf(s.nextId()));
            c.addProperty("class_status", 1);
            c.addProperty("ableToReview", "n");
            c.addProperty("existVedio", false);
            c.addProperty("created_at", XtkServer.now());
            s.courses.put(c.get("id").getAsInt(), c);
        }
        c.addProperty("title", req.str("title").trim());
        c.addProperty("edition_id", book.get("id").getAsInt());
        c.addProperty("class_id", book.get("grade").getAsInt());
        c.addProperty("subject_id", book.get("subject").getAsInt());
        c.addProperty("unit_id", chapter.get("unit").getAsInt());
        c.addProperty("cata_id", chapter.get("id").getAsInt());
        c.addProperty("price", req.str("price"));
        c.addProperty("schedule", schedule);
        c.addProperty("max_number", req.num("max_number", 0));
        c.addProperty("image", req.str("image"));
        c.addProperty("desc", req.str("desc"));
        c.addProperty("open", type == 2 || req.num("open", 1) != 0 ? 1 : 0);
        int id = c.get("id").getAsInt();
        // the list sent replaces the course's courseware; files it still names keep their id and download count
        if (list != null) {
            Map<String, JsonObject> old = new HashMap<>();
            for (JsonObject w : waresOf("course_id", id, false)) {
                old.put(w.get("url").getAsString(), wares.remove(w.get("id").getAsInt()));
            }
            for (JsonElement e : list) {
                JsonObject w = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                if (old.containsKey(str(w, "url"))) {
                    wares.put(old.get(str(w, "url")).get("id").getAsInt(), old.remove(str(w, "url")));
                } else if (!str(w, "url").isEmpty()) {
                    addWare(req, "course_id", id, str(w, "title").isEmpty() ? name(str(w, "url")) : str(w, "title"), str(w, "url"));
                }
            }
        }
        return c;
    }

    private static boolean containsUnit(JsonObject book, int unitId) {
        for (JsonElement u : book.getAsJsonArray("units")) {
            if (u.getAsJsonObject().get("id").getAsInt() == unitId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject saved(JsonObject c) {
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(c.get("id").getAsInt()));
        d.addProperty("room", c.get("room").getAsString());
        return d;
    }

    private JsonObject course(int id) {
        JsonObject c = s.courses.get(id);
        if (c == null || c.has("deleted")) {
            throw new XtkServer.Fail(400, "课程不存在");
        }
        return c;
    }

    private JsonObject own(XtkServer.Req req, int id) {
        JsonObject c = course(id);
        if (c.get("uid").getAsInt() != uid(req)) {
            throw new XtkServer.Fail(400, "这不是您的课程");
        }
        return c;
    }

    private JsonObject byRoom(String room) {
        for (JsonObject c : s.courses.values()) {
            if (!c.has("deleted") && c.get("room").getAsString().equals(room)) {
                return c;
            }
        }
        return null;
    }

    /** A course as the app's course beans read it, for the user viewing it. */
    JsonObject view(JsonObject c, int viewer) {
        JsonObject v = c.deepCopy();
        int id = c.get("id").getAsInt();
        JsonObject book = books.get(c.get("edition_id").getAsInt());
        JsonObject unit = units.get(c.get("unit_id").getAsInt());
        v.addProperty("course_id", id);
        v.addProperty("edition_name", find("editions", book.get("edition").getAsInt()).get("name").getAsString());
        v.addProperty("class_name", find("grades", c.get("class_id").getAsInt()).get("name").getAsString());
        v.addProperty("grade", v.get("class_name").getAsString());
        v.addProperty("subject_name", find("subjects", c.get("subject_id").getAsInt()).get("name").getAsString());
        v.addProperty("unit_prefix", unit.get("index").getAsString());
        v.addProperty("unit_name", unit.get("name").getAsString());
        v.addProperty("cata_name", chapters.get(c.get("cata_id").getAsInt()).get("name").getAsString());
        JsonObject t = s.users.get(c.get("uid").getAsInt());
        copy(v, t, "avatar", "nickname", "honor_desc", "instruction", "hidden");
        v.addProperty("honor", str(t, "honor_desc"));
        v.addProperty("username", str(t, "nickname"));
        v.addProperty("user_teacher_honor", str(t, "honor_desc"));
        v.addProperty("sales", sales("course", id));
        v.addProperty("recommend", 0);
        int comments = 0;
        for (JsonObject o : courseComments) {
            comments += o.get("course_id").getAsInt() == id ? 1 : 0;
        }
        v.addProperty("comments", comments);
        long start = c.get("schedule").getAsLong();
        long now = System.currentTimeMillis() / 1000;
        int status = 0;
        String living = "";
        if (c.get("type").getAsInt() == 1) {
            status = XtkServer.classState(start, c.get("class_status").getAsInt());
            living = status == 1 ? left(start - now) : status == 3 ? "" : String.valueOf(Math.max(0, now - start) / 60);
            v.addProperty("code", new SimpleDateFormat("yyyyMMddHHmm").format(start * 1000)
                    + "-" + new SimpleDateFormat("HHmm").format((start + LESSON_SECONDS) * 1000));
        } else {
            v.addProperty("code", "");
        }
        v.addProperty("status", status);
        v.addProperty("living_time", living);
        v.addProperty("schedule_starttime", start > 0 ? date(start) : "");
        v.addProperty("plan_starttime", start > 0 ? date(start) : "");
        JsonArray ware = new JsonArray();
        String video = "";
        for (JsonObject w : wares.values()) {
            if (w.has("course_id") && w.get("course_id").getAsInt() == id) {
                JsonObject o = new JsonObject();
                copy(o, w, "title", "url");
                ware.add(o);
                if (video.isEmpty() && w.get("url").getAsString().toLowerCase().matches(".*\\.(mp4|m3u8|flv|mov|avi)")) {
                    video = w.get("url").getAsString();
                }
            }
        }
        v.add("courseware", ware);
        v.addProperty("url", video);
        v.addProperty("storage_status", !video.isEmpty() ? 3 : c.has("recording") ? 2 : 0);
        v.addProperty("share_url", s.url() + "/share/course?id=" + id);
        v.addProperty("seriesId", -1);
        v.addProperty("seriesTitle", "");
        for (JsonObject se : s.series.values()) {
            if (se.getAsJsonArray("courses").contains(c.get("id"))) {
                v.addProperty("seriesId", se.get("id").getAsInt());
                v.addProperty("seriesTitle", se.get("title").getAsString());
            }
        }
        // a course of a bought series is bought with it
        boolean seriesPaid = v.get("seriesId").getAsInt() != -1 && s.paid(viewer, "series", v.get("seriesId").getAsInt());
        v.addProperty("is_pay", seriesPaid || s.paid(viewer, "course", id) ? 1 : 0);
        v.addProperty("is_collect", record(collects, viewer, "obj_id", id, "course") == null ? 0 : 1);
        return v;
    }

    /** Courses students may see, newest first: type 1 live, 2 recorded, 0 both. */
    private List<JsonObject> visible(int type, int viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : XtkServer.newestFirst(new ArrayList<>(s.courses.values()))) {
            boolean informed = c.has("informed") && c.getAsJsonArray("informed").contains(new com.google.gson.JsonPrimitive(viewer));
            if (!c.has("deleted") && (type == 0 || c.get("type").getAsInt() == type)
                    && (c.get("open").getAsInt() == 1 || informed || c.get("uid").getAsInt() == viewer)) {
                list.add(view(c, viewer));
            }
        }
        return list;
    }

    private List<JsonObject> teacherCourses(XtkServer.Req req, int type, boolean seconds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : XtkServer.newestFirst(new ArrayList<>(s.courses.values()))) {
            if (!c.has("deleted") && c.get("type").getAsInt() == type && c.get("uid").getAsInt() == uid(req)) {
                list.add(view(c, uid(req)));
            }
        }
        return seconds ? seconds(list) : list;
    }

    /** The live lists read plan_starttime as a Unix time in seconds. */
    private static List<JsonObject> seconds(List<JsonObject> list) {
        for (JsonObject v : list) {
            v.addProperty("plan_starttime", v.get("schedule").getAsLong());
        }
        return list;
    }

    private JsonObject hit(JsonObject o, JsonObject v, String avatar, String name) {
        copy(o, v, "title", "price", "sales");
        o.addProperty("teacherAvatar", avatar);
        o.addProperty("teacherName", name);
        return o;
    }

    private int sales(String kind, int id) {
        int n = 0;
        for (JsonObject o : s.orders) {
            if (kind.equals(o.get("kind").getAsString()) && o.get("obj_id").getAsInt() == id && XtkServer.isPaid(o)) {
                n++;
            }
        }
        return n;
    }

    // ---- series ----

    private JsonObject series(int id) {
        JsonObject o = s.series.get(id);
        if (o == null) {
            throw new XtkServer.Fail(400, "课包不存在");
        }
        return o;
    }

    private JsonObject seriesView(JsonObject o, int viewer) {
        JsonObject v = o.deepCopy();
        int id = o.get("id").getAsInt();
        JsonObject u = s.users.get(o.get("uid").getAsInt());
        JsonObject t = new JsonObject();
        copy(t, u, "avatar", "nickname", "instruction");
        t.addProperty("honorDesc", str(u, "honor_desc"));
        v.add("teacherDto", t);
        v.addProperty("sales", sales("series", id));
        v.addProperty("shareUrl", s.url() + "/share/series?id=" + id);
        v.addProperty("isPay", s.paid(viewer, "series", id));
        v.addProperty("isCollect", record(collects, viewer, "obj_id", id, "series") != null);
        return v;
    }

    /** All series newest first, or a teacher's when teacherUid is not 0. */
    private List<JsonObject> seriesList(int teacherUid, int viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : XtkServer.newestFirst(new ArrayList<>(s.series.values()))) {
            if (teacherUid == 0 || o.get("uid").getAsInt() == teacherUid) {
                list.add(seriesView(o, viewer));
            }
        }
        return list;
    }

    private static String kind(String type) {
        return "series".equals(type) || "3".equals(type) ? "series" : "course";
    }

    // ---- teachers ----

    private List<JsonObject> teachers() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (u.get("identify").getAsInt() == 2) {
                list.add(u);
            }
        }
        return list;
    }

    private JsonObject teacher(int uid) {
        JsonObject u = s.users.get(uid);
        if (u == null || u.get("identify").getAsInt() != 2) {
            throw new XtkServer.Fail(400, "老师不存在");
        }
        return u;
    }

    /** A teacher as the teacher lists read one. */
    private JsonObject card(JsonObject u, int viewer) {
        JsonObject c = new JsonObject();
        int uid = u.get("uid").getAsInt();
        c.addProperty("uid", uid);
        c.addProperty("to_id", uid);
        copy(c, u, "avatar", "nickname", "academy", "honor_desc", "instruction", "class_hour", "positive_ratio", "class_price");
        c.addProperty("honor", str(u, "honor_desc"));
        c.add("class_name", split(u, "class_name"));
        int sales = 0;
        for (JsonObject v : visible(0, viewer)) {
            if (v.get("uid").getAsInt() == uid) {
                sales += v.get("sales").getAsInt();
                if (!c.has("course")) {
                    JsonObject course = new JsonObject();
                    copy(course, v, "id", "title", "sales");
                    c.add("course", course);
                }
            }
        }
        c.addProperty("sales", sales);
        return c;
    }

    /** A teacher's ratings: counts, good-rating share, and the list (of one comment_type, or all for 0). */
    private JsonObject assess(int teacherUid, int type) {
        int[] counts = new int[4];
        JsonArray list = new JsonArray();
        for (JsonObject o : XtkServer.newestFirst(teacherComments)) {
            if (o.get("teacher_uid").getAsInt() != teacherUid) {
                continue;
            }
            int t = o.get("comment_type").getAsInt();
            counts[0]++;
            counts[t]++;
            if (type == 0 || type == t) {
                JsonObject e = o.deepCopy();
                JsonObject u = s.users.get(o.get("uid").getAsInt());
                copy(e, u, "avatar", "nickname", "class_name", "school");
                list.add(e);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("positive_ratio", counts[0] == 0 ? 100 : counts[1] * 100 / counts[0]);
        d.addProperty("total_comments", counts[0]);
        for (int t = 1; t <= 3; t++) {
            d.addProperty("total_comments" + t, counts[t]);
        }
        d.add("list", list);
        return d;
    }

    // ---- booked lessons (arrange orders name a schedule id as obj_id) ----

    private JsonObject schedule(int uid, String day, String code) {
        for (JsonObject sc : s.schedules.values()) {
            if (sc.get("uid").getAsInt() == uid && sc.get("date").getAsString().equals(day) && sc.get("code").getAsString().equals(code)) {
                return sc;
            }
        }
        return null;
    }

    private JsonObject ownSchedule(XtkServer.Req req, int id) {
        JsonObject sc = s.schedules.get(id);
        if (sc == null || sc.get("uid").getAsInt() != uid(req)) {
            throw new XtkServer.Fail(400, "预约课程不存在");
        }
        return sc;
    }

    /** The paid order that booked this slot, or null. */
    private JsonObject booking(JsonObject sc) {
        for (JsonObject o : s.orders) {
            if (bookedSchedule(o) == sc) {
                return o;
            }
        }
        return null;
    }

    private JsonObject bookedSchedule(JsonObject o) {
        return "arrange".equals(o.get("kind").getAsString()) && XtkServer.isPaid(o) ? s.schedules.get(o.get("obj_id").getAsInt()) : null;
    }

    private JsonObject bookedBy(XtkServer.Req req, int id) {
        JsonObject sc = s.schedules.get(id);
        JsonObject o = sc == null ? null : booking(sc);
        if (o == null || o.get("uid").getAsInt() != uid(req)) {
            throw new XtkServer.Fail(400, "预约课程不存在");
        }
        return sc;
    }

    private static long start(JsonObject sc) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(sc.get("date").getAsString() + " "
                    + sc.get("code").getAsString().substring(0, 5)).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private List<JsonObject> freeSlots(int teacherUid) {
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject sc : s.schedules.values()) {
            if (sc.get("uid").getAsInt() == teacherUid && start(sc) > now && booking(sc) == null) {
                list.add(sc);
            }
        }
        return list;
    }

    /** Whether one of the teacher's live courses starts within this slot of that day. */
    private boolean liveAt(int teacherUid, String day, String code) {
        for (JsonObject c : s.courses.values()) {
            if (!c.has("deleted") && c.get("type").getAsInt() == 1 && c.get("uid").getAsInt() == teacherUid) {
                String t = date(c.get("schedule").getAsLong());
                if (t.startsWith(day) && t.substring(11).compareTo(code.substring(0, 5)) >= 0 && t.substring(11).compareTo(code.substring(6)) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A booked lesson as the teacher's list reads it. */
    private JsonObject arrangeView(JsonObject sc, JsonObject order) {
        JsonObject u = s.users.get(order.get("uid").getAsInt());
        boolean over = XtkServer.classState(start(sc), sc.get("status").getAsInt()) == 3;
        // the order's status: 1 booked, 2 class over, 4 cancelled, 7 rated; a booked lesson that is over is 2 once held, else 6 (expired)
        int status = order.get("status").getAsInt() == 1 && over ? (sc.has("held") ? 2 : 6) : order.get("status").getAsInt();
        JsonObject a = new JsonObject();
        a.addProperty("id", sc.get("id").getAsInt());
        a.addProperty("no", order.get("no").getAsString());
        a.addProperty("status", status);
        a.addProperty("live_status", XtkServer.classState(start(sc), sc.get("status").getAsInt()));
        a.addProperty("room", sc.get("room").getAsString());
        a.addProperty("avatar", str(u, "avatar"));
        a.addProperty("username", str(u, "nickname"));
        a.addProperty("phone", order.has("phone") ? str(order, "phone") : str(u, "phone"));
        a.addProperty("remark", str(order, "remark"));
        a.addProperty("plan_starttime", sc.get("date").getAsString() + " " + sc.get("code").getAsString());
        a.addProperty("share_url", s.url() + "/share/arrange?id=" + sc.get("id").getAsInt());
        return a;
    }

    /** Students of a teacher: whoever paid for one of the teacher's courses or lessons. */
    private Set<Integer> students(int teacherUid) {
        Set<Integer> set = new LinkedHashSet<>();
        for (JsonObject o : s.orders) {
            JsonObject c = "course".equals(o.get("kind").getAsString()) ? s.courses.get(o.get("obj_id").getAsInt()) : bookedSchedule(o);
            if (c != null && XtkServer.isPaid(o) && c.get("uid").getAsInt() == teacherUid) {
                set.add(o.get("uid").getAsInt());
            }
        }
        return set;
    }

    // ---- classroom ----

    /** The classroom identity: IM user id, its signature and the room, and who entered it. */
    private JsonObject sign(XtkServer.Req req, String room) {
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(uid(req)));
        d.addProperty("sign", XtkServer.md5((uid(req) + ":" + secret).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        d.addProperty("room_id", room == null ? 0 : Integer.parseInt(room));
        if (room != null) {
            rooms.computeIfAbsent(room, k -> new LinkedHashSet<>()).add(uid(req));
        }
        return d;
    }

    private JsonObject roomUser(int uid) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("roomUid", String.valueOf(uid));
        o.addProperty("nickname", str(s.users.get(uid), "nickname"));
        return o;
    }

    // ---- courseware ----

    private void addWare(XtkServer.Req req, String key, int id, String title, String url) {
        JsonObject w = new JsonObject();
        w.addProperty("id", s.nextId());
        w.addProperty("uid", uid(req));
        w.addProperty(key, id);
        w.addProperty("title", title);
        w.addProperty("url", url);
        w.addProperty("download_num", 0);
        wares.put(w.get("id").getAsInt(), w);
    }

    private List<JsonObject> waresOf(String key, int id, boolean shown) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : wares.values()) {
            if (w.has(key) && w.get(key).getAsInt() == id) {
                list.add(shown ? ware(w) : w);
            }
        }
        return list;
    }

    private static JsonObject ware(JsonObject w) {
        JsonObject o = new JsonObject();
        copy(o, w, "id", "title", "url", "download_num");
        o.addProperty("check", false);
        return o;
    }

    private static String name(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    // ---- small helpers ----



    /** The user's record in a per-user list (collects: type course or series; follows; downloads), or null. */
    private static JsonObject record(List<JsonObject> list, int uid, String key, int id, String type) {
        for (JsonObject o : list) {
            if (o.get("uid").getAsInt() == uid && o.get(key).getAsInt() == id && (type == null || type.equals(str(o, "type")))) {
                return o;
            }
        }
        return null;
    }

    private static void keep(List<JsonObject> list, int uid, String key, int id, String type) {
        if (record(list, uid, key, id, type) == null) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty(key, id);
            if (type != null) {
                o.addProperty("type", type);
            }
            list.add(o);
        }
    }

    private static int uid(XtkServer.Req req) {
        return req.user.get("uid").getAsInt();
    }

    private static JsonObject page(XtkServer.Req req, List<JsonObject> all) {
        int size = req.num("pageSize", req.num("limit", 10));
        return XtkServer.page(all, req.num("pageNum", req.num("pagenum", req.num("page", 1))), size);
    }

    private static List<JsonObject> where(List<JsonObject> all, String key, int id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all) {
            if (o.get(key).getAsInt() == id) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static void copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            to.add(k, from != null && from.has(k) ? from.get(k) : new com.google.gson.JsonPrimitive(""));
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String k) {
        return toInt(str(o, k));
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A profile text kept as "a,b" read as a list. */
    private static JsonArray split(JsonObject u, String k) {
        JsonArray a = new JsonArray();
        for (String part : str(u, k).split("[,，、\\n]")) {
            if (!part.trim().isEmpty()) {
                a.add(part.trim());
            }
        }
        return a;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(seconds * 1000);
    }

    /** Time left as the app shows it, e.g. "2天3小时5分", and "0秒" once reached. */
    private static String left(long sec) {
        if (sec <= 0) {
            return "0秒";
        }
        if (sec < 60) {
            return sec + "秒";
        }
        long d = sec / 86400;
        long h = sec % 86400 / 3600;
        long m = sec % 3600 / 60;
        return (d > 0 ? d + "天" : "") + (d > 0 || h > 0 ? h + "小时" : "") + m + "分";
    }

    private static JsonObject fail(String message) {
        throw new XtkServer.Fail(400, message);
    }
}
