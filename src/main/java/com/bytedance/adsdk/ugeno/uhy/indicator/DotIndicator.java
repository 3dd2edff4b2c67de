/*
 * Draws round page dots, at most maxDots at once, and slides that window as the selected page
 * moves. Page changes go through IndicatorMath for a normalized position and window offset.
 * animateDots then resizes and recolours every dot and, when animated, slides each one from its
 * page's old slot. A version counter, bumped by every clear, reset and animation, lets a posted
 * animation see that it was superseded.
 */
package com.bytedance.adsdk.ugeno.uhy.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import com.bytedance.adsdk.ugeno.banner.IndicatorMath;

/**
 * 点指示器
 */
public class DotIndicator extends IndicatorBase{

  private int pageCount;
  /**
   * Page index of the first dot; dot i stands for page offset + i.
   */
  private int offset;
  private int maxDots = 9;
  private int currentPosition = -1;
  /**
   * A posted animation only runs if this still equals the value it captured.
   */
  private long version;
  private int dotSpacing;

  public DotIndicator(Context context) {
    super(context);
  }

  @Override
  public void onPageScrolled(int previousPosition, int position) {
    if(pageCount <= 0) {
      return;
    }
    position = IndicatorMath.normalizePosition(position,pageCount);
    currentPosition = position;
    int oldOffset = offset;
    offset = IndicatorMath.computeOffset(position,pageCount,maxDots);
    // The old offset lets the animation tell how far the window shifted; a single page is never
    // animated.
    animateDots(pageCount > 1 , oldOffset);
  }

  /**
   * 根据配置进行赋值
   * @param config 指示器配置
   */
  public void applyConfig(IndicatorConfig config) {
    if(config == null) {
      return;
    }

    // At least one dot is shown even for a zero or negative maxCount.
    maxDots = Math.max(1, config.maxCount);
    dotSpacing = config.spacing;
    setPadding(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom);

    GradientDrawable background = new GradientDrawable();
    background.setShape(GradientDrawable.RECTANGLE);
    background.setColor(config.backgroundColor);
    background.setCornerRadius(config.cornerRadius);
    setBackground(background);

    // Rebuilds the dots with the current count so the new maxDots and spacing apply.
    setPageCount(pageCount);

  }

  /**
   * 根据所传颜色值创建圆形的drawable
   * @param color 颜色值
   * @return 带有颜色值的drawable
   */
  @Override
  public Drawable createDotDrawable(int color) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(color);
    return drawable;
  }

  /**
   * 清除当前所有的点
   */
  @Override
  public void clearDots() {
    // Invalidates posted animations and cancels running ones before the base class removes the
    // dots.
    ++version;
    cancelAnimations();
    super.clearDots();
  }

  /**
   * 设置页数
   * @param pageCount 页数
   */
  @Override
  public void setPageCount(int pageCount) {
    // Negative counts become zero; e.g. 20 pages with maxDots 9 gives 9 dots.
    this.pageCount = Math.max(0, pageCount);
    int visiblePages = Math.min(this.pageCount, maxDots);
    if(getSize() != visiblePages){
      clearDots();
      for (int i = 0; i < visiblePages; i++) {
        super.addDot();
      }
    }
    currentPosition = IndicatorMath.normalizePosition(currentPosition, this.pageCount);
    offset = IndicatorMath.computeOffset(currentPosition, this.pageCount,maxDots);
    animateDots(false, offset);
  }

  /**
   * 根据当前数目重置所有点
   */
  public void reset() {
    // Stops animations, clears scale and translation, then redraws every dot at its target size
    // without animating.
    ++version;
    cancelAnimations();
    resetViews();
    animateDots(false, offset);
  }

  private void resetView(View dot) {
    dot.setScaleX(1);
    dot.setScaleY(1);
    dot.setTranslationX(0);
    dot.setTranslationY(0);
  }

  private void cancelAnimations() {
    for (int i = 0; i < getSize(); i++) {
      View dot = getDot(i);
      dot.animate().cancel();
    }
  }

  private void resetViews() {
    for (int i = 0; i < getSize(); i++) {
      View dot = getDot(i);
      resetView(dot);
    }
  }

  /**
   * Callers set offset and currentPosition first. The loop records each dot's current on-screen
   * left and top edge and scaled size, in-flight transforms included, before resizing it. The
   * posted pass runs after layout and starts each dot where its page used to be.
   */
  private void animateDots(boolean animated,final int oldOffset) {
    final long currentVersion = ++version;
    final int count = getSize();

    final float[] centersX = new float[count];
    final float[] centersY = new float[count];
    final float[] scaledWidths = new float[count];
    final float[] scaledHeights = new float[count];
    for (int i = 0; i < count; i++) {
      View dot = getDot(i);
      LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)dot.getLayoutParams();
      scaledWidths[i] = p.width * dot.getScaleX();
      scaledHeights[i] = p.height * dot.getScaleY();
      // This is the visual edge of a view scaled about its centre: left 100, width 20, scale 0.5
      // and no translation give 100 + 5 = 105.
      centersX[i] = dot.getLeft() + dot.getTranslationX() + (p.width - scaledWidths[i]) / 2;
      centersY[i] = dot.getTop() + dot.getTranslationY() + (p.height - scaledHeights[i]) / 2;

      dot.animate().cancel();
      int index = offset + i;
      float progress = IndicatorMath.dotScale(index, currentPosition);
      // dotScale derives a size factor from the page index and the selected page; the rounded
      // result serves as both width and height.
      int radius = Math.max(0, Math.round(dotSize * progress));
      LinearLayout.LayoutParams params = createDotParams(radius,radius);
      dot.setLayoutParams(params);
      dot.setBackground(createDotDrawable(index == currentPosition ? selectedColor : unselectedColor));
      resetView(dot);
    }
    refreshDots();

    if(!animated){
      return;
    }

    post(new Runnable() {
      @Override
      public void run() {
        // Superseded by a later clear, reset or animateDots call.
        if(currentVersion != getVersion(DotIndicator.this)){
          return;
        }

        for (int i = 0; i < count; i++) {
          View dot = getDot(i);
          // Dot i now shows page offset + i, which sat in old slot i + offset - oldOffset; e.g.
          // offset 2 to 3 makes dot 0 start from old slot 1.
          int index = i + offset - oldOffset;
          int normalizedIndex = Math.max(0 , Math.min(index , count - 1));
          float targetX = centersX[normalizedIndex];
          float targetY = centersY[normalizedIndex];
          // Pages outside the old window start one step beyond the first old dot for each missing
          // slot; the step is the gap between the two end dots, or dot width plus spacing for a
          // single dot.
          if(index < 0){
            float distance, scale = 0;
            if(count > 1){
              distance = centersX[1] - centersX[0];
            }else {
              distance = scaledWidths[0] + getDotSpacing(DotIndicator.this);
            }
            if(count > 1){
              scale = centersY[1] - centersY[0];
            }else{
              scale = scaledHeights[0] + getDotSpacing(DotIndicator.this);
            }

            targetX += distance * index;
            targetY += scale * index;
          }else if(index >= count){
            // e.g. count 9 and offset 0 to 1: dot 8 has index 9 and offsetIndex 1, so it starts
            // one step past old dot 8.
            int offsetIndex = index - (count - 1);
            int lastIndex = count - 1;

            float distance, scale = 0;
            if(count > 1){
              distance = centersX[lastIndex] - centersX[count - 2];
            }else {
              distance = scaledWidths[lastIndex] + getDotSpacing(DotIndicator.this);
            }
            if(count > 1){
              scale = centersY[lastIndex] - centersY[count - 2];
            }else{
              scale = scaledHeights[lastIndex] + getDotSpacing(DotIndicator.this);
            }

            targetX += distance * offsetIndex;
            targetY += scale * offsetIndex;
          }

          LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) dot.getLayoutParams();
          // Scaling makes the new size match the old scaled size; zero sizes are skipped.
          if(p.width > 0 && scaledWidths[normalizedIndex] > 0){
            float scale = scaledWidths[normalizedIndex] / p.width;
            dot.setScaleX(scale);
          }
          if(p.height > 0 && scaledHeights[normalizedIndex] > 0){
            float scale = scaledHeights[normalizedIndex] / p.height;
            dot.setScaleY(scale);
          }
          // Places the visual left edge at the target, then animates scale and translation back to
          // identity.
          dot.setTranslationX(targetX - dot.getLeft() - (p.width - scaledWidths[normalizedIndex]) / 2);
          dot.setTranslationY(targetY - dot.getTop() - (p.height - scaledHeights[normalizedIndex]) / 2);
          dot.animate()
                  .scaleX(1)
                  .scaleY(1)
                  .translationX(0)
                  .translationY(0)
                  .setDuration(200)
                  .start();
        }
      }
    });
  }


  private LinearLayout.LayoutParams createDotParams(int width , int height){
    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width,height);
    p.gravity = Gravity.CENTER;

    // Odd spacing gives the extra pixel to the end margin, e.g. 5 becomes 2 and 3; vertical
    // layouts use top and bottom margins.
    int marginStart = dotSpacing / 2;
    int marginEnd = dotSpacing - marginStart;
    if(getOrientation() == LinearLayout.VERTICAL){
      p.topMargin = marginStart;
      p.bottomMargin = marginEnd;
    }else{
      p.leftMargin = marginStart;
      p.rightMargin = marginEnd;
    }
    return p;
  }


  public static long getVersion(DotIndicator indicator) {
    return indicator.version;
  }

  public static int getOffset(DotIndicator indicator) {
    return indicator.offset;
  }

  public static int getDotSpacing(DotIndicator indicator) {
    return indicator.dotSpacing;
  }
}
