// Stand-in for com.huawei.hmf.tasks.OnCanceledListener (Huawei HMF tasks, part of the HMS Core SDK).
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
