/*
 * Data holder for one daily supervision check record, with thirty-eight fields covering the check
 * itself, the inspected business, the supervising body, reporting and signature times, and an
 * identifier key. It only stores values through getters and setters and renders them all in
 * toString; no method validates or links fields. The four int fields default to 0, while the
 * String and Long fields default to null, so callers reading an unset object must handle null for
 * everything else.
 */
package com.sysavio.enforcement.model;

public class DailayCheckBean {
	/**
	 * Plain int, so an unset record reports id 0 rather than null.
	 */
	private int id; // 主键，ID
	private String reviewno; // 日常监督编号
	private int reviewnum; // 检查次数
	private String reviewtype; // 日常监督类型
	/**
	 * Boxed Long, unlike the int fields, so it can be null when the record has no value; the same
	 * holds for orgid and userid.
	 */
	private Long fsuserid; // 经营主体ID
	private String reviewaddr; // 检查地点
	private String entname; // 企业名称
	private String licno; // 营业执照号
	private String addr; // 经营场所
	private String fddbr; // 法定代表人
	private String phone; // 联系电话
	private String enttype; // 经营类别
	private String fzr; // 检查方负责人
	/**
	 * Time values such as this one, rectifytime and createtime are plain strings; no format is
	 * parsed or enforced here.
	 */
	private String reviewtime; // 检查时间
	private String reviewresult; // 检查结果
	private String remarks; // 检查情况
	/**
	 * Held as a primitive int even though one getter and one setter use Integer; nothing ties this
	 * count to the lightfailno string.
	 */
	private int lightfailnum; // 不合格项数
	private String lightfailno; // 一般不合格项编号
	private int gravefailnum; // 重大不合格项数
	private String gravefailno; // 重大不合格项编号
	private String reviewer; // 检查人
	private String reviewerno; // 检查人员编号
	private Long orgid; // 监管机构ID
	private String orgname; // 监管机构名
	private String orgcode; // 监管机构编号
	/**
	 * reportresult, handresult and the two remark fields are independent strings; nothing here
	 * updates one when another changes.
	 */
	private String reportresult; // 上报结果
	private String handresult; // 处理结果
	private String reviewpath; // 检查记录存放路径
	private String rectifytime; // 限期整改时间
	private Long userid; // 检查人用户id
	private String reviewremark; // 备注
	private String reportremark; // 上报备注
	private String fromtype; // 检查记录来源
	private String entopinion;// 企业意见摘要
	private String resigntime;// 被复查企业签名时间
	private String fssigntime;// 被复查食品经营主体签名时间
	private String createtime;// 数据录入时间
	/**
	 * Separate from id: the two are set independently, and neither is derived from the other.
	 */
	private String idSecKey; // 主键，ID详情的加密字条
	
	public String getIdSecKey() {
		return idSecKey;
	}

	public void setIdSecKey(String idSecKey) {
		this.idSecKey = idSecKey;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Overload taking a primitive, so a call with an int literal such as setLightfailnum(2) picks
	 * this one rather than the Integer version further down.
	 */
	public void setLightfailnum(int lightfailnum) {
		this.lightfailnum = lightfailnum;
	}

	public String getReviewno() {
		return reviewno;
	}

	public void setReviewno(String reviewno) {
		this.reviewno = reviewno;
	}

	public int getReviewnum() {
		return reviewnum;
	}

	public void setReviewnum(int reviewnum) {
		this.reviewnum = reviewnum;
	}

	public String getReviewtype() {
		return reviewtype;
	}

	public void setReviewtype(String reviewtype) {
		this.reviewtype = reviewtype;
	}

	public Long getFsuserid() {
		return fsuserid;
	}

	/**
	 * Accepts null, which later prints as "fsuserid=null" in toString.
	 */
	public void setFsuserid(Long fsuserid) {
		this.fsuserid = fsuserid;
	}

	public String getReviewaddr() {
		return reviewaddr;
	}

	public void setReviewaddr(String reviewaddr) {
		this.reviewaddr = reviewaddr;
	}

	public String getEntname() {
		return entname;
	}

	public void setEntname(String entname) {
		this.entname = entname;
	}

	public String getLicno() {
		return licno;
	}

	public void setLicno(String licno) {
		this.licno = licno;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getFddbr() {
		return fddbr;
	}

	public void setFddbr(String fddbr) {
		this.fddbr = fddbr;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEnttype() {
		return enttype;
	}

	public void setEnttype(String enttype) {
		this.enttype = enttype;
	}

	public String getFzr() {
		return fzr;
	}

	public void setFzr(String fzr) {
		this.fzr = fzr;
	}

	public String getReviewtime() {
		return reviewtime;
	}

	public void setReviewtime(String reviewtime) {
		this.reviewtime = reviewtime;
	}

	public String getReviewresult() {
		return reviewresult;
	}

	public void setReviewresult(String reviewresult) {
		this.reviewresult = reviewresult;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * Boxes the int field, so the result is never null and reads 0 on an unset record.
	 */
	public Integer getLightfailnum() {
		return lightfailnum;
	}

	/**
	 * Unboxes into the int field, so passing null throws NullPointerException instead of clearing
	 * the count.
	 */
	public void setLightfailnum(Integer lightfailnum) {
		this.lightfailnum = lightfailnum;
	}

	public String getLightfailno() {
		return lightfailno;
	}

	public void setLightfailno(String lightfailno) {
		this.lightfailno = lightfailno;
	}

	/**
	 * Unlike getLightfailnum, returns the primitive directly.
	 */
	public int getGravefailnum() {
		return gravefailnum;
	}

	public void setGravefailnum(int gravefailnum) {
		this.gravefailnum = gravefailnum;
	}

	public String getGravefailno() {
		return gravefailno;
	}

	public void setGravefailno(String gravefailno) {
		this.gravefailno = gravefailno;
	}

	public String getReviewer() {
		return reviewer;
	}

	public void setReviewer(String reviewer) {
		this.reviewer = reviewer;
	}

	public String getReviewerno() {
		return reviewerno;
	}

	public void setReviewerno(String reviewerno) {
		this.reviewerno = reviewerno;
	}

	/**
	 * May return null, since orgid is a Long with no default.
	 */
	public Long getOrgid() {
		return orgid;
	}

	public void setOrgid(Long orgid) {
		this.orgid = orgid;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public String getReportresult() {
		return reportresult;
	}

	public void setReportresult(String reportresult) {
		this.reportresult = reportresult;
	}

	public String getHandresult() {
		return handresult;
	}

	public void setHandresult(String handresult) {
		this.handresult = handresult;
	}

	public String getReviewpath() {
		return reviewpath;
	}

	public void setReviewpath(String reviewpath) {
		this.reviewpath = reviewpath;
	}

	public String getRectifytime() {
		return rectifytime;
	}

	public void setRectifytime(String rectifytime) {
		this.rectifytime = rectifytime;
	}

	/**
	 * Returns null on an unset record, like the other Long getters.
	 */
	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public String getReviewremark() {
		return reviewremark;
	}

	public void setReviewremark(String reviewremark) {
		this.reviewremark = reviewremark;
	}

	public String getReportremark() {
		return reportremark;
	}

	public void setReportremark(String reportremark) {
		this.reportremark = reportremark;
	}

	public String getFromtype() {
		return fromtype;
	}

	public void setFromtype(String fromtype) {
		this.fromtype = fromtype;
	}

	public String getEntopinion() {
		return entopinion;
	}

	public void setEntopinion(String entopinion) {
		this.entopinion = entopinion;
	}

	public String getResigntime() {
		return resigntime;
	}

	public void setResigntime(String resigntime) {
		this.resigntime = resigntime;
	}

	public String getFssigntime() {
		return fssigntime;
	}

	public void setFssigntime(String fssigntime) {
		this.fssigntime = fssigntime;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * Concatenates every field in declaration order as name=value pairs separated by ", ", with no
	 * class name or braces. Null fields print as "null", so an empty record starts "id=0,
	 * reviewno=null, reviewnum=0". A field added to the class does not appear here unless it is
	 * appended by hand.
	 */
	@Override
	public String toString() {
		return "id=" + id + ", reviewno=" + reviewno
				+ ", reviewnum=" + reviewnum + ", reviewtype=" + reviewtype
				+ ", fsuserid=" + fsuserid + ", reviewaddr=" + reviewaddr
				+ ", entname=" + entname + ", licno=" + licno + ", addr="
				+ addr + ", fddbr=" + fddbr + ", phone=" + phone + ", enttype="
				+ enttype + ", fzr=" + fzr + ", reviewtime=" + reviewtime
				+ ", reviewresult=" + reviewresult + ", remarks=" + remarks
				+ ", lightfailnum=" + lightfailnum + ", lightfailno="
				+ lightfailno + ", gravefailnum=" + gravefailnum
				+ ", gravefailno=" + gravefailno + ", reviewer=" + reviewer
				+ ", reviewerno=" + reviewerno + ", orgid=" + orgid
				+ ", orgname=" + orgname + ", orgcode=" + orgcode
				+ ", reportresult=" + reportresult + ", handresult="
				+ handresult + ", reviewpath=" + reviewpath + ", rectifytime="
				+ rectifytime + ", userid=" + userid + ", reviewremark="
				+ reviewremark + ", reportremark=" + reportremark
				+ ", fromtype=" + fromtype + ", entopinion=" + entopinion
				+ ", resigntime=" + resigntime + ", fssigntime=" + fssigntime
				+ ", createtime=" + createtime+ ", idSecKey=" + idSecKey;
	}
}
