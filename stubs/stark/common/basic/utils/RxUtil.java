// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.utils;

import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** doBackground runs on RxJava's io scheduler; each value it emits, null too, reaches accept on the main thread. */
public class RxUtil {

    public interface Callback<T> {
        void doBackground(ObservableEmitter<T> emitter);

        void accept(T t);
    }

    public static <T> void create(Callback<T> callback) {
        Schedulers.io().scheduleDirect(() -> callback.doBackground(new MainEmitter<>(callback)));
    }

    private static class MainEmitter<T> implements ObservableEmitter<T> {
        private final Callback<T> callback;

        MainEmitter(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onNext(T value) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.accept(value));
        }

        @Override
        public void onError(Throwable error) {
            Log.e("RxUtil", "doBackground failed", error);
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void setDisposable(Disposable d) {
        }

        @Override
        public void setCancellable(Cancellable c) {
        }

        /**
         * Unlike the emitter that RxJava's Observable.create hands out, this one never reports
         * itself disposed, and onComplete changes nothing, so values emitted after completion
         * still reach accept.
         */
        @Override
        public boolean isDisposed() {
            return false;
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return this;
        }

        @Override
        public boolean tryOnError(Throwable t) {
            onError(t);
            return true;
        }
    }
}
