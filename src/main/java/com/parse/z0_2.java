/*
 * Continuation holding a file, an earlier task, a file name and a progress callback. It passes all
 * four with the newly finished task to ParseFile.e or ParseFile.f.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class z0_2 implements Continuation {

    public final int a;

    public final ParseFile b;
    public final Task c;
    public final String d;
    public final ProgressCallback e;

    /**
     * Parameter order decides the variant. Placing the name before the task gives 0, and placing
     * the task before the name gives 1.
     */
    public z0_2(ParseFile file, String fileName, ProgressCallback progress, Task task) {
        this.a = 0;
        this.b = file;
        this.d = fileName;
        this.e = progress;
        this.c = task;
    }

    public z0_2(ParseFile file, Task task, String fileName, ProgressCallback progress) {
        this.a = 1;
        this.b = file;
        this.c = task;
        this.d = fileName;
        this.e = progress;
    }

    @Override
    public Object then(Task task2) {
        switch (a) {
            case 0:
                // Both branches pass the captured task c first and the task given to then second,
                // followed by the name.
                return ParseFile.e(b, e, c, task2, d);
            default:
                return ParseFile.f(b, e, c, task2, d);
        }
    }
}
