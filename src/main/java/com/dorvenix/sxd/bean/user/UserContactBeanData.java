/*
 * Carries a message string and a list of question-and-answer entries. Each field is public and
 * also has a plain getter and setter, so both paths read and write the same value.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class UserContactBeanData {

    public String msg;
    public List<ResultBean> result;

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One entry pairs a question with its answer. Both are free text, and nothing here checks that
     * either one is present.
     */
    public static class ResultBean {

        public String question;
        public String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
