package com.jalvevel.healthbaba.view;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs runInBackground on a new thread and hands its result to onResult on the main thread.
 */
public abstract class BackgroundTask<T> {
    protected abstract T runInBackground();

    protected abstract void onResult(T result);

    public void start() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = runInBackground();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            }
        }).start();
    }
}
