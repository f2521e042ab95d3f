/*
 * Holds one list of comments. Each entry carries a nickname, a time, text, an integer grade,
 * headPhoto2 and a list of picture strings, all read and written through plain getters and
 * setters.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class CommentAllBeanData {

    /**
     * Stays null until it is set, because the class gives no empty default.
     */
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public String nickname;
        public String commentTime;
        public String content;
        /**
         * grade is a primitive int, so it reads as 0 when it was never set.
         */
        public int grade;
        public String headPhoto2;
        /**
         * pic may be null as well as empty, so a reader has to handle both cases.
         */
        public List<String> pic;

        public String getNickname() {
            return nickname;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getContent() {
            return content;
        }

        public int getGrade() {
            return grade;
        }

        public String getHeadPhoto2() {
            return headPhoto2;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setHeadPhoto2(String headPhoto2) {
            this.headPhoto2 = headPhoto2;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }
    }
}
