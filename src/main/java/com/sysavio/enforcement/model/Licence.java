/*
 * Serializable licence record of four text fields, licenceno, licenceValid, licenceType and
 * licencePath. Goods keeps these in its list, so this type must stay Serializable for Goods to
 * serialize.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

/** 许可证 */
public class Licence implements Serializable {
	private String licenceno;
	private String licenceValid;
	private String licenceType;
	private String licencePath;

	public String getLicenceno() {
		return licenceno;
	}

	public void setLicenceno(String licenceno) {
		this.licenceno = licenceno;
	}

	public String getLicenceValid() {
		return licenceValid;
	}

	public void setLicenceValid(String licenceValid) {
		this.licenceValid = licenceValid;
	}

	public String getLicenceType() {
		return licenceType;
	}

	public void setLicenceType(String licenceType) {
		this.licenceType = licenceType;
	}

	public String getLicencePath() {
		return licencePath;
	}

	public void setLicencePath(String licencePath) {
		this.licencePath = licencePath;
	}
}
