/*
 * A paper source with driver parameters; instances sort by their non-null name.
 */
package com.lanletra.core;

public class PaperSource implements Comparable<PaperSource> {
	public String id;
	public String name;
	public String drv_params;

	@Override
	public int compareTo(PaperSource another) {
        return name.compareTo(another.name);
	}

}
