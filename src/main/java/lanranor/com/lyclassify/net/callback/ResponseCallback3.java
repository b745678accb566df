/*
 * Gson-parsing callback for ApiResponse types that also calls onFailed after the shared error
 * handling. Subclasses can react to failures by overriding onFailed instead of onError. The target
 * type is resolved from the subclass's type argument, as in the other callbacks.
 */
package lanranor.com.lyclassify.net.callback;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lanranor.com.lyclassify.net.bean.ApiResponse;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResponseCallback3<T extends ApiResponse> extends ResultCallback<T> {
    /**
     * Resolved at construction from the direct superclass's first type argument.
     */
    public Type responseType = resolveGenericType(getClass());

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response,id);
    }

    static
    Type resolveGenericType(Class<?> clazz) {
        Type superClass = clazz.getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public T parseResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), responseType);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The base handling runs first, so the log and any toast come before onFailed.
        super.onError(call, e, id);
        onFailed();
    }

    /**
     * Does nothing by default; subclasses override it.
     */
    protected void onFailed() {

    }
}
