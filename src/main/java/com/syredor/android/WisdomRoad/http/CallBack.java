package com.syredor.android.WisdomRoad.http;

import com.syredor.android.WisdomRoad.utils.L;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer of one HttpClient request. HttpClient parses the body with Gson into {@link #type}, the type
 * argument that the anonymous subclass gives, and calls onSuccess on the main thread.
 */
public abstract class CallBack<T> {
    // Package-private: only HttpClient reads it, and callers' anonymous subclasses keep seeing their
    // own locals named "type" (e.g. TollGateAbnormalListActivity.initData(boolean type)).
    Type type;

    public CallBack() {
        // The argument is read from the subclass declaration. new CallBack<User>() {...} gives
        // User, a raw subclass falls back to String, and a subclass passing on its own type
        // variable gives that variable.
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public abstract void onSuccess(T t);

    public void onFailure(int errorCode, String message) {
        L.e("request failed " + errorCode + ": " + message);
    }
}
