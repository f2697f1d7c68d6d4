/*
 * Plain error holder; toString() prints only code and msg, omitting success and tag.
 */
package com.lanrotro.plsh.http.model;

public class ErrorModel {

	public boolean success;

	public Integer code;
	public String msg;
	public Integer tag;

	@Override
	public String toString() {
		return "ErrorModel [code=" + code + ", msg=" + msg + "]";
	}

}
