/*
 * Immutable scope that delegates apply to its parent and carries the painter, alignment and
 * contentScale. Equality, hashing and toString treat alpha 1, no content description, no colour
 * filter and clipping as fixed.
 */
package unnamed;

import coil3.compose.AsyncImagePainter;

public final class SubcomposeImageScopeImpl implements ImageScope {
    public final ImageScope parentScope;
    public final AsyncImagePainter painter;
    public final VelocityCalculator alignment;
    public final kh0 contentScale;

    public SubcomposeImageScopeImpl(ImageScope imageScope, AsyncImagePainter asyncImagePainter, VelocityCalculator velocityCalculator, kh0 contentScale) {
        this.parentScope = imageScope;
        this.painter = asyncImagePainter;
        this.alignment = velocityCalculator;
        this.contentScale = contentScale;
    }

    @Override // unnamed.ImageScope
    public final ChainedTransform apply(mv constraints) {
        return this.parentScope.apply(constraints);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SubcomposeImageScopeImpl) {
            SubcomposeImageScopeImpl scope = (SubcomposeImageScopeImpl) other;
            if (this.parentScope.equals(scope.parentScope)) {
                // The painter is compared by identity, unlike the other fields; the Float.compare
                // of two 1.0f constants is always equal, so alpha never changes the result.
                if (this.painter != scope.painter) {
                    return false;
                }
                if (d42.e(this.alignment, scope.alignment) && d42.e(this.contentScale, scope.contentScale) && Float.compare(1.0f, 1.0f) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.parentScope.hashCode() * 31;
        // Multiplying by 961 (31 squared) equals one 31 step for the painter plus a step adding
        // zero, which lines up with the null content description that follows the painter in
        // toString.
        int hash1 = (this.painter.hashCode() + hash) * 961;
        int hash2 = (this.alignment.hashCode() + hash1) * 31;
        int hash3 = vf.c(1.0f, (this.contentScale.hashCode() + hash2) * 31, 961);
        // The constants 1.0f and true are folded in last, so only the four fields can make two
        // hashes differ.
        return Boolean.hashCode(true) + hash3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RealSubcomposeAsyncImageScope(parentScope=");
        sb.append(this.parentScope);
        sb.append(", painter=");
        sb.append(this.painter);
        sb.append(", contentDescription=null, alignment=");
        sb.append(this.alignment);
        sb.append(", contentScale=");
        sb.append(this.contentScale);
        sb.append(", alpha=1.0, colorFilter=null, clipToBounds=true)");
        return sb.toString();
    }
}
