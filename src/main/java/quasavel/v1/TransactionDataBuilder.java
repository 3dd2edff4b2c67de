/*
 * Builder that edits a TransactionDataMessage kept in the inherited instance field, passing each
 * read and write straight to that message.
 */
package quasavel.v1;

public final class TransactionDataBuilder extends com.google.protobuf.a0 implements com.google.protobuf.l1 {
    public final void addAllTransactionData(Iterable transactionData) {
        // copyOnWrite runs before the mutation, while the read-only getter below goes to the
        // instance without it.
        copyOnWrite();
        ((TransactionDataMessage) instance).addAllTransactionData(transactionData);
    }

    public final com.explorestack.protobuf.h5 getTransactionData() {
        return ((TransactionDataMessage) instance).getTransactionData();
    }

    public TransactionDataBuilder(com.google.protobuf.f0 defaultInstance) {
        super(defaultInstance);
    }
}
