/*
 * Continuation object for ServiceWaiter.runAutoClick. Each resume stores the result, marks label
 * and calls runAutoClick again with this same object.
 */
package app.clicker.ui;

import com.evdanix.app.zalnebex.services.ClickerService;

import na.c;

public final class OverlayCoroutine extends c {

    public int flags;

    public ClickerService service;
    public Object result;
    public int label;
    public final ServiceWaiter owner;

    public OverlayCoroutine(ServiceWaiter owner, c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption, not a first entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runAutoClick(this);
    }
}
