/*
 * Looks up the message info registered for a class and reports whether one exists.
 */
package unnamed;

public interface ClassResolver {
	MessageInfo getProvider(Class messageClass);

	boolean hasProvider(Class messageClass);
}
