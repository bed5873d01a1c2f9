package app.protobuf;

import java.util.AbstractList;

/**
 * Base of the primitive proto lists: a list is mutable until makeImmutable is called.
 */
abstract class ProtoListBase<E> extends AbstractList<E> implements Internal.ProtoList<E> {
    private boolean isMutable = true;

    @Override
    public boolean isMutable() {
        return isMutable;
    }

    @Override
    public final void makeImmutable() {
        isMutable = false;
    }

    protected void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
