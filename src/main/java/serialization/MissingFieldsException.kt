/*
 * An exception derived from de.h_2 that also carries the list of missing field names.
 */
package serialization

class MissingFieldsException(val missingFields: List<String>, message: String?, cause: MissingFieldsException?) : de.h_2(message, cause)
