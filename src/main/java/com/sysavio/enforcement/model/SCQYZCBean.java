/*
 * Holds two strings and two booleans, all filled by the single constructor. With no no-argument
 * constructor, every instance must be built with all four values at once, though each can be
 * changed later through its setter.
 */
package com.sysavio.enforcement.model;

public class SCQYZCBean {

    private String xunhao;

    private String content;

    private boolean qyzc;

    private boolean jgbmcx;

    /**
     * Assigns the four arguments as given, in order; null strings are stored as is.
     */
    public SCQYZCBean(String xunhao, String content, boolean qyzc, boolean jgbmcx) {
        this.xunhao = xunhao;
        this.content = content;
        this.qyzc = qyzc;
        this.jgbmcx = jgbmcx;

    }

    public String getXunhao() {
        return xunhao;
    }

    public void setXunhao(String xunhao) {
        this.xunhao = xunhao;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isQyzc() {
        return qyzc;
    }

    public void setQyzc(boolean qyzc) {
        this.qyzc = qyzc;
    }

    public boolean isJgbmcx() {
        return jgbmcx;
    }

    public void setJgbmcx(boolean jgbmcx) {
        this.jgbmcx = jgbmcx;
    }
}
