/*
 * Gson-parsing callback limited to BaseResponse2 types, with the same type resolution and the same
 * split between parseNetworkResponse and an overridable parseResponse.
 */
package lanranor.com.lyclassify.net.callback;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

import okhttp3.Response;

public abstract class ResultCallback2<T extends BaseResponse2> extends ResultCallback<T> {
    /**
     * For example, a subclass of ResultCallback2<HttpResponse<Foo>> gets HttpResponse<Foo> here,
     * so Gson fills data as a List<Foo>.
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
