package com.tappx.core;

import java.io.Serializable;

/**
 * Settings for a video slot.
 */
public final class SlotConfig implements Serializable {

	public final byte kind;
	/**
	 * The kind is narrowed to a byte, so 258 becomes 2.
	 */
	public SlotConfig(int _k) {
		kind = (byte) _k;
	}

    /**
     * Kind 1 can always end. Kind 2 can end only once state is 1. Every other kind never can.
     */
    public final boolean canEnd() {
		return (kind == 1 || (kind == 2 && state == 1));
    }

    /**
     * The initial volume. Defaults to 1.0f.
     */
    public float volume = 1;

    /**
     * Defaults to true.
     */
    public boolean autoplay = true;

    /**
     * Defaults to true.
     */
    public boolean looping = true;

    /**
     * Defaults to null.
     */
    public VideoLayout layout = null;

	public VideoStyle style = null;

    /**
     * The video title. Defaults to null.
     */
    public String title = null;

    /**
     * The video subtitle. Defaults to null.
     */
    public String subtitle = null;

    /**
     * Read only by canEnd, and only for kind 2.
     */
    public int state = 0;

    public BundledList tracking;

    public EventTracker startTracker;

    public MilestoneTracker midTracker;

    public EventTracker endTracker;
}
