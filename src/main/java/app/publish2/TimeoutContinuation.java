/*
 * Resumable frame for DeviceRepository.buyDevices, holding a ParseQueries value, the label and the
 * latest result between calls.
 */
package app.publish2;

import app.util.ParseQueries;

public final class TimeoutContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final DeviceRepository owner;

    public TimeoutContinuation(DeviceRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // buyDevices gets two int zeros, a long zero, null and this frame.
        return owner.buyDevices(0, 0, 0L, null, this);
    }
}
