/*
 * Resumable frame for PublishRepository.testPay that saves no values of its own, only the label
 * and the latest result.
 */
package app.publish2;

public final class ValueContinuation extends na.c {

    public Object $result;
    public int label;

    public final PublishRepository owner;

    public ValueContinuation(PublishRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // testPay receives null and this frame; its result is returned unchanged.
        return owner.testPay(null, this);
    }
}
