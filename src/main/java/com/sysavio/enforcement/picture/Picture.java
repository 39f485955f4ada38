/*
 * Holds a base64 string and an Integer size, reachable through the public fields or the getters
 * and setters.
 */
package com.sysavio.enforcement.picture;

public class Picture {

	public Integer size ;
	
	public String base64 ;

	public String getBase64() {
		return base64;
	}

	public void setBase64(String base64) {
		this.base64 = base64;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}
	
}
