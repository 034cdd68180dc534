/*
 * Reads and writes, through kotlinx.serialization, a two-field DTO: minBuild is a nullable Int at
 * index 0 and updateUrl is a nullable String at index 1. Decoding records which fields appeared in
 * a bit mask and passes that mask to the DTO constructor. Encoding writes each field by its index
 * and then closes the structure.
 */
package unnamed;

public final class MinVersionPlatformDtoSerializer implements DtoSerializer {
   public static final MinVersionPlatformDtoSerializer INSTANCE = new MinVersionPlatformDtoSerializer();
   public static final GeneratedSerialDescriptor descriptor;

   @Override
   public Object deserialize(Decoder decoder) {
      GeneratedSerialDescriptor descriptor = MinVersionPlatformDtoSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      boolean reading = true;
      // Bit 0: minBuild was read, bit 1: updateUrl was read.
      int presentMask = 0;
      Integer minBuild = null;
      String updateUrl = null;

      // Loops until decodeElementIndex returns -1, meaning no more elements; an index other than 0
      // or 1 reports an unknown field and returns null.
      while(reading) {
         int index = composite.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  ErrorHelper.unknownFieldIndex(index);
                  return null;
               }

               // Example: input containing only updateUrl ends with presentMask 2 and minBuild
               // still null.
               updateUrl = (String)composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, updateUrl);
               presentMask |= 2;
            } else {
               minBuild = (Integer)composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, minBuild);
               presentMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.endStructure(descriptor);
      return new MinVersionPlatformDto(presentMask, minBuild, updateUrl);
   }

   @Override
   public KSerializer[] childSerializers() {
      // Element serializers are listed in index order and both accept null, matching the
      // descriptor's elements.
      return new KSerializer[]{BuiltinSerializers.nullable(IntSerializer.INSTANCE), BuiltinSerializers.nullable(StringSerializer.INSTANCE)};
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.c encoder, Object value) {
      MinVersionPlatformDto dto = (MinVersionPlatformDto)value;
      String updateUrl = dto.updateUrl;
      Integer minBuild = dto.minBuild;
      GeneratedSerialDescriptor descriptor = MinVersionPlatformDtoSerializer.descriptor;
      kotlinx.serialization.json.internal.c composite = encoder.a(descriptor);
      // Null values are only written when the format asks for defaults.
      if (composite.x(descriptor) || minBuild != null) {
         composite.q(descriptor, 0, IntSerializer.INSTANCE, minBuild);
      }

      if (composite.x(descriptor) || updateUrl != null) {
         composite.q(descriptor, 1, StringSerializer.INSTANCE, updateUrl);
      }

      composite.w(descriptor);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // Runs after INSTANCE is created, because static initializers run in textual order, so the
      // descriptor can reference the serializer. Both elements are added as optional, so either
      // may be absent from the input.
      GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("com.dravodor.motionex.config.MinVersionPlatformDto", INSTANCE, 2);
      serialDescriptor.addElement("minBuild", true);
      serialDescriptor.addElement("updateUrl", true);
      descriptor = serialDescriptor;
   }
}
