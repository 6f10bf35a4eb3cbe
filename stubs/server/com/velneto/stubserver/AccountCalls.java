// Stand-in for the app's backend server: account calls (login, device binding, SMS code, password,
// user and child info, parents, friends, cards).
package com.velneto.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.velneto.stubserver.StubServer.fail;
import static com.velneto.stubserver.StubServer.filter;
import static com.velneto.stubserver.StubServer.ok;
import static com.velneto.stubserver.StubServer.okList;
import static com.velneto.stubserver.StubServer.str;

/**
 * Registers the account handlers on a StubServer: each s.on call pairs a path with a lambda that
 * reads request parameters through r, reads or changes JSON objects in the server's shared store
 * (accounts, kids, cards, tokens, sms), and then either returns an ok envelope or throws fail with
 * a code and a message. Login accepts the password when it matches the stored pwd_md5, ignoring
 * case. It binds the first device it sees and refuses any other device until deviceBind adds it.
 * Both deviceBind and forgetPwd need the six-digit code that sendMessage stores. checkCode removes
 * that code once it matches, so each code works only once. The remaining handlers act for the
 * account that r.me() returns. They treat another parent or a card as the caller's own only when
 * it shares the caller's kid_id.
 */
class AccountCalls {

    static void register(final StubServer s) {
        s.on("/AppParent/Login/login", r -> {
            String account = r.need("account", "请输入账号和密码");
            String password = r.need("password", "请输入账号和密码");
            String device = r.need("deviceNo", "缺少设备号");
            JsonObject a = s.find("accounts", "account", account);
            if (a == null) {
                throw fail("40001", "账号不存在");
            }
            if (!password.equalsIgnoreCase(str(a, "pwd_md5"))) {
                throw fail("40002", "密码错误");
            }
            JsonArray devices = a.getAsJsonArray("devices");
            if (devices.size() == 0) {
                devices.add(device);
            } else if (!contains(devices, device)) {
                throw fail("40031", "您在新设备上登录，请验证手机号");
            }
            String token = StubServer.randomHex(16);
            s.store.getAsJsonObject("tokens").addProperty(token, str(a, "id"));
            return ok("登录成功", userData(s, a, token));
        });

        s.on("/AppParent/login/sendMessage", r -> {
            String tel = r.need("tel", "请输入手机号");
            if (s.find("accounts", "account", tel) == null) {
                throw fail("40004", "该手机号未注册");
            }
            String code = StubServer.randomDigits(6);
            s.store.getAsJsonObject("sms").addProperty(tel, code);
            if (StubServer.standalone) {
                System.out.println("SMS code for " + tel + ": " + code);
            }
            return ok("验证码已发送", "");
        });

        s.on("/AppParent/login/deviceBind", r -> {
            String tel = r.need("tel", "请输入手机号");
            String device = r.need("deviceNo", "缺少设备号");
            checkCode(s, tel, r.p("code"));
            JsonObject a = s.find("accounts", "account", tel);
            if (!contains(a.getAsJsonArray("devices"), device)) {
                a.getAsJsonArray("devices").add(device);
            }
            return ok("设备绑定成功", "");
        });

        s.on("/AppParent/login/forgetPwd", r -> {
            String tel = r.need("tel", "请输入手机号");
            String password = r.need("password", "请输入新密码");
            checkCode(s, tel, r.p("code"));
            s.find("accounts", "account", tel).addProperty("pwd_md5", password.toLowerCase());
            return ok("密码已重置，请用新密码登录", "");
        });

        s.on("/AppParent/User/changePwd", r -> {
            JsonObject a = r.me();
            if (!r.p("old_password").equalsIgnoreCase(str(a, "pwd_md5"))) {
                throw fail("40002", "原密码错误");
            }
            a.addProperty("pwd_md5", r.need("password", "请输入新密码").toLowerCase());
            return ok("密码修改成功", "");
        });

        s.on("/AppParent/user/userinfo", r -> ok("成功", userData(s, r.me(), r.p("token"))));

        s.on("/AppParent/User/UpdateUser", r -> {
            JsonObject a = r.me();
            for (String k : new String[]{"headerpic", "nickname", "realname", "contact_address", "shipping_address", "sex", "birthday", "tel", "sms_tel"}) {
                if (r.has(k)) {
                    a.addProperty(k, r.p(k));
                }
            }
            return ok("保存成功", userData(s, a, r.p("token")));
        });

        s.on("/AppParent/User/kidinfo", r -> ok("成功", kidInfo(s, r.me())));

        s.on("/AppParent/User/updateKid", r -> {
            JsonObject a = r.me();
            JsonObject kid = r.kid();
            for (String k : new String[]{"headerpic", "sex", "birthday", "name"}) {
                if (!r.p(k).isEmpty()) {
                    kid.addProperty(k, r.p(k));
                }
            }
            if (!r.p("realname").isEmpty()) {
                kid.addProperty("name", r.p("realname"));
            }
            if (!r.p("relation").isEmpty()) {
                a.addProperty("relation", r.p("relation"));
            }
            return ok("保存成功", kidInfo(s, a));
        });

        s.on("/AppParent/user/friends", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.kid().getAsJsonArray("friends")) {
                JsonObject f = s.find("accounts", "id", id.getAsString());
                JsonObject fk = s.find("kids", "id", str(f, "kid_id"));
                JsonObject o = StubServer.obj("id", str(f, "id"), "nickname", str(f, "nickname"), "headerpic", str(f, "headerpic"),
                        "tel", str(f, "account"), "sex", str(f, "sex"), "kid_name", str(fk, "name"), "kid_headerpic", str(fk, "headerpic"));
                out.add(o);
            }
            return okList(out, "404", "暂无好友");
        });

        s.on("/AppParent/user/parents", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : parents(s, r.me())) {
                out.add(StubServer.obj("id", str(p, "id"), "name", str(p, "nickname"), "relationship", str(p, "relation"), "headerpic", str(p, "headerpic")));
            }
            return okList(out, "404", "暂无家长");
        });

        s.on("/AppParent/user/parentInfo", r -> {
            JsonObject me = r.me();
            JsonObject p = s.find("accounts", "id", r.p("parent_id"));
            if (p == null || !str(p, "kid_id").equals(str(me, "kid_id"))) {
                throw fail("404", "没有这位家长");
            }
            JsonObject o = StubServer.obj("account_id", str(p, "id"), "name", str(p, "nickname"), "tel", str(p, "account"),
                    "relationship", str(p, "relation"), "headerpic", str(p, "headerpic"));
            JsonArray cards = new JsonArray();
            for (JsonObject c : filter(s.coll("cards"), c -> str(c, "account_id").equals(str(p, "id")))) {
                cards.add(str(c, "no"));
            }
            o.add("card_no", cards);
            return ok("成功", o);
        });

        s.on("/AppParent/user/newcardList", r -> {
            JsonObject me = r.me();
            String holder = r.p("user_id").isEmpty() ? str(me, "id") : r.p("user_id");
            JsonArray out = new JsonArray();
            String kg = str(s.store.getAsJsonObject("kindergarten"), "name");
            for (JsonObject c : filter(s.coll("cards"), c -> str(c, "account_id").equals(holder))) {
                out.add(StubServer.obj("id", str(c, "id"), "no", str(c, "no"), "name", s.nameOf(holder), "kindergarten_name", kg));
            }
            // no card is an empty list: the card screen then empties its list (it keeps it on an error)
            return ok("成功", out);
        });

        s.on("/AppParent/user/addCard", r -> {
            JsonObject me = r.me();
            String no = r.need("card_no", "请输入卡号");
            String holder = r.p("parent_id").isEmpty() ? str(me, "id") : r.p("parent_id");
            JsonObject p = s.find("accounts", "id", holder);
            if (p == null || !str(p, "kid_id").equals(str(me, "kid_id"))) {
                throw fail("404", "没有这位家长");
            }
            if (s.find("cards", "no", no) != null) {
                throw fail("40021", "该卡已被绑定");
            }
            String id = s.newId();
            s.coll("cards").add(StubServer.obj("id", id, "account_id", holder, "no", no));
            return ok("绑定成功", id);
        });

        s.on("/AppParent/user/delCard", r -> {
            JsonObject me = r.me();
            JsonObject c = s.get("cards", r.p("card_id"), "没有这张卡");
            JsonObject holder = s.find("accounts", "id", str(c, "account_id"));
            if (!str(holder, "kid_id").equals(str(me, "kid_id"))) {
                throw fail("40003", "不能删除别人的卡");
            }
            StubServer.remove(s.coll("cards"), x -> x == c);
            return ok("解绑成功", "");
        });
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static void checkCode(StubServer s, String tel, String code) {
        String want = s.getSmsCode(tel);
        if (want == null || !want.equals(code)) {
            throw fail("40005", "验证码错误");
        }
        s.store.getAsJsonObject("sms").remove(tel);
    }

    /** The account with the child, class and kindergarten it belongs to (UserInfoModel.data). */
    static JsonObject userData(StubServer s, JsonObject a, String token) {
        JsonObject kid = s.find("kids", "id", str(a, "kid_id"));
        JsonObject kg = s.store.getAsJsonObject("kindergarten");
        JsonObject o = StubServer.obj("id", str(a, "id"), "account", str(a, "account"), "password", "", "token", token);
        for (String k : new String[]{"nickname", "realname", "headerpic", "sex", "birthday", "tel", "sms_tel", "contact_address", "shipping_address", "easemob_username"}) {
            o.addProperty(k, str(a, k));
        }
        JsonArray cards = new JsonArray();
        for (JsonObject c : filter(s.coll("cards"), c -> str(c, "account_id").equals(str(a, "id")))) {
            cards.add(str(c, "no"));
        }
        o.add("card_no", cards);
        o.addProperty("jpush_id", "jp" + str(a, "id"));
        o.addProperty("kindergarten_id", str(kg, "id"));
        o.addProperty("kindergarten_name", str(kg, "name"));
        o.addProperty("class_name", str(s.store.getAsJsonObject("class"), "name"));
        o.addProperty("kid_name", str(kid, "name"));
        o.addProperty("kid_headerpic", str(kid, "headerpic"));
        o.addProperty("kid_birthday", str(kid, "birthday"));
        o.addProperty("kid_sex", str(kid, "sex"));
        return o;
    }

    static java.util.List<JsonObject> parents(StubServer s, JsonObject me) {
        return filter(s.coll("accounts"), a -> str(a, "kid_id").equals(str(me, "kid_id")));
    }

    /** KidInfoModel.data of the account's child. */
    static JsonObject kidInfo(StubServer s, JsonObject a) {
        JsonObject kid = s.find("kids", "id", str(a, "kid_id"));
        if (kid == null) {
            throw fail("404", "没有孩子信息");
        }
        JsonObject o = StubServer.obj("id", str(kid, "id"), "name", str(kid, "name"), "headerpic", str(kid, "headerpic"), "sex", str(kid, "sex"),
                "birthday", str(kid, "birthday"), "relation", str(a, "relation"),
                "kindergarten", str(s.store.getAsJsonObject("kindergarten"), "name"),
                "class_name", str(s.store.getAsJsonObject("class"), "name"));
        o.addProperty("friends", String.valueOf(kid.getAsJsonArray("friends").size()));
        o.addProperty("parents", String.valueOf(parents(s, a).size()));
        return o;
    }
}
