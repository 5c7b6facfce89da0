// Stand-in for the router library (com.tangxiaolv.router): receives a route's result.
package com.tangxiaolv.router;

public interface Resolve<T> {

    void call(T result);
}
