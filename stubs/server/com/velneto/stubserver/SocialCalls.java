// Stand-in for the app's backend server: community circle and growth records (lists, detail, likes,
// comments, deletes, new records, background music, the child's album).
package com.velneto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.velneto.stubserver.StubServer.fail;
import static com.velneto.stubserver.StubServer.filter;
import static com.velneto.stubserver.StubServer.newestFirst;
import static com.velneto.stubserver.StubServer.num;
import static com.velneto.stubserver.StubServer.obj;
import static com.velneto.stubserver.StubServer.ok;
import static com.velneto.stubserver.StubServer.okList;
import static com.velneto.stubserver.StubServer.page;
import static com.velneto.stubserver.StubServer.str;

class SocialCalls {

    static final int PAGE = 10;

    static void register(final StubServer s) {
        // community circle
        s.on("/AppParent/Group", r -> {
            String me = r.myId();
            List<JsonObject> list = newestFirst(filter(s.coll("groups"), g -> true), "add_time_i");
            JsonArray out = new JsonArray();
            for (JsonObject g : page(list, num(r.p("page"), 1), num(r.p("page_size"), PAGE))) {
                out.add(group(s, r, g, me));
            }
            return okList(out, "404", "暂无动态");
        });
        s.on("/AppParent/group/lists", r -> {
            String me = r.myId();
            String categ = r.p("categ");
            long cursor = num(r.p("id"), 0);
            List<JsonObject> list = newestFirst(filter(s.coll("groups"), g -> (categ.isEmpty() || categ.equals(str(g, "categ")))
                    && (cursor <= 0 || num(str(g, "id"), 0) < cursor)), "id");
            JsonArray out = new JsonArray();
            for (JsonObject g : page(list, 1, PAGE)) {
                out.add(group(s, r, g, me));
            }
            return okList(out, "404", "暂无动态");
        });
        s.on("/AppParent/group/addPraise", r -> {
            String me = r.myId();
            HomeCalls.mark(s.get("groups", r.p("group_id"), "动态不存在"), "praise", me);
            return ok("点赞成功", r.p("group_id") + "_" + me);
        });
        s.on("/AppParent/group/cancelPraise", r -> {
            String me = r.myId();
            JsonArray p = s.get("groups", r.p("group_id"), "动态不存在").getAsJsonArray("praise");
            for (int i = p.size() - 1; i >= 0; i--) {
                if (p.get(i).getAsString().equals(me)) {
                    p.remove(i);
                }
            }
            return ok("已取消点赞", "");
        });
        s.on("/AppParent/group/delete", r -> {
            JsonObject g = s.get("groups", r.p("group_id"), "动态不存在");
            StubServer.own(g, r.myId(), "只能删除自己发布的动态");
            StubServer.remove(s.coll("groups"), x -> x == g);
            return ok("删除成功", "");
        });
        s.on("/AppParent/group/addComment", r -> {
            String me = r.myId();
            JsonObject g = s.get("groups", r.p("group_id"), "动态不存在");
            JsonObject c = comment(s, me, r.need("content", "请输入评论内容"), r.p("reply_to_account_id"));
            g.getAsJsonArray("comments").add(c);
            return ok("评论成功", str(c, "id"));
        });
        s.on("/AppParent/Group/delComment", r -> delComment(s, "groups", r.myId(), r.p("comment_id")));
        s.on("/AppParent/group/comment", r -> {
            r.me();
            JsonObject g = s.get("groups", r.p("group_id"), "动态不存在");
            List<JsonObject> cs = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("comments")) {
                JsonObject c = comment(s, e.getAsJsonObject());
                c.addProperty("reply_to_account_id", num(str(c, "reply_to_account_id"), 0));
                cs.add(c);
            }
            return ok("成功", StubServer.arr(page(cs, num(r.p("page"), 1), PAGE)));
        });

        // growth records
        s.on("/AppParent/Grow", r -> {
            JsonObject meA = r.me();
            String me = str(meA, "id");
            long cursor = num(r.p("id"), 0);
            List<JsonObject> all = newestFirst(filter(s.coll("grows"), g -> str(g, "kid_id").equals(str(meA, "kid_id"))), "id");
            List<JsonObject> list = filter(StubServer.arr(all), g -> cursor <= 0 || num(str(g, "id"), 0) < cursor);
            JsonArray out = new JsonArray();
            List<JsonObject> pg = page(list, 1, PAGE);
            for (JsonObject g : pg) {
                out.add(grow(s, r, g, me));
            }
            JsonObject o = okList(out, "404", "暂无成长记录");
            o.addProperty("total", list.size() > PAGE ? str(pg.get(pg.size() - 1), "id") : "0");
            o.add("kid", kid(r.kid()));
            return o;
        });
        s.on("/AppParent/Grow/album", r -> {
            String me = r.myId();
            JsonObject who = s.find("accounts", "id", r.p("id").isEmpty() ? me : r.p("id"));
            if (who == null) {
                throw fail("404", "用户不存在");
            }
            List<JsonObject> list = newestFirst(filter(s.coll("grows"), g -> str(g, "kid_id").equals(str(who, "kid_id"))
                    && g.getAsJsonArray("piclist").size() > 0), "id");
            JsonArray out = new JsonArray();
            for (JsonObject g : page(list, num(r.p("page"), 1), PAGE)) {
                out.add(grow(s, r, g, me));
            }
            JsonObject o = okList(out, "40020", "没有更多照片了");
            o.addProperty("total", String.valueOf(list.size()));
            o.add("kid", kid(s.find("kids", "id", str(who, "kid_id"))));
            return o;
        });
        s.on("/AppParent/grow/detail", r -> {
            String me = r.myId();
            return ok("成功", grow(s, r, s.get("grows", r.p("id"), "成长记录不存在"), me));
        });
        s.on("/AppParent/Grow/addComment", r -> {
            String me = r.myId();
            JsonObject g = s.get("grows", r.p("growup_id"), "成长记录不存在");
            JsonObject c = comment(s, me, r.need("content", "请输入评论内容"), r.p("reply_account_id"));
            g.getAsJsonArray("comments").add(c);
            return ok("评论成功", str(c, "id"));
        });
        s.on("/AppParent/Grow/delComment", r -> delComment(s, "grows", r.myId(), r.p("comment_id")));
        s.on("/AppParent/Grow/delete", r -> {
            JsonObject g = s.get("grows", r.p("growup_id"), "成长记录不存在");
            StubServer.own(g, r.myId(), "只能删除自己发布的记录");
            StubServer.remove(s.coll("grows"), x -> x == g);
            return ok("删除成功", "");
        });
        s.on("/AppParent/Grow/addPraise", r -> {
            String me = r.myId();
            HomeCalls.mark(s.get("grows", r.p("growup_id"), "成长记录不存在"), "praise", me);
            return ok("点赞成功", "");
        });
        s.on("/AppParent/Grow/addGrow", r -> {
            JsonObject meA = r.me();
            JsonArray res = StubServer.resList(r.p("reslist"));
            if (r.p("content").isEmpty() && res.size() == 0) {
                throw fail("40000", "请输入内容或添加图片、视频");
            }
            JsonObject music = StubServer.find(s.coll("music"), "url", key(r.p("music_url")));
            JsonObject g = obj("id", s.newId(), "account_id", str(meA, "id"), "kid_id", str(meA, "kid_id"), "content", r.p("content"),
                    "add_time_i", StubServer.nowI(), "music_url", key(r.p("music_url")), "music_name", str(music, "name"),
                    "res_type", r.p("res_type").isEmpty() ? "0" : r.p("res_type"), "sync_class", r.p("sync_class"),
                    "weight", r.p("weight").isEmpty() ? "0" : r.p("weight"), "height", r.p("height").isEmpty() ? "0" : r.p("height"));
            g.add("piclist", res);
            g.add("praise", new JsonArray());
            g.add("comments", new JsonArray());
            s.coll("grows").add(g);
            if ("1".equals(r.p("sync_class"))) {
                JsonObject p = obj("id", s.newId(), "account_id", str(meA, "id"), "categ", "class", "post_type", "parent", "content", str(g, "content"),
                        "add_time_i", str(g, "add_time_i"), "music_url", str(g, "music_url"), "music_name", str(g, "music_name"));
                p.add("piclist", res.deepCopy());
                p.add("praise", new JsonArray());
                p.add("comments", new JsonArray());
                s.coll("groups").add(p);
            }
            return ok("发布成功", "发布成功");
        });
        s.on("/AppParent/Grow/listMuisc", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.coll("music")) {
                JsonObject m = e.getAsJsonObject();
                out.add(obj("name", str(m, "name"), "url", r.abs(str(m, "url"))));
            }
            return okList(out, "404", "暂无音乐");
        });
    }

    /** A file key from a full URL of this server (or the key itself). */
    static String key(String url) {
        return url.replaceFirst("^https?://[^/]+/", "");
    }

    static JsonObject kid(JsonObject k) {
        JsonObject o = obj("id", str(k, "id"), "name", str(k, "name"), "headerpic", str(k, "headerpic"));
        o.addProperty("sex", num(str(k, "sex"), 1));
        return o;
    }

    /** user object of a poster: id, headerpic, nickname, sex (int, 2 = woman). */
    static JsonObject user(StubServer s, String id) {
        JsonObject p = s.person(id);
        JsonObject o = obj("id", id, "headerpic", s.picOf(id), "nickname", s.nameOf(id));
        o.addProperty("sex", num(str(p, "sex"), 2));
        return o;
    }

    static JsonObject comment(StubServer s, String me, String content, String replyTo) {
        return obj("id", s.newId(), "account_id", me, "content", content,
                "reply_to_account_id", replyTo.isEmpty() || "-1".equals(replyTo) ? "0" : replyTo, "add_time_i", StubServer.nowI());
    }

    /** A stored comment with the names and pictures of who wrote it and whom it answers. */
    static JsonObject comment(StubServer s, JsonObject c) {
        String a = str(c, "account_id");
        String to = str(c, "reply_to_account_id").isEmpty() ? "0" : str(c, "reply_to_account_id");
        JsonObject p = s.person(a);
        JsonObject t = s.person(to);
        return obj("id", str(c, "id"), "account_id", a, "nickname", s.nameOf(a), "headerpic", s.picOf(a), "easemob_username", str(p, "easemob_username"),
                "content", str(c, "content"), "add_time_i", str(c, "add_time_i"), "add_time", StubServer.timeOf(str(c, "add_time_i")),
                "replyer_type", s.typeOf(a), "reply_to_account_id", to, "reply_to_account_name", "0".equals(to) ? "" : s.nameOf(to),
                "reply_to_account_easename", str(t, "easemob_username"));
    }

    static JsonObject delComment(StubServer s, String coll, String me, String id) {
        for (JsonElement e : s.coll(coll)) {
            JsonArray cs = e.getAsJsonObject().getAsJsonArray("comments");
            JsonObject c = StubServer.find(cs, "id", id);
            if (c != null) {
                StubServer.own(c, me, "只能删除自己的评论");
                StubServer.remove(cs, x -> x == c);
                return ok("删除成功", "");
            }
        }
        throw fail("404", "评论不存在");
    }

    static JsonArray praises(StubServer s, JsonObject o, String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("praise")) {
            String a = e.getAsString();
            JsonObject p = s.person(a);
            out.add(obj("id", a, "account", str(p, "account"), "nickname", s.nameOf(a), "headerpic", s.picOf(a),
                    "easemob_username", str(p, "easemob_username"), "praise_id", id + "_" + a));
        }
        return out;
    }

    static JsonArray comments(StubServer s, JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("comments")) {
            out.add(comment(s, e.getAsJsonObject()));
        }
        return out;
    }

    /** A community post as the list shows it. */
    static JsonObject group(StubServer s, StubServer.Req r, JsonObject g, String me) {
        String id = str(g, "id");
        JsonObject o = obj("id", id, "account_id", str(g, "account_id"), "categ", str(g, "categ"), "post_type", str(g, "post_type"),
                "content", str(g, "content"), "music_url", r.abs(str(g, "music_url")), "music_name", str(g, "music_name"),
                "praise", String.valueOf(g.getAsJsonArray("praise").size()), "isPraise", HomeCalls.has(g, "praise", me) ? "1" : "0",
                "comment", String.valueOf(g.getAsJsonArray("comments").size()), "add_time_i", str(g, "add_time_i"),
                "add_time", StubServer.timeOf(str(g, "add_time_i")), "share_url", r.abs("html/kindergarten.html") + "?group=" + id);
        o.add("user", user(s, str(g, "account_id")));
        o.add("piclist", r.absRes(g.get("piclist")));
        o.add("praise_list", praises(s, g, id));
        o.add("comment_list", comments(s, g));
        return o;
    }

    /** A growth record as the list, album and detail show it. */
    static JsonObject grow(StubServer s, StubServer.Req r, JsonObject g, String me) {
        String id = str(g, "id");
        JsonObject o = obj("id", id, "account_id", str(g, "account_id"), "content", str(g, "content"),
                "add_time", StubServer.timeOf(str(g, "add_time_i")), "add_time_i", str(g, "add_time_i"),
                "music_url", r.abs(str(g, "music_url")), "music_name", str(g, "music_name"),
                "share_url", r.abs("html/kindergarten.html") + "?grow=" + id, "isPraise", HomeCalls.has(g, "praise", me) ? "1" : "0",
                "weight", str(g, "weight").isEmpty() ? "0" : str(g, "weight"), "height", str(g, "height").isEmpty() ? "0" : str(g, "height"),
                "res_type", str(g, "res_type").isEmpty() ? "0" : str(g, "res_type"));
        JsonObject u = user(s, str(g, "account_id"));
        o.add("user", obj("id", str(u, "id"), "headerpic", str(u, "headerpic"), "nickname", str(u, "nickname")));
        o.add("piclist", r.absRes(g.get("piclist")));
        o.add("praise", praises(s, g, id));
        o.add("comment", comments(s, g));
        return o;
    }
}
