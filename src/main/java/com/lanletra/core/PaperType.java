/*
 * A paper type with driver parameters; instances sort by their non-null name.
 */
package com.lanletra.core;

public class PaperType implements Comparable<PaperType> {
	public String id;
	public String name;
	public String drv_params;

	@Override
	public int compareTo(PaperType another) {
        return name.compareTo(another.name);
	}

}
