// Stand-in for the app's backend server: version, sharing, feedback, online video (with its purchase
// check), school bus, kids' playground and the cloud album (XML answers).
package com.velneto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import static com.velneto.stubserver.StubServer.dayPart;
import static com.velneto.stubserver.StubServer.fail;
import static com.velneto.stubserver.StubServer.filter;
import static com.velneto.stubserver.StubServer.newestFirst;
import static com.velneto.stubserver.StubServer.num;
import static com.velneto.stubserver.StubServer.obj;
import static com.velneto.stubserver.StubServer.ok;
import static com.velneto.stubserver.StubServer.okList;
import static com.velneto.stubserver.StubServer.page;
import static com.velneto.stubserver.StubServer.str;

class MoreCalls {

    static final int PAGE = 10;

    static void register(final StubServer s) {
        s.on("/AppParent/Version", r -> {
            JsonObject v = s.store.getAsJsonObject("version").deepCopy();
            v.addProperty("appurl", r.abs(str(v, "appurl")));
            return ok("成功", v);
        });

        s.on("/AppParent/Share/info", r -> {
            r.me();
            JsonObject v = s.store.getAsJsonObject("share").deepCopy();
            v.addProperty("url", r.abs(str(v, "url")));
            return ok("成功", v);
        });
        s.on("/AppParent/Share/use", r -> {
            JsonObject a = r.me();
            a.addProperty("share_count", num(str(a, "share_count"), 0) + 1);
            return ok("分享成功，感谢您的支持", str(a, "share_count"));
        });

        // feedback
        s.on("/AppParent/Feedback", r -> {
            String me = r.myId();
            List<JsonObject> list = newestFirst(filter(s.coll("feedbacks"), f -> str(f, "account_id").equals(me)), "add_time");
            int pg = num(r.p("page"), 1);
            JsonArray out = new JsonArray();
            for (JsonObject f : page(list, pg, PAGE)) {
                out.add(feedback(f));
            }
            JsonObject o = okList(out, "404", "暂无反馈");
            o.addProperty("isNext", list.size() > pg * PAGE ? "1" : "0");
            return o;
        });
        s.on("/AppParent/Feedback/add", r -> {
            String me = r.myId();
            JsonObject f = obj("id", s.newId(), "account_id", me, "content", r.need("content", "请输入反馈内容"), "tel", r.p("tel"),
                    "add_time", StubServer.now(), "video_url", r.p("video_url"));
            f.add("piclist", StubServer.resList(r.p("reslist")));
            f.add("replies", new JsonArray());
            s.coll("feedbacks").add(f);
            return ok("感谢您的反馈", str(f, "id"));
        });
        s.on("/AppParent/Feedback/reply", r -> {
            JsonObject f = s.get("feedbacks", r.p("id"), "反馈不存在");
            StubServer.own(f, r.myId(), "反馈不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : f.getAsJsonArray("replies")) {
                JsonObject c = e.getAsJsonObject();
                out.add(obj("account_id", str(c, "account_id"), "account_name", str(c, "account_name"), "content", str(c, "content"),
                        "add_time_i", str(c, "add_time_i"), "add_time", StubServer.timeOf(str(c, "add_time_i"))));
            }
            JsonObject o = ok("成功", out);
            o.add("detail", feedback(f));
            return o;
        });
        s.on("/AppParent/Feedback/addReply", r -> {
            JsonObject a = r.me();
            JsonObject f = s.get("feedbacks", r.p("id"), "反馈不存在");
            StubServer.own(f, str(a, "id"), "反馈不存在");
            f.getAsJsonArray("replies").add(obj("account_id", str(a, "id"), "account_name", str(a, "nickname"),
                    "content", r.need("content", "请输入回复内容"), "add_time_i", StubServer.nowI()));
            return ok("回复成功", "");
        });

        // online video: every call checks that the account paid (field "paid" of the account, set only by test code)
        s.on("/AppParent/Live", r -> {
            paid(r, "40018");
            JsonArray out = new JsonArray();
            String myClass = str(s.store.getAsJsonObject("class"), "name");
            for (JsonObject c : filter(s.coll("cameras"), c -> str(c, "class_name").equals(myClass))) {
                JsonObject o = obj("id", str(c, "id"), "name", str(c, "name"), "class_name", str(c, "class_name"), "msg", str(c, "msg"),
                        "des", str(c, "des"), "live_id", str(c, "live_id"), "ys_serial_number", str(c, "ys_serial_number"),
                        "ys_camera_id", str(c, "ys_camera_id"), "flow_rate", str(c, "flow_rate"));
                o.addProperty("state", openNow(c) ? 1 : 0);
                o.addProperty("ys_status", c.get("ys_status").getAsInt());
                JsonArray times = new JsonArray();
                for (JsonObject t : today(c)) {
                    times.add(obj("start_time", str(t, "start_time"), "end_time", str(t, "end_time")));
                }
                o.add("times", times);
                out.add(o);
            }
            JsonObject o = okList(out, "404", "暂无摄像头");
            o.addProperty("token", "ys-access-" + r.myId());
            o.addProperty("live_msg", "在线视频仅供家长观看，请勿外传");
            return o;
        });
        s.on("/AppParent/Live/openTime", r -> {
            paid(r, "40019");
            JsonObject c = s.get("cameras", r.p("camera_id"), "摄像头不存在");
            return ok("成功", c.getAsJsonArray("open").deepCopy());
        });
        s.on("/AppParent/Live/addCamState", r -> {
            paid(r, "40019");
            s.get("cameras", r.p("camera_id"), "摄像头不存在");
            s.coll("camera_errors").add(obj("account_id", r.myId(), "camera_id", r.p("camera_id"), "errcode", r.p("errcode"), "time", StubServer.now()));
            return ok("成功", "");
        });
        s.on("/AppParent/Live/cameraInfo", r -> {
            paid(r, "40019");
            JsonObject c = s.get("cameras", r.p("camera_id"), "摄像头不存在");
            JsonObject d = obj("camera_id", str(c, "id"), "ys_serial_number", str(c, "ys_serial_number"));
            d.addProperty("status", c.get("ys_status").getAsInt());
            return ok("成功", d);
        });
        s.on("/AppParent/Live/lookState", r -> {
            paid(r, "40019");
            JsonObject c = s.get("cameras", r.p("id"), "摄像头不存在");
            boolean open = openNow(c);
            String watch = s.newId();
            if (open) {
                s.coll("watches").add(obj("id", watch, "account_id", r.myId(), "camera_id", str(c, "id"), "start_time", StubServer.now()));
            }
            JsonObject d = obj("id", str(c, "id"), "token", "ys-access-" + r.myId(), "watch_id", open ? watch : "", "ys_serial_number", str(c, "ys_serial_number"),
                    "flow_pattern", str(c, "flow_pattern"), "is_sound", str(c, "is_sound"), "isCanWatch", open ? "1" : "0");
            d.addProperty("ys_camera_no", c.get("ys_camera_no").getAsInt());
            // seconds of watching before a break, of the break, and between two checkState calls
            d.addProperty("timelong", num(str(c, "timelong"), 1800));
            d.addProperty("ntimelong", num(str(c, "ntimelong"), 600));
            d.addProperty("check_time", num(str(c, "check_time"), 60));
            return ok(open ? "可以观看" : "不在开放时间内，请在开放时间观看", d);
        });
        s.on("/AppParent/live/checkState", r -> {
            paid(r, "40019");
            JsonObject c = s.get("cameras", r.p("camera_id"), "摄像头不存在");
            JsonObject w = s.find("watches", "id", r.p("watch_id"));
            if (w != null) {
                w.addProperty("last_check", StubServer.now());
                w.addProperty("flow", r.p("flow"));
            }
            boolean open = openNow(c);
            JsonObject d = obj("msg", open ? "" : "已过开放时间，观看结束");
            d.addProperty("isCanWatch", open ? 1 : 0);
            return ok("成功", d);
        });

        // school bus
        s.on("/AppParent2/CarGps/carList", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.coll("cars")) {
                out.add(obj("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
            }
            return okList(out, "404", "暂无校车");
        });
        s.on("/AppParent2/CarGps", r -> {
            r.me();
            s.get("cars", r.p("car_id"), "校车不存在");
            String day = r.day("do_time");
            List<JsonObject> pts = filter(s.coll("gps"), g -> str(g, "car_id").equals(r.p("car_id")) && dayPart(str(g, "do_time")).equals(day));
            pts.sort((a, b) -> str(a, "do_time").compareTo(str(b, "do_time")));
            JsonArray out = new JsonArray();
            for (JsonObject g : pts) {
                out.add(obj("lng", str(g, "lng"), "lat", str(g, "lat"), "do_time", str(g, "do_time")));
            }
            return okList(out, "404", "当天没有轨迹");
        });

        // kids' playground
        s.on("/mobilev4/ExternalLinks/ximalaya", r -> {
            r.me();
            return ok("成功", r.abs(str(s.store.getAsJsonObject("kidplay"), "ximalaya")));
        });
        s.on("/mobilev4/ExternalLinks/yuku", r -> {
            r.me();
            return ok("成功", r.abs(str(s.store.getAsJsonObject("kidplay"), "youku")));
        });
        s.on("/v2/searches/video/by_tag.json", r -> {
            JsonArray all = s.store.getAsJsonObject("kidplay").getAsJsonArray("videos");
            List<JsonObject> list = filter(all, v -> r.p("tag").isEmpty() || r.p("tag").equals(str(v, "tag")));
            JsonArray out = new JsonArray();
            for (JsonObject v : page(list, num(r.p("page"), 1), num(r.p("count"), 20))) {
                out.add(obj("id", str(v, "id"), "title", str(v, "title"), "thumbnail", r.abs(str(v, "thumbnail")), "link", r.abs(str(v, "link"))));
            }
            JsonObject o = ok("成功", "");
            o.remove("data");
            o.addProperty("total", String.valueOf(list.size()));
            o.add("videos", out);
            return o;
        });
        s.on("/v2/xsd/plan/get_lessons", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.getAsJsonObject("kidplay").getAsJsonArray("lessons")) {
                JsonObject v = e.getAsJsonObject();
                out.add(obj("id", str(v, "id"), "title", str(v, "title"), "pic", r.abs(str(v, "pic")), "url", r.abs(str(v, "url"))));
            }
            return ok("成功", out);
        });

        // cloud album (XML)
        s.on("/skyonline/catalogList", r -> {
            String me = r.myId();
            StringBuilder x = new StringBuilder("<result>");
            for (JsonObject c : newestFirst(filter(s.coll("sky_catalogs"), c -> str(c, "account_id").equals(me)), "updatetime")) {
                x.append(catalog(s, c));
            }
            return xml(200, x.append("</result>").toString());
        });
        s.on("/skyonline/createCatalog", r -> {
            String me = r.myId();
            String name = r.p("name");
            if (name.isEmpty()) {
                return xml(400, "<result><error>请输入相册名称</error></result>");
            }
            JsonObject c = obj("id", s.newId(), "account_id", me, "name", name, "updatetime", StubServer.now());
            s.coll("sky_catalogs").add(c);
            return xml(200, "<result>" + catalog(s, c) + "</result>");
        });
        s.on("/skyonline/imgList", r -> {
            JsonObject c = myCatalog(s, r);
            if (c == null) {
                return xml(404, "<result><error>相册不存在</error></result>");
            }
            List<JsonObject> list = newestFirst(filter(s.coll("sky_contents"), p -> str(p, "catalog_id").equals(str(c, "id"))), "uploadtime");
            int pg = num(r.p("page"), 1);
            StringBuilder x = new StringBuilder("<result><isCompleted>").append(list.size() > pg * 20 ? "0" : "1").append("</isCompleted>");
            for (JsonObject p : page(list, pg, 20)) {
                x.append("<contentinfo><contentid>").append(str(p, "id")).append("</contentid><contentname>").append(esc(str(p, "name")))
                        .append("</contentname><bigthumbnailurl>").append(esc(r.abs(str(p, "key")))).append("</bigthumbnailurl><thumbnailurl>")
                        .append(esc(r.abs(str(p, "key")))).append("</thumbnailurl><contentsize>").append(str(p, "size"))
                        .append("</contentsize><uploadtime>").append(str(p, "uploadtime")).append("</uploadtime></contentinfo>");
            }
            return xml(200, x.append("</result>").toString());
        });
        s.on("/skyonline/upimgFirst", r -> {
            JsonObject c = myCatalog(s, r);
            if (c == null) {
                return xml(404, "<result><error>相册不存在</error></result>");
            }
            String id = s.newId();
            String name = r.p("name").isEmpty() ? id + ".jpg" : r.p("name");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = "skyonline/" + str(c, "id") + "/" + id + ext;
            s.coll("sky_contents").add(obj("id", id, "catalog_id", str(c, "id"), "name", name, "key", key, "size", r.p("size"), "uploadtime", StubServer.now()));
            c.addProperty("updatetime", StubServer.now());
            return xml(200, "<result><uploadresult><contentid>" + id + "</contentid><key>" + esc(key) + "</key><bucket>lebaos-img</bucket><uploadurl>"
                    + esc(r.abs("upload")) + "</uploadurl></uploadresult></result>");
        });
        s.on("/skyonline/downFirst", r -> {
            String me = r.myId();
            StringBuilder x = new StringBuilder("<result>");
            for (String id : r.p("ids").split("\\|")) {
                JsonObject p = s.find("sky_contents", "id", id.trim());
                JsonObject c = p == null ? null : s.find("sky_catalogs", "id", str(p, "catalog_id"));
                if (c != null && str(c, "account_id").equals(me)) {
                    x.append("<string>").append(esc(r.abs(str(p, "key")))).append("</string>");
                }
            }
            return xml(200, x.append("</result>").toString());
        });
    }

    /** The online-video purchase check: not paid unless test code set "paid": true on the account. */
    static void paid(StubServer.Req r, String code) {
        JsonElement p = r.me().get("paid");
        if (p == null || !p.isJsonPrimitive() || !p.getAsBoolean()) {
            throw fail(code, "40018".equals(code) ? "您还没有开通在线视频服务，请先缴费" : "您的在线视频服务未缴费，请先缴费");
        }
    }

    /** Today's open periods of a camera (none = open all day). */
    static List<JsonObject> today(JsonObject c) {
        String week = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
        return filter(c.getAsJsonArray("open"), t -> week.equals(str(t, "week")));
    }

    static boolean openNow(JsonObject c) {
        if (c.getAsJsonArray("open").size() == 0) {
            return true;
        }
        String now = LocalTime.now().withNano(0).toString();
        now = now.length() == 5 ? now + ":00" : now;
        for (JsonObject t : today(c)) {
            if (now.compareTo(str(t, "start_time")) >= 0 && now.compareTo(str(t, "end_time")) <= 0) {
                return true;
            }
        }
        return false;
    }

    static JsonObject feedback(JsonObject f) {
        JsonObject o = obj("id", str(f, "id"), "content", str(f, "content"), "tel", str(f, "tel"), "add_time", str(f, "add_time"), "video_url", str(f, "video_url"));
        o.add("piclist", f.get("piclist").deepCopy());
        return o;
    }

    static JsonObject myCatalog(StubServer s, StubServer.Req r) {
        String me = r.myId();
        JsonObject c = s.find("sky_catalogs", "id", r.p("id"));
        return c != null && str(c, "account_id").equals(me) ? c : null;
    }

    static String catalog(StubServer s, JsonObject c) {
        int n = filter(s.coll("sky_contents"), p -> str(p, "catalog_id").equals(str(c, "id"))).size();
        return "<cataloginfo><catalogid>" + str(c, "id") + "</catalogid><catalogname>" + esc(str(c, "name")) + "</catalogname><contentcount>" + n
                + "</contentcount><updatetime>" + str(c, "updatetime") + "</updatetime></cataloginfo>";
    }

    static StubServer.Raw xml(int status, String body) {
        return new StubServer.Raw(status, "text/xml;charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
