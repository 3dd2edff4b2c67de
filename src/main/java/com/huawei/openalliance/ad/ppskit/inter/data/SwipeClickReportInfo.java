/*
 * Holds the measurements of one swipe gesture on ad material, together with whether the resulting
 * click may be reported and, if not, a reason code. Instances are created through the nested
 * Builder, which supplies the raw pixel offsets, screen density, direction and limits. Swipe
 * length, length along the configured direction and angle are not taken from the builder. Their
 * getters derive them from diffX, diffY and density on first call and cache the result in a field.
 * Setters on those inputs do not clear the caches, so the inputs should be final before any
 * derived getter is called.
 */
package com.huawei.openalliance.ad.ppskit.inter.data;

import com.huawei.openalliance.ad.ppskit.annotations.DataKeep;

@DataKeep
public class SwipeClickReportInfo {

    /**
     * Threshold in dp copied from the builder; the shown code only stores and returns it.
     */
    private Integer limitSwipeDp;

    /**
     * Horizontal pixel offset of the swipe; together with diffY and density it feeds every derived
     * value below.
     */
    private int diffX;

    private int diffY;

    /**
     * Pixels per dp; zero makes both length getters return null instead of dividing by zero.
     */
    private double density;

    private MaterialClickInfo clickInfo;

    private Integer swipeDirection;

    private boolean canReportClick;

    /**
     * Cache for getSwipeLength; null until it is computed or set.
     */
    private Integer swipeLength;

    /**
     * Swipe length in dp as supplied by the builder's swipeLengthDp, kept apart from the computed
     * swipeLength.
     */
    private Integer sld;

    /**
     * swipeDirectionLength
     */
    private Integer swipeDirectionLength;

    /**
     * Cache for getAngle; null until first computed or set.
     */
    private Integer angle;

    private Integer cannotReportReason;


    /**
     * swipeDirectionLength: the swipe distance along the configured direction, in dp.
     * Direction 0 uses the full swipe length, 1 and 2 use the negated and plain Y offset,
     * 3 and 4 use the negated and plain X offset.
     */
    public Integer getSwipeDirectionLength() {
        // A cached or explicitly set value wins, even if diffX, diffY or density changed since.
        if (swipeDirectionLength != null) {
            return swipeDirectionLength;
        } else if (swipeDirection == null || density == 0) {
            return null;
        } else {
            switch (swipeDirection) {

                case 0:
                    swipeDirectionLength = getSwipeLength();
                    break;
                case 1:
                    // The division is done in double because density is a double, and the cast
                    // truncates toward zero; diffY -300 at density 3.0 gives 100.
                    swipeDirectionLength = (int)(-diffY / density);
                    break;
                case 2:
                    swipeDirectionLength = (int)(diffY / density);
                    break;
                case 3:
                    // The X axis works the same way: diffX -150 at density 1.5 gives 100, positive
                    // for a swipe toward smaller X.
                    swipeDirectionLength = (int) (-diffX / density);
                    break;
                case 4:
                    swipeDirectionLength = (int)(diffX / density);
                    break;

                // Any other direction leaves the field null, so null is returned and the switch
                // runs again on the next call.
                default:
                    break;
            }
        }

        return swipeDirectionLength;
    }

    public void setSwipeDirectionLength(Integer swipeDirectionLength) {
        this.swipeDirectionLength = swipeDirectionLength;
    }

    public Integer getAngle() {
        if (angle != null) {
            return angle;
        }
        // Y is negated so that a swipe toward smaller screen Y counts as upward: diffX 0 and diffY
        // -100 give atan2(100, 0), which is 90 degrees, while diffX -100 and diffY 0 give 180.
        // Results lie between -180 and 180 and are truncated toward zero.
        angle = (int)Math.toDegrees(Math.atan2(-diffY, diffX));

        return angle;
    }

    public void setAngle(Integer angle) {
        this.angle = angle;
    }

    /**
     * Copies only the builder's raw inputs; swipeLength, swipeDirectionLength and angle stay null
     * until their getters compute them.
     */
    public SwipeClickReportInfo(Builder builder) {
        canReportClick = builder.canReportClick;
        clickInfo = builder.clickInfo;
        cannotReportReason = builder.cannotReportReason;
        sld = builder.swipeLengthDp;
        swipeDirection = builder.swipeDirection;
        limitSwipeDp = builder.limitSwipeDp;
        diffX = builder.diffX;
        diffY = builder.diffY;
        density = builder.density;
    }

    public int getDiffX() {
        return diffX;
    }

    public void setDiffX(int diffX) {
        this.diffX = diffX;
    }

    public double getDensity() {
        return density;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public int getDiffY() {
        return diffY;
    }

    public void setDiffY(int diffY) {
        this.diffY = diffY;
    }

    public void setSwipeLength(Integer swipeLength) {
        this.swipeLength = swipeLength;
    }

    public MaterialClickInfo getClickInfo() {
        return clickInfo;

    }

    public void setClickInfo(MaterialClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public Integer getCannotReportReason() {
        return cannotReportReason;
    }

    public void setCannotReportReason(Integer cannotReportReason) {
        this.cannotReportReason = cannotReportReason;
    }

    public Integer getSwipeDirection() {
        return swipeDirection;
    }

    public void setSwipeDirection(Integer swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    public Integer getSwipeLengthDp() {
        return sld;
    }

    public void setSwipeLengthDp(Integer sld) {
        this.sld = sld;
    }

    public boolean isCanReportClick() {
        return canReportClick;
    }

    public void setCanReportClick(boolean canReportClick) {
        this.canReportClick = canReportClick;
    }

    public Integer getSwipeLength() {
        // Euclidean distance in pixels divided by density: diffX 90 and diffY 120 at density 3.0
        // give 150 / 3 = 50 dp. With zero density the field stays null.
        if (swipeLength == null && density != 0) {
            swipeLength = (int) (Math.sqrt(diffX * diffX + diffY * diffY) / density);
        }
        return swipeLength;
    }

    public Integer getLimitSwipeDp() {
        return limitSwipeDp;
    }

    public void setLimitSwipeDp(Integer limitSwipeDp) {
        this.limitSwipeDp = limitSwipeDp;
    }

    /**
     * Collects the raw gesture values; every setter returns this for chaining, and build passes
     * the builder itself to the constructor.
     */
    public static final class Builder {

        private Integer limitSwipeDp;

        private int diffX;

        private int diffY;

        private double density;

        private MaterialClickInfo clickInfo;

        private Integer swipeDirection;

        private boolean canReportClick;

        private Integer swipeLengthDp;

        private Integer cannotReportReason;

        public Builder setDiffY(int diffY) {
            this.diffY = diffY;
            return this;
        }

        public Builder setSwipeLengthDp(Integer swipeLengthDp) {
            this.swipeLengthDp = swipeLengthDp;
            return this;
        }

        public Builder setDiffX(int diffX) {
            this.diffX = diffX;
            return this;
        }

        public Builder setClickInfo(MaterialClickInfo clickInfo) {
            this.clickInfo = clickInfo;
            return this;
        }

        public Builder setCannotReportReason(Integer cannotReportReason) {
            this.cannotReportReason = cannotReportReason;
            return this;
        }

        public Builder setCanReportClick(boolean canReportClick) {
            this.canReportClick = canReportClick;
            return this;
        }

        public Builder setDensity(double density) {
            this.density = density;
            return this;
        }

        /**
         * canReportClick of the given builder
         * @return boolean
         */
        public static boolean getCanReportClick(Builder builder) {
            return builder.canReportClick;
        }

        /**
         * clickInfo of the given builder
         * @return MaterialClickInfo
         */
        public static MaterialClickInfo getClickInfo(Builder builder) {
            return builder.clickInfo;

        }

        /**
         * Like the static getters above, this method and the ones after it read the field of the
         * builder passed in, not of any instance.
         */
        public static Integer getCannotReportReason(Builder builder) {
            return builder.cannotReportReason;
        }

        public static Integer getSwipeDirection(Builder builder) {
            return builder.swipeDirection;
        }

        public static Integer getSwipeLengthDp(Builder builder) {
            return builder.swipeLengthDp;
        }

        public static Integer getLimitSwipeDp(Builder builder) {
            return builder.limitSwipeDp;
        }

        public static int getDiffX(Builder builder) {
            return builder.diffX;
        }

        public static int getDiffY(Builder builder) {
            return builder.diffY;
        }

        public static double getDensity(Builder builder) {
            return builder.density;
        }

        /**
         * @return SwipeClickReportInfo
         */
        public SwipeClickReportInfo build() {
            // Each call creates a new object from the current builder state, so one builder can
            // produce several instances.
            return new SwipeClickReportInfo(this);
        }


        public Builder setSwipeDirection(Integer swipeDirection) {
            this.swipeDirection = swipeDirection;
            return this;
        }

        public Builder setLimitSwipeDp(Integer limitSwipeDp) {
            this.limitSwipeDp = limitSwipeDp;
            return this;
        }
    }
}
