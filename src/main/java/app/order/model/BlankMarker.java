/*
 * Declares an empty type with no fields, constructors or methods.
 */
package app.order.model;

public class BlankMarker {
}
