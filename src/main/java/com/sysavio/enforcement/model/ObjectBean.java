/*
 * Plain holder for one record's fields, with a getter and setter for each and no logic between
 * them. Most values are strings, including every time field, so no date format or range is checked
 * here. Only checkfailnum, id and userid are ints and read as 0 until set, while every string
 * field reads as null. Nothing ties one field to another, so each caller must set every field it
 * later reads.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can pass through Java serialization; every field is a
 * String or an int, so all of them serialize without extra handling.
 */
public class ObjectBean implements Serializable {

    private String address;

    private String checker;

    /**
     * An int that defaults to 0, while the similarly named reviewfailnum below is a String, so
     * callers handle the two counts differently.
     */
    private int checkfailnum;

    private String checknum;


    private String checkremark;

    private String checkresult;

    /**
     * checktime, createtime, rectifytime and reviewtime are plain strings in whatever form the
     * data arrived in; nothing here parses, orders or compares them.
     */
    private String checktime;

    private String createtime;

    private String entname;

    private String enttype;

    private String fddbr;

    private String fzr;

    private String handremark;

    /**
     * Defaults to 0 when never set, so through getId a value of 0 cannot be told apart from an
     * unset one.
     */
    private int id;

    private String licno;

    private String orgcode;

    private String orgid;

    private String orgname;

    private String phone;

    private String rectifytime;

    private String reviewer;

    /**
     * A String, unlike checkfailnum; a caller that needs a number must parse it and deal with null
     * or non-numeric text itself.
     */
    private String reviewfailnum;

    private String reviewremark;

    private String reviewresult;

    private String reviewtime;

    private String status;

    /**
     * An int, whereas fsuserid below is a String; the two are stored separately and neither setter
     * touches the other.
     */
    private int userid;

    private String fsuserid;

    /**
     * Stored exactly as given; nothing here checks that the text names anything that exists.
     */
    private String checkpath;


    public String getFsuserid() {
        return fsuserid;
    }

    public void setFsuserid(String fsuserid) {
        this.fsuserid = fsuserid;
    }

    public String getCheckpath() {
        return checkpath;
    }

    public void setCheckpath(String checkpath) {
        this.checkpath = checkpath;
    }


    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    /**
     * Returns 0 for a record whose count was never set, the int default.
     */
    public int getCheckfailnum() {
        return checkfailnum;
    }

    public void setCheckfailnum(int checkfailnum) {
        this.checkfailnum = checkfailnum;
    }

    public String getChecknum() {
        return checknum;
    }

    public void setChecknum(String checknum) {
        this.checknum = checknum;
    }


    public String getCheckremark() {
        return checkremark;
    }

    public void setCheckremark(String checkremark) {
        this.checkremark = checkremark;
    }

    public String getCheckresult() {
        return checkresult;
    }

    public void setCheckresult(String checkresult) {
        this.checkresult = checkresult;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEntname() {
        return entname;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public String getEnttype() {
        return enttype;
    }

    public void setEnttype(String enttype) {
        this.enttype = enttype;
    }

    public String getFddbr() {
        return fddbr;
    }

    public void setFddbr(String fddbr) {
        this.fddbr = fddbr;
    }

    public String getFzr() {
        return fzr;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public String getHandremark() {
        return handremark;
    }

    public void setHandremark(String handremark) {
        this.handremark = handremark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLicno() {
        return licno;
    }

    public void setLicno(String licno) {
        this.licno = licno;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRectifytime() {
        return rectifytime;
    }

    public void setRectifytime(String rectifytime) {
        this.rectifytime = rectifytime;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    /**
     * Returns the raw text, or null if never set; no conversion to a number happens here.
     */
    public String getReviewfailnum() {
        return reviewfailnum;
    }

    public void setReviewfailnum(String reviewfailnum) {
        this.reviewfailnum = reviewfailnum;
    }

    public String getReviewremark() {
        return reviewremark;
    }

    public void setReviewremark(String reviewremark) {
        this.reviewremark = reviewremark;
    }

    public String getReviewresult() {
        return reviewresult;
    }

    public void setReviewresult(String reviewresult) {
        this.reviewresult = reviewresult;
    }

    public String getReviewtime() {
        return reviewtime;
    }

    public void setReviewtime(String reviewtime) {
        this.reviewtime = reviewtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 when unset, the same as getId.
     */
    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
