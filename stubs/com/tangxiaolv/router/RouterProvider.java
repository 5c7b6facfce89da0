// Stand-in for the router library (com.tangxiaolv.router): a module that answers the routes of one host.
package com.tangxiaolv.router;

import java.util.Map;

public interface RouterProvider {

    Object invoke(String path, Map<String, Object> params) throws Exception;
}
