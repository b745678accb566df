/*
 * Groups RxJava subscriptions under a caller-chosen tag so that a whole group can be cancelled at
 * once. add puts a Disposable into its tag's CompositeDisposable and creates the group on first
 * use. dispose(tag) cancels and removes one group, and clear does the same for every group.
 */
package lanranor.com.lyclassify.image;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RxDisposableManager {

    private static volatile RxDisposableManager instance;

    public static RxDisposableManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the lock ensures only one is created.
        if (instance == null) {
            synchronized (RxDisposableManager.class) {
                if (instance == null) {
                    instance = new RxDisposableManager();
                }
            }
        }
        return instance;
    }

    private RxDisposableManager() {
    }

    private HashMap<Object, CompositeDisposable> disposableMap = new HashMap<>();

    public void add(Object tag, Disposable disposable) {
        // Tags are matched by equals and hashCode, since they are HashMap keys.
        CompositeDisposable disposables = disposableMap.get(tag);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            disposableMap.put(tag, disposables);
        }
        disposables.add(disposable);
    }


    public void dispose(Object tag) {
        CompositeDisposable disposables = disposableMap.get(tag);
        if (disposables != null) {
            // The group is cancelled, emptied and removed from the map. A later add with the same
            // tag therefore starts a new group instead of joining a disposed one, which would
            // dispose each newly added item at once.
            disposables.dispose();
            disposables.clear();
            disposableMap.remove(tag);
        }
    }

    public void clear() {
        Iterator<Map.Entry<Object, CompositeDisposable>> iterator = disposableMap.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, CompositeDisposable> entry = iterator.next();
            CompositeDisposable disposables = entry.getValue();
            if (disposables != null) {
                disposables.dispose();
                disposables.clear();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping over the entries.
                iterator.remove();
            }
        }
    }
}
