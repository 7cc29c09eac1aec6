/*
 * One Function0 with three behaviors over a SelectComponentView's state, picked by
 * switching_field. Two of them clear the search text, and the third builds the component list
 * shown for the selected tab.
 */
package app.editor.edit;

import com.evdanix.app.zalnebex.data.model.Component;

import java.util.ArrayList;
import java.util.Iterator;

import app.common.UnitValue;
import app.text.StringUtils;
import kotlin.jvm.functions.Function0;

public final class SearchClickAction implements Function0 {
    public final SelectComponentView field;
    public final int switching_field;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Case 0 sets the query to null and case 1 sets it to an empty string. The default
                // branch treats both as no filter.
                this.field.selectedName.setValue(null);
                return UnitValue.INSTANCE;
            case 1:
                this.field.selectedName.setValue("");
                return UnitValue.INSTANCE;
            default:
                int intValue = this.field.selectedTab.getIntValue();
                // Tab 0 reads userComponents, tab 1 reads favoriteComponents, and any other tab
                // index reads systemComponents.
                Iterable list = intValue != 0 ? intValue != 1 ? this.field.systemComponents : this.field.favoriteComponents : this.field.userComponents;
                String str = (String) this.field.selectedName.getValue();
                // Filter the current tab by name or description
                if (str != null && str.length() != 0) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        Component component = (Component) next;
                        // A component is kept if either its name or its description contains the
                        // query. For example, with query "ab", a match in the description alone
                        // keeps the component.
                        if (!StringUtils.contains(component.getName(), str, false) && !StringUtils.contains(component.getDescription(), str, false)) {
                            continue;
                        }
                        arrayList.add(next);
                    }
                    list = arrayList;
                }
                // With a null or empty query, the tab's own list is returned as is rather than as
                // a copy. Otherwise the matches keep their source order.
                return list;
        }
    }

    public SearchClickAction(SelectComponentView selectComponentView, int i) {
        this.switching_field = i;
        this.field = selectComponentView;
    }
}
