/*
 * Keeps a suspended ScriptRepository.saveScript call between its steps, using fifteen typed slots.
 * These hold a Script, three strings, two lists, a Component, a PublishDetail, a PublishUser, a
 * ParseUser, a ParseComponent, an ArrayList, two ParseScript values and an Object. invokeSuspend
 * stores the resumed value and re-enters saveScript with nine nulls and itself.
 */
package app.publish2;

import com.parse.ParseUser;
import com.evdanix.app.zalnebex.data.model.Component;
import com.evdanix.app.zalnebex.data.model.PublishDetail;
import com.evdanix.app.zalnebex.data.model.PublishUser;
import com.evdanix.app.zalnebex.data.model.Script;
import com.evdanix.app.zalnebex.data.parse.ParseComponent;
import com.evdanix.app.zalnebex.data.parse.ParseScript;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishDetailContinuation extends ContinuationImpl {
    public final ScriptRepository this$BaseRepository;
    public Script L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public List L$4;
    public Component L$5;
    public List L$6;
    public PublishDetail L$7;
    public PublishUser L$8;
    public ParseUser L$9;
    public ParseComponent L$10;
    public ArrayList L$11;
    public ParseScript L$12;
    public Object L$13;
    public ParseScript L$14;
    public int label;
    public Object result;

    public PublishDetailContinuation(ScriptRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the resume point in the low bits: label 3 becomes
        // -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.saveScript(null, null, null, null, null, null, null, null, null, this);
    }
}
