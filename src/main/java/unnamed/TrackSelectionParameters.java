/*
 * Immutable parameter set copied from a ParametersBuilder: on top of BaseParameters it adds seven
 * boolean flags, a SparseArray of per-key override maps and a SparseBooleanArray. DEFAULT is built
 * from a fresh builder.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TrackSelectionParameters extends BaseParameters {

    public static final TrackSelectionParameters DEFAULT = new TrackSelectionParameters(new ParametersBuilder());
    public final boolean flagU;
    public final boolean flagV;
    public final boolean flagW;
    public final boolean flagX;
    public final boolean flagY;
    public final boolean flagZ;
    public final boolean flagA;
    /**
     * Each value is a Map from OverrideKey to an override value, as equals reads it.
     */
    public final SparseArray overrides;
    public final SparseBooleanArray disabledFlags;

    static {
        Mode.fieldKeys(1000, 1001, 1002, 1003, 1004);
        Mode.fieldKeys(1005, 1006, 1007, 1008, 1009);
        Mode.fieldKeys(1010, 1011, 1012, 1013, 1014);
        ValueUtils.toKeyString(1015);
        ValueUtils.toKeyString(1016);
        ValueUtils.toKeyString(1017);
        ValueUtils.toKeyString(1018);
    }

    /**
     * The two sparse arrays are taken as references from the builder, with no copy made in this
     * constructor.
     */
    public TrackSelectionParameters(ParametersBuilder parametersBuilder) {
        super(parametersBuilder);
        this.flagU = parametersBuilder.flagU;
        this.flagV = parametersBuilder.flagV;
        this.flagW = parametersBuilder.flagW;
        this.flagX = parametersBuilder.flagX;
        this.flagY = parametersBuilder.flagY;
        this.flagZ = parametersBuilder.flagZ;
        this.flagA = parametersBuilder.flagA;
        this.overrides = parametersBuilder.overrides;
        this.disabledFlags = parametersBuilder.disabledFlags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs the exact same class, so a subclass instance never equals this one, and
        // the base fields must match first.
        if (obj == null || TrackSelectionParameters.class != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) obj;
        if (this.flagU == trackSelectionParameters.flagU
                && this.flagV == trackSelectionParameters.flagV
                && this.flagW == trackSelectionParameters.flagW
                && this.flagX == trackSelectionParameters.flagX
                && this.flagY == trackSelectionParameters.flagY
                && this.flagZ == trackSelectionParameters.flagZ
                && this.flagA == trackSelectionParameters.flagA) {
            SparseBooleanArray sparseBooleanArray = trackSelectionParameters.disabledFlags;
            SparseBooleanArray sparseBooleanArray2 = this.disabledFlags;
            int size = sparseBooleanArray2.size();
            // Both disabledFlags arrays must have the same size, and every key here must exist
            // there.
            if (sparseBooleanArray.size() == size) {
                for (int i = 0; i < size; i++) {
                    if (sparseBooleanArray.indexOfKey(sparseBooleanArray2.keyAt(i)) < 0) {
                        return false;
                    }
                }
                SparseArray sparseArray = trackSelectionParameters.overrides;
                SparseArray sparseArray2 = this.overrides;
                int size2 = sparseArray2.size();
                // Overrides match key by key in any order: each key here must exist there with a
                // map of equal size whose entries all match by key and Objects.equals value.
                if (sparseArray.size() != size2) {
                    return false;
                }
                for (int i2 = 0; i2 < size2; i2++) {
                    int otherIndex = sparseArray.indexOfKey(sparseArray2.keyAt(i2));
                    if (otherIndex < 0) {
                        return false;
                    }
                    Map map = (Map) sparseArray2.valueAt(i2);
                    Map map2 = (Map) sparseArray.valueAt(otherIndex);
                    int size3 = map.size();
                    if (map2.size() != size3) {
                        return false;
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        OverrideKey overrideKey = (OverrideKey) entry.getKey();
                        // Example: {2: {k=a}} equals {2: {k=a}} but not {2: {k=b}} or {3: {k=a}}.
                        if (map2.containsKey(overrideKey) && Objects.equals(entry.getValue(), map2.get(overrideKey))) {
                            continue;
                        }
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the base hash with the seven flags in field order using fixed multipliers; the
        // sparse arrays are left out, and every hashed field is also compared in equals, so equal
        // objects still hash alike.
        return ((((((((super.hashCode() + 31) * 31 + (this.flagU ? 1 : 0)) * 961 + (this.flagV ? 1 : 0)) * 961 + (this.flagW ? 1 : 0)) * 28629151
                + (this.flagX ? 1 : 0)) * 31 + (this.flagY ? 1 : 0)) * 31 + (this.flagZ ? 1 : 0)) * 961 + (this.flagA ? 1 : 0)) * 31;
    }
}
