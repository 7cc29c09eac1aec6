/*
 * Immutable value that describes one expression function: a display name, the symbol inserted into
 * an expression, and a minimum argument count.
 */
package app.editor.edit;

public final class ExpFuncData {
    public final int minArgSize;
    public final String name;
    public final String symbol;

    public ExpFuncData(String name, String symbol, int minArgSize) {
        this.name = name;
        this.symbol = symbol;
        this.minArgSize = minArgSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpFuncData)) {
            return false;
        }
        ExpFuncData expFuncData = (ExpFuncData) obj;
        // Equality uses all three fields, so two entries that share a symbol but have different
        // names stay distinct.
        return this.name.equals(expFuncData.name) && this.symbol.equals(expFuncData.symbol) && this.minArgSize == expFuncData.minArgSize;
    }

    @Override
    public int hashCode() {
        // Example: if name hashes to 1 and symbol to 2, the result is (1*31+2)*31 = 1023, plus a
        // minArgSize of 3, which gives 1026.
        int partial = (this.name.hashCode() * 31 + this.symbol.hashCode()) * 31;
        return Integer.hashCode(this.minArgSize) + partial;
    }

    @Override
    public String toString() {
        StringBuilder v = new StringBuilder("ExpFuncData(name=").append(this.name).append(", symbol=").append(this.symbol).append(", minArgSize=");
        return v.append(this.minArgSize).append(")").toString();
    }
}
