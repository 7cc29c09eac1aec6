/*
 * Identifies a type parameter by an integer id. Equality and hash code use only the id, so two
 * objects with id 3 are interchangeable as map keys.
 */
package app.metadata2;

import ad.ComposeNodeHelper;

import bb.ProtoValueBase;

public final class TypeParameterId extends ProtoValueBase {

    public final int paramId;

    public TypeParameterId(int id) {
        this.paramId = id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeParameterId)) {
            return false;
        }
        return this.paramId == ((TypeParameterId) obj).paramId;
    }

    public int hashCode() {
        return Integer.hashCode(this.paramId);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TypeParameter(id=");
        // The builder already holds "TypeParameter(id=". The helper receives the id and the
        // closing ')' to finish the text.
        return ComposeNodeHelper.appendAndClose(sb, paramId, ')');
    }
}
