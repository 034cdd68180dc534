/*
 * Declares an abstract subtype of AbstractMetadataList that adds no members of its own.
 */
package unnamed;

public abstract class BaseComposeNode extends AbstractMetadataList {
}
