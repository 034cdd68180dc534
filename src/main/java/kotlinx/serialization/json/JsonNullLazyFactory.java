/*
 * Returns, from each invoke() call, one value picked by the id fixed at construction, letting one
 * class back many lazy initializers, such as the JsonNull serializer cache using id 0. The values
 * are serializers for settlement, task and upload types, Compose mutable state holders seeded with
 * false or an empty string, and descriptors of the JSON element serializers.
 */
package kotlinx.serialization.json;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.NeverEqualPolicy;

import com.dravodor.motionex.settlement.ChapterThreeStatus;
import com.dravodor.motionex.settlement.DeclaredUsStatus;
import com.dravodor.motionex.settlement.SignerCapacity;
import com.dravodor.motionex.settlement.SourceBalanceDto$$serializer;
import com.dravodor.motionex.settlement.WalletSource;
import com.dravodor.motionex.tasks.model.CaptureTask$$serializer;
import com.dravodor.motionex.tasks.model.RecordingSummary$$serializer;
import com.dravodor.motionex.upload.PresignedPart$$serializer;
import com.dravodor.motionex.upload.UploadedPart$$serializer;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.StringSerializer;

// Shared factory: the class id selects which value invoke() produces.
public final class JsonNullLazyFactory implements Function0 {
    /**
     * Set once in the constructor and never changed, so an instance always yields the same kind of
     * value.
     */
    public final int classId;

    public JsonNullLazyFactory(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Several ids give the same result: 1 and 5, 2 and 12, 18 and 20, 19 and 21, and the
        // false-state cases 3, 6, 7, 10, 13 and 14.
        switch (this.classId) {
            case 0:
                return JsonNullSerializer.INSTANCE;
            case 1:
                return SignerCapacity.Companion.serializer();
            case 2:
                return DeclaredUsStatus.Companion.serializer();
            case 3:
                // A state holder whose starting value is false, built by a call on every
                // invocation rather than kept here.
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 4:
                return new ArrayListSerializer(SourceBalanceDto$$serializer.INSTANCE);
            case 5:
                return SignerCapacity.Companion.serializer();
            case 6:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 7:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 8:
                // Serial names pair with WalletSource.values() by position, so the five strings
                // must follow constant order; the null entries mean no constant carries extra
                // annotations.
                return EnumsKt.createAnnotatedEnumSerializer("com.dravodor.motionex.settlement.WalletSource", WalletSource.values(), new String[]{"motionex", "dreamex", "persona", "cashier", "unknown"}, new Annotation[][]{null, null, null, null, null});
            case 9:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 10:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 11:
                return ChapterThreeStatus.Companion.serializer();
            case 12:
                return DeclaredUsStatus.Companion.serializer();
            case 13:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 14:
                return AnchoredGroupPath.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
            case 15:
                // Same shape as the false-state cases but seeded with an empty string.
                return AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.INSTANCE$3);
            case 16:
                // Wraps an element serializer so a JSON array of those items maps to a list.
                return new ArrayListSerializer(RecordingSummary$$serializer.INSTANCE);
            case 17:
                return new ArrayListSerializer(CaptureTask$$serializer.INSTANCE);
            case 18:
                return new ArrayListSerializer(UploadedPart$$serializer.INSTANCE);
            case 19:
                return new ArrayListSerializer(PresignedPart$$serializer.INSTANCE);
            case 20:
                return new ArrayListSerializer(UploadedPart$$serializer.INSTANCE);
            case 21:
                return new ArrayListSerializer(PresignedPart$$serializer.INSTANCE);
            case 22:
                return JsonPrimitiveSerializer.descriptor;
            case 23:
                return JsonNullSerializer.descriptor;
            case 24:
                return JsonLiteralSerializer.descriptor;
            case 25:
                return JsonObjectSerializer.descriptor;
            // Any id outside 0 to 25, negatives included, lands here and gets the JSON array
            // descriptor, so an unknown id never fails.
            default:
                return JsonArraySerializer.descriptor;
        }
    }
}
