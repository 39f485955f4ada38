/*
 * Response holder for one detail view: an EntinfoBean record, two name strings, an error message,
 * a flag, and two lists of person-like records, FzrBean and SafeBean. It shares errMessage and
 * terminalExistFlag with MonitorListBean, but in place of a counted list it holds one entinfo and
 * the two person lists. Every nested type is static and plain, so each can be built and filled on
 * its own. Nothing here links the types, validates values or derives one field from another.
 */
package com.sysavio.enforcement.model;

import java.util.List;

public class MontorDetailBean {

    /**
     * Null until setEntinfo is called, so code that reads entinfo fields must check it first.
     */
    private EntinfoBean entinfo;
    /**
     * Set independently of the other fields, so one bean may carry both an error message and data.
     */
    private String errMessage;
    /**
     * orgnametop and orgname are separate strings; neither is computed from the other or from
     * entinfo.
     */
    private String orgnametop;
    /**
     * A primitive boolean, so it reads false both when explicitly false and when never set.
     */
    private boolean terminalExistFlag;
    private String orgname;
    /**
     * Both lists are null until set and may be empty; their getters hand back the stored list, so
     * edits made through them change this bean.
     */
    private List<SafeBean> safe;
    /**
     * This List<FzrBean> field shares its name with the String fzr inside EntinfoBean; the two are
     * unrelated fields at different levels.
     */
    private List<FzrBean> fzr;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public EntinfoBean getEntinfo() {
        return entinfo;
    }

    /**
     * Replaces the whole record; fields of a previous EntinfoBean are not merged in.
     */
    public void setEntinfo(EntinfoBean entinfo) {
        this.entinfo = entinfo;
    }
    public String getOrgnametop() {
        return orgnametop;
    }

    public void setOrgnametop(String orgnametop) {
        this.orgnametop = orgnametop;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public List<SafeBean> getSafe() {
        return safe;
    }

    public void setSafe(List<SafeBean> safe) {
        this.safe = safe;
    }

    public List<FzrBean> getFzr() {
        return fzr;
    }

    public void setFzr(List<FzrBean> fzr) {
        this.fzr = fzr;
    }


    /**
     * Static nested record of 27 fields, 25 Strings and two ints, each with a getter and setter
     * and no other logic.
     */
    public static class EntinfoBean {

        /**
         * id is an int and reads 0 when never set, whereas idSecKey reads null.
         */
        private int id;
        private String idSecKey;
        /**
         * regno, licno and shxydm are independent Strings; none is checked against the others.
         */
        private String regno;
        private String entname;
        private String licno;
        /**
         * Dates such as licexpiry, licstart, qfdate and createtime are stored as raw Strings with
         * no parsing or range check here, so any date logic belongs to callers.
         */
        private String licexpiry;
        private String enttype;
        private String linkman;
        private String linkaddr;
        /**
         * phone and complainphone are separate Strings with no format check.
         */
        private String phone;
        private String complainphone;
        private String localadm;
        /**
         * A single String here, distinct from the outer list of FzrBean records with the same
         * name.
         */
        private String fzr;
        private String fzjg;
        private String qfr;
        private String qfdate;
        private String ztxt;
        private String addr;
        private String shxydm;
        /**
         * An int, so a missing score reads 0; credlevel is a separate String and is not derived
         * from it.
         */
        private int score;
        private String credlevel;
        private String createtime;
        private String rcjdgljg;
        /**
         * rcjdgljg and rcjdglry are separate Strings, and nothing links them.
         */
        private String rcjdglry;
        private String uplevel;
        private String licstart;
        /**
         * managerange is free text, and no length limit is enforced here.
         */
        private String managerange;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getComplainphone() {
            return complainphone;
        }

        public void setComplainphone(String complainphone) {
            this.complainphone = complainphone;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCredlevel() {
            return credlevel;
        }

        public void setCredlevel(String credlevel) {
            this.credlevel = credlevel;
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

        public String getFzjg() {
            return fzjg;
        }

        public void setFzjg(String fzjg) {
            this.fzjg = fzjg;
        }

        public String getFzr() {
            return fzr;
        }

        public void setFzr(String fzr) {
            this.fzr = fzr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }

        public String getLicexpiry() {
            return licexpiry;
        }

        public void setLicexpiry(String licexpiry) {
            this.licexpiry = licexpiry;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getLicstart() {
            return licstart;
        }

        public void setLicstart(String licstart) {
            this.licstart = licstart;
        }

        public String getLinkaddr() {
            return linkaddr;
        }

        public void setLinkaddr(String linkaddr) {
            this.linkaddr = linkaddr;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLocaladm() {
            return localadm;
        }

        public void setLocaladm(String localadm) {
            this.localadm = localadm;
        }
        public String getManagerange() {
            return managerange;
        }

        public void setManagerange(String managerange) {
            this.managerange = managerange;
        }

        public String getQfdate() {
            return qfdate;
        }

        public void setQfdate(String qfdate) {
            this.qfdate = qfdate;
        }

        public String getQfr() {
            return qfr;
        }

        public void setQfr(String qfr) {
            this.qfr = qfr;
        }

        public String getRcjdgljg() {
            return rcjdgljg;
        }

        public void setRcjdgljg(String rcjdgljg) {
            this.rcjdgljg = rcjdgljg;
        }

        public String getRcjdglry() {
            return rcjdglry;
        }

        public void setRcjdglry(String rcjdglry) {
            this.rcjdglry = rcjdglry;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getShxydm() {
            return shxydm;
        }

        public void setShxydm(String shxydm) {
            this.shxydm = shxydm;
        }

        public String getUplevel() {
            return uplevel;
        }

        public void setUplevel(String uplevel) {
            this.uplevel = uplevel;
        }



        /**
         * ztxt is a plain String, and no set of allowed values is defined here.
         */
        public String getZtxt() {
            return ztxt;
        }

        public void setZtxt(String ztxt) {
            this.ztxt = ztxt;
        }


    }

    /**
     * Static nested record of 18 fields, 16 Strings and two ints, all with plain accessors; its
     * fields are SafeBean's plus mz and zw.
     */
    public static class FzrBean {

        /**
         * id and userid read 0 when never set, and every String field reads null.
         */
        private int id;
        private String idSecKey;
        /**
         * regno also appears on EntinfoBean and SafeBean, but nothing here checks that the values
         * match.
         */
        private String regno;
        private String orgcode;
        private String xm;
        private String zjlx;
        /**
         * zjlx and zjh are stored independently, so a value in one does not constrain the other.
         */
        private String zjh;
        private String xb;
        private String mz;
        private String zw;
        private String fzjg;
        /**
         * rylx is a free String, and no allowed values are defined.
         */
        private String rylx;
        private String gz;
        private String rmdw;
        private String licno;
        /**
         * picpath is kept as given; this class neither resolves nor loads it.
         */
        private String picpath;
        private int userid;
        /**
         * createtime is a raw String, like the other times in this file.
         */
        private String createtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getZjlx() {
            return zjlx;
        }

        public void setZjlx(String zjlx) {
            this.zjlx = zjlx;
        }

        public String getZjh() {
            return zjh;
        }

        public void setZjh(String zjh) {
            this.zjh = zjh;
        }

        public String getXb() {
            return xb;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public String getMz() {
            return mz;
        }

        public void setMz(String mz) {
            this.mz = mz;
        }

        public String getZw() {
            return zw;
        }

        public void setZw(String zw) {
            this.zw = zw;
        }

        public String getFzjg() {
            return fzjg;
        }

        public void setFzjg(String fzjg) {
            this.fzjg = fzjg;
        }

        public String getRylx() {
            return rylx;
        }

        public void setRylx(String rylx) {
            this.rylx = rylx;
        }

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getRmdw() {
            return rmdw;
        }

        public void setRmdw(String rmdw) {
            this.rmdw = rmdw;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }

    /**
     * Same shape as FzrBean without mz and zw, 16 fields in all; the two types are separate, so a
     * list of one cannot be assigned to the other's field.
     */
    public static class SafeBean {

        private int id;
        private String idSecKey;
        private String regno;
        private String orgcode;
        private String xm;
        private String zjlx;
        private String zjh;
        private String xb;
        /**
         * This fzjg is independent of the same-named fzjg on EntinfoBean and FzrBean.
         */
        private String fzjg;
        private String rylx;
        private String gz;
        private String rmdw;
        private String licno;
        private String picpath;
        /**
         * userid is an int, so an absent value reads 0.
         */
        private int userid;
        private String createtime;

        /**
         * The accessors below are plain reads and writes with no side effects, so call order does
         * not matter.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getZjlx() {
            return zjlx;
        }

        public void setZjlx(String zjlx) {
            this.zjlx = zjlx;
        }

        public String getZjh() {
            return zjh;
        }

        public void setZjh(String zjh) {
            this.zjh = zjh;
        }

        public String getXb() {
            return xb;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public String getFzjg() {
            return fzjg;
        }

        public void setFzjg(String fzjg) {
            this.fzjg = fzjg;
        }

        public String getRylx() {
            return rylx;
        }

        public void setRylx(String rylx) {
            this.rylx = rylx;
        }

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getRmdw() {
            return rmdw;
        }

        public void setRmdw(String rmdw) {
            this.rmdw = rmdw;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
