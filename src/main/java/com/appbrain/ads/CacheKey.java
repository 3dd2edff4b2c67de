/*
 * A map key made of ad format, variant and label, where variant and label may be null. equals and
 * hashCode use the same three fields, so equal keys hash alike.
 */
package com.appbrain.ads;

import com.appbrain.promo.AdFormat;

public final class CacheKey {
  public final AdFormat format;
  public final Integer variant;
  public final String label;

  public CacheKey(AdFormat format, Integer variant, String label) {
    this.format = format;
    this.variant = variant;
    this.label = label;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CacheKey cacheKey = (CacheKey) o;
    // Format is compared by reference, so keys match only when they hold the same format instance.
    if (format != cacheKey.format) return false;
    if (variant != null ? !variant.equals(cacheKey.variant) : cacheKey.variant != null)
      return false;
    return !(label != null ? !label.equals(cacheKey.label) : cacheKey.label != null);
  }

  @Override
  public final int hashCode() {
    // Null fields count as 0, so a key with all three fields null hashes to 0.
    int result = format != null ? format.hashCode() : 0;
    result = 31 * result + (variant != null ? variant.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    return result;
  }
}
