/*
 * Abstract type with no members, usable only as a common supertype.
 */
package app.mapping;

public abstract class ValueMarker {}
