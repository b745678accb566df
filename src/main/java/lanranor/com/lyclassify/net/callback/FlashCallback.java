/*
 * Base callback that finds its target type from the subclass's type argument and turns the
 * response body into that type with Gson.
 */
package lanranor.com.lyclassify.net.callback;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class FlashCallback<T> extends ResultCallback<T> {
    /**
     * Resolved once per instance from getClass, so the subclass must name T concretely, as in new
     * FlashCallback<Foo>() {}.
     */
    public Type responseType = resolveGenericType(getClass());

    static
    Type resolveGenericType(Class<?> clazz) {
        Type superClass = clazz.getGenericSuperclass();
        if (superClass instanceof Class) {
            // A raw subclass has a plain Class as its superclass and is rejected here.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body into memory, and the body can be read only once.
        return new Gson().fromJson(response.body().string(), responseType);
    }
}
