/*
 * Resumable frame for ScriptRepository.createScriptWithComponent, the widest here: ten saved
 * fields hold four Strings, a ParseUser, a ParseFolder, a ParseComponent, two ParseScript values
 * and an untyped Object, beside the label and latest result.
 */
package app.publish2;

import com.parse.ParseUser;
import com.evdanix.app.zalnebex.data.parse.ParseComponent;
import com.evdanix.app.zalnebex.data.parse.ParseFolder;
import com.evdanix.app.zalnebex.data.parse.ParseScript;

public final class ParseFolderContinuation extends na.c {

    public String L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public ParseUser L$4;
    public ParseFolder L$5;
    public ParseComponent L$6;
    public ParseScript L$7;
    public Object L$8;
    public ParseScript L$9;
    public Object $result;
    public int label;

    public final ScriptRepository owner;

    public ParseFolderContinuation(ScriptRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Four null arguments precede this frame; the owner's return value passes straight back.
        return owner.createScriptWithComponent(null, null, null, null, this);
    }
}
