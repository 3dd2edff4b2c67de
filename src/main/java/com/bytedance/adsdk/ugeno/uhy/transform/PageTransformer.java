/*
 * Turns a horizontal page slide into a vertical one: pages within one page of centre are shown and
 * shifted vertically, others hidden, and the "cube" effect also tilts each page about an edge.
 */
package com.bytedance.adsdk.ugeno.uhy.transform;

import android.text.TextUtils;
import android.view.View;

public class PageTransformer implements com.bytedance.adsdk.ugeno.widget.pager.Transformer {
  private String effectName;

  @Override
  public void transformPage(View page, float position){

    if(!(position >= -1 && position <= 1))
      page.setAlpha(0);
    else{
      page.setAlpha(1);
      page.setTranslationX(-position*page.getWidth());
      page.setTranslationY(position*page.getHeight());
    }

    if(TextUtils.equals(effectName, "cube")){
      // Pages before centre pivot on their bottom edge.
      float pivotY = position < 0 ? page.getHeight() : 0;
      page.setPivotX(page.getWidth()*0.5f);
      page.setPivotY(pivotY);
      page.setRotationX(-90*position);
    }
  }

  public void setEffectName(String effectName) {
    this.effectName = effectName;
  }
}
