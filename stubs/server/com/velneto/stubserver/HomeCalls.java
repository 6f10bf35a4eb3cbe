// Stand-in for the app's backend server: home page calls (kindergarten, module switches, launch conf,
// adverts), teacher messages, notices, principal's mailbox, course, food and parent-child tasks.
package com.velneto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import static com.velneto.stubserver.StubServer.arr;
import static com.velneto.stubserver.StubServer.fail;
import static com.velneto.stubserver.StubServer.filter;
import static com.velneto.stubserver.StubServer.newestFirst;
import static com.velneto.stubserver.StubServer.num;
import static com.velneto.stubserver.StubServer.obj;
import static com.velneto.stubserver.StubServer.ok;
import static com.velneto.stubserver.StubServer.okList;
import static com.velneto.stubserver.StubServer.page;
import static com.velneto.stubserver.StubServer.str;

/**
 * Registers the handlers for the home page, teacher messages, notices, the mailbox, courses, food
 * and homework on a StubServer. All of them read and change the shared JSON store, and they answer
 * through ok or okList or throw fail. Lists are sorted newest first and cut into pages of PAGE
 * items, starting from the page parameter, which defaults to 1. For messages and mail, a
 * refreshtime keeps only the items up to the end of that day. Notices list pinned items (higher
 * is_top) first. Each account's state on a notice lives in the notice's read_by, praise_by and
 * confirm_by id arrays: mark adds an id to these without duplicates, and has checks for it. The
 * code keeps at most one submission per account and homework. addwork replaces an earlier
 * submission but keeps its id, and delhand removes a submission together with its comments.
 */
class HomeCalls {

    static final int PAGE = 10;

    static void register(final StubServer s) {
        // home page
        s.on("/AppParent/Kindergarten", r -> {
            r.me();
            JsonObject kg = s.store.getAsJsonObject("kindergarten").deepCopy();
            kg.addProperty("url", r.abs(str(kg, "url")));
            return ok("成功", kg);
        });
        s.on("/AppParent/Kindergarten/model", r -> {
            r.me();
            return ok("成功", s.store.getAsJsonObject("modules").deepCopy());
        });
        s.on("/AppParent2/LaunchConf", r -> {
            r.me();
            JsonObject l = s.store.getAsJsonObject("launch").deepCopy();
            l.addProperty("link", r.abs(str(l, "link")));
            return ok("成功", l);
        });
        s.on("/AppParent2/LaunchConf/maits", r -> {
            r.me();
            JsonObject l = s.store.getAsJsonObject("launch");
            String k = "1".equals(r.p("click_flag")) ? "clicks" : "shows";
            l.addProperty(k, num(str(l, k), 0) + 1);
            return ok("成功", "");
        });
        s.on("/mobilev4/advert/lists", r -> {
            r.me();
            JsonObject a = s.store.getAsJsonObject("adverts").deepCopy();
            for (JsonElement e : a.getAsJsonArray("grow")) {
                JsonObject o = e.getAsJsonObject();
                if ("1".equals(str(o, "link_type"))) {
                    o.addProperty("link_param", r.abs(str(o, "link_param")));
                }
            }
            return ok("成功", a);
        });

        // teacher messages
        s.on("/AppParent/remind", r -> {
            String me = r.myId();
            String until = r.p("refreshtime").isEmpty() ? null : StubServer.dayOf(r.p("refreshtime")) + " 23:59:59";
            List<JsonObject> list = newestFirst(filter(s.coll("reminds"), m -> str(m, "account_id").equals(me)
                    && (until == null || str(m, "remind_time").compareTo(until) <= 0)), "remind_time");
            JsonArray out = new JsonArray();
            for (JsonObject m : page(list, num(r.p("page"), 1), PAGE)) {
                out.add(obj("id", str(m, "id"), "content", str(m, "content"), "remind_time", str(m, "remind_time"), "state", str(m, "state"),
                        "remind_acc_name", s.nameOf(str(m, "teacher_id")), "confirm_acc_name", s.nameOf(str(m, "confirm_id"))));
            }
            return okList(out, "404", "暂无留言");
        });
        s.on("/AppParent/remind/add", r -> {
            String me = r.myId();
            String content = r.need("content", "请输入留言内容");
            String teacher = r.need("teacher_id", "请选择老师");
            if (s.find("teachers", "account_id", teacher) == null) {
                throw fail("404", "没有这位老师");
            }
            String time = r.p("remind_time").isEmpty() ? StubServer.now() : StubServer.normTime(r.p("remind_time"));
            if (time.length() == 16) {
                time += ":00";
            }
            JsonObject m = obj("id", s.newId(), "account_id", me, "teacher_id", teacher, "content", content, "remind_time", time, "state", "1", "confirm_id", "");
            s.coll("reminds").add(m);
            return ok("留言成功", str(m, "id"));
        });
        s.on("/AppParent/remind/delete", r -> {
            JsonObject m = s.get("reminds", r.p("remind_id"), "留言不存在");
            StubServer.own(m, r.myId(), "只能删除自己的留言");
            StubServer.remove(s.coll("reminds"), x -> x == m);
            return ok("删除成功", "");
        });

        // notices
        s.on("/AppParent/notice", r -> {
            String me = r.myId();
            boolean read = "1".equals(r.p("type"));
            List<JsonObject> list = newestFirst(filter(s.coll("notices"), n -> has(n, "read_by", me) == read), "add_time");
            list.sort((a, b) -> str(b, "is_top").compareTo(str(a, "is_top")));
            JsonArray out = new JsonArray();
            for (JsonObject n : page(list, num(r.p("page"), 1), PAGE)) {
                out.add(notice(r, n, me));
            }
            JsonObject o = okList(out, "404", "暂无通知");
            o.addProperty("allnum", String.valueOf(unread(s, me)));
            return o;
        });
        s.on("/AppParent/notice/noRead", r -> ok("成功", new JsonPrimitive(unread(s, r.myId()))));
        s.on("/mobilev4/notice/news", r -> {
            r.me();
            List<JsonObject> list = newestFirst(filter(s.coll("notices"), n -> true), "add_time");
            if (list.isEmpty()) {
                throw fail("404", "暂无通知");
            }
            return ok("成功", obj("id", str(list.get(0), "id"), "title", str(list.get(0), "title"), "add_time", str(list.get(0), "add_time")));
        });
        s.on("/AppParent/notice/addPraise", r -> {
            String me = r.myId();
            mark(s.get("notices", r.p("notice_id"), "通知不存在"), "praise_by", me);
            return ok("点赞成功", "");
        });
        s.on("/AppParent/notice/readBatch", r -> {
            String me = r.myId();
            int n = 0;
            for (String id : r.need("ids", "请选择通知").split("\\|")) {
                JsonObject no = s.find("notices", "id", id.trim());
                if (no != null && !has(no, "read_by", me)) {
                    mark(no, "read_by", me);
                    n++;
                }
            }
            if (n == 0) {
                // nothing was still unread: not 404, which the detail screen answers with readBatch again
                throw fail("40021", "已全部标为已读");
            }
            return ok("已标记为已读", String.valueOf(n));
        });
        s.on("/AppParent/notice/addState", r -> {
            String me = r.myId();
            mark(s.get("notices", r.p("notice_id"), "通知不存在"), "read_by", me);
            return ok("成功", "");
        });
        s.on("/AppParent/notice/upReadNum", r -> {
            r.me();
            JsonObject n = s.get("notices", r.p("notice_id"), "通知不存在");
            n.addProperty("read_num", num(str(n, "read_num"), 0) + 1);
            return ok("成功", str(n, "read_num"));
        });
        s.on("/AppParent/notice/addConfirm", r -> {
            String me = r.myId();
            mark(s.get("notices", r.p("notice_id"), "通知不存在"), "confirm_by", me);
            return ok("已确认", "");
        });
        s.on("/AppParent/notice/readList", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (JsonElement id : s.get("notices", r.p("notice_id"), "通知不存在").getAsJsonArray("read_by")) {
                out.add(obj("account_id", id.getAsString(), "nickname", s.nameOf(id.getAsString()), "headerpic", s.picOf(id.getAsString())));
            }
            return okList(out, "404", "暂无已读");
        });
        s.on("/AppParent/notice/comment", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.get("notices", r.p("notice_id"), "通知不存在").getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                out.add(obj("id", str(c, "id"), "account_id", str(c, "account_id"), "nickname", s.nameOf(str(c, "account_id")),
                        "headerpic", s.picOf(str(c, "account_id")), "content", str(c, "content"), "add_time", str(c, "add_time")));
            }
            return okList(out, "404", "暂无评论");
        });
        s.on("/AppParent/notice/addComment", r -> {
            String me = r.myId();
            JsonObject n = s.get("notices", r.p("notice_id"), "通知不存在");
            JsonObject c = obj("id", s.newId(), "account_id", me, "content", r.need("content", "请输入评论内容"), "add_time", StubServer.now());
            n.getAsJsonArray("comments").add(c);
            return ok("评论成功", str(c, "id"));
        });
        s.on("/AppParent/notice/delComment", r -> {
            String me = r.myId();
            for (JsonElement e : s.coll("notices")) {
                JsonArray cs = e.getAsJsonObject().getAsJsonArray("comments");
                JsonObject c = StubServer.find(cs, "id", r.p("comment_id"));
                if (c != null) {
                    StubServer.own(c, me, "只能删除自己的评论");
                    StubServer.remove(cs, x -> x == c);
                    return ok("删除成功", "");
                }
            }
            throw fail("404", "评论不存在");
        });

        // principal's mailbox
        s.on("/AppParent/mailbox", r -> {
            String me = r.myId();
            String until = r.p("refreshtime").isEmpty() ? null : StubServer.dayOf(r.p("refreshtime")) + " 23:59:59";
            List<JsonObject> list = newestFirst(filter(s.coll("mails"), m -> str(m, "account_id").equals(me)
                    && (until == null || str(m, "add_time").compareTo(until) <= 0)), "add_time");
            JsonArray out = new JsonArray();
            for (JsonObject m : page(list, num(r.p("page"), 1), PAGE)) {
                JsonObject o = obj("id", str(m, "id"), "account_id", str(m, "account_id"), "nickname", s.nameOf(str(m, "account_id")),
                        "headerpic", s.picOf(str(m, "account_id")), "content", str(m, "content"), "add_time", str(m, "add_time"));
                JsonArray rs = new JsonArray();
                for (JsonElement e : m.getAsJsonArray("reply")) {
                    JsonObject c = e.getAsJsonObject();
                    rs.add(obj("id", str(c, "id"), "account_id", str(c, "account_id"), "nickname", s.nameOf(str(c, "account_id")),
                            "headerpic", s.picOf(str(c, "account_id")), "content", str(c, "content"), "add_time", str(c, "add_time")));
                }
                o.add("reply", rs);
                out.add(o);
            }
            return okList(out, "404", "暂无信件");
        });
        s.on("/AppParent/mailbox/add", r -> {
            JsonObject m = obj("id", s.newId(), "account_id", r.myId(), "content", r.need("content", "请输入信件内容"), "add_time", StubServer.now());
            m.add("reply", new JsonArray());
            s.coll("mails").add(m);
            return ok("发送成功", str(m, "id"));
        });
        s.on("/AppParent/mailbox/addReply", r -> {
            String me = r.myId();
            JsonObject m = s.get("mails", r.p("mailbox_id"), "信件不存在");
            StubServer.own(m, me, "不能回复别人的信件");
            JsonObject c = obj("id", s.newId(), "account_id", me, "content", r.need("content", "请输入回复内容"), "add_time", StubServer.now());
            m.getAsJsonArray("reply").add(c);
            return ok("回复成功", str(c, "id"));
        });
        s.on("/AppParent/mailbox/delComment", r -> {
            String me = r.myId();
            for (JsonElement e : s.coll("mails")) {
                JsonArray cs = e.getAsJsonObject().getAsJsonArray("reply");
                JsonObject c = StubServer.find(cs, "id", r.p("comment_id"));
                if (c != null) {
                    StubServer.own(c, me, "只能删除自己的回复");
                    StubServer.remove(cs, x -> x == c);
                    return ok("删除成功", "");
                }
            }
            throw fail("404", "回复不存在");
        });
        s.on("/AppParent/mailbox/delete", r -> {
            JsonObject m = s.get("mails", r.p("mailbox_id"), "信件不存在");
            StubServer.own(m, r.myId(), "只能删除自己的信件");
            StubServer.remove(s.coll("mails"), x -> x == m);
            return ok("删除成功", "");
        });

        // course and food
        s.on("/AppParent/Course/week", r -> {
            r.me();
            JsonObject c = s.find("courses", "date", r.day("date"));
            if (c == null) {
                throw fail("40013", "当天没有课程安排");
            }
            JsonArray data = new JsonArray();
            if (c.has("res")) {
                for (JsonElement k : c.getAsJsonArray("res")) {
                    JsonObject o = new JsonObject();
                    o.add("res", k);
                    data.add(o);
                }
            } else {
                data.add(obj("shang", str(c, "shang"), "xia", str(c, "xia")));
            }
            JsonObject o = ok("成功", data);
            o.add("course", obj("date", str(c, "date"), "remark", str(c, "remark")));
            return o;
        });
        s.on("/AppParent2/food", r -> {
            r.me();
            if (!r.has("date") && r.has("page")) {
                List<JsonObject> all = newestFirst(filter(s.coll("foods"), f -> true), "date");
                return okList(arr(page(all, num(r.p("page"), 1), PAGE)).deepCopy(), "404", "暂无餐谱");
            }
            JsonObject f = s.find("foods", "date", r.day("date"));
            if (f == null) {
                throw fail("404", "当天没有餐谱");
            }
            JsonArray data = new JsonArray();
            JsonObject o = f.deepCopy();
            if (str(o, "content").isEmpty()) {
                // a day's menu has no week text: the app shows the meals only when content is null
                o.remove("content");
            }
            data.add(o);
            return ok("成功", data);
        });

        // parent-child tasks
        s.on("/AppParent/Course/worklist", r -> {
            String me = r.myId();
            boolean done = "1".equals(r.p("type"));
            List<JsonObject> todo = filter(s.coll("homeworks"), h -> hand(s, str(h, "id"), me) == null);
            List<JsonObject> list = newestFirst(done ? filter(s.coll("homeworks"), h -> hand(s, str(h, "id"), me) != null) : todo, "add_time");
            if (!done && todo.isEmpty()) {
                throw fail("40015", "暂无待完成的任务");
            }
            JsonArray out = new JsonArray();
            for (JsonObject h : page(list, num(r.p("page"), 1), PAGE)) {
                out.add(homework(s, h, me));
            }
            JsonObject o = okList(out, "404", "暂无任务");
            o.addProperty("cnt", String.valueOf(todo.size()));
            return o;
        });
        s.on("/AppParent/course/addwork", r -> {
            String me = r.myId();
            JsonObject h = s.get("homeworks", r.p("homework_id"), "任务不存在");
            JsonArray res = StubServer.resList(r.p("reslist"));
            if (r.p("hand_content").isEmpty() && res.size() == 0) {
                throw fail("40000", "请填写内容或添加图片、视频、录音");
            }
            for (JsonElement e : res) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("res_len", wavSeconds(s.files.get(str(p, "res"))));
            }
            JsonObject old = hand(s, str(h, "id"), me);
            JsonObject hd = obj("id", old == null ? s.newId() : str(old, "id"), "homework_id", str(h, "id"), "account_id", me, "add_time", StubServer.now(),
                    "hand_content", r.p("hand_content"), "res_type", r.p("res_type"), "score", "", "comment", "");
            hd.add("piclist", res);
            if (old != null) {
                StubServer.remove(s.coll("hands"), x -> x == old);
            }
            s.coll("hands").add(hd);
            return ok("提交成功", str(hd, "id"));
        });
        s.on("/AppParent/Course/delhand", r -> {
            JsonObject hd = s.get("hands", r.p("hand_id"), "提交不存在");
            StubServer.own(hd, r.myId(), "只能删除自己的提交");
            StubServer.remove(s.coll("hands"), x -> x == hd);
            StubServer.remove(s.coll("hw_comments"), c -> str(c, "homework_hand_id").equals(str(hd, "id")));
            return ok("删除成功", "");
        });
        s.on("/AppParent/Course/addcomment", r -> {
            String me = r.myId();
            JsonObject hd = s.get("hands", r.p("homework_hand_id"), "提交不存在");
            String to = r.p("reply_to_account_id").isEmpty() ? "0" : r.p("reply_to_account_id");
            JsonObject c = obj("id", s.newId(), "homework_id", str(hd, "homework_id"), "homework_hand_id", str(hd, "id"), "account_id", me,
                    "reply_to_account_id", to, "content", r.need("content", "请输入评论内容"));
            s.coll("hw_comments").add(c);
            return ok("评论成功", str(c, "id"));
        });
        s.on("/AppParent/Course/delComm", r -> {
            JsonObject c = s.get("hw_comments", r.p("id"), "评论不存在");
            StubServer.own(c, r.myId(), "只能删除自己的评论");
            StubServer.remove(s.coll("hw_comments"), x -> x == c);
            return ok("删除成功", "");
        });
    }

    static boolean has(JsonObject o, String list, String id) {
        return AccountCalls.contains(o.getAsJsonArray(list), id);
    }

    static void mark(JsonObject o, String list, String id) {
        if (!has(o, list, id)) {
            o.getAsJsonArray(list).add(id);
        }
    }

    static int unread(StubServer s, String me) {
        return filter(s.coll("notices"), n -> !has(n, "read_by", me)).size();
    }

    static JsonObject notice(StubServer.Req r, JsonObject n, String me) {
        JsonObject o = obj("id", str(n, "id"), "title", str(n, "title"), "content", str(n, "content"), "add_time", str(n, "add_time"),
                "is_top", str(n, "is_top"), "pic", str(n, "pic"), "need_confirm", str(n, "need_confirm"), "read_num", str(n, "read_num"),
                "share_url", r.abs("html/kindergarten.html") + "?notice=" + str(n, "id"));
        o.addProperty("is_read", has(n, "read_by", me) ? 1 : 0);
        o.addProperty("comment_num", n.getAsJsonArray("comments").size());
        o.addProperty("praise_num", n.getAsJsonArray("praise_by").size());
        o.addProperty("isPraise", has(n, "praise_by", me) ? 1 : 0);
        o.addProperty("if_confirm", has(n, "confirm_by", me) ? 1 : 0);
        return o;
    }

    static JsonObject hand(StubServer s, String homeworkId, String me) {
        for (JsonObject h : filter(s.coll("hands"), h -> str(h, "homework_id").equals(homeworkId) && str(h, "account_id").equals(me))) {
            return h;
        }
        return null;
    }

    static JsonObject homework(StubServer s, JsonObject h, String me) {
        String teacher = str(h, "teacher_id");
        JsonObject o = obj("id", str(h, "id"), "teacher_name", s.nameOf(teacher), "teacher_pic", s.picOf(teacher), "add_time", str(h, "add_time"),
                "date", str(h, "date"), "title", str(h, "title"), "content", str(h, "content"), "from", str(h, "from"));
        o.add("piclist", h.get("piclist").deepCopy());
        JsonObject hd = hand(s, str(h, "id"), me);
        JsonArray cs = new JsonArray();
        if (hd != null) {
            JsonObject rep = obj("id", str(hd, "id"), "add_time", str(hd, "add_time"), "hand_content", str(hd, "hand_content"),
                    "score", str(hd, "score"), "comment", str(hd, "comment"));
            rep.add("piclist", hd.get("piclist").deepCopy());
            o.add("replay", rep);
            for (JsonObject c : filter(s.coll("hw_comments"), c -> str(c, "homework_hand_id").equals(str(hd, "id")))) {
                String to = str(c, "reply_to_account_id");
                cs.add(obj("id", str(c, "id"), "account_id", str(c, "account_id"), "replyer_type", s.typeOf(str(c, "account_id")),
                        "reply_name", s.nameOf(str(c, "account_id")), "reply_to_account_id", to, "reply_to_name", "0".equals(to) ? "" : s.nameOf(to),
                        "content", str(c, "content")));
            }
        }
        o.add("comments", cs);
        return o;
    }

    /** Length in seconds of an uploaded WAV file ("" when it is not one). */
    static String wavSeconds(byte[] f) {
        if (f == null || f.length < 44 || f[0] != 'R' || f[8] != 'W') {
            return "";
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(f).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int byteRate = b.getInt(28);
        return byteRate <= 0 ? "" : String.format("%.1f", (f.length - 44) / (double) byteRate);
    }
}
