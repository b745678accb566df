package lanranor.com.lyclassify.image;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ActivityCallback<T> implements Observer<T> {

    private Object tag;


    public ActivityCallback(Object tag) {
        this.tag = tag;
    }

    /**
     * 开始执行
     */
    protected void onStart() {

    }

    /**
     * 结束返回
     */
    protected void onFinish() {

    }

    /**
     * 返回失败
     */
    protected void onEmpty() {
        onFailure();
    }

    /**
     * 失败(出错或没有结果), 默认结束
     */
    protected void onFailure() {
        onFinish();
    }


    /**
     * 成功
     *
     * @param t
     */
    protected abstract void onSuccess(T t);


    @Override
    public void onSubscribe(Disposable disposable) {
        // Disposables are grouped by tag, so RxDisposableManager.dispose(tag) cancels every
        // callback created with that tag.
        RxDisposableManager.getInstance().add(tag, disposable);
        onStart();
    }

    @Override
    public void onNext(T t) {
        // A null item goes to onEmpty, which by default counts as a failure.
        if (t != null) {
            onSuccess(t);
        } else {
            onEmpty();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors go to onFailure, which by default calls onFinish.
        onFailure();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

}
