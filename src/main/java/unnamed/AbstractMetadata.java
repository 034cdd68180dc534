/*
 * Abstract base type for metadata entries; it adds no members to the MetadataEntry interface it
 * implements.
 */
package unnamed;

public abstract class AbstractMetadata implements MetadataEntry {
}
