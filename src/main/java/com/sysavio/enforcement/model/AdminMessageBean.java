/*
 * Holds one staff detail answer: a terminalExistFlag, an errMessage and a nested record of
 * personal and licence fields, all kept as text. There are no setters or constructors, so without
 * reflection every field keeps its default, false or null.
 */
package com.sysavio.enforcement.model;

/**
 * 凭证票据管理人员详情
 */
public class AdminMessageBean {

    private boolean terminalExistFlag;
    private String errMessage;
    private LiceBean lice;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public LiceBean getLice() {
        return lice;
    }

    /**
     * Static nested type, created without an AdminMessageBean instance. createtime and condate are
     * kept as unparsed strings.
     */
    public static class LiceBean {

        private String name;
        private String license;
        private String mobile;
        private String identitycard;
        private String sex;
        private String createtime;
        private String orgname;
        private String issueorg;
        private String job;
        private String remarks;
        private String condate;

        public String getName() {
            return name;
        }

        public String getLicense() {
            return license;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdentitycard() {
            return identitycard;
        }

        public String getSex() {
            return sex;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getIssueorg() {
            return issueorg;
        }

        public String getJob() {
            return job;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCondate() {
            return condate;
        }
    }
}
