/*
 * Resumable frame for DeviceRepository.queryDevices, keeping a ParseQueries value, the label and
 * the latest result between calls.
 */
package app.publish2;

import app.util.ParseQueries;

public final class ResumeContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final DeviceRepository owner;

    public ResumeContinuation(DeviceRepository owner, la.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // queryDevices is static and takes the repository first, so owner is passed explicitly
        // with two zeros and this frame.
        return DeviceRepository.queryDevices(owner, 0, 0, this);
    }
}
