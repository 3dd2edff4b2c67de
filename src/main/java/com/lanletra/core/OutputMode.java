/*
 * One output mode with resolution, grayscale flag and driver parameters; instances sort by their
 * non-null name.
 */
package com.lanletra.core;

public class OutputMode implements Comparable<OutputMode>{
    public String id;
    public String name;
    public String resolution;
    public boolean grayscale;
    public String drv_params;

    public OutputMode() {
    }
    @Override
    public int compareTo(OutputMode another) {
        return name.compareTo(another.name);
    }


}
