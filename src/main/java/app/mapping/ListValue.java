/*
 * List value that also keeps the type it was built with; the type goes to a ReportLevelProvider
 * with the argument 22 and is stored as transform.
 */
package app.mapping;

import app.metadata.ReportLevelProvider;

import java.util.List;

public final class ListValue extends ListBase {
    public final ed.w transform;

    public ListValue(List list, ed.w type) {
        super(list, new ReportLevelProvider(type, 22));
        this.transform = type;
    }
}
