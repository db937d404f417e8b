// Stand-in for com.huawei.hmf.tasks.Task (Huawei HMF tasks, part of the HMS Core SDK), with only the
// members the app calls. The stand-in HMS location client only hands out failed tasks (Tasks.fromException).
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);
}
