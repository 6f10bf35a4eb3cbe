/*
 * Holds one account record of six strings: id, user_name, account, password, headerpic and sex. It
 * has two constructors and plain accessors, and it is not Serializable.
 */
package com.velneto.model.user;

/**
 * 本机登录过的账号（账号管理列表）
 */
public class UserModel {
    private String id;
    private String user_name;
    private String account;
    private String password;
    private String headerpic;
    private String sex;

    /**
     * Leaves all six fields null, for code that fills them through setters.
     */
    public UserModel() {
    }

    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles; the order
     * is id, user_name, account, password, headerpic, sex.
     */
    public UserModel(String id, String user_name, String account, String password, String headerpic, String sex) {
        this.id = id;
        this.user_name = user_name;
        this.account = account;
        this.password = password;
        this.headerpic = headerpic;
        this.sex = sex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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
}
