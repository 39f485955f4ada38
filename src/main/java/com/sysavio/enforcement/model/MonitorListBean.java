/*
 * Response holder for a list of devices: an error message, a count, a flag and a list of
 * ListObjectBean entries, each of which mirrors one record through plain getters and setters.
 * Nothing here parses, validates or cross-checks the values; whatever fills the bean sets each
 * field independently.
 */
package com.sysavio.enforcement.model;

import java.util.List;

public class MonitorListBean {

    private String errMessage;
    /**
     * Stored as given and not tied to the size of listObject, so the two can differ, e.g. a count
     * of 10 alongside a list of 3.
     */
    private int count;
    /**
     * A primitive boolean, so it reads false until set, and a caller cannot tell that apart from
     * an explicit false.
     */
    private boolean terminalExistFlag;
    /**
     * Null until setListObject is called, so callers must check it before iterating.
     */
    private List<ListObjectBean> listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Declared static, so it can be created without an enclosing MonitorListBean.
     */
    public static class ListObjectBean {

        private String addr;
        private String attr1;
        private String brand;
        /**
         * Times are kept as raw Strings, so any parsing or ordering is left to callers.
         */
        private String buytime;
        private String createtime;
        private String entname;
        /**
         * id and userid are ints, so absent values read 0 rather than null.
         */
        private int id;
        private String idSecKey;
        /**
         * Both address fields are plain Strings with no format check.
         */
        private String ipaddress;
        private String ipoutaddress;
        private String manufacturer;
        private String model;
        private String regno;
        private String serialnumber;
        /**
         * status is a free String, and this class defines no set of allowed values.
         */
        private String status;
        private int userid;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAttr1() {
            return attr1;
        }

        public void setAttr1(String attr1) {
            this.attr1 = attr1;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBuytime() {
            return buytime;
        }

        public void setBuytime(String buytime) {
            this.buytime = buytime;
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

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public String getIpoutaddress() {
            return ipoutaddress;
        }

        public void setIpoutaddress(String ipoutaddress) {
            this.ipoutaddress = ipoutaddress;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
