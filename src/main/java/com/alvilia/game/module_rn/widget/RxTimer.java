/*
 * Wraps an RxJava interval range as a cancellable callback timer. Counting runs on the io
 * scheduler, and each value is delivered to the RxAction on the Android main thread.
 */
package com.alvilia.game.module_rn.widget;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    private Disposable mDisposable;

    public void interval(
            long initialDelay,
            long time,
            long period,
            final RxAction rxAction){
        // Arguments are start, count, initial delay and period. With start 60 and count 100, the
        // values 60 through 159 arrive, the first at once and then one every period milliseconds.
        Observable.intervalRange(
                initialDelay,
                time,
                0,
                period,
                TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest subscription is kept. Calling interval again on the same
                        // instance before cancel leaves the earlier stream running with no handle
                        // to stop it.
                        mDisposable= d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(rxAction!=null){
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //取消订阅
    public void cancel(){
        // Does nothing if no interval has subscribed yet or the subscription is already disposed,
        // so repeated calls are harmless.
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    public interface RxAction{
        void action(long second);
        void complete();
    }

}
