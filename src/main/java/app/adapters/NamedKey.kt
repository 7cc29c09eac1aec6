/*
 * Equality and hash use only name, so two keys with the same name but different containers are
 * equal.
 */
package app.adapters

import naming.Name
import reflection.ReflectedContainer

class NamedKey(val name: Name, val container: ReflectedContainer?) {
    override fun equals(other: Any?): Boolean = other is NamedKey && name == other.name
    override fun hashCode(): Int = name.hashCode()
}
