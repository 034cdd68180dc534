// Stand-in for Kotlin's KClass as the app's classes use it: a class reference with its qualified name.
package unnamed;

public final class ClassRef {
    public final Class<?> jClass;

    ClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }

    public String qualifiedName() {
        return jClass.getCanonicalName();
    }

    public Class<?> getJava() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRef && ((ClassRef) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return "class " + jClass.getName();
    }
}
