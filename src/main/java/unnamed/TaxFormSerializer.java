/*
 * Reads and writes Submission values as 43 indexed elements described by the shared DESCRIPTOR.
 * b() lists one serializer per index. a rebuilds a Submission by taking indices from the decoder
 * until -1, recording each index read in two bit masks. c writes the fields back in index order
 * and skips guarded elements holding null or false unless x(descriptor) returns true. Names and
 * flags in the static block, the b() array, the switch in a and the writes in c share one
 * numbering and must change together.
 */
package unnamed;

public final class TaxFormSerializer implements yl1 {
    /**
     * Created in the static block; the same object is handed to the hk3 constructor for
     * DESCRIPTOR.
     */
    public static final TaxFormSerializer INSTANCE;
    /**
     * a, c and d all use this one descriptor, and the order of its names fixes the element
     * indices.
     */
    public static final hk3 DESCRIPTOR;

    /**
     * Builds a fresh 43-entry array, one serializer per index 0 to 42. Entries wrapped in r22.G
     * are exactly the indices that a reads with h and c writes behind a guard. Index 19 uses ow.a
     * for the boolean, 23 uses f32.a for the Integer rate, and 4 and 27 come from
     * Submission.SERIALIZERS.
     */
    @Override
    public final w72[] b() {
        // Only slots 4 and 27 are used here and in a and c, each through getValue with the result
        // cast to w72.
        ha2[] serializers = Submission.SERIALIZERS;
        return new w72[]{
            ql4.a,
            ql4.a,
            ql4.a,
            ql4.a,
            (w72) serializers[4].getValue(),
            ql4.a,
            ql4.a,
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            ow.a,
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(f32.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            ql4.a,
            (w72) serializers[27].getValue(),
            ql4.a,
            ql4.a,
            ql4.a,
            ql4.a,
            ql4.a,
            ql4.a,
            ql4.a,
            ql4.a,
            r22.G(ql4.a),
            r22.G(ql4.a),
            r22.G(ql4.a),
            ql4.a,
            r22.G(ql4.a),
            r22.G(ql4.a),
            ql4.a
        };
    }

    /**
     * Returns the same DESCRIPTOR that a and c pass to every decoder and encoder call.
     */
    @Override
    public final qa4 d() {
        return DESCRIPTOR;
    }

    /**
     * Every value starts as null, or false for index 19, and keeps that value if its index never
     * arrives. No presence check is made here, so an always-written element that is missing
     * reaches the constructor as null with its bit clear.
     */
    @Override
    public final Object a(rr0 decoder) {
        hk3 descriptor = DESCRIPTOR;
        re0 input = decoder.B(descriptor);
        ha2[] serializers = Submission.SERIALIZERS;
        String treatyIncomeType = null;
        Integer treatyRateBps = null;
        String treatyArticle = null;
        String treatyCountry = null;
        String treatyJustification = null;
        String dateOfBirth = null;
        String pdfS3Bucket = null;
        // Bit mask for indices 32 to 42, using bit (index minus 32); index 42 sets 0x400.
        int seen1 = 0;
        SignerCapacity signerCapacity = null;
        String pdfS3Key = null;
        String pdfSha256 = null;
        String invalidatedAt = null;
        String foreignTin = null;
        String invalidationReason = null;
        String countryOfCitizenship = null;
        // Loop flag; only index -1 sets it to 0.
        int reading = 1;
        String id = null;
        String personaUserId = null;
        String formType = null;
        String formRevision = null;
        String name = null;
        TaxFormStatus status = null;
        String permanentAddressStreet = null;
        String permanentAddressCity = null;
        String permanentAddressRegion = null;
        boolean ftinNotLegallyRequired = false;
        String permanentAddressPostal = null;
        String permanentAddressCountry = null;
        String mailingAddressStreet = null;
        String mailingAddressCity = null;
        // Bit mask for indices 0 to 31, using bit index: index 10 sets 0x400, which is 1 << 10.
        int seen0 = 0;
        String mailingAddressRegion = null;
        String signerName = null;
        String mailingAddressPostal = null;
        String signedAt = null;
        String signerIp = null;
        String signerUserAgent = null;
        String signerSessionId = null;
        String perjuryStatementText = null;
        String perjuryStatementHash = null;
        String uiLocale = null;
        String submittedViaProduct = null;
        String mailingAddressCountry = null;
        String usTin = null;
        String expiresAt = null;
        String createdAt = null;
        // Each pass asks i(descriptor) for the next index, and the switch stores the value by that
        // index, so any arrival order fills the same variables.
        while (reading != 0) {
            int index = input.i(descriptor);
            int bit;
            switch (index) {
                // continue returns to the while test, which now sees reading as 0 and leaves the
                // loop.
                case -1:
                    reading = 0;
                    continue;
                // The bit is ORed in, so a repeated index overwrites the value and leaves the mask
                // unchanged.
                case 0:
                    id = input.m(descriptor, 0);
                    seen0 |= 1;
                    continue;
                case 1:
                    personaUserId = input.m(descriptor, 1);
                    seen0 |= 2;
                    continue;
                case 2:
                    formType = input.m(descriptor, 2);
                    seen0 |= 4;
                    continue;
                case 3:
                    formRevision = input.m(descriptor, 3);
                    seen0 |= 8;
                    continue;
                // status is read through v with serializers[4], as b() lists it. The earlier
                // status is passed back in, so a repeated index hands that call the first read's
                // value.
                case 4:
                    status = (TaxFormStatus) input.v(descriptor, 4, (w72) serializers[4].getValue(), status);
                    seen0 |= 0x10;
                    continue;
                case 5:
                    name = input.m(descriptor, 5);
                    seen0 |= 0x20;
                    continue;
                case 6:
                    countryOfCitizenship = input.m(descriptor, 6);
                    seen0 |= 0x40;
                    continue;
                // Guarded strings use h with ql4.a and the current value. The bit is set after
                // every read, whatever h returns, null included.
                case 7:
                    permanentAddressStreet = (String) input.h(descriptor, 7, ql4.a, permanentAddressStreet);
                    seen0 |= 0x80;
                    continue;
                case 8:
                    permanentAddressCity = (String) input.h(descriptor, 8, ql4.a, permanentAddressCity);
                    seen0 |= 0x100;
                    continue;
                case 9:
                    permanentAddressRegion = (String) input.h(descriptor, 9, ql4.a, permanentAddressRegion);
                    seen0 |= 0x200;
                    continue;
                case 10:
                    permanentAddressPostal = (String) input.h(descriptor, 10, ql4.a, permanentAddressPostal);
                    seen0 |= 0x400;
                    continue;
                case 11:
                    permanentAddressCountry = (String) input.h(descriptor, 11, ql4.a, permanentAddressCountry);
                    seen0 |= 0x800;
                    continue;
                case 12:
                    mailingAddressStreet = (String) input.h(descriptor, 12, ql4.a, mailingAddressStreet);
                    seen0 |= 0x1000;
                    continue;
                case 13:
                    mailingAddressCity = (String) input.h(descriptor, 13, ql4.a, mailingAddressCity);
                    seen0 |= 0x2000;
                    continue;
                case 14:
                    mailingAddressRegion = (String) input.h(descriptor, 14, ql4.a, mailingAddressRegion);
                    seen0 |= 0x4000;
                    continue;
                case 15:
                    mailingAddressPostal = (String) input.h(descriptor, 15, ql4.a, mailingAddressPostal);
                    seen0 |= 0x8000;
                    continue;
                case 16:
                    mailingAddressCountry = (String) input.h(descriptor, 16, ql4.a, mailingAddressCountry);
                    seen0 |= 0x10000;
                    continue;
                case 17:
                    usTin = (String) input.h(descriptor, 17, ql4.a, usTin);
                    seen0 |= 0x20000;
                    continue;
                case 18:
                    foreignTin = (String) input.h(descriptor, 18, ql4.a, foreignTin);
                    seen0 |= 0x40000;
                    continue;
                // Index 19 is the only boolean and is read with r; when absent it stays false.
                case 19:
                    ftinNotLegallyRequired = input.r(descriptor, 19);
                    seen0 |= 0x80000;
                    continue;
                case 20:
                    dateOfBirth = (String) input.h(descriptor, 20, ql4.a, dateOfBirth);
                    seen0 |= 0x100000;
                    continue;
                // Cases 21 to 31 only pick the bit and break to the shared seen0 |= bit after the
                // switch, which has the same effect as the inline OR above. 2097152 is 1 << 21,
                // and each later case doubles it.
                case 21:
                    treatyCountry = (String) input.h(descriptor, 21, ql4.a, treatyCountry);
                    bit = 2097152;
                    break;
                case 22:
                    treatyArticle = (String) input.h(descriptor, 22, ql4.a, treatyArticle);
                    bit = 4194304;
                    break;
                case 23:
                    // The only nullable Integer, read through f32.a to match index 23 in b().
                    treatyRateBps = (Integer) input.h(descriptor, 23, f32.a, treatyRateBps);
                    bit = 8388608;
                    break;
                case 24:
                    treatyIncomeType = (String) input.h(descriptor, 24, ql4.a, treatyIncomeType);
                    bit = 16777216;
                    break;
                case 25:
                    treatyJustification = (String) input.h(descriptor, 25, ql4.a, treatyJustification);
                    bit = 33554432;
                    break;
                case 26:
                    signerName = input.m(descriptor, 26);
                    bit = 67108864;
                    break;
                case 27:
                    signerCapacity = (SignerCapacity) input.v(descriptor, 27, (w72) serializers[27].getValue(), signerCapacity);
                    bit = 134217728;
                    break;
                case 28:
                    signedAt = input.m(descriptor, 28);
                    bit = 268435456;
                    break;
                case 29:
                    signerIp = input.m(descriptor, 29);
                    bit = 536870912;
                    break;
                case 30:
                    signerUserAgent = input.m(descriptor, 30);
                    bit = 1073741824;
                    break;
                // 1 << 31 is Integer.MIN_VALUE, so seen0 is negative whenever index 31 was read;
                // test the masks bitwise, not by sign or size.
                case 31:
                    signerSessionId = input.m(descriptor, 31);
                    bit = Integer.MIN_VALUE;
                    break;
                // From index 32 the bits move to seen1 and start again at 1, because an int holds
                // only 32 bits.
                case 32:
                    perjuryStatementText = input.m(descriptor, 32);
                    seen1 |= 1;
                    continue;
                case 33:
                    perjuryStatementHash = input.m(descriptor, 33);
                    seen1 |= 2;
                    continue;
                case 34:
                    uiLocale = input.m(descriptor, 34);
                    seen1 |= 4;
                    continue;
                case 35:
                    submittedViaProduct = input.m(descriptor, 35);
                    seen1 |= 8;
                    continue;
                case 36:
                    pdfS3Bucket = (String) input.h(descriptor, 36, ql4.a, pdfS3Bucket);
                    seen1 |= 0x10;
                    continue;
                case 37:
                    pdfS3Key = (String) input.h(descriptor, 37, ql4.a, pdfS3Key);
                    seen1 |= 0x20;
                    continue;
                case 38:
                    pdfSha256 = (String) input.h(descriptor, 38, ql4.a, pdfSha256);
                    seen1 |= 0x40;
                    continue;
                case 39:
                    expiresAt = input.m(descriptor, 39);
                    seen1 |= 0x80;
                    continue;
                case 40:
                    invalidatedAt = (String) input.h(descriptor, 40, ql4.a, invalidatedAt);
                    seen1 |= 0x100;
                    continue;
                case 41:
                    invalidationReason = (String) input.h(descriptor, 41, ql4.a, invalidationReason);
                    seen1 |= 0x200;
                    continue;
                case 42:
                    createdAt = input.m(descriptor, 42);
                    seen1 |= 0x400;
                    continue;
                // Any index outside -1 to 42 goes to m21.j(index), and a then returns null without
                // calling p.
                default:
                    m21.j(index);
                    return null;
            }
            // Reached only from cases 21 to 31; every other case ends with continue or return.
            seen0 |= bit;
        }
        // Called once, after -1 and before the Submission is built.
        input.p(descriptor);
        // Passes seen0 and seen1 first, then the 43 values in index order from id to createdAt.
        // Example: input holding only indices 0 to 6 gives seen0 0x7F and seen1 0.
        return new Submission(seen0, seen1, id, personaUserId, formType, formRevision, status, name, countryOfCitizenship,
                permanentAddressStreet, permanentAddressCity, permanentAddressRegion, permanentAddressPostal,
                permanentAddressCountry, mailingAddressStreet, mailingAddressCity, mailingAddressRegion,
                mailingAddressPostal, mailingAddressCountry, usTin, foreignTin, ftinNotLegallyRequired, dateOfBirth,
                treatyCountry, treatyArticle, treatyRateBps, treatyIncomeType, treatyJustification, signerName,
                signerCapacity, signedAt, signerIp, signerUserAgent, signerSessionId, perjuryStatementText,
                perjuryStatementHash, uiLocale, submittedViaProduct, pdfS3Bucket, pdfS3Key, pdfSha256, expiresAt,
                invalidatedAt, invalidationReason, createdAt);
    }

    /**
     * Writes indices 0 to 42 in order on the output from encoder.a, then calls w. Unguarded
     * strings use v, and status and signerCapacity use r. Guarded elements use q, or c for the
     * boolean, and are written only when x(descriptor) is true or the value is set.
     */
    @Override
    public final void c(kotlinx.serialization.json.internal.c encoder, Object value) {
        Submission submission = (Submission) value;
        String invalidationReason = submission.invalidationReason;
        String invalidatedAt = submission.invalidatedAt;
        String pdfSha256 = submission.pdfSha256;
        String pdfS3Key = submission.pdfS3Key;
        String pdfS3Bucket = submission.pdfS3Bucket;
        String treatyJustification = submission.treatyJustification;
        String treatyIncomeType = submission.treatyIncomeType;
        Integer treatyRateBps = submission.treatyRateBps;
        String treatyArticle = submission.treatyArticle;
        String treatyCountry = submission.treatyCountry;
        String dateOfBirth = submission.dateOfBirth;
        boolean ftinNotLegallyRequired = submission.ftinNotLegallyRequired;
        String foreignTin = submission.foreignTin;
        String usTin = submission.usTin;
        hk3 descriptor = DESCRIPTOR;
        kotlinx.serialization.json.internal.c output = encoder.a(descriptor);
        ha2[] serializers = Submission.SERIALIZERS;
        output.v(descriptor, 0, submission.id);
        output.v(descriptor, 1, submission.personaUserId);
        output.v(descriptor, 2, submission.formType);
        output.v(descriptor, 3, submission.formRevision);
        // Uses the same serializers[4] that b() and a use, so the written status reads back
        // through one serializer.
        output.r(descriptor, 4, (w72) serializers[4].getValue(), submission.status);
        output.v(descriptor, 5, submission.name);
        output.v(descriptor, 6, submission.countryOfCitizenship);
        // Every guarded element follows this pattern. Example: with x false and
        // permanentAddressStreet null, index 7 is not written, and a later leaves the field null
        // with bit 0x80 clear.
        if (output.x(descriptor) || submission.permanentAddressStreet != null) {
            output.q(descriptor, 7, ql4.a, submission.permanentAddressStreet);
        }
        if (output.x(descriptor) || submission.permanentAddressCity != null) {
            output.q(descriptor, 8, ql4.a, submission.permanentAddressCity);
        }
        if (output.x(descriptor) || submission.permanentAddressRegion != null) {
            output.q(descriptor, 9, ql4.a, submission.permanentAddressRegion);
        }
        if (output.x(descriptor) || submission.permanentAddressPostal != null) {
            output.q(descriptor, 10, ql4.a, submission.permanentAddressPostal);
        }
        if (output.x(descriptor) || submission.permanentAddressCountry != null) {
            output.q(descriptor, 11, ql4.a, submission.permanentAddressCountry);
        }
        if (output.x(descriptor) || submission.mailingAddressStreet != null) {
            output.q(descriptor, 12, ql4.a, submission.mailingAddressStreet);
        }
        if (output.x(descriptor) || submission.mailingAddressCity != null) {
            output.q(descriptor, 13, ql4.a, submission.mailingAddressCity);
        }
        if (output.x(descriptor) || submission.mailingAddressRegion != null) {
            output.q(descriptor, 14, ql4.a, submission.mailingAddressRegion);
        }
        if (output.x(descriptor) || submission.mailingAddressPostal != null) {
            output.q(descriptor, 15, ql4.a, submission.mailingAddressPostal);
        }
        if (output.x(descriptor) || submission.mailingAddressCountry != null) {
            output.q(descriptor, 16, ql4.a, submission.mailingAddressCountry);
        }
        if (output.x(descriptor) || usTin != null) {
            output.q(descriptor, 17, ql4.a, usTin);
        }
        if (output.x(descriptor) || foreignTin != null) {
            output.q(descriptor, 18, ql4.a, foreignTin);
        }
        // Here the skipped value is false rather than null. A false value and an absent element
        // both decode to false and differ only in bit 0x80000.
        if (output.x(descriptor) || ftinNotLegallyRequired) {
            output.c(descriptor, 19, ftinNotLegallyRequired);
        }
        if (output.x(descriptor) || dateOfBirth != null) {
            output.q(descriptor, 20, ql4.a, dateOfBirth);
        }
        if (output.x(descriptor) || treatyCountry != null) {
            output.q(descriptor, 21, ql4.a, treatyCountry);
        }
        if (output.x(descriptor) || treatyArticle != null) {
            output.q(descriptor, 22, ql4.a, treatyArticle);
        }
        if (output.x(descriptor) || treatyRateBps != null) {
            output.q(descriptor, 23, f32.a, treatyRateBps);
        }
        if (output.x(descriptor) || treatyIncomeType != null) {
            output.q(descriptor, 24, ql4.a, treatyIncomeType);
        }
        if (output.x(descriptor) || treatyJustification != null) {
            output.q(descriptor, 25, ql4.a, treatyJustification);
        }
        // Indices 26 to 35 are written with no guard, matching their false flag in the static
        // block.
        output.v(descriptor, 26, submission.signerName);
        output.r(descriptor, 27, (w72) serializers[27].getValue(), submission.signerCapacity);
        output.v(descriptor, 28, submission.signedAt);
        output.v(descriptor, 29, submission.signerIp);
        output.v(descriptor, 30, submission.signerUserAgent);
        output.v(descriptor, 31, submission.signerSessionId);
        output.v(descriptor, 32, submission.perjuryStatementText);
        output.v(descriptor, 33, submission.perjuryStatementHash);
        output.v(descriptor, 34, submission.uiLocale);
        output.v(descriptor, 35, submission.submittedViaProduct);
        if (output.x(descriptor) || pdfS3Bucket != null) {
            output.q(descriptor, 36, ql4.a, pdfS3Bucket);
        }
        if (output.x(descriptor) || pdfS3Key != null) {
            output.q(descriptor, 37, ql4.a, pdfS3Key);
        }
        if (output.x(descriptor) || pdfSha256 != null) {
            output.q(descriptor, 38, ql4.a, pdfSha256);
        }
        // expiresAt at index 39 sits between guarded elements but has a false flag, so it is
        // written with no guard.
        output.v(descriptor, 39, submission.expiresAt);
        if (output.x(descriptor) || invalidatedAt != null) {
            output.q(descriptor, 40, ql4.a, invalidatedAt);
        }
        if (output.x(descriptor) || invalidationReason != null) {
            output.q(descriptor, 41, ql4.a, invalidationReason);
        }
        // createdAt at index 42 is the last element and is always written.
        output.v(descriptor, 42, submission.createdAt);
        output.w(descriptor);
    }

    static {
        // The instance is created and stored first and then handed to hk3. The count 43 matches
        // the 43 l calls below and the array length in b().
        TaxFormSerializer taxFormSerializer = new TaxFormSerializer();
        INSTANCE = taxFormSerializer;
        hk3 descriptor = new hk3("com.dravodor.motionex.settlement.TaxForm", taxFormSerializer, 43);
        // Names follow element index order: id is index 0, each later call is the next index, and
        // created_at ends at 42.
        descriptor.l("id", false);
        descriptor.l("persona_user_id", false);
        descriptor.l("form_type", false);
        descriptor.l("form_revision", false);
        descriptor.l("status", false);
        descriptor.l("name", false);
        descriptor.l("country_of_citizenship", false);
        // The true flag marks exactly the indices that c writes behind a guard (7 to 25, 36 to 38,
        // 40 and 41); false marks the indices c always writes.
        descriptor.l("permanent_address_street", true);
        descriptor.l("permanent_address_city", true);
        descriptor.l("permanent_address_region", true);
        descriptor.l("permanent_address_postal", true);
        descriptor.l("permanent_address_country", true);
        descriptor.l("mailing_address_street", true);
        descriptor.l("mailing_address_city", true);
        descriptor.l("mailing_address_region", true);
        descriptor.l("mailing_address_postal", true);
        descriptor.l("mailing_address_country", true);
        descriptor.l("us_tin", true);
        descriptor.l("foreign_tin", true);
        descriptor.l("ftin_not_legally_required", true);
        descriptor.l("date_of_birth", true);
        descriptor.l("treaty_country", true);
        descriptor.l("treaty_article", true);
        descriptor.l("treaty_rate_bps", true);
        descriptor.l("treaty_income_type", true);
        descriptor.l("treaty_justification", true);
        descriptor.l("signer_name", false);
        descriptor.l("signer_capacity", false);
        descriptor.l("signed_at", false);
        descriptor.l("signer_ip", false);
        descriptor.l("signer_user_agent", false);
        descriptor.l("signer_session_id", false);
        descriptor.l("perjury_statement_text", false);
        descriptor.l("perjury_statement_hash", false);
        descriptor.l("ui_locale", false);
        descriptor.l("submitted_via_product", false);
        descriptor.l("pdf_s3_bucket", true);
        descriptor.l("pdf_s3_key", true);
        descriptor.l("pdf_sha256", true);
        descriptor.l("expires_at", false);
        descriptor.l("invalidated_at", true);
        descriptor.l("invalidation_reason", true);
        descriptor.l("created_at", false);
        // Assigned only after all 43 names are added.
        DESCRIPTOR = descriptor;
    }
}
