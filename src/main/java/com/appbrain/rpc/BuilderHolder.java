/*
 * Holds its own new SignatureBuilder in a final field and prints as that class's fully qualified
 * name.
 */
package com.appbrain.rpc;

public final class BuilderHolder {
    public final SignatureBuilder builder = new SignatureBuilder();

    public BuilderHolder(SignatureBuilder signatureBuilder) {
    }

    @Override
    public final String toString() {
        return SignatureBuilder.class.getName();
    }
}
