/*
 * Growable list of primitive ints for protobuf lite. Values are kept in an int array plus a size
 * counter and boxed only at the List boundary. Mutating methods first call ensureIsMutable from
 * ProtoListBase, and most of them bump modCount so iterators can detect changes. When full, the
 * array grows to size * 3 / 2 + 1, so a list with 10 slots grows to 16. Slots past size may hold
 * stale values and are ignored by equals, hashCode and indexOf.
 */
package app.protobuf;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayList extends ProtoListBase<Integer> implements RandomAccess, IntList {
   /**
    * Created in the static block with zero capacity and frozen by makeImmutable before any use.
    */
   private static final IntArrayList EMPTY_LIST;
   private int[] array;
   private int size;

   static {
      IntArrayList emptyList = new IntArrayList(new int[0], 0);
      EMPTY_LIST = emptyList;
      emptyList.makeImmutable();
   }

   public IntArrayList() {
      // The default capacity is 10 slots with no elements.
      this(new int[10], 0);
   }

   /**
    * The given array is used as the backing store without copying, so size must not exceed its
    * length.
    */
   public IntArrayList(int[] array, int size) {
      this.array = array;
      this.size = size;
   }

   public boolean add(Integer value) {
      this.addInt(value);
      return true;
   }

   public void add(int index, Integer element) {
      int value = element;
      this.ensureIsMutable();
      // index may equal size, which appends. Anything below 0 or above size falls through to the
      // exception.
      if (index >= 0) {
         int size = this.size;
         if (index <= size) {
            int[] array = this.array;
            int capacity = array.length;
            int oldSize;
            if (size < capacity) {
               // When there is spare room, the tail from index onward shifts right by one slot in
               // place.
               System.arraycopy(array, index, array, index + 1, size - index);
            } else {
               // When full, the elements are copied into the grown array in two parts, leaving a
               // gap at index. For example, size 10 gives a new array of 16.
               int[] grown = new int[size * 3 / 2 + 1];
               System.arraycopy(array, 0, grown, 0, index);
               int[] current = this.array;
               size = this.size;
               System.arraycopy(current, index, grown, index + 1, size - index);
               this.array = grown;
            }

            this.array[index] = value;
            oldSize = this.size;
            this.size = oldSize + 1;
            ++this.modCount;
            return;
         }
      }

      throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
   }

   public boolean addAll(Collection<? extends Integer> collection) {
      this.ensureIsMutable();
      Charset utf8 = Internal.UTF_8;
      Objects.requireNonNull(collection);
      // Other collection types go through the base class one element at a time. Only another
      // IntArrayList takes the bulk copy below.
      if (!(collection instanceof IntArrayList)) {
         return super.addAll(collection);
      } else {
         IntArrayList other = (IntArrayList)collection;
         int otherSize = other.size;
         if (otherSize == 0) {
            return false;
         } else {
            int currentSize = this.size;
            // Rejects a combined size above Integer.MAX_VALUE before the addition could wrap
            // negative.
            if (Integer.MAX_VALUE - currentSize < otherSize) {
               throw new OutOfMemoryError();
            } else {
               otherSize = currentSize + otherSize;
               int[] array = this.array;
               if (otherSize > array.length) {
                  // Grows to exactly the combined size with no spare room, so the next single add
                  // grows again.
                  this.array = Arrays.copyOf(array, otherSize);
               }

               System.arraycopy(other.array, 0, this.array, this.size, other.size);
               this.size = otherSize;
               ++this.modCount;
               return true;
            }
         }
      }
   }

   public void addInt(int value) {
      this.ensureIsMutable();
      int size = this.size;
      int[] array = this.array;
      if (size == array.length) {
         int[] grown = new int[size * 3 / 2 + 1];
         System.arraycopy(array, 0, grown, 0, size);
         this.array = grown;
      }

      // The post-increment reads the old size as the write slot and raises the count in the same
      // step.
      size = this.size++;
      this.array[size] = value;
   }

   public Internal.ProtoList<Integer> mutableCopyWithCapacity(int capacity) {
      int size = this.size;
      // A capacity below the current size would drop elements, so it is refused. Extra slots in
      // the copy are zero-filled.
      if (capacity >= size) {
         int[] copy = Arrays.copyOf(this.array, capacity);
         return new IntArrayList(copy, size);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public void checkIndex(int index) {
      if (index < 0 || index >= this.size) {
         throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
      }
   }

   public boolean contains(Object o) {
      int index = this.indexOf(o);
      boolean found;
      if (index != -1) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof IntArrayList)) {
         return super.equals(o);
      } else {
         IntArrayList other = (IntArrayList)o;
         int size = this.size;
         if (size != other.size) {
            return false;
         } else {
            int[] otherArray = other.array;

            // Only the first size entries are compared, so two lists with different spare capacity
            // can still be equal.
            for(int i = 0; i < this.size; ++i) {
               if (this.array[i] != otherArray[i]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public Integer get(int index) {
      return this.getInt(index);
   }

   public int getInt(int index) {
      this.checkIndex(index);
      return this.array[index];
   }

   public int hashCode() {
      int hash = 1;

      for(int i = 0; i < this.size; ++i) {
         // Uses the List.hashCode formula, since an Integer hashes to its value. For example, [1,
         // 2] gives (1*31+1)*31+2 = 994, matching a boxed List of the same values.
         hash = hash * 31 + this.array[i];
      }

      return hash;
   }

   public int indexOf(Object o) {
      int index;
      // null and non-Integer values such as a Long 1 never match, so contains returns false for
      // them.
      if (!(o instanceof Integer)) {
         index = -1;
      } else {
         int value = (Integer)o;
         int size = this.size;

         for(index = 0; index < size; ++index) {
            if (this.array[index] == value) {
               return index;
            }
         }

         index = -1;
      }

      return index;
   }

   public String outOfBoundsMessage(int index) {
      // For example, index 5 in a list of 3 gives "Index:5, Size:3".
      StringBuilder message = new StringBuilder("Index:").append(index).append(", Size:");
      message.append(this.size);
      return message.toString();
   }

   public Integer remove(int index) {
      this.ensureIsMutable();
      this.checkIndex(index);
      int[] array = this.array;
      int removed = array[index];
      int size = this.size;
      // Removing the last element needs no shift, because the size decrement alone drops it.
      if (index < size - 1) {
         System.arraycopy(array, index + 1, array, index, size - index - 1);
      }

      --this.size;
      ++this.modCount;
      return removed;
   }

   public void removeRange(int fromIndex, int toIndex) {
      this.ensureIsMutable();
      if (toIndex >= fromIndex) {
         int[] array = this.array;
         // Shifts the tail left over the removed range. For example, with size 6, from 1 and to 3,
         // three elements move from slot 3 to slot 1 and the size becomes 4. Bounds beyond the
         // order check are left to System.arraycopy.
         System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
         this.size -= toIndex - fromIndex;
         ++this.modCount;
      } else {
         throw new IndexOutOfBoundsException("toIndex < fromIndex");
      }
   }

   public Integer set(int index, Integer element) {
      int value = element;
      this.ensureIsMutable();
      this.checkIndex(index);
      int[] array = this.array;
      int previous = array[index];
      // Replacing a value does not change the structure, so modCount is left alone.
      array[index] = value;
      return previous;
   }

   public int size() {
      return this.size;
   }
}
