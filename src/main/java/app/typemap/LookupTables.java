/*
 * Holds three raw HashMaps for lookups by name, type and signature.
 */
package app.typemap;

import java.util.HashMap;

public final class LookupTables {
    public final HashMap nameTable;
    public final HashMap signatureTable;
    public final HashMap typeTable;

    /**
     * Arguments come in the order name, type, signature, unlike the field order.
     */
    public LookupTables(HashMap hashMap, HashMap hashMap2, HashMap hashMap3) {
        this.nameTable = hashMap;
        this.typeTable = hashMap2;
        this.signatureTable = hashMap3;
    }
}
