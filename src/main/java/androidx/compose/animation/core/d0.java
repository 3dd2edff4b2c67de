/*
 * Advances a spring that settles on position a, with decay rate b, and packs the new position and
 * velocity into one long. Field a must be set away from Float.MAX_VALUE before the first call.
 */
package androidx.compose.animation.core;

public final class d0 {
    public boolean c;
    public double b;
    public float a;

    public final long a(float position, float velocity, long timeMillis) {
        if (!this.c) {
            // Float.MAX_VALUE marks an unset final position; once the check passes, c stays true
            // and later calls skip it.
            if (this.a == Float.MAX_VALUE) {
                io.bidmachine.media3.extractor.ts.o_2.y("Error: Final position of the spring must be set before the animation starts");
                return 0L;
            }
            this.c = true;
        }
        float displacement = position - this.a;
        // Milliseconds become seconds, so b acts as a per-second rate.
        double seconds = timeMillis / 1000.0d;
        double startDisplacement = displacement;
        // Displacement follows (x0 + (v0 + b·x0)·t)·e^(−b·t); with b = 1, x0 = 1, v0 = 0 and t = 0
        // it gives displacement 1 and velocity 1·1 + 1·(−1) = 0.
        double rate = velocity + (this.b * startDisplacement);
        double linear = (rate * seconds) + startDisplacement;
        double exponent = (-this.b) * seconds;
        double decayedPosition = Math.exp(exponent) * linear;
        double decayedLinear = Math.exp(exponent) * linear;
        double negatedCoefficient = -this.b;
        double newVelocity = (Math.exp(negatedCoefficient * seconds) * rate) + (decayedLinear * negatedCoefficient);
        double newPosition = decayedPosition + this.a;
        // New position in the high 32 bits, new velocity in the low 32 bits.
        return (Float.floatToRawIntBits((float) newVelocity) & 4294967295L) | (((long) Float.floatToRawIntBits((float) newPosition)) << 32);
    }
}
