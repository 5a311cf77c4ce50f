/*
 * Carries the login response: the token and a nested UserBean with the user's profile, both
 * Serializable so they can travel in a Bundle. When read with Gson, each field name is the JSON
 * key it maps to, so renaming a field leaves it unfilled. The fields line up with the setters in
 * AppData, which takes userId as an int like this class.
 */
package com.obtenia.taxplan.entity;

import java.io.Serializable;

/**
 * 登录返回：token和用户信息
 */
public class LoginEntity implements Serializable {

    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so it can be created and serialized without an outer LoginEntity instance.
     */
    public static class UserBean implements Serializable {
        private String headImg;
        private String idNumber;
        private String userName;
        private String userPhone;
        /**
         * A primitive int, so a missing id reads as 0 rather than null.
         */
        private int userId;
        /**
         * 性别是文本（如"0"），不同于MineEntity里的int
         */
        private String userSex;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }
    }
}
