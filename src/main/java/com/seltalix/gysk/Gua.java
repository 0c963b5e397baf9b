/*
 * Plain mutable holder for one entry's four strings, each read and written through its own getter
 * and setter, with no parsing or checks.
 */
package com.seltalix.gysk;

/**
 * 一卦：卦名、吉凶、卦词和解说
 */
public class Gua {

	/**
	 * All four start null until their setters run.
	 */
	private String name, ji, ci, desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJi() {
		return ji;
	}

	public void setJi(String ji) {
		this.ji = ji;
	}

	public String getCi() {
		return ci;
	}

	public void setCi(String ci) {
		this.ci = ci;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
