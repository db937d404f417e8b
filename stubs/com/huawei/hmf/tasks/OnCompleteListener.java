// Stand-in for com.huawei.hmf.tasks.OnCompleteListener (Huawei HMF tasks, part of the HMS Core SDK).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
