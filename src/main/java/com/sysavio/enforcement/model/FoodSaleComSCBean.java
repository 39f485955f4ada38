/*
 * Holds one checklist row: four text columns plus an item count, all set together through the
 * constructor and changeable afterwards by setters.
 */
package com.sysavio.enforcement.model;

/**
 * 食品销售企业实体类
 */
public class FoodSaleComSCBean {
	private String xunhao; //序号
	private String content; //内容
	private String qiyezicha; //企业自查
	private String jgbm; //监管部门
	private int item_num; //检测项目数量

	/**
	 * The only constructor, so there is no no-argument form. Every value must be supplied up
	 * front, and strings are stored as passed, null included.
	 */
	public FoodSaleComSCBean(String xunhao, String content, String qiyezicha,
			String jgbm,int item_num) {
		this.xunhao = xunhao;
		this.content = content;
		this.qiyezicha = qiyezicha;
		this.jgbm = jgbm;
		this.item_num=item_num;
	}

	public int getItem_num() {
		return item_num;
	}
	public void setItem_num(int item_num) {
		this.item_num = item_num;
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
	public String getQiyezicha() {
		return qiyezicha;
	}
	public void setQiyezicha(String qiyezicha) {
		this.qiyezicha = qiyezicha;
	}
	public String getJgbm() {
		return jgbm;
	}
	public void setJgbm(String jgbm) {
		this.jgbm = jgbm;
	}
}
