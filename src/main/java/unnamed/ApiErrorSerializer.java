/*
 * Converts ApiError values to and from a structured encoding through a descriptor with three
 * elements: code, message and optional details. Decoding loops over element indices, fills the
 * matching field and records it in a bit mask that the ApiError constructor receives. Encoding
 * writes code and message every time and details only under the condition noted below. The element
 * serializers for code and details come lazily from ApiError.childSerializers.
 */
package unnamed;

import java.util.Map;

public final class ApiErrorSerializer implements DtoSerializer {
   public static final ApiErrorSerializer INSTANCE;
   public static final GeneratedSerialDescriptor descriptor;

   static {
      ApiErrorSerializer serializer = new ApiErrorSerializer();
      INSTANCE = serializer;
      // The last argument is the element count, and the addElement calls must stay in the index
      // order used by the decode and encode branches.
      GeneratedSerialDescriptor desc = new GeneratedSerialDescriptor("com.dravodor.motionex.api.ApiError", serializer, 3);
      desc.addElement("code", false);
      desc.addElement("message", false);
      // details is the only optional element, so input that omits it still decodes.
      desc.addElement("details", true);
      descriptor = desc;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      GeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      LazyValue[] serializers = ApiError.childSerializers;
      boolean reading = true;
      int seenFields = 0;
      ApiErrorCode code = null;
      String message = null;
      Map details = null;
      // Elements may come in any order; index -1 marks the end of the structure.
      while(reading) {
         int index = composite.decodeElementIndex(desc);
         if(index == -1) {
            reading = false;
         } else if(index == 0) {
            code = (ApiErrorCode)composite.decodeSerializableElement(desc, 0, (KSerializer)serializers[0].getValue(), code);
            // Bits 1, 2 and 4 record code, message and details; input holding only code and
            // message gives a mask of 3.
            seenFields |= 1;
         } else if(index == 1) {
            message = composite.decodeStringElement(desc, 1);
            seenFields |= 2;
         } else if(index == 2) {
            details = (Map)composite.decodeNullableSerializableElement(desc, 2, (KSerializer)serializers[2].getValue(), details);
            seenFields |= 4;
         } else {
            // An index outside 0 to 2 goes to unknownField; the null return is reached only if
            // that call returns normally.
            SerializationErrors.unknownField(index);
            return null;
         }
      }

      // Ends the structure only after the loop has consumed every element.
      composite.endStructure(desc);
      return new ApiError(seenFields, code, message, details);
   }

   @Override
   public final KSerializer[] childSerializers() {
      LazyValue[] serializers = ApiError.childSerializers;
      // details is wrapped as nullable, matching the nullable decode used for index 2.
      return new KSerializer[]{(KSerializer)serializers[0].getValue(), Empty2.INSTANCE, BuiltinSerializers.nullable((KSerializer)serializers[2].getValue())};
   }

   @Override
   public final void serialize(kotlinx.serialization.json.internal.c encoder, Object value) {
      ApiError error = (ApiError)value;
      // getClass() throws NullPointerException on a null value before anything is written.
      error.getClass();
      GeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.json.internal.c composite = encoder.a(desc);
      LazyValue[] serializers = ApiError.childSerializers;
      KSerializer codeSerializer = (KSerializer)serializers[0].getValue();
      ApiErrorCode code = error.code;
      Map details = error.details;
      composite.r(desc, 0, codeSerializer, code);
      composite.v(desc, 1, error.message);
      // The optional details are written when defaults are encoded or when present
      if(composite.x(desc) || details != null) {
         composite.q(desc, 2, (KSerializer)serializers[2].getValue(), details);
      }

      composite.w(desc);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
