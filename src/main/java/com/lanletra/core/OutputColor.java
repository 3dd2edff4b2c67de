package com.lanletra.core;

public class OutputColor implements Comparable<OutputMode>{
    public String id;
    public String name;
    public boolean grayscale;
    public String drv_params;

    /**
     * Orders by name alone; a null name on either side throws.
     */
    @Override
    public int compareTo(OutputMode another) {
        return name.compareTo(another.name);
    }

}
