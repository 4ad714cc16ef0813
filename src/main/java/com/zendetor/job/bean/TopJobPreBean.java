/*
 * Holds days, price, e_money and done, all read-only and 0 or false until filled; price and
 * e_money are separate ints that nothing here compares or combines.
 */
package com.zendetor.job.bean;

/** A top's price in the company's virtual currency, and whether it was bought (done) or only quoted. */
public class TopJobPreBean {
    private int days;
    private int price;
    private int e_money;
    private boolean done;

    public int getDays() {
        return days;
    }

    public int getPrice() {
        return price;
    }

    public int getE_money() {
        return e_money;
    }

    public boolean isDone() {
        return done;
    }
}
