// Stand-in for the router library (com.tangxiaolv.router): runs one route synchronously on the
// calling thread; the result goes to a Resolve, any exception (also a missing provider) to a Reject.
package com.tangxiaolv.router;

import java.util.Map;

public class Promise {

    private final RouterProvider provider;
    private final String uri;
    private final String path;
    private final Map<String, Object> params;

    Promise(RouterProvider provider, String uri, String path, Map<String, Object> params) {
        this.provider = provider;
        this.uri = uri;
        this.path = path;
        this.params = params;
    }

    public void call() {
        getValue(null);
    }

    @SuppressWarnings("unchecked")
    public void call(Resolve<?> resolve) {
        Object result;
        try {
            result = run();
        } catch (Exception e) {
            return;
        }
        ((Resolve<Object>) resolve).call(result);
    }

    public void call(Reject reject) {
        getValue(reject);
    }

    public Object getValue(Reject reject) {
        try {
            return run();
        } catch (Exception e) {
            if (reject != null) {
                reject.call(e);
            }
            return null;
        }
    }

    private Object run() throws Exception {
        if (provider == null) {
            throw new IllegalStateException("no provider for " + uri);
        }
        return provider.invoke(path, params);
    }
}
