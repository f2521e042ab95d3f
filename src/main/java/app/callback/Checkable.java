/*
 * Declares one query for whether an implementer is currently active.
 */
package app.callback;

public interface Checkable {
    boolean isActive();
}
