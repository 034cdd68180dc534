/*
 * Describes an enum for serialization. Its kind is fixed to ENUM, and its element descriptors come
 * from a holder fed by a DescriptorFactory built from the size, the name and this descriptor.
 */
package unnamed;

public final class EnumSerialDescriptor extends GeneratedSerialDescriptor {

    public final SerialKind kind;
    public final LazyValue2 descriptors;

    public EnumSerialDescriptor(String name, int size) {
        super(name, null, size);
        this.kind = SerialKind.ENUM;

        DescriptorFactory factory = new DescriptorFactory(size, name, this);
        this.descriptors = new LazyValue2(factory);
    }


    @Override
    public final UploadSupport getKind() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof SerialDescriptor)) return false;

        SerialDescriptor other = (SerialDescriptor) obj;

        // Equality requires an ENUM kind, the same serial name and matching type parameters;
        // element names are not compared here.
        if (other.getKind() != SerialKind.ENUM) return false;
        if (!this.serialName.equals(other.getSerialName())) return false;
        if (!FlowBuilder.same(Serializers.typeParams(this), Serializers.typeParams(other))) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.serialName.hashCode();
        ElementIterator iter = new ElementIterator(this);

        // Element names are folded with the 31 multiplier starting from 1, and a null name counts
        // as 0. For example, one element "A" (hash 65) gives 31 + 65 = 96, so the result is
        // nameHash * 31 + 96.
        int accumulated = 1;
        while (iter.hasNext()) {
            String element = (String) iter.next();
            int elemHash = (element != null) ? element.hashCode() : 0;
            accumulated = accumulated * 31 + elemHash;
        }

        return result * 31 + accumulated;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        // An index outside the array's length fails on the array access.
        return ((SerialDescriptor[]) this.descriptors.getValue())[index];
    }

    @Override
    public final String toString() {
        ElementProvider lazyValue = new ElementProvider(2, this);
        // Produces the serial name followed by the comma-separated elements inside parentheses.
        return CollectionUtils.joinToString(lazyValue, ", ", this.serialName.concat("("), ")", null, 56);
    }
}
