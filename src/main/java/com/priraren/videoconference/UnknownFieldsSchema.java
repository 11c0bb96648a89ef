/*
 * Schema for the unknown fields of a GeneratedMessage: it compares, hashes, sizes and copies those
 * fields, and builds new instances from a default message. The helper, extension schema and
 * default instance are set once in the constructor and never reassigned.
 */
package com.priraren.videoconference;

public final class UnknownFieldsSchema implements Schema {
   public final MessageLite messageDefaultInstance;
   public final UnknownFieldsHelper unknownFieldsHelper;
   public final ExtensionSchema extensionSchema;

   public UnknownFieldsSchema(
           UnknownFieldsHelper unknownFieldsHelper,
           ExtensionSchema extensionSchema,
           MessageLite defaultInstance) {
      this.unknownFieldsHelper = unknownFieldsHelper;
      // Only extensionSchema is checked, so a null one fails at construction; the other two
      // arguments are stored unchecked.
      if (extensionSchema == null) {
         throw new NullPointerException();
      }
      this.extensionSchema = extensionSchema;
      this.messageDefaultInstance = defaultInstance;
   }

   @Override
   public void writeTo(Object message, TaggedHolder buffer) {
      ExtensionSupport.requireExtensions(message);
      throw null;
   }

   @Override
   public void mergeFrom(
           Object message, ProtoReader reader, ExtensionRegistry extensionRegistry) {
      GeneratedMessage generatedMessage = (GeneratedMessage) message;
      // The EMPTY sentinel is compared by identity and replaced with a new UnknownFields before
      // this message is merged into.
      if (generatedMessage.unknownFields == UnknownFields.EMPTY) {
         generatedMessage.unknownFields = UnknownFields.create();
      }
      ExtensionSupport.requireExtensions(message);
      throw null;
   }

   @Override
   public void copyFields(Object sourceInfo, Object destInfo) {
      SchemaUtil.copyField(unknownFieldsHelper, sourceInfo, destInfo);
   }

   @Override
   public void makeImmutable(Object message) {
      ((GeneratedMessage) message).unknownFields.isMutable = false;
      ExtensionSupport.requireExtensions(message);
      throw null;
   }

   @Override
   public boolean isInitialized(Object message) {
      ExtensionSupport.requireExtensions(message);
      throw null;
   }

   @Override
   public boolean equalsUnknown(Object message, Object other) {
      UnknownFields unknownFields = ((GeneratedMessage) message).unknownFields;
      // Only unknown fields are compared here, using their equals; known fields play no part.
      if (!unknownFields.equals(((GeneratedMessage) other).unknownFields)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCodeOf(Object message) {
      // The hash also depends only on the unknown fields, which keeps it in line with
      // equalsUnknown.
      int hashCode = ((GeneratedMessage) message).unknownFields.hashCode();
      return hashCode;
   }

   @Override
   public int getSerializedSize(Object message) {
      UnknownFields unknownFields = ((GeneratedMessage) message).unknownFields;
      int i = unknownFields.memoizedSerializedSize;
      // -1 marks a size that has not been computed yet. The total, even 0 for no entries, is
      // stored so later calls return it directly.
      if (i == -1) {
         i = 0;
         for (int index = 0; index < unknownFields.count; index++) {
            // The unsigned shift drops the low three bits of the tag and keeps the field number;
            // for example, tag 26 gives 3.
            int rawTypeId = unknownFields.tags[index] >>> 3;
            ByteSequence bytes = (ByteSequence) unknownFields.objects[index];
            // Each entry costs two field-1 tags, plus a uint32 field 2 holding the number and a
            // bytes field 3 holding its data.
            i += (CodedSizes.tagSize(1) * 2) + CodedSizes.uint32Size(2, rawTypeId)
                    + CodedSizes.bytesSize(3, bytes);
         }
         unknownFields.memoizedSerializedSize = i;
      }
      return i;
   }

   @Override
   public Object newInstance() {
      MessageLite defaultInstance = messageDefaultInstance;
      // Asks the default instance for a builder through dynamicMethod(NEW_BUILDER) and builds it
      // at once.
      return ((MessageBuilder) ((GeneratedMessage) defaultInstance).dynamicMethod(MethodToInvoke.NEW_BUILDER)).build();
   }

}
