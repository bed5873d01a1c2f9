/*
 * Shared constants and helpers for protobuf lite messages: a UTF-8 charset, a shared empty byte
 * array, a merge of two messages of one type, and boolean and long hashes. It also declares the
 * small interfaces that lists and enums implement. ProtoList is the contract IntArrayList fulfils:
 * a random-access List that can be frozen in place or copied mutably with a larger capacity.
 */
package app.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class Internal {
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   public static final byte[] EMPTY_BYTES;

   static {
      Charset.forName("ISO-8859-1");
      byte[] emptyBytes = new byte[0];
      EMPTY_BYTES = emptyBytes;
      ByteBuffer.wrap(emptyBytes);
      CodedInputStream.newInstance(EMPTY_BYTES, 0, emptyBytes.length);
   }

   public Internal() {
   }

   /**
    * Builds a new message from destination's builder with source merged in, so destination itself
    * is not modified. buildPartial returns the result without checking required fields.
    */
   public static Object mergeMessages(Object destination, Object source) {
      MessageLite.Builder builder = ((MessageLite)destination).toBuilder();
      MessageLite message = (MessageLite)source;
      AbstractMessageLite.Builder baseBuilder = (AbstractMessageLite.Builder)builder;
      Objects.requireNonNull(baseBuilder);
      GeneratedMessageLite.Builder generatedBuilder = (GeneratedMessageLite.Builder)baseBuilder;
      // The source must be an instance of the builder's own message class. A different type fails
      // here instead of being merged field by field.
      if (!generatedBuilder.getDefaultInstanceForType().getClass().isInstance(message)) {
         throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
      }
      generatedBuilder.mergeFrom((GeneratedMessageLite)(AbstractMessageLite)message);
      return generatedBuilder.buildPartial();
   }

   public static int hashBoolean(boolean value) {
      int hash;
      if (value) {
         // 1231 and 1237 are the values java.lang.Boolean.hashCode uses, so hashes agree with
         // boxed booleans.
         hash = 1231;
      } else {
         hash = 1237;
      }

      return hash;
   }

   public static int hashLong(long value) {
      // XORs the high 32 bits into the low 32 bits, as Long.hashCode does. For example, 1L << 32
      // gives 1.
      return (int)(value ^ value >>> 32);
   }

   public interface ProtoList<E> extends List<E>, RandomAccess {
      void makeImmutable();

      /**
       * Implementations must refuse a capacity below the current size, as IntArrayList does with
       * IllegalArgumentException.
       */
      ProtoList<E> mutableCopyWithCapacity(int capacity);

      boolean isMutable();
   }

   public interface Flagged {
      boolean isInitialized();
   }

   public interface Provider<T extends Internal.Numbered> {
      Internal.Numbered getValue();
   }

   public interface Numbered {
      int getNumber();
   }
}
