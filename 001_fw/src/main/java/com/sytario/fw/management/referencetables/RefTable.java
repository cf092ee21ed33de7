/*
 * A serializable bean for one reference-table entry: a code and its description, both plain
 * strings with no checks, and null until set.
 */
package com.sytario.fw.management.referencetables;

import java.io.Serializable;

/**
 * One code and its description of a reference table.
 */
public class RefTable implements Serializable {

	static final long serialVersionUID = 1L;

	private String code;

	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String aCode) {
		code = aCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String aDescription) {
		description = aDescription;
	}
}
