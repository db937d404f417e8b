/*
 * Wraps the Firebase instance ID task in a Single. Subscribing starts the request, and the
 * completion listener either pushes the token into a SingleSubject or fails it with an
 * IllegalStateException.
 */
package co.norraren.seezr.domain.interactor.splash

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

internal class GetFirebaseRegistrationTokenImpl(
    private val firebaseInstanceId: FirebaseInstanceId
) : GetFirebaseRegistrationToken {
    override fun invoke(): Single<String> {
        val subject = SingleSubject.create<String>()
        // hide() exposes the subject only as a Single. Each subscription starts a new instanceId
        // request, and the subject ignores any result after its first.
        return subject.hide().doOnSubscribe {
            firebaseInstanceId.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    if (task.isSuccessful) {
                        task.result?.token?.let {
                            subject.onSuccess(it)
                        }
                    } else {
                        subject.onError(IllegalStateException("something"))
                    }
                }
            })
        }
    }
}
