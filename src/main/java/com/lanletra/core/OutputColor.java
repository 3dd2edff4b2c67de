/*
 * One selectable colour option with its driver parameters; instances sort by their non-null name.
 */
package com.lanletra.core;

public class OutputColor implements Comparable<OutputColor>{
    public String id;
    public String name;
    public boolean grayscale;
    public String drv_params;

    @Override
    public int compareTo(OutputColor another) {
        return name.compareTo(another.name);
    }

}
