/*
 * Marks a set type as read-only by combining Set, Collection and ReadOnlyMarker, adding no
 * methods.
 */
package app.collections;

import markers.ReadOnlyMarker;

import java.util.Collection;
import java.util.Set;

public interface ReadOnlySet extends Set, Collection, ReadOnlyMarker {
}
