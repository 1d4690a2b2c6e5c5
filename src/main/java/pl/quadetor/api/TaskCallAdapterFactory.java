/*
 * Retrofit call-adapter factory that turns service methods into bolts Tasks. get takes the first
 * type argument of the method's return type as the response type. The adapter runs the synchronous
 * call on the IO executor, then unwraps the outcome on the callback executor. An IOException
 * becomes ConnectionException, other failures become RuntimeException, and a non-2xx status
 * becomes an HttpException built from the error body. A successful call yields the deserialized
 * body.
 */
package pl.quadetor.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import bolts.Task;
import okhttp3.ResponseBody;

import pl.quadetor.backend.exception.ConnectionException;
import pl.quadetor.backend.exception.HttpException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskCallAdapterFactory extends CallAdapter.Factory {

    private final Executor callbackExecutor;
    private final Executor ioExecutor;

    TaskCallAdapterFactory(Executor ioExecutor, Executor callbackExecutor) {
        this.ioExecutor = ioExecutor;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public TaskCallAdapter<?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The cast is unchecked, so every service method handled here must return a parameterized
        // type such as Task<Foo>. get never returns null, so this factory adapts every method of a
        // Retrofit it is registered with.
        final Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        return new TaskCallAdapter<>(responseType, ioExecutor, callbackExecutor);
    }


    public static class TaskCallAdapter<T> implements CallAdapter<T, Task<T>> {
        private final Type responseType;
        private final Executor callbackExecutor;
        private final Executor ioExecutor;

        private TaskCallAdapter(Type responseType, Executor ioExecutor, Executor callbackExecutor) {
            this.responseType = responseType;
            this.ioExecutor = ioExecutor;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Task<T> adapt(final Call<T> call) {
            // execute blocks, so it runs on ioExecutor. The continuation runs on callbackExecutor
            // whether the call succeeded or failed.
            return Task.call(call::execute, ioExecutor)
                    .continueWith(task -> {
                        Response<T> response = task.getResult();
                        // A fault here means execute itself failed and produced no response,
                        // unlike an HTTP error status, which is handled next.
                        if (task.isFaulted()) {
                            throw wrapException(task.getError());
                        }
                        if (!response.isSuccessful()) {
                            throw buildHttpException(response.code(), response.errorBody());
                        }

                        return response.body();
                    }, callbackExecutor);
        }

        private RuntimeException wrapException(Exception e) {
            RuntimeException ex;
            // An IOException from execute covers network failures such as timeouts and unreachable
            // hosts. Mapping it to ConnectionException lets callers tell these apart from other
            // errors.
            if (e instanceof IOException) {
                ex = new ConnectionException(e);
            } else {
                ex = new RuntimeException(e);
            }
            throw ex;
        }

        /**
         * Expects a JSON object body with an integer error_code: status 400 with {"error_code":
         * 12} gives HttpException(400, 12, body). A null body, non-JSON text or a missing
         * error_code falls back to an HttpException carrying only the status. string() consumes
         * the body, so it can't be read again afterwards.
         */
        public static HttpException buildHttpException(int statusCode, ResponseBody responseBody) {
            if (responseBody != null) {

                try {
                    String body = responseBody.string();
                    JsonObject o = new Gson().fromJson(body, JsonObject.class);
                    int errorCode = o.get("error_code").getAsInt();

                    return new HttpException(statusCode, errorCode, o);
                } catch (Exception e) {
                    return new HttpException(statusCode);
                }
            }
            return new HttpException(statusCode);
        }
    }
}
