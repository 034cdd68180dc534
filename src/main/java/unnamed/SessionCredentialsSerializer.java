/*
 * Converts AuthToken values to and from a four-element structure: userId and accessToken are
 * required, refreshToken and expiresAtEpochMillis optional and nullable. serialize passes each
 * field to the output with its element index 0 to 3. deserialize reads elements in whatever order
 * the decoder reports, records each one seen in a bit mask and gives that mask to the AuthToken
 * constructor. The descriptor built in the static block fixes the names, indexes and optional
 * flags both directions rely on.
 */
package unnamed;

public final class SessionCredentialsSerializer implements DtoSerializer {
  public static final SessionCredentialsSerializer INSTANCE;
  public static final GeneratedSerialDescriptor descriptor;

  @Override
  public final Symbol[] childSerializers() {
    // Order follows the descriptor: Empty2 for elements 0 and 1, then nullable Empty2 and nullable
    // LongSerializer for elements 2 and 3.
    Empty2 empty2 = Empty2.INSTANCE;
    return new Symbol[]{empty2, empty2, BuiltinSerializers.getNullable(empty2), BuiltinSerializers.getNullable(LongSerializer.INSTANCE)};
  }

  @Override
  public final void serialize(kotlinx.serialization.json.internal.c encoder, Object value) {
    AuthToken token = (AuthToken) value;

    // getClass makes a null token fail with NullPointerException before anything is written.
    token.getClass();
    GeneratedSerialDescriptor desc = descriptor;
    kotlinx.serialization.json.internal.c output = encoder.a(desc);
    String userId = token.userId;
    Long expiresAt = token.expiresAtEpochMillis;
    String refreshToken = token.refreshToken;

    output.v(desc, 0, userId);
    output.v(desc, 1, token.accessToken);
    // Optional fields are written when present or when defaults are encoded.
    if (output.x(desc) || refreshToken != null) {
      output.q(desc, 2, Empty2.INSTANCE, refreshToken);
    }
    if (output.x(desc) || expiresAt != null) {
      output.q(desc, 3, LongSerializer.INSTANCE, expiresAt);
    }
    output.w(desc);
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor desc = descriptor;
    CompositeDecoder composite = decoder.beginStructure(desc);
    String userId = null;
    String accessToken = null;
    String refreshToken = null;
    Long expiresAt = null;
    boolean reading = true;
    int seenMask = 0;

    while (reading) {
      // decodeElementIndex returns -1 when no elements remain, ending the loop; indexes come in
      // decoder order, not necessarily 0 to 3.
      int index = composite.decodeElementIndex(desc);
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            if (index != 2) {
              if (index == 3) {
                expiresAt = (Long) composite.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, expiresAt);
                // Each element sets its own bit: userId 1, accessToken 2, refreshToken 4,
                // expiresAt 8; e.g. input with only userId and accessToken gives mask 3.
                seenMask |= 8;
              } else {
                // Any index other than -1 to 3 goes to throwUnknownIndex; the null return is
                // reached only if that call returns.
                ErrorHelper.throwUnknownIndex(index);
                return null;
              }
            } else {
              refreshToken = (String) composite.decodeNullableSerializableElement(desc, 2, Empty2.INSTANCE, refreshToken);
              seenMask |= 4;
            }
          } else {
            accessToken = composite.decodeStringElement(desc, 1);
            seenMask |= 2;
          }
        } else {
          userId = composite.decodeStringElement(desc, 0);
          seenMask |= 1;
        }
      } else {
        reading = false;
      }
    }
    composite.endStructure(desc);

    return new AuthToken(seenMask, userId, accessToken, refreshToken, expiresAt);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }


  static {
    INSTANCE = new SessionCredentialsSerializer();
    // The element count 4 and the addElement order fix the indexes 0 to 3 used above; true marks
    // refreshToken and expiresAtEpochMillis as optional.
    GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("com.dravodor.motionex.auth.SessionCredentials", INSTANCE, 4);
    serialDescriptor.addElement("userId", false);
    serialDescriptor.addElement("accessToken", false);
    serialDescriptor.addElement("refreshToken", true);
    serialDescriptor.addElement("expiresAtEpochMillis", true);
    descriptor = serialDescriptor;
  }
}
