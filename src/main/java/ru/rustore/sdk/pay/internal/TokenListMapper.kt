/*
 * Maps each purchase DTO through the owner's purchase mapper, keeping input order. An empty list
 * gives an empty result.
 */
package ru.rustore.sdk.pay.internal

class TokenListMapper(@JvmField val owner: PurchasesRepository): Function1<List<PurchaseDto>, List<Any?>> {
  public override operator fun invoke(p1: List<PurchaseDto>): List<Any?> {
    val purchaseMapper = this.owner.purchaseMapper
    // The capacity is preset to the input size because every purchase adds exactly one entry.
    val mapped = ArrayList<Any?>(p1.size)
    for (purchase in p1) {
      mapped.add(purchaseMapper.map(purchase))
    }

    return mapped
  }
}
