/*
 * Request that pairs a company id with a subscribe flag; company_id can only be written, and if
 * never set the fields stay 0 and false.
 */
package com.zendetor.job.bean.request;

public class SubscribeCompanyRequest {
    private int company_id;
    private boolean subscribe;

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
