// Stand-in for the app's backend server: safe pick-up calls (sign records, card log, rules, ranks,
// leave requests with comments, proxy pick-ups).
package com.velneto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.velneto.stubserver.StubServer.dayPart;
import static com.velneto.stubserver.StubServer.fail;
import static com.velneto.stubserver.StubServer.filter;
import static com.velneto.stubserver.StubServer.newestFirst;
import static com.velneto.stubserver.StubServer.obj;
import static com.velneto.stubserver.StubServer.ok;
import static com.velneto.stubserver.StubServer.okList;
import static com.velneto.stubserver.StubServer.str;

class SignCalls {

    static final String[] ENTRY_FIELDS = {"id", "categ", "sign_time", "sign_card_no", "sign_pic", "add_time", "content", "start_time", "end_time",
            "leave_len", "state", "teacher_remark", "instead_man", "instead_tel", "confirm_time", "teacher_name", "confirm_content", "confirm_pic"};

    static void register(final StubServer s) {
        StubServer.Call signDay = r -> {
            JsonObject kid = r.kid();
            String day = r.day("date");
            JsonObject o = ok("成功", days(s, kid, day));
            o.add("kid", header(s, kid, day));
            return o;
        };
        s.on("/AppParent2/sign", signDay);
        s.on("/mobilev4/sign/detail", signDay);

        StubServer.Call ranks = r -> {
            String myKid = str(r.kid(), "id");
            JsonArray out = new JsonArray();
            for (JsonObject k : ranking(s, r.day("date"))) {
                JsonObject o = obj("id", str(k, "id"), "name", str(k, "name"), "headerpic", str(k, "headerpic"),
                        "sign_in", str(k, "sign_in"), "me", str(k, "id").equals(myKid) ? "1" : "0");
                out.add(o);
            }
            return okList(out, "404", "暂无排行");
        };
        s.on("/AppParent/sign/ranks", ranks);
        s.on("/mobilev4/sign/ranklist", ranks);

        s.on("/AppParent2/sign/TruleList", r -> {
            r.me();
            return okList(s.coll("rules").deepCopy(), "404", "暂无规则");
        });

        // the card log screen asks for a month (date yyyy-MM, or a day of it) and scrolls to the day picked
        s.on("/AppParent2/sign/logs", r -> {
            JsonObject kid = r.kid();
            String month = month(r.p("date"));
            List<JsonObject> list = filter(s.coll("swipes"), w -> str(w, "kid_id").equals(str(kid, "id")) && str(w, "do_time").startsWith(month));
            JsonArray out = new JsonArray();
            for (JsonObject w : newestFirst(list, "do_time")) {
                out.add(obj("kid_name", str(kid, "name"), "kid_headerpic", str(kid, "headerpic"), "do_time", str(w, "do_time"),
                        "card_no", str(w, "card_no"), "pic", str(w, "pic")));
            }
            return okList(out, "404", "当月没有刷卡记录");
        });

        // leave requests
        s.on("/AppParent2/sign/leave", r -> {
            JsonObject kid = r.kid();
            String day = r.day("date");
            JsonArray out = new JsonArray();
            for (JsonObject l : newestFirst(leavesOn(s, kid, day), "add_time")) {
                out.add(leave(s, l));
            }
            return okList(out, "404", "当天没有请假");
        });

        s.on("/AppParent2/sign/addleave", r -> {
            JsonObject me = r.me();
            String content = r.need("content", "请填写请假事由");
            String start = StubServer.normTime(r.need("start_time", "请选择开始时间"));
            String end = StubServer.normTime(r.need("end_time", "请选择结束时间"));
            JsonObject l = obj("id", s.newId(), "kid_id", str(me, "kid_id"), "account_id", str(me, "id"), "content", content,
                    "start_time", start, "end_time", end, "leave_len", r.p("leave_len"), "state", "1", "add_time", StubServer.now(),
                    "teacher_id", r.p("teacher_id"), "res_type", r.p("res_type"));
            l.add("res", StubServer.resList(r.p("reslist")));
            l.add("comments", new JsonArray());
            s.coll("leaves").add(l);
            return ok("请假已提交", str(l, "id"));
        });

        s.on("/AppParent2/sign/teachtist", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (JsonElement t : s.coll("teachers")) {
                JsonObject o = t.getAsJsonObject();
                out.add(obj("account_id", str(o, "account_id"), "name", str(o, "name"), "headerpic", str(o, "headerpic")));
            }
            return okList(out, "404", "暂无老师");
        });

        s.on("/AppParent2/sign/addleavecomment", r -> {
            JsonObject me = r.me();
            JsonObject l = myKids(s, me, s.get("leaves", r.p("leave_id"), "请假不存在"));
            String content = r.need("content", "请输入内容");
            String to = r.p("reply_to_account_id").isEmpty() ? "0" : r.p("reply_to_account_id");
            JsonObject c = obj("id", s.newId(), "account_id", str(me, "id"), "reply_to_account_id", to, "content", content);
            l.getAsJsonArray("comments").add(c);
            return ok("评论成功", str(c, "id"));
        });

        s.on("/AppParent2/sign/delLevelComm", r -> {
            String me = r.myId();
            String id = r.p("id");
            for (JsonElement e : s.coll("leaves")) {
                JsonArray cs = e.getAsJsonObject().getAsJsonArray("comments");
                JsonObject c = StubServer.find(cs, "id", id);
                if (c != null) {
                    StubServer.own(c, me, "只能删除自己的评论");
                    StubServer.remove(cs, x -> x == c);
                    return ok("删除成功", "");
                }
            }
            throw fail("404", "评论不存在");
        });

        s.on("/AppParent2/Sign/delLevel", r -> {
            JsonObject l = myKids(s, r.me(), s.get("leaves", r.p("id"), "请假不存在"));
            StubServer.remove(s.coll("leaves"), x -> x == l);
            return ok("删除成功", "");
        });

        // proxy pick-ups; the list screen, like the card log, asks for a month
        s.on("/AppParent2/sign/Instead", r -> {
            JsonObject kid = r.kid();
            String month = month(r.p("date"));
            JsonArray out = new JsonArray();
            for (JsonObject i : newestFirst(filter(s.coll("insteads"), i -> str(i, "kid_id").equals(str(kid, "id")) && str(i, "add_time").startsWith(month)), "add_time")) {
                out.add(instead(s, i));
            }
            JsonObject o = okList(out, "404", "当月没有代接");
            o.add("kid", obj("name", str(kid, "name"), "headerpic", str(kid, "headerpic")));
            return o;
        });

        s.on("/AppParent/sign/addInstead", r -> {
            JsonObject me = r.me();
            String man = r.need("instead_man", "请填写代接人");
            String tel = r.need("instead_tel", "请填写代接人电话");
            JsonObject i = obj("id", s.newId(), "kid_id", str(me, "kid_id"), "account_id", str(me, "id"), "instead_man", man, "instead_tel", tel,
                    "content", r.p("content"), "add_time", StubServer.now(), "need_confirm", r.p("need_confirm").isEmpty() ? "0" : r.p("need_confirm"),
                    "state", "1", "confirm_time", "", "teacher_id", "", "confirm_content", "", "confirm_pic", "");
            s.coll("insteads").add(i);
            return ok("代接已提交", str(i, "id"));
        });

        s.on("/AppParent2/Sign/delinstead", r -> {
            JsonObject i = myKids(s, r.me(), s.get("insteads", r.p("id"), "代接不存在"));
            StubServer.remove(s.coll("insteads"), x -> x == i);
            return ok("删除成功", "");
        });
    }

    /** The month (yyyy-MM) of a date param given as yyyy-M or yyyy-M-d; this month when empty. */
    static String month(String v) {
        return StubServer.dayOf(v.matches("\\d{4}-\\d{1,2}") ? v + "-1" : v).substring(0, 7);
    }

    /** The object must belong to the account's child. */
    static JsonObject myKids(StubServer s, JsonObject me, JsonObject o) {
        if (!str(o, "kid_id").equals(str(me, "kid_id"))) {
            throw fail("40003", "不能操作别人的记录");
        }
        return o;
    }

    /** Leave requests shown on a day: filed that day or covering it. */
    static List<JsonObject> leavesOn(StubServer s, JsonObject kid, String day) {
        return filter(s.coll("leaves"), l -> str(l, "kid_id").equals(str(kid, "id"))
                && (dayPart(str(l, "add_time")).equals(day) || (dayPart(str(l, "start_time")).compareTo(day) <= 0 && dayPart(str(l, "end_time")).compareTo(day) >= 0)));
    }

    static JsonObject leave(StubServer s, JsonObject l) {
        JsonObject o = obj("id", str(l, "id"), "content", str(l, "content"), "start_time", str(l, "start_time"), "end_time", str(l, "end_time"),
                "leave_len", str(l, "leave_len"), "state", str(l, "state"), "add_time", str(l, "add_time"), "teacher_name", s.nameOf(str(l, "teacher_id")),
                "account_id", str(l, "account_id"), "nickname", s.nameOf(str(l, "account_id")));
        o.add("res", l.get("res").deepCopy());
        JsonArray cs = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            String to = str(c, "reply_to_account_id");
            cs.add(obj("id", str(c, "id"), "leave_id", str(l, "id"), "account_id", str(c, "account_id"), "reply_name", s.nameOf(str(c, "account_id")),
                    "reply_to_account_id", to, "reply_to_name", "0".equals(to) ? "" : s.nameOf(to), "content", str(c, "content")));
        }
        o.add("comments", cs);
        return o;
    }

    static JsonObject instead(StubServer s, JsonObject i) {
        JsonObject o = obj("id", str(i, "id"), "instead_man", str(i, "instead_man"), "instead_tel", str(i, "instead_tel"), "add_time", str(i, "add_time"),
                "content", str(i, "content"), "state", str(i, "state"), "need_confirm", str(i, "need_confirm"), "confirm_time", str(i, "confirm_time"),
                "teacher_name", s.nameOf(str(i, "teacher_id")), "confirm_content", str(i, "confirm_content"), "confirm_pic", str(i, "confirm_pic"));
        return o;
    }

    /** data of the sign list: the one asked day with every entry of it (sign in/out, remark, leave, proxy). */
    static JsonArray days(StubServer s, JsonObject kid, String day) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject g : filter(s.coll("signs"), g -> str(g, "kid_id").equals(str(kid, "id")) && dayPart(str(g, "sign_time")).equals(day))) {
            JsonObject e = entry(g);
            e.addProperty("add_time", str(g, "sign_time"));
            e.addProperty("sign_state", g.has("sign_state") ? g.get("sign_state").getAsInt() : 1);
            entries.add(e);
        }
        for (JsonObject l : leavesOn(s, kid, day)) {
            JsonObject e = entry(leave(s, l));
            e.addProperty("categ", "leave");
            e.add("res", l.get("res").deepCopy());
            e.add("comments", leave(s, l).get("comments"));
            entries.add(e);
        }
        for (JsonObject i : filter(s.coll("insteads"), i -> str(i, "kid_id").equals(str(kid, "id")) && dayPart(str(i, "add_time")).equals(day))) {
            JsonObject e = entry(instead(s, i));
            e.addProperty("categ", "instead");
            entries.add(e);
        }
        Collections.sort(entries, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "add_time").compareTo(str(a, "add_time"));
            }
        });
        JsonObject d = obj("date", day);
        d.add("sign_data", StubServer.arr(entries));
        JsonArray out = new JsonArray();
        out.add(d);
        return out;
    }

    /** Every field of a sign entry ("" where the kind has none). */
    static JsonObject entry(JsonObject from) {
        JsonObject e = new JsonObject();
        for (String k : ENTRY_FIELDS) {
            e.addProperty(k, str(from, k));
        }
        e.addProperty("sign_state", 0);
        e.add("res", new JsonArray());
        e.add("comments", new JsonArray());
        return e;
    }

    /** The sign header: this month's counts up to the day, and the class rank. */
    static JsonObject header(StubServer s, JsonObject kid, String day) {
        String month = day.substring(0, 7);
        String kidId = str(kid, "id");
        List<JsonObject> signs = filter(s.coll("signs"), g -> str(g, "kid_id").equals(kidId) && str(g, "sign_time").startsWith(month)
                && dayPart(str(g, "sign_time")).compareTo(day) <= 0);
        int in = 0, out = 0, late = 0, early = 0;
        for (JsonObject g : signs) {
            int st = g.has("sign_state") ? g.get("sign_state").getAsInt() : 1;
            if ("sign_in".equals(str(g, "categ"))) {
                in++;
                late += st == -2 ? 1 : 0;
            } else if ("sign_out".equals(str(g, "categ"))) {
                out++;
                early += st == -3 ? 1 : 0;
            }
        }
        int leaves = filter(s.coll("leaves"), l -> str(l, "kid_id").equals(kidId) && str(l, "start_time").startsWith(month)).size();
        int insteads = filter(s.coll("insteads"), i -> str(i, "kid_id").equals(kidId) && str(i, "add_time").startsWith(month)).size();
        // absent: weekdays of the month, from the first record up to the day, with neither sign-in nor leave
        int absent = 0;
        String first = null;
        for (JsonObject g : filter(s.coll("signs"), g -> str(g, "kid_id").equals(kidId))) {
            String d = dayPart(str(g, "sign_time"));
            first = first == null || d.compareTo(first) < 0 ? d : first;
        }
        if (first != null) {
            LocalDate d = LocalDate.parse(first.compareTo(month + "-01") > 0 ? first : month + "-01");
            LocalDate last = LocalDate.parse(day);
            for (; !d.isAfter(last) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                final String ds = d.format(StubServer.DAY);
                if (d.getDayOfWeek().getValue() <= 5
                        && filter(s.coll("signs"), g -> str(g, "kid_id").equals(kidId) && "sign_in".equals(str(g, "categ")) && dayPart(str(g, "sign_time")).equals(ds)).isEmpty()
                        && leavesOn(s, kid, ds).isEmpty()) {
                    absent++;
                }
            }
        }
        int rank = 1;
        for (JsonObject k : ranking(s, day)) {
            if (str(k, "id").equals(kidId)) {
                break;
            }
            rank++;
        }
        return obj("name", str(kid, "name"), "headerpic", str(kid, "headerpic"), "class_rank", String.valueOf(rank),
                "sign_in_num", String.valueOf(in), "sign_out_num", String.valueOf(out), "late_num", String.valueOf(late),
                "early_num", String.valueOf(early), "qj_num", String.valueOf(leaves), "dj_num", String.valueOf(insteads), "abs_num", String.valueOf(absent));
    }

    /** The class's children by days signed in this month (the seed's base count plus the records), most first. */
    static List<JsonObject> ranking(StubServer s, String day) {
        String month = day.substring(0, 7);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.coll("kids")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            int n = k.has("sign_in_base") ? k.get("sign_in_base").getAsInt() : 0;
            n += filter(s.coll("signs"), g -> str(g, "kid_id").equals(str(k, "id")) && "sign_in".equals(str(g, "categ")) && str(g, "sign_time").startsWith(month)).size();
            k.addProperty("sign_in", String.valueOf(n));
            out.add(k);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.parseInt(str(b, "sign_in")) - Integer.parseInt(str(a, "sign_in"));
            }
        });
        return out;
    }
}
