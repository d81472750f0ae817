/*
 * Three states: focused, unfocused and empty, unfocused with content.
 */
package O;

public enum c_2 {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
