package com.lanletra;

/**
 * Result of a product query: payload is a PurchaseItem array with one slot per requested id, in
 * request order; ids the store does not know stay null.
 */
public abstract class ProductRequest extends AbstractSerialTask {
}
