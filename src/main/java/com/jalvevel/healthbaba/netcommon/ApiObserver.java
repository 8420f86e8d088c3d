package com.jalvevel.healthbaba.netcommon;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes a server answer on the main thread: its data when the server accepts, its message when it
 * refuses, and onError when the request itself fails.
 */
public abstract class ApiObserver<T> implements Observer<BaseResponse<T>> {

    public static <T> Subscription subscribe(Observable<BaseResponse<T>> call, ApiObserver<T> observer) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFail(String message);

    protected abstract void onError();

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onFail(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        onError();
    }

    @Override
    public void onCompleted() {
    }
}
