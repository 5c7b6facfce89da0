// Stand-in for the router library (com.tangxiaolv.router): receives a route's failure.
package com.tangxiaolv.router;

public interface Reject {

    void call(Exception e);
}
