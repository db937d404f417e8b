// Stand-in for com.huawei.hmf.tasks.Tasks (Huawei HMF tasks, part of the HMS Core SDK): only
// fromException, which the stand-in HMS location client uses. The task is already complete, so a
// complete-listener added to it runs at once, on the calling thread; it is never cancelled.
package com.huawei.hmf.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> fromException(final Exception exception) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public TResult getResult() {
                throw new IllegalStateException("The task failed", exception);
            }

            @Override
            public Exception getException() {
                return exception;
            }

            @Override
            public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                listener.onComplete(this);
                return this;
            }

            @Override
            public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
                return this;
            }
        };
    }
}
