/*
 * Read-only List base: every mutator throws UnsupportedOperationException, and lookup, equality,
 * hashing, iteration, copying and sublists are built only on the size() and get(i) that subclasses
 * supply. Empty results share singletons: RegularImmutableList.EMPTY for empty sublists and
 * arrays, and one shared iterator for every empty list.
 */
package com.priraren.videoconference;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator over the empty list, starting at position 0.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    /**
     * Equal when the other object is a List of the same size whose elements match pairwise by
     * Objects.equals. Random-access lists are compared by index and others by stepping two
     * iterators, and any element left over in the other list makes them unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof List) {
                List list = (List) obj;
                int size = size();
                if (size == list.size()) {
                    if (list instanceof RandomAccess) {
                        for (int i = 0; i < size; i++) {
                            if (!Objects.equals(get(i), list.get(i))) {
                                return false;
                            }
                        }
                        return true;
                    }
                    Iterator it = iterator();
                    Iterator it2 = list.iterator();
                    while (it.hasNext()) {
                        if (!it2.hasNext() || !Objects.equals(it.next(), it2.next())) {
                            return false;
                        }
                    }
                    return !it2.hasNext();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the elements as h = 31*h + element hash, starting from 1, which is the java.util.List
     * formula. For example, element hashes 2 then 5 give 33, then 33*31+5 = 1028.
     */
    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < size(); i2++) {
            i = ~(~((get(i2).hashCode() + (i * 31)) | 0));
        }
        return i;
    }

    /**
     * Null is never found and returns -1 without searching, which also makes contains(null) false.
     */
    @Override
    public int indexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int i = 0; i < size(); i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        // A start at size() is valid: the iterator begins after the last element.
        Objects.checkIndex(index, size() + 1);
        // Empty lists reuse the shared iterator. checkIndex has already forced the index to 0 in
        // that case.
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ImmutableListIterator(this, index);
    }

    @Override
    public int copyIntoArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    /**
     * The whole range returns this list, and an empty range returns the shared EMPTY. Otherwise it
     * returns a view holding the start and length, so (2, 5) gives SubList(this, 2, 3).
     */
    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Objects.checkFromToIndex(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubList(this, fromIndex, length);
    }

    /**
     * Only the first count elements belong to the list. A count of zero returns the shared EMPTY
     * instance.
     */
    public static RegularImmutableList fromArray(int count, Object[] elements) {
        return count == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(elements, count);
    }
}
