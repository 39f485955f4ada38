/*
 * Mutable record of five String values; the constructor sets all of them, and setters can replace
 * them later.
 */
package com.sysavio.enforcement.model;

public class JianDuBean {

	private String xunhao,content,flage,beizhu,num;

	/**
	 * Because this is the only constructor, there is no no-argument form, so every instance needs
	 * all five values up front; arguments are stored as given, nulls included.
	 */
	public JianDuBean(String xunhao, String content, String flage,
			String beizhu, String num) {
		this.xunhao = xunhao;
		this.content = content;
		this.flage = flage;
		this.beizhu = beizhu;
		this.num = num;
	}
	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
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

	public String getFlage() {
		return flage;
	}

	public void setFlage(String flage) {
		this.flage = flage;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
}
