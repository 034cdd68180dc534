// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass as the app's classes call it.
package unnamed;

public final class ClassRefs {
    private ClassRefs() {}

    public static ClassRef of(Class<?> jClass) {
        return new ClassRef(jClass);
    }
}
