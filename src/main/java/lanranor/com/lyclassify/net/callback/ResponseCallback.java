/*
 * Gson-parsing callback limited to BaseResponse types. parseNetworkResponse delegates to
 * parseResponse, which subclasses can override to change parsing. The type is read from the direct
 * superclass's first type argument.
 */
package lanranor.com.lyclassify.net.callback;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lanranor.com.lyclassify.net.bean.BaseResponse;

import okhttp3.Response;

public abstract class ResponseCallback<T extends BaseResponse> extends ResultCallback<T> {
    /**
     * Only a direct, parameterized subclass works; a subclass of a non-generic intermediate class
     * reaches the Missing type parameter error.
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
        // Consumes the body, so it cannot be read again after this call.
        return new Gson().fromJson(response.body().string(), responseType);
    }
}
