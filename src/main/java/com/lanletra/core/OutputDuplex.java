/*
 * One duplex option with driver parameters and a back-side rotation flag; instances sort by name.
 */
package com.lanletra.core;

public class OutputDuplex implements Comparable<OutputDuplex> {
	public String id;
	public String name;
	public boolean isBackSideRotated;
	public String drv_params;

	@Override
	public int compareTo(OutputDuplex another) {
        return name.compareTo(another.name);
	}

}
