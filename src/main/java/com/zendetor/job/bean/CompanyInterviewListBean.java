package com.zendetor.job.bean;

import java.util.List;

public class CompanyInterviewListBean {
    private int count;
    private List<InterviewBean> data;

    public int getCount() {
        return count;
    }

    public List<InterviewBean> getData() {
        return data;
    }

    public static class InterviewBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
