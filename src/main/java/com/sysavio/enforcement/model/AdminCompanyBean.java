/*
 * Holds a staff lookup answer: a terminalExistFlag and a list of entries, each with id, name,
 * license and mobile, read only through getters.
 */
package com.sysavio.enforcement.model;

import java.util.List;

/**
 * 凭证票据管理人员查询结果
 */
public class AdminCompanyBean {

    private boolean terminalExistFlag;
    private List<ListObjectBean> listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    /**
     * Static nested type, so it is created without an outer instance.
     */
    public static class ListObjectBean {

        private int id;
        private String name;
        private String license;
        private String mobile;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLicense() {
            return license;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
