/*
 * Holds a reply made of state and msg strings plus one DataBean. The DataBean keeps the parent's
 * account fields and the kid, class and kindergarten fields flat in one object rather than in
 * nested types. Every field is stored and returned as given, with no parsing, trimming or checks.
 * Both classes implement Serializable, and DataBean has twenty-three fields: twenty-two Strings
 * and card_no, a List of strings.
 */
package com.velneto.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 登录/用户信息返回：data为当前家长及其幼儿、班级、幼儿园信息
 */
public class UserInfoModel implements Serializable {
    /**
     * A String, so any success test compares text; it is set independently of whether data is
     * null.
     */
    private String state;
    private String msg;
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Kid data lives in kid_ prefixed fields of this same bean, so one instance holds data for at
     * most one kid.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String account;
        /**
         * Both password and token are plain String fields held as set; neither is transient, so
         * Java serialization writes them out with the rest of the bean.
         */
        private String password;
        private String token;
        private String nickname;
        private String realname;
        private String headerpic;
        private String sex;
        private String birthday;
        /**
         * tel and sms_tel are separate fields; nothing here copies one into the other when only
         * one is set.
         */
        private String tel;
        private String sms_tel;
        private String contact_address;
        private String shipping_address;
        /**
         * Typed as List, which is not Serializable itself, so serializing works only when the list
         * set here is of a serializable class; getCard_no returns that same list.
         */
        private List<String> card_no;
        private String jpush_id;
        /**
         * kindergarten_id and kindergarten_name are set independently and can disagree; this class
         * does not link them.
         */
        private String kindergarten_id;
        private String kindergarten_name;
        private String class_name;
        /**
         * The kid's name, picture, birthday and sex, each prefixed kid_ to keep them apart from
         * the parent's own headerpic, birthday and sex above.
         */
        private String kid_name;
        private String kid_headerpic;
        private String kid_birthday;
        private String kid_sex;
        private String easemob_username;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getSms_tel() {
            return sms_tel;
        }

        public void setSms_tel(String sms_tel) {
            this.sms_tel = sms_tel;
        }

        public String getContact_address() {
            return contact_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public void setShipping_address(String shipping_address) {
            this.shipping_address = shipping_address;
        }

        public List<String> getCard_no() {
            return card_no;
        }

        public void setCard_no(List<String> card_no) {
            this.card_no = card_no;
        }

        public String getJpush_id() {
            return jpush_id;
        }

        public void setJpush_id(String jpush_id) {
            this.jpush_id = jpush_id;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public void setKindergarten_id(String kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public void setKindergarten_name(String kindergarten_name) {
            this.kindergarten_name = kindergarten_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getKid_name() {
            return kid_name;
        }

        public void setKid_name(String kid_name) {
            this.kid_name = kid_name;
        }

        public String getKid_headerpic() {
            return kid_headerpic;
        }

        public void setKid_headerpic(String kid_headerpic) {
            this.kid_headerpic = kid_headerpic;
        }

        public String getKid_birthday() {
            return kid_birthday;
        }

        public void setKid_birthday(String kid_birthday) {
            this.kid_birthday = kid_birthday;
        }

        public String getKid_sex() {
            return kid_sex;
        }

        public void setKid_sex(String kid_sex) {
            this.kid_sex = kid_sex;
        }

        public String getEasemob_username() {
            return easemob_username;
        }
    }
}
