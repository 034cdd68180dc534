/*
 * Lookup key made of a type and a qualifier class. ofType uses DefaultQualifier, and equality and
 * hashing combine both classes.
 */
package unnamed;

public final class TypeKey {
    public final Class qualifier;
    public final Class type;

    public TypeKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static TypeKey ofType(Class type) {
        return new TypeKey(DefaultQualifier.class, type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The exact-class comparison means only a TypeKey itself can ever be equal to a
            // TypeKey.
            if (obj != null && TypeKey.class == obj.getClass()) {
                TypeKey typeKey = (TypeKey) obj;
                if (this.type.equals(typeKey.type) && this.qualifier.equals(typeKey.qualifier)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Weighting type by 31 keeps swapped pairs apart, so (A, B) and (B, A) usually hash
        // differently.
        return this.qualifier.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Class type = this.type;
        Class cls = this.qualifier;
        // Keys from ofType print only the type name, for example "java.lang.String". Any other
        // qualifier is printed first, prefixed with "@".
        if (cls == DefaultQualifier.class) {
            return type.getName();
        }
        return "@" + cls.getName() + " " + type.getName();
    }
}
